/*
 * Maps one agency-scoped identifier of a loaner, such as a card or loaner number, with its status,
 * type and optional expiry date, and holds the named JPQL queries that look identifiers up. Every
 * query leaves out rows flagged deleted, and every query except the loaner-number lookup by loaner
 * ids also filters on the agency. Callers pass query names and parameter names through the public
 * string constants, which have to match the annotations and the :placeholders. The status and type
 * checks and the expiry check are separate, so a caller that needs a usable identifier combines
 * isActive with isNotExpired.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.fasterxml.jackson.annotation.JsonBackReference;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;
import com.lorrovik.dl.loaneranonymization.LoanerIdentifier;
import com.lorrovik.dl.util.CiceroDateTime;
import com.lorrovik.dl.util.ToStringBuilder;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.NamedQuery;
import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.time.LocalDate;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.envers.Audited;

/**
 * The count queries return a single COUNT value, while the fetch queries return whole identifiers
 * or only their number strings. The queries with a plural parameter bind a collection to an IN
 * list.
 */
@SuppressWarnings("JpaQlInspection")
@NamedQuery(
    name = LoanerIdentifierEntity.ACTIVE_LOANER_IDENTIFIER_COUNT,
    query =
        "SELECT COUNT (li) FROM LoanerIdentifier li WHERE li.status = com.lorrovik.dl.loanerregistry.domain.LoanerIdentifierStatus.ACTIVE AND li.number = :number AND li.agencyId = :agencyId AND li.deleted = false")
@NamedQuery(
    name = LoanerIdentifierEntity.LOANER_IDENTIFIER_COUNT,
    query =
        "SELECT COUNT (li) FROM LoanerIdentifier li WHERE li.number = :number AND li.agencyId = :agencyId AND li.deleted = false")
@NamedQuery(
    name = LoanerIdentifierEntity.FETCH_EXISTING_IDENTIFIERS,
    query =
        "SELECT li.number FROM LoanerIdentifier li WHERE li.number IN (:identifiers) AND li.agencyId = :agencyId AND li.deleted = false")
@NamedQuery(
    name = LoanerIdentifierEntity.FETCH_ACTIVE_BY_NUMBER,
    query =
        "SELECT li FROM LoanerIdentifier li WHERE li.status = com.lorrovik.dl.loanerregistry.domain.LoanerIdentifierStatus.ACTIVE AND li.number = :number AND li.agencyId = :agencyId AND li.deleted = false")
@NamedQuery(
    name = LoanerIdentifierEntity.FETCH_BY_NUMBER,
    query =
        "SELECT li FROM LoanerIdentifier li WHERE li.number = :number AND li.agencyId = :agencyId AND li.deleted = false")
@NamedQuery(
    name = LoanerIdentifierEntity.FETCH_ACTIVE_BY_NUMBERS,
    query =
        "SELECT li FROM LoanerIdentifier li WHERE li.status = com.lorrovik.dl.loanerregistry.domain.LoanerIdentifierStatus.ACTIVE AND li.number in :numbers AND li.agencyId = :agencyId AND li.deleted = false")
@NamedQuery(
    name = LoanerIdentifierEntity.FETCH_NON_DELETED_BY_NUMBER,
    query =
        "SELECT li FROM LoanerIdentifier li WHERE li.number = :number AND li.agencyId = :agencyId AND li.deleted = false")
@NamedQuery(
    name = LoanerIdentifierEntity.FETCH_NON_DELETED_BY_NUMBERS,
    query =
        "SELECT li FROM LoanerIdentifier li WHERE li.number in :numbers AND li.agencyId = :agencyId AND li.deleted = false")
@NamedQuery(
    name = LoanerIdentifierEntity.FETCH_ACTIVE_BY_NUMBER_AND_TYPE,
    query =
        "SELECT li FROM LoanerIdentifier li WHERE li.status = com.lorrovik.dl.loanerregistry.domain.LoanerIdentifierStatus.ACTIVE AND li.number = :number AND li.agencyId = :agencyId AND li.identifierType = :type AND li.deleted = false")
@NamedQuery(
    name = LoanerIdentifierEntity.FETCH_LOANERID_BY_NUMBER,
    query =
        "SELECT l.id FROM LoanerEntity l WHERE l.deleted = false AND l.agencyId = :agencyId  AND ( "
            + " (type(l) = com.lorrovik.dl.loanerregistry.domain.PersonLoanerEntity AND l.personIdentifier.personId = :number)"
            + "   OR (type(l) = com.lorrovik.dl.loanerregistry.domain.CompanyLoanerEntity AND l.companyId.value = :number)"
            + "   OR (type(l) = com.lorrovik.dl.loanerregistry.domain.LibraryLoanerEntity AND l.libraryId LIKE CONCAT('%', :number)) "
            + "  OR EXISTS ( "
            + "   SELECT li "
            + "    FROM LoanerIdentifier li "
            + "    WHERE li.loaner=l "
            + "    AND li.agencyId = :agencyId "
            + "    AND li.number = :number "
            + "    AND li.deleted = false "
            + " )"
            + ")")
