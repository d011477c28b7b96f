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

import java.util.List;

import javax.validation.constraints.NotNull;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

/**
 * Invoice contract scoped by agency id. Approve and disapprove need APPROVE_DISAPPROVE_INVOICE,
 * while searching and reading details need only employee authentication.
 */
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@Path("/{agencyid}/invoice")
@AgencyWhitelisted
public interface InvoiceBLLResource {

    /**
     * Finds invoices based on the provided search parameters.
     *
     * @param agencyId         The agency ID of the invoices to be found.
     * @param searchParameters The search parameters used to filter the invoices.
     * @return A list of InvoiceInfo objects matching the search parameters.
     *
     * @see InvoiceInfo
     */
    @POST
    @KeycloakEmployeeAuthenticatedResource
    List<InvoiceInfo> findInvoices(@PathParam("agencyid") @Library AgencyId agencyId, InvoiceSearchParametersDTO searchParameters);

    /**
     * Approves an invoice with the specified ID.
     *
     * @param agencyId  The agencyid associated with the authenticated user.
     * @param invoiceId The ID of the invoice to be approved.
     * @return The approved InvoiceEntity.
     */
    @PUT
    @Path("/approve")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.APPROVE_DISAPPROVE_INVOICE)
    InvoiceEntity approveInvoice(@PathParam("agencyid") @Library AgencyId agencyId, Long invoiceId);

    /**
     * Disapproves the specified invoice and returns the disapproved InvoiceEntity.
     *
     * @param agencyId the agency ID of the invoice
     * @param invoiceId      the ID of the invoice to disapprove
     * @return the disapproved InvoiceEntity
     */
    @PUT
    @Path("/disapprove")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.APPROVE_DISAPPROVE_INVOICE)
    InvoiceEntity disapproveInvoice(@PathParam("agencyid") @Library AgencyId agencyId, Long invoiceId);

    /**
     * Retrieves the details of an invoice with the provided invoice ID.
     *
     * @param agencyId The agency ID to which the invoice belongs.
     * @param invoiceId The ID of the invoice.
     * @return A list of InvoiceDetailDTO objects representing the invoice details.
     */
    @POST
    @Path("/details")
    @KeycloakEmployeeAuthenticatedResource
    List<InvoiceDetailDTO> getInvoiceDetails(@PathParam("agencyid") @Library AgencyId agencyId, @NotNull Long invoiceId);

}
