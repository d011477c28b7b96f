/*
 * Maps the LoanerMembership table to a JPA entity and declares, as class annotations, the JPQL and
 * native queries run against it plus the result-set mappings that turn native rows into plain
 * objects through their constructors. Each query name is a string constant in the nested Names
 * class, because annotation attributes need compile-time constants, and the nested NamedQuery enum
 * wraps the same strings so code can select a query by constant. Every row carries an agency id,
 * and all queries but two filter on it; those two act across agencies.
 */
package com.lorrovik.dl.domain.membership;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.AuditTrail;
import com.lorrovik.dl.domain.AuditTrailEntityListener;
import com.lorrovik.dl.domain.IsAgencyResource;
import com.lorrovik.dl.domain.membershipcategory.MembershipCategoryEntity;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.domain.money.MoneyMin;

import java.math.BigDecimal;
import java.time.LocalDate;

import javax.persistence.ColumnResult;
import javax.persistence.ConstructorResult;
import javax.persistence.EnumType;
import javax.persistence.NamedNativeQueries;
import javax.persistence.NamedNativeQuery;
import javax.persistence.NamedQueries;
import javax.persistence.SqlResultSetMapping;
import javax.persistence.SqlResultSetMappings;

/**
 * The JPQL queries use the entity name LoanerMembership and its field names, not table columns,
 * and the compiler does not check these strings, so renaming a field or the entity means editing
 * them by hand.
 */
@NamedQueries({
  // Queries whose select list has two items return each row as an Object[] rather than an entity,
  // so callers must unpack by position.
  @javax.persistence.NamedQuery(
    name = LoanerMembershipEntity.Names.GET_LOANER_MEMBERSHIP_IDS_BY_AGENCY,
    query = "SELECT lm.id FROM LoanerMembership lm WHERE lm.agencyId = :agencyId"),
  @javax.persistence.NamedQuery(
    name = LoanerMembershipEntity.Names.GET_OTHER_MEMBERSHIP_WITH_STATUS_FOR_LOANER_WITH_ID,
    query = ""
      + "SELECT COUNT(lm)"
      + "    FROM LoanerMembership lm"
      + "    WHERE lm.agencyId = :agencyId"
      + "       AND lm.loanerId = :loanerId"
      + "      AND lm.status = :status"
      + "      AND (:currentLoanerMembershipId IS NULL OR lm.id <> :currentLoanerMembershipId)"),
  @javax.persistence.NamedQuery(
    name = LoanerMembershipEntity.Names.GET_LOANER_MEMBERSHIPS_BY_STATUS_LIST,
    query = "SELECT lm FROM LoanerMembership lm WHERE lm.agencyId = :agencyId AND lm.loanerId = :loanerId AND lm.status IN (:statusList)"),
  @javax.persistence.NamedQuery(
    name = LoanerMembershipEntity.Names.GET_LOANER_TO_MEMBERSHIPS_MAP_BY_STATUS_AND_LOANER_IDS_AND_NOT_NULL_DATES,
    query = ""
      + "SELECT lm.loanerId, lm FROM LoanerMembership lm"
      + " WHERE lm.agencyId = :agencyId"
      + " AND lm.loanerId IN :loanerIds"
      + " AND lm.status IN :statusList"
      + " AND lm.startDate IS NOT NULL"
      + " AND lm.endDate IS NOT NULL"
      + " ORDER BY lm.loanerId"),
  @javax.persistence.NamedQuery(
    name = LoanerMembershipEntity.Names.GET_LOANER_TO_PAID_MEMBERSHIPS_MAP_BY_STATUS_AND_LOANER_IDS,
    query = ""
      + "SELECT lm.loanerId, lm FROM LoanerMembership lm"
      + " WHERE lm.agencyId = :agencyId"
      + " AND lm.loanerId IN :loanerIds"
      + " AND lm.status IN :statusList"
      + " AND lm.startDate IS NOT NULL"
      + " AND lm.endDate IS NOT NULL"
      + " AND lm.paymentDate IS NOT NULL"
      + " AND lm.paymentRate IS NOT NULL"
      + " ORDER BY lm.loanerId"),
  @javax.persistence.NamedQuery(
    name = LoanerMembershipEntity.Names.COUNT_LOANER_MEMBERSHIPS_WITH_CATEGORY_IDS_AND_STATUS_IN_STATUS_LIST,
    query = ""
      + "SELECT lm.category.id, COUNT(lm)"
      + " FROM LoanerMembership lm"
      + " WHERE lm.agencyId = :agencyId"
      + " AND lm.category.id IN :membershipCategoryIds"
      + " AND lm.status IN (:statusList)"
      + " AND (:paidOnly = false OR lm.paymentDate IS NOT NULL)"
      + " GROUP BY lm.category.id"
  ),
  @javax.persistence.NamedQuery(
    name = LoanerMembershipEntity.Names.COUNT_LOANER_MEMBERSHIPS_WITH_STATUS_CURRENT_AND_PAID,
    query = ""
      + "SELECT COUNT(lm) FROM LoanerMembership lm"
      + " WHERE lm.loanerId = :loanerId"
      + " AND lm.status = 'CURRENT'"
      + " AND lm.paymentDate IS NOT NULL"),
  @javax.persistence.NamedQuery(
    name = LoanerMembershipEntity.Names.GET_LOANER_MEMBERSHIP_WITH_STATUS_CURRENT_AND_PAID_BY_AGENCY,
    query = ""
      + "SELECT lm FROM LoanerMembership lm"
      + " WHERE lm.agencyId = :agencyId"
      + " AND lm.status = 'CURRENT'"
      + " AND lm.paymentDate IS NOT NULL"
      + " AND lm.endDate < :currentDate"),
  @javax.persistence.NamedQuery(
    name = LoanerMembershipEntity.Names.ANONYMIZE_LOANER_MEMBERSHIPS,
    query = "UPDATE LoanerMembership lm" +
      " SET lm.loanerId = NULL, lm.auditTrail.modifiedBy = :modifiedBy" +
      " WHERE lm.agencyId = :agencyId" +
      " AND lm.auditTrail.modifiedTime < :anonymizationThreshold" +
      " AND lm.loanerId IS NOT NULL" +
      " AND lm.status IN (:statusList)"),
  @javax.persistence.NamedQuery(
    name = LoanerMembershipEntity.Names.ANONYMIZE_LOANER_MEMBERSHIPS_FOR_LOANERS,
    query = "UPDATE LoanerMembership lm" +
      " SET lm.loanerId = NULL, lm.status = :status, lm.auditTrail.modifiedBy = :modifiedBy" +
      " WHERE lm.loanerId IN :loanerIds")
  })
