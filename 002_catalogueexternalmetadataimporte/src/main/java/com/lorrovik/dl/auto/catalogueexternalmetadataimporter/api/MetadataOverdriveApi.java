/*
 * Declares two POST endpoints under /metadata/overdrive. One returns a single OverDriveRecord for
 * an agency, and one accepts an OverDriveRequest and returns no body.
 */
package com.lorrovik.dl.auto.catalogueexternalmetadataimporter.api;

import com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model.OverDriveAuthenticationInfo;
import com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model.OverDriveRecord;
import com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model.OverDriveRequest;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;

@Path("/metadata/overdrive")
public interface MetadataOverdriveApi {

    /**
     * The lookup is a POST: authentication info travels in the JSON body, while externalId comes
     * from the query string and is null when omitted.
     */
    @POST
    @Path("/externalId/v1/{agencyId}")
    @Consumes({ "application/json" })
    @Produces({ "application/json" })
    OverDriveRecord getOverDriveRecordFromMetadataId(@PathParam(value = "agencyId") String agencyId, @QueryParam(value = "externalId") String externalId, OverDriveAuthenticationInfo overDriveAuthenticationInfo);


    @POST
    @Path("/import/v1")
    @Consumes({ "application/json" })
    void importMetadataFromOverdrive(OverDriveRequest overDriveRequest);
}
