package com.lorrovik.dl.invoice.classifications;

/**
 * OIOUBL:ref. #135 AccountingCost Owner id
 * Used in ACCOUNTING_INSTRUCTIONS
 */
public enum PosteringsanvisningEjer implements InvoiceClassification<PosteringsanvisningEjer> {
    /**
     * Only value so far; lookup keys built from it end in ".PLACEHOLDER".
     */
    PLACEHOLDER; //REMOVE NEXT CHANGE TO CLASS
}
