/*
 * Declares the REST endpoints that search the inter-library loans of one agency, each returning a
 * list of InterLibraryLoanListSearchResult as JSON. Both methods require an authenticated employee
 * and a validated, non-null agency id taken from the path.
 */
package com.lorrovik.dl.ill.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.ill.domain.InterLibraryLoanListSearchCriteria;
import com.lorrovik.dl.ill.domain.InterLibraryLoanListSearchResult;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.Library;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

@Path("/{agencyid}/interlibraryloanlist")
@Produces({MediaType.APPLICATION_JSON})
@Consumes({MediaType.APPLICATION_JSON})
public interface InterLibraryLoanListResource {

    // The material number is a query parameter with no NotNull check, so a request without it
    // passes null to the implementation.
    @GET
    @Path("/fetchbymaterialnumber")
    @KeycloakEmployeeAuthenticatedResource
    List<InterLibraryLoanListSearchResult> fetchInterLibraryLoansByMaterialNumber(@Valid @PathParam("agencyid") @NotNull @Library AgencyId agencyId, @QueryParam("materialNumber") String materialNumber);

    // The criteria arrive as the JSON request body; unlike the agency id, they carry no @Valid or
    // @NotNull constraint.
    @POST
    @Path("/fetchbysearchcriteria")
    @KeycloakEmployeeAuthenticatedResource
    List<InterLibraryLoanListSearchResult> fetchInterLibraryLoansBySearchCriteria(@Valid @PathParam("agencyid") @NotNull @Library AgencyId agencyId, InterLibraryLoanListSearchCriteria criteria);
}
