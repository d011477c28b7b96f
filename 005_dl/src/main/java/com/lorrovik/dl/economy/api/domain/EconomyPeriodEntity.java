/*
 * Maps a budget period of an economy account to the EconomyPeriod table and defines the JPQL named
 * queries used to look periods up and to total their transactions. Callers run a query by the name
 * held in one of the FETCH constants and bind values under the names held in the PARAM constants,
 * so a constant and its string inside a query must change together. The queries that return
 * periods skip rows whose deleted flag is true, while the sum and per-transaction queries filter
 * only on the given ids. Transactions are attached through addTransaction, which also sets the
 * back-reference that the mapping stores.
 */
package com.lorrovik.dl.economy.api.domain;

import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.money.Money;
import com.fasterxml.jackson.annotation.JsonIgnore;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.FetchType;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The id and the deleted flag used in the queries are not declared in this class, so they come
 * from AbstractGenIdtEntity.
 */
@Entity
@Table(name = "EconomyPeriod")
@NamedQueries({
        // Lists the account's non-deleted periods with the latest fromDate first.
        @NamedQuery(
                name = EconomyPeriodEntity.FETCH_PERIODS_BY_ACCOUNT_ID,
                query = "SELECT p FROM EconomyPeriodEntity p WHERE p.account.id = :accountId AND p.deleted = false ORDER BY p.fromDate DESC"),
        @NamedQuery(
                name = EconomyPeriodEntity.FETCH_OPEN_PERIOD_BY_DATE_AND_ACCOUNT_ID,
                query = "SELECT p FROM EconomyPeriodEntity p " +
                        "WHERE p.account.id = :accountId " +
                        "AND p.state = com.lorrovik.dl.economy.api.domain.EconomyPeriodState.OPEN " +
                        "AND p.fromDate <= :date " +
                        "AND :date <= p.toDate " +
                        "AND p.deleted = false"),
        @NamedQuery(
                name = EconomyPeriodEntity.FETCH_OPEN_PERIODS_BY_ACCOUNT_ID,
                query = "SELECT p FROM EconomyPeriodEntity p " +
                        "WHERE p.account.id = :accountId " +
                        "AND p.state = com.lorrovik.dl.economy.api.domain.EconomyPeriodState.OPEN " +
                        "AND p.deleted = false"),
        @NamedQuery(
                name = EconomyPeriodEntity.FETCH_PERIOD_BY_ACCOUNT_STATE_AND_PERIOD,
                query =
                        "SELECT p FROM EconomyPeriodEntity p " +
                                "WHERE p.account.id = :accountId " +
                                "AND p.state = :state " +
                                "and p.fromDate = :fromDate and p.toDate = :toDate " +
                                "AND p.deleted = false"),
        @NamedQuery(
                name = EconomyPeriodEntity.FETCH_PERIODS_RESERVED_SUM_VAT_INCL,
                query =
                        "SELECT " +
                                "p.id, SUM(t.amountVatIncl) " +
                                "FROM EconomyPeriodEntity p " +
                                "INNER JOIN p.transactions t " +
                                "WHERE p.id IN :ids " +
                                "AND t.type = com.lorrovik.dl.economy.api.domain.EconomyTransactionType.RESERVATION " +
                                "AND t.state = com.lorrovik.dl.economy.api.domain.EconomyTransactionState.OPEN " +
                                "GROUP BY p.id"),
        @NamedQuery(
                name = EconomyPeriodEntity.FETCH_PERIODS_ACTUAL_SUM_VAT_INCL,
                query =
                        "SELECT " +
                                "p.id, SUM(t.amountVatIncl) " +
                                "FROM EconomyPeriodEntity p " +
                                "INNER JOIN p.transactions t " +
                                "WHERE p.id IN :ids " +
                                "AND t.type = com.lorrovik.dl.economy.api.domain.EconomyTransactionType.ACTUAL " +
                                "GROUP BY p.id"),
        @NamedQuery(
                name = EconomyPeriodEntity.FETCH_PERIODS_ACTUAL_TRANSACTIONS_FOR_EXCL_VAT,
                query =
                        "SELECT " +
                                "p.id, t.amountVatIncl, t.vat " +
                                "FROM EconomyPeriodEntity p " +
                                "INNER JOIN p.transactions t " +
                                "WHERE p.id IN :ids " +
                                "AND t.type = com.lorrovik.dl.economy.api.domain.EconomyTransactionType.ACTUAL"),
        @NamedQuery(
                name = EconomyPeriodEntity.FETCH_PERIODS_RESERVED_TRANSACTIONS_FOR_EXCL_VAT,
                query =
                        "SELECT " +
                                "p.id, t.amountVatIncl, t.vat " +
                                "FROM EconomyPeriodEntity p " +
                                "INNER JOIN p.transactions t " +
                                "WHERE p.id IN :ids " +
                                "AND t.type = com.lorrovik.dl.economy.api.domain.EconomyTransactionType.RESERVATION " +
                                "AND t.state = com.lorrovik.dl.economy.api.domain.EconomyTransactionState.OPEN"),
        @NamedQuery(
                name = EconomyPeriodEntity.FETCH_PERIODS_FROM_ROOT_ACCOUNT,
                query =
                        "SELECT ep FROM EconomyPeriodEntity ep " +
                                "INNER JOIN EconomyAccountEntity ea " +
                                "ON ep.account.id = ea.id " +
                                "WHERE ea.type = com.lorrovik.dl.economy.api.domain.EconomyAccountType.ROOT " +
                                "AND ea.agencyId = :agencyId " +
                                "AND ep.deleted = false "
        ),

        @NamedQuery(
                name = EconomyPeriodEntity.FETCH_PERIODS_BY_ACCOUNTS,
                query =
                        "SELECT ep FROM EconomyPeriodEntity ep " +
                                "INNER JOIN EconomyAccountEntity ea " +
                                "ON ep.account.id = ea.id " +
                                "WHERE ea.agencyId = :agencyId " +
                                "AND ep.account.id in (:accountIds) " +
                                "AND ep.deleted = false "
        ),

        @NamedQuery(
                name = EconomyPeriodEntity.FETCH_PERIODS_BY_ACCOUNT_AND_PERIOD_START,
                query =
                        "SELECT ep FROM EconomyPeriodEntity ep " +
                                "INNER JOIN EconomyAccountEntity ea " +
                                "ON ep.account.id = ea.id " +
                                "WHERE ea.agencyId = :agencyId " +
                                "AND ep.account.id in (:accountIds) " +
                                "AND ep.fromDate in (:periods) " +
                                "AND ep.deleted = false "
        )
})
public class EconomyPeriodEntity extends AbstractGenIdtEntity {

