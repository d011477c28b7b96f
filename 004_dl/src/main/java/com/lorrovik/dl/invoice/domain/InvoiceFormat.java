package com.lorrovik.dl.invoice.domain;

/**
 * In general in flow:
 * <ul>
 *     <li> If received from a transport, the transport knows the format, and can tell it.
 *     <li> If received from an integration by implementing InvoiceIntegrationService, the service completely knows the format
 *     <li> If issued by remitapay depends on customer's setup of the remitapay plugin
 *     <li> If type is unknown at time of the Financial module insight, the DOCUMENT_READ successHandler will handle the
 *     unknown type and otherwise it has the correct type.
 * </ul>
 */
public enum InvoiceFormat {
    OIOUBL, OIOUBL_SF1590D, XRECHNUNG_UBL, XRECHNUNG_CII, UNKNOWN;
}