@NamedNativeQueries(value = {
  @NamedNativeQuery(
    name = LoanerMembershipEntity.Names.GET_LOANER_MEMBERSHIP_TO_PREVIOUS_DIRECT_DEBIT_MAP,
    query = ""
      + "SELECT "
      + "lm.Id as loanerMembershipId, "
      + "lmPrev.id as prevExpiredMembershipId, "
      + "lmPrev.endDate as prevExpiredMembershipEndDate, "
      + "mcPrev.directDebit as prevExpiredMembershipDirectDebit "
      + "FROM LoanerMembership lm "
      + "JOIN MembershipCategory mc ON mc.Id = lm.MembershipCategoryId "
      + "LEFT JOIN LoanerMembership lmPrev ON ("
      + "     lm.AgencyISIL = lmPrev.AgencyISIL"
      + "     AND lm.LoanerId = lmPrev.LoanerId"
      + "     AND lmPrev.Status = 'EXPIRED'"
      + "     AND lmPrev.StartDate < lm.StartDate"
      + "     AND lmPrev.Id != lm.Id "
      + ")"
      + "LEFT JOIN MembershipCategory mcPrev ON mcPrev.id = lmPrev.membershipCategoryId "
      + "WHERE lm.AgencyISIL = :agencyId "
      + "  AND lm.Status IN ('CURRENT', 'EXPIRED') "
      + "  AND lm.StartDate BETWEEN :fromDate AND :toDate "
      + "  AND mc.DirectDebit = :directDebit ",
    resultSetMapping = "LoanerMembershipServiceImpl.LOANER_MEMBERSHIP_TO_PREVIOUS_DIRECT_DEBIT_MAPPER"),
  @NamedNativeQuery(
    name = LoanerMembershipEntity.Names.GET_MEMBERSHIP_REPORT_INFO_BY_IDS,
    query = "SELECT lm.PaymentRate as membershipPaymentRate, lm.StartDate as membershipStartDate, " +
      "       lm.EndDate as membershipEndDate, mc.Name AS membershipCategoryName, " +
      "       l.Name AS loanerName, l.Id AS loanerId, lb.AccountHolder as loanerAccountHolder, " +
      "       lb.iban as loanerIban, lb.bic as loanerBic, " +
      "       (SELECT TOP 1 lin.Number FROM LoanerIdentifier lin WHERE lin.LoanerId = l.Id AND lin.Type = 'LOANER_NUMBER_TYPE') as loanerNumber, " +
      "       (SELECT TOP 1 lic.Number FROM LoanerIdentifier lic WHERE lic.LoanerId = l.Id AND lic.Type = 'LIBRARY_CARD_TYPE') as loanerLibraryCard " +
      "FROM LoanerMembership lm " +
      "JOIN MembershipCategory mc ON mc.Id = lm.MembershipCategoryId " +
      "JOIN Loaner l ON l.id = lm.loanerId " +
      "LEFT JOIN LoanerBankData lb on l.id = lb.LoanerId " +
      "WHERE lm.AgencyISIL = :agencyId AND lm.Id IN (:loanerMembershipIds) ",
    resultSetMapping = "LoanerMembershipServiceImpl.MEMBERSHIP_REPORT_INFO_MAPPER")
})
@SqlResultSetMappings(value = {
  @SqlResultSetMapping(
    name = "LoanerMembershipServiceImpl.LOANER_MEMBERSHIP_TO_PREVIOUS_DIRECT_DEBIT_MAPPER",
    classes = @ConstructorResult(
        targetClass = LoanerMembershipPrevDirectDebitMapping.class,
        columns = {
          @ColumnResult(name = "loanerMembershipId", type = Long.class),
          @ColumnResult(name = "prevExpiredMembershipId", type = Long.class),
          @ColumnResult(name = "prevExpiredMembershipEndDate", type = LocalDate.class),
          @ColumnResult(name = "prevExpiredMembershipDirectDebit", type = Boolean.class)
        }
    )),
  @SqlResultSetMapping(
    name = "LoanerMembershipServiceImpl.MEMBERSHIP_REPORT_INFO_MAPPER",
    classes = @ConstructorResult(
      targetClass = MembershipReportInfo.class,
      columns = {
        @ColumnResult(name = "loanerId", type = Long.class),
        @ColumnResult(name = "loanerName", type = String.class),
        @ColumnResult(name = "loanerNumber", type = String.class),
        @ColumnResult(name = "loanerLibraryCard", type = String.class),
        @ColumnResult(name = "loanerAccountHolder", type = String.class),
        @ColumnResult(name = "loanerIban", type = String.class),
        @ColumnResult(name = "loanerBic", type = String.class),
        @ColumnResult(name = "membershipPaymentRate", type = BigDecimal.class),
        @ColumnResult(name = "membershipStartDate", type = LocalDate.class),
        @ColumnResult(name = "membershipEndDate", type = LocalDate.class),
        @ColumnResult(name = "membershipCategoryName", type = String.class)
      }
    ))
})
@javax.persistence.Entity(name = "LoanerMembership")
@javax.persistence.Table(name = "LoanerMembership")
@javax.persistence.EntityListeners({
  // JPA calls these listeners in the order listed here, and before any callback methods declared
  // on the entity itself.
  AuditTrailEntityListener.class,
  AgencyIdVerifier.class})
