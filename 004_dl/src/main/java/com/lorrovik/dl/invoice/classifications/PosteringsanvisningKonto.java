package com.lorrovik.dl.invoice.classifications;

/**
 * OIOUBL:ref. #146 AccountingCost id
 * Used in ACCOUNTING_INSTRUCTIONS
 */
public enum PosteringsanvisningKonto implements InvoiceClassification<PosteringsanvisningKonto> {
    /**
     * Only value so far; lookup keys built from it end in ".PLACEHOLDER".
     */
    PLACEHOLDER; //REMOVE NEXT CHANGE TO CLASS
}
