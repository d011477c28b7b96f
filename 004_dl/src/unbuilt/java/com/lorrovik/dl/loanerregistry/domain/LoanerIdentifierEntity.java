/*
 * Maps one identifier of a loaner, such as a library card or loaner number, as an audited JPA
 * entity that belongs to exactly one LoanerEntity and to one agency. The named queries look
 * identifiers up by number, numbers or loaner, and every one of them skips rows whose deleted flag
 * is set. The constants below supply both the query names and the parameter names that callers
 * must bind. The JPQL refers to the entity name LoanerIdentifier, not the class name. Status and
 * type are stored as enum names and the queries compare them by enum path or string literal, so
 * renaming those enum constants affects both stored rows and these queries.
 */
package com.lorrovik.dl.loanerregistry.domain;

import static com.lorrovik.dl.loanerregistry.domain.LoanerIdentifierEntity.*;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;
import com.lorrovik.dl.loaneranonymization.LoanerIdentifier;
import com.lorrovik.dl.util.CiceroDateTime;
import com.lorrovik.dl.util.ToStringBuilder;

import java.time.LocalDate;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityListeners;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.envers.Audited;

/**
 * Most queries take a number, a list of numbers or a loaner id, plus the agency id. The ACTIVE
 * variants add status = ACTIVE, so they skip BLOCKED identifiers, while the plain and NON_DELETED
 * variants still return them.
 */
