/*
 * JAX-RS contract declaring one GET endpoint at /certificate-forwarding; an implementing class
 * supplies the response body.
 */
package com.lorrovik.dl.fbsversion.api;

import com.lorrovik.dl.permission.UnSecuredResource;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import static javax.ws.rs.core.MediaType.APPLICATION_JSON;

@Produces(APPLICATION_JSON)
@Path("/certificate-forwarding")
public interface FbsCertificateForwardingResource {

    @GET
    @UnSecuredResource
    String log();
}
