/*
 * Declares a JSON-over-HTTP interface under /{agencyId}/routes for listing an agency's routes and
 * branches, resolving a delivery date between two branches, and creating, updating or deleting a
 * route. The class-level agency annotation applies to every endpoint, and all endpoints carry an
 * employee-authentication annotation; the three write endpoints also name the CREATE_EDIT_ROUTE
 * permission.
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

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.PUT;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;

import java.time.LocalDate;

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
     * Both dates arrive as raw path strings, so their format is set by the implementation, not by
     * this signature.
     */
    @GET
    @Path("/resolveDeliveryDate/{fromBranchId}/{toBranchId}/{resolveDate}/{desiredDeliveryDate}")
    @KeycloakEmployeeAuthenticatedResource
    LocalDate resolveDeliveryDate(@PathParam("agencyId") @Library AgencyId agencyId, @PathParam("fromBranchId") BranchId fromBranchId, @PathParam("toBranchId") BranchId toBranchId, @PathParam("resolveDate") String resolveDate, @PathParam("desiredDeliveryDate") String desiredDeliveryDate);

    /**
     * Create, update and delete all take the whole route as the JSON request body alongside the
     * agency path parameter.
     */
    @POST
    @Path("/create")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_ROUTE)
    RouteEntity createRoute(@PathParam("agencyId") @Library AgencyId agencyId, RouteEntity route);

    @PUT
    @Path("/update")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_ROUTE)
    RouteEntity updateRoute(@PathParam("agencyId") @Library AgencyId agencyId, RouteEntity route);

    /**
     * Deletion is mapped to POST with a body, so clients must call it with POST, not HTTP DELETE.
     */
    @POST
    @Path("/delete")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_ROUTE)
    void deleteRoute(@PathParam("agencyId") @Library AgencyId agencyId, RouteEntity route);

}
