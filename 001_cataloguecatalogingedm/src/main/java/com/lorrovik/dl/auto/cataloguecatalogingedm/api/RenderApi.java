/*
 * Declares two JAX-RS POST triggers with no response body. One renders the entities named by
 * repeated id parameters; the other renders all entities of a type, using MANIFESTATION when
 * entityType is omitted.
 */
package com.lorrovik.dl.auto.cataloguecatalogingedm.api;

import jakarta.ws.rs.DefaultValue;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.QueryParam;

import java.util.List;

@Path("/render/v1")
public interface RenderApi {

    @POST
    @Path("/renderEntities/{agencyId}")
    void renderEntities(@PathParam("agencyId") String agencyId, @QueryParam("id") List<String> id);

    @POST
    @Path("/renderAll/{agencyId}")
    void renderAll(@PathParam("agencyId") String agencyId, @QueryParam("entityType") @DefaultValue("MANIFESTATION") String entityType);
}
