/*
 * Declares two POST endpoints under /{agencyId}/routeplan that return route plans as a list of
 * strings to an authenticated employee. The requesting endpoint takes numeric ids; the
 * multiplereceivers endpoint takes one request object per receiver. Both wrap their ids with the
 * sending branch in GenerateRoutePlansArg.
 */
package com.lorrovik.dl.ill.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.material.PrintRoutePlanOnSupplyingAgencyRequest;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.Library;

import jakarta.validation.constraints.NotNull;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;

import java.util.List;

@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@Path("/{agencyId}/routeplan")
public interface ILLRoutePlanResource {
    @POST
    @Path("/requesting")
    @KeycloakEmployeeAuthenticatedResource
    List<String> generateRoutePlansOnRequestingAgency(
            @PathParam("agencyId") @Library AgencyId agencyId,
            @NotNull GenerateRoutePlansArg<Long> arg);

    @POST
    @Path("/multiplereceivers")
    @KeycloakEmployeeAuthenticatedResource
    List<String> generateRoutePlansOnSupplyingAgency(
            @PathParam("agencyId") @Library AgencyId agencyId,
            @NotNull GenerateRoutePlansArg<PrintRoutePlanOnSupplyingAgencyRequest> arg);
}