@SuppressWarnings({"JpaQueryApiInspection", "JpaQlInspection", "ClassReferencesSubclass", "ProhibitedExceptionDeclared"})
@NamedQueries({
        @NamedQuery(name = ACTIVE_LOANER_IDENTIFIER_COUNT, query = "SELECT COUNT (li) FROM LoanerIdentifier li "
                                                                   + "WHERE li.status = com.lorrovik.dl.loanerregistry."
                                                                   + "domain.LoanerIdentifierStatus.ACTIVE AND "
                                                                   + "li.number = :" + PARAM_NUMBER + " AND "
                                                                   + "li.agencyId = :" + PARAM_AGENCYID + " AND "
                                                                   + "li.deleted = false"),
        @NamedQuery(name = LOANER_IDENTIFIER_COUNT, query = "SELECT COUNT (li) FROM LoanerIdentifier li "
                                                            + "WHERE li.number = :" + PARAM_NUMBER + " AND "
                                                            + "li.agencyId = :" + PARAM_AGENCYID + " AND "
                                                            + "li.deleted = false"),
        @NamedQuery(name = FETCH_EXISTING_IDENTIFIERS, query = "SELECT li.number FROM LoanerIdentifier li "
                                                               + "WHERE li.number IN (:" + PARAM_IDENTIFIERS + ") AND "
                                                               + "li.agencyId = :" + PARAM_AGENCYID + " AND "
                                                               + "li.deleted = false"),
        @NamedQuery(name = FETCH_ACTIVE_BY_NUMBER, query = "SELECT li FROM LoanerIdentifier li "
                                                           + "WHERE li.status = com.lorrovik.dl.loanerregistry.domain."
                                                           + "LoanerIdentifierStatus.ACTIVE AND "
                                                           + "li.number = :" + PARAM_NUMBER + " AND "
                                                           + "li.agencyId = :" + PARAM_AGENCYID + " AND "
                                                           + "li.deleted = false"),
        @NamedQuery(name = FETCH_BY_NUMBER, query = "SELECT li FROM LoanerIdentifier li "
                                                    + "WHERE li.number = :" + PARAM_NUMBER + " AND "
                                                    + "li.agencyId = :" + PARAM_AGENCYID + " AND "
                                                    + "li.deleted = false"),
        @NamedQuery(name = FETCH_ACTIVE_BY_NUMBERS, query = "SELECT li FROM LoanerIdentifier li "
                                                            + "WHERE li.status = com.lorrovik.dl.loanerregistry.domain."
                                                            + "LoanerIdentifierStatus.ACTIVE AND "
                                                            + "li.number in :" + PARAM_NUMBERS + " AND "
                                                            + "li.agencyId = :" + PARAM_AGENCYID + " AND "
                                                            + "li.deleted = false"),
        @NamedQuery(name = FETCH_NON_DELETED_BY_NUMBER, query = "SELECT li FROM LoanerIdentifier li "
                                                                + "WHERE li.number = :" + PARAM_NUMBER + " AND "
                                                                + "li.agencyId = :" + PARAM_AGENCYID + " AND "
                                                                + "li.deleted = false"),
        @NamedQuery(name = FETCH_NON_DELETED_BY_NUMBERS, query = "SELECT li FROM LoanerIdentifier li "
                                                                 + "WHERE li.number in :" + PARAM_NUMBERS + " AND "
                                                                 + "li.agencyId = :" + PARAM_AGENCYID + " AND "
                                                                 + "li.deleted = false"),
        @NamedQuery(name = FETCH_ACTIVE_BY_NUMBER_AND_TYPE, query = "SELECT li FROM LoanerIdentifier li "
                                                                     + "WHERE li.status = com.lorrovik.dl.loanerregistry"
                                                                     + ".domain.LoanerIdentifierStatus.ACTIVE AND "
                                                                     + "li.number = :" + PARAM_NUMBER + " AND "
                                                                     + "li.agencyId = :" + PARAM_AGENCYID + " AND "
                                                                     + "li.identifierType = :" + PARAM_TYPE + " AND "
                                                                     + "li.deleted = false"),
        @NamedQuery(name = FETCH_LOANERID_BY_NUMBER, query = "SELECT l.id FROM LoanerEntity l "
                                                             + "WHERE l.deleted = false AND "
                                                             + "l.agencyId = :" + PARAM_AGENCYID + "  AND ("
                                                             + "  (type(l) = com.lorrovik.dl.loanerregistry."
                                                             + "domain.PersonLoanerEntity "
                                                             + "AND l.personIdentifier.personId = :" + PARAM_NUMBER
                                                             + ")"
                                                             + "   OR (type(l) = com.lorrovik.dl.loanerregistry."
                                                             + "domain.CompanyLoanerEntity "
                                                             + "AND l.companyId.value = :" + PARAM_NUMBER + ")"
                                                             + "   OR (type(l) = com.lorrovik.dl.loanerregistry."
                                                             + "domain.LibraryLoanerEntity "
                                                             + "AND l.libraryId LIKE CONCAT('%', :" + PARAM_NUMBER
                                                             + "))"
                                                             + "   OR EXISTS ("
                                                             + "    SELECT li "
                                                             + "    FROM LoanerIdentifier li "
                                                             + "    WHERE li.loaner=l "
                                                             + "    AND li.agencyId = :" + PARAM_AGENCYID + " "
                                                             + "    AND li.number = :" + PARAM_NUMBER + " "
                                                             + "    AND li.deleted = false"
                                                             + "  )"
                                                             + ")"),
        @NamedQuery(name = FETCH_LOANER_IDENTIFIERS_FOR_EXISTING_LOANER_NUMBERS, query = "SELECT l FROM "
                                                                                         + "LoanerIdentifier l "
                                                                                         + "WHERE l.number IN"
                                                                                         + " (:" + PARAM_NUMBERS
                                                                                         + ") AND "
                                                                                         + "l.agencyId = :"
                                                                                         + PARAM_AGENCYID + " AND "
                                                                                         + "l.deleted = 0"),
        @NamedQuery(name = FETCH_ACTIVE_LOANER_IDENTIFIERS_WITH_EXPIRY_DATE_LESS_THAN, query = "SELECT l FROM "
                                                                                               + "LoanerIdentifier l "
                                                                                               + "WHERE l.agencyId = :"
                                                                                               + PARAM_AGENCYID + " "
                                                                                               + "AND l.status = com."
                                                                                               + "lorrovik.dl."
                                                                                               + "loanerregistry."
                                                                                               + "domain."
                                                                                               + "LoanerIdentifierStatus"
                                                                                               + ".ACTIVE AND "
                                                                                               + "l.expiryDate < :"
                                                                                               + PARAM_THRESHOLD + " "
                                                                                               + "AND l.deleted = "
                                                                                               + "false"),
        @NamedQuery(name = FIND_LOANER_NUMBER_BY_LOANER_IDS, query = "SELECT new org.apache.commons.lang3.tuple."
                                                                     + "ImmutablePair(li.loaner.id,"
                                                                     + " li.number) "
                                                                     + "FROM LoanerIdentifier li "
                                                                     + "WHERE li.loaner.id IN ( :loanerIds ) "
                                                                     + "AND li.identifierType = 'LOANER_NUMBER_TYPE' "
                                                                     + "AND li.deleted = false"),
        @NamedQuery(name = FETCH_LOANER_IDENTIFIERS_FOR_PATRON, query = "SELECT l FROM LoanerIdentifier l WHERE l"
                                                                        + ".loaner.id = :" + PARAM_PATRONID + " AND "
                                                                        + "l.agencyId = :" + PARAM_AGENCYID + " AND "
                                                                        + "l.deleted = false")
})
@Entity(name = "LoanerIdentifier")
@EntityListeners(AgencyIdVerifier.class)
@Audited
public class LoanerIdentifierEntity extends AbstractGenIdtEntity implements IsAgencyResource, LoanerIdentifier {

