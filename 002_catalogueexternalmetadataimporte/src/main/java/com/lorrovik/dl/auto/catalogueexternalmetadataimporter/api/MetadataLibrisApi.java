/*
 * Declares /metadata/libris endpoints: a DELETE keyed by agencyId and ciceroRecordId path
 * segments, a POST taking a LibrisRequest with no response body, and a POST checking a client
 * configuration.
 */
package com.lorrovik.dl.auto.catalogueexternalmetadataimporter.api;

import com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model.LibrisClientConfigurationValidationRequest;
import com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model.LibrisRequest;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.DELETE;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;

@Path("/metadata/libris")
public interface MetadataLibrisApi {

    @DELETE
    @Path("/delete/v1/{agencyId}/{ciceroRecordId}")
    @Produces({ "application/json" })
    void deleteHoldingsFromLibrisRecord(@PathParam(value = "agencyId") String agencyId, @PathParam(value = "ciceroRecordId") String ciceroRecordId);


    @POST
    @Path("/import/v1")
    @Consumes({ "application/json" })
    void importMetadataFromLibris(LibrisRequest librisRequest);


    /**
     * Returns a boxed Boolean, so the JSON body is true or false. A null result would instead give
     * an empty response.
     */
    @POST
    @Path("/validateLibrisClientConfiguration/v1")
    @Consumes({ "application/json" })
    @Produces({ "application/json" })
    Boolean validateLibrisClientConfiguration(LibrisClientConfigurationValidationRequest librisClientConfigurationValidationRequest);
}
