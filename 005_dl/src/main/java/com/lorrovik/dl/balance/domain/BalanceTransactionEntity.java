/*
 * JPA entity for one transaction on a balance, stored in the BalanceTransaction table and tied to
 * exactly one BalanceEntity. Most columns are written only on insert (updatable = false); only the
 * amount, the debtor-sync flag and the sent flag can change afterwards. Four named queries, looked
 * up through the string constants below, read transactions by balance or by id. After insert,
 * BalanceTransactionEntityListener reacts to the new row, and getAmountVatInclForType turns the
 * stored amount into a value signed by transaction type.
 */
package com.lorrovik.dl.balance.domain;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.NullOrNotBlank;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.domain.money.MoneyMax;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.time.LocalDateTime;

@Entity
@Table(name = "BalanceTransaction")
@EntityListeners(BalanceTransactionEntityListener.class)
@NamedQueries({
    // Returns only PAYMENT transactions of the given balance, leaving out rows where either the
    // transaction or its balance is flagged deleted, highest id first.
    @NamedQuery(name = BalanceTransactionEntity.FETCH_SORTED_PAYMENT_TRANSACTIONS_BY_BALANCE,
        query = "SELECT tx FROM BalanceTransactionEntity tx JOIN tx.balance bal WHERE bal.id = :balanceId" +
            " AND tx.transactionType = com.lorrovik.dl.balance.domain.BalanceTransactionType.PAYMENT"
            + " AND tx.deleted = false AND bal.deleted = false ORDER BY tx.id DESC"),
    @NamedQuery(name = BalanceTransactionEntity.FETCH_BALANCE_TRANSACTION_IDS_BY_AGENCY,
        query = "SELECT tx.id FROM BalanceTransactionEntity tx WHERE tx.balance.id IN (:balanceIds)"),
    @NamedQuery(name = BalanceTransactionEntity.FIND_BALANCE_TRANSACTIONS_BY_IDS,
        query = "SELECT t FROM BalanceTransactionEntity t WHERE t.id IN (:ids) AND t.deleted = false"),
    @NamedQuery(name = BalanceTransactionEntity.FIND_BALANCE_TRANSACTIONS_BY_BALANCE_ID,
        query = "SELECT t FROM BalanceTransactionEntity t WHERE t.balance.id = :balanceId")
})
public class BalanceTransactionEntity extends AbstractGenIdtEntity {

    public static final String FETCH_SORTED_PAYMENT_TRANSACTIONS_BY_BALANCE =
        "BalanceTransactionEntity.fetchSortedPaymentTransactionsByBalanceId";
    // Names a query that takes a collection of balance ids as :balanceIds and returns only
    // transaction ids, with no deleted filter.
    public static final String FETCH_BALANCE_TRANSACTION_IDS_BY_AGENCY =
        "BalanceTransactionEntity.fetchBalanceTransactionIdsByAgency";
    // Loads transactions by id list and skips deleted ones, so the result can be shorter than the
    // list passed in.
    public static final String FIND_BALANCE_TRANSACTIONS_BY_IDS =
        "BalanceTransactionEntity.findBalanceTransactionsByIds";
    // Loads every transaction of one balance, including those flagged deleted.
    public static final String FIND_BALANCE_TRANSACTIONS_BY_BALANCE_ID =
        "BalanceTransactionEntity.findBalanceTransactionsByBalanceId";

