/*
 * Declares a JAX-RS contract for three JSON endpoints under /{agencyid}/materialstatistics, each
 * returning a list of MaterialStatisticsDTO. One endpoint takes explicit record ids, one takes a
 * faust number, and one takes series and related titles. All three carry the agency id, a period,
 * and @KeycloakEmployeeAuthenticatedResource, and the type carries @AgencyWhitelisted.
 */
package com.lorrovik.dl.materialstatistics.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.Library;
import com.lorrovik.dl.profile.SearchContext;

import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;

import java.util.List;

import static jakarta.ws.rs.core.MediaType.APPLICATION_JSON;

@Produces(APPLICATION_JSON)
@Consumes(APPLICATION_JSON)
@Path("/{agencyid}/materialstatistics")
@AgencyWhitelisted
public interface MaterialStatisticsResource {

    /**
     * The record ids arrive as the JSON request body, because an unannotated JAX-RS parameter is
     * the entity, which is why this lookup is a POST.
     */
    @POST
    @KeycloakEmployeeAuthenticatedResource
    List<MaterialStatisticsDTO> fetchMaterialStatistics(@PathParam("agencyid") @Library @NotNull AgencyId agencyId,
                                                        @QueryParam("period") @NotNull MaterialStatisticsPeriod period,
                                                        @NotNull List<RecordId> recordIds);

    /**
     * Apart from faustnumber, searchprofile is the only parameter without a constraint, so it is
     * null when the query omits it.
     */
    @GET
    @Path("/editions/{faustnumber}")
    @KeycloakEmployeeAuthenticatedResource
    List<MaterialStatisticsDTO> fetchCurrentAndFormerEditionsMaterialStatistics(@PathParam("agencyid") @Library @NotNull AgencyId agencyId,
                                                                                @PathParam("faustnumber") @NotBlank String faustNumber,
                                                                                @QueryParam("period") @NotNull MaterialStatisticsPeriod dataPeriod,
                                                                                @QueryParam("searchcontext") @NotNull SearchContext searchContext,
                                                                                @QueryParam("searchprofile") String searchProfile);

    @GET
    @Path("/series")
    @KeycloakEmployeeAuthenticatedResource
    List<MaterialStatisticsDTO> fetchInSameSeriesMaterialStatistics(@PathParam("agencyid") @Library @NotNull AgencyId agencyId,
                                                                    @QueryParam("seriestitles") @NotNull List<String> seriesTitles,
                                                                    @QueryParam("relatedtitles") @NotNull List<String> relatedTitles,
                                                                    @QueryParam("period") @NotNull MaterialStatisticsPeriod dataPeriod,
                                                                    @QueryParam("searchcontext") @NotNull SearchContext searchContext,
                                                                    @QueryParam("searchprofile") String searchProfile);
}
