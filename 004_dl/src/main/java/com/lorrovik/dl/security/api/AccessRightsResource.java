/*
 * Declares a JAX-RS contract that returns, as JSON, the access-right entities for the agency named
 * in the request path.
 */
package com.lorrovik.dl.security.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.authorization.AccessRightEntity;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.Library;

import java.util.List;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;

@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@Path("/{agencyId}/accessrights")
@AgencyWhitelisted
public interface AccessRightsResource {

    @GET
    @KeycloakEmployeeAuthenticatedResource
    List<AccessRightEntity> getAccessRights(@PathParam("agencyId") @Library AgencyId agencyId);

}
