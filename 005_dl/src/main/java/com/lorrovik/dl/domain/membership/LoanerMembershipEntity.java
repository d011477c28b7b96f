/*
 * Maps one loaner's membership in an agency as a JPA entity, holding its status, start and end
 * dates, payment date, rate and VAT percentage, category, loaner id and an embedded audit trail.
 * The class also declares the JPQL and native SQL queries over the membership table, plus two
 * constructor result mappings for the native ones. Each query name is written once as a constant
 * in Names and used both by the annotation and by a NamedQuery enum constant, which callers pass
 * through the AbstractEntity.NamedQuery interface. The audit trail and agency verifier classes are
 * registered as entity listeners.
 */
package com.lorrovik.dl.domain.membership;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.AuditTrail;
import com.lorrovik.dl.domain.AuditTrailEntityListener;
import com.lorrovik.dl.domain.IsAgencyResource;
import com.lorrovik.dl.domain.membershipcategory.MembershipCategoryEntity;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.domain.money.MoneyMin;

import jakarta.validation.constraints.Max;
import jakarta.validation.constraints.Min;
import jakarta.validation.constraints.NotNull;

import java.math.BigDecimal;
import java.time.LocalDate;

/**
 * These JPQL queries use the entity name LoanerMembership and Java field names such as agencyId,
 * category and auditTrail.modifiedTime, not column names, so renaming a field means editing these
 * strings too.
 */
