package com.lorrovik.dl.invoice.classifications;

/**
 * OIOUBL:ref. #148 Corporate Code id
 * Used in FINANCIAL_SUPPLEMENT
 */
public enum FinansbilagFirmakode implements InvoiceClassification<FinansbilagFirmakode> {
    /**
     * Only value so far; lookup keys built from it end in ".PLACEHOLDER".
     */
    PLACEHOLDER; //REMOVE NEXT CHANGE TO CLASS
}
