/*
 * Business contract for invoices: finding and reading them, taking them in from several sources,
 * approving or rejecting them, and updating their notes.
 */
package com.lorrovik.dl.materialacquisition.order.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.invoice.domain.InvoiceEntity;
import com.lorrovik.dl.materialacquisition.order.domain.InvoiceDetailDTO;
import com.lorrovik.dl.materialacquisition.order.domain.InvoiceInfo;
import com.lorrovik.dl.materialacquisition.order.domain.InvoiceRejection;
import com.lorrovik.dl.materialacquisition.order.domain.InvoiceSearchParametersDTO;
import com.lorrovik.dl.materialacquisition.xrechnunginvoice.api.XRechnungException;

import dk.serviceplatformen.xml.wsdl.soap11.invoicehandling._1.InvoiceHandlingReceiveInvoiceRequestType;

import java.io.File;
import java.util.List;

import oasis.names.specification.ubl.schema.xsd.InvoiceType;

public interface InvoiceBLLService {

	List<InvoiceInfo> findInvoices(AgencyId agencyId, InvoiceSearchParametersDTO searchParameters);

	List<InvoiceDetailDTO> getInvoiceDetails(Long invoiceId);

	void processInvoice(InvoiceEntity invoice);

	/**
	 * Each of the three intake routes takes a different input. One takes a service platform SOAP
	 * request, one a UBL invoice with an agency and source id, and one an XRechnung file that can
	 * fail with a checked exception.
	 */
	void convertAndProcessInvoice(InvoiceHandlingReceiveInvoiceRequestType invoiceRequest);

	void convertAndProcessOIOUBLSF1590DInvoice(InvoiceType invoice, AgencyId agencyId, String sourceId);

	void convertAndProcessXRechnungInvoice(AgencyId agencyId, File file) throws XRechnungException;

	InvoiceEntity approveInvoice(AgencyId agencyId, Long invoiceId);

	InvoiceEntity disapproveInvoice(AgencyId agencyId, Long invoiceId);

	InvoiceInfo updateInvoiceNote(AgencyId agencyId, Long invoiceId, String note);

	/**
	 * Overload of disapproval that also takes a rejection detail; the two-argument form takes
	 * none.
	 */
	InvoiceEntity disapproveInvoice(AgencyId agencyId, Long invoiceId, InvoiceRejection invoiceRejection);

	/**
	 * Looks up one invoice by supplier id and invoice number within an agency.
	 */
	InvoiceEntity findInvoiceBySupplierAndInvoiceNumber(AgencyId agencyId, Long supplierId, String invoiceNumber);

}
