/*
 * Carries the outcome of checking in one material. It adds the material's usage state and branch,
 * the loaner summary, the sorting bin and message, and any reservation the material should fulfil,
 * to the loan info and state held by the base class. The one-argument constructor sets only the
 * state and leaves every other field null. The full constructor fills all fields at once. equals
 * and hashCode use only the state, loan info, usage state and loaner summary, so two outputs that
 * differ only in sorting, branch or reservation count as equal.
 */
package com.lorrovik.dl.materialloanbll.domain;

import com.lorrovik.dl.materialloan.domain.LoanerSummary;
import com.lorrovik.dl.materialloan.domain.MaterialLoanInfo;
import com.lorrovik.dl.reservationregistry.domain.ReservationEntity;
import com.lorrovik.dl.stockmanagement.domain.MaterialUsageState;

import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;

import java.util.Objects;

public class CheckinOutput extends AbstractCheckinOutput {

    @Enumerated(EnumType.STRING)
    private MaterialUsageState materialUsageState;
    private LoanerSummary loanerSummary;
    private String materialUsageStateBranch;
    private String sortingBin;
    private String sortingMessage;

    private ReservationEntity reservationToFulfill;

    public CheckinOutput() {
    }

    /**
     * Sets only the response state, which fits an outcome with no loan or material details
     * attached.
     */
    public CheckinOutput(CheckinResponseState checkinResponseState) {
        this.checkinResponseState = checkinResponseState;
    }

    public String getMaterialUsageStateBranch() {
        return materialUsageStateBranch;
    }

    public void setMaterialUsageStateBranch(String materialUsageStateBranch) {
        this.materialUsageStateBranch = materialUsageStateBranch;
    }

    public CheckinOutput(CheckinResponseState checkinResponseState, MaterialLoanInfo materialLoanInfo, MaterialUsageState materialUsageState, LoanerSummary loanerSummary, String materialUsageStateBranch, String sortingBin, String sortingMessage, ReservationEntity reservationToFulfill) {
        this.checkinResponseState = checkinResponseState;
        this.materialLoanInfo = materialLoanInfo;
        this.materialUsageState = materialUsageState;
        this.loanerSummary = loanerSummary;
        this.materialUsageStateBranch = materialUsageStateBranch;
        this.sortingBin = sortingBin;
        this.sortingMessage = sortingMessage;
        this.reservationToFulfill = reservationToFulfill;
    }

    public MaterialUsageState getMaterialUsageState() {
        return materialUsageState;
    }

    public void setMaterialUsageState(MaterialUsageState materialUsageState) {
        this.materialUsageState = materialUsageState;
    }

    public LoanerSummary getLoanerSummary() {
        return loanerSummary;
    }

    public void setLoanerSummary(LoanerSummary loanerSummary) {
        this.loanerSummary = loanerSummary;
    }

    /**
     * Null-safe shortcut: it yields null when no loaner summary is set, instead of throwing.
     */
    public Long getLoanerId() {
        return loanerSummary != null ? loanerSummary.getLoanerId() : null;
    }

    /**
     * True only for CHECKED_IN. Any other state, including null, counts as not accepted.
     */
    public boolean isCheckinAccepted() {
        return getCheckinResponseState() == CheckinResponseState.CHECKED_IN;
    }

    public String getSortingBin() {
        return sortingBin;
    }

    public void setSortingBin(String sortingBin) {
        this.sortingBin = sortingBin;
    }

    public void setSortingMessage(String sortingMessage) {
        this.sortingMessage = sortingMessage;
    }

    public String getSortingMessage() {
        return sortingMessage;
    }

    public ReservationEntity getReservationToFulfill() {
        return reservationToFulfill;
    }

    public void setReservationToFulfill(ReservationEntity reservationToFulfill) {
        this.reservationToFulfill = reservationToFulfill;
    }

    /**
     * Compares exactly four fields. The enums are compared by identity, and the loaner summary and
     * loan info are compared null-safely with equals. materialUsageStateBranch, sortingBin,
     * sortingMessage and reservationToFulfill are left out.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CheckinOutput that)) return false;
        if (getCheckinResponseState() != that.getCheckinResponseState()) return false;
        if (loanerSummary != null ? !loanerSummary.equals(that.loanerSummary) : that.loanerSummary != null)
            return false;
        if (getMaterialLoanInfo() != null ? !getMaterialLoanInfo().equals(that.getMaterialLoanInfo()) : that.getMaterialLoanInfo() != null)
            return false;
        return materialUsageState == that.materialUsageState;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, which keeps equal objects' hash codes
        // equal, for example in a HashSet.
        return Objects.hash(getMaterialLoanInfo(), getCheckinResponseState(), materialUsageState, loanerSummary);
    }
}
