/*
 * Two party identifier kinds, each using the default classification lookup key.
 */
package com.lorrovik.dl.invoice.classifications;

public enum InvoicePartIdType implements InvoiceClassification<InvoicePartIdType> {
    CPR, CVR;
}
