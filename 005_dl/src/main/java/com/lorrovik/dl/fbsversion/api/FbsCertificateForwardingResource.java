/*
 * Declares a JAX-RS endpoint answering GET on /certificate-forwarding with the String from log(),
 * flagged with the UnSecuredResource marker.
 */
package com.lorrovik.dl.fbsversion.api;

import com.lorrovik.dl.permission.UnSecuredResource;

import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;

@Produces(MediaType.APPLICATION_JSON)
@Path("/certificate-forwarding")
public interface FbsCertificateForwardingResource {
    @GET
    @UnSecuredResource
    String log();
}
