package com.lorrovik.dl.holdingsitemsupdate.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResourceRequirePerm;
import com.lorrovik.dl.permission.Library;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;

/**
 * A resource supposed to be called by the client itself (FBS) to trigger a complete bulk update of all holding status for the given agency
 */
@Produces(MediaType.TEXT_PLAIN)
@Consumes(MediaType.APPLICATION_JSON)
@Path("/{agencyid}/holdingclientupdate")
@AgencyWhitelisted
public interface HoldingsItemsUpdateClientResource {

    /**
     * Plain GET with no body: the agency comes only from the path, and the call needs the
     * configuration create/edit permission on top of the agency whitelist check. Returns plain
     * text describing the outcome of the full bulk update.
     */
    @GET
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_CONFIGURATION)
    String clientBulkUpdateForAgency(@PathParam("agencyid") @Library AgencyId agencyId);

}
