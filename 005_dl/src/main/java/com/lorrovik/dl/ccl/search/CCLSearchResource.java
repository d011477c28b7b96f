/*
 * JAX-RS contract for catalogue search under /{agencyid}/cclsearch, exchanging JSON.
 * @AgencyWhitelisted applies to the whole interface and @KeycloakEmployeeAuthenticatedResource to
 * every method. Each method takes the agency from the path, marked @Library. Search bodies arrive
 * either as a bare CCLSearchQueryDTO or wrapped in a PaginationQuery, and only the plain and paged
 * searches declare @Valid @NotNull on the body.
 */
package com.lorrovik.dl.ccl.search;

import com.lorrovik.dl.api.PaginationQuery;
import com.lorrovik.dl.api.PaginationResult;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.ccl.search.externalcatalogue.ExternalCatalogingSearchResult;
import com.lorrovik.dl.ccl.search.externalcatalogue.ExternalCatalogueSourceName;
import com.lorrovik.dl.permission.AgencyWhitelisted;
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
@Path("/{agencyid}/cclsearch")
@AgencyWhitelisted
public interface CCLSearchResource {

    @POST
    @KeycloakEmployeeAuthenticatedResource
    List<CCLSearchResult> getSearchResult(@PathParam("agencyid") @Library AgencyId agencyId, @Valid @NotNull CCLSearchQueryDTO query);

    @POST
    @KeycloakEmployeeAuthenticatedResource
    @Path("/pagination")
    PaginationResult<CCLSearchResult> getSearchResultPagination(@PathParam("agencyid") @Library AgencyId agencyId, @Valid @NotNull PaginationQuery<CCLSearchQueryDTO> paginationQuery);

    @GET
    @KeycloakEmployeeAuthenticatedResource
    @Path("/profiles")
    List<String> getProfiles(@PathParam("agencyid") @Library AgencyId agencyId, @QueryParam("profileagencyid") @Valid AgencyId profileAgencyId);

    @POST
    @Path("/cclSearchResultMultipleSources")
    @KeycloakEmployeeAuthenticatedResource
    CCLSearchResultWithQuery getCCLSearchResultMultipleSources(@PathParam("agencyid") @Library AgencyId agencyId, PaginationQuery<CCLSearchQueryDTO> paginationQuery);

    /**
     * endPoint comes from the query string, and the paged query wraps a plain String rather than a
     * CCLSearchQueryDTO.
     */
    @POST
    @Path("/searchExternalCatalogue")
    @KeycloakEmployeeAuthenticatedResource
    PaginationResult<ExternalCatalogingSearchResult> searchExternalCatalogue(@PathParam("agencyid") @Library AgencyId agencyId,
                                                                         @QueryParam("endPoint") String endPoint,
                                                                         PaginationQuery<String> paginationQuery);
    @GET
    @Path("/externalCatalogueSources")
    @KeycloakEmployeeAuthenticatedResource
    List<ExternalCatalogueSourceName> getExternalCatalogueSources(@PathParam("agencyid") @Library AgencyId agencyId);
}
