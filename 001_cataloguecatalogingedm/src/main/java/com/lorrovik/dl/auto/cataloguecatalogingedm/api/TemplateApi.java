/*
 * Declares JAX-RS endpoints under /template for managing templates keyed by agency, entity type
 * and id: create, update, delete, fetch, list and validate. Create and validate take a JSON
 * WriteTemplateRequest body at the id path. Update and delete add a version segment that must be a
 * number. Validation forwards the Accept-Language header and returns a ValidationResponse.
 */
package com.lorrovik.dl.auto.cataloguecatalogingedm.api;

import com.lorrovik.dl.auto.cataloguecatalogingedm.model.ListTemplatesResponse;
import com.lorrovik.dl.auto.cataloguecatalogingedm.model.TemplateResponse;
import com.lorrovik.dl.auto.cataloguecatalogingedm.model.ValidationResponse;
import com.lorrovik.dl.auto.cataloguecatalogingedm.model.WriteTemplateRequest;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.DELETE;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.HeaderParam;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.PUT;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;

@Path("/template")
public interface TemplateApi {

    @POST
    @Path("/v1/{agencyId}/{entityType}/{id}")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    void createTemplate(@PathParam("agencyId") String agencyId, @PathParam("entityType") String entityType, @PathParam("id") String id, WriteTemplateRequest writeTemplateRequest);

    /**
     * Update and delete share one path template and differ only by HTTP method, PUT versus DELETE,
     * so the verb alone decides which runs. The version segment must convert to a Long for the
     * request to bind.
     */
    @PUT
    @Path("/v1/{agencyId}/{entityType}/{id}/{version}")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    void updateTemplate(@PathParam("agencyId") String agencyId, @PathParam("entityType") String entityType, @PathParam("id") String id, @PathParam("version") Long version, WriteTemplateRequest writeTemplateRequest);

    @DELETE
    @Path("/v1/{agencyId}/{entityType}/{id}/{version}")
    @Produces(MediaType.APPLICATION_JSON)
    void deleteTemplate(@PathParam("agencyId") String agencyId, @PathParam("entityType") String entityType, @PathParam("id") String id, @PathParam("version") Long version);

    @GET
    @Path("/v1/{agencyId}/{entityType}/{id}")
    @Produces(MediaType.APPLICATION_JSON)
    TemplateResponse getTemplate(@PathParam("agencyId") String agencyId, @PathParam("entityType") String entityType, @PathParam("id") String id);

    @GET
    @Path("/v1/{agencyId}/{entityType}")
    @Produces(MediaType.APPLICATION_JSON)
    ListTemplatesResponse listTemplates(@PathParam("agencyId") String agencyId, @PathParam("entityType") String entityType);

    /**
     * The validate prefix keeps this POST apart from createTemplate, which has the same id-ending
     * shape directly under /v1.
     */
    @POST
    @Path("/validate/v1/{agencyId}/{entityType}/{id}")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    ValidationResponse validateTemplate(@PathParam("agencyId") String agencyId, @PathParam("entityType") String entityType, @PathParam("id") String id, WriteTemplateRequest writeTemplateRequest, @HeaderParam("Accept-Language") String acceptsLanguage);
}
