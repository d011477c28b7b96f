/*
 * Fee kind of balance, stored as a BalanceEntity row with discriminator value "Fee". It holds the
 * VAT-inclusive fee amount, a required fee type, an optional overdue-loan subtype, a reservation
 * id and a VAT rate. Several setters keep related state in step: setting the amount updates the
 * parent's creation transaction, while setting an overdue-loan subtype or a non-null reservation
 * id also overwrites feeType. The balance subtype is derived from feeType. The named queries read
 * fees by loaner, material loan, date or reservation, and each skips rows flagged deleted.
 */
package com.lorrovik.dl.balance.domain;

import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.domain.money.MoneyMin;
import com.lorrovik.dl.domain.vat.Vat;
import com.lorrovik.dl.domain.vat.VatAttributeConverter;
import com.lorrovik.dl.domain.vat.VatMax;
import com.lorrovik.dl.domain.vat.VatMin;
import com.lorrovik.dl.xml.schemas.configuration.balanceeventbasedfeeconfiguration.OverdueLoanFeeType;

import jakarta.persistence.Column;
import jakarta.persistence.Convert;
import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.validation.constraints.AssertTrue;
import jakarta.validation.constraints.NotNull;

import java.util.Optional;

@NamedQueries({
    @NamedQuery(
        name = BalanceFeeEntity.FETCH_FEE_SUM_BY_LOANER,
        query = "SELECT COALESCE(SUM(b.remainingAmountVatIncl), 0) FROM BalanceFeeEntity b WHERE b.loanerId = :loanerId AND b.state IN (com.lorrovik.dl.balance.domain.BalanceState.CREATED,com.lorrovik.dl.balance.domain.BalanceState.SENT_TO_COLLECTION) AND b.deleted = false"
    ),
    @NamedQuery(
        name = BalanceFeeEntity.FETCH_FEES_BY_MATERIALLOANID,
        query = "SELECT f FROM BalanceFeeEntity f INNER JOIN f.balanceMaterialLoans l WHERE l.materialLoanId = :materialLoanId AND f.deleted = false AND l.deleted = false"
    ),
    @NamedQuery(
        name = BalanceFeeEntity.FETCH_LOANERS_WITH_ACTIVE_FEES_OVER_TRIVILAITY_LIMIT,
        query = "SELECT bf.loanerId "
            +"FROM BalanceFeeEntity bf "
            +"WHERE bf.loanerId IN ( :loanerIds ) "
            +"    AND bf.deleted = false "
            +"    AND bf.state IN ( "
            +"     com.lorrovik.dl.balance.domain.BalanceState.CREATED"
            +", "
            +"     com.lorrovik.dl.balance.domain.BalanceState.SENT_TO_COLLECTION"
            +") "
            +" GROUP BY bf.loanerId  "
            +" HAVING SUM(COALESCE(bf.remainingAmountVatIncl, 0)) >= :feeTrivialityLimit "
    ),
    @NamedQuery(
        name = BalanceFeeEntity.FIND_FEES_BY_LOANER_ID_AND_BALANCE_DATE,
        query = "SELECT f FROM BalanceFeeEntity f WHERE f.loanerId = :loanerId AND f.balanceDate = :balanceDate AND f.deleted = false"
    ),
    @NamedQuery(
        name = BalanceFeeEntity.FETCH_BALANCE_BY_RESERVATION_IDS,
        query = "SELECT b FROM BalanceFeeEntity b WHERE b.reservationId IN (:reservationIds) AND b.agencyId = :agencyId AND b.deleted = false"
    ),
    @NamedQuery(
            name = BalanceFeeEntity.FETCH_RESERVATION_FEES_FOR_ANONYMIZATION,
            query = "SELECT b FROM BalanceFeeEntity b WHERE b.reservationId IS NOT NULL AND b.auditTrail.modifiedTime < :anonymizationThreshold AND b.agencyId = :agencyId AND b.state IN (" +
                    "   com.lorrovik.dl.balance.domain.BalanceState.FULLY_PAID," +
                    "    com.lorrovik.dl.balance.domain.BalanceState.CANCELLED," +
                    "    com.lorrovik.dl.balance.domain.BalanceState.COLLECTION_CLOSED," +
                    "    com.lorrovik.dl.balance.domain.BalanceState.WRITTEN_OFF," +
                    "    com.lorrovik.dl.balance.domain.BalanceState.FULLY_REDUCED) " +
                    "AND b.deleted = false"
    )
})
@Entity
@DiscriminatorValue("Fee")
public class BalanceFeeEntity extends BalanceEntity {

