/*
 * Declares a JAX-RS POST endpoint requesting ids for the agency and entity type in the path;
 * numberOfIds defaults to 1 when omitted, so POST /id/v1/A/T asks for one id.
 */
package com.lorrovik.dl.auto.cataloguecatalogingedm.api;

import com.lorrovik.dl.auto.cataloguecatalogingedm.model.IdResponse;

import jakarta.ws.rs.DefaultValue;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.MediaType;

@Path("/id/v1/{agencyId}/{entityType}")
public interface IdGeneratorApi {

    @POST
    @Produces(MediaType.APPLICATION_JSON)
    IdResponse generateIds(@PathParam("agencyId") String agencyId, @PathParam("entityType") String entityType, @QueryParam("numberOfIds") @DefaultValue("1") Integer numberOfIds);
}
