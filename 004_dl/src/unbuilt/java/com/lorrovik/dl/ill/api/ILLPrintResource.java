package com.lorrovik.dl.ill.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.ill.domain.CheckoutReceiptPrintData;
import com.lorrovik.dl.ill.domain.PickupNoteReceiptData;
import com.lorrovik.dl.ill.domain.TransitNotePrintData;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.Library;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

/**
 * Every endpoint requires an authenticated employee, and the agency id in the path must pass the
 * Library check before any lookup runs.
 */
@Path("/{agencyid}/illprint")
@Consumes({MediaType.APPLICATION_JSON})
@Produces({MediaType.APPLICATION_JSON})
public interface ILLPrintResource {

    /**
     * Henter data til check-out kvitteringen ud fra et materiale-id
     *
     * @param agencyId
     *            agencyId
     * @param materialId
     *            Materiale-id
     * @return CheckoutReceiptPrintData data til kvitteringerne
     */
    @KeycloakEmployeeAuthenticatedResource
    @GET
    @Path("/ill/checkoutreceipt/")
    CheckoutReceiptPrintData fetchCheckoutReceiptPrintData(@Valid @PathParam("agencyid") @NotNull @Library AgencyId agencyId, @QueryParam("materialId") @NotNull Long materialId);

    /**
     * Henter data til transit note ud fra illId
     *
     * @param agencyId
     *            agencyId
     * @param illId
     *            Id for fjernlån
     * @return TransitNotePrintData
     */
    @KeycloakEmployeeAuthenticatedResource
    @GET
    @Path("/ill/transitnote/")
    TransitNotePrintData fetchTransitNotePrintData(@Valid @PathParam("agencyid") @NotNull @Library AgencyId agencyId, @QueryParam("illId") @NotNull Long illId);

    /**
     * Henter data til afhentningskvitteringen ud fra et materiale-id
     *
     * @param agencyId
     *            agencyId
     * @param materialId
     *            Materiale-id
     * @return PickupNoteReceiptData data til kvitteringerne
     */
    @KeycloakEmployeeAuthenticatedResource
    @GET
    @Path("/ill/pickupnotereceipt/")
    PickupNoteReceiptData fetchPickupNoteReceiptData(@Valid @PathParam("agencyid") @NotNull @Library AgencyId agencyId, @QueryParam("materialId") @NotNull Long materialId);
}
