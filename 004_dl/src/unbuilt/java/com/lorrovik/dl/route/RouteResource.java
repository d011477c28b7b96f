/*
 * JAX-RS interface exposing route operations over JSON under /{agencyId}/routes, with methods
 * mirroring RouteBllService. Every method receives the agency id from the path with the @Library
 * annotation. The two GET endpoints only need an authenticated employee. Create, update and delete
 * also require the CREATE_EDIT_ROUTE permission.
 */
package com.lorrovik.dl.route;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResourceRequirePerm;
import com.lorrovik.dl.permission.Library;
import com.lorrovik.dl.route.domain.RouteEntity;

import java.time.LocalDate;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@Path("/{agencyId}/routes")
@AgencyWhitelisted
public interface RouteResource {

    @GET
    @Path("/all")
    @KeycloakEmployeeAuthenticatedResource
    RoutesAndBranches getRoutesAndBranchesByAgency(@PathParam("agencyId") @Library AgencyId agencyId);

    /**
     * Both dates arrive as raw path strings, so the implementation must parse them. The return
     * type is a bare LocalDate, so the DeliveryDateResult status is not part of the response.
     */
    @GET
    @Path("/resolveDeliveryDate/{fromBranchId}/{toBranchId}/{resolveDate}/{desiredDeliveryDate}")
    @KeycloakEmployeeAuthenticatedResource
    LocalDate resolveDeliveryDate(@PathParam("agencyId") @Library AgencyId agencyId, @PathParam("fromBranchId") BranchId fromBranchId, @PathParam("toBranchId") BranchId toBranchId, @PathParam("resolveDate") String resolveDateStr, @PathParam("desiredDeliveryDate") String desiredDeliveryDate);

    @POST
    @Path("/create")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_ROUTE)
    RouteEntity createRoute(@PathParam("agencyId") @Library AgencyId agencyId, RouteEntity routeEntity);

    @PUT
    @Path("/update")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_ROUTE)
    RouteEntity updateRoute(@PathParam("agencyId") @Library AgencyId agencyId, RouteEntity routeEntity);

    /**
     * Deletion is a POST carrying the whole RouteEntity in the body, not an HTTP DELETE.
     */
    @POST
    @Path("/delete")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_ROUTE)
    void deleteRoute(@PathParam("agencyId") @Library AgencyId agencyId, RouteEntity routeEntity);
}
