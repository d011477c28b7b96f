/*
 * Declares the JAX-RS contract for EDepot operations under a per-agency path, exchanging JSON;
 * both endpoints read the agency from the URL and are marked for agency whitelisting and employee
 * authentication.
 */
package com.lorrovik.dl.edepot;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.Library;
import com.lorrovik.dl.template.engine.TemplateEngineException;

import jakarta.validation.constraints.NotNull;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;

import java.util.List;

/**
 * API to get a delivery to EDepot.
 */
@Produces({MediaType.APPLICATION_JSON})
@Consumes({MediaType.APPLICATION_JSON})
@Path("/{agencyId}/edepot")
@AgencyWhitelisted()
public interface EDepotResource {
    // The JSON body binds to the id list, which @NotNull forbids being null, though an empty list
    // is not rejected by this declaration.
    @POST
    @Path("/givetoedepot/")
    @KeycloakEmployeeAuthenticatedResource
    boolean giveToEDepot(@PathParam("agencyId") @Library AgencyId agencyId, @NotNull List<String> ids);

    // Takes no body: agency and branch both come from the path, and template rendering failures
    // surface as TemplateEngineException.
    @POST
    @Path("/edepotdocument/{branchId}/")
    @KeycloakEmployeeAuthenticatedResource
    String generateGiveToDepotDocument(
            @PathParam("agencyId") @Library AgencyId agencyId,
            @PathParam("branchId")BranchId branchId)
            throws TemplateEngineException;
}
