/*
 * Contract for deciding on invoices: approval, business rejection with or without a rejection
 * detail, and technical rejection.
 */
package com.lorrovik.dl.materialacquisition.order.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.invoice.domain.InvoiceEntity;
import com.lorrovik.dl.invoice.domain.InvoiceFormat;
import com.lorrovik.dl.materialacquisition.order.domain.InvoiceRejection;

public interface InvoiceApprovalService {

	InvoiceEntity disapproveInvoiceBusinessReject(AgencyId agencyId, Long invoiceId, InvoiceRejection invoiceRejection);

	InvoiceEntity disapproveInvoiceBusinessReject(AgencyId agencyId, Long invoiceId);

	/**
	 * Technical rejection takes no invoice id, only the format, the error details and a message
	 * id, and returns nothing.
	 */
	void disapproveInvoiceTechnicalReject(AgencyId agencyId, InvoiceFormat invoiceFormat, String errorCode,
			String errorText, String errorDescription, String messageId);

	InvoiceEntity approveInvoice(AgencyId agencyId, Long invoiceId);

}
