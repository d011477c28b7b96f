/*
 * Pairs one reminder with its overall status and an ordered set of result codes stored as strings.
 * The status stays null until set, so isSuccess and hasValidationErrors both return false before
 * then.
 */
package com.lorrovik.dl.invoicereminder.domain;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class InvoiceReminderProcessingResult {

    private final InvoiceReminderDTO reminderData;
    private ReminderStatus status;
    /**
     * LinkedHashSet keeps results in the order they were added and silently drops duplicates.
     */
    private Set<String> processingResults = new LinkedHashSet<>();

    public InvoiceReminderProcessingResult(InvoiceReminderDTO reminderData) {
        this.reminderData = reminderData;
    }

    public InvoiceReminderDTO getReminderData() {
        return reminderData;
    }

    public ReminderStatus getStatus() {
        return status;
    }

    public void setStatus(ReminderStatus status) {
        this.status = status;
    }

    public Set<String> getProcessingResults() {
        return Collections.unmodifiableSet(processingResults);
    }

    public void setProcessingResults(Set<String> processingResults) {
        // Copies the argument, so the caller's set and this one change independently afterwards;
        // null throws NullPointerException.
        this.processingResults = new LinkedHashSet<>(processingResults);
    }

    public void addProcessingResult(String processingResult) {
        processingResults.add(processingResult);
    }

    public boolean hasProcessingResults() {
        return !processingResults.isEmpty();
    }

    public boolean hasResult(ReminderProcessingResult result) {
        // Matches by enum constant name, so a result is found only if it was added as exactly
        // result.name(), e.g. "NO_OPEN_PERIOD".
        return processingResults.contains(result.name());
    }

    public boolean isSuccess() {
        return status == ReminderStatus.PROCESSED_SUCCESSFULLY;
    }

    public boolean hasValidationErrors() {
        // True only for TECHNICAL_ERROR; the other non-success statuses return false here.
        return status == ReminderStatus.TECHNICAL_ERROR;
    }

}
