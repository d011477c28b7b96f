/*
 * Declares the JSON REST endpoints for bibliographic record drafts under a per-agency path, and
 * the whole resource is marked @AgencyWhitelisted. Every method requires an authenticated employee
 * holding CREATE_EDIT_BIBLIOGRAPHIC_RECORD. The agency always comes from the path and is marked
 * @Library. Drafts are listed, read by id, created from a template name and body, updated from a
 * validated entity, and deleted.
 */
package com.lorrovik.dl.bibliographicrecord.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.bibliographicrecord.domain.BibliographicRecordDraftEntity;
import com.lorrovik.dl.bibliographicrecord.domain.BibliographicRecordDraftListItem;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResourceRequirePerm;
import com.lorrovik.dl.permission.Library;

import jakarta.validation.Valid;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.DELETE;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.PUT;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.MediaType;

import java.util.List;

@Path("/{agencyid}/bibliographicrecorddrafts")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@AgencyWhitelisted
public interface BibliographicRecordDraftResource {
    @GET
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_BIBLIOGRAPHIC_RECORD)
    List<BibliographicRecordDraftListItem> getBibliographicRecordDraftListItems(@PathParam("agencyid") @Library AgencyId agencyId);

    @Path("/{id}")
    @GET
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_BIBLIOGRAPHIC_RECORD)
    BibliographicRecordDraftEntity getBibliographicRecordDraft(@PathParam("agencyid") @Library AgencyId agencyId,
                                                               @PathParam("id") Long id);

    /**
     * The template name comes from the templatename query parameter, and the unannotated String
     * parameter receives the request body as the draft content.
     */
    @POST
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_BIBLIOGRAPHIC_RECORD)
    BibliographicRecordDraftEntity create(@PathParam("agencyid") @Library AgencyId agencyId, @QueryParam("templatename") String templateName, String content);

    @PUT
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_BIBLIOGRAPHIC_RECORD)
    BibliographicRecordDraftEntity update(@Library @PathParam("agencyid") AgencyId agencyId, @Valid BibliographicRecordDraftEntity draft);

    @DELETE
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_BIBLIOGRAPHIC_RECORD)
    void delete(@PathParam("agencyid") @Library AgencyId agencyId, Long id);
}
