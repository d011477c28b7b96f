/*
 * Describes the outcome of one checkin. It holds the response state and loan info from the base
 * class, plus the material's usage state and its branch, a loaner summary, a sorting bin and
 * message, and any reservation the material should fulfil. It is filled either through the full
 * constructor or through the no-argument or state-only constructor followed by setters. Acceptance
 * is judged from the response state alone, and equality and hashing use only four of the fields.
 */
package com.lorrovik.dl.materialloanbll.domain;

import com.lorrovik.dl.materialloan.domain.LoanerSummary;
import com.lorrovik.dl.materialloan.domain.MaterialLoanInfo;
import com.lorrovik.dl.reservationregistry.domain.ReservationEntity;
import com.lorrovik.dl.stockmanagement.domain.MaterialUsageState;

import java.util.Objects;

import javax.persistence.EnumType;
import javax.persistence.Enumerated;

public class CheckinOutput extends AbstractCheckinOutput {

    /**
     * Mapped by enum name rather than by ordinal, like the inherited response state.
     */
    @Enumerated(EnumType.STRING)
    private MaterialUsageState materialUsageState;

    private LoanerSummary loanerSummary;

    /**
     * Branch name of the material usage state.
     */
    private String materialUsageStateBranch;

    /**
     * Target bin for sorting the material after checkin.
     */
    private String sortingBin;

    /**
     * Text message with further instructions after sorting, can be displayed to user.
     */
    private String sortingMessage;

    /**
     * Reservation to fulfill with this material, if any.
     */
    private ReservationEntity reservationToFulfill;

    /**
     * Leaves every field null; values come later through the setters.
     */
    public CheckinOutput() {
    }

    /**
     * Sets only the response state; the loan info, loaner, sorting data and reservation all stay
     * null.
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

    /**
     * Assigns all eight fields at once, including the inherited response state and loan info.
     */
    public CheckinOutput(CheckinResponseState checkinResponseState, MaterialLoanInfo materialLoanInfo,
            MaterialUsageState materialUsageState, LoanerSummary loanerSummary, String materialUsageStateBranch,
            String sortingBin, String sortingMessage, ReservationEntity reservationToFulfill) {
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

    public Long getLoanerId() {
        // Returns null when no loaner summary is set instead of failing, so callers get null for a
        // checkin with no known loaner.
        return loanerSummary != null ? loanerSummary.getLoanerId() : null;
    }

    /**
     * @return Whether the checkin operation was accepted or not.
     */
    public boolean isCheckinAccepted() {
        // Only CHECKED_IN counts as accepted. Other states typed SUCCESSFUL, such as OLD_OPERATION
        // or CHECKIN_AFTER_CHECKOUT, still give false, and so does a null state.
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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof, so a subclass instance can compare equal to a plain CheckinOutput whose
        // four compared fields match.
        if (!(o instanceof CheckinOutput)) return false;
        CheckinOutput that = (CheckinOutput) o;
        // Compares only the response state, loaner summary, loan info and usage state. Branch,
        // sorting bin, sorting message and reservation to fulfil do not affect equality, so two
        // outputs routed to different bins are equal.
        if (getCheckinResponseState() != that.getCheckinResponseState()) return false;
        if (loanerSummary != null ? !loanerSummary.equals(that.loanerSummary) : that.loanerSummary != null) return false;
        if (getMaterialLoanInfo() != null ? !getMaterialLoanInfo().equals(that.getMaterialLoanInfo()) :
                that.getMaterialLoanInfo() != null) return false;
        return materialUsageState == that.materialUsageState;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares.
        return Objects.hash(getMaterialLoanInfo(), getCheckinResponseState(), materialUsageState, loanerSummary);
    }
}
