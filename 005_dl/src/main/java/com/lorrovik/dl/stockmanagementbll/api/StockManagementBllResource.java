package com.lorrovik.dl.stockmanagementbll.api;

import com.lorrovik.dl.api.PaginationQuery;
import com.lorrovik.dl.api.PaginationResult;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.lorrovik.dl.domain.VersionedIdDTO;
import com.lorrovik.dl.materialacquisition.domain.ReceiveMaterialInfo;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResourceRequirePerm;
import com.lorrovik.dl.permission.Library;
import com.lorrovik.dl.stockmanagement.domain.BranchDeletionEntity;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagement.domain.ClosingDateEntity;
import com.lorrovik.dl.stockmanagement.domain.DeleteResponseEnum;
import com.lorrovik.dl.stockmanagement.domain.FloatGroupEntity;
import com.lorrovik.dl.stockmanagement.domain.GeneratedMaterialNumber;
import com.lorrovik.dl.stockmanagement.domain.MarkDiscardRuleEntity;
import com.lorrovik.dl.stockmanagement.domain.Material;
import com.lorrovik.dl.stockmanagement.domain.MaterialGroupEntity;
import com.lorrovik.dl.stockmanagement.domain.MaterialLogDTO;
import com.lorrovik.dl.stockmanagement.domain.MaterialTagEntity;
import com.lorrovik.dl.stockmanagement.domain.MultipleMaterialCreationDTO;
import com.lorrovik.dl.stockmanagement.domain.NamingTemplateEntity;
import com.lorrovik.dl.stockmanagement.domain.NumberSequenceEntity;
import com.lorrovik.dl.stockmanagement.domain.PeriodicalEdition;
import com.lorrovik.dl.stockmanagement.domain.PeriodicalMaterial;
import com.lorrovik.dl.stockmanagement.domain.PeriodicalYearsAndVolumes;
import com.lorrovik.dl.stockmanagement.domain.PlacementDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.PlacementDescriptorType;
import com.lorrovik.dl.stockmanagement.domain.PlacementEntity;
import com.lorrovik.dl.stockmanagement.domain.SubscriptionBasicDataEntity;
import com.lorrovik.dl.stockmanagement.domain.SubscriptionBasicDataSearchParametersDTO;
import com.lorrovik.dl.stockmanagement.domain.SubscriptionEntity;
import com.lorrovik.dl.stockmanagement.domain.SubscriptionExtraMaterialsParametersDTO;
import com.lorrovik.dl.stockmanagement.domain.SubscriptionPlacementDTO;
import com.lorrovik.dl.stockmanagement.domain.SubscriptionSearchParametersDTO;
import com.lorrovik.dl.stockmanagement.domain.SubscriptionSearchResult;
import com.lorrovik.dl.stockmanagement.domain.SubscriptionSearchResultAndEntity;
import com.lorrovik.dl.stockmanagement.domain.ThemeEntity;
import com.lorrovik.dl.stockmanagement.domain.placementrule.PlacementRuleEntity;
import com.lorrovik.dl.stockmanagementbll.domain.BatchUpdateMaterialsResult;
import com.lorrovik.dl.stockmanagementbll.domain.BranchModel;
import com.lorrovik.dl.stockmanagementbll.domain.CloseBranchTemporarilyDTO;
import com.lorrovik.dl.stockmanagementbll.domain.DeleteBranchDTO;
import com.lorrovik.dl.stockmanagementbll.domain.DiscardReasonCriteriaElement;
import com.lorrovik.dl.stockmanagementbll.domain.FloatGroupDeletePreviewDTO;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialDiscardResponse;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialGroupDeleteDTO;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialGroupDeleteResponseDTO;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialInfo;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialInfoSearchParameters;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialUpdate;
import com.lorrovik.dl.stockmanagementbll.domain.PlacementDescriptorDeleteInfoDTO;

import jakarta.validation.Valid;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;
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

import java.util.Collection;
import java.util.List;

/**
 * StockManagement Entities warapping Bll
 */
@Path("{agencyid}/stock")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@AgencyWhitelisted
public interface StockManagementBllResource {