public class LoanerMembershipEntity extends AbstractGenIdtEntity implements AuditTrail.HasAuditTrail, IsAgencyResource  {
  // Maps to the AgencyISIL column, which the native queries filter on by that column name; both
  // bean validation and the column definition require a value.
  @javax.validation.constraints.NotNull
  @javax.persistence.Column(name = "AgencyISIL", nullable = false)
  private AgencyId agencyId;

  // Equals the resultSetMapping name used by the previous-direct-debit native query; the
  // annotations spell the same string out literally, so renaming it means changing every copy. Its
  // four columns are matched to SQL aliases by name and passed to the mapping class constructor in
  // the order listed.
  public static final String LOANER_MEMBERSHIP_TO_PREVIOUS_DIRECT_DEBIT_MAPPER
    = "LoanerMembershipServiceImpl.LOANER_MEMBERSHIP_TO_PREVIOUS_DIRECT_DEBIT_MAPPER";

  // Same arrangement for the report mapping: the eleven ColumnResult entries are matched to the
  // SQL aliases by name and fed to the MembershipReportInfo constructor in declared order, so that
  // constructor must accept these types in this order.
  public static final String MEMBERSHIP_REPORT_INFO_MAPPER
    = "LoanerMembershipServiceImpl.MEMBERSHIP_REPORT_INFO_MAPPER";

