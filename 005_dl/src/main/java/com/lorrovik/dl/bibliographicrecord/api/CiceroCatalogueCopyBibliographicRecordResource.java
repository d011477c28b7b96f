/*
 * Declares one JSON REST endpoint that copies a bibliographic record into the calling agency's own
 * Cicero catalogue.
 */
package com.lorrovik.dl.bibliographicrecord.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.CopyBibliographicRecordArgs;
import com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.CopyBibliographicRecordResult;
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

/**
 * Uses the same base path as CiceroCatalogueCatalogingResource, so the two resources share one URL
 * space.
 */
@Path("/{agencyid}/cataloging/cicero-catalogue")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@AgencyWhitelisted
public interface CiceroCatalogueCopyBibliographicRecordResource {

    /**
     * Requires CREATE_EDIT_MATERIAL rather than the bibliographic record permission the cataloging
     * endpoints use, and the path agency is bound as the target catalogue.
     */
    @POST
    @Path("/copyRecordToOwnCatalogue")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_MATERIAL)
    CopyBibliographicRecordResult copyRecordToCatalogue(@PathParam("agencyid") @Library AgencyId targetCatalogueAgencyId,
                                                        CopyBibliographicRecordArgs copyBibliographicRecordArgs);
}
