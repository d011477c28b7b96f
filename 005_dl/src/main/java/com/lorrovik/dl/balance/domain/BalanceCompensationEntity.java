/*
 * Persisted compensation balance, stored in the balance table under the discriminator
 * "Compensation", with its principal made up of material cost plus handling cost. The named
 * queries declared here select compensations by loaner, material, material loan or agency, and
 * look for verified, paid or unverified ones. The cost setters call the inherited
 * creation-transaction update. State changes and payments set the verified flag, and setting the
 * flag keeps the verified date in step with it. Bean validation rejects a principal that is not
 * below the OIR limit in BalanceConstants.
 */
package com.lorrovik.dl.balance.domain;

import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.domain.money.MoneyMin;
import com.lorrovik.dl.domain.vat.Vat;
import com.lorrovik.dl.util.CiceroDateTime;

import jakarta.persistence.Column;
import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.Entity;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.validation.constraints.AssertTrue;
import jakarta.validation.constraints.NotNull;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Optional;

/**
 * Every query here except the agency-list query excludes deleted compensations. The queries that
 * join material loan links also skip deleted links.
 */
@NamedQueries({
        // COALESCE turns an empty match into 0. The sum counts only verified compensations in
        // state CREATED or SENT_TO_COLLECTION.
        @NamedQuery(name = BalanceCompensationEntity.FETCH_COMPENSATION_SUM_BY_LOANER,
                query = "SELECT "
                        + "COALESCE(SUM(b.remainingAmountVatIncl), 0) "
                        + "FROM BalanceCompensationEntity b "
                        + "WHERE b.loanerId = :loanerId "
                        + "AND b.verified = true "
                        + "AND b.state IN (com.lorrovik.dl.balance.domain.BalanceState.CREATED,"
                        + "com.lorrovik.dl.balance.domain.BalanceState.SENT_TO_COLLECTION) "
                        + "AND b.deleted = false"),
        @NamedQuery(name = BalanceCompensationEntity.FETCH_COMPENSATIONS_BY_MATERIALLOANID,
                query = "SELECT c "
                        + "FROM BalanceCompensationEntity c "
                        + "INNER JOIN c.balanceMaterialLoans l "
                        + "WHERE l.materialLoanId = :materialLoanId "
                        + "AND c.deleted = false "
                        + "AND l.deleted = false"),
        @NamedQuery(name = BalanceCompensationEntity.FETCH_COMPENSATIONS_FOR_MATERIALIDS,
                query = "SELECT DISTINCT c "
                        + "FROM BalanceCompensationEntity c "
                        + "INNER JOIN c.balanceMaterialLoans l "
                        + "WHERE l.materialId IN :materialIds "
                        + "AND c.deleted = false "
                        + "AND l.deleted = false"),
        @NamedQuery(name = BalanceCompensationEntity.FETCH_LOANERS_WITH_ACTIVE_COMPENSATIONS,
                query = "SELECT bf.loanerId"
                        + " FROM BalanceCompensationEntity bf"
                        + " WHERE bf.loanerId IN ( :loanerIds )"
                        + "     AND bf.deleted = false"
                        + "     AND bf.state IN ("
                        + "      com.lorrovik.dl.balance.domain.BalanceState.CREATED,"
                        + "      com.lorrovik.dl.balance.domain.BalanceState.SENT_TO_COLLECTION)"
                        + "  GROUP BY bf.loanerId"
                        + "   HAVING SUM(COALESCE(bf.remainingAmountVatIncl, 0)) > :moneyZero"),
        @NamedQuery(
                name = BalanceCompensationEntity.FETCH_NUMBER_OF_PAID_COMPENSATIONS_FOR_MATERIAL_LOAN_ID,
                query = "SELECT COUNT(c) "
                        + "FROM BalanceCompensationEntity c "
                        + "INNER JOIN c.balanceMaterialLoans l "
                        + "WHERE l.materialLoanId = :materialLoanId "
                        + "AND c.deleted = false "
                        + "AND l.deleted = false "
                        + "AND c.state "
                        + "NOT IN (com.lorrovik.dl.balance.domain.BalanceState.CANCELLED,"
                        + "com.lorrovik.dl.balance.domain.BalanceState.WRITTEN_OFF,"
                        + "com.lorrovik.dl.balance.domain.BalanceState.FULLY_REDUCED,"
                        + "com.lorrovik.dl.balance.domain.BalanceState.REIMBURSED) "
                        + "AND COALESCE(c.paidAmountVatIncl, :moneyZero) > :moneyZero"),

        @NamedQuery(name = BalanceCompensationEntity.COUNT_DAYS_SINCE_COMPENSATION_CREATED,
                query = "SELECT b.balanceDate "
                        + "FROM BalanceCompensationEntity b "
                        + "JOIN b.balanceMaterialLoans bml "
                        + "WHERE bml.materialLoanId = :materialLoanId "
                        + "AND b.agencyId = :agencyId "
                        + "AND bml.deleted = false "
                        + "AND b.verified = true "
                        + "AND b.state = com.lorrovik.dl.balance.domain.BalanceState.FULLY_PAID "
                        + "AND b.deleted = false "
                        + "ORDER BY b.balanceDate DESC"
        ),
        @NamedQuery(name = BalanceCompensationEntity.FIND_AGENCIES_WITH_UNVERIFIED_COMPENSATIONS,
                query = "SELECT DISTINCT c.agencyId FROM BalanceCompensationEntity c WHERE c.verified = false"),
        @NamedQuery(name = BalanceCompensationEntity.FIND_UNVERIFIED_COMPENSATIONS_BEFORE_CREATED_DATE,
                query = "select c FROM BalanceCompensationEntity c"
                        + " WHERE c.agencyId = :agencyId"
                        + " AND c.auditTrail.createdTime < :createdTime"
                        + " AND c.materialCostVatIncl > :moneyZero"
                        + " AND c.verified = false"),
        @NamedQuery(name = BalanceCompensationEntity.FIND_UNVERIFIED_COMPENSATIONS_BY_IDS,
                query = "SELECT c FROM BalanceCompensationEntity c"
                        + " WHERE c.agencyId = :agencyId"
                        + " AND c.id IN (:ids)"
                        + " AND c.materialCostVatIncl > :moneyZero"
                        + " AND c.verified = false")
})
@Entity
@DiscriminatorValue("Compensation")
public class BalanceCompensationEntity extends BalanceEntity {