  // Stored as the enum constant name, which the 'CURRENT' and 'EXPIRED' literals in the queries
  // rely on; renaming those constants silently stops those queries from matching. New instances
  // start as CURRENT.
  @javax.validation.constraints.NotNull
  @javax.persistence.Column(name = "Status", nullable = false)
  @javax.persistence.Enumerated(EnumType.STRING)
  private MembershipStatus status = MembershipStatus.CURRENT;

  // Nullable; both loaner-to-memberships map queries skip rows where this date or the end date is
  // null.
  @javax.persistence.Column(name = "StartDate")
  private java.time.LocalDate startDate;

  // The agency-wide current-and-paid query compares this with < against a supplied date, so a
  // membership ending on that exact date is not returned: with date D, an end date of D-1 matches
  // and D does not.
  @javax.persistence.Column(name = "EndDate")
  private java.time.LocalDate endDate;

  // A non-null value here is what the paid-only category count, both current-and-paid queries and
  // the paid map query take as paid.
  @javax.persistence.Column(name = "PaymentDate")
  private java.time.LocalDate paymentDate;

  // Money mapped to the PaymentRate decimal column; the paid map query also requires this to be
  // non-null.
  @javax.persistence.Column(name = "PaymentRate", columnDefinition = "decimal", precision = 19, scale = 2)
  @MoneyMin(0)
  private Money paymentRate;

  // Whole-number percentage, validated to 0 through 100 inclusive; null passes, since bean
  // validation Min and Max accept null.
  @javax.validation.constraints.Min(0)
  @javax.validation.constraints.Max(100)
  @javax.persistence.Column(name = "PaymentRateVatPercentage")
  private Integer paymentRateVatPercentage;

  // Many memberships share one category. JPQL refers to this field as lm.category, while the
  // accessors use the name membershipCategory, and the native queries join through the
  // MembershipCategoryId column instead.
  @javax.persistence.ManyToOne
  @javax.persistence.JoinColumn(name = "MembershipCategoryId", referencedColumnName = "Id")
  private MembershipCategoryEntity category;

  // Plain id, not a relationship. Both anonymization updates set it to NULL, so rows without a
  // loaner exist, and the report query's inner join to Loaner leaves such rows out.
  @javax.persistence.Column(name = "LoanerId")
  private Long loanerId;

  // Initialized so every new instance already holds an audit trail; the agency anonymization query
  // filters on its modifiedTime and both anonymization queries write its modifiedBy.
  @javax.persistence.Embedded
  private AuditTrail auditTrail = new AuditTrail();

  public AgencyId getAgencyId() {
    return agencyId;
  }

  public void setAgencyId(AgencyId agencyId) {
    this.agencyId = agencyId;
  }

  @Override
  public AuditTrail getAuditTrail() {
    return auditTrail;
  }

  @Override
  public void setAuditTrail(AuditTrail auditTrail) {
    this.auditTrail = auditTrail;
  }

  public MembershipStatus getStatus() {
    return status;
  }

  public void setStatus(MembershipStatus status) {
    this.status = status;
  }

  public java.time.LocalDate getStartDate() {
    return startDate;
  }

  public void setStartDate(java.time.LocalDate startDate) {
    this.startDate = startDate;
  }

  public java.time.LocalDate getEndDate() {
    return endDate;
  }

  public void setEndDate(java.time.LocalDate endDate) {
    this.endDate = endDate;
  }

  public java.time.LocalDate getPaymentDate() {
    return paymentDate;
  }

  public void setPaymentDate(java.time.LocalDate paymentDate) {
    this.paymentDate = paymentDate;
  }

  public Money getPaymentRate() {
    return paymentRate;
  }

  public void setPaymentRate(Money paymentRate) {
    this.paymentRate = paymentRate;
  }

  public Integer getPaymentRateVatPercentage() {
    return paymentRateVatPercentage;
  }

  public void setPaymentRateVatPercentage(Integer paymentRateVatPercentage) {
    this.paymentRateVatPercentage = paymentRateVatPercentage;
  }

