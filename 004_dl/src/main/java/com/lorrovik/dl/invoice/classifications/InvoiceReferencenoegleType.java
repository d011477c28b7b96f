package com.lorrovik.dl.invoice.classifications;

/**
 * OIOUBL:ref. #153 PaymentReference id
 * used in FINANCIAL_SUPPLEMENT
 */
public enum InvoiceReferencenoegleType implements InvoiceClassification<InvoiceReferencenoegleType> {
    /**
     * Only value so far; lookup keys built from it end in ".PLACEHOLDER".
     */
    PLACEHOLDER // Replace
    ;
}
