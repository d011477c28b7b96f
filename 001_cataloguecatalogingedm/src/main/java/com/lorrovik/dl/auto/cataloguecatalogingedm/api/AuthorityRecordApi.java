/*
 * Declares JAX-RS endpoints for reading authority records under a path that carries the agency id,
 * so every method receives agencyId from the URL. A lookup by ids returns a response object. A
 * filtered search and a fetch that takes only a cursor string both return the same page type.
 */
package com.lorrovik.dl.auto.cataloguecatalogingedm.api;

import com.lorrovik.dl.auto.cataloguecatalogingedm.model.AuthorityRecordPage;
import com.lorrovik.dl.auto.cataloguecatalogingedm.model.AuthorityRecordsResponse;

import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.MediaType;

import java.util.List;

@Path("/authorityRecord/v1/{agencyId}")
public interface AuthorityRecordApi {

    /**
     * Repeated id query parameters, as in ?id=a&id=b, bind to the list in request order.
     */
    @GET
    @Produces(MediaType.APPLICATION_JSON)
    AuthorityRecordsResponse getAuthorityRecords(@PathParam("agencyId") String agencyId, @QueryParam("id") List<String> id);

    @GET
    @Path("/searchAuthorityRecord")
    @Produces(MediaType.APPLICATION_JSON)
    AuthorityRecordPage searchAuthorityRecord(@PathParam("agencyId") String agencyId, @QueryParam("entityType") String entityType, @QueryParam("pageSize") Integer pageSize, @QueryParam("searchPhrase") String searchPhrase, @QueryParam("workType") List<String> workType);

    @GET
    @Path("/fetchFromCursor")
    @Produces(MediaType.APPLICATION_JSON)
    AuthorityRecordPage fetchFromCursor(@PathParam("agencyId") String agencyId, @QueryParam("cursor") String cursor);
}
