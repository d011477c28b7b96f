/*
 * Declares the JAX-RS endpoint that runs an integration test for an agency: a JSON POST to
 * /{agencyid}/oir/testintegration that takes a TestOIRIntegrationDTO body and answers with a
 * TestOIRIntegrationResponse.
 */
package com.lorrovik.dl.oir.configuration;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.Library;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;

@Produces("application/json")
@Consumes("application/json")
@Path("/{agencyid}/oir")
@AgencyWhitelisted
public interface OIRConfigurationResource {
    @POST
    @KeycloakEmployeeAuthenticatedResource
    @Path("/testintegration")
    TestOIRIntegrationResponse testIntegration(@PathParam("agencyid") @Library AgencyId agencyId, TestOIRIntegrationDTO testOIRIntegrationDTO);
}
