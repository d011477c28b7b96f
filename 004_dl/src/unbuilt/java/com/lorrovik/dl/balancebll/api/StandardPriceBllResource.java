/*
 * JSON REST contract under /{agencyId}/standardpricebll whose methods mirror
 * StandardPriceBllService one for one. The agency id comes from the path and is marked @Library.
 * The interface carries @AgencyWhitelisted. Only the GET listing uses the plain
 * employee-authentication annotation; every changing endpoint instead uses the annotation that
 * requires FBSPermission.CREATE_EDIT_STANDARD_PRICE.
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

import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@Path("/{agencyId}/standardpricebll")
@AgencyWhitelisted
public interface StandardPriceBllResource {
	/**
	 * Read-only listing, so it needs employee authentication but no specific permission.
	 */
	@GET
	@Path("/standardprice")
	@KeycloakEmployeeAuthenticatedResource
	List<StandardPriceDTO> getStandardPriceDTOListByAgency(@PathParam("agencyId") @Library AgencyId agencyId);

	/**
	 * POST and PUT share the same path and are told apart only by HTTP method; the entity comes
	 * from the JSON body.
	 */
	@POST
	@Path("/standardprice")
	@KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_STANDARD_PRICE)
	StandardPriceDTO createStandardPrice(@PathParam("agencyId") @Library AgencyId agencyId, StandardPriceEntity nodeToCreate);

	@PUT
	@Path("/standardprice")
	@KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_STANDARD_PRICE)
	StandardPriceDTO updateStandardPrice(@PathParam("agencyId") @Library AgencyId agencyId, StandardPriceEntity nodeToSave);

	/**
	 * DELETE takes the entity to remove from the request body rather than from the path, and
	 * returns the remaining list.
	 */
	@DELETE
	@Path("/standardprice")
	@KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_STANDARD_PRICE)
	List<StandardPriceDTO> deleteStandardPrice(@PathParam("agencyId") @Library AgencyId agencyId, StandardPriceEntity nodeToDelete);

	/**
	 * The three priority moves are POSTs to sub-paths, each taking the entity from the body and
	 * returning the reordered list.
	 */
	@POST
	@Path("/standardprice/priority/moveup")
	@KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_STANDARD_PRICE)
	List<StandardPriceDTO> moveStandardPriceUp(@PathParam("agencyId") @Library AgencyId agencyId, StandardPriceEntity nodeToMoveUp);

	@POST
	@Path("/standardprice/priority/movedown")
	@KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_STANDARD_PRICE)
	List<StandardPriceDTO> moveStandardPriceDown(@PathParam("agencyId") @Library AgencyId agencyId, StandardPriceEntity nodeToMoveUp);

	@POST
	@Path("/standardprice/priority/movetotop")
	@KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_STANDARD_PRICE)
	List<StandardPriceDTO> moveStandardPriceToTop(@PathParam("agencyId") @Library AgencyId agencyId, StandardPriceEntity nodeToMoveUp);
}