  public MembershipCategoryEntity getMembershipCategory() {
    return category;
  }

  public void setMembershipCategory(MembershipCategoryEntity membershipCategory) {
    this.category = membershipCategory;
  }

  public Long getLoanerId() {
    return loanerId;
  }

  public void setLoanerId(Long loanerId) {
    this.loanerId = loanerId;
  }

  // Wraps the same strings as Names behind the AbstractEntity.NamedQuery interface, so a query is
  // chosen by a typed constant rather than a raw string; adding a query needs an annotation, a
  // Names constant and a constant here.
  public enum NamedQuery implements com.lorrovik.dl.domain.AbstractEntity.NamedQuery {
    /**
     * Selects ids only: every membership of one agency, whatever its status or loaner.
     */
    GET_LOANER_MEMBERSHIP_IDS_BY_AGENCY(Names.GET_LOANER_MEMBERSHIP_IDS_BY_AGENCY),
    /**
     * Returns a count, not entities: the loaner's memberships in the agency with the given status,
     * leaving out the row whose id equals :currentLoanerMembershipId. When that parameter is null
     * the IS NULL branch is true and every matching row is counted.
     */
    GET_OTHER_MEMBERSHIP_WITH_STATUS_FOR_LOANER_WITH_ID(Names.GET_OTHER_MEMBERSHIP_WITH_STATUS_FOR_LOANER_WITH_ID),
    /**
     * Loads full entities for one loaner in one agency whose status is in :statusList.
     */
    GET_LOANER_MEMBERSHIPS_BY_STATUS_LIST(Names.GET_LOANER_MEMBERSHIPS_BY_STATUS_LIST),
    /**
     * Rows pair a category id with its count. A category with no matching memberships forms no
     * group and so returns no row, which means a missing key stands for zero. With :paidOnly false
     * the OR holds for every row; with true only rows that have a payment date are counted.
     */
    COUNT_LOANER_MEMBERSHIPS_WITH_CATEGORY_IDS_AND_STATUS_IN_STATUS_LIST(Names.COUNT_LOANER_MEMBERSHIPS_WITH_CATEGORY_IDS_AND_STATUS_IN_STATUS_LIST),
    /**
     * Rows pair a loaner id with an entity and are ordered by loanerId, so a loaner's memberships
     * arrive next to each other; only rows with both start and end dates set are returned.
     */
    GET_LOANER_TO_MEMBERSHIPS_MAP_BY_STATUS_AND_LOANER_IDS_AND_NOT_NULL_DATES(Names.GET_LOANER_TO_MEMBERSHIPS_MAP_BY_STATUS_AND_LOANER_IDS_AND_NOT_NULL_DATES),
    /**
     * Same shape and order as the previous query, but it also requires both paymentDate and
     * paymentRate to be set.
     */
    GET_LOANER_TO_PAID_MEMBERSHIPS_MAP_BY_STATUS_AND_LOANER_IDS(Names.GET_LOANER_TO_PAID_MEMBERSHIPS_MAP_BY_STATUS_AND_LOANER_IDS),
    /**
     * Counts CURRENT memberships with a payment date for one loaner in any agency, because this
     * query has no agency condition.
     */
    COUNT_LOANER_MEMBERSHIPS_WITH_STATUS_CURRENT_AND_PAID(Names.COUNT_LOANER_MEMBERSHIPS_WITH_STATUS_CURRENT_AND_PAID),
    /**
     * Finds CURRENT memberships of an agency that have a payment date and an end date strictly
     * before :currentDate.
     */
    GET_LOANER_MEMBERSHIP_WITH_STATUS_CURRENT_AND_PAID_BY_AGENCY(Names.GET_LOANER_MEMBERSHIP_WITH_STATUS_CURRENT_AND_PAID_BY_AGENCY),
    /**
     * Bulk update that clears loanerId and sets modifiedBy on rows of one agency last modified
     * before the threshold with a status in :statusList; the IS NOT NULL check skips rows that are
     * already cleared. As a bulk JPQL update it runs no entity listeners and does not change
     * entities already loaded in the persistence context.
     */
    ANONYMIZE_LOANER_MEMBERSHIPS(Names.ANONYMIZE_LOANER_MEMBERSHIPS),
    /**
     * Clears loanerId, overwrites status and sets modifiedBy for every row of the listed loaners
     * in any agency, because this query has no agency condition; like the other bulk update, it
     * runs no listeners.
     */
    ANONYMIZE_LOANER_MEMBERSHIPS_FOR_LOANERS(Names.ANONYMIZE_LOANER_MEMBERSHIPS_FOR_LOANERS),
    /**
     * Native SQL on table columns. For each CURRENT or EXPIRED membership of the agency that
     * starts between fromDate and toDate, both ends included, and whose category direct-debit flag
     * equals :directDebit, it left-joins every EXPIRED membership of the same loaner and agency
     * that started earlier. A membership with two such predecessors yields two rows; one with none
     * yields one row whose previous fields are null.
     */
    GET_LOANER_MEMBERSHIP_TO_PREVIOUS_DIRECT_DEBIT_MAP(Names.GET_LOANER_MEMBERSHIP_TO_PREVIOUS_DIRECT_DEBIT_MAP),
    /**
     * Native SQL giving report rows for the requested memberships of the agency. Loaner and
     * category are inner-joined, so a membership without a matching loaner drops out. Bank data is
     * left-joined, so its fields may be null, and a loaner with several bank rows repeats the
     * membership. The two number columns come from TOP 1 subqueries over loaner identifiers of a
     * fixed type, with no ORDER BY, so which identifier is returned when there are several is not
     * fixed.
     */
    GET_MEMBERSHIP_REPORT_INFO_BY_IDS(Names.GET_MEMBERSHIP_REPORT_INFO_BY_IDS);

