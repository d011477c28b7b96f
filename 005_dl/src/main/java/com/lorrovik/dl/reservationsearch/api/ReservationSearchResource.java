/*
 * JAX-RS contract for reservation search under one agency path, exchanging JSON. The POST method
 * runs a paged search from a pagination query that wraps ReservationSearchParameters. The GET
 * method returns result rows for an explicit list of reservation ids.
 */
package com.lorrovik.dl.reservationsearch.api;

import com.lorrovik.dl.api.PaginationQuery;
import com.lorrovik.dl.api.PaginationResult;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.Library;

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
@Path("/{agencyid}/reservationsearch")
@AgencyWhitelisted
public interface ReservationSearchResource {

  @POST
  @KeycloakEmployeeAuthenticatedResource
  PaginationResult<ReservationSearchResultInfo> search(
      @PathParam("agencyid")
      @Library AgencyId agencyId,
      PaginationQuery<ReservationSearchParameters> paginationQuery);

  /**
   * The ids arrive as repeated reservationIds query parameters, so
   * ?reservationIds=1&reservationIds=2 binds to the list [1, 2].
   */
  @GET
  @KeycloakEmployeeAuthenticatedResource
  List<ReservationSearchResultInfo> getReservationSearchResultInfos(
      @PathParam("agencyid")
      @Library AgencyId agencyId,
      @QueryParam("reservationIds") List<Long> reservationIds
  );
}
