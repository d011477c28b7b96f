/*
 * Records one offline operation that failed to sync, as a copy of its type, material, loaner and
 * return date, plus an error kind and the time the error was created. Because those values are
 * copied in the constructor, later changes to the operation do not reach the error. Equality and
 * hashing use all six fields.
 */
package com.lorrovik.dl.offline.domain;

import com.lorrovik.dl.util.CiceroDateTime;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Objects;

public class OfflineSyncError {

    private OfflineErrorType errorType;
    private OfflineActionType actionType;
    private String materialNumber;
    private String loanerId;
    private LocalDate returnDate;
    private LocalDateTime errorTime;

    public OfflineSyncError(OfflineErrorType errorType, OfflineOperation offlineOperation) {
        this.errorType = errorType;
        this.actionType = offlineOperation.getType();
        this.materialNumber = offlineOperation.getMaterialNumber();
        this.loanerId = offlineOperation.getLoanerId();
        this.returnDate = offlineOperation.getReturnDate();
        // Stamped at construction rather than copied from the operation's actionTime, so two
        // errors built from the same operation at different moments are unequal.
        this.errorTime = CiceroDateTime.now();
    }

    /**
     * The no-arg form leaves every field null, and since errorType and actionType have no setters,
     * they stay null on such an instance.
     */
    public OfflineSyncError() {
    }

    public OfflineActionType getActionType() {
        return actionType;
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

    public LocalDateTime getErrorTime() {
        return errorTime;
    }

    public void setErrorTime(LocalDateTime errorTime) {
        this.errorTime = errorTime;
    }

    public OfflineErrorType getErrorType() {
        return errorType;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (obj instanceof OfflineSyncError) {
            OfflineSyncError that = (OfflineSyncError) obj;
            // Enums are compared by identity, while the reference fields go through
            // Objects.equals, so two nulls count as equal.
            return this.errorType == that.getErrorType()
                    && this.actionType == that.getActionType()
                    && Objects.equals(this.materialNumber, that.getMaterialNumber())
                    && Objects.equals(this.loanerId, that.getLoanerId())
                    && Objects.equals(this.returnDate, that.getReturnDate())
                    && Objects.equals(this.errorTime, that.getErrorTime());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, so equal errors get equal hash codes.
        return Objects.hash(errorType, actionType, materialNumber, loanerId, returnDate, errorTime);
    }

    @Override
    public String toString() {
        // Loaner and return date are left out of the text form.
        return String.format("error=%s, type=%s, materialNumber=%s, errorTime=%s",
                errorType, actionType, materialNumber, errorTime);
    }

}
