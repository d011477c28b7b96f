/*
 * REST contract for an agency's standard prices: listing them, creating, updating and deleting
 * one, and changing its priority. Listing only needs an authenticated employee, while every change
 * needs the create/edit standard price permission. Create and update return the single affected
 * price, and delete and the move operations return a list of prices.
 */
package com.lorrovik.dl.balancebll.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.balance.domain.StandardPriceEntity;
import com.lorrovik.dl.balancebll.domain.StandardPriceDTO;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResourceRequirePerm;
import com.lorrovik.dl.permission.Library;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.DELETE;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.PUT;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;

import java.util.List;

@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@Path("/{agencyId}/standardpricebll")
@AgencyWhitelisted
public interface StandardPriceBllResource {

  /**
   * The only read operation, so it uses the plain authenticated-employee check with no permission.
   */
  @GET
  @Path("/standardprice")
  @KeycloakEmployeeAuthenticatedResource
  List<StandardPriceDTO> getStandardPriceDTOListByAgency(@PathParam("agencyId") @Library AgencyId agencyId);

  /**
   * Create and update share the path and are told apart by HTTP method. The price entity comes
   * from the JSON body, since it has no parameter annotation.
   */
  @POST
  @Path("/standardprice")
  @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_STANDARD_PRICE)
  StandardPriceDTO createStandardPrice(@PathParam("agencyId") @Library AgencyId agencyId, StandardPriceEntity standardPrice);

  @PUT
  @Path("/standardprice")
  @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_STANDARD_PRICE)
  StandardPriceDTO updateStandardPrice(@PathParam("agencyId") @Library AgencyId agencyId, StandardPriceEntity standardPrice);

  /**
   * The price to delete is sent as the request body of the DELETE, not in the path.
   */
  @DELETE
  @Path("/standardprice")
  @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_STANDARD_PRICE)
  List<StandardPriceDTO> deleteStandardPrice(@PathParam("agencyId") @Library AgencyId agencyId, StandardPriceEntity standardPrice);

  /**
   * Each move operation is a POST on its own sub-path, and the body names the price whose priority
   * changes.
   */
  @POST
  @Path("/standardprice/priority/moveup")
  @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_STANDARD_PRICE)
  List<StandardPriceDTO> moveStandardPriceUp(@PathParam("agencyId") @Library AgencyId agencyId, StandardPriceEntity standardPrice);

  @POST
  @Path("/standardprice/priority/movedown")
  @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_STANDARD_PRICE)
  List<StandardPriceDTO> moveStandardPriceDown(@PathParam("agencyId") @Library AgencyId agencyId, StandardPriceEntity standardPrice);

  /**
   * Moves the given price to the top of the priority order, unlike the one-step moves above.
   */
  @POST
  @Path("/standardprice/priority/movetotop")
  @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_STANDARD_PRICE)
  List<StandardPriceDTO> moveStandardPriceToTop(@PathParam("agencyId") @Library AgencyId agencyId, StandardPriceEntity standardPrice);

}
