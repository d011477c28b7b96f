/*
 * REST interface for invoices under a path scoped by agency id, exchanging JSON. Searching and
 * reading details need an authenticated employee, while approve and disapprove also require the
 * invoice approval permission. Every call also goes through the agency whitelist annotation
 * declared on the interface.
 */
package com.lorrovik.dl.materialacquisition.order.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.invoice.domain.InvoiceEntity;
import com.lorrovik.dl.materialacquisition.order.domain.InvoiceDetailDTO;
import com.lorrovik.dl.materialacquisition.order.domain.InvoiceInfo;
import com.lorrovik.dl.materialacquisition.order.domain.InvoiceSearchParametersDTO;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResourceRequirePerm;
import com.lorrovik.dl.permission.Library;

import jakarta.validation.constraints.NotNull;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.PUT;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;

import java.util.List;

@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@Path("/{agencyid}/invoice")
@AgencyWhitelisted
public interface InvoiceBLLResource {

	/**
	 * Search uses POST on the base path, with the criteria sent in the request body.
	 */
	@POST
	@KeycloakEmployeeAuthenticatedResource
	List<InvoiceInfo> findInvoices(@PathParam("agencyid") @Library AgencyId agencyId,
			InvoiceSearchParametersDTO searchParameters);

	/**
	 * The invoice id is the plain request body, not a path parameter.
	 */
	@PUT
	@Path("/approve")
	@KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.APPROVE_DISAPPROVE_INVOICE)
	InvoiceEntity approveInvoice(@PathParam("agencyid") @Library AgencyId agencyId, Long invoiceId);

	@PUT
	@Path("/disapprove")
	@KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.APPROVE_DISAPPROVE_INVOICE)
	InvoiceEntity disapproveInvoice(@PathParam("agencyid") @Library AgencyId agencyId, Long invoiceId);

	/**
	 * Details also use POST, with the id as the body, and that id must not be null.
	 */
	@POST
	@Path("/details")
	@KeycloakEmployeeAuthenticatedResource
	List<InvoiceDetailDTO> getInvoiceDetails(@PathParam("agencyid") @Library AgencyId agencyId,
			@NotNull Long invoiceId);

}
