package com.lorrovik.dl.invoice.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.invoicehandling.receive.sf1590_d_1.AfsendFakturaInformationI;
import com.lorrovik.dl.domain.invoicehandling.receive.sf1590_d_1.AfsendFakturaInformationO;
import com.lorrovik.dl.domain.invoicehandling.receive.sf1590_d_1.AfsendFakturaInformationSvarI;
import com.lorrovik.dl.domain.invoicehandling.receive.sf1590_d_1.AfsendFakturaInformationSvarO;

import java.util.List;

/**
 * Keeps a log of received invoice documents and the responses sent back, keyed by transaction ID.
 */
public interface InvoiceDocumentReceiverLogService {

    /**
     * Creates an invoice document log entry for an agency.
     * @param agencyId The AgencyID to log the document for. May be <code>null</code>.
     * @param transactionId The transaction ID of the document.
     * @param invoiceDocument The invoice document at time of reception.
     * @param response The response to the invoice document.
     */
    void createInvoiceDocumentLogEntry(AgencyId agencyId, String transactionId, AfsendFakturaInformationI invoiceDocument, AfsendFakturaInformationO response);

    /**
     * Creates an invoice document log entry for an agency.
     * @param agencyId The AgencyID to log the document for. May be <code>null</code>.
     * @param transactionId The transaction ID of the document.
     * @param invoiceDocument The invoice document at time of reception.
     * @param response The response to the invoice document.
     */
    void createInvoiceDocumentLogEntry(AgencyId agencyId, String transactionId, AfsendFakturaInformationSvarI invoiceDocument, AfsendFakturaInformationSvarO response);

    /**
     * Checks if a invoice document log with the requested transaction ID exists.
     * @param transactionId The transaction ID to check.
     * @return <code>true</code> if the invoice document log exists, <code>false</code> otherwise.
     */
    boolean existInvoiceDocumentLogByTransactionId(String transactionId);

    /**
     * Fetches invoice document log IDs for an agency.
     * @param agencyId The AgencyId to get log IDs for.
     * @return A list of invoice document log IDs.
     */
    List<Long> fetchInvoiceDocumentLogIdsForAgency(AgencyId agencyId);
}
