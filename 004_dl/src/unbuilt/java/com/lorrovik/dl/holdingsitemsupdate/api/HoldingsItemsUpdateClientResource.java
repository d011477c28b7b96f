/*
 * Declares a JAX-RS interface with one GET endpoint at /{agencyid}/holdingclientupdate that
 * returns plain text, with agency-whitelist and permission annotations on the type and the method.
 */
package com.lorrovik.dl.holdingsitemsupdate.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResourceRequirePerm;
import com.lorrovik.dl.permission.Library;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

/**
 * These class-level annotations apply to every method declared in the interface.
 */
@Produces(MediaType.TEXT_PLAIN)
@Consumes(MediaType.APPLICATION_JSON)
@Path("/{agencyid}/holdingclientupdate")
@AgencyWhitelisted
public interface HoldingsItemsUpdateClientResource {

    /**
     * The {agencyid} path segment is bound to an AgencyId parameter, and this method also carries
     * the CREATE_EDIT_CONFIGURATION permission annotation on top of the class-level whitelist.
     */
    @GET
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_CONFIGURATION)
    String clientBulkUpdateForAgency(@PathParam("agencyid") @Library AgencyId agencyid);

}
