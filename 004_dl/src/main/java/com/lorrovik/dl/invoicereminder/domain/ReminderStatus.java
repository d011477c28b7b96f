/*
 * Overall outcome stored as the status of an InvoiceReminderProcessingResult.
 */
package com.lorrovik.dl.invoicereminder.domain;

public enum ReminderStatus {
    TECHNICAL_ERROR,
    TRANSACTION_CANNOT_BE_CREATED,
    UNKNOWN_ERROR,
    PROCESSED_SUCCESSFULLY
}