    private final String queryName;

    NamedQuery(String queryName) {
      this.queryName = queryName;
    }

    /**
     * Returns the name under which the matching annotation registers this query.
     */
    public String getQueryName() {
      return this.queryName;
    }
  }

  // Keeps the query names as compile-time constants, because annotation attributes accept only
  // constants. The fields are package-private, so code outside this package reaches the names
  // through the NamedQuery enum.
  public static final class Names {
    static final String GET_LOANER_MEMBERSHIP_IDS_BY_AGENCY = "LoanerMembershipEntity.getLoanerMembershipIdsByAgency";
    static final String GET_OTHER_MEMBERSHIP_WITH_STATUS_FOR_LOANER_WITH_ID = "LoanerMembershipEntity.getOtherMembershipWithStatusForLoanerWithId";
    static final String GET_LOANER_MEMBERSHIPS_BY_STATUS_LIST = "LoanerMembershipEntity.getLoanerMembershipsByStatusList";
    static final String GET_LOANER_TO_MEMBERSHIPS_MAP_BY_STATUS_AND_LOANER_IDS_AND_NOT_NULL_DATES = "LoanerMembershipEntity.getLoanerToMembershipsMapByStatusAndLoanerIdsAndNotNullDates";
    static final String GET_LOANER_TO_PAID_MEMBERSHIPS_MAP_BY_STATUS_AND_LOANER_IDS = "LoanerMembershipEntity.getLoanerToPaidMembershipsMapByStatusAndLoanerIds";
    static final String COUNT_LOANER_MEMBERSHIPS_WITH_CATEGORY_IDS_AND_STATUS_IN_STATUS_LIST = "LoanerMembershipEntity.countLoanerMembershipsWithCategoryIdsAndStatusInStatusList";
    static final String COUNT_LOANER_MEMBERSHIPS_WITH_STATUS_CURRENT_AND_PAID = "LoanerMembershipEntity.countLoanerMembershipsWithStatusCurrentAndPaid";
    static final String GET_LOANER_MEMBERSHIP_WITH_STATUS_CURRENT_AND_PAID_BY_AGENCY = "LoanerMembershipEntity.getLoanerMembershipWithStatusCurrentAndPaidByAgency";
    static final String ANONYMIZE_LOANER_MEMBERSHIPS = "LoanerMembershipEntity.anonymizeLoanerMemberships";
    static final String ANONYMIZE_LOANER_MEMBERSHIPS_FOR_LOANERS = "LoanerMembershipEntity.anonymizeLoanerMembershipsForLoaners";
    static final String GET_LOANER_MEMBERSHIP_TO_PREVIOUS_DIRECT_DEBIT_MAP = "LoanerMembershipEntity.getLoanerMembershipToPreviousDirectDebitMap";
    static final String GET_MEMBERSHIP_REPORT_INFO_BY_IDS = "LoanerMembershipEntity.getMembershipReportInfoByIds";

    private Names() {
    }
  }
}
