/*
 * Maps one row of the EconomyTransaction table: a dated amount including VAT, with optional text,
 * VAT rate and invoice number, plus a type, a state and the economy period it belongs to. The
 * named queries list a period's transactions with the latest date first, optionally limited to a
 * half-open date range. They also count that range or all transactions across an account's
 * periods, and load transactions by id. The public constants hold the query names and the
 * parameter names the queries bind. The helper predicates test type and state without
 * dereferencing null.
 */
package com.lorrovik.dl.economy.api.domain;

import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.domain.vat.Vat;
import com.lorrovik.dl.domain.vat.VatAttributeConverter;
import com.lorrovik.dl.domain.vat.VatMax;
import com.lorrovik.dl.domain.vat.VatMin;
import com.fasterxml.jackson.annotation.JsonIgnore;

import jakarta.persistence.Column;
import jakarta.persistence.Convert;
import jakarta.persistence.Entity;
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
@Table(name = "EconomyTransaction")
@NamedQueries({
        // Binds only periodId. Ordering by date descending puts the latest transaction first; rows
        // with equal dates come in no fixed order.
        @NamedQuery(
                name = EconomyTransactionEntity.FETCH_TRANSACTIONS_BY_PERIOD_ID,
                query = "SELECT t FROM EconomyTransactionEntity t WHERE t.period.id = :periodId ORDER BY t.date DESC"
        ),
        @NamedQuery(
                name = EconomyTransactionEntity.FETCH_TRANSACTIONS_BY_PERIOD_ID_BETWEEN,
                query = "SELECT t FROM EconomyTransactionEntity t WHERE t.period.id = :periodId and t.date >= :fromDate and t.date < :toDate ORDER BY t.date DESC"
        ),
        @NamedQuery(
                name = EconomyTransactionEntity.COUNT_TRANSACTIONS_BY_PERIOD_ID_BETWEEN,
                query = "SELECT COUNT(t) FROM EconomyTransactionEntity t WHERE t.period.id = :periodId and t.date >= :fromDate and t.date < :toDate"
        ),
        @NamedQuery(
                name = EconomyTransactionEntity.COUNT_TRANSACTIONS_OF_ACCOUNT_PERIODS,
                query = "SELECT COUNT(t) FROM EconomyTransactionEntity t WHERE t.period.account.id = :accountId"
        ),
        @NamedQuery(
                name = EconomyTransactionEntity.FETCH_TRANSACTIONS_BY_IDS,
                query = "SELECT t FROM EconomyTransactionEntity t WHERE t.id IN :ids"
        ),
})
public class EconomyTransactionEntity extends AbstractGenIdtEntity {

    public static final String FETCH_TRANSACTIONS_BY_PERIOD_ID = "FETCH_TRANSACTIONS_BY_PERIOD_ID";
    public static final String FETCH_TRANSACTIONS_BY_PERIOD_ID_BETWEEN = "FETCH_TRANSACTIONS_BY_PERIOD_ID_BETWEEN";
    // The name is the ranged fetch name plus a .count suffix, which keeps it distinct from the
    // fetch.
    public static final String COUNT_TRANSACTIONS_BY_PERIOD_ID_BETWEEN = "FETCH_TRANSACTIONS_BY_PERIOD_ID_BETWEEN.count";
    public static final String COUNT_TRANSACTIONS_OF_ACCOUNT_PERIODS = "COUNT_TRANSACTIONS_OF_ACCOUNT_PERIODS";
    public static final String FETCH_TRANSACTIONS_BY_IDS = "FETCH_TRANSACTIONS_BY_IDS";
    // These strings must equal the named placeholders in the queries above. The ids query has no
    // constant here and binds :ids.
    public static final String PERIOD_ID_PARAM = "periodId";
    public static final String PERIOD_FROM_DATE_PARAM = "fromDate";
    public static final String PERIOD_TO_DATE_PARAM = "toDate";
    public static final String ACCOUNTID_PARAM = "accountId";
    // The @Size check on text reads this value, so the limit is declared in one place.
    public static final int MAX_ECONOMY_TRANSACTION_TEXT_SIZE = 4000;

    @NotNull
    @Column(name = "Date", nullable = false)
    private LocalDateTime date;

    // A null text passes @Size; text longer than 4000 characters fails validation.
    @Size(max = MAX_ECONOMY_TRANSACTION_TEXT_SIZE)
    @Column(name = "Text")
    private String text;

    // The column is declared decimal with precision 19 and scale 2, so stored amounts keep two
    // fractional digits.
    @NotNull
    @Column(name = "AmountVatIncl", nullable = false, columnDefinition = "decimal", precision = 19, scale = 2)
    private Money amountVatIncl;

    // May be null. It is kept in an integer column through VatAttributeConverter, with bounds 0
    // and 100 handed to VatMin and VatMax.
    @Column(name = "Vat", columnDefinition = "integer")
    @VatMax(100)
    @VatMin(0)
    @Convert(converter = VatAttributeConverter.class)
    private Vat vat;

    // Stored as the enum constant's name. Renaming a constant breaks reading existing rows, while
    // reordering constants does not.
    @NotNull
    @Column(name = "Type", nullable = false)
    @Enumerated(EnumType.STRING)
    private EconomyTransactionType type;

    // @JsonIgnore leaves the period out of Jackson output, and @NotNull requires it when the
    // entity is validated.
    @NotNull
    @ManyToOne
    @JoinColumn(name = "PeriodId", referencedColumnName = "Id")
    @JsonIgnore
    private EconomyPeriodEntity period;

    // Stored by name like type, so the same rule on renaming constants applies.
    @NotNull
    @Column(name = "State", nullable = false)
    @Enumerated(EnumType.STRING)
    private EconomyTransactionState state;

    @Column(name = "InvoiceNumber")
    @Size(max = 50)
    private String invoiceNumber;

    public LocalDateTime getDate() {
        return date;
    }

    public void setDate(LocalDateTime date) {
        this.date = date;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Money getAmountVatIncl() {
        return amountVatIncl;
    }

    public void setAmountVatIncl(Money amountVatIncl) {
        this.amountVatIncl = amountVatIncl;
    }

    public Vat getVat() {
        return vat;
    }

    public void setVat(Vat vat) {
        this.vat = vat;
    }

    public EconomyTransactionType getType() {
        return type;
    }

    public void setType(EconomyTransactionType type) {
        this.type = type;
    }

    public EconomyPeriodEntity getPeriod() {
        return period;
    }

    public void setPeriod(EconomyPeriodEntity period) {
        this.period = period;
    }

    public EconomyTransactionState getState() {
        return state;
    }

    public void setState(EconomyTransactionState state) {
        this.state = state;
    }

    // Returns false when type is null rather than throwing.
    public boolean isReservation() {
        return type != null && type == EconomyTransactionType.RESERVATION;
    }

    public boolean isActual() {
        return type != null && type == EconomyTransactionType.ACTUAL;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    // Calling equals on the constant means a null state yields false instead of a
    // NullPointerException.
    public boolean isOpen() {
        return EconomyTransactionState.OPEN.equals(state);
    }
}
