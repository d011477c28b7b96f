package com.lorrovik.dl.invoice.classifications;

/**
 * OIOUBL:ref. #636 AccountingCost center code
 * Used in ACCOUNTING_INSTRUCTIONS
 */
public enum PosteringsanvisningOmkostningssted implements InvoiceClassification<PosteringsanvisningOmkostningssted> {
    /**
     * Only value so far; lookup keys built from it end in ".PLACEHOLDER".
     */
    PLACEHOLDER; //REMOVE NEXT CHANGE TO CLASS
}
