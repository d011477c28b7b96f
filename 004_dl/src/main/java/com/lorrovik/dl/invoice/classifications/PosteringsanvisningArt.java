package com.lorrovik.dl.invoice.classifications;

/**
 * OIOUBL:ref. #98 AccountingCost code
 * Used in ACCOUNTING_INSTRUCTIONS
 */
public enum PosteringsanvisningArt implements InvoiceClassification<PosteringsanvisningArt> {
    /**
     * Only value so far; lookup keys built from it end in ".PLACEHOLDER".
     */
    PLACEHOLDER; //REMOVE NEXT CHANGE TO CLASS
}
