/*
 * Declares a JAX-RS contract for two POST endpoints under one agency-scoped path, with JSON in and
 * out; the class-level annotations apply to both, and each method adds an employee-authentication
 * annotation.
 */
package com.lorrovik.dl.edepot;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.Library;
import com.lorrovik.dl.template.engine.TemplateEngineException;

import java.util.List;

import javax.validation.constraints.NotNull;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Produces(MediaType.APPLICATION_JSON)

@Consumes(MediaType.APPLICATION_JSON)

@Path("/{agencyId}/edepot")
@AgencyWhitelisted
public interface EDepotResource {

    @POST
    @Path("/givetoedepot/")
    @KeycloakEmployeeAuthenticatedResource
    boolean giveToEDepot(@PathParam("agencyId") @Library AgencyId agencyId, @NotNull List<String> data);

    /**
     * Takes no body, only agency and branch path segments, and returns a String.
     */
    @POST
    @Path("/edepotdocument/{branchId}/")
    @KeycloakEmployeeAuthenticatedResource
    String generateGiveToDepotDocument(@PathParam("agencyId") @Library AgencyId agencyId,
                                       @PathParam("branchId") BranchId branchIId) throws TemplateEngineException;

}