    // Counts non-deleted ACTIVE identifiers in the agency whose number equals the bound number;
    // any result above zero means the number is in active use there.
    public static final String ACTIVE_LOANER_IDENTIFIER_COUNT = "LoanerIdentifierEntity.activeloanerIdentifierCount";
    // Same count without the status filter, so BLOCKED identifiers are counted too.
    public static final String LOANER_IDENTIFIER_COUNT = "LoanerIdentifierEntity.loanerIdentifierCount";
    // Returns only the number strings, not entities, for the bound identifiers that already exist
    // undeleted in the agency; for input ["A", "B"] where only "B" is stored, the result is ["B"].
    public static final String FETCH_EXISTING_IDENTIFIERS =
            "LoanerIdentifierEntity.fetchExistingIdentifiers";
    // Adds a match on identifierType, bound as type, to the active-by-number lookup.
    public static final String FETCH_ACTIVE_BY_NUMBER_AND_TYPE =
            "LoanerIdentifierEntity.activeByNumberAndType";
    // Returns whole ACTIVE, non-deleted identifier entities with exactly the given number in the
    // agency.
    public static final String FETCH_ACTIVE_BY_NUMBER = "LoanerIdentifierEntity.activeByNumber";
    // Returns non-deleted identifiers with that number in any status.
    public static final String FETCH_BY_NUMBER = "LoanerIdentifierEntity.byNumber";
    // Takes a collection bound as numbers and returns the ACTIVE, non-deleted matches in the
    // agency.
    public static final String FETCH_ACTIVE_BY_NUMBERS = "LoanerIdentifierEntity.activeByNumbers";
    // Its query uses the same filter as FETCH_BY_NUMBER: any status, so both ACTIVE and BLOCKED
    // rows, as long as the row is not deleted.
    public static final String FETCH_NON_DELETED_BY_NUMBER =
            "LoanerIdentifierEntity.activeAndBlockedByNumber";
    // Collection form of the lookup above, bound as numbers.
    public static final String FETCH_NON_DELETED_BY_NUMBERS =
            "LoanerIdentifierEntity.activeAndBlockedByNumbers";
    public static final String UNIQUE_CONSTRAINT_NAME = "UK_Number";
    // Returns ids of non-deleted loaners in the agency where one of four branches matches the
    // number. These are a PersonLoanerEntity's personId, a CompanyLoanerEntity's company id value,
    // or a LibraryLoanerEntity's libraryId ending with the number (LIKE '%' + number, so "123"
    // matches "XY123"). The fourth is any non-deleted identifier of that loaner with exactly that
    // number in the agency. Each loaner appears at most once even if several branches match, but
    // several loaners can match.
    public static final String FETCH_LOANERID_BY_NUMBER = "LoanerIdentifierEntity.getLoanerIdByNumber";
    // Fetches whole identifier entities for the numbers bound as numbers in the agency, with no
    // status filter and the deleted test written as deleted = 0.
    public static final String FETCH_LOANER_IDENTIFIERS_FOR_EXISTING_LOANER_NUMBERS =
            "LoanerIdentifierEntity.fetchLoanerIdentifiersForExistingLoanerNumbers";
    // Builds one ImmutablePair of loaner id and number for each non-deleted LOANER_NUMBER_TYPE
    // identifier whose loaner id is in the list bound as loanerIds. That parameter name is written
    // literally in the query, and the query filters only on loaner id, type and the deleted flag,
    // not on agency. The type is compared with a string literal, which relies on identifierType
    // being stored by enum name.
    public static final String FIND_LOANER_NUMBER_BY_LOANER_IDS =
            "LoanerIdentifierEntity.findLoanerNumberByIds";
    // Returns all non-deleted identifiers of one loaner in the agency; the loaner id is bound
    // under PARAM_PATRONID, whose value is id.
    public static final String FETCH_LOANER_IDENTIFIERS_FOR_PATRON =
            "LoanerIdentifierEntity.fetchLoanerIdentifiersForPatron";
    // Returns ACTIVE, non-deleted identifiers in the agency whose expiryDate is strictly before
    // the date bound as threshold. Rows with a null expiry date never match, since an SQL
    // comparison with null is not true. The query only selects rows; it changes no status itself.
    public static final String FETCH_ACTIVE_LOANER_IDENTIFIERS_WITH_EXPIRY_DATE_LESS_THAN =
            "LoanerIdentifierEntity.blockLoanerIdentifiersWhenExpiryDateLessThan";
    // Each parameter value must equal the :name text spliced into the query strings above, so
    // changing a value changes what callers must bind.
    public static final String PARAM_AGENCYID = "agencyId";
    public static final String PARAM_NUMBER = "number";
    public static final String PARAM_NUMBERS = "numbers";
    public static final String PARAM_TYPE = "type";
    public static final String PARAM_THRESHOLD = "threshold";
    public static final String PARAM_PATRONID = "id";
    // These three values serve as the labels in toString below.
    public static final String NUMBER_PROPERTY_NAME = "number";
    public static final String DESCRIPTION_PROPERTY_NAME = "description";
    public static final String LOANER_PROPERTY_NAME = "loaner";
    public static final String ENTITY_ID_AS_BRANCH_ID = "entityIdAsBranchId";
    public static final String PARAM_IDENTIFIERS = "identifiers";