    // Each constant is the name its query is registered under. Callers use the constant so that
    // the name always matches the annotation.
    public static final String FETCH_COMPENSATION_SUM_BY_LOANER =
            "BalanceCompensationEntity.fetchCompensationSumByLoaner";

    public static final String FETCH_COMPENSATIONS_BY_MATERIALLOANID =
            "BalanceCompensationEntity.fetchCompensationsByMaterialLoanId";

    // The query behind this name uses DISTINCT, because a compensation linked to several matching
    // materials would otherwise appear once per link.
    public static final String FETCH_COMPENSATIONS_FOR_MATERIALIDS =
            "BalanceCompensationEntity.fetchCompensationsForMaterialIds";

    // The query behind this name groups by loaner and keeps only loaners whose remaining amount in
    // CREATED or SENT_TO_COLLECTION is above the bound moneyZero value, with null amounts counted
    // as 0.
    public static final String FETCH_LOANERS_WITH_ACTIVE_COMPENSATIONS =
            "BalanceCompensationEntity.fetchLoanersWithActiveCompensations";

    // The query behind this name counts compensations that are not cancelled, written off, fully
    // reduced or reimbursed and that have a paid amount above moneyZero. A null paid amount is
    // treated as moneyZero, so it does not count.
    public static final String FETCH_NUMBER_OF_PAID_COMPENSATIONS_FOR_MATERIAL_LOAN_ID =
            "BalanceCompensationEntity.fetchNumberOfPaidCompensationsForMaterialLoanId";

    // The query behind this name returns balance dates rather than a number. It looks only at
    // verified FULLY_PAID compensations for the material loan and agency, newest date first.
    public static final String COUNT_DAYS_SINCE_COMPENSATION_CREATED =
            "BalanceCompensationEntity.countDaysSinceCompensationCreated";

    public static final String FIND_AGENCIES_WITH_UNVERIFIED_COMPENSATIONS =
            "BalanceCompensationEntity.findAgenciesWithUnverifiedCompensations";

    // The query behind this name, like the created-date variant, returns only unverified
    // compensations of the agency whose material cost is above moneyZero.
    public static final String FIND_UNVERIFIED_COMPENSATIONS_BY_IDS =
            "BalanceCompensationEntity.findUnverifiedCompensationsByIds";

    public static final String FIND_UNVERIFIED_COMPENSATIONS_BEFORE_CREATED_DATE =
            "BalanceCompensationEntity.findUnverifiedCompensationsBeforeCreatedDate";