    // Names the query for one account's periods and takes ACCOUNT_ID_PARAM.
    public static final String FETCH_PERIODS_BY_ACCOUNT_ID = "FETCH_PERIODS_BY_ACCOUNT_ID";

    // Names the query for the open period that covers a date. Both ends are inclusive: a period
    // with fromDate D1 and toDate D2 matches any date where D1 <= date <= D2, so D2 itself matches
    // and the day after it does not. It takes ACCOUNT_ID_PARAM and DATE_PARAM.
    public static final String FETCH_OPEN_PERIOD_BY_DATE_AND_ACCOUNT_ID = "FETCH_OPEN_PERIOD_BY_DATE_AND_ACCOUNT_ID";

    // Returns every open, non-deleted period of the account, whatever its dates.
    public static final String FETCH_OPEN_PERIODS_BY_ACCOUNT_ID = "FETCH_OPEN_PERIODS_BY_ACCOUNT_ID";

    // Matches state, fromDate and toDate exactly, so a period with the same start and a different
    // end is not returned.
    public static final String FETCH_PERIOD_BY_ACCOUNT_STATE_AND_PERIOD = "FETCH_PERIOD_BY_ACCOUNT_STATE_AND_PERIOD";

    public static final String DELETE_PERIOD_BY_ACCOUNT_PERIOD_AND_STATE = "DELETE_PERIOD_BY_ACCOUNT_PERIOD_AND_STATE";

    // Totals amountVatIncl of RESERVATION transactions in OPEN state for each period id in
    // IDS_PARAM and returns rows of {period id, sum}. Because of the inner join, a period with no
    // matching transaction yields no row at all rather than a zero sum.
    public static final String FETCH_PERIODS_RESERVED_SUM_VAT_INCL = "FETCH_PERIODS_RESERVED_SUM_VAT_INCL";

    // Same row shape as the reserved sum but for ACTUAL transactions, with no state filter, so
    // actual transactions in any state are counted.
    public static final String FETCH_PERIODS_ACTUAL_SUM_VAT_INCL = "FETCH_PERIODS_ACTUAL_SUM_VAT_INCL";

    // Returns one ungrouped row per ACTUAL transaction as {period id, amountVatIncl, vat}, leaving
    // the caller to derive amounts without VAT row by row.
    public static final String FETCH_PERIODS_ACTUAL_TRANSACTIONS_FOR_EXCL_VAT = "FETCH_PERIODS_ACTUAL_TRANSACTIONS_FOR_EXCL_VAT";

    // Per-transaction rows like the actual variant, limited to RESERVATION transactions that are
    // OPEN.
    public static final String FETCH_PERIODS_RESERVED_TRANSACTIONS_FOR_EXCL_VAT = "FETCH_PERIODS_RESERVED_TRANSACTIONS_FOR_EXCL_VAT";

