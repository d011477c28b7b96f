/*
 * Declares JAX-RS endpoints under /{agencyid}/purchases that read or delete one purchase by its
 * numeric id, with JSON output. Deleting carries a permission annotation naming CREATE_EDIT_ORDER,
 * while reading carries only the employee authentication annotation.
 */
package com.lorrovik.dl.purchase.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResourceRequirePerm;
import com.lorrovik.dl.permission.Library;
import com.lorrovik.dl.purchase.domain.Purchase;

import jakarta.validation.constraints.NotNull;
import jakarta.ws.rs.DELETE;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;

/**
 *    I metodi di questa interfaccia permettono di leggere ed eliminare un singolo acquisto
 */
@Produces(MediaType.APPLICATION_JSON)
@Path("/{agencyid}/purchases")
@AgencyWhitelisted
public interface PurchaseResource
{
	/**
	 * Handles DELETE /{agencyid}/purchases/{id} and returns no body. The agency also comes from
	 * the path, so an implementation can limit the lookup to that agency, as Purchase's
	 * agency-and-id query does.
	 */
	@DELETE()
	@Path("/{id}")
	@KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_ORDER)
	public void deletePurchase(@PathParam("agencyid")
	final @Library AgencyId agencyId,
	
				@PathParam("id")
				@NotNull
				final Long id);
	
	/**
	 * Uses the same path as deletePurchase, and only the HTTP method tells the two apart. The
	 * returned Purchase is written out as JSON.
	 */
	@GET
	@Path("/{id}")
	@KeycloakEmployeeAuthenticatedResource
	public Purchase fetchPurchase(@PathParam("agencyid")
	final @Library AgencyId agencyId,
	
				@PathParam("id")
				@NotNull
				final Long id);
	
}
