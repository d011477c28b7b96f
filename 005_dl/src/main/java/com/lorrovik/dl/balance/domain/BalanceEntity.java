/*
 * Abstract JPA entity for a balance owed by a loaner. Every subclass shares one Balance table and
 * is told apart by the BalanceType discriminator column. Each balance keeps a ledger of
 * transactions, and it derives the stored remaining and paid amounts from that ledger whenever a
 * transaction is added or the state changes. Subclasses supply the type, subtype, principal amount
 * and VAT. The class also registers the JPQL queries, native SQL queries and result mappings that
 * data-access code looks up through the string constants declared below.
 */
package com.lorrovik.dl.balance.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.balance.BalanceIdAndLoanerId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.domain.vat.Vat;
import com.lorrovik.dl.util.CiceroDateTime;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Column;
import jakarta.persistence.ColumnResult;
import jakarta.persistence.ConstructorResult;
import jakarta.persistence.DiscriminatorColumn;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.FetchType;
import jakarta.persistence.Inheritance;
import jakarta.persistence.InheritanceType;
import jakarta.persistence.NamedNativeQueries;
import jakarta.persistence.NamedNativeQuery;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OrderBy;
import jakarta.persistence.QueryHint;
import jakarta.persistence.SqlResultSetMapping;
import jakarta.persistence.SqlResultSetMappings;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;
import jakarta.persistence.UniqueConstraint;
import jakarta.validation.constraints.Digits;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

