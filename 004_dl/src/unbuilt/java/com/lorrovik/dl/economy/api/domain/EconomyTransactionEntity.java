/*
 * JPA entity for a single money movement within an economy period: its date, optional text and
 * invoice number, VAT-inclusive amount, optional VAT rate, whether it is actual or a reservation,
 * and whether it is open or closed. The named queries list or count a period's transactions,
 * optionally within a half-open date window, count all transactions across an account's periods,
 * or fetch by ids. The is* helpers give null-safe checks of type and state.
 */
package com.lorrovik.dl.economy.api.domain;

import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.domain.vat.Vat;
import com.lorrovik.dl.domain.vat.VatAttributeConverter;
import com.lorrovik.dl.domain.vat.VatMax;
import com.lorrovik.dl.domain.vat.VatMin;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@Entity
@NamedQueries({
        // Results are ordered by date descending, newest first; transactions sharing the same date
        // have no defined order among themselves.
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

        )
})
@Table(name = "EconomyTransaction")
public class EconomyTransactionEntity extends AbstractGenIdtEntity {

    // These query names carry no entity prefix and must stay unique across the persistence unit.
    public static final String FETCH_TRANSACTIONS_BY_PERIOD_ID = "FETCH_TRANSACTIONS_BY_PERIOD_ID";
    public static final String FETCH_TRANSACTIONS_BY_PERIOD_ID_BETWEEN = "FETCH_TRANSACTIONS_BY_PERIOD_ID_BETWEEN";
    public static final String COUNT_TRANSACTIONS_BY_PERIOD_ID_BETWEEN = "FETCH_TRANSACTIONS_BY_PERIOD_ID_BETWEEN.count";
    public static final String COUNT_TRANSACTIONS_OF_ACCOUNT_PERIODS = "COUNT_TRANSACTIONS_OF_ACCOUNT_PERIODS";
    public static final String FETCH_TRANSACTIONS_BY_IDS = "FETCH_TRANSACTIONS_BY_IDS";
    // Parameter names for the queries above; the BETWEEN queries treat fromDate as inclusive and
    // toDate as exclusive, so a window from midnight of one day to midnight of the next covers
    // exactly that day.
    public static final String PERIOD_ID_PARAM = "periodId";
    public static final String PERIOD_FROM_DATE_PARAM = "fromDate";
    public static final String PERIOD_TO_DATE_PARAM = "toDate";
    public static final String ACCOUNTID_PARAM = "accountId";

    // Enforced through @Size on text at validation time, not through a column length.
    public static final int MAX_ECONOMY_TRANSACTION_TEXT_SIZE = 4_000;

    @NotNull
    @Column(name = "Date", nullable = false)
    private LocalDateTime date;

    @Size(max = MAX_ECONOMY_TRANSACTION_TEXT_SIZE)
    @Column(name = "Text")
    private String text;

    // Stored as a decimal with precision 19 and scale 2, allowing at most 17 digits before the
    // point and two after.
    @NotNull
    @Column(name = "AmountVatIncl", nullable = false, columnDefinition = "decimal", precision = 19, scale = 2)
    private Money amountVatIncl;

    // Nullable rate held in an integer column through VatAttributeConverter; the annotations carry
    // the bounds 0 and 100.
    @VatMax(100)
    @VatMin(0)
    @Column(name = "Vat", columnDefinition = "integer")
    @Convert(converter = VatAttributeConverter.class)
    private Vat vat;

    // Stored by constant name, so renaming ACTUAL or RESERVATION would make loading existing rows
    // fail.
    @NotNull
    @Column(name = "Type", nullable = false)
    @Enumerated(EnumType.STRING)
    private EconomyTransactionType type;

    // Excluded from Jackson output, so a serialised transaction omits its period; the queries
    // filter on period.id and period.account.id through this link.
    @NotNull
    @ManyToOne
    @JoinColumn(name = "PeriodId", referencedColumnName = "Id")
    @JsonIgnore
    private EconomyPeriodEntity period;

    // Also stored by name; renaming OPEN or CLOSED would make loading existing rows fail.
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

    // Both type checks return false when type is null, so a transaction with no type is neither a
    // reservation nor actual.
    public boolean isReservation(){
        return type != null && type == EconomyTransactionType.RESERVATION;
    }

    public boolean isActual(){
        return type != null && type == EconomyTransactionType.ACTUAL;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    // Calls equals on the constant, so a null state yields false instead of throwing.
    public boolean isOpen() {
        return EconomyTransactionState.OPEN.equals(state);
    }
}
