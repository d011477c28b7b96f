/*
 * Declares, as a JAX-RS interface, one JSON POST endpoint that takes a list of measurements for
 * the agency named in the request path.
 */
package com.lorrovik.dl.logging;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.logging.domain.MeasurementEntity;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.Library;

import jakarta.validation.Valid;
import jakarta.validation.constraints.NotNull;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.ext.Provider;

import java.util.List;

/**
 * The class-level path joins the method path, so the endpoint resolves to
 * /{agencyId}/performance/add.
 */
@Provider
@SuppressWarnings("unused")
@Path("/{agencyId}/performance")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
public interface MeasurementLogResource {
    /**
     * The agency id must be present and pass bean validation, but the body list has no constraints
     * here. A void return yields 204 No Content on success.
     */
    @POST
    @KeycloakEmployeeAuthenticatedResource
    @Path("/add")
    void add(@Valid @NotNull @PathParam("agencyId")
             @Library AgencyId agencyId,
             List<MeasurementEntity> measurements);
}
