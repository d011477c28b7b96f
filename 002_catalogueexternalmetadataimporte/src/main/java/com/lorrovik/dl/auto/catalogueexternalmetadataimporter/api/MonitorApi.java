/*
 * Declares two parameterless GET endpoints, /monitor/version and /monitor/isAlive, each returning
 * a JSON body that reports the service's version or liveness.
 */
package com.lorrovik.dl.auto.catalogueexternalmetadataimporter.api;

import com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model.AliveResponse;
import com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model.VersionResponse;

import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;

@Path("/monitor")
public interface MonitorApi {

    @GET
    @Path("/version")
    @Produces({ "application/json" })
    VersionResponse getVersion();


    @GET
    @Path("/isAlive")
    @Produces({ "application/json" })
    AliveResponse isAlive();
}
