/*
 * Declares the JSON REST endpoints for purchases of one agency: creating, updating and fetching a
 * purchase, and creating, updating and deleting a pseudo purchase. Every method takes the agency
 * id from the path segment marked @Library, and the class-level @AgencyWhitelisted applies to all
 * of them. The write operations carry the CREATE_EDIT_ORDER permission annotation, while the
 * single GET carries only the employee-authenticated annotation.
 */
package com.lorrovik.dl.purchasebl.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.VersionedIdDTO;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResourceRequirePerm;
import com.lorrovik.dl.permission.Library;
import com.lorrovik.dl.purchase.domain.PseudoPurchaseEntity;
import com.lorrovik.dl.purchasebl.domain.PurchaseDTO;

import jakarta.validation.Valid;
import jakarta.validation.constraints.NotNull;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.DELETE;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.PUT;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;

@Path("/{agencyid}/purchase")
@Consumes(MediaType.APPLICATION_JSON)
@Produces(MediaType.APPLICATION_JSON)
@AgencyWhitelisted
public interface PurchaseBLResource {

	@POST
	@KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_ORDER)
	PurchaseDTO createPurchase(@PathParam("agencyid") @Library AgencyId agencyId, @Valid PurchaseDTO purchaseDTO);

	@PUT
	@KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_ORDER)
	PurchaseDTO updatePurchase(@PathParam("agencyid") @Library AgencyId agencyId, @Valid PurchaseDTO purchaseDTO);

	@Path("/{purchaseId}")
	@KeycloakEmployeeAuthenticatedResource
	@GET
	PurchaseDTO fetchPurchaseDetailsByPurchaseId(@PathParam("agencyid") @Library AgencyId agencyId,
			@NotNull @PathParam("purchaseId") Long purchaseId);

	/**
	 * Pseudo purchase operations live under "/pseudo" and exchange the entity type itself rather
	 * than a DTO wrapper.
	 */
	@POST
	@KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_ORDER)
	@Path("/pseudo")
	PseudoPurchaseEntity createPseudoPurchase(@PathParam("agencyid") @Library AgencyId agencyId,
			@Valid PseudoPurchaseEntity pseudoPurchase);

	@PUT
	@KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_ORDER)
	@Path("/pseudo")
	PseudoPurchaseEntity updatePseudoPurchase(@PathParam("agencyid") @Library AgencyId agencyId,
			@Valid PseudoPurchaseEntity pseudoPurchase);

	/**
	 * The pseudo purchase to delete is identified by a VersionedIdDTO in the request body, not by
	 * a path segment.
	 */
	@DELETE
	@KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_ORDER)
	@Path("/pseudo")
	void deletePseudoPurchase(@PathParam("agencyid") @Library AgencyId agencyId, VersionedIdDTO versionedIdDTO);

}
