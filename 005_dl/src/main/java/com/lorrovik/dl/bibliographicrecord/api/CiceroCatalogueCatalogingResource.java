/*
 * Declares the JSON REST endpoints for cataloging in the Cicero catalogue for one agency, taken
 * from the path under @AgencyWhitelisted. Callers list template summaries and build a record from
 * a template or from existing content. They can validate, save, fetch or delete a record, and look
 * up duplicates by an identifier code and value. Reading template summaries or a record needs only
 * an authenticated employee. Every endpoint that builds, changes, validates or checks requires
 * CREATE_EDIT_BIBLIOGRAPHIC_RECORD.
 */
package com.lorrovik.dl.bibliographicrecord.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.bibliographicrecord.domain.BibliographicItemIdentifierCode;
import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.lorrovik.dl.bibliographicrecord.domain.TemplateSummary;
import com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.ValidationMessage;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResourceRequirePerm;
import com.lorrovik.dl.permission.Library;

import jakarta.ws.rs.BeanParam;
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

/**
 * Shares this base path with CiceroCatalogueCopyBibliographicRecordResource, so both resources add
 * endpoints under the same cicero-catalogue prefix.
 */
@Path("/{agencyid}/cataloging/cicero-catalogue")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@AgencyWhitelisted
public interface CiceroCatalogueCatalogingResource {
  @GET
  @Path("/templateSummaries")
  @KeycloakEmployeeAuthenticatedResource
  List<TemplateSummary> getTemplateSummaries(@PathParam("agencyid") @Library AgencyId agencyId);

  /**
   * The template summary arrives as the JSON body, and the built record is returned as a plain
   * String.
   */
  @POST
  @Path("/buildFromTemplate")
  @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_BIBLIOGRAPHIC_RECORD)
  String buildFromTemplate(@PathParam("agencyid") @Library AgencyId agencyId,
                           TemplateSummary templateSummary);
  
  /**
   * Takes existing record content as the request body and returns only a String, while the service
   * method of the same name returns both an id and a record.
   */
  @POST
  @Path("/buildFromRecord")
  @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_BIBLIOGRAPHIC_RECORD)
  String buildFromBibliographicRecord(@PathParam("agencyid") @Library AgencyId agencyId,
                                      String content);
  
  /**
   * The record id is a plain string path segment, not a RecordId; the new content is the request
   * body, and the result is returned as a String.
   */
  @PUT
  @Path("/bibliographicRecord/{bibliographicRecordId}")
  @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_BIBLIOGRAPHIC_RECORD)
  String saveRecord(@PathParam("agencyid") @Library AgencyId agencyId,
                     @PathParam("bibliographicRecordId") String bibliographicRecordId,
                     String content);  
  
  /**
   * Uses PUT with the content as the body and returns validation messages instead of saving.
   */
  @PUT
  @Path("/validateBibliographicRecord")
  @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_BIBLIOGRAPHIC_RECORD)
  List<ValidationMessage> validateRecord(@PathParam("agencyid") @Library AgencyId agencyId,
                                         String content);  
  
  /**
   * Finds the record differently from save and delete: a RecordId bound from request parameters,
   * plus the record's agency from the recordAgencyId query parameter.
   */
  @GET
  @Path("/bibliographicRecord")
  @KeycloakEmployeeAuthenticatedResource
  String getRecord(@PathParam("agencyid") @Library AgencyId agencyId,
                                   @QueryParam("recordAgencyId") AgencyId recordAgencyId,
                                   @BeanParam RecordId recordId);

  /**
   * Deletion uses the same string id path segment as saveRecord.
   */
  @DELETE
  @Path("/bibliographicRecord/{bibliographicRecordId}")
  @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_BIBLIOGRAPHIC_RECORD)
  void deleteRecord(@PathParam("agencyid") @Library AgencyId agencyId,
                    @PathParam("bibliographicRecordId") String bibliographicRecordId);

  /**
   * The identifier code and the isxn value are both query parameters and are null when absent; the
   * matching record ids come back as a list.
   */
  @POST
  @Path("/checkForDuplicateRecords")
  @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_BIBLIOGRAPHIC_RECORD)
  List<RecordId> checkForDuplicateRecords(@PathParam("agencyid") @Library AgencyId agencyId,
                                          @QueryParam("code") BibliographicItemIdentifierCode code,
                                          @QueryParam("isxn") String isxn);                  
}