    // Finds non-deleted periods of accounts of type ROOT in the agency given by AGENCY_ID_PARAM,
    // without ordering.
    public static final String FETCH_PERIODS_FROM_ROOT_ACCOUNT = "FETCH_PERIODS_FROM_ROOT_ACCOUNT";

    // Returns periods of the accounts in ACCOUNT_IDS_PARAM. It also requires the account's agency
    // to match, so an id that belongs to another agency returns nothing.
    public static final String FETCH_PERIODS_BY_ACCOUNTS = "FETCH_PERIODS_BY_ACCOUNTS";

    // Adds the condition that fromDate equals one of the dates in PERIODS_PARAM. A period starting
    // one day after a listed date is not matched.
    public static final String FETCH_PERIODS_BY_ACCOUNT_AND_PERIOD_START = "FETCH_PERIODS_BY_ACCOUNT_AND_PERIOD_START";

    // Each PARAM constant holds the placeholder name written after the colon in the queries above.
    // If the two differ, binding by that name fails.
    public static final String AGENCY_ID_PARAM = "agencyId";

    public static final String ACCOUNT_NUMBER_PARAM = "accountNumber";

    public static final String ACCOUNT_ID_PARAM = "accountId";

    public static final String DATE_PARAM = "date";

    public static final String TO_DATE_PARAM = "toDate";

    public static final String FROM_DATE_PARAM = "fromDate";

    public static final String STATE_PARAM = "state";

    public static final String IDS_PARAM = "ids";

    public static final String ACCOUNT_IDS_PARAM = "accountIds";

    public static final String PERIODS_PARAM = "periods";

    // First day of the period, treated as inclusive by the date query. It is required both by bean
    // validation and by the column definition.
    @NotNull
    @Column(name = "FromDate", nullable = false)
    private LocalDate fromDate;

    // Last day of the period, also inclusive. Nothing in this class checks that it is on or after
    // fromDate.
    @NotNull
    @Column(name = "ToDate", nullable = false)
    private LocalDate toDate;

    // Budget including VAT, held in a decimal column declared with precision 19 and scale 2.
    @NotNull
    @Column(name = "BudgetVatIncl", nullable = false, columnDefinition = "decimal", precision = 19, scale = 2)
    private Money budgetVatIncl;

    // Stored as the enum constant's name, so renaming a constant of EconomyPeriodState leaves
    // existing rows unreadable.
    @NotNull
    @Column(name = "State", nullable = false)
    @Enumerated(EnumType.STRING)
    private EconomyPeriodState state;

    // The link is optional, so a period can be saved without an account. Such a period never
    // matches the queries that filter on an account id.
    @ManyToOne(optional = true)
    @JoinColumn(name = "AccountId", referencedColumnName = "Id")
    private EconomyAccountEntity account;

    // Inverse side of the relation: the period field of each transaction holds the foreign key.
    // CascadeType.ALL carries persist, merge and remove on to the transactions. The list loads
    // lazily and is left out of JSON output.
    @OneToMany(mappedBy = "period", cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    @JsonIgnore
    private List<EconomyTransactionEntity> transactions;

    public LocalDate getFromDate() {
        return fromDate;
    }

    public void setFromDate(LocalDate fromDate) {
        this.fromDate = fromDate;
    }

    public LocalDate getToDate() {
        return toDate;
    }

    public void setToDate(LocalDate toDate) {
        this.toDate = toDate;
    }

    public Money getBudgetVatIncl() {
        return budgetVatIncl;
    }

    public void setBudgetVatIncl(Money budgetvatIncl) {
        this.budgetVatIncl = budgetvatIncl;
    }

    public EconomyPeriodState getState() {
        return state;
    }

    public void setState(EconomyPeriodState state) {
        this.state = state;
    }

    public EconomyAccountEntity getAccount() {
        return account;
    }

    public void setAccount(EconomyAccountEntity account) {
        this.account = account;
    }

    // Creates the list on first use, which covers a new entity whose list was never set.
    private void checkTransactions() {
        if (transactions == null) {
            transactions = new ArrayList<>();
        }
    }

    // Returns a read-only view, so any attempt to add through it throws
    // UnsupportedOperationException and additions must go through addTransaction.
    public List<EconomyTransactionEntity> getTransactions() {
        checkTransactions();
        return Collections.unmodifiableList(transactions);
    }

    // Sets the period on the transaction first because the transaction side owns the mapping;
    // adding to the list alone would leave the foreign key unset. A null argument throws
    // NullPointerException before the list is touched, and adding the same transaction twice puts
    // it in the list twice.
    public void addTransaction(EconomyTransactionEntity transaction) {
        transaction.setPeriod(this);
        checkTransactions();
        transactions.add(transaction);
    }

    // Calling equals on the constant makes a null state return false instead of throwing.
    public boolean isOpen() {
        return EconomyPeriodState.OPEN.equals(state);
    }
}