    @Size(max = 255)
    @Column(name = "ExternalSystemType", updatable = false)
    private String externalSystemType;
    @Size(max = 255)
    @Column(name = "ExternalId", updatable = false)
    private String externalId;
    // Required amount stored as decimal(19,2); the sign it takes in calculations is chosen by
    // getAmountVatInclForType. MoneyMax rejects values above 99999999 using the given message key.
    @NotNull
    @Column(name = "AmountVatIncl", nullable = false, columnDefinition = "decimal", precision = 19, scale = 2)
    @MoneyMax(value = 99999999, message = "{com.lorrovik.dl.validation.balance.oir.sum}")
    private Money amountVatIncl;
    // Stored as the constant's name, so renaming a BalanceTransactionType constant leaves existing
    // rows unreadable.
    @NotNull
    @Column(name = "TransactionType", nullable = false, updatable = false)
    @Enumerated(EnumType.STRING)
    private BalanceTransactionType transactionType;
    // Mandatory owning balance; because the join column is not updatable, a transaction can't be
    // moved to another balance after insert.
    @ManyToOne(optional = false)
    @JoinColumn(name = "BalanceId", referencedColumnName = "Id", updatable = false)
    @NotNull
    private BalanceEntity balance;
    @Column(name = "SynchronizedWithDebtorSystem", nullable = false)
    private boolean synchronizedWithDebtorSystem;
    // Boxed, so a row may hold null even though new instances start as FALSE.
    @Column(name = "SentToSP")
    private Boolean sentToSP = Boolean.FALSE;
    @Column(name = "ShouldSendToSP", nullable = false, updatable = false)
    private boolean shouldSendToSP = true;
    // A plain id rather than a mapped relation; null when there is no parent.
    @Column(name = "ParentTransactionId", updatable = false)
    private Long parentTransactionId;
    @Size(max = 100)
    @Column(name = "Reason", updatable = false)
    @NullOrNotBlank
    private String reason;
    @Column(name = "TransactionTime", nullable = false, updatable = false)
    @NotNull
    private LocalDateTime transactionTime;

    public String getExternalId() {
        return externalId;
    }

    public void setExternalId(final String externalId) {
        this.externalId = externalId;
    }

    public String getExternalSystemType() {
        return this.externalSystemType;
    }

    public void setExternalSystemType(final String externalSystemType) {
        this.externalSystemType = externalSystemType;
    }

    public Money getAmountVatIncl() {
        return this.amountVatIncl;
    }

    public void setAmountVatIncl(final Money amountVatIncl) {
        this.amountVatIncl = amountVatIncl;
    }

    public BalanceTransactionType getTransactionType() {
        return this.transactionType;
    }

    public void setTransactionType(final BalanceTransactionType transactionType) {
        this.transactionType = transactionType;
    }

    // True when the type equals type or any of types, via BalanceTransactionType.in; e.g.
    // isType(PAYMENT, REIMBURSEMENT) is true for a REIMBURSEMENT row. A null transactionType makes
    // this throw a NullPointerException.
    public boolean isType(final BalanceTransactionType type, final BalanceTransactionType... types) {
        return getTransactionType().in(type, types);
    }

    // Kept out of Jackson JSON output, so serializing a transaction doesn't pull in its balance.
    @JsonIgnore
    public BalanceEntity getBalance() {
        return balance;
    }

    public void setBalance(final BalanceEntity balance) {
        this.balance = balance;
    }

    public boolean isSynchronizedWithDebtorSystem() {
        return synchronizedWithDebtorSystem;
    }

    public void setSynchronizedWithDebtorSystem(final boolean synchronizedWithDebtorSystem) {
        this.synchronizedWithDebtorSystem = synchronizedWithDebtorSystem;
    }

    public Long getParentTransactionId() {
        return parentTransactionId;
    }

    public void setParentTransactionId(final Long parentTransactionId) {
        this.parentTransactionId = parentTransactionId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(final String reason) {
        this.reason = reason;
    }

    public LocalDateTime getTransactionTime() {
        return transactionTime;
    }

    public void setTransactionTime(LocalDateTime transactionTime) {
        this.transactionTime = transactionTime;
    }

    // CREATION and the two *_REDUCTION types return the amount unchanged, the other five negate
    // it; e.g. a PAYMENT of 100.00 yields -100.00. All eight current constants are listed, so the
    // IllegalStateException is reached only by a constant added to the enum but not here; a null
    // type fails earlier with a NullPointerException from the switch.
    public Money getAmountVatInclForType() {
        switch (transactionType) {
            case CREATION:
            case PAYMENT_REDUCTION:
            case WRITE_OFF_REDUCTION:

                return amountVatIncl;
            case REDUCTION:
            case CANCELLATION:
            case PAYMENT:
            case REIMBURSEMENT:
            case WRITE_OFF:

                return amountVatIncl.negate();
            default:
                throw new IllegalStateException("Unmapped transaction type!");
        }
    }

}