@jakarta.persistence.NamedQueries({
        // Returns only the ids of every membership in one agency, whatever its status or dates.
        @jakarta.persistence.NamedQuery(name = LoanerMembershipEntity.Names.GET_LOANER_MEMBERSHIP_IDS_BY_AGENCY,
                query = "SELECT lm.id " +
                        "FROM LoanerMembership lm " +
                        "WHERE lm.agencyId = :agencyId"),
        @jakarta.persistence.NamedQuery(name = LoanerMembershipEntity.Names.GET_OTHER_MEMBERSHIP_WITH_STATUS_FOR_LOANER_WITH_ID,
                query = "SELECT COUNT(lm) " +
                        "   FROM LoanerMembership lm " +
                        "   WHERE lm.agencyId = :agencyId " +
                        "      AND lm.loanerId = :loanerId" +
                        "     AND lm.status = :status" +
                        "     AND (:currentLoanerMembershipId IS NULL OR lm.id <> :currentLoanerMembershipId)"),
        @jakarta.persistence.NamedQuery(name = LoanerMembershipEntity.Names.GET_LOANER_MEMBERSHIPS_BY_STATUS_LIST,
                query = "SELECT lm " +
                        "FROM LoanerMembership lm " +
                        "WHERE lm.agencyId = :agencyId AND lm.loanerId = :loanerId AND lm.status IN (:statusList)"),
        @jakarta.persistence.NamedQuery(name = LoanerMembershipEntity.Names.GET_LOANER_TO_MEMBERSHIPS_MAP_BY_STATUS_AND_LOANER_IDS_AND_NOT_NULL_DATES,
                query = "SELECT lm.loanerId, lm " +
                        "FROM LoanerMembership lm " +
                        "WHERE lm.agencyId = :agencyId " +
                        "AND lm.loanerId IN :loanerIds " +
                        "AND lm.status IN :statusList " +
                        "AND lm.startDate IS NOT NULL " +
                        "AND lm.endDate IS NOT NULL " +
                        "ORDER BY lm.loanerId"
        ),
        @jakarta.persistence.NamedQuery(name = LoanerMembershipEntity.Names.GET_LOANER_TO_PAID_MEMBERSHIPS_MAP_BY_STATUS_AND_LOANER_IDS,
                query = "SELECT lm.loanerId, lm " +
                        "FROM LoanerMembership lm " +
                        "WHERE lm.agencyId = :agencyId " +
                        "AND lm.loanerId IN :loanerIds " +
                        "AND lm.status IN :statusList " +
                        "AND lm.startDate IS NOT NULL " +
                        "AND lm.endDate IS NOT NULL " +
                        "AND lm.paymentDate IS NOT NULL " +
                        "AND lm.paymentRate IS NOT NULL " +
                        "ORDER BY lm.loanerId"
        ),
        @jakarta.persistence.NamedQuery(name = LoanerMembershipEntity.Names.COUNT_LOANER_MEMBERSHIPS_WITH_CATEGORY_IDS_AND_STATUS_IN_STATUS_LIST,
                query = "SELECT lm.category.id, COUNT(lm) " +
                        "FROM LoanerMembership lm " +
                        "WHERE lm.agencyId = :agencyId " +
                        "AND lm.category.id IN :membershipCategoryIds " +
                        "AND lm.status IN (:statusList) " +
                        "AND (:paidOnly = false OR lm.paymentDate IS NOT NULL) " +
                        "GROUP BY lm.category.id"
        ),
        @jakarta.persistence.NamedQuery(name = LoanerMembershipEntity.Names.COUNT_LOANER_MEMBERSHIPS_WITH_STATUS_CURRENT_AND_PAID,
                query = "SELECT COUNT(lm) " +
                        "FROM LoanerMembership lm " +
                        "WHERE lm.loanerId = :loanerId " +
                        "AND lm.status = 'CURRENT' " +
                        "AND lm.paymentDate IS NOT NULL"
        ),
        @jakarta.persistence.NamedQuery(name = LoanerMembershipEntity.Names.GET_LOANER_MEMBERSHIP_WITH_STATUS_CURRENT_AND_PAID_BY_AGENCY,
                query = "SELECT lm " +
                        "FROM LoanerMembership lm " +
                        "WHERE lm.agencyId = :agencyId " +
                        "AND lm.status = 'CURRENT' " +
                        "AND lm.paymentDate IS NOT NULL " +
                        "AND lm.endDate < :currentDate"
        ),
        @jakarta.persistence.NamedQuery(name = LoanerMembershipEntity.Names.ANONYMIZE_LOANER_MEMBERSHIPS,
                query = "UPDATE LoanerMembership lm " +
                        "SET lm.loanerId = NULL, lm.auditTrail.modifiedBy = :modifiedBy " +
                        "WHERE lm.agencyId = :agencyId " +
                        "AND lm.auditTrail.modifiedTime < :anonymizationThreshold " +
                        "AND lm.loanerId IS NOT NULL " +
                        "AND lm.status IN (:statusList)"
        ),
        @jakarta.persistence.NamedQuery(name = LoanerMembershipEntity.Names.ANONYMIZE_LOANER_MEMBERSHIPS_FOR_LOANERS,
                query = "UPDATE LoanerMembership lm " +
                        "SET lm.loanerId = NULL, lm.status = :status, lm.auditTrail.modifiedBy = :modifiedBy " +
                        "WHERE lm.loanerId IN :loanerIds"
        )

})
@jakarta.persistence.NamedNativeQueries({
        // Native SQL uses table and column names, so the agency filter is on AgencyISIL, the
        // column behind the agencyId field. Java-side renames do not reach these strings.
        @jakarta.persistence.NamedNativeQuery(name = LoanerMembershipEntity.Names.GET_LOANER_MEMBERSHIP_TO_PREVIOUS_DIRECT_DEBIT_MAP,
                query = "SELECT lm.Id as loanerMembershipId, " +
                        "lmPrev.id as prevExpiredMembershipId, " +
                        "lmPrev.endDate as prevExpiredMembershipEndDate, " +
                        "mcPrev.directDebit as prevExpiredMembershipDirectDebit " +
                        "FROM LoanerMembership lm " +
                        "JOIN MembershipCategory mc ON mc.Id = lm.MembershipCategoryId " +
                        "LEFT JOIN LoanerMembership lmPrev ON ( " +
                        "    lm.AgencyISIL = lmPrev.AgencyISIL " +
                        "    AND lm.LoanerId = lmPrev.LoanerId " +
                        "    AND lmPrev.Status = 'EXPIRED' " +
                        "    AND lmPrev.StartDate < lm.StartDate " +
                        "    AND lmPrev.Id != lm.Id " +
                        ")" +
                        "LEFT JOIN MembershipCategory mcPrev ON mcPrev.id = lmPrev.membershipCategoryId " +
                        "WHERE lm.AgencyISIL = :agencyId " +
                        "  AND lm.Status IN ('CURRENT', 'EXPIRED') " +
                        "  AND lm.StartDate BETWEEN :fromDate AND :toDate " +
                        "  AND mc.DirectDebit = :directDebit ",
                resultSetMapping = LoanerMembershipEntity.LOANER_MEMBERSHIP_TO_PREVIOUS_DIRECT_DEBIT_MAPPER
        ),
        @jakarta.persistence.NamedNativeQuery(name = LoanerMembershipEntity.Names.GET_MEMBERSHIP_REPORT_INFO_BY_IDS,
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
                        "WHERE lm.AgencyISIL = :agencyId " +
                        "AND lm.Id IN (:loanerMembershipIds) ",
                resultSetMapping = LoanerMembershipEntity.MEMBERSHIP_REPORT_INFO_MAPPER
        )
})
@jakarta.persistence.SqlResultSetMappings({
        // A ConstructorResult passes the named columns to the target class constructor in the
        // order listed here, not in SELECT order. For report info the SELECT starts with
        // membershipPaymentRate, but the constructor gets loanerId first, so this list must follow
        // the constructor's parameters.
        @jakarta.persistence.SqlResultSetMapping(name = LoanerMembershipEntity.LOANER_MEMBERSHIP_TO_PREVIOUS_DIRECT_DEBIT_MAPPER,
                classes = @jakarta.persistence.ConstructorResult(targetClass = LoanerMembershipPrevDirectDebitMapping.class, columns = {
                        @jakarta.persistence.ColumnResult(name = "loanerMembershipId", type = Long.class),
                        @jakarta.persistence.ColumnResult(name = "prevExpiredMembershipId", type = Long.class),
                        @jakarta.persistence.ColumnResult(name = "prevExpiredMembershipEndDate", type = LocalDate.class),
                        @jakarta.persistence.ColumnResult(name = "prevExpiredMembershipDirectDebit", type = Boolean.class)
                })
        ),
        @jakarta.persistence.SqlResultSetMapping(name = LoanerMembershipEntity.MEMBERSHIP_REPORT_INFO_MAPPER,
                classes = @jakarta.persistence.ConstructorResult(targetClass = MembershipReportInfo.class, columns = {
                        @jakarta.persistence.ColumnResult(name = "loanerId", type = Long.class),
                        @jakarta.persistence.ColumnResult(name = "loanerName", type = String.class),
                        @jakarta.persistence.ColumnResult(name = "loanerNumber", type = String.class),
                        @jakarta.persistence.ColumnResult(name = "loanerLibraryCard", type = String.class),
                        @jakarta.persistence.ColumnResult(name = "loanerAccountHolder", type = String.class),
                        @jakarta.persistence.ColumnResult(name = "loanerIban", type = String.class),
                        @jakarta.persistence.ColumnResult(name = "loanerBic", type = String.class),
                        @jakarta.persistence.ColumnResult(name = "membershipPaymentRate", type = BigDecimal.class),
                        @jakarta.persistence.ColumnResult(name = "membershipStartDate", type = LocalDate.class),
                        @jakarta.persistence.ColumnResult(name = "membershipEndDate", type = LocalDate.class),
                        @jakarta.persistence.ColumnResult(name = "membershipCategoryName", type = String.class)
                })
        )
})
@jakarta.persistence.Entity(name = "LoanerMembership")
@jakarta.persistence.Table(name = "LoanerMembership")
@jakarta.persistence.EntityListeners({AuditTrailEntityListener.class, AgencyIdVerifier.class})
public class LoanerMembershipEntity extends AbstractGenIdtEntity implements AuditTrail.HasAuditTrail, IsAgencyResource {

