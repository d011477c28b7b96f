/*
 * A JAX-RS interface that declares a per-agency GET endpoint returning DanMARC2 field metadata as
 * JSON, guarded by agency whitelisting and employee authentication annotations.
 */
package com.lorrovik.dl.danMARC2Metadata.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.Library;

import java.util.Map;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;

/**
 * The {agencyid} segment here is bound to the agencyId parameter below.
 */
@Path("/{agencyid}/danmarc2metadata")
@Produces("application/json")
@AgencyWhitelisted
public interface DanMARC2MetadataResource {
    /**
     * The response is a JSON object whose String keys map to DanMARC2FieldMetadata values.
     */
    @GET
    @KeycloakEmployeeAuthenticatedResource
    @Produces("application/json")
    Map<String, DanMARC2FieldMetadata> getMetadata(
            @PathParam("agencyid") @Library AgencyId agencyId);
}
