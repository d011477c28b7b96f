/*
 * Declares two parameterless JAX-RS GET endpoints under /monitor, one answering whether the
 * service is alive and one reporting its version, both as JSON.
 */
package com.lorrovik.dl.auto.cataloguecatalogingedm.api;

import com.lorrovik.dl.auto.cataloguecatalogingedm.model.AliveResponse;
import com.lorrovik.dl.auto.cataloguecatalogingedm.model.VersionResponse;

import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;

@Path("/monitor")
public interface MonitorApi {

    @GET
    @Path("/isAlive")
    @Produces(MediaType.APPLICATION_JSON)
    AliveResponse isAlive();

    @GET
    @Path("/version")
    @Produces(MediaType.APPLICATION_JSON)
    VersionResponse getVersion();

}
