/*
 * Declares the JAX-RS endpoints for homebound delivery under /{agencyid}/homebounddelivery, with
 * JSON in and out, and the class-level @AgencyWhitelisted applies to every method. Each method
 * reads the agency from the path segment. Reading routes, infos and responsibles and searching
 * loaners need only an authenticated employee. Creating, updating and deleting routes and creating
 * a responsible also require CREATE_EDIT_HOMEBOUNDDELIVERY.
 */
package com.lorrovik.dl.homebounddelivery;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.VersionedIdDTO;
import com.lorrovik.dl.loanerregistry.domain.homebounddelivery.HomeboundDeliveryLoanerSearchDTO;
import com.lorrovik.dl.loanerregistry.domain.homebounddelivery.HomeboundDeliveryLoanerSearchParameters;
import com.lorrovik.dl.loanerregistry.domain.homebounddelivery.HomeboundDeliveryResponsibleInfoDTO;
import com.lorrovik.dl.loanerregistry.domain.homebounddelivery.HomeboundDeliveryRouteEntity;
import com.lorrovik.dl.loanerregistry.domain.homebounddelivery.HomeboundDeliveryRouteInfoDTO;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResourceRequirePerm;
import com.lorrovik.dl.permission.Library;

import java.util.List;

import jakarta.validation.Valid;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.DELETE;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.PUT;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;

@Path("/{agencyid}/homebounddelivery")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@AgencyWhitelisted
public interface HomeboundDeliveryResource {

	/**
	 * GET, POST, PUT and DELETE share the base path and are told apart only by HTTP method; this
	 * one returns full route entities.
	 */
	@GET
	@KeycloakEmployeeAuthenticatedResource
	List<HomeboundDeliveryRouteEntity> fetchHomeboundDeliveryRoutes(@PathParam("agencyid") @Library AgencyId agencyId);
	
	@GET
	@KeycloakEmployeeAuthenticatedResource 
	@Path("/infos")
	List<HomeboundDeliveryRouteInfoDTO> fetchHomeboundDeliveryRouteInfos(@PathParam("agencyid") @Library AgencyId agencyId);

	@POST
	@KeycloakEmployeeAuthenticatedResourceRequirePerm(value=FBSPermission.CREATE_EDIT_HOMEBOUNDDELIVERY)
	List<HomeboundDeliveryRouteEntity> createHomeboundDeliveryRoute(@PathParam("agencyid") @Library AgencyId agencyId, @Valid HomeboundDeliveryRouteEntity route);

	/**
	 * The route to update, including whatever identifies it, comes entirely in the body, since the
	 * path carries only the agency.
	 */
	@PUT
	@KeycloakEmployeeAuthenticatedResourceRequirePerm(value=FBSPermission.CREATE_EDIT_HOMEBOUNDDELIVERY) 
	List<HomeboundDeliveryRouteEntity> updateHomeboundDeliveryRoute(@PathParam("agencyid") @Library AgencyId agencyId, @Valid HomeboundDeliveryRouteEntity routeToUpdate);

	/**
	 * The id to delete comes as a validated JSON body rather than as a path segment.
	 */
	@DELETE
	@KeycloakEmployeeAuthenticatedResourceRequirePerm(value=FBSPermission.CREATE_EDIT_HOMEBOUNDDELIVERY) 
	void deleteHomeboundDeliveryRoute(@PathParam("agencyid") @Library AgencyId agencyId, @Valid VersionedIdDTO id);
		
	@POST
	@Path("/searchloaners")
	@KeycloakEmployeeAuthenticatedResource 
	List<HomeboundDeliveryLoanerSearchDTO> searchHomeboundDeliveryLoaners(@PathParam("agencyid") @Library AgencyId agencyId, HomeboundDeliveryLoanerSearchParameters searchParameters);
	
	@GET
	@KeycloakEmployeeAuthenticatedResource 
	@Path("/responsibles")
	List<HomeboundDeliveryResponsibleInfoDTO> fetchHomeboundDeliveryResponsibleInfos(@PathParam("agencyid") @Library AgencyId agencyId);

	/**
	 * Shares /responsibles with the GET above, and the name is the whole request body, read as a
	 * String.
	 */
	@POST
	@KeycloakEmployeeAuthenticatedResourceRequirePerm(value=FBSPermission.CREATE_EDIT_HOMEBOUNDDELIVERY) 
	@Path("/responsibles")
	HomeboundDeliveryResponsibleInfoDTO getOrCreateHomeboundDeliveryResponsible(@PathParam("agencyid") @Library AgencyId agencyId, String name);
}