    // The query annotations name this mapping through this constant. The string only has to be
    // unique and the same in both places.
    public static final String LOANER_MEMBERSHIP_TO_PREVIOUS_DIRECT_DEBIT_MAPPER = "LoanerMembershipServiceImpl.LOANER_MEMBERSHIP_TO_PREVIOUS_DIRECT_DEBIT_MAPPER";

    // Mapping name for the report query, used the same way as the constant above.
    public static final String MEMBERSHIP_REPORT_INFO_MAPPER = "LoanerMembershipServiceImpl.MEMBERSHIP_REPORT_INFO_MAPPER";

    // Stored in the AgencyISIL column and required. Most queries below filter on it, but the two
    // queries on CURRENT paid rows per loaner and the anonymization by loaner ids do not.
    @jakarta.persistence.Column(name = "AgencyISIL", nullable = false)
    @NotNull
    private AgencyId agencyId;

    // Stored as the enum constant's name, so the literals 'CURRENT' and 'EXPIRED' in the queries
    // depend on those names. Renaming a constant breaks them without a compile error. New
    // instances start as CURRENT.
    @jakarta.persistence.Column(name = "Status", nullable = false)
    @jakarta.persistence.Enumerated(jakarta.persistence.EnumType.STRING)
    @NotNull
    private MembershipStatus status = MembershipStatus.CURRENT;

