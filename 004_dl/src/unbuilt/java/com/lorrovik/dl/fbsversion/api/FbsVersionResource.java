/*
 * JAX-RS contract declaring one GET endpoint at /version that returns an FbsVersionDTO as JSON.
 */
package com.lorrovik.dl.fbsversion.api;

import com.lorrovik.dl.fbsversion.domain.FbsVersionDTO;
import com.lorrovik.dl.permission.UnSecuredResource;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import static javax.ws.rs.core.MediaType.APPLICATION_JSON;

@Produces(APPLICATION_JSON)
@Path("/version")
public interface FbsVersionResource {

    @GET
    @UnSecuredResource
    FbsVersionDTO getVersion();
}
