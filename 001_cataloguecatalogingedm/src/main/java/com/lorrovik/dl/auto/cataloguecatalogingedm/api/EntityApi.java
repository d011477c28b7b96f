/*
 * Declares JAX-RS GET endpoints under /entity for reading entities of one agency. They cover
 * single and bulk lookup by id, lookup by external id in two versions, and two listing queries.
 * Every method takes agencyId from the path, and the multi-value lookups bind repeated query
 * parameters to lists.
 */
package com.lorrovik.dl.auto.cataloguecatalogingedm.api;

import com.lorrovik.dl.auto.cataloguecatalogingedm.model.EntitiesResponse;
import com.lorrovik.dl.auto.cataloguecatalogingedm.model.EntityByExternalIdResponse;
import com.lorrovik.dl.auto.cataloguecatalogingedm.model.EntityResponse;
import com.lorrovik.dl.auto.cataloguecatalogingedm.model.OldEntitiesWithoutRelationsResponse;

import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.MediaType;

import java.util.List;

@Path("/entity")
public interface EntityApi {

    /**
     * A request to /entity/v1/noRelations/A fits both this template and
     * /v1/noRelations/{agencyId}. JAX-RS picks the template with more literal characters, so the
     * listing endpoints win and noRelations or draftManifestations never arrive here as an agency
     * id.
     */
    @GET
    @Path("/v1/{agencyId}/{id}")
    @Produces(MediaType.APPLICATION_JSON)
    EntityResponse getEntity(@PathParam("agencyId") String agencyId, @PathParam("id") String id);

    @GET
    @Path("/v1/{agencyId}")
    @Produces(MediaType.APPLICATION_JSON)
    EntitiesResponse getEntities(@PathParam("agencyId") String agencyId, @QueryParam("id") List<String> id);

    @GET
    @Path("/v2/externalId/{agencyId}")
    @Produces(MediaType.APPLICATION_JSON)
    EntityByExternalIdResponse getEntityByExternalIdV2(@PathParam("agencyId") String agencyId, @QueryParam("externalId") List<String> externalId, @QueryParam("source") String source);

    /**
     * Takes one external id in the path, whereas the v2 form above accepts several as repeated
     * externalId query parameters with the same source filter.
     */
    @GET
    @Path("/v1/externalId/{agencyId}/{externalId}")
    @Produces(MediaType.APPLICATION_JSON)
    @Deprecated
    EntityByExternalIdResponse getEntityByExternalId(@PathParam("agencyId") String agencyId, @PathParam("externalId") String externalId, @QueryParam("source") String source);

    @GET
    @Path("/v1/noRelations/{agencyId}")
    @Produces(MediaType.APPLICATION_JSON)
    OldEntitiesWithoutRelationsResponse getOldEntitiesWithoutRelations(@PathParam("agencyId") String agencyId, @QueryParam("createdTimeMillisThreshold") Long createdTimeMillisThreshold, @QueryParam("entityType") String entityType);
 
    
    @GET
    @Path("/v1/draftManifestations/{agencyId}")
    @Produces(MediaType.APPLICATION_JSON)
    EntitiesResponse getDraftManifestations(@PathParam("agencyId") String agencyId);

}
