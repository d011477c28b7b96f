package com.lorrovik.dl.offline.domain;

import com.lorrovik.dl.util.CiceroDateTime;

import java.time.LocalDate;
import java.time.LocalDateTime;

/**
 * Offline operation
 */
public class OfflineOperation {

    /**
     * Loan period in days; no code here reads it or derives a return date from it.
     */
    public static final int DEFAULT_LOAN_PERIOD_DAYS = 30;

    /**
     * Fields stay null unless a constructor or setter fills them; the no-arg constructor leaves
     * all unset.
     */
    private OfflineActionType type;
    private String materialNumber;
    private String loanerId;
    private LocalDate returnDate;
    private LocalDateTime actionTime;

    /**
     * Leaves every field null, including type and actionTime.
     */
    public OfflineOperation() {
    }

    /**
     * Offline operation without loaner, stamped with the current time
     *
     * @param type           operation type
     * @param materialNumber material number
     */
    public OfflineOperation(OfflineActionType type, String materialNumber) {
        // Loaner and return date stay null for this form.
        this.type = type;
        this.materialNumber = materialNumber;
        // Time is taken when the object is built, not when the action is later synced.
        this.actionTime = CiceroDateTime.now();
    }

    /**
     * Offline operation without loaner
     *
     * @param type           operation type
     * @param materialNumber material number
     * @param actionTime     offline action timestamp
     */
    public OfflineOperation(OfflineActionType type, String materialNumber, LocalDateTime actionTime) {
        this.type = type;
        this.materialNumber = materialNumber;
        this.actionTime = actionTime;
    }

    /**
     * Offline operation with loaner, stamped with the current time
     *
     * @param offlineActionType operation type
     * @param loanerId          loaner Id
     * @param materialNumber    material number
     * @param returnDate        expected return date
     */
    public OfflineOperation(OfflineActionType offlineActionType, String loanerId, String materialNumber,
                            LocalDate returnDate) {
        // Argument order here is loanerId before materialNumber, unlike the five-argument
        // constructor below.
        this.type = offlineActionType;
        this.loanerId = loanerId;
        this.materialNumber = materialNumber;
        this.returnDate = returnDate;
        this.actionTime = CiceroDateTime.now();
    }

    /**
     * Offline operation with loaner
     *
     * @param offlineActionType operation type
     * @param materialNumber    material number
     * @param loanerNumber      loaner ID
     * @param returnDate        expected return date
     * @param actionTime        offline action timestamp
     */
    public OfflineOperation(OfflineActionType offlineActionType, String materialNumber, String loanerNumber,
                            LocalDate returnDate, LocalDateTime actionTime) {
        // Argument order here is materialNumber before loaner, the reverse of the four-argument
        // constructor; swapping them compiles silently.
        this.type = offlineActionType;
        this.materialNumber = materialNumber;
        this.loanerId = loanerNumber;
        this.returnDate = returnDate;
        this.actionTime = actionTime;
    }

    public OfflineActionType getType() {
        return type;
    }

    public void setType(OfflineActionType type) {
        this.type = type;
    }

    public String getMaterialNumber() {
        return materialNumber;
    }

    public void setMaterialNumber(String materialNumber) {
        this.materialNumber = materialNumber;
    }

    public String getLoanerId() {
        return loanerId;
    }

    public void setLoanerId(String loanerId) {
        this.loanerId = loanerId;
    }

    public LocalDate getReturnDate() {
        return returnDate;
    }

    public void setReturnDate(LocalDate returnDate) {
        this.returnDate = returnDate;
    }

    public LocalDateTime getActionTime() {
        return actionTime;
    }

    public void setActionTime(LocalDateTime actionTime) {
        this.actionTime = actionTime;
    }

    @Override
    public String toString() {
        // Return date is left out of this text.
        return String.format("type=%s, loaner=%s materialNumber=%s, actionTime=%s",
                type, loanerId, materialNumber, actionTime);
    }
}