/**
 * Abstract base entity for balances. Some query behavior is defined in this
 * class using DiscriminatorValue of subclass, which should be omitted when
 * possible.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, property = "@class")
@NamedQueries({
  // In these JPQL queries, "active" means state CREATED or SENT_TO_COLLECTION. "Outstanding" adds
  // two conditions: the remaining amount must exceed :moneyZero, and a compensation balance must
  // be verified, while a fee balance needs no verification. TYPE(b) picks subclasses out of the
  // single table. The anonymize update raises version and the audit fields itself, because a bulk
  // JPQL update skips the persistence context and optimistic locking. The export query wraps each
  // cost in COALESCE, so a material cost of 100 with a null handling cost gives 100, not null. The
  // search query uses DISTINCT because the fetch join returns one row per material loan.
  @NamedQuery(
    name  = BalanceEntity.FETCH_BALANCES_BY_LOANER,
    query = "SELECT b"
      + " FROM BalanceEntity b"
      + " WHERE b.loanerId = :loanerId"
      + " AND b.deleted = false"
    ),
  @NamedQuery(
    name  = BalanceEntity.ANONYMIZE_BALANCE_FOR_LOANERS,
    query = "UPDATE BalanceEntity b "
      + "SET b.loanerId = null, "
      + "       b.financialResponsibleId = null, "
      + "       b.version = b.version + 1, "
      + "       b.auditTrail.modifiedTime = :modifiedTime, "
      + "       b.auditTrail.modifiedBy = :modifiedBy "
      + "WHERE b.loanerId IN ( :loanerIds ) "
      + "AND b.deleted = false"
    ),
  @NamedQuery(
    name  = BalanceEntity.FETCH_BALANCE_BY_ID,
    query = "SELECT b"
      + " FROM BalanceEntity b"
      + " WHERE b.id = :balanceId"
      + " AND b.deleted = false"
    ),
  @NamedQuery(
    name  = BalanceEntity.FETCH_BALANCES_BY_IDS,
    query = "SELECT b"
      + " FROM BalanceEntity b"
      + " WHERE b.id in (:balanceIds)"
      + " AND b.deleted = false"
    ),
  @NamedQuery(
    name  = BalanceEntity.FETCH_BALANCES_BY_BILLNUMBER,
    query = "SELECT b"
      + " FROM BalanceEntity b"
      + " WHERE b.billNumber IN (:balanceBillNumbers)"
      + " AND b.agencyId = :agencyId"
      + " AND b.deleted = false"
    ),
  @NamedQuery(
    name  = BalanceEntity.FETCH_NUMBER_OF_UNPAID_COMPENSATIONS_FOR_MATERIAL_ID,
    query = "SELECT COUNT(b)"
      + " FROM BalanceEntity b"
      + " INNER JOIN b.balanceMaterialLoans l"
      + " WHERE TYPE(b) = BalanceCompensationEntity"
      + " AND l.materialId = :materialId"
      + " AND b.deleted = false"
      + " AND l.deleted = false"
      + " AND b.state IN"
      + " ("
      + "com.lorrovik.dl.balance.domain.BalanceState.CREATED,"
      + "com.lorrovik.dl.balance.domain.BalanceState.SENT_TO_COLLECTION"
      + ")"
    ),
  @NamedQuery(
    name  = BalanceEntity.FIND_ALL_OUTSTANDING_BALANCES_BY_LOANER_IDS,
    query = "SELECT b"
      + " FROM BalanceEntity b"
      + " WHERE b.loanerId IN (:loanerIds)"
      + " AND b.deleted = false"
      + " AND b.state in ( "
      + " com.lorrovik.dl.balance.domain.BalanceState.CREATED, "
      + " com.lorrovik.dl.balance.domain.BalanceState.SENT_TO_COLLECTION)"
      + " AND b.remainingAmountVatIncl > :moneyZero"
      + " AND ( "
      + " ( "
      + "   TYPE(b) = com.lorrovik.dl.balance.domain.BalanceFeeEntity "
      + "  ) "
      + "  OR "
      + " ( "
      + "   TYPE(b) = com.lorrovik.dl.balance.domain.BalanceCompensationEntity"
      + "  "
      + "   AND b.verified = true "
      + "  ))"
  ),
  @NamedQuery(
    name  = BalanceEntity.FETCH_BALANCE_ENTITY_FOR_AGENCY,
    query = "SELECT b"
      + " FROM BalanceEntity b"
      + " WHERE b.agencyId = :agencyId"
    ),
  @NamedQuery(
    name  = BalanceEntity.IS_BALANCE_SENT_TO_COLLECTION,
    query = "SELECT COUNT(b)"
      + " FROM BalanceEntity b "
      + "WHERE b.id = :balanceId "
      + "AND b.state ="
      + "com.lorrovik.dl.balance.domain.BalanceState.SENT_TO_COLLECTION"
      + ""
    ),
  @NamedQuery(
    name  = BalanceEntity.FETCH_BALANCE_IDS_FOR_NON_ACTIVE_BALANCES_BY_BALANCE_IDS,
    query = "SELECT b.id"
      + " FROM BalanceEntity b "
      + "WHERE b.id IN (:balanceIds) "
      + "AND b.state NOT IN"
      + " (com.lorrovik.dl.balance.domain.BalanceState.CREATED,"
      + " com.lorrovik.dl.balance.domain.BalanceState.SENT_TO_COLLECTION"
      + ")"
    ),
  @NamedQuery(
    name  = BalanceEntity.FIND_BALANCE_IDS_TO_BE_DELETED,
    query = "SELECT b.id "
      + "FROM BalanceEntity b "
      + "WHERE b.agencyId = :agencyId "
      + "AND b.lastStateChangeTime < :balanceOlderThanDate "
      + "AND b.state NOT IN"
      + " (com.lorrovik.dl.balance.domain.BalanceState.CREATED,"
      + " com.lorrovik.dl.balance.domain.BalanceState.SENT_TO_COLLECTION) "
      + ""
    ),
  @NamedQuery(
    name  = BalanceEntity.FIND_BALANCE_IDS_TO_BE_DELETED_FOR_BALANCES_NOT_SENT_TO_SP,
    query = "SELECT b.id FROM BalanceEntity b "
      + "WHERE b.agencyId = :agencyId "
      + "AND b.lastStateChangeTime < :balanceOlderThanDate "
      + "AND b.state NOT IN (com.lorrovik.dl.balance.domain.BalanceState.CREATED, "
      + "com.lorrovik.dl.balance.domain.BalanceState.SENT_TO_COLLECTION) "
      + "AND NOT EXISTS "
      + "(SELECT bt.id FROM BalanceTransactionEntity bt WHERE bt.balance = b AND bt.synchronizedWithDebtorSystem = true)"
    ),
  @NamedQuery(
    name  = BalanceEntity.FIND_UNSENT_TRANSACTIONS,
    query = "SELECT DISTINCT bt1 "
      + "FROM BalanceEntity b "
      + "JOIN b.transactions bt1 "
      + "JOIN b.transactions bt2 "
      + "WHERE b.agencyId = :agencyId "
      + "AND bt1.synchronizedWithDebtorSystem = false "
      + "AND bt2.synchronizedWithDebtorSystem = true "
      + "AND bt1.transactionType IN (com.lorrovik.dl.balance.domain.BalanceTransactionType.CANCELLATION, "
      + "com.lorrovik.dl.balance.domain.BalanceTransactionType.REDUCTION, "
      + "com.lorrovik.dl.balance.domain.BalanceTransactionType.REIMBURSEMENT, "
      + "com.lorrovik.dl.balance.domain.BalanceTransactionType.WRITE_OFF ) "
    ),
  @NamedQuery(
    name  = BalanceEntity.FETCH_ALL_ACTIVE_BALANCES_BY_LOANER_IDS,
    query = "SELECT b"
      + " FROM BalanceEntity b"
      + " WHERE b.loanerId IN (:loanerIds)"
      + " AND b.deleted = false"
      + " AND b.state IN ("
      + "com.lorrovik.dl.balance.domain.BalanceState.CREATED,"
      + "com.lorrovik.dl.balance.domain.BalanceState.SENT_TO_COLLECTION"
      + ")"
    ),
  @NamedQuery(
    name  = BalanceEntity.FETCH_ALL_LOANER_IDS_WITH_ACTIVE_BALANCES,
    query = "SELECT DISTINCT b.loanerId"
      + " FROM BalanceEntity b "
      + "WHERE b.agencyId = :agencyId "
      + "AND b.deleted = false "
      + "AND b.state IN ("
      + "com.lorrovik.dl.balance.domain.BalanceState.CREATED,"
      + "com.lorrovik.dl.balance.domain.BalanceState.SENT_TO_COLLECTION"
      + ")"
    ),
  @NamedQuery(
    name  = BalanceEntity.FIND_GUARDIAN_IDS_WITH_OUTSTANDING_BALANCES,
    query = "SELECT DISTINCT b.financialResponsibleId"
      + " FROM BalanceEntity b"
      + " WHERE b.financialResponsibleId IN (:guardianIds)"
      + " AND b.deleted = false"
      + " AND b.state in ( "
      + " com.lorrovik.dl.balance.domain.BalanceState.CREATED, "
      + " com.lorrovik.dl.balance.domain.BalanceState.SENT_TO_COLLECTION)"
      + " AND b.remainingAmountVatIncl > :moneyZero"
      + " AND ( "
      + " ( "
      + "   TYPE(b) = com.lorrovik.dl.balance.domain.BalanceFeeEntity "
      + "  ) "
      + "  OR "
      + " ( "
      + "   TYPE(b) = com.lorrovik.dl.balance.domain.BalanceCompensationEntity"
      + "  "
      + "   AND b.verified = true "
      + "  ))"

  ),
  @NamedQuery(
    name  = BalanceEntity.FETCH_ALL_BALANCES_BY_LOANER_IDS,
    query = "SELECT b"
      + " FROM BalanceEntity b"
      + " WHERE b.loanerId IN (:loanerIds)"
      + " AND b.deleted = false"
    ),
  @NamedQuery(
    name  = BalanceEntity.FETCH_BALANCE_MATERIALS_BY_MATERIALLOANIDS,
    query = "SELECT NEW "
      + "com.lorrovik.dl.balance.domain.BalanceMaterial(bm.materialLoanId, b.state, type(b), b.lastStateChangeTime) "
      + "FROM BalanceEntity b JOIN b.balanceMaterialLoans bm "
      + "WHERE bm.materialLoanId IN :materialLoanIds AND "
      + "b.deleted = false AND "
      + "bm.deleted = false"
    ),
  @NamedQuery(
    name  = BalanceEntity.FETCH_EXISTING_MIGRATED_BILLNUMBERS_BY_MIGRATED_BILLNUMBERS,
    query = "SELECT b.migratedBillNumber "
      + "FROM BalanceEntity b "
      + "WHERE b.migratedBillNumber IN (:balanceMigratedBillNumbers) "
      + "AND b.agencyId = :agencyId AND b.deleted = false"
    ),
  @NamedQuery(
    name  = BalanceEntity.FETCH_BALANCES_FOR_EXPORT,
    query = "SELECT NEW com.lorrovik.dl.balance.domain.BalanceExportDTO("
      + "b.billNumber, b.loanerId"
      + ", CASE TYPE(b)"
      + "     WHEN com.lorrovik.dl.balance.domain.BalanceFeeEntity THEN 'FEE'"
      + "     ELSE 'COMPENSATION' END"
      + ", b.balanceDate, b.dueDate, b.returnDate, b.paidAmountVatIncl"
      + ",    CASE TYPE(b)"
      + "        WHEN com.lorrovik.dl.balance.domain.BalanceFeeEntity THEN cast(b.feeVatIncl as BigDecimal)"
      + "        ELSE (COALESCE(cast(b.materialCostVatIncl as BigDecimal), 0) "
      + "+ COALESCE(cast(b.handlingCostVatIncl as BigDecimal), 0)) END"
      + ", b.state, b.id"
      + ", CASE TYPE(b)"
      + "     WHEN com.lorrovik.dl.balance.domain.BalanceFeeEntity THEN b.feeType"
      + "     ELSE NULL END"
      + ", b.notes"
      + ", CASE TYPE(b)"
      + "     WHEN com.lorrovik.dl.balance.domain.BalanceFeeEntity THEN b.vat"
      + "     ELSE NULL END"
      + " ) FROM BalanceEntity b WHERE b.agencyId = :agencyId AND b.deleted = false"
    ),
  @NamedQuery(
    name  = BalanceEntity.FIND_LOANER_IDS_FOR_MATERIAL_ID,
    query = "SELECT DISTINCT b.loanerId\n"
      + "FROM BalanceEntity b\n"
      + "INNER JOIN b.balanceMaterialLoans l\n"
      + "WHERE b.loanerId IS NOT NULL\n"
      + "AND l.materialId = :materialId"
    ),
  @NamedQuery(
    name  = BalanceEntity.FIND_BALANCE_SUM_BY_LOANER_IDS,
    query = "SELECT NEW com.lorrovik.dl.balance.BalanceSum(b.loanerId,"
      + " CASE "
      + "   WHEN (TYPE(b) = com.lorrovik.dl.balance.domain.BalanceFeeEntity) "
      + "       THEN (b.remainingAmountVatIncl) "
      + "   WHEN (TYPE(b) = com.lorrovik.dl.balance.domain.BalanceCompensationEntity AND b.verified = true) "
      + "       THEN (b.remainingAmountVatIncl) "
      + "   ELSE 0 END) "
      + "FROM BalanceEntity b "
      + "WHERE b.loanerId IN (:loanerIds) "
      + "AND b.deleted = false "
      + "AND b.state IN (com.lorrovik.dl.balance.domain.BalanceState.CREATED,"
      + "com.lorrovik.dl.balance.domain.BalanceState.SENT_TO_COLLECTION)"
    ),
  @NamedQuery(
    name  = BalanceEntity.FETCH_BY_IDS_FOR_SEARCH,
    query = "SELECT DISTINCT b\n"
      + "FROM BalanceEntity b\n"
      + "LEFT JOIN FETCH b.balanceMaterialLoans\n"
      + "WHERE b.id IN ( :balanceIds )",
    hints = {
      @QueryHint(
        name = "org.hibernate.readOnly",
        value = "true"
      )
    }
    )
})
@NamedNativeQueries({
  // These native queries use T-SQL (TOP (1), dbo) against physical column names, not entity
  // fields. The candidate query unions three branches. The first takes balances already
  // synchronized that have an unsynchronized transaction flagged ShouldSendToSP. The second and
  // third take unpaid CREATED compensations (verified, material cost above zero) and unpaid
  // CREATED fees created since :sendFromDate, not exempted and never synchronized. UNION removes
  // duplicate ids. The write-off query takes CREATED balances older than :threshold that were
  // never synchronized and whose latest payment is before :threshold or that have no payment. Both
  // sum queries COALESCE to 0 so no matching rows yields zero.
  @NamedNativeQuery(
    name = BalanceEntity.FIND_CANDIDATES_TO_SEND_TO_DEBTOR_SYSTEM,
    query = "SELECT b.Id"
      + " FROM Balance b"
      + " WHERE b.AgencyISIL = :agencyId"
      + " AND EXISTS ("
      + "SELECT NULL"
      + " FROM BalanceTransaction bt"
      + " WHERE bt.BalanceId = b.Id AND bt.SynchronizedWithDebtorSystem = 0"
      + " AND bt.ShouldSendToSP = 1) "
      + "AND EXISTS ("
      + "SELECT NULL"
      + " FROM BalanceTransaction bt"
      + " WHERE bt.BalanceId = b.Id"
      + " AND bt.SynchronizedWithDebtorSystem = 1)"
      + " UNION "
      + " SELECT b.Id"
      + " FROM Balance b"
      + " WHERE b.AgencyISIL = :agencyId AND b.State = 'CREATED'"
      + " AND b.BalanceType = 'COMPENSATION'"
      + " AND b.PaidAmountVatIncl = 0"
      + " AND b.MaterialCostVatIncl > 0"
      + " AND b.CompensationVerified = 1"
      + " AND b.CreatedTime >= :sendFromDate"
      + " AND b.ExemptedFromDebtorSync = 0"
      + " AND NOT EXISTS"
      + " (SELECT NULL"
      + " FROM BalanceTransaction bt"
      + " WHERE bt.BalanceId = b.Id AND bt.SynchronizedWithDebtorSystem = 1)"
      + " UNION"
      + " SELECT b.Id"
      + " FROM Balance b"
      + " WHERE b.AgencyISIL = :agencyId AND b.State = 'CREATED'"
      + " AND b.BalanceType = 'FEE'"
      + " AND b.PaidAmountVatIncl = 0"
      + " AND b.CreatedTime >= :sendFromDate"
      + " AND b.ExemptedFromDebtorSync = 0"
      + " AND NOT EXISTS"
      + " (SELECT NULL"
      + " FROM BalanceTransaction bt"
      + " WHERE bt.BalanceId = b.Id AND bt.SynchronizedWithDebtorSystem = 1)",
    resultSetMapping = BalanceEntity.LONG_ID_MAPPING_NAME,
    resultClass = Long.class
  ),
  @NamedNativeQuery(
    name = BalanceEntity.FETCH_LONG_OVERDUE_BALANCES,
    query = "SELECT * FROM Balance b"
      + " WHERE b.AgencyISIL = :agencyId AND b.State = 'CREATED' "
      + "AND b.DueDate <= :thresholdDate "
      + "AND ( "
      + " (b.BalanceType = 'FEE' AND b.FeeVatIncl > 0)"
      + "   OR "
      + "  (b.BalanceType = 'COMPENSATION'"
      + " AND b.MaterialCostVatIncl > 0 AND b.CompensationVerified = 1)"
      + " )"
      + " AND b.Deleted = 0"
      + " ORDER BY b.LoanerId",
    resultClass = BalanceEntity.class
  ),
  @NamedNativeQuery(
    name = BalanceEntity.FIND_LOANER_IDS_HAVING_BALANCE_SUM_GREATER_THAN,
    query = "SELECT b.LoanerId"
      + " FROM Balance b"
      + " WHERE b.AgencyISIL = :agencyId AND "
      + "((b.BalanceType = 'Compensation' "
      + "AND 'COMPENSATION' in (:balanceTypes)"
      + " AND b.CompensationVerified = 1) "
      + "OR (b.BalanceType = 'Fee' "
      + "AND b.FeeType in (:balanceTypes)))"
      + " AND b.Deleted = 0"
      + " AND b.State IN ('CREATED', 'SENT_TO_COLLECTION')"
      + " GROUP BY b.LoanerId"
      + " HAVING COALESCE(SUM(b.RemainingAmountVatIncl), 0) > "
      + ":thresholdAmount",
    resultClass = Long.class,
    resultSetMapping = BalanceEntity.LOANER_ID_TO_LONG_MAPPER
  ),
  @NamedNativeQuery(
    name = BalanceEntity.FIND_BALANCE_SUM_BY_LOANER_ID_AND_BALANCE_SUBTYPES,
    query = "SELECT COALESCE(SUM(b.RemainingAmountVatIncl), 0) as value"
      + " FROM Balance b"
      + " WHERE b.AgencyISIL = :agencyId AND b.LoanerId = :loanerId AND "
      + "((b.BalanceType = 'Compensation' "
      + "AND 'COMPENSATION' in (:balanceTypes)"
      + " AND b.CompensationVerified = 1) "
      + "OR (b.BalanceType = 'Fee' "
      + "AND b.FeeType in (:balanceTypes)))"
      + " AND b.State IN ('CREATED', 'SENT_TO_COLLECTION')"
      + " AND b.Deleted = 0",
    resultClass = Double.class,
    resultSetMapping = BalanceEntity.SUM_TO_DOUBLE_MAPPER
  ),
  @NamedNativeQuery(
    name = BalanceEntity.FIND_BALANCES_FOR_AUTOMATIC_WRITE_OFF,
    query = "SELECT b.Id, b.LoanerId "
      + "FROM   Balance b "
      + "WHERE  b.AgencyISIL = :agencyId "
      + "       AND b.State = 'CREATED' "
      + "       AND b.Deleted = 0 "
      + "       AND b.CreatedTime < :threshold "
      + "       AND NOT EXISTS (SELECT bt.Id FROM dbo.BalanceTransaction bt WHERE bt.BalanceId = b.Id AND "
      + "bt.SynchronizedWithDebtorSystem = 1) "
      + "       AND ( (SELECT TOP (1) bt.CreatedTime "
      + "              FROM   BalanceTransaction bt "
      + "              WHERE  bt.BalanceId = b.Id "
      + "                     AND bt.TransactionType = 'PAYMENT' "
      + "              ORDER  BY bt.CreatedTime DESC) < :threshold "
      + "              OR NOT EXISTS(SELECT NULL "
      + "                            FROM   BalanceTransaction bt "
      + "                            WHERE  bt.BalanceId = b.Id "
      + "                                   AND bt.TransactionType = 'PAYMENT') ) ",
    resultSetMapping = BalanceEntity.BALANCE_ID_AND_LOANER_ID_MAPPING_NAME,
    resultClass = BalanceIdAndLoanerId.class
  )
})
@SqlResultSetMappings({
  // Each mapping builds a Long, Double or BalanceIdAndLoanerId from scalar columns through a
  // constructor result. The column names "Id", "LoanerId" and "value" must match the aliases in
  // the native SQL above, or mapping fails at runtime. Two mappings read the same LoanerId column
  // into a Long under different names.
  @SqlResultSetMapping(
    name = BalanceEntity.LONG_ID_MAPPING_NAME,
    classes = {
      @ConstructorResult(
        targetClass = Long.class,
        columns = {
          @ColumnResult(name = "Id", type = Long.class)
        })
    }),
  @SqlResultSetMapping(
    name = BalanceEntity.LONG_LOANER_ID_MAPPING_NAME,
    classes = {
      @ConstructorResult(
        targetClass = Long.class,
        columns = {
          @ColumnResult(name = "LoanerId", type = Long.class)
        })
    }),
  @SqlResultSetMapping(
    name = BalanceEntity.LOANER_ID_TO_LONG_MAPPER,
    classes = {
      @ConstructorResult(
        targetClass = Long.class,
        columns = {
          @ColumnResult(name = "LoanerId", type = Long.class)}
      )
    }),
  @SqlResultSetMapping(
    name = BalanceEntity.SUM_TO_DOUBLE_MAPPER,
    classes = {
      @ConstructorResult(
        targetClass = Double.class,
        columns = {
          @ColumnResult(name = "value", type = Double.class)}
      )
    }),
  @SqlResultSetMapping(
    name = BalanceEntity.BALANCE_ID_AND_LOANER_ID_MAPPING_NAME,
    classes = {
      @ConstructorResult(
        targetClass = BalanceIdAndLoanerId.class,
        columns = {
          @ColumnResult(name = "Id", type = Long.class),
          @ColumnResult(name = "LoanerId", type = Long.class)
        })
    })
})
@Entity
@Table(
  name = "Balance",
  uniqueConstraints = @UniqueConstraint(
    name = BalanceEntity.CONSTRAINT_NAME,
    columnNames = {BalanceEntity.BILL_NUMBER_COLUMN,
      BalanceEntity.AGENCY_ISIL_COLUMN}
  )
)
@Inheritance(strategy = InheritanceType.SINGLE_TABLE)
@DiscriminatorColumn(name = "BalanceType")
@EntityListeners({AgencyIdVerifier.class, BalanceEntityListener.class})
public abstract class BalanceEntity extends AbstractGenIdtEntity
    implements IsAgencyResource {
  // Named query and result-mapping names share one namespace across the persistence unit. Each
  // value must therefore stay unique among all entities, and the annotations above refer to these
  // constants, not to literal strings.
  public static final String FETCH_BY_IDS_FOR_SEARCH   =
      "BalanceEntity.fetchByIdsForSearch";
  // Result mapping used by the automatic write-off native query to return Id and LoanerId pairs.
  public static final String BALANCE_ID_AND_LOANER_ID_MAPPING_NAME =
      "WriteOffBalanceDAO."
          + "BALANCE_ID_AND_LOANER_ID_MAPPING_NAME";
  public static final String FIND_BALANCES_FOR_AUTOMATIC_WRITE_OFF     =
      "BalanceEntity.findBalancesForAutomaticWriteOff";
  // Names the native query that groups active balances by loaner and keeps loaners whose summed
  // remaining amount exceeds :thresholdAmount.
  public static final String FIND_LOANER_IDS_HAVING_BALANCE_SUM_GREATER_THAN =
      "BalanceEntity.findLoanerIdsHavingUnpaidFeeSumGreaterThan";
  public static final String FIND_BALANCE_SUM_BY_LOANER_ID_AND_BALANCE_SUBTYPES =
      "BalanceEntity.findBalanceSumByLoanerIdAndBalanceSubtypes";
  public static final String LOANER_ID_TO_LONG_MAPPER                 =
      "LoanerBalanceDAO.loanerIdToLongMapper";
  public static final String SUM_TO_DOUBLE_MAPPER                     =
      "LoanerBalanceDAO.sumToDoubleMapper";
  // Mapping that turns the single Id column of the debtor-system candidate query into Long values.
  public static final String LONG_ID_MAPPING_NAME =
      "BalanceServiceImpl.LONG_ID_MAPPING_NAME";
  public static final String FETCH_BALANCES_BY_LOANER =
      "BalanceEntity.fetchBalancesByLoaner";
  public static final String ANONYMIZE_BALANCE_FOR_LOANERS =
      "BalanceEntity.anonymizeBalanceForLoaners";
  public static final String FETCH_BALANCE_BY_ID =
      "BalanceEntity.fetchBalanceById";
  public static final String FETCH_BALANCES_BY_IDS =
      "BalanceEntity.fetchBalancesByIds";
  public static final String FETCH_BALANCES_BY_BILLNUMBER =
      "BalanceEntity.fetchBalancesByBillNumbers";
  public static final String FETCH_NUMBER_OF_UNPAID_COMPENSATIONS_FOR_MATERIAL_ID =
      "BalanceEntity.fetchNumberOfUnpaidCompensationsForMaterialId";
  public static final String FIND_ALL_OUTSTANDING_BALANCES_BY_LOANER_IDS =
      "BalanceEntity.findAllOutstandingBalancesByLoanerIds";
  public static final String FETCH_BALANCE_MATERIALS_BY_MATERIALLOANIDS =
      "BalanceEntity.fetchBalanceMaterialsByMaterialLoanIds";
  public static final String FETCH_ALL_ACTIVE_BALANCES_BY_LOANER_IDS =
      "BalanceEntity.fetchAllActiveBalancesByLoanerIds";
  public static final String FETCH_ALL_LOANER_IDS_WITH_ACTIVE_BALANCES =
      "BalanceEntity.fetchAllLoanerIdsWithActiveBalances";
  public static final String FIND_GUARDIAN_IDS_WITH_OUTSTANDING_BALANCES =
      "BalanceEntity.findGuardianIdsWithOutstandingBalances";
  public static final String FETCH_ALL_BALANCES_BY_LOANER_IDS =
      "BalanceEntity.fetchAllBalancesByLoanerIds";
  public static final String FETCH_EXISTING_MIGRATED_BILLNUMBERS_BY_MIGRATED_BILLNUMBERS =
      "BalanceEntity.fetchExistingMigratedBillnumbersByMigratedBillnumbers";
  public static final String FETCH_BALANCES_FOR_EXPORT =
      "BalanceEntity.fetchBalancesForExport";
  public static final String FETCH_BALANCE_ENTITY_FOR_AGENCY =
      "BalanceEntity.fetchBalanceEntityForAgency";
  public static final String IS_BALANCE_SENT_TO_COLLECTION =
      "BalanceEntity.isBalanceSentToCollection";
  public static final String FETCH_BALANCE_IDS_FOR_NON_ACTIVE_BALANCES_BY_BALANCE_IDS =
      "BalanceEntity.fetchBalanceIdsForNonActiveBalancesByBalanceIds";
  public static final String FIND_BALANCE_IDS_TO_BE_DELETED =
      "BalanceEntity.findBalanceIdsToBeDeleted";
  public static final String FIND_BALANCE_IDS_TO_BE_DELETED_FOR_BALANCES_NOT_SENT_TO_SP =
      "BalanceEntity.findBalanceIdsToBeDeletedForBalancesNotSentToSp";
  // Named query that returns cancellation, reduction, reimbursement and write-off transactions not
  // yet synchronized. It only returns them on balances that already have at least one synchronized
  // transaction, because the query joins the transactions twice.
  public static final String FIND_UNSENT_TRANSACTIONS = "BalanceEntity.findUnsentTransactions";
  public static final String FIND_CANDIDATES_TO_SEND_TO_DEBTOR_SYSTEM = "BalanceEntity.findCandidatesToSendToDebtorSystem";
  public static final String FETCH_LONG_OVERDUE_BALANCES = "BalanceEntity.fetchLongOverdueBalances";
  public static final String LONG_LOANER_ID_MAPPING_NAME = "BalanceSearchDAO.LONG_LOANER_ID_MAPPING_NAME";
  public static final String FIND_LOANER_IDS_FOR_MATERIAL_ID = "BalanceEntity.findLoanerIdsForMaterialId";
  public static final String FIND_BALANCE_SUM_BY_LOANER_IDS = "BalanceEntity.findBalanceSumByLoanerIds";
  // Used by the @Table unique constraint, so a bill number is unique within one agency but may
  // repeat across agencies.
  static final String       CONSTRAINT_NAME      = "UC_BillNumber_AgencyISIL";
  static final String       AGENCY_ISIL_COLUMN   = "AgencyISIL";
  static final String       BILL_NUMBER_COLUMN   = "BillNumber";

  // Required agency scope, returned through getAgencyId for IsAgencyResource. Most queries filter
  // on it through the AgencyISIL column.
  @NotNull
  @Column(name = AGENCY_ISIL_COLUMN)
  private AgencyId          agencyId;

  // Nullable. The anonymize query sets it to null, and the material-id loaner query skips rows
  // where it is null.
  @Column(name = "LoanerId")
  private Long loanerId;

  // Matched against :guardianIds by the guardian query, and cleared to null together with loanerId
  // on anonymization.
  @Column(name = "FinancialResponsibleId")
  private Long financialResponsibleId;

  @NotNull
  @Column(name = "BalanceDate", nullable = false)
  private LocalDate         balanceDate;

  @Column(name = "LoanDate")
  private LocalDate         loanDate;

  @Column(name = "ReturnDate")
  private LocalDate         returnDate;

  @Column(name = "Text")
  @Size(max = 255)
  private String            text;


  @NotNull
  @Column(name = "DueDate", nullable = false)
  private LocalDate         dueDate;

  // Stored by enum name, so renaming a BalanceState constant changes the stored string and the
  // literals 'CREATED' and 'SENT_TO_COLLECTION' in the native SQL.
  @NotNull
  @Column(name = "State",
      nullable = false)
  @Enumerated(EnumType.STRING)
  private BalanceState      state;

  // Set by setState on every real state change. The deletion queries compare it with
  // :balanceOlderThanDate to find old, inactive balances.
  @NotNull
  @Column(name = "LastStateChangeTime",
      nullable = false)
  private LocalDateTime     lastStateChangeTime;

  // Derived value with no setter; calculateRemainingAndPaidAmount recomputes it. It starts at
  // Money.ZERO so a new entity satisfies @NotNull before any transaction exists.
  @Column(name = "PaidAmountVatIncl", columnDefinition = "decimal",
      precision = 19, scale = 2)
  @NotNull
  private Money             paidAmountVatIncl = Money.ZERO;

  // Derived from the ledger and never stored below zero. The outstanding, threshold and sum
  // queries read this column directly, so it must be recalculated before the entity is flushed.
  @Column(name = "RemainingAmountVatIncl",
      columnDefinition = "decimal",
      precision = 19, scale = 2)
  @NotNull
  private Money             remainingAmountVatIncl = Money.ZERO;

  @Column(name = "Notes")
  private String  notes;

  // At most 19 integer digits and unique per agency. Within this class it is set only through
  // forceBillNumber.
  @Digits(integer = 19, fraction = 0)
  @NotNull
  @Column(name = BILL_NUMBER_COLUMN)
  private Long    billNumber;

  // Free-text bill number of up to 255 characters. The existing-migrated-bill-number query looks
  // it up per agency among non-deleted balances.
  @Size(max = 255)
  @Column(name = "MigratedBillNumber")
  private String migratedBillNumber;

  // Owned by the transaction side (mappedBy). Cascade ALL persists new ledger entries with the
  // balance, and orphanRemoval deletes entries removed from the list. The list is sorted by
  // transactionTime only when loaded from the database.
  @OneToMany(mappedBy = "balance",
      cascade = {CascadeType.ALL}, fetch = FetchType.LAZY, orphanRemoval = true)
  @OrderBy("transactionTime")
  private List<BalanceTransactionEntity> transactions;

  // Cascade ALL but no orphanRemoval. Removing an entry from this list therefore does not delete
  // its row, and the row's balance reference belongs to the material-loan side.
  @OneToMany(mappedBy = "balance",
      cascade = {CascadeType.ALL}, fetch = FetchType.LAZY)
  private List<BalanceMaterialLoanEntity> balanceMaterialLoans;

  // Up to 19 digits, nullable, and changed only through its setter.
  @Digits(integer = 19, fraction = 0)
  @Column(name = "BillId")
  private Long billId;

  // Primitive, so it defaults to false and is never null. The candidate query excludes exempt
  // balances from the two first-send branches only.
  @Column(name = "ExemptedFromDebtorSync", nullable = false)
  private boolean exemptedFromDebtorSync;

  // No-argument constructor required by JPA to instantiate the concrete subclasses when loading
  // rows.
  public BalanceEntity() {
  }

  public Long getLoanerId() {
    return loanerId;
  }

  public void setLoanerId(Long loanerId) {
    this.loanerId = loanerId;
  }

  public Long getFinancialResponsibleId() {
    return financialResponsibleId;
  }

  public void setFinancialResponsibleId(Long financialResponsibleId) {
    this.financialResponsibleId = financialResponsibleId;
  }

  public String getText() {
    return text;
  }

  public void setText(String text) {
    this.text = text;
  }

  public LocalDate getBalanceDate() {
    return balanceDate;
  }

  public void setBalanceDate(LocalDate balanceDate) {
    this.balanceDate = balanceDate;
  }

  public LocalDate getLoanDate() {
    return loanDate;
  }

  public void setLoanDate(LocalDate loanDate) {
    this.loanDate = loanDate;
  }

  public LocalDate getReturnDate() {
    return returnDate;
  }

  public void setReturnDate(LocalDate returnDate) {
    this.returnDate = returnDate;
  }

  // Supplied by each subclass. isCompensation compares its result with BalanceType.COMPENSATION.
  public abstract BalanceType getBalanceType();

  // Supplied by each subclass and compared by both shouldBeUsedToCalculateThreshold overloads.
  public abstract BalanceSubtype getBalanceSubtype();

  // Supplied by each subclass. It becomes the CREATION transaction amount and the base from which
  // cancellation and reimbursement amounts are computed.
  public abstract Money getPrincipalAmount();

  // Returns the stored, clamped value, which can differ from getRemainingAmountFromTransactions.
  // It is zero for any state other than CREATED or SENT_TO_COLLECTION, even when the ledger sum is
  // positive.
  public Money getRemainingAmountVatIncl() {
    return remainingAmountVatIncl;
  }

  public BalanceState getState() {
    return state;
  }

  // Identity comparison is enough for enum constants. Setting the same state again leaves the
  // timestamp and amounts untouched, while CREATED to another inactive state zeroes the remaining
  // amount.
  public void setState(BalanceState state) {
    boolean stateChanged = (this.state != state);
    this.state = state;

    if (stateChanged) {
      // The state is assigned first because the recalculation below reads the new state to decide
      // between the ledger sum and zero.
      setLastStateChangeTime(CiceroDateTime.now());
      calculateRemainingAndPaidAmount();
    }
  }

  public LocalDateTime getLastStateChangeTime() {
    return lastStateChangeTime;
  }

  // Public, so callers can overwrite the timestamp that setState just wrote, for example when
  // restoring a known time.
  public void setLastStateChangeTime(LocalDateTime lastStateChangeTime) {
    this.lastStateChangeTime = lastStateChangeTime;
  }

  public LocalDate getDueDate() {
    return dueDate;
  }

  public void setDueDate(LocalDate dueDate) {
    this.dueDate = dueDate;
  }

  public Money getPaidAmountVatIncl() {
    return paidAmountVatIncl;
  }

  public String getNotes() {
    return notes;
  }

  public void setNotes(String notes) {
    this.notes = notes;
  }

  // Takes a primitive long, so it cannot clear the bill number to null.
  public void forceBillNumber(long billNumber) {
    this.billNumber = billNumber;
  }

  public Long getBillNumber() {
    return billNumber;
  }

  public void setAgencyId(AgencyId agencyId) {
    this.agencyId = agencyId;
  }

  @Override
  public AgencyId getAgencyId() {
    return agencyId;
  }

  public String getMigratedBillNumber() {
    return migratedBillNumber;
  }

  public void setMigratedBillNumber(String migratedBillNumber) {
    this.migratedBillNumber = migratedBillNumber;
  }

  // Relies on the subclass's getBalanceType. Any non-compensation type yields false.
  public boolean isCompensation() {
    return (getBalanceType() == BalanceType.COMPENSATION);
  }

  // True once any transaction has been synchronized. It loads the lazy ledger, and an empty ledger
  // gives false.
  public boolean isSentToDebtorSystem() {
    return getBalanceTransactions().stream()
        .anyMatch(BalanceTransactionEntity::isSynchronizedWithDebtorSystem);
  }

  public boolean isNotSentToDebtorSystem() {
    return !isSentToDebtorSystem();
  }

  /**
   * Returns the list of balance transactions.
   *
   * @return list of balance transactions
   */
  @JsonIgnore
  public List<BalanceTransactionEntity> getBalanceTransactions() {
    // The read-only view stops callers from adding entries directly, which would bypass the
    // recalculation in addBalanceTransaction. It is a view, so later additions show through it.
    return Collections.unmodifiableList(getOrCreateBalanceTransactions());
  }

  private List<BalanceTransactionEntity> getOrCreateBalanceTransactions() {
    // Calling size() on an uninitialized lazy collection of a detached entity throws in Hibernate,
    // so this needs an open session for loaded balances.
    if (transactions == null) {
      // Before persisting a new balance, or if a balance was fetched outside of hibernate
      transactions = new ArrayList<>();
    } else {
      // Forces initialization of the lazy collection
      transactions.size();
    }
    return transactions;
  }

  /**
   * Adds a given balance transaction to the list of transactions and sets the balance of the transaction to this
   * balance.
   *
   * @param balanceTransationEntity balance transaction to be added
   */
  public final void addBalanceTransaction(BalanceTransactionEntity balanceTransationEntity) {
    // An explicit time passed by the payment, write-off or reduction helpers is kept. Only a
    // missing time defaults to now.
    if (balanceTransationEntity.getTransactionTime() == null) {
      balanceTransationEntity.setTransactionTime(CiceroDateTime.now());
    }
    // The transaction side owns the foreign key, so without this back-reference the entry would be
    // persisted without its balance link.
    balanceTransationEntity.setBalance(this);
    this.getOrCreateBalanceTransactions().add(balanceTransationEntity);

    // Recalculating after every addition keeps the stored remaining and paid amounts in step with
    // the ledger.
    calculateRemainingAndPaidAmount();
  }

  // A null state counts as active, so a new balance gets its remaining amount before any state is
  // set. Any other inactive state stores zero. Paid is payments minus payment reductions: payments
  // of 30 and 20 plus a reduction of 20 give 30.
  private void calculateRemainingAndPaidAmount() {
    if (state == null || state.in(BalanceState.CREATED, BalanceState.SENT_TO_COLLECTION)) {
      final Money newRemainingAmountVatIncl = getRemainingAmountFromTransactions();
      // The remaining amount should never be negative
      this.remainingAmountVatIncl = newRemainingAmountVatIncl.isLessThan(Money.ZERO) ? Money.ZERO
              : newRemainingAmountVatIncl;
    } else {
      this.remainingAmountVatIncl = Money.ZERO;
    }

    // A reimbursed balance reports nothing paid, whatever payments remain in the ledger.
    if (state != null && state.in(BalanceState.REIMBURSED)) {
      this.paidAmountVatIncl = Money.ZERO;
    } else {
      this.paidAmountVatIncl = getBalanceTransactions().stream()
              .filter(transaction -> transaction.isType(BalanceTransactionType.PAYMENT,
              BalanceTransactionType.PAYMENT_REDUCTION))
              .map(transaction -> {
                if (transaction.isType(BalanceTransactionType.PAYMENT)) {
                  return transaction.getAmountVatIncl();
                }
                return transaction.getAmountVatIncl().negate();
              })
              .reduce(Money.ZERO, Money.plus);
    }
  }

  /**
   * Indicates whether the remaining amount calculated from the balance transactions is greater than zero.
   *
   * @return true, when the remaining amount calculated from the transactions is greater than zero
   */
  public boolean shouldBeReopened() {
    // Uses the unclamped ledger sum and ignores the state, so a closed balance with a stored
    // remaining of zero can still return true.
    return getRemainingAmountFromTransactions().isGreaterThan(Money.ZERO);
  }


  /**
   * Returns the remaining amount calculated by going through the balance transactions.
   *
   * @return remaining amount of the balance
   */
  public Money getRemainingAmountFromTransactions() {
    // Each entry contributes its type-dependent signed amount. The sum starts at Money.ZERO, so an
    // empty ledger yields zero.
    return getBalanceTransactions().stream()
            .map(BalanceTransactionEntity::getAmountVatInclForType)
            .reduce(Money.ZERO, Money.plus);
  }

  /**
   * Returns the latest added transaction.
   *
   * @return latest added transaction
   */
  public BalanceTransactionEntity getLatestBalanceTransaction() {
    // Keeps the last element in list order, which is append order for new entries and
    // transactionTime order after loading. An empty ledger throws.
    return getBalanceTransactions().stream().reduce((first, second) -> second)
            .orElseThrow(
                    () -> new IllegalStateException("Balance has no transactions!")
            );
  }

  // Takes the first CREATION entry in list order and throws if there is none.
  public BalanceTransactionEntity getCreationBalanceTransaction() {
    return getBalanceTransactions().stream()
            .filter(transaction -> transaction.getTransactionType() == BalanceTransactionType.CREATION)
            .findFirst()
            .orElseThrow(
                    () -> new IllegalStateException("Balance does not have a CREATION transaction!")
            );
  }

  // Unlike the transaction getter, this returns the live, mutable list and does not force lazy
  // initialization.
  public List<BalanceMaterialLoanEntity> getBalanceMaterialLoans() {
    if (balanceMaterialLoans == null) {
      // Before persisting a new balance
      this.balanceMaterialLoans = new ArrayList<>();
    }
    return this.balanceMaterialLoans;
  }

  /**
   * Adds a new BalanceMaterialLoanEntity to this balance.
   *
   * @param balanceMaterialLoanEntity balance material loan entity to be added to this balance
   */
  public void addBalanceMaterialLoan(BalanceMaterialLoanEntity balanceMaterialLoanEntity) {
    // Sets the owning side so the link is written when the cascade persists the entry.
    balanceMaterialLoanEntity.setBalance(this);
    this.getBalanceMaterialLoans().add(balanceMaterialLoanEntity);
  }

  /**
   * Clears the balance material loans for a balance.
   */
  public void clearBalanceMaterialLoans() {
    // Empties the in-memory list only; see the mapping note on balanceMaterialLoans.
    this.getBalanceMaterialLoans().clear();
  }

  public Long getBillId() {
    return billId;
  }

  public void setBillId(Long billId) {
    this.billId = billId;
  }

  public boolean isExemptedFromDebtorSync() {
    return exemptedFromDebtorSync;
  }

  public void setExemptedFromDebtorSync(boolean exemptedFromDebtorSync) {
    this.exemptedFromDebtorSync = exemptedFromDebtorSync;
  }

  // Lets a subclass re-sync the ledger after its principal changes, for example principal 80 to
  // 100. An existing CREATION entry is updated in place and needs an explicit recalculation,
  // because nothing is added. Otherwise a new entry goes through addBalanceTransaction, which
  // recalculates.
  protected void addOrUpdateAmountOnCreationTransaction() {
    final BalanceTransactionEntity existingCreationTransaction = getBalanceTransactions().stream()
            .filter(transaction -> transaction.isType(BalanceTransactionType.CREATION))
            .findFirst()
            .orElse(null);
    if (existingCreationTransaction != null) {
      existingCreationTransaction.setAmountVatIncl(getPrincipalAmount());
      calculateRemainingAndPaidAmount();
    } else {
      final BalanceTransactionEntity transaction = new BalanceTransactionEntity();
      transaction.setTransactionType(BalanceTransactionType.CREATION);
      transaction.setAmountVatIncl(getPrincipalAmount());
      addBalanceTransaction(transaction);
    }
  }

  /**
   * Gets the total amount of the written-off amount.
   *
   * @return the sum of the written-off amount
   */
  public Money getWrittenOffAmount() {
    // Write-offs minus write-off reductions: writing off 40 and then reversing it gives 0.
    return getBalanceTransactions().stream()
            .filter(transaction -> transaction.isType(BalanceTransactionType.WRITE_OFF,
                    BalanceTransactionType.WRITE_OFF_REDUCTION))
            .map(transaction -> {
              if (transaction.isType(BalanceTransactionType.WRITE_OFF)) {
                return transaction.getAmountVatIncl();
              }
              return transaction.getAmountVatIncl().negate();
            })
            .reduce(Money.ZERO, Money.plus);
  }

  /**
   * Adds a reduction transaction to the balance. Thus, the remaining amount gets decreased.
   *
   * @param amount reduced amount
   * @return Reduction transaction
   */
  public BalanceTransactionEntity addReductionTransaction(Money amount) {
    // Delegates with a null reason, which is stored as null.
    return addReductionTransaction(amount, null);
  }

  /**
   * Adds a reduction transaction to the balance. Thus, the remaining amount gets decreased.
   *
   * @param amount reduced amount
   * @param reason reduction reason
   * @return Reduction transaction
   */
  public BalanceTransactionEntity addReductionTransaction(Money amount, String reason) {
    // The reason is trimmed, and a blank reason is stored as null.
    final BalanceTransactionEntity transaction = new BalanceTransactionEntity();
    transaction.setTransactionType(BalanceTransactionType.REDUCTION);
    transaction.setAmountVatIncl(amount);
    transaction.setReason(getTrimmedReason(reason));
    addBalanceTransaction(transaction);
    return transaction;
  }

  /**
   * Adds a payment transaction.
   *
   * @param amount       the amount paid
   * @param externalId   the identifier of the transaction in an external system
   * @param transactionTime Optional transaction time (if known at creation-time, otherwise defaults to now)
   * @return the payment transaction
   */
  public BalanceTransactionEntity addPaymentTransaction(Money amount, String externalId,
                                                        LocalDateTime transactionTime) {
    // A null transactionTime lets addBalanceTransaction stamp the current time.
    final BalanceTransactionEntity transaction = new BalanceTransactionEntity();
    transaction.setTransactionType(BalanceTransactionType.PAYMENT);
    transaction.setAmountVatIncl(amount);
    transaction.setExternalId(externalId);
    transaction.setTransactionTime(transactionTime);
    addBalanceTransaction(transaction);
    return transaction;
  }

  // Payment with an external id and the current time.
  public BalanceTransactionEntity addPaymentTransaction(Money amount, String externalId) {
    return addPaymentTransaction(amount, externalId, null);
  }

  // Payment with a known time and no external id.
  public BalanceTransactionEntity addPaymentTransaction(Money amount, LocalDateTime transactionTime) {
    return addPaymentTransaction(amount, null, transactionTime);
  }

  // Payment with neither an external id nor a time.
  public BalanceTransactionEntity addPaymentTransaction(Money amount) {
    return addPaymentTransaction(amount, null, null);
  }

  // Reverses the whole payment amount, not part of it. The parent link takes whatever getId
  // returns for the payment at call time.
  public BalanceTransactionEntity addPaymentReductionTransaction(BalanceTransactionEntity paymentTransaction,
                                                                 LocalDateTime transactionTime) {
    final BalanceTransactionEntity transaction = new BalanceTransactionEntity();
    transaction.setTransactionType(BalanceTransactionType.PAYMENT_REDUCTION);
    transaction.setAmountVatIncl(paymentTransaction.getAmountVatIncl());
    transaction.setParentTransactionId(paymentTransaction.getId());
    transaction.setTransactionTime(transactionTime);
    addBalanceTransaction(transaction);
    return transaction;
  }

  // Payment reduction stamped with the current time.
  public BalanceTransactionEntity addPaymentReductionTransaction(BalanceTransactionEntity paymentTransaction) {
    return addPaymentReductionTransaction(paymentTransaction, null);
  }

  /**
   * Adds a cancellation transaction to the balance subtracting the written off amount and reductions from the
   * principal amount.
   *
   * @param reason reason for the cancellation
   * @return cancellation transaction
   */
  public BalanceTransactionEntity addCancellationTransaction(String reason) {
    // Payments are not subtracted. For principal 100, written off 30 and reduced 20, the
    // cancellation amount is 50.
    final Money cancellationAmount = getPrincipalAmount().minus(getWrittenOffAmount()).minus(getReducedAmount());
    final BalanceTransactionEntity transaction = new BalanceTransactionEntity();
    transaction.setTransactionType(BalanceTransactionType.CANCELLATION);
    transaction.setAmountVatIncl(cancellationAmount);
    transaction.setReason(getTrimmedReason(reason));
    addBalanceTransaction(transaction);
    return transaction;
  }

  /**
   * Adds a reimbursement transaction to the balance subtracting the written off amount and reductions from the
   * principal amount.
   *
   * @param reason reason for the reimbursement
   * @return reimbursement transaction
   */
  public BalanceTransactionEntity addReimbursementTransaction(String reason) {
    // Same arithmetic as the cancellation amount: principal 100, written off 30, reduced 20 gives
    // 50.
    final Money reimbursedAmount = getPrincipalAmount().minus(getWrittenOffAmount()).minus(getReducedAmount());
    final BalanceTransactionEntity transaction = new BalanceTransactionEntity();
    transaction.setTransactionType(BalanceTransactionType.REIMBURSEMENT);
    transaction.setAmountVatIncl(reimbursedAmount);
    transaction.setReason(getTrimmedReason(reason));
    addBalanceTransaction(transaction);
    return transaction;
  }

  /**
   * Returns the sum of the reductions applied to the balance.
   *
   * @return sum of the reductions
   */
  private Money getReducedAmount() {
    // Counts only REDUCTION entries, not PAYMENT_REDUCTION or WRITE_OFF_REDUCTION, and yields zero
    // when there are none.
    return getBalanceTransactions().stream()
            .filter(transaction -> transaction.isType(BalanceTransactionType.REDUCTION))
            .map(BalanceTransactionEntity::getAmountVatIncl)
            .reduce(Money.ZERO, Money.plus);
  }

  /**
   * Adds a write-off transaction to the balance. Thus, a positive value is subtracted from the remaining amount,
   * decreasing it.
   *
   * @param writeOffAmount written-off amount
   * @return write-off transaction
   */
  public BalanceTransactionEntity addWriteOffTransaction(Money writeOffAmount) {
    // Delegates with no reason and no time, so the entry is stamped with now.
    return addWriteOffTransaction(writeOffAmount, null, null);
  }

  /**
   * Adds a write-off transaction to the balance. Thus, a positive value is subtracted from the remaining amount,
   * decreasing it.
   *
   * @param writeOffAmount written-off amount
   * @param reason         reason for writing-off
   * @return write-off transaction
   */
  public BalanceTransactionEntity addWriteOffTransaction(Money writeOffAmount, String reason,
                                                         LocalDateTime transactionTime) {
    // A null transactionTime defaults to now when the entry is added.
    final BalanceTransactionEntity transaction = new BalanceTransactionEntity();
    transaction.setTransactionType(BalanceTransactionType.WRITE_OFF);
    transaction.setAmountVatIncl(writeOffAmount);
    transaction.setReason(getTrimmedReason(reason));
    transaction.setTransactionTime(transactionTime);
    addBalanceTransaction(transaction);
    return transaction;
  }

  /**
   * Adds a write-off reduction transaction. Thus, the remaining amount gets increased again.
   *
   * @param writeOffTransaction the write-off transaction
   * @return the write-off reduction transaction
   */
  public BalanceTransactionEntity addWriteOffReductionTransaction(BalanceTransactionEntity writeOffTransaction,
                                                                  LocalDateTime transactionTime) {
    // Reverses the full write-off amount and links to it through getId, which raises
    // getWrittenOffAmount back by that amount.
    final BalanceTransactionEntity transaction = new BalanceTransactionEntity();
    transaction.setTransactionType(BalanceTransactionType.WRITE_OFF_REDUCTION);
    transaction.setAmountVatIncl(writeOffTransaction.getAmountVatIncl());
    transaction.setParentTransactionId(writeOffTransaction.getId());
    transaction.setTransactionTime(transactionTime);
    addBalanceTransaction(transaction);
    return transaction;
  }

  // A null argument matches only when the subclass subtype is also null.
  public boolean shouldBeUsedToCalculateThreshold(BalanceSubtype balanceSubtype) {
    return balanceSubtype == getBalanceSubtype();
  }

  // Uses List.contains, so a null list throws NullPointerException.
  public boolean shouldBeUsedToCalculateThreshold(List<BalanceSubtype> balanceSubtypes) {
    return balanceSubtypes.contains(getBalanceSubtype());
  }

  // "  late  " becomes "late", while null, "" and "   " become null.
  private String getTrimmedReason(String reason) {
    return (reason == null || reason.trim().isEmpty()) ? null : reason.trim();
  }

  // Not mapped to a column and left out of JSON. Each subclass decides whether a VAT applies.
  @Transient
  @JsonIgnore
  public abstract Optional<Vat> getVatFromBalanceEntity();
}
