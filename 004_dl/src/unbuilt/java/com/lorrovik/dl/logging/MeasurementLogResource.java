/*
 * Declares a JAX-RS endpoint through which an authenticated employee posts a JSON list of
 * measurement entities for the agency named in the URL path.
 */
package com.lorrovik.dl.logging;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.logging.domain.MeasurementEntity;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.Library;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.ext.Provider;

/**
 * Class and method paths combine, so the full route is POST /{agencyId}/performance/add.
 */
@Provider
@Path("/{agencyId}/performance")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
public interface MeasurementLogResource {

    /**
     * The agency path segment must be non-null and pass the Library constraint. The unannotated
     * body is read as a JSON array, and the void return yields an empty response.
     */
    @POST
    @KeycloakEmployeeAuthenticatedResource
    @Path("/add")
    void add(
        @PathParam("agencyId") @Valid @NotNull @Library AgencyId agencyId,
        List<MeasurementEntity> measurements
    );

}