@NamedQuery(
    name = LoanerIdentifierEntity.FETCH_LOANER_IDENTIFIERS_FOR_EXISTING_LOANER_NUMBERS,
    query =
        "SELECT l FROM LoanerIdentifier l WHERE l.number IN (:numbers) AND l.agencyId = :agencyId AND l.deleted = false")
@NamedQuery(
    name = LoanerIdentifierEntity.FETCH_ACTIVE_LOANER_IDENTIFIERS_WITH_EXPIRY_DATE_LESS_THAN,
    query =
        "SELECT l FROM LoanerIdentifier l WHERE l.agencyId = :agencyId AND l.status = com.lorrovik.dl.loanerregistry.domain.LoanerIdentifierStatus.ACTIVE AND l.expiryDate < :threshold AND l.deleted = false")
@NamedQuery(
    name = LoanerIdentifierEntity.FIND_LOANER_NUMBER_BY_LOANER_IDS,
    query =
        "SELECT new org.apache.commons.lang3.tuple.ImmutablePair(li.loaner.id, li.number) FROM LoanerIdentifier li WHERE li.loaner.id IN ( :loanerIds ) AND li.identifierType = 'LOANER_NUMBER_TYPE' AND li.deleted = false")
@NamedQuery(
    name = LoanerIdentifierEntity.FETCH_LOANER_IDENTIFIERS_FOR_PATRON,
    query =
        "SELECT l FROM LoanerIdentifier l WHERE l.loaner.id = :id AND l.agencyId = :agencyId AND l.deleted = false")
