package com.lorrovik.dl.invoice.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.invoice.domain.InvoiceEntity;
import com.lorrovik.dl.invoice.domain.InvoiceFormat;
import com.lorrovik.dl.invoice.domain.InvoiceStatus;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Set;

/**
 * Lookup, persistence and status updates for invoices, scoped by agency.
 */
public interface InvoiceService {
    InvoiceEntity getInvoice(Long invoiceId);

    /**
     * Searches an agency's invoices by created-date range and status, sorted by the named field
     * and order.
     */
    List<InvoiceEntity> findInvoices(AgencyId agencyId, LocalDateTime fromDate, LocalDateTime toDate, InvoiceStatus status, String sortField, String sortOrder);

    /**
     * Supplier plus invoice number identifies one invoice within an agency.
     */
    InvoiceEntity findInvoiceBySupplierAndInvoiceNumber(AgencyId agencyId, Long supplierId, String invoiceNumber);

    /**
     * Fetches all invoice entities based on material IDs.
     *
     * @param agencyId The AgencyId to fetch for.
     * @param materialIds Material IDs to fetch invoices for.
     * @return A set of invoice entities.
     */
    Set<InvoiceEntity> fetchInvoicesByMaterialIds(AgencyId agencyId, List<Long> materialIds);

    /**
     * Finds all invoices for an agency that are not paid or the given invoiceId and
     * contains order lines referenced on the given orderlineIds.
     *
     * @param agencyId The agencyId to find for.
     * @param invoiceId The invoiceId of the invoice for which we find overlapping invoices.
     * @param orderLineIds The orderline ids for which we find competing invoices.
     * @return List of invoices that overlaps the given orderlineIds and the given invoice.
     */
    List<InvoiceEntity> findOtherUnpaidInvoicesByOrderLineIds(AgencyId agencyId, Long invoiceId, List<Long> orderLineIds);

    /**
     * Stores a new invoice; use updateInvoice for one that already exists.
     */
    InvoiceEntity persistInvoice(InvoiceEntity invoice);

    /**
     * Update invoice with new values - use this only for invoices that are not new.
     *
     * @param invoice The invoice to update.
     * @return The updated invoice.
     */
    InvoiceEntity updateInvoice(InvoiceEntity invoice);

    /**
     * Updates the status of an invoice in a new transaction.
     *
     * @param invoiceId The invoice ID to update.
     * @param status The new status of the invoice.
     */
    void updateInvoiceStatusInNewTransaction(long invoiceId, InvoiceStatus status);

    /**
     * Fetches invoice IDs for an agency.
     *
     * @param agencyId The AgencyId to get invoice IDs for.
     * @return A list of invoice IDs.
     */
    List<Long> fetchInvoiceIdsByAgency(AgencyId agencyId);

    /**
     * Fetches invoice entities by their created date being between fromDate and toDate for a provided agencyId.
     * @param agencyId Agency Id to fetch for.
     * @param fromDate Start of the from-to interval
     * @param toDate End of the from-to interval
     * @param formats List of formats to fetch for, if none are provided all invoice formats are used.
     * @return Set of invoice entities.
     */
    Set<InvoiceEntity> fetchInvoicesCreatedBetweenDatesByAgencyAndFormats(AgencyId agencyId, LocalDateTime fromDate, LocalDateTime toDate, InvoiceFormat... formats);
}
