/*
 * Declares JAX-RS GET endpoints under /relation/v1 for reading relations of entities in one
 * agency. Relations can be listed for many entities at once via repeated entityId query
 * parameters, listed for one entity, or counted for one entity.
 */
package com.lorrovik.dl.auto.cataloguecatalogingedm.api;

import com.lorrovik.dl.auto.cataloguecatalogingedm.model.RelationCountResponse;
import com.lorrovik.dl.auto.cataloguecatalogingedm.model.RelationResponse;
import com.lorrovik.dl.auto.cataloguecatalogingedm.model.RelationsForMultipleEntitiesResponse;

import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.MediaType;

import java.util.List;

@Path("/relation/v1")
public interface RelationApi {

    @GET
    @Path("/{agencyId}")
    @Produces(MediaType.APPLICATION_JSON)
    RelationsForMultipleEntitiesResponse listRelationsForMultipleEntities(@PathParam("agencyId") String agencyId, @QueryParam("entityId") List<String> entityId);

    /**
     * The literal relationCount segment makes this a three-segment path, so it does not collide
     * with the two-segment /{agencyId}/{entityId} listing below.
     */
    @GET
    @Path("/relationCount/{agencyId}/{entityId}")
    @Produces(MediaType.APPLICATION_JSON)
    RelationCountResponse countRelations(@PathParam("agencyId") String agencyId, @PathParam("entityId") String entityId);

    @GET
    @Path("/{agencyId}/{entityId}")
    @Produces(MediaType.APPLICATION_JSON)
    RelationResponse listRelations(@PathParam("agencyId") String agencyId, @PathParam("entityId") String entityId);
}
