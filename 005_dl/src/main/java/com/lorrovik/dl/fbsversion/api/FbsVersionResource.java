/*
 * Declares the JAX-RS contract for GET /version, which returns an FbsVersionDTO as JSON.
 */
package com.lorrovik.dl.fbsversion.api;

import com.lorrovik.dl.fbsversion.domain.FbsVersionDTO;
import com.lorrovik.dl.permission.UnSecuredResource;

import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;

@Produces(MediaType.APPLICATION_JSON)
@Path("/version")
public interface FbsVersionResource {

    /**
     * The UnSecuredResource marker flags this endpoint as unsecured.
     */
    @GET
    @UnSecuredResource
    FbsVersionDTO getVersion();

}
