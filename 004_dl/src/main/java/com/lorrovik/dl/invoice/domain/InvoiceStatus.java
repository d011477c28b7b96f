package com.lorrovik.dl.invoice.domain;

/**
 * Status.
 */
public enum InvoiceStatus {

    /**
     * Only PAID and REJECTED count as not payable; every other status, including the error and
     * rule-failure statuses, still reports as payable.
     */
    RECEIVED,

    PAID,

    REJECTED,

    PRICE_TOLERANCE_EXCEEDED_MATERIALS_RECEIVED,

    PRICE_TOLERANCE_EXCEEDED_MATERIALS_NOT_RECEIVED,

    MATERIALS_NOT_RECEIVED,

    ACCEPT_ERROR,

    REJECT_ERROR,

    /**
     * Business rule: FAIL_MISSING_EXTERNAL_ACCOUNT_INFORMATION
     */
    FAIL_MISSING_EXTERNAL_ACCOUNT_INFORMATION,

    /**
     * Business rule: INVOICE_CONTAINS_ORDERLINE_WITH_DELETED_MATERIALS
     */
    INVOICE_CONTAINS_ORDERLINE_WITH_DELETED_MATERIALS,

    /**
     * Business rule: FAIL_EMPTY_INVOCATION_CONTEXT_TYPE_FIELDS
     */
    FAIL_EMPTY_INVOCATION_CONTEXT_TYPE_FIELDS,

    /**
     * Business rule: NUMBER_OF_INVOICED_MATERIALS_EXCEEDED_NUMBER_OF_ORDERED_MATERIALS
     */
    NUMBER_OF_INVOICED_MATERIALS_EXCEEDED_NUMBER_OF_ORDERED_MATERIALS,

    /**
     * Business rule: FAIL_NO_PREPARATION_ACCOUNT
     */
    FAIL_NO_PREPARATION_ACCOUNT;

    /**
     * @return true if the status is paid or rejected
     */
    public boolean isNotPayable() {
        // Compares with == because enum constants are singletons; this is also null-safe, since it
        // is called on a non-null instance.
        return PAID == this || REJECTED == this;
    }
}