    // Required, and must be at least 0. It is the main part of the principal amount.
    @Column(name = "MaterialCostVatIncl", columnDefinition = "decimal", precision = 19, scale = 2)
    @MoneyMin(0)
    @NotNull
    private Money materialCostVatIncl;

    // Optional. Null counts as zero in the principal.
    @Column(name = "HandlingCostVatIncl", columnDefinition = "decimal", precision = 19, scale = 2)
    @MoneyMin(0)
    private Money handlingCostVatIncl;

    // Defaults to true, so a compensation starts out verified unless a caller clears the flag.
    @Column(name = "CompensationVerified")
    @NotNull
    private boolean verified = true;

    // Set to today when the entity is constructed, to match the verified default of true.
    @Column(name = "CompensationVerifiedDate")
    private LocalDate verifiedDate = CiceroDateTime.today();

    @Column(name = "CompensationAcknowledgedByPatron")
    @NotNull
    private boolean compensationAcknowledgedByPatron;

    @Override
    public BalanceType getBalanceType() {
        return BalanceType.COMPENSATION;
    }

    @Override
    public BalanceSubtype getBalanceSubtype() {
        return BalanceSubtype.COMPENSATION;
    }

    @Override
    public Money getPrincipalAmount() {
        // Null parts count as zero. For example, a material cost of 40.00 with no handling cost
        // gives 40.00, and with a handling cost of 5.00 it gives 45.00.
        return Money.orZero(materialCostVatIncl).plus(Money.orZero(handlingCostVatIncl));
    }

    public Money getMaterialCostVatIncl() {
        return materialCostVatIncl;
    }

    public void setMaterialCostVatIncl(Money materialCostVatIncl) {
        this.materialCostVatIncl = materialCostVatIncl;
        // The field is assigned before the inherited creation-transaction update runs, so anything
        // that call reads from this entity already has the new cost.
        addOrUpdateAmountOnCreationTransaction();
    }

    public Money getHandlingCostVatIncl() {
        return handlingCostVatIncl;
    }

    public void setHandlingCostVatIncl(Money handlingCostVatIncl) {
        this.handlingCostVatIncl = handlingCostVatIncl;
        addOrUpdateAmountOnCreationTransaction();
    }

    public boolean isVerified() {
        return verified;
    }

    public boolean isNotVerified() {
        return !isVerified();
    }

    public void setVerified(boolean isVerified) {
        // The date changes only when the flag changes. Setting true on a compensation that is
        // already verified keeps its old date. Going from false to true stamps today, and going
        // from true to false clears the date to null.
        if (isVerified != this.verified) {
            this.verified = isVerified;
            setVerifiedDate(isVerified ? CiceroDateTime.today() : null);
        }
    }

    public LocalDate getVerifiedDate() {
        return verifiedDate;
    }

    // Private, so only setVerified can change the date and it stays consistent with the flag.
    private void setVerifiedDate(LocalDate compensationVerifiedDate) {
        this.verifiedDate = compensationVerifiedDate;
    }

    public boolean isCompensationAcknowledgedByPatron() {
        return compensationAcknowledgedByPatron;
    }

    public void setCompensationAcknowledgedByPatron(boolean isCompensationAcknowledgedByPatron) {
        this.compensationAcknowledgedByPatron = isCompensationAcknowledgedByPatron;
    }

    @Override
    public void setState(BalanceState state) {
        // The state is stored first, and then the compensation is marked verified. Any state
        // change therefore verifies it, and stamps today if it was unverified.
        super.setState(state);
        setVerified(true);
    }

    @Override
    public BalanceTransactionEntity addPaymentTransaction(
            Money amount, String bankReferenceNumber, LocalDateTime paymentDate) {
        // Marks the compensation verified before the base class records the payment, so a paid
        // compensation is never left unverified.
        setVerified(true);
        return super.addPaymentTransaction(amount, bankReferenceNumber, paymentDate);
    }

    @Override
    public Optional<Vat> getVatFromBalanceEntity() {
        // Compensations carry no VAT of their own, so this always returns an empty Optional.
        return Optional.empty();
    }

    @AssertTrue(message = "{com.lorrovik.dl.validation.balance.oir.sum}")
    private boolean isValid() {
        Money principalAmount = getPrincipalAmount();
        return principalAmount == null || principalAmount.isLessThan(BalanceConstants.OIR_COMPATIBLE_MAX_AMOUNT);
    }

}
