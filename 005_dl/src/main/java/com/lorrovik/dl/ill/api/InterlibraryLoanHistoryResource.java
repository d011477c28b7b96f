/*
 * Declares one GET endpoint, /{agencyid}/illhistory/ill/{id}, that returns the history entries of
 * one ILL to an authenticated employee as a list of InterlibraryLoanHistoryDTO. The agency and the
 * id are both path parameters and must be present.
 */
package com.lorrovik.dl.ill.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.ill.domain.InterlibraryLoanHistoryDTO;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.Library;

import jakarta.validation.Valid;
import jakarta.validation.constraints.NotNull;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;

import java.util.List;

@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@Path("/{agencyid}/illhistory")
public interface InterlibraryLoanHistoryResource {

    /**
     * The MessageInformationWithNote type nested in this DTO can be rendered as text by
     * ILLPrintService.
     */
    @GET
    @Path("/ill/{id}")
    @KeycloakEmployeeAuthenticatedResource
    public List<InterlibraryLoanHistoryDTO> getInterlibraryLoanHistory(
            @NotNull @Valid @PathParam("agencyid") @Library AgencyId agencyId,
            @NotNull @PathParam("id") Long id);
}