    // Nullable. Several queries skip rows with no start date, and a NULL start never satisfies the
    // BETWEEN range of the direct debit query.
    @jakarta.persistence.Column(name = "StartDate")
    private LocalDate startDate;

    // Nullable. The loaner map queries drop rows without it, and the end-date comparison in the
    // current-and-paid query is never true for NULL.
    @jakarta.persistence.Column(name = "EndDate")
    private LocalDate endDate;

    // The queries treat a non-null payment date as "paid", as in the paidOnly switch and the
    // CURRENT-and-paid counts.
    @jakarta.persistence.Column(name = "PaymentDate")
    private LocalDate paymentDate;

    // Saved as decimal with precision 19 and scale 2. @MoneyMin(0) rejects negative amounts on
    // validation. The paid-map query also requires this field to be non-null.
    @jakarta.persistence.Column(name = "PaymentRate", columnDefinition = "decimal", precision = 19, scale = 2)
    @MoneyMin(0)
    private Money paymentRate;

    // Whole percentage checked to lie between 0 and 100 inclusive. Bean Validation treats null as
    // valid for @Min and @Max, so the value may be unset.
    @Min(0)
    @Max(100)
    @jakarta.persistence.Column(name = "PaymentRateVatPercentage")
    private Integer paymentRateVatPercentage;

    // A many-to-one with no fetch type given, so JPA loads it eagerly by default. JPQL paths use
    // the field name category (lm.category.id), although the accessors are named
    // getMembershipCategory and setMembershipCategory.
    @jakarta.persistence.ManyToOne
    @jakarta.persistence.JoinColumn(name = "MembershipCategoryId", referencedColumnName = "Id")
    private MembershipCategoryEntity category;

    // A plain id column, not a relation to the loaner entity. The anonymization updates set it to
    // NULL, after which the report query's inner join on Loaner no longer returns that membership.
    @jakarta.persistence.Column(name = "LoanerId")
    private Long loanerId;

    // Initialized at construction, so getAuditTrail returns a non-null value on a new entity. The
    // bulk anonymize updates write auditTrail.modifiedBy directly.
    @jakarta.persistence.Embedded
    private AuditTrail auditTrail = new AuditTrail();

    public AgencyId getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    // Required by AuditTrail.HasAuditTrail and gives access to the embedded trail.
    @Override
    public AuditTrail getAuditTrail() {
        return auditTrail;
    }

    public void setAuditTrail(AuditTrail auditTrail) {
        this.auditTrail = auditTrail;
    }

    public MembershipStatus getStatus() {
        return status;
    }

    public void setStatus(MembershipStatus status) {
        this.status = status;
    }

    public LocalDate getStartDate() {
        return startDate;
    }

    public void setStartDate(LocalDate startDate) {
        this.startDate = startDate;
    }

    public LocalDate getEndDate() {
        return endDate;
    }

    public void setEndDate(LocalDate endDate) {
        this.endDate = endDate;
    }

    public LocalDate getPaymentDate() {
        return paymentDate;
    }

