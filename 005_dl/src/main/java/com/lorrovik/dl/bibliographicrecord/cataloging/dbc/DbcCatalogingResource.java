/*
 * Declares one POST endpoint at /{agencyid}/cataloging/dbc/simple that takes a
 * DbcSimpleCatalogingRecordData JSON body and returns a DbcSimpleCatalogingResult; the interface
 * carries AgencyWhitelisted and the method requires CREATE_EDIT_BIBLIOGRAPHIC_RECORD through
 * KeycloakEmployeeAuthenticatedResourceRequirePerm.
 */
package com.lorrovik.dl.bibliographicrecord.cataloging.dbc;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResourceRequirePerm;
import com.lorrovik.dl.permission.Library;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;

@Path("/{agencyid}/cataloging/dbc")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@AgencyWhitelisted
public interface DbcCatalogingResource {
    @POST
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_BIBLIOGRAPHIC_RECORD)
    @Path("/simple")
    DbcSimpleCatalogingResult createRecord(@PathParam("agencyid") @Library AgencyId agencyId, DbcSimpleCatalogingRecordData dbcSimpleCatalogingRecordData);
}
