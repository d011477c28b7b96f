/*
 * Declares JSON endpoints under /{agencyid}/illprint that return the data for printing checkout
 * receipts, transit notes and pickup notes. Each is a GET for an authenticated employee. Each
 * takes the agency from the path, checked by @Library and bean validation, and one numeric id from
 * the query string.
 */
package com.lorrovik.dl.ill.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.ill.domain.CheckoutReceiptPrintData;
import com.lorrovik.dl.ill.domain.PickupNoteReceiptData;
import com.lorrovik.dl.ill.domain.TransitNotePrintData;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.Library;

import jakarta.validation.Valid;
import jakarta.validation.constraints.NotNull;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.MediaType;

@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@Path("/{agencyid}/illprint")
public interface ILLPrintResource {

    @GET
    @Path("/ill/checkoutreceipt/")
    @KeycloakEmployeeAuthenticatedResource
    public CheckoutReceiptPrintData fetchCheckoutReceiptPrintData(
            @NotNull @Valid @PathParam("agencyid") @Library AgencyId agencyId,
            @QueryParam("materialId") @NotNull Long materialId);


    @GET
    @Path("/ill/transitnote/")
    @KeycloakEmployeeAuthenticatedResource
    public TransitNotePrintData fetchTransitNotePrintData(
            @NotNull @Valid @PathParam("agencyid") @Library AgencyId agencyId,
            @QueryParam("illId") @NotNull Long illId);

    @GET
    @Path("/ill/pickupnotereceipt/")
    @KeycloakEmployeeAuthenticatedResource
    public PickupNoteReceiptData fetchPickupNoteReceiptData(
            @NotNull @Valid @PathParam("agencyid") @Library AgencyId agencyId,
            @QueryParam("materialId") @NotNull Long materialId);

}