@Entity(name = "LoanerIdentifier")
@EntityListeners(AgencyIdVerifier.class)
@Audited
public class LoanerIdentifierEntity extends AbstractGenIdtEntity
    implements IsAgencyResource, LoanerIdentifier {

  // These are compile-time constants, so the @NamedQuery annotations above and the callers that
  // run the queries can share the same name strings.
  public static final String ACTIVE_LOANER_IDENTIFIER_COUNT =
      "LoanerIdentifierEntity.activeloanerIdentifierCount";
  public static final String LOANER_IDENTIFIER_COUNT = "LoanerIdentifierEntity.loanerIdentifierCount";
  public static final String FETCH_EXISTING_IDENTIFIERS =
      "LoanerIdentifierEntity.fetchExistingIdentifiers";
  public static final String FETCH_ACTIVE_BY_NUMBER_AND_TYPE =
      "LoanerIdentifierEntity.activeByNumberAndType";
  public static final String FETCH_ACTIVE_BY_NUMBER = "LoanerIdentifierEntity.activeByNumber";
  public static final String FETCH_BY_NUMBER = "LoanerIdentifierEntity.byNumber";
  public static final String FETCH_ACTIVE_BY_NUMBERS = "LoanerIdentifierEntity.activeByNumbers";
  public static final String FETCH_NON_DELETED_BY_NUMBER = "LoanerIdentifierEntity.activeAndBlockedByNumber";
  public static final String FETCH_NON_DELETED_BY_NUMBERS = "LoanerIdentifierEntity.activeAndBlockedByNumbers";
  public static final String UNIQUE_CONSTRAINT_NAME = "UK_Number";
  // The query behind this name returns the ids of loaners, not identifiers. A loaner matches on
  // its person id, its company id value, a library id that ends with the number, or any
  // non-deleted identifier in the same agency with that exact number. Because of the LIKE with a
  // leading '%', the number "123" matches a library id of "ABC123".
  public static final String FETCH_LOANERID_BY_NUMBER = "LoanerIdentifierEntity.getLoanerIdByNumber";
  public static final String FETCH_LOANER_IDENTIFIERS_FOR_EXISTING_LOANER_NUMBERS =
      "LoanerIdentifierEntity.fetchLoanerIdentifiersForExistingLoanerNumbers";
  // The query behind this name yields ImmutablePair(loanerId, number) rows for identifiers whose
  // stored type name is LOANER_NUMBER_TYPE. It has no agency filter, and a loaner with several
  // such identifiers yields one pair for each.
  public static final String FIND_LOANER_NUMBER_BY_LOANER_IDS =
      "LoanerIdentifierEntity.findLoanerNumberByIds";
  public static final String FETCH_LOANER_IDENTIFIERS_FOR_PATRON =
      "LoanerIdentifierEntity.fetchLoanerIdentifiersForPatron";
  // The query behind this name picks ACTIVE identifiers whose expiry date is strictly before the
  // threshold. Rows with a null expiry date never satisfy the comparison, so they are not
  // returned.
  public static final String FETCH_ACTIVE_LOANER_IDENTIFIERS_WITH_EXPIRY_DATE_LESS_THAN =
      "LoanerIdentifierEntity.blockLoanerIdentifiersWhenExpiryDateLessThan";

  // Each value must equal a :placeholder in the queries above. For example, PARAM_PATRONID is "id"
  // because the patron query binds :id, and PARAM_IDENTIFIERS binds :identifiers in the
  // existing-identifiers query.
  public static final String PARAM_AGENCYID = "agencyId";
  public static final String PARAM_NUMBER = "number";
  public static final String PARAM_NUMBERS = "numbers";
  public static final String PARAM_TYPE = "type";
  public static final String PARAM_THRESHOLD = "threshold";
  public static final String PARAM_PATRONID = "id";

  // These are the labels used by toString below. NUMBER_PROPERTY_NAME also matches the mapped
  // field name.
  public static final String NUMBER_PROPERTY_NAME = "number";
  public static final String DESCRIPTION_PROPERTY_NAME = "description";
  public static final String LOANER_PROPERTY_NAME = "loaner";

  public static final String ENTITY_ID_AS_BRANCH_ID = "entityIdAsBranchId";
  public static final String PARAM_IDENTIFIERS = "identifiers";

  // Every identifier belongs to exactly one loaner. @JsonBackReference leaves this side out of
  // JSON output, which avoids a loop between a loaner and its identifiers.
  @ManyToOne(optional = false)
  @NotNull
  @JoinColumn(name = "LoanerId", referencedColumnName = "Id")
  @JsonBackReference
  private LoanerEntity loaner;

  @NotNull
  @Column(name = "AgencyISIL", nullable = false)
  private AgencyId agencyId;

  // The setter trims the value, and the = :number comparisons in the queries match exact strings.
  @NotBlank
  @Column(name = "Number", nullable = false)
  @Size(max = 255, message = "Number should be of maximum {max} characters.")
  private String number;

  @Column(name = "Description")
  @Size(max = 255, message = "Description should be of maximum {max} characters.")
  private String description;

  // New identifiers start as ACTIVE, so they count in the ACTIVE queries right after they are
  // saved. The enum is stored by its name.
  @NotNull
  @Column(name = "Status", nullable = false)
  @Enumerated(EnumType.STRING)
  private LoanerIdentifierStatus status = LoanerIdentifierStatus.ACTIVE;

  // The type is stored as the enum name string. The loaner-number query depends on this, because
  // it compares the column with the literal 'LOANER_NUMBER_TYPE'.
  @SuppressWarnings("UnusedDeclaration")
  @NotNull
  @Column(name = "Type", nullable = false)
  @Enumerated(EnumType.STRING)
  private LoanerIdentifierType identifierType = LoanerIdentifierType.LIBRARY_CARD_TYPE;

  // A null expiry date means the identifier does not expire. isNotExpired treats it that way, and
  // the expiry-threshold query never returns such rows.
  @Column(name = "ExpiryDate")
  private LocalDate expiryDate;

  public LoanerEntity getLoaner() {
    return loaner;
  }

  public void setLoaner(LoanerEntity loaner) {
    this.loaner = loaner;
  }

  public String getNumber() {
    return number;
  }

  public void setNumber(String number) {
    // StringUtils.trim leaves null as null and turns " 123 " into "123". An input of only spaces
    // becomes an empty string, which @NotBlank then rejects.
    this.number = StringUtils.trim(number);
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public AgencyId getAgencyId() {
    return agencyId;
  }

  @Override
  public void setAgencyId(AgencyId agencyId) {
    this.agencyId = agencyId;
  }

  public LoanerIdentifierStatus getStatus() {
    return status;
  }

  public void setStatus(LoanerIdentifierStatus status) {
    this.status = status;
  }

  public LoanerIdentifierType getIdentifierType() {
    return identifierType;
  }

  public void setIdentifierType(LoanerIdentifierType identifierType) {
    this.identifierType = identifierType;
  }

  public boolean isLibraryCard() {
    return identifierType == LoanerIdentifierType.LIBRARY_CARD_TYPE;
  }

  public LocalDate getExpiryDate() {
    return expiryDate;
  }

  public void setExpiryDate(LocalDate expiryDate) {
    this.expiryDate = expiryDate;
  }

  @Override
  protected ToStringBuilder toString(ToStringBuilder ts) {
    // Only the loaner, number and description are added after the base fields. Status, type and
    // expiry date do not appear in the output.
    return super.toString(ts, true).append(LOANER_PROPERTY_NAME, loaner).append(NUMBER_PROPERTY_NAME, number)
        .append(DESCRIPTION_PROPERTY_NAME, description);
  }

  @Override
  public boolean isLoanerNumberIdentifier() {
    // This is the LOANER_NUMBER_TYPE check that the LoanerIdentifier interface requires. It is
    // independent of status and expiry.
    return this.identifierType == LoanerIdentifierType.LOANER_NUMBER_TYPE;
  }

  public boolean isNotExpired() {
    // The date must be strictly after the date CiceroDateTime.today() returns. An expiry date
    // equal to today gives false and tomorrow gives true.
    return expiryDate == null || expiryDate.isAfter(CiceroDateTime.today());
  }

  public boolean isActive() {
    // This checks only the status. An ACTIVE identifier whose expiry date has already passed still
    // returns true here.
    return status == LoanerIdentifierStatus.ACTIVE;
  }
}
