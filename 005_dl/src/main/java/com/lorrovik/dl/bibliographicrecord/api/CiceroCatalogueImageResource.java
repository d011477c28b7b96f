/*
 * Exposes the cover image of one catalogue record under
 * /{agencyid}/cataloging/cicero-catalogue/image, with the record picked by a RecordId bean
 * parameter and the agency by the path. Reading needs only employee authentication, while upload
 * and delete also need the CREATE_EDIT_BIBLIOGRAPHIC_RECORD permission. Each of the three
 * operations answers with CoverImageInformation.
 */
package com.lorrovik.dl.bibliographicrecord.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.CoverImageInformation;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResourceRequirePerm;
import com.lorrovik.dl.permission.Library;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import jakarta.ws.rs.BeanParam;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.DELETE;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;

@Path("/{agencyid}/cataloging/cicero-catalogue/image")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@AgencyWhitelisted
public interface CiceroCatalogueImageResource {
    @GET
    @KeycloakEmployeeAuthenticatedResource
    CoverImageInformation getImageInformation(@PathParam("agencyid") @Library AgencyId agencyId, @BeanParam RecordId recordId);

    /**
     * This method consumes application/octet-stream instead of the type-level JSON, so the raw
     * request body arrives as the imageData byte array.
     */
    @POST
    @Consumes(MediaType.APPLICATION_OCTET_STREAM)
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_BIBLIOGRAPHIC_RECORD)
    @SuppressFBWarnings(value = "JXI_UNDEFINED_PARAMETER_SOURCE_IN_ENDPOINT", justification = "Findbugs doesn't know about BeanParam")
    CoverImageInformation uploadImage(@PathParam("agencyid") @Library AgencyId agencyId, @BeanParam RecordId recordId, byte[] imageData);

    /**
     * Deletion returns CoverImageInformation rather than an empty response.
     */
    @DELETE
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_BIBLIOGRAPHIC_RECORD)
    CoverImageInformation deleteImage(@PathParam("agencyid") @Library AgencyId agencyId, @BeanParam RecordId recordId);
}
