/*
 * Gives each enum constant a lookup key of class name, a dot and the constant name, for example
 * "com.lorrovik.dl.invoice.classifications.InvoicePartIdType.CPR".
 */
package com.lorrovik.dl.invoice.classifications;

public interface InvoiceClassification<E extends Enum<E>> {
    default String getLookKey() {
        return getClass().getName() + "." + ((Enum)this).name();
    }
}
