/*
 * Declares a JSON REST resource at /{agencyid}/onlineholding for checking, adding and removing an
 * online holding by faust number, and for importing CSV in bulk.
 */
package com.lorrovik.dl.bibliographicrecordbll.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.Library;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.DELETE;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.MediaType;

@Path("/{agencyid}/onlineholding")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@AgencyWhitelisted
public interface OnlineHoldingBllResource {

  /**
   * The faust number comes from the faustNumber query parameter rather than the body.
   */
  @GET
  @KeycloakEmployeeAuthenticatedResource
  boolean hasOnlineHolding(@PathParam("agencyid") @Library AgencyId agencyId, @QueryParam("faustNumber") String faustNumber);

  /**
   * POST and DELETE share the root path and read the faust number as the request body under the
   * JSON content type.
   */
  @POST
  @KeycloakEmployeeAuthenticatedResource
  void addOnlineHolding(@PathParam("agencyid") @Library AgencyId agencyId, String faustNumber);

  @DELETE
  @KeycloakEmployeeAuthenticatedResource
  void removeOnlineHolding(@PathParam("agencyid") @Library AgencyId agencyId, String faustNumber);

  /**
   * The CSV text is the body string. OnlineHoldingBllService.importCSVFile takes no agency, so
   * agencyId does not pass through to it.
   */
  @POST
  @Path("/importCSV")
  @KeycloakEmployeeAuthenticatedResource
  void importCSVFile(@PathParam("agencyid") @Library AgencyId agencyId, String csvContent);

}
