/*
 * Defines the JSON REST endpoints under an agency path that expose the material statistics queries
 * to authenticated employees. Each endpoint mirrors one MaterialStatisticsBllService method but
 * takes a MaterialStatisticsPeriod instead of explicit from and to dates.
 */
package com.lorrovik.dl.materialstatistics.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.Library;
import com.lorrovik.dl.profile.SearchContext;

import java.util.List;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

/**
 * The whitelist annotation on the interface covers every endpoint, and each method requires the
 * agency id from the path and marks it as a library.
 */
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@Path("/{agencyid}/materialstatistics")
@AgencyWhitelisted
public interface MaterialStatisticsResource {

    /**
     * Uses POST because the record ids travel as the unannotated JSON request body, which must not
     * be null; the period comes from the query string.
     */
    @POST
    @KeycloakEmployeeAuthenticatedResource
    List<MaterialStatisticsDTO> fetchMaterialStatistics(@PathParam("agencyid") @Library @NotNull AgencyId agencyId,
                                                        @QueryParam("period") @NotNull MaterialStatisticsPeriod period,
                                                        @NotNull List<RecordId> recordIds);

    /**
     * The faust number is a path segment that must not be blank; the search profile has no
     * constraint, so it is null when the query omits it.
     */
    @GET
    @Path("/editions/{faustnumber}")
    @KeycloakEmployeeAuthenticatedResource
    List<MaterialStatisticsDTO> fetchCurrentAndFormerEditionsMaterialStatistics(@PathParam("agencyid") @Library @NotNull AgencyId agencyId,
                                                                                @PathParam("faustnumber") @NotBlank String faustNumber,
                                                                                @QueryParam("period") @NotNull MaterialStatisticsPeriod period,
                                                                                @QueryParam("searchcontext") @NotNull SearchContext searchContext,
                                                                                @QueryParam("searchprofile") String searchProfile);

    /**
     * Series and related titles are repeated query parameters collected into lists, with the same
     * required period and search context and the same optional profile as the editions endpoint.
     */
    @GET
    @Path("/series")
    @KeycloakEmployeeAuthenticatedResource
    List<MaterialStatisticsDTO> fetchInSameSeriesMaterialStatistics(@PathParam("agencyid") @Library @NotNull AgencyId agencyId,
                                                                    @QueryParam("seriestitles") @NotNull List<String> seriesTitles,
                                                                    @QueryParam("relatedtitles") @NotNull List<String> relatedTitles,
                                                                    @QueryParam("period") @NotNull MaterialStatisticsPeriod period,
                                                                    @QueryParam("searchcontext") @NotNull SearchContext searchContext,
                                                                    @QueryParam("searchprofile") String searchProfile);
}