    public void setPaymentDate(LocalDate paymentDate) {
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

    // Sets the field named category. Queries refer to that field name, not to this method's name.
    public void setMembershipCategory(MembershipCategoryEntity membershipCategory) {
        this.category = membershipCategory;
    }

    public Long getLoanerId() {
        return loanerId;
    }

    public void setLoanerId(Long loanerId) {
        this.loanerId = loanerId;
    }

    // Lets callers pick a query by enum constant instead of a raw string. Each constant carries
    // the matching name from Names.
    public enum NamedQuery implements AbstractEntity.NamedQuery {
        GET_LOANER_MEMBERSHIP_IDS_BY_AGENCY(LoanerMembershipEntity.Names.GET_LOANER_MEMBERSHIP_IDS_BY_AGENCY),
        /**
         * Counts the loaner's memberships in the agency that have the given status. When
         * currentLoanerMembershipId is null nothing is excluded; otherwise that row is skipped, so
         * the count is 0 when it is the only match.
         */
        GET_OTHER_MEMBERSHIP_WITH_STATUS_FOR_LOANER_WITH_ID(LoanerMembershipEntity.Names.GET_OTHER_MEMBERSHIP_WITH_STATUS_FOR_LOANER_WITH_ID),
        GET_LOANER_MEMBERSHIPS_BY_STATUS_LIST(LoanerMembershipEntity.Names.GET_LOANER_MEMBERSHIPS_BY_STATUS_LIST),
        /**
         * Yields (category id, count) pairs grouped by category. With paidOnly false every row in
         * the status list counts; with true only rows with a payment date count. A category with
         * no matches yields no pair at all rather than a zero.
         */
        COUNT_LOANER_MEMBERSHIPS_WITH_CATEGORY_IDS_AND_STATUS_IN_STATUS_LIST(LoanerMembershipEntity.Names.COUNT_LOANER_MEMBERSHIPS_WITH_CATEGORY_IDS_AND_STATUS_IN_STATUS_LIST),
        /**
         * Yields (loanerId, membership) pairs ordered by loanerId, so a loaner's rows come
         * together. Only rows with both dates set are included, and loaners without a match are
         * absent.
         */
        GET_LOANER_TO_MEMBERSHIPS_MAP_BY_STATUS_AND_LOANER_IDS_AND_NOT_NULL_DATES(LoanerMembershipEntity.Names.GET_LOANER_TO_MEMBERSHIPS_MAP_BY_STATUS_AND_LOANER_IDS_AND_NOT_NULL_DATES),
        /**
         * Same as the previous query, but a row must also have both a payment date and a payment
         * rate.
         */
        GET_LOANER_TO_PAID_MEMBERSHIPS_MAP_BY_STATUS_AND_LOANER_IDS(LoanerMembershipEntity.Names.GET_LOANER_TO_PAID_MEMBERSHIPS_MAP_BY_STATUS_AND_LOANER_IDS),
        /**
         * Counts CURRENT rows with a payment date for one loaner across all agencies, because
         * there is no agency filter.
         */
        COUNT_LOANER_MEMBERSHIPS_WITH_STATUS_CURRENT_AND_PAID(LoanerMembershipEntity.Names.COUNT_LOANER_MEMBERSHIPS_WITH_STATUS_CURRENT_AND_PAID),
        /**
         * Returns an agency's CURRENT paid memberships whose end date is strictly before
         * currentDate. A row ending on currentDate itself is not returned.
         */
        GET_LOANER_MEMBERSHIP_WITH_STATUS_CURRENT_AND_PAID_BY_AGENCY(LoanerMembershipEntity.Names.GET_LOANER_MEMBERSHIP_WITH_STATUS_CURRENT_AND_PAID_BY_AGENCY),
        /**
         * A bulk update that clears loanerId and sets modifiedBy, for rows last modified before
         * the threshold with a status in the list. It leaves modifiedTime unchanged. Bulk JPQL
         * updates bypass entity listeners and do not refresh entities already loaded in the
         * persistence context.
         */
        ANONYMIZE_LOANER_MEMBERSHIPS(LoanerMembershipEntity.Names.ANONYMIZE_LOANER_MEMBERSHIPS),
        /**
         * Clears loanerId and sets the given status and modifiedBy for the listed loaners in every
         * agency, with no threshold or agency condition.
         */
        ANONYMIZE_LOANER_MEMBERSHIPS_FOR_LOANERS(LoanerMembershipEntity.Names.ANONYMIZE_LOANER_MEMBERSHIPS_FOR_LOANERS),
        /**
         * Native query. The LEFT JOIN yields one row per earlier EXPIRED membership of the same
         * loaner in the same agency, or one row with null previous columns if there is none. A
         * membership with two earlier expired ones therefore appears twice. The start date range
         * includes both ends.
         */
        GET_LOANER_MEMBERSHIP_TO_PREVIOUS_DIRECT_DEBIT_MAP(LoanerMembershipEntity.Names.GET_LOANER_MEMBERSHIP_TO_PREVIOUS_DIRECT_DEBIT_MAP),
        /**
         * Native query using SQL Server's TOP 1. Each subquery takes one identifier of its type
         * with no ORDER BY, so which one is returned is unspecified when a loaner has several.
         * Missing bank data gives null bank columns.
         */
        GET_MEMBERSHIP_REPORT_INFO_BY_IDS(LoanerMembershipEntity.Names.GET_MEMBERSHIP_REPORT_INFO_BY_IDS);

        /**
         * The string given to the JPA named query lookup.
         */
        private final String queryName;

        NamedQuery(String queryName) {
            this.queryName = queryName;
        }

        public String getQueryName() {
            return queryName;
        }
    }

    // Compile-time constants, because annotation attributes accept only constant expressions. They
    // are package-private, so outside code reaches them only through the NamedQuery enum.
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

        /**
         * Private so the constants holder is never instantiated.
         */
        private Names() {
        }
    }
}