    // Sums the remaining VAT-inclusive amounts of a loaner's fees in state CREATED or
    // SENT_TO_COLLECTION; the outer COALESCE makes a loaner with no such fees yield 0 instead of
    // null.
    public static final String FETCH_FEE_SUM_BY_LOANER = "BalanceFeeEntity.fetchFeeSumByLoaner";
    // Returns the fees linked to a material loan through balanceMaterialLoans; the inner join
    // drops fees without links, and a row is skipped if either the fee or the link is deleted.
    public static final String FETCH_FEES_BY_MATERIALLOANID = "BalanceFeeEntity.fetchFeesByMaterialloanid";
    // Keeps those of the given loanerIds whose CREATED or SENT_TO_COLLECTION fees add up to at
    // least feeTrivialityLimit. COALESCE inside SUM counts a null remaining amount as 0, so
    // amounts 30, null and 25 against a limit of 50 total 55 and the loaner is returned.
    public static final String FETCH_LOANERS_WITH_ACTIVE_FEES_OVER_TRIVILAITY_LIMIT = "BalanceFeeEntity.fetchLoanersWithActiveFeesOverTrivilaityLimit";
    public static final String FIND_FEES_BY_LOANER_ID_AND_BALANCE_DATE = "BalanceFeeEntity.findFeesByLoanerIdAndBalanceDate";
    // Filters by reservation id and agency together, so fees of the same reservation ids under
    // another agency are not returned.
    public static final String FETCH_BALANCE_BY_RESERVATION_IDS = "BalanceFeeEntity.fetchBalanceByReservationIds";
    // Selects reservation fees in one agency that were last modified before anonymizationThreshold
    // and are in one of the five listed states; fees without a reservation id are excluded.
    public static final String FETCH_RESERVATION_FEES_FOR_ANONYMIZATION = "BalanceFeeEntity.fetchReservationFeesForAnonymization";

    /**
     * The system only allows one fee per loaner per day
     */
    public static final String CONSTRAINT_ONLY_ONE_FEE_PER_DAY_PER_LOANER = "UK_ONLY_ONE_FEE_PER_DAY_PER_LOANER";

    // The column allows null, but @NotNull makes bean validation reject a missing amount, and
    // @MoneyMin(0) sets its lower bound.
    @Column(name = "FeeVatIncl", nullable = true, columnDefinition = "decimal", precision = 19, scale = 2)
    @NotNull
    @MoneyMin(0)
    private Money feeVatIncl;

    // Stored as the enum name, so renaming a FeeType constant breaks reading existing rows.
    @NotNull
    @Column
    @Enumerated(EnumType.STRING)
    private FeeType feeType;

    @Column
    @Enumerated(EnumType.STRING)
    private OverdueLoanFeeType overdueLoanFeeType;

    @Column
    private Long reservationId;

    // VatAttributeConverter maps Vat to an integer column, and the two validation annotations
    // bound it to 0 through 100.
    @Column(name = "Vat", nullable = true, columnDefinition = "integer")
    @VatMax(100)
    @VatMin(0)
    @Convert(converter = VatAttributeConverter.class)
    private Vat vat;

    @Override
    public BalanceType getBalanceType() {
        return BalanceType.FEE;
    }

    @Override
    public BalanceSubtype getBalanceSubtype() {
        // Each FeeType case listed maps to its own subtype and any other constant reaches default
        // and throws; a null feeType makes the switch itself throw NullPointerException.
        return switch (feeType) {
            case OVERDUE_LOAN -> BalanceSubtype.OVERDUE_LOAN_FEE;
            case BALANCE_REMINDER -> BalanceSubtype.BALANCE_REMINDER_FEE;
            case SERVICE -> BalanceSubtype.SERVICE_FEE;
            case RESERVATION -> BalanceSubtype.RESERVATION_FEE;
            case OVERDUE_LOAN_REMINDER -> BalanceSubtype.OVERDUE_LOAN_REMINDER_FEE;
            default -> throw new IllegalStateException("inexhaustive switch");
        };
    }

    @Override
    public Money getPrincipalAmount() {
        // Money.orZero is applied to the fee amount, so the parent class gets its principal from
        // here without reading feeVatIncl directly.
        return Money.orZero(getFeeVatIncl());
    }

    @Override
    public Optional<Vat> getVatFromBalanceEntity() {
        // Empty when no VAT rate has been set.
        return Optional.ofNullable(getVat());
    }

    public Money getFeeVatIncl() {
        return feeVatIncl;
    }

    public Vat getVat() { return vat; }

    public void setVat(Vat vat) { this.vat = vat; }

    public void setFeeVatIncl(Money feeVatIncl) {
        this.feeVatIncl = feeVatIncl;
        // Every amount change is passed to the parent's addOrUpdateAmountOnCreationTransaction, so
        // the creation transaction follows feeVatIncl rather than a stale earlier value.
        addOrUpdateAmountOnCreationTransaction();
    }

    public FeeType getFeeType() {
        return feeType;
    }

    public void setFeeType(FeeType feeType) {
        this.feeType = feeType;
    }

    public OverdueLoanFeeType getOverdueLoanFeeType() {
      return overdueLoanFeeType;
    }

    // Always forces feeType to OVERDUE_LOAN, even for a null argument. The last setter called
    // wins, so a later setFeeType or setReservationId with an id can replace it.
    public void setOverdueLoanFeeType(OverdueLoanFeeType feeType) {
        this.overdueLoanFeeType = feeType;
        setFeeType(FeeType.OVERDUE_LOAN);
    }

    // Private boolean property read by bean validation: a present principal must be below
    // 99,999,999, so 99,999,998.99 passes and 99,999,999 fails, while a null principal passes.
    @AssertTrue(message = "{com.lorrovik.dl.validation.balance.oir.sum}")
    private boolean isValid() {
        var principalAmount = getPrincipalAmount();
        return principalAmount == null || principalAmount.isLessThan(99_999_999);
    }

    public Long getReservationId() {
        return reservationId;
    }

    /**
     * The balance is for a reservation if it has a reservation id.
     * The balance fee type will also be set to reservation here.
     * @param reservationId reservation id.
     */
    public void setReservationId(Long reservationId) {
        this.reservationId = reservationId;
        // A null id clears reservationId but leaves feeType unchanged.
        if (reservationId != null) {
            setFeeType(FeeType.RESERVATION);
        }
    }
}
