/*
 * Declares a JAX-RS contract for searching reservations under an agency path segment, exchanging
 * JSON: a POST runs a paged search, and a GET fetches result infos for given reservation ids.
 */
package com.lorrovik.dl.reservationsearch.api;

import com.lorrovik.dl.api.PaginationQuery;
import com.lorrovik.dl.api.PaginationResult;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.Library;

import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@Path("/{agencyid}/reservationsearch")
@AgencyWhitelisted
public interface ReservationSearchResource {
    /**
     * Search criteria and paging arrive together in the JSON request body; the response wraps one
     * page of results.
     */
    @POST
    @KeycloakEmployeeAuthenticatedResource
    PaginationResult<ReservationSearchResultInfo> search(@PathParam("agencyid") @Library AgencyId agencyId, PaginationQuery<ReservationSearchParameters> query);

    /**
     * Ids come from a repeated reservationIds query parameter, e.g.
     * ?reservationIds=1&reservationIds=2, and the result is a plain list without paging.
     */
    @GET
    @KeycloakEmployeeAuthenticatedResource
    List<ReservationSearchResultInfo> getReservationSearchResultInfos(@PathParam("agencyid") @Library AgencyId agencyId, @QueryParam("reservationIds") List<Long> reservationIds);
}
