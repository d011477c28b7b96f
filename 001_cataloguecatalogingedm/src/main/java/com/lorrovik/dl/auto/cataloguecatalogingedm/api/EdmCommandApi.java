/*
 * Declares JAX-RS POST commands under /edm, each taking the agency id from the path. Two of them
 * validate JSON content and return a ValidationResponse, and two apply changes and return nothing.
 * The validate calls forward the Accept-Language header, and the unit-of-work call carries a
 * skipIndexing flag.
 */
package com.lorrovik.dl.auto.cataloguecatalogingedm.api;

import com.lorrovik.dl.auto.cataloguecatalogingedm.model.ChangeEntityTypeRequest;
import com.lorrovik.dl.auto.cataloguecatalogingedm.model.UnitOfWorkRequest;
import com.lorrovik.dl.auto.cataloguecatalogingedm.model.ValidationResponse;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.DefaultValue;
import jakarta.ws.rs.HeaderParam;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.MediaType;

@Path("/edm")
public interface EdmCommandApi {

    /**
     * The unannotated String parameter receives the whole JSON request body as text, while
     * entityType travels as a query parameter beside it.
     */
    @POST
    @Path("/validate/entity/v1/{agencyId}")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    ValidationResponse validateEntityContent(@PathParam("agencyId") String agencyId, @QueryParam("entityType") String entityType, String entityContent, @HeaderParam("Accept-Language") String acceptsLanguage);

    @POST
    @Path("/validate/relation/v1/{agencyId}")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    ValidationResponse validateRelationContext(@PathParam("agencyId") String agencyId, @QueryParam("relationType") String relationType, String context, @HeaderParam("Accept-Language") String acceptsLanguage);

    @POST
    @Path("/changeEntityType/v1/{agencyId}")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    void changeEntityType(@PathParam("agencyId") String agencyId, ChangeEntityTypeRequest changeEntityTypeRequest);

    /**
     * When skipIndexing is absent from the query, JAX-RS supplies false, so the flag is true only
     * on an explicit ?skipIndexing=true.
     */
    @POST
    @Path("/unitOfWork/v1/{agencyId}")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    void doAsUnitOfWork(@PathParam("agencyId") String agencyId, UnitOfWorkRequest unitOfWorkRequest, @QueryParam("skipIndexing") @DefaultValue("false") Boolean skipIndexing);
}
