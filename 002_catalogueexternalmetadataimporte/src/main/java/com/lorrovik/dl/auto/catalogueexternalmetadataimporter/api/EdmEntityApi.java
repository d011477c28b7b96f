/*
 * Declares three JSON endpoints under /edm/v1: a POST taking an authority request with no response
 * body, a GET of entity fields keyed by agency, and a POST returning entity mappings.
 */
package com.lorrovik.dl.auto.catalogueexternalmetadataimporter.api;

import com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model.EdmAuthorityRequest;
import com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model.EdmEntityFieldsResponse;
import com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model.EdmEntityMappingRequest;
import com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model.EdmEntityMappingResponse;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;

@Path("/edm/v1")
public interface EdmEntityApi {

    @POST
    @Path("/ensure-gnd-entities-exist")
    @Consumes({ "application/json" })
    void ensureAllGndAuthoritiesExist(EdmAuthorityRequest edmAuthorityRequest);


    @GET
    @Path("/{agencyId}/edm-entity-fields")
    @Produces({ "application/json" })
    EdmEntityFieldsResponse getEdmEntityFields(@PathParam(value = "agencyId") String agencyId);


    /**
     * This lookup is a POST whose input is the JSON mapping request body. The path has no agencyId
     * segment, so any agency scope must travel inside that body.
     */
    @POST
    @Path("/edm-entity-mappings")
    @Consumes({ "application/json" })
    @Produces({ "application/json" })
    EdmEntityMappingResponse getEdmEntityMappings(EdmEntityMappingRequest edmEntityMappingRequest);
}
