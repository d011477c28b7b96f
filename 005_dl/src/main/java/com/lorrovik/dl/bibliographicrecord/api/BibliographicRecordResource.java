/*
 * Declares the JSON REST endpoints for an agency's bibliographic records: fetching a record to
 * catalogue, listing and reading templates, and updating or validating record content. All of them
 * take the agency from the path under @AgencyWhitelisted. Fetching a record to catalogue and
 * listing template names need only an authenticated employee. Reading a template, updating and
 * validating also require CREATE_EDIT_BIBLIOGRAPHIC_RECORD.
 */
package com.lorrovik.dl.bibliographicrecord.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.bibliographicrecord.domain.BibliographicRecordUpdateResultDTO;
import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.lorrovik.dl.bibliographicrecord.domain.cataloging.RecordToCatalog;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResourceRequirePerm;
import com.lorrovik.dl.permission.Library;

import jakarta.validation.Valid;
import jakarta.ws.rs.BeanParam;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.PUT;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.MediaType;

import java.util.List;

@Path("/{agencyid}/bibliographicrecords")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@AgencyWhitelisted
public interface BibliographicRecordResource {

    @GET
    @Path("/catalog")
    @KeycloakEmployeeAuthenticatedResource
    RecordToCatalog getRecordToCatalog(@PathParam("agencyid") @Library AgencyId agencyId,
                                       @BeanParam RecordId recordId,
                                       @QueryParam("recordAgencyId") @Valid AgencyId recordAgencyId);
    
    @GET
    @Path("/templates")
    @KeycloakEmployeeAuthenticatedResource
    List<String> getTemplateNames(@PathParam("agencyid") @Library AgencyId agencyId);

    @GET
    @Path("/templates/{templatename}")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_BIBLIOGRAPHIC_RECORD)
    String getTemplate(@PathParam("agencyid") @Library AgencyId agencyId,
                       @PathParam("templatename") String templateName);

    /**
     * The unannotated content parameter is the raw request body; doubleRecordKey is null when the
     * query parameter is absent.
     */
    @PUT
    @Path("/update/{name}")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_BIBLIOGRAPHIC_RECORD)
    BibliographicRecordUpdateResultDTO update(@PathParam("agencyid") @Library AgencyId agencyId,
                                              @PathParam("name") String name,
                                              String content,
                                              @QueryParam("doubleRecordKey") String doubleRecordKey);

    /**
     * Shares update's inputs and result type and differs only in the /validate path segment.
     */
    @PUT
    @Path("/validate/{name}")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_BIBLIOGRAPHIC_RECORD)
    BibliographicRecordUpdateResultDTO validate(@PathParam("agencyid") @Library AgencyId agencyId,
                                                @PathParam("name") String name,
                                                String content,
                                                @QueryParam("doubleRecordKey") String doubleRecordKey);

}
