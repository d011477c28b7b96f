/*
 * Declares a JAX-RS resource at /{agencyid}/danmarc2metadata whose one GET call returns DanMARC2
 * field metadata as a JSON map keyed by string.
 */
package com.lorrovik.dl.danMARC2Metadata.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.Library;

import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;

import java.util.Map;

import static jakarta.ws.rs.core.MediaType.APPLICATION_JSON;

@Path("/{agencyid}/danmarc2metadata")
@Produces(APPLICATION_JSON)
@AgencyWhitelisted
public interface DanMARC2MetadataResource {

    @GET
    @Produces(APPLICATION_JSON)
    @KeycloakEmployeeAuthenticatedResource
    public Map<String, DanMARC2FieldMetadata> getMetadata(@PathParam("agencyid") @Library AgencyId agencyId);
}
