package com.lorrovik.dl.invoice.api;

import com.lorrovik.dl.invoice.domain.InvoiceLineEntity;

import java.util.List;

/**
 * Read access to invoice lines by order line or by parent invoice.
 */
public interface InvoiceLineService {

    /**
     * Return a list of all invoice lines associated with the order line Id.
     *
     * @param orderLineId The identifier of the orderline
     * @return A list of all InvoiceLineEntity associated with the orderline Id.
     */
    List<InvoiceLineEntity> getInvoiceLinesReferencedFromOrderline(Long orderLineId);

    /**
     * Fetches invoice line IDs for invoice IDs.
     * @param invoiceIds The IDs of the invoices to get invoice line IDs for.
     * @return A list of invoice line IDs.
     */
     List<Long> fetchInvoiceLineIdsForInvoiceIds(List<Long> invoiceIds);
}
