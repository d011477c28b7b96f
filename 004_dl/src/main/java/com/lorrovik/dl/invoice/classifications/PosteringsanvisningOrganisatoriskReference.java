package com.lorrovik.dl.invoice.classifications;

/**
 * OIOUBL:ref. 302 AccountingCost id
 * Used in ACCOUNTING_INSTRUCTIONS
 */
public enum PosteringsanvisningOrganisatoriskReference implements InvoiceClassification<PosteringsanvisningOrganisatoriskReference> {
    /**
     * Only value so far; lookup keys built from it end in ".PLACEHOLDER".
     */
    PLACEHOLDER; //REMOVE NEXT CHANGE TO CLASS
}
