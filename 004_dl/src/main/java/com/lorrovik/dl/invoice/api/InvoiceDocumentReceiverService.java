package com.lorrovik.dl.invoice.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.invoicehandling.receive.sf1590_d_1.AfsendFakturaInformationI;
import com.lorrovik.dl.invoice.api.exception.InvoiceDocumentAlreadyReceivedException;
import com.lorrovik.dl.invoice.api.exception.InvoiceDocumentEanUnrecognizedException;
import com.lorrovik.dl.invoice.api.exception.InvoiceDocumentNotSupportedException;
import com.lorrovik.dl.invoice.api.exception.InvoiceDocumentSchemaErrorException;
import com.lorrovik.dl.invoice.api.exception.InvoiceDocumentUnpackException;

/**
 * This service is responsible for handling incoming invoice documents. This is the
 * first step in the process of receiving an invoice document and does not necessarily
 * mean the document was processed successfully. Ie. it could result in an invoice being
 * created with status NEEDS_ATTENTION, but the document was still received.
 */
public interface InvoiceDocumentReceiverService {
    /**
     * Handles incoming invoice documents.
     * @param invoiceDocument The incoming invoice document at time of reception.
     * @return The AgencyId of the received invoice document.
     * @throws InvoiceDocumentSchemaErrorException if invoice document fails schema validation.
     * @throws InvoiceDocumentNotSupportedException if invoice document is not supported (ie. version not
     *  supported). The documentType parameter should identify the document type that is not supported.
     * @throws InvoiceDocumentAlreadyReceivedException if invoice document is a duplicate.
     * @throws InvoiceDocumentUnpackException if the document could not be unpacked for any other reason.
     * @throws InvoiceDocumentEanUnrecognizedException if the EAN number is not recognized.
     * @implNote This must be implemented in a new transaction to ensure that the document is
     *  received and persisted before its processed.
     */
    AgencyId handleInvoiceDocument(AfsendFakturaInformationI invoiceDocument) throws InvoiceDocumentSchemaErrorException, InvoiceDocumentNotSupportedException, InvoiceDocumentAlreadyReceivedException, InvoiceDocumentUnpackException, InvoiceDocumentEanUnrecognizedException;
}
