/*
 * Declares a JAX-RS resource under /{agencyid}/bll/bibliographicrecord that reads and returns JSON
 * for bibliographic records. The agency in the path binds to each method's AgencyId parameter.
 * Lookups that carry a RecordId in the query use GET. Endpoints that need a body use POST, even
 * when they only read data. Moving a record is the one PUT, and it names an extra permission.
 */
package com.lorrovik.dl.bibliographicrecordbll.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.bibliographicrecord.domain.BibliographicInformationPOJO;
import com.lorrovik.dl.bibliographicrecord.domain.BibliographicRecordDuplicate;
import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.lorrovik.dl.bibliographicrecord.domain.cataloging.BibliographicRecordInfoForDuplicates;
import com.lorrovik.dl.bibliographicrecordbll.domain.BibliographicDetailedInformation;
import com.lorrovik.dl.bibliographicrecordbll.domain.BibliographicInformation;
import com.lorrovik.dl.bibliographicrecordbll.domain.BibliographicRecordCirculationInfo;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResourceRequirePerm;
import com.lorrovik.dl.permission.Library;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.LabeledReference;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.MaterialType;

import java.util.List;

import jakarta.validation.Valid;
import jakarta.ws.rs.BeanParam;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.PUT;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.MediaType;

@Path("/{agencyid}/bll/bibliographicrecord")
@Produces({ MediaType.APPLICATION_JSON })
@Consumes({ MediaType.APPLICATION_JSON })
@AgencyWhitelisted
public interface BibliographicRecordBllResource {

  // POST lets the RecordId travel in the JSON body. JAX-RS can only turn the pojoType query string
  // into PojoTypeWrapper through a String constructor, a static valueOf/fromString, or a
  // registered ParamConverter. Because T is erased at runtime, pojoType is the only request data
  // that can pick the concrete type returned.
  @POST
  @Path("/bibliographicInformationPOJO")
  @KeycloakEmployeeAuthenticatedResource
  public <T extends BibliographicInformationPOJO> T fetchBibliographicInformationPOJO(
          @PathParam("agencyid") @Library AgencyId agencyId,
          @QueryParam("pojoType") PojoTypeWrapper<T> pojoType,
          RecordId recordId);

  // The bulk variant takes plain Long ids in the body rather than RecordId objects, while
  // selecting the result type through the same pojoType query value.
  @POST
  @Path("/bibliographicInformationPOJOs")
  @KeycloakEmployeeAuthenticatedResource
  public <T extends BibliographicInformationPOJO> List<T> fetchBibliographicInformationPOJOs(
          @PathParam("agencyid") @Library AgencyId agencyId,
          @QueryParam("pojoType") PojoTypeWrapper<T> pojoType,
          List<Long> recordIds);

  // @BeanParam fills RecordId from request parameters through its own annotations, and @Valid runs
  // Bean Validation on it and on recordAgencyId. A repeated searchBranches query parameter becomes
  // a list. The matching service method has no recordAgencyId and puts searchBranches before
  // recordId.
  @GET
  @Path("/circulationinfo")
  @KeycloakEmployeeAuthenticatedResource
  BibliographicRecordCirculationInfo fetchBibliographicRecordCirculationInfo(@PathParam("agencyid") @Library AgencyId agencyId,
                                                                             @Valid @BeanParam RecordId recordId,
                                                                             @Valid @QueryParam("recordAgencyId") AgencyId recordAgencyId,
                                                                             @QueryParam("searchBranches") List<BranchId> searchBranches);

  // Uses the same @BeanParam and @Valid binding of RecordId as the circulation endpoint.
  @GET
  @Path("/bibliographicinformation")
  @KeycloakEmployeeAuthenticatedResource
  BibliographicInformation fetchBibliographicInformation(@PathParam("agencyid") @Library AgencyId agencyId,
                                                         @Valid @BeanParam RecordId recordId);

  // The duplicates to look up travel as a JSON list in the POST body.
  @POST
  @Path("/duplicateRecordsInfo")
  @KeycloakEmployeeAuthenticatedResource
  public List<BibliographicRecordInfoForDuplicates> getBibliographicRecordsBasedOnRecordIds(@PathParam(value = "agencyid") @Library AgencyId agencyId,
                                                                                            List<BibliographicRecordDuplicate> bibliographicRecordDuplicates);

  // Both faust numbers are path segments, and this is the only endpoint here that also names
  // FBSPermission.CREATE_EDIT_MATERIAL. The service method of the same name takes an extra boolean
  // that this endpoint does not receive.
  @PUT
  @Path("/move/{fromFaustnumber}/{toFaustnumber}")
  @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_MATERIAL)
  public void moveBibliographicRecord(@PathParam("agencyid") @Library AgencyId agencyId,
                                      @PathParam("fromFaustnumber") String fromFaustnumber,
                                      @PathParam("toFaustnumber") String toFaustnumber);

  // Returns a bare boolean serialized as JSON for the faust number in the path.
  @GET
  @Path("/hascontent/{faustnumber}")
  @KeycloakEmployeeAuthenticatedResource
  public boolean hasContent(@PathParam("agencyid") @Library AgencyId agencyId,
                            @PathParam("faustnumber") String faustnumber);

  // The detailed information arrives as the JSON body and comes back as BibliographicInformation.
  @POST
  @Path("/convertBibliographicDetailedInformation")
  @KeycloakEmployeeAuthenticatedResource
  BibliographicInformation convertBibliographicDetailedInformation(@PathParam("agencyid") @Library AgencyId agencyId,
                                                                   BibliographicDetailedInformation bibliographicDetailedInformation);

  // The XML text is the request body, but the class-level @Consumes means the client must still
  // send it with a JSON content type.
  @POST
  @Path("/extractBibliographicInformationFromMarcXML")
  @KeycloakEmployeeAuthenticatedResource
  BibliographicInformation extractBibliographicInformationFromMarcXML(@PathParam("agencyid") @Library AgencyId agencyId,
                                                                      String xml);

  // Mirrors BibliographicInformationService.getExternalLinks. It uses POST so the information can
  // be sent as the body.
  @POST
  @Path("/getExternalLinks")
  @KeycloakEmployeeAuthenticatedResource
  List<LabeledReference> getExternalLinks(@PathParam("agencyid") @Library AgencyId agencyId,
                                          BibliographicInformation bibliographicInformation);

  // The service counterpart is named getMaterialTypeSearchCriteria, and it takes the same single
  // agency argument.
  @GET
  @Path("/materialTypeCriteria")
  @KeycloakEmployeeAuthenticatedResource
  List<MaterialType> getMaterialTypesCriteria(@PathParam("agencyid") @Library AgencyId agencyId);
}
