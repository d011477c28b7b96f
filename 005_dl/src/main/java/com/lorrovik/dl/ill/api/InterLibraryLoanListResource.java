/*
 * Declares two endpoints under /{agencyid}/interlibraryloanlist that list ILLs for an
 * authenticated employee as InterLibraryLoanListSearchResult items. One takes a material number as
 * a GET query parameter. The other takes a criteria object as a POST JSON body.
 */
package com.lorrovik.dl.ill.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.ill.domain.InterLibraryLoanListSearchCriteria;
import com.lorrovik.dl.ill.domain.InterLibraryLoanListSearchResult;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.Library;

import jakarta.validation.Valid;
import jakarta.validation.constraints.NotNull;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.MediaType;

import java.util.List;

@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@Path("/{agencyid}/interlibraryloanlist")
public interface InterLibraryLoanListResource {

    @GET
    @Path("/fetchbymaterialnumber")
    @KeycloakEmployeeAuthenticatedResource
    public List<InterLibraryLoanListSearchResult> fetchInterLibraryLoansByMaterialNumber(
            @NotNull @Valid @PathParam("agencyid") @Library AgencyId agencyId,
            @QueryParam("materialNumber") String materialNumber);

    @POST
    @Path("/fetchbysearchcriteria")
    @KeycloakEmployeeAuthenticatedResource
    public List<InterLibraryLoanListSearchResult> fetchInterLibraryLoansBySearchCriteria(
            @NotNull @Valid @PathParam("agencyid") @Library AgencyId agencyId,
            InterLibraryLoanListSearchCriteria searchCriteria);

}
