/*
 * Four sensitivity levels, each usable as a classification with the default lookup key.
 */
package com.lorrovik.dl.invoice.classifications;

public enum InvoiceSensitivity implements InvoiceClassification<InvoiceSensitivity> {NOT_CONFIDENTIAL, CONFIDENTIAL, SENSITIVE, SENSITIVE_VIP;}