    /**
     * Create a single material (provide a material without an assigned bibliographic record).
     * Material type must not be null
     * Booking/Reservation must be emtpy
     * Agency for material group and discard reason must match
     */
    @POST
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_MATERIAL)
    MaterialUpdate createMaterial(@PathParam("agencyid") @Library AgencyId agencyId, Material material);

    /**
     * Creates multiple materials in a safe manner (all materials must pass validation or none will be created).
     * Materials must have the following properties:
     * No Id
     * Not discarded
     * Material type must not be null
     * Booking/Reservation must be emtpy
     * Agency for material group and discard reason must match
     */
    @POST
    @Path("createMaterials")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_MATERIAL)
    List<MaterialUpdate> createMaterials(@PathParam("agencyid") @Library AgencyId agencyId,
                                              @Size(max = 999) List<Material> materials);

    /**
     * Creates multiple materials according to the timespans specified by the given Dto.
     * See the linked classes for further description.
     */
    @POST
    @Path("createMultipleMaterials")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_MATERIAL)
    List<MaterialUpdate> createMultipleMaterials
    (@PathParam("agencyid") @Library AgencyId agencyId,
                                                 @Valid MultipleMaterialCreationDTO multipleMaterialCreation);

    /**
     * Generates a unique Material number
     */
    @GET
    @Path("generateMaterialNumber")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_MATERIAL)
    GeneratedMaterialNumber generateMaterialNumber(@PathParam("agencyid")@Library AgencyId agencyId);

    /**
     * Generates a list of unique Material numbers (in a safe manner)
     */
    @GET
    @Path("generateMaterialNumbers")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_MATERIAL)
    List<String> generateMaterialNumbers(@PathParam("agencyid") @Library AgencyId agencyId, @QueryParam("numberOfMaterialNumbers") int numberOfMaterialNumbers);

    /**
     * Allows to update a material.
     * Booking/Reservation cannot be updated
     * Agency for material group and discard reason must match
     */
    @PUT
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_MATERIAL)
    MaterialUpdate updateMaterial(@PathParam("agencyid") @Library AgencyId agencyId, 
    								@Valid Material material);

    /**
     * Updates an existing material and assign a placement rule id. If null, the system new default placement rule will be assigned.
     */
    @PUT
    @Path("updateWithPlacementRule")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_MATERIAL)
    MaterialUpdate updateMaterial(@PathParam("agencyid") @Library AgencyId agencyId,
    								@QueryParam("placementRuleId") Long placementRuleId,
    								@Valid Material material);

    /**
     * Allows to update a list of existing Materials.
     */
    @PUT
    @Path("batchUpdate")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_MATERIAL)
    BatchUpdateMaterialsResult updateMaterialsWithRetry(@PathParam("agencyid") @Library AgencyId agencyId,
                                                         @Valid List<Material> materials);

    /**
     * Search materials by agencyId and an optional list of parameters
     * 
     * @param agencyId (Library) (PathVariable)
     * @param searchParameters (All parameters are optional) (JavaSer)
     * 
     * @return List of MaterialInfo (JavaSer)
     */
    @POST
    @Path("search")
    @KeycloakEmployeeAuthenticatedResource
    List<MaterialInfo> searchForMaterial(@PathParam("agencyid") @Library AgencyId agencyId,
                                         MaterialInfoSearchParameters searchParameters);
    

    /**
     * Search materials by agencyId and an optional list of parameters. Returns a result using pagination
     * 
     * @param agencyId (Library) (PathVariable)
     * @param paginationQuery search parameters with pagination parameters (All parameters are optional) (JavaSer)
     * 
     * @return List of MaterialInfo (JavaSer)
     */
    @POST
    @Path("paginationSearch")
    @KeycloakEmployeeAuthenticatedResource
    PaginationResult<MaterialInfo> searchForMaterial(@PathParam("agencyid") @Library AgencyId agencyId,
                                                     PaginationQuery<MaterialInfoSearchParameters> paginationQuery);

    /**
     * Search materials by the material numbers stored in a Csv file
     * 
     * @param agencyId (Library) (PathVariable)
     * @param paginationQuery payload with query containing material numbers, and pagination parameters
     *                        in case there is a high number of them (JavaSer)
     *
     * @return List of MaterialInfo (JavaSer)
     */
    @POST
    @Path("paginationSearchCsv")
    @KeycloakEmployeeAuthenticatedResource
    PaginationResult<MaterialInfo> searchForMaterialsByCsvFile(@PathParam("agencyid") @Library AgencyId agencyId,
                                  PaginationQuery<List<String>> paginationQuery);

    /**
     * Fetches non discarded materials belonging to given branches for a given bibliographic record
     * 
     * @param agencyId (Library) (PathVariable)
     * @param branches(RequestParam) (JavaSer)
     * @param recordId (JavaSer)
     * @return List of MaterialInfo (JavaSer)
     */

    @POST
    @Path("fetchNonDiscarded")
    @KeycloakEmployeeAuthenticatedResource
    List<MaterialInfo> fetchNonDiscardedMaterials(@PathParam("agencyid") @Library AgencyId agencyId,
            @QueryParam("branches") List<BranchId> branches,
            @Valid RecordId recordId);
    

    /**
     * Fetches materials by their item numbers
     */
    @POST
    @Path("fetchByItemNumbers")
    @KeycloakEmployeeAuthenticatedResource
    List<MaterialInfo> fetchMaterials(@PathParam("agencyid") @Library AgencyId agencyId,
                                      @Valid List<String> itemNumbers);
    
    
    /**
     * Fetches the material with the given item number, or the materials of its collection
     */
    @POST
    @Path("fetchMaterialFromCollectionByItemNumber")
    @KeycloakEmployeeAuthenticatedResource
    Collection<MaterialInfo> fetchMaterialOrMaterialsFromCollection(@PathParam("agencyid") @Library AgencyId agencyId,
                                                                    @Valid String itemNumber);
    
    
    /**
     * Fetches a material by its id
     */
    @POST
    @Path("fetchByMaterialId")
    @KeycloakEmployeeAuthenticatedResource
    MaterialInfo fetchMaterial(@PathParam("agencyid") @Library AgencyId agencyId, Long materialId);

    /**
     * Fetches FaustNumber for given Material number
     *
     * @param agencyId (Library) (PathVariable)
     * @param materialNumber (RequestParam)
     * @return FaustNumber (RequestParam)
     */
    @GET
    @Path("fetchFaustNumberForMaterialNumber")
    @KeycloakEmployeeAuthenticatedResource
    String fetchFaustNumberForMaterialNumber(@PathParam("agencyid") @Library AgencyId agencyId,
                                             @QueryParam("materialNumber") String materialNumber);

    /**
     * Fetches the branch with the given id belonging to the given agency with details ;
     * Opening hours, holiday exceptions, closing times, closing dates
     *
     * @param agencyId (Library) (PathVariable)
     * @param branchId (RequestBody)
     * @return BranchModel (JavaSer)
     */
    @POST
    @Path("fetchByAgencyId")
    @KeycloakEmployeeAuthenticatedResource
    BranchModel fetchBranchModel(@PathParam("agencyid") @Library AgencyId agencyId, BranchId branchId);


    /**
     * Fetches all closing dates for the given branch
     *
     * @param agencyId (Library) (PathVariable)
     * @param branchId (RequestBody)
     * @return List of ClosingDateEntity (JavaSer)
     */
    @POST
    @Path("fetchByBranchId")
    @KeycloakEmployeeAuthenticatedResource
    List<ClosingDateEntity> fetchClosingDates(@PathParam("agencyid") @Library AgencyId agencyId, BranchId branchId);

    /**
     * Updates a branch of the given agency
     *
     * @param agencyId (Library) (PathVariable)
     * @param branchModel (JavaSer)
     * @return (JavaSer)
     */
    @PUT
    @Path("updateBranch")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_DELETE_BRANCH)
    BranchModel updateBranch(@PathParam("agencyid") @Library AgencyId agencyId, @Valid BranchModel branchModel);

    /**
     * Creates a branch in the given agency
     *
     * @param agencyId (Library) (PathVariable)
     * @param branchModel (JavaSer)
     * @return (JavaSer)
     */
    @POST
    @Path("createBranch")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_DELETE_BRANCH)
    BranchModel createBranch(@PathParam("agencyid") @Library AgencyId agencyId,
                             @Valid BranchModel branchModel);

    /**
     * Deletes branch with replacement
     *
     * @param agencyId (Library) (PathVariable)
     * @param deleteBranchDTO (JavaSer)
     * @return (JavaSer)
     */
    @DELETE
    @Path("deleteBranchWithReplacement")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_DELETE_BRANCH)
    BranchDeletionEntity deleteBranchWithReplacement(@PathParam("agencyid") @Library AgencyId agencyId,
                                                     DeleteBranchDTO deleteBranchDTO);

    /**
     * Creates material group
     *
     * @param agencyId (Library) (PathVariable)
     * @param materialGroup (JavaSer)
     * @return created (JavaSer)
     */
    @POST
    @Path("/group")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_MATERIAL_GROUP)
    MaterialGroupEntity createMaterialGroup(@PathParam("agencyid") @Library AgencyId agencyId,
                                            @Valid @NotNull MaterialGroupEntity materialGroup);

    /**
     * Updates material group
     *
     * @param agencyId (Library) (PathVariable)
     * @param materialGroup (JavaSer)
     * @return updated (JavaSer)
     */
    @PUT
    @Path("/group")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_MATERIAL_GROUP)
    MaterialGroupEntity updateMaterialGroup(@PathParam("agencyid") @Library AgencyId agencyId,
                                            @Valid MaterialGroupEntity materialGroup);

    /**
     * Deletes a material group
     *
     * @param agencyId (Library) (PathVariable)
     * @param materialGroupDelete (JavaSer)
     * @return MaterialGroupDeleteResponseDTO (JavaSer)
     */
    @PUT
    @Path("/deleteGroup")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_MATERIAL_GROUP)
    MaterialGroupDeleteResponseDTO deleteMaterialGroup(@PathParam("agencyid") @Library AgencyId agencyId,
                                                       @Valid @NotNull MaterialGroupDeleteDTO materialGroupDelete);

    /**
     * Discards materials
     *
     * @param agencyId (Library) (PathVariable)
     * @param discardReasonId (RequestParam)
     * @param materials (JavaSer)
     * @return List of MaterialDiscardResponse (JavaSer)
     */
    @POST
    @Path("materialDiscard")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_MATERIAL)
    List<MaterialDiscardResponse> discardMaterials(@PathParam("agencyid") @Library AgencyId agencyId,
                                                   @QueryParam("discardReasonID") String discardReasonId,
                                                   @Valid List<Material> materials);


    /**
     * Discard the material and removes if there are active book lendings with previous end date.
     *
     * @param agencyId (Library) (PathVariable)
     * @param discardReasonId (RequestParam)
     * @param itemNumbers (JavaSer)
     * @return List of MaterialDiscardResponse (JavaSer)
     */
    @POST
    @Path("materialDiscardByItemNumber")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_MATERIAL)
    List<MaterialDiscardResponse> discardLendoutMaterials(@PathParam("agencyid") @Library AgencyId agencyId,
                                                          @QueryParam("discardReasonID") String discardReasonId,
                                                          @Valid List<String> itemNumbers);

    /**
     * Checks if any Material is Reserved or last on BibliographicRecord with an active Reservation or Booking
     *
     * @param agencyId (Library) (PathVariable)
     * @param itemNumbers (JavaSer)
     * @return boolean (JavaSer)
     */
    @POST
    @Path("isAnyMaterialLastOnBibliographicRecord")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_MATERIAL)
    boolean isAnyMaterialReservedOrLastOnRecordWithActiveReservationOrBooking(
            @PathParam("agencyid") @Library AgencyId agencyId, @Valid List<String> itemNumbers);

    /**
     * Counts the active materials for a provided faustNumber
     *
     * @param agencyId (Library) (PathVariable)
     * @param faustNumber (PathVariable)
     * @return number of active materials (JavaSer)
     */
    @GET
    @Path("activeMaterialsForFaustNumber/{faustNumber}")
    @KeycloakEmployeeAuthenticatedResource
    Long countActiveMaterialsForFaustNumber(
            @PathParam("agencyid") @Library AgencyId agencyId,
            @PathParam("faustNumber") @NotNull String faustNumber);

    /**
     * Get a list with number sequences
     *
     * @param agencyId (Library) (PathVariable)
     * @return List of NumberSequenceEntity (JavaSer)
     */
    @GET
    @Path("/numbersequences")
    @KeycloakEmployeeAuthenticatedResource
    List<NumberSequenceEntity> fetchNumberSequences(@PathParam("agencyid") @Library AgencyId agencyId);

    /**
     * Get number sequence
     *
     * @param agencyId (Library) (PathVariable)
     * @param id (PathVariable)
     * @return (JavaSer)
     */
    @GET
    @Path("/numbersequences/{id}")
    @KeycloakEmployeeAuthenticatedResource
    NumberSequenceEntity fetchNumberSequence(@PathParam("agencyid") @Library AgencyId agencyId, @PathParam("id") Long id);

    /**
     * Create number sequence
     *
     * @param agencyId (Library) (PathVariable)
     * @param numberSequence (JavaSer)
     * @return created (JavaSer)
     */
    @POST
    @Path("/numbersequences")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_DELETE_NAMING_TEMPLATES)
    NumberSequenceEntity createNumberSequence(
            @PathParam("agencyid") @Library AgencyId agencyId,
            @Valid NumberSequenceEntity numberSequence);

    /**
     * Update a number sequence
     *
     * @param agencyId (Library) (PathVariable)
     * @param numberSequence (JavaSer)
     * @return updated (JavaSer)
     */
    @PUT
    @Path("/numbersequences/{id}")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_DELETE_NAMING_TEMPLATES)
    NumberSequenceEntity updateNumberSequence(
            @PathParam("agencyid") @Library AgencyId agencyId, @PathParam("id") Long id,
            @Valid NumberSequenceEntity numberSequence);

    /**
     * Deletes a number sequence
     *
     * @param agencyId (Library) (PathVariable)
     * @param versionedId (JavaSer)
     * @return (JavaSer)
     */
    @DELETE
    @Path("/numbersequences")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_DELETE_NAMING_TEMPLATES)
    DeleteResponseEnum deleteNumberSequence(@PathParam("agencyid") @Library AgencyId agencyId,
                                            @Valid VersionedIdDTO versionedId);

    /**
     * Get a list with naming templates
     *
     * @param agencyId (Library) (PathVariable)
     * @return List of NamingTemplateEntity (JavaSer)
     */
    @GET
    @Path("/namingtemplates")
    @KeycloakEmployeeAuthenticatedResource
    List<NamingTemplateEntity> fetchNamingTemplates(@PathParam("agencyid") @Library AgencyId agencyId);

    /**
     * Get a naming template
     *
     * @param agencyId (Library) (PathVariable)
     * @param id (PathVariable)
     * @return (JavaSer)
     */
    @GET
    @Path("/namingtemplates/{id}")
    @KeycloakEmployeeAuthenticatedResource
    NamingTemplateEntity fetchNamingTemplate(@PathParam("agencyid") @Library AgencyId agencyId, @PathParam("id") Long id);

    /**
     * Create a naming template
     *
     * @param agencyId (Library) (PathVariable)
     * @param namingTemplate (JavaSer)
     * @return created (JavaSer)
     */
    @POST
    @Path("/namingtemplates")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_DELETE_NAMING_TEMPLATES)
    NamingTemplateEntity createNamingTemplate(@PathParam("agencyid") @Library AgencyId agencyId,
                                              @Valid NamingTemplateEntity namingTemplate);

    /**
     * Update a naming template
     *
     * @param agencyId (Library) (PathVariable)
     * @param namingTemplate (JavaSer)
     * @return updated (JavaSer)
     */
    @PUT
    @Path("/namingtemplates/{id}")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_DELETE_NAMING_TEMPLATES)
    NamingTemplateEntity updateNamingTemplate(@PathParam("agencyid") @Library AgencyId agencyId,
                                              @PathParam("id") Long id, @Valid NamingTemplateEntity namingTemplate);

    /**
     * Deletes a naming template
     *
     * @param agencyId (Library) (PathVariable)
     * @param versionedId (JavaSer)
     * @return (JavaSer)
     */
    @DELETE
    @Path("/namingtemplates")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_DELETE_NAMING_TEMPLATES)
    DeleteResponseEnum deleteNamingTemplate(@PathParam("agencyid") @Library AgencyId agencyId,
                                            @Valid VersionedIdDTO versionedId);

    /**
     * Finds subscriptions
     *
     * @param agencyId (Library) (PathVariable)
     * @param searchParameters SubscriptionSearchDTO (JavaSer)
     * @return List of SubscriptionSearchResult (JavaSer)
     */
    @POST
    @Path("/subscriptions")
    @KeycloakEmployeeAuthenticatedResource
    List<SubscriptionSearchResult> findSubscriptions(@PathParam("agencyid") @Library AgencyId agencyId,
                                                      SubscriptionSearchParametersDTO searchParameters);

    /**
     * Creates additional periodical materials and creates a receive list.
     *
     * @param agencyId (Library) (PathVariable)
     * @param extraMaterialsParameters DTO with flag if list should also be printed (JavaSer)
     * @return List of ReceiveMaterialInfo (JavaSer)
     */
    @POST
    @Path("/periodicalMaterials")
    @KeycloakEmployeeAuthenticatedResource
    List<ReceiveMaterialInfo> createExtraPeriodicalMaterials(@PathParam("agencyid") @Library AgencyId agencyId,
                                                              SubscriptionExtraMaterialsParametersDTO extraMaterialsParameters);

    /**
     * Fetches a subscription
     *
     * @param agencyId (Library) (PathVariable)
     * @param subscriptionId Subscription ID (PathVariable)
     * @return SubscriptionEntity with all Subscription data (JavaSer)
     */
    @POST
    @Path("/subscription/{subscriptionid}")
    @KeycloakEmployeeAuthenticatedResource
    SubscriptionEntity fetchSubscription(@PathParam("agencyid") @Library AgencyId agencyId,
                                         @PathParam("subscriptionid") long subscriptionId);

    /**
     * Updates a subscription
     *
     * @param agencyId (Library) (PathVariable)
     * @param subscriptionEntity SuscriptionEntity (JavaSer)
     * @return SubscriptionSearchResultAndEntity which includes the updated SubscriptionEntity
     * and a SubscriptionSearchResult (JavaSer)
     */
    @POST
    @Path("/subscription")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_DELETE_SUBSCRIPTION)
    SubscriptionSearchResultAndEntity updateSubscriptionEntity(@PathParam("agencyid") @Library AgencyId agencyId,
                                                               SubscriptionEntity subscriptionEntity);

    /**
     * Fetches subscription basic data for given record id
     *
     * @param agencyId (Library) (PathVariable)
     * @param recordId (RequestParam)
     * @return (JavaSer)
     */
    @GET
    @Path("/subscriptionbasicdata")
    @KeycloakEmployeeAuthenticatedResource
    SubscriptionBasicDataEntity fetchSubscriptionBasicData(@PathParam("agencyid") @Library AgencyId agencyId,
    		@QueryParam("recordid") Long recordId);

    /**
     * Checks whether given subscriptionBasicData is not empty, then initializes subscriptionBasicDataPlacements and creates the new entity
     *
     * @param agencyId (Library) (PathVariable)
     * @param subscriptionBasicData (JavaSer)
     * @return created (JavaSer)
     * @throws InvalidSubscriptionBasicDataException if subscriptionBasicData is null
     */
    @POST
    @Path("/subscriptionbasicdata")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_DELETE_SUBSCRIPTION_BASIC_DATA)
    SubscriptionBasicDataEntity createSubscriptionBasicData(@PathParam("agencyid") @Library AgencyId agencyId,
                                                            SubscriptionBasicDataEntity subscriptionBasicData);

    /**
     * Checks whether the given subscriptionBasicData has a correct id and then updates the record with the given data
     *
     * @param agencyId (Library) (PathVariable)
     * @param subscriptionBasicData subscription basic data (JavaSer)
     * @return updated (JavaSer)
     * @throws InvalidSubscriptionBasicDataException RepositoryException
     */
    @PUT
    @Path("/subscriptionbasicdata/{id}")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_DELETE_SUBSCRIPTION_BASIC_DATA)
    SubscriptionBasicDataEntity updateSubscriptionBasicData(@PathParam("agencyid") @Library AgencyId agencyId,
                                                            @PathParam("id") long id,
                                                            SubscriptionBasicDataEntity subscriptionBasicData);

    /**
     * Filters for title and type of book/periodical and fetches a list of SubscriptionBasicDataEntities
     *
     * @param agencyId (Library) (PathVariable)
     * @param searchParameters for title and type of book/periodical (JavaSer)
     * @return List of SubscriptionBasicDataEntities (JavaSer)
     */
    @POST
    @Path("/subscriptionbasicdata/fetchSubscriptionBasicDataByNameAndType")
    @KeycloakEmployeeAuthenticatedResource
    List<SubscriptionBasicDataEntity>
    fetchSubscriptionBasicDataByNameAndType(@PathParam("agencyid") @Library AgencyId agencyId,
                                            @Valid SubscriptionBasicDataSearchParametersDTO searchParameters);

    /**
     * Updates existing subscription basic titles for a provided agency.
     * Also updates the modified attribute.
     * @param agencyId (Library) (PathVariable)
     */
    @PUT
    @Path("/subscriptionbasicdata/updateTitlesByAgencyId")
    @KeycloakEmployeeAuthenticatedResource
    void updateSubscriptionBasicTitlesByAgencyId(@PathParam("agencyid") @Library AgencyId agencyId);

    /**
     * Searches a subscription by primary key and fetches all its placements
     *
     * @param agencyId (Library) (PathVariable)
     * @param subscriptionId id  (PathVariable)
     * @return List of SubscriptionPlacementDTOs (JavaSer)
     */
    @GET
    @Path("/subscriptionplacements/{id}")
    @KeycloakEmployeeAuthenticatedResource
    List<SubscriptionPlacementDTO>
    fetchSubscriptionPlacementsBySubscriptionId(@PathParam("agencyid") @Library AgencyId agencyId,
                                               @PathParam("id") long subscriptionId);

    /**
     * Persists given subscriptionPlacement forms and returns the saved form
     *
     * @param agencyId (Library) (PathVariable)
     * @param subscriptionPlacement form to be persisted and returned (JavaSer)
     * @return persisted SubscriptionPlacementDTO (JavaSer)
     */
    @POST
    @Path("/subscriptions/updatePlacement")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_DELETE_SUBSCRIPTION_BASIC_DATA)
    SubscriptionPlacementDTO updatePlacement(@PathParam("agencyid") @Library AgencyId agencyId,
                                             @Valid SubscriptionPlacementDTO subscriptionPlacement);

    /**
     * Fetches all placements for the given agency ordered by name, deleted at last
     *
     * @param agencyId (Library) (PathVariable)
     * @return List of Placements (JavaSer)
     */
    @GET
    @Path("/placements")
    @KeycloakEmployeeAuthenticatedResource
    List<PlacementEntity> fetchPlacements(@PathParam("agencyid") @Library AgencyId agencyId);

    /**
     * Searches a list of editions for a list of issue Strings matching the given request parameters.
     * Each valid issue String will be parsed to later construct a list of editions. In most cases it
     * will be exactly one edition per issue string. But to keep downwards compatibility there can
     * be more than one edition per issue String.
     * After parsing editions will be checked for editions already existing on the given catalogue
     * element and if there are any, their (bib. order) position will be tracked in a helper class
     * {@link PeriodicalEdition.EditionTransfer} and their status in the list will be changed
     * to {@link com.lorrovik.dl.periodicalserver.periodicaledition.EntityIssueStatus#CREATED}.
     * This will signal the client that this edition already exists on the catalogue as a separate
     * entity and can be associated to an existing material instead of creating a new one.
     * Deleted entities will be omitted. All such entities (if required) have to be submitted explicitly.
     * If an issue string contained a value for issuedParts that edition cannot be checked and
     * will stay in its parsed and valid status. In this case material generation is still possible
     * for such editions but the client can choose to ignore them (e.g. if edition already existed from previous year).
     */
    @GET
    @Path("/editions")
    @KeycloakEmployeeAuthenticatedResource
    List<PeriodicalEdition> fetchEditions(@PathParam("agencyid") @Library AgencyId agencyId, @BeanParam RecordId recordId,
            @QueryParam("activeLoanerId") Long activeLoanerId);

    /**
     * Searches for distinct PeriodicalEntity issues associated with an existing PeriodicalAcquisitionEntity
     * in the current year according to the given RecordId. The found entities are then parsed to
     * work with values only.
     */
    @GET
    @Path("/yearsandvolumes")
    @KeycloakEmployeeAuthenticatedResource
    PeriodicalYearsAndVolumes fetchYearsAndVolumes(@PathParam("agencyid") @Library AgencyId agencyId, @BeanParam RecordId recordId);

    /**
     * Searches for materials of a certain periodical acquisition associated with the given parameters.
     * Filtering only takes place in the parameters which are not null (not sent from client).
     * These parameters are currently supposed to be received from the service like
     * {@link ReceiveMaterialRequestDTO#year},
     * {@link ReceiveMaterialRequestDTO#volume} and
     * {@link ReceiveMaterialRequestDTO#number}
     */
    @GET
    @Path("/periodicals")
    @KeycloakEmployeeAuthenticatedResource
    List<PeriodicalMaterial> fetchPeriodicalMaterials(@PathParam("agencyid") @Library AgencyId agencyId, @BeanParam RecordId recordId,
            @QueryParam("year") String year, @QueryParam("volume") String volume, @QueryParam("number") String number);

    /**
     * Fetches all active themes from the given agency
     *
     * @param agencyId (Library) (PathVariable)
     * @return List of ThemeEntity (JavaSer)
     */
    @GET
    @Path("themes")
    @KeycloakEmployeeAuthenticatedResource
    List<ThemeEntity> fetchThemes(@PathParam("agencyid") @Library AgencyId agencyId);

    /**
     * Deactivates given themes in case they are not assigned to an active material
     *
     * @param agencyId (Library) (PathVariable)
     * @param themes to deactivate (JavaSer)
     * @throws com.lorrovik.dl.exception.AgencyAuthenticationException
     */
    @DELETE
    @Path("themes")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_DELETE_THEMES)
    void deleteThemes(@PathParam("agencyid") @Library AgencyId agencyId, @Valid List<ThemeEntity> themes);

    /**
     * Creates given theme if the agencyid and one more unique identifier to check is not already present in the DB
     *
     * @param agencyId (Library) (PathVariable)
     * @param theme to create (JavaSer)
     * @return theme (JavaSer)
     * @throws ThemeExistsException
     */
    @POST
    @Path("theme")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_DELETE_THEMES)
    ThemeEntity createTheme(@PathParam("agencyid") @Library AgencyId agencyId, ThemeEntity theme);

    /**
     * Updates the given theme in case it is not assigned to an active material
     *
     * @param agencyId (Library) (PathVariable)
     * @param theme to update (JavaSer)
     * @return (JavaSer)
     * @throws ThemeNotFoundException
     */
    @PUT
    @Path("theme")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_DELETE_THEMES)
    ThemeEntity updateTheme(@PathParam("agencyid") @Library AgencyId agencyId, @Valid ThemeEntity theme);

    /**
     * Fetches materialgroupPD
     *
     * @param agencyId (Library) (PathVariable)
     * @return List of PlacementDescriptorEntity (JavaSer)
     */
    @GET
    @Path("/placementdescriptors")
    @KeycloakEmployeeAuthenticatedResource
    List<PlacementDescriptorEntity> fetchPlacementDescriptorsByAgency(@PathParam("agencyid") @Library AgencyId agencyId);

    /**
     * Fetches all Float Groups of the given agency
     *
     * @param agencyId (Library) (PathVariable)
     * @return List of FloatGroupEntity (JavaSer)
     */
    @GET
    @Path("floatgroup")
    @KeycloakEmployeeAuthenticatedResource
    List<FloatGroupEntity> fetchFloatGroups(@PathParam("agencyid") @Library AgencyId agencyId);

    /**
     * Persists given float group entity
     *
     * @param agencyId (Library) (PathVariable)
     * @param floatGroup (JavaSer)
     * @return created (JavaSer)
     */
    @POST
    @Path("floatgroup")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_DELETE_FLOAT_GROUPS)
    FloatGroupEntity createFloatGroup(@PathParam("agencyid") @Library AgencyId agencyId, @Valid FloatGroupEntity floatGroup);

    /**
     * Persists given float group entity
     *
     * @param agencyId (Library) (PathVariable)
     * @param floatGroup (JavaSer)
     * @return updated floatGroup (JavaSer)
     */
    @PUT
    @Path("floatgroup")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_DELETE_FLOAT_GROUPS)
    FloatGroupEntity updateFloatGroup(@PathParam("agencyid") @Library AgencyId agencyId, @Valid FloatGroupEntity floatGroup);

    /**
     * Checks, whether the selected float group is still in use (by a materialgroup or material).
     * If the float group is still in use, a dto containing all used float group entities is returned.
     * Otherwise an empty dto is returned.
     *
     * @param agencyId (Library) (PathVariable)
     * @param floatGroup (JavaSer)
     * @return (JavaSer)
     * @throws FloatGroupNotFoundException /AgencyAuthenticationException
     */
    @POST
    @Path("floatgroup/previewDeletion")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_DELETE_FLOAT_GROUPS)
    FloatGroupDeletePreviewDTO previewDeleteFloatGroup(@PathParam("agencyid") @Library AgencyId agencyId, @Valid FloatGroupEntity floatGroup);

    /**
     * Deletes entity with specified id
     *
     * @param agencyId (Library) (PathVariable)
     * @param floatGroupId (PathVariable)
     * @throws FloatGroupNotFoundException/AgencyAuthenticationException
     */
    @DELETE
    @Path("floatgroup/{floatGroupId}")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_DELETE_FLOAT_GROUPS)
    void deleteFloatGroup(@PathParam("agencyid") @Library AgencyId agencyId,
                          @PathParam("floatGroupId") Long floatGroupId);

    /**
     * Fetches materialgroupPD
     *
     * @param agencyId (Library) (PathVariable)
     * @param placementDescriptorType contains agencyId and placementName (JavaSer)
     * @return List of PlacementDescriptorEntity (JavaSer)
     */
    @PUT
    @Path("/placementdescriptors")
    @KeycloakEmployeeAuthenticatedResource
    List<PlacementDescriptorEntity> fetchPlacementDescriptorsByAgencyAndType(
            @PathParam("agencyid") @Library AgencyId agencyId, @Valid PlacementDescriptorType placementDescriptorType);

    /**
     * Fetches materialgroupPD by id
     *
     * @param agencyId (Library) (PathVariable)
     * @param placementDescriptorId Id of the placement descriptor (PathVariable)
     * @return PlacementDescriptorEntity (JavaSer)
     */
    @GET
    @Path("/placementdescriptors/{placementdescriptorid}")
    @KeycloakEmployeeAuthenticatedResource
    PlacementDescriptorEntity fetchPlacementDescriptorsById(@PathParam("agencyid") @Library AgencyId agencyId,
                                                            @PathParam("placementdescriptorid") @NotNull Long placementDescriptorId);

    /**
     * Persists materialgroupPD
     *
     * @param agencyId (Library) (PathVariable)
     * @param placementDescriptor (JavaSer)
     * @return created (JavaSer)
     */
    @POST
    @Path("/placementdescriptors")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_MATERIAL)
    PlacementDescriptorEntity createPlacementDescriptor(@PathParam("agencyid") @Library AgencyId agencyId,
                                                        @Valid PlacementDescriptorEntity placementDescriptor);

    /**
     * Checks if the given placement descriptor is still in use by a material or subscription.
     * If yes, it falls back to the default placement descriptor. Then it updates it.
     *
     * @param agencyId (Library) (PathVariable)
     * @param placementDescriptor (JavaSer)
     * @return (JavaSer)
     * @throws AgencyAuthenticationException/PlacementDescriptorNotFoundException
     */
    @PUT
    @Path("/placementdescriptors/update")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_MATERIAL)
    PlacementDescriptorEntity updatePlacementDescriptor(@PathParam("agencyid") @Library AgencyId agencyId,
                                                        @Valid PlacementDescriptorEntity placementDescriptor);

    /**
     * If the placement descriptor is not used by a material or subscription, it will be deleted.
     * Otherwise it will return a status indicating it was still in use.
     *
     * @param agencyId (Library) (PathVariable)
     * @param placementDescriptor (JavaSer)
     * @return ResponseEnum (JavaSer)
     * @throws AgencyAuthenticationException/PlacementDescriptorNotFoundException
     */
    @PUT
    @Path("/placementdescriptors/delete")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_MATERIAL)
    DeleteResponseEnum deletePlacementDescriptor(@PathParam("agencyid") @Library AgencyId agencyId,
                                                 @Valid PlacementDescriptorEntity placementDescriptor);

    /**
     * Returns the number of materials and subscriptions, which use the given placement descriptor.
     *
     * @param agencyId (Library) (PathVariable)
     * @param placementDescriptor (JavaSer)
     * @return (JavaSer)
     * @throws AgencyAuthenticationException /PlacementDescriptorNotFoundException
     */
    @POST
    @Path("/placementdescriptors/delete-info")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_MATERIAL)
    PlacementDescriptorDeleteInfoDTO getPlacementDescriptorDeleteInfo(@PathParam("agencyid") @Library AgencyId agencyId,
                                                                      @Valid PlacementDescriptorEntity placementDescriptor);

    /**
     * Force delete for placement descriptor. If the placement descriptor is used by materials or subscriptions,
     * these placement descriptors will be replaced with the default placement descriptor.
     *
     * @param agencyId (Library) (PathVariable)
     * @param placementDescriptor (JavaSer)
     * @return (JavaSer)
     * @throws AgencyAuthenticationException/PlacementDescriptorNotFoundException
     */
    @PUT
    @Path("/placementdescriptors/force-delete")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_MATERIAL)
    DeleteResponseEnum forceDeletePlacementDescriptor(@PathParam("agencyid") @Library AgencyId agencyId,
                                                    @Valid PlacementDescriptorEntity placementDescriptor);

    /**
     * Persists mark discard rule
     *
     * @param agencyId (Library) (PathVariable)
     * @param markDiscardRule (JavaSer)
     * @return (JavaSer)
     */
    @POST
    @Path("markdiscardrule")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_DELETE_MARK_DISCARD_RULE)
    MarkDiscardRuleEntity createMarkDiscardRule(@PathParam("agencyid") @Library AgencyId agencyId,
                                                MarkDiscardRuleEntity markDiscardRule);

    /**
     * Persists a mark discard rule
     *
     * @param agencyId (Library) (PathVariable)
     * @param markDiscardRule (JavaSer)
     * @return (JavaSer)
     */
    @PUT
    @Path("markdiscardrule")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_DELETE_MARK_DISCARD_RULE)
    MarkDiscardRuleEntity updateMarkDiscardRule(@PathParam("agencyid") @Library AgencyId agencyId,
                                                MarkDiscardRuleEntity markDiscardRule);

    /**
     * Fetches all active mark discard rules for the given agency.
     *
     * @param agencyId (Library) (PathVariable)
     * @return List of mark discard rules (JavaSer)
     */
    @GET
    @Path("markdiscardrule")
    @KeycloakEmployeeAuthenticatedResource
    List<MarkDiscardRuleEntity> fetchMarkDiscardRules(@PathParam("agencyid") @Library AgencyId agencyId);

    /**
     * Delete(Deactivate) given mark discard rules for the given agency.
     *
     * @param agencyId (Library) (PathVariable)
     * @param markDiscardRules Mark discard rules to be deactivated (JavaSer)
     * @throws com.lorrovik.dl.exception.AgencyAuthenticationException
     */
    @DELETE
    @Path("markdiscardrule")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_DELETE_MARK_DISCARD_RULE)
    void deleteMarkDiscardRules(@PathParam("agencyid") @Library AgencyId agencyId,
                                  List<MarkDiscardRuleEntity> markDiscardRules);


    /**
     * Closes a branch temporarily, using the replacement given in the DTO
     */
    @PUT
    @Path("closeBranchTemporarilyWithReplacement")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_DELETE_BRANCH)
    BranchEntity closeBranchTemporarilyWithReplacement(@PathParam("agencyid") @Library AgencyId agencyId,
                                                       @Valid CloseBranchTemporarilyDTO closeBranchTemporarilyDTO);


    /**
     * Reopens a temporarily closed branch
     */
    @PUT
    @Path("reopenBranch")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_DELETE_BRANCH)
    BranchEntity reopenBranch(@PathParam("agencyid") @Library AgencyId agencyId, BranchId branchId);

    /**
     * Returns all material tag entities for the given agencyId
     */
    @GET
    @Path("materialTags")
    @KeycloakEmployeeAuthenticatedResource
    List<MaterialTagEntity> fetchMaterialTagsForAgency(@PathParam("agencyid") @Library AgencyId agencyId);

    /**
     * Get the placement rule that is related to the material, based on a given material id
     */
    @GET
    @Path("materialPlacementFromRules/{materialId}")
    @KeycloakEmployeeAuthenticatedResource
    PlacementRuleEntity getMaterialPlacementFromRules(@PathParam("agencyid") @Library AgencyId agencyId,
                                                      @PathParam("materialId") Long materialId);
    /**
     * Fetches the history log entries of a material, paginated
     */
    @POST
    @Path("materials/{materialId}/history")
    @KeycloakEmployeeAuthenticatedResource
    PaginationResult<MaterialLogDTO> getLogEntries(@PathParam("agencyid") @Library AgencyId agencyId,
                                                   @PathParam("materialId") Long materialId,
                                                   PaginationQuery<?> paginationQuery);

    /**
     * Get the possible criteria that could have led to a material being discarded
     * (e.g. had last change today and is discarded)
     * @param localeLanguage has to match a language value of {@link com.lorrovik.dl.domain.Locale}
     *                       to get a translated list back. Otherwise always german criteria are returned.
     */
    @GET
    @Path("/discardReasonCriteria")
    @KeycloakEmployeeAuthenticatedResource
    List<DiscardReasonCriteriaElement> getDiscardReasonCriteria(
            @PathParam("agencyid") @Library @NotNull AgencyId agencyId,
            @QueryParam("localeLanguage") String localeLanguage);

}
