/*
 * Declares one REST endpoint that gives an authenticated employee the history entries of an
 * inter-library loan, as a list of InterlibraryLoanHistoryDTO.
 */
package com.lorrovik.dl.ill.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.ill.domain.InterlibraryLoanHistoryDTO;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.Library;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Path("/{agencyid}/illhistory")
@Produces({MediaType.APPLICATION_JSON})
@Consumes({MediaType.APPLICATION_JSON})
public interface InterlibraryLoanHistoryResource {
    // The agency id and the loan id both come from the path and must be non-null; the id picks the
    // loan whose history is listed.
    @KeycloakEmployeeAuthenticatedResource
    @GET
    @Path("/ill/{id}")
    List<InterlibraryLoanHistoryDTO> getInterlibraryLoanHistory(@Valid @PathParam("agencyid") @NotNull @Library AgencyId agencyId, @NotNull @PathParam("id") Long id);
}