    // Required owner; the LoanerId column joins to the loaner's Id, and many identifiers can point
    // at one loaner.
    @ManyToOne(optional = false)
    @NotNull
    @JoinColumn(name = "LoanerId", referencedColumnName = "Id")
    private LoanerEntity loaner;

    // Stored in the AgencyISIL column; every query here except the loaner-number pair query
    // filters on it, and the entity is registered with the AgencyIdVerifier listener.
    @NotNull
    @Column(name = "AgencyISIL", nullable = false)
    private AgencyId agencyId;

    /**
     * Number of the identifier, stored trimmed.
     */
    @NotBlank
    @Column(name = "Number", nullable = false)
    @Size(max = 255, message = "Number should be of maximum {max} characters.")
    private String number;

    // Optional free text, limited to 255 characters by validation.
    @Column(name = "Description")
    @Size(max = 255, message = "Description should be of maximum {max} characters.")
    private String description;

    // New instances start ACTIVE; only the ACTIVE-filtered queries skip a row set to BLOCKED.
    @NotNull
    @Column(name = "Status", nullable = false)
    @Enumerated(EnumType.STRING)
    private LoanerIdentifierStatus status = LoanerIdentifierStatus.ACTIVE;

    // New instances default to LIBRARY_CARD_TYPE unless a type is set.
    @NotNull
    @Column(name = "Type", nullable = false)
    @Enumerated(EnumType.STRING)
    private LoanerIdentifierType identifierType = LoanerIdentifierType.LIBRARY_CARD_TYPE;

    // Optional; null means no expiry, which isNotExpired treats as valid and the expiry-threshold
    // query never selects.
    @Column(name = "ExpiryDate")
    private LocalDate expiryDate;

    public LoanerEntity getLoaner() {
        return loaner;
    }

    public void setLoaner(final LoanerEntity loaner) {
        this.loaner = loaner;
    }

    public String getNumber() {
        return number;
    }

    // StringUtils.trim strips leading and trailing whitespace and passes null through, so "  0042
    // " is stored as "0042". The queries compare number by exact equality, so a bound value with
    // spaces will not find that row.
    public void setNumber(final String number) {
        this.number = StringUtils.trim(number);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public AgencyId getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(final AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    public LoanerIdentifierStatus getStatus() {
        return status;
    }

    public void setStatus(final LoanerIdentifierStatus status) {
        this.status = status;
    }

    public LoanerIdentifierType getIdentifierType() {
        return identifierType;
    }

    public void setIdentifierType(final LoanerIdentifierType identifierType) {
        this.identifierType = identifierType;
    }

    // True only for LIBRARY_CARD_TYPE, which is also the default type.
    public boolean isLibraryCard() {
        return identifierType == LoanerIdentifierType.LIBRARY_CARD_TYPE;
    }

    public LocalDate getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(final LocalDate expiryDate) {
        this.expiryDate = expiryDate;
    }

    // Starts from the base output with its flag set to true, then appends loaner, number and
    // description under the property-name constants; status, type, agency and expiry date are not
    // added here.
    @Override
    protected ToStringBuilder toString(final ToStringBuilder ts) {
        return super.toString(ts, true)
                .append(LOANER_PROPERTY_NAME, loaner)
                .append(NUMBER_PROPERTY_NAME, number)
                .append(DESCRIPTION_PROPERTY_NAME, description);
    }

    // True only for LOANER_NUMBER_TYPE, the type the loaner-number pair query selects.
    public boolean isLoanerNumberIdentifier() {
        return identifierType == LoanerIdentifierType.LOANER_NUMBER_TYPE;
    }

    // A null expiry counts as not expired. Otherwise the date must be strictly after
    // CiceroDateTime.today(), so an identifier whose expiry date equals today is already treated
    // as expired.
    public boolean isNotExpired() {
        return expiryDate == null || expiryDate.isAfter(CiceroDateTime.today());
    }

    // Checks status only; an ACTIVE identifier may still be past its expiry date, so callers
    // needing both conditions must also call isNotExpired.
    public boolean isActive() {
        return status == LoanerIdentifierStatus.ACTIVE;
    }
}
