package com.lorrovik.dl.invoicereminder.domain;

/**
 * Codes are stored in InvoiceReminderProcessingResult by name(), so renaming a constant changes
 * which stored strings match.
 */
public enum ReminderProcessingResult {

    // Technical errors
    MISSING_REMINDER_ID,
    MISSING_SUPPLIER_INFO,
    MISSING_INVOICES_WITH_CHARGE,
    MISSING_REMINDER,
    NO_MATCHING_INVOICES,

    // Transaction technical errors
    NO_CONFIGURED_ACCOUNT,
    NO_OPEN_PERIOD,

    // Transaction errors
    TRANSACTION_FAILED,

    // Result OK, but payment not processed
    ZERO_CHARGE_RECEIVED,

    // Result OK and payment processed
    TRANSACTION_SUCCESS

}
