/*
 * Declares two /metadata/gnd/import endpoints. A POST accepts a GndRequest and returns no body. A
 * GET returns a paged import status per agency; when omitted, finishedSinceEpochMillis defaults to
 * 0, pageSize to 100, and cursor arrives null.
 */
package com.lorrovik.dl.auto.catalogueexternalmetadataimporter.api;

import com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model.GndImportStatusPage;
import com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model.GndRequest;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.DefaultValue;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;

@Path("/metadata/gnd/import")
public interface MetadataGndApi {

    @GET
    @Path("/status/v1/{agencyId}")
    @Produces({ "application/json" })
    GndImportStatusPage getGndImportStatus(@PathParam(value = "agencyId") String agencyId, @QueryParam(value = "finishedSinceEpochMillis") @DefaultValue("0") Long finishedSinceEpochMillis, @QueryParam(value = "pageSize") @DefaultValue("100") Integer pageSize, @QueryParam(value = "cursor") String cursor);


    @POST
    @Path("/v1")
    @Consumes({ "application/json" })
    void importAuthoritiesFromGnd(GndRequest gndRequest);
}
