/*
 * JAX-RS contract for one purchase at /{agencyid}/purchases/{id}: GET returns it as JSON and
 * DELETE removes it. Both endpoints bind the agency segment to an AgencyId and require a non-null
 * numeric id.
 */
package com.lorrovik.dl.purchase.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResourceRequirePerm;
import com.lorrovik.dl.permission.Library;
import com.lorrovik.dl.purchase.domain.Purchase;

import javax.validation.constraints.NotNull;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Produces(MediaType.APPLICATION_JSON)
@Path("/{agencyid}/purchases")
@AgencyWhitelisted
public interface PurchaseResource {

    @GET
    @Path("/{id}")
    @KeycloakEmployeeAuthenticatedResource
    Purchase fetchPurchase(@PathParam("agencyid") @Library final AgencyId agencyId, @PathParam("id") @NotNull Long id);

    /**
     * Deleting needs the CREATE_EDIT_ORDER permission, whereas the GET above only needs an
     * authenticated employee.
     */
    @DELETE
    @Path("/{id}")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_ORDER)
    void deletePurchase(@PathParam("agencyid") @Library final AgencyId agencyId, @PathParam("id") @NotNull Long id);
}
