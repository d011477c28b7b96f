/*
 * Declares the JAX-RS endpoints under /{agencyid}/purchase for creating, updating and reading
 * purchases, and for creating, updating and deleting pseudo purchases, all exchanging JSON. Every
 * method takes the agency id from the first path segment, marked @Library. Bodies marked @Valid go
 * through Bean Validation before the method runs. Writes carry FBSPermission.CREATE_EDIT_ORDER,
 * while the single read needs only the plain employee-authenticated annotation.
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

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Path("/{agencyid}/purchase")
@Consumes(MediaType.APPLICATION_JSON)
@Produces(MediaType.APPLICATION_JSON)
@AgencyWhitelisted
public interface PurchaseBLResource {

	/**
	 * Create and update share this path and differ only by HTTP verb, so both take the whole
	 * PurchaseDTO as the body.
	 */
	@POST
	@KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_ORDER)
	PurchaseDTO createPurchase(@PathParam("agencyid") @Library AgencyId agencyId, @Valid PurchaseDTO purchaseDTO);

	@PUT
	@KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_ORDER)
	PurchaseDTO updatePurchase(@PathParam("agencyid") @Library AgencyId agencyId, @Valid PurchaseDTO purchaseDTO);

	@GET
	@Path("/{purchaseId}")
	@KeycloakEmployeeAuthenticatedResource
	PurchaseDTO fetchPurchaseDetailsByPurchaseId(@PathParam("agencyid") @Library AgencyId agencyId,
			@NotNull @PathParam("purchaseId") Long purchaseId);

	@POST
	@Path("/pseudo")
	@KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_ORDER)
	PseudoPurchaseEntity createPseudoPurchase(@PathParam("agencyid") @Library AgencyId agencyId,
			@Valid PseudoPurchaseEntity pseudoPurchaseEntity);

	@PUT
	@Path("/pseudo")
	@KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_ORDER)
	PseudoPurchaseEntity updatePseudoPurchase(@PathParam("agencyid") @Library AgencyId agencyId,
			@Valid PseudoPurchaseEntity pseudoPurchaseEntity);

	@DELETE
	@Path("/pseudo")
	@KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_ORDER)
	void deletePseudoPurchase(@PathParam("agencyid") @Library AgencyId agencyId, VersionedIdDTO versionedIdDTO);

}
