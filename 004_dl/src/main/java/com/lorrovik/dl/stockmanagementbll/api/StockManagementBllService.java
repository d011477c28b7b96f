package com.lorrovik.dl.stockmanagementbll.api;

import com.lorrovik.dl.api.PaginationQuery;
import com.lorrovik.dl.api.PaginationResult;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.lorrovik.dl.ccl.search.CCLSearchQueryDTO;
import com.lorrovik.dl.domain.HasLongId;
import com.lorrovik.dl.domain.VersionedId;
import com.lorrovik.dl.domain.VersionedIdDTO;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.importexport.domain.MaterialExportDTO;
import com.lorrovik.dl.materialacquisition.domain.ReceiveMaterialInfo;
import com.lorrovik.dl.stockmanagement.api.MaterialSearcher;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagement.domain.ClosingDateEntity;
import com.lorrovik.dl.stockmanagement.domain.DeleteResponseEnum;
import com.lorrovik.dl.stockmanagement.domain.GeneratedMaterialNumber;
import com.lorrovik.dl.stockmanagement.domain.Material;
import com.lorrovik.dl.stockmanagement.domain.MaterialGroupEntity;
import com.lorrovik.dl.stockmanagement.domain.MaterialSearchParameters;
import com.lorrovik.dl.stockmanagement.domain.MaterialTagEntity;
import com.lorrovik.dl.stockmanagement.domain.MultipleMaterialCreationDTO;
import com.lorrovik.dl.stockmanagement.domain.OpeningHoursEntity;
import com.lorrovik.dl.stockmanagement.domain.PeriodicalEdition;
import com.lorrovik.dl.stockmanagement.domain.PeriodicalMaterial;
import com.lorrovik.dl.stockmanagement.domain.PeriodicalYearsAndVolumes;
import com.lorrovik.dl.stockmanagement.domain.PlacementDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.SubscriptionEntity;
import com.lorrovik.dl.stockmanagement.domain.SubscriptionExtraMaterialsParametersDTO;
import com.lorrovik.dl.stockmanagement.domain.SubscriptionPlacementDTO;
import com.lorrovik.dl.stockmanagement.domain.SubscriptionPlacementUpdateDTO;
import com.lorrovik.dl.stockmanagement.domain.SubscriptionSearchParametersDTO;
import com.lorrovik.dl.stockmanagement.domain.SubscriptionSearchResult;
import com.lorrovik.dl.stockmanagement.domain.SubscriptionSearchResultAndEntity;
import com.lorrovik.dl.stockmanagement.domain.ThemeEntity;
import com.lorrovik.dl.stockmanagementbll.domain.BranchModel;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialGroupDeleteResponseDTO;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialInfo;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialInfoSearchParameters;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialUpdate;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialUpdatesWithFailures;
import com.lorrovik.dl.stockmanagementbll.domain.PlacementDescriptorDeleteInfoDTO;

import java.time.LocalDateTime;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Service that extends material business logic
 *
 */
public interface StockManagementBllService {

    /**
     * Construct generated material numbers and persist in database.
     *
     * @param agencyId agency which is requests creation material number
     *
     * @return generated material number of material in a wrapped object to allow revision comparison and to prevent race
     * conditions while concurrently updating the generator.
     */
    GeneratedMaterialNumber generateMaterialNumber(AgencyId agencyId);

    /**
     * Construct and persist multiple materialnumbers without creating materials.
     *
     * @param agencyId agency which requests the material numbers
     * @param count of how many material numbers to generate
     * @return List of newly generated used material numbers
     */
    List<String> generateMaterialNumbers(AgencyId agencyId, int count);

    /**
     * Persists or updates material and broadcasts geo request if of non security copy type material allowed to be loaned within geo group.
     * If the material contains prev item number then when persisting or updating broadcast it by material id
     * to semi consumers which will know to create PrevItemNumberOrMediaMappingEntity row.
     * <p>
     * The material must be wrapped since this function will execute the external geo management http requests.
     * If one connection fails, it will be retried only though this wrapped request.
     * <p>
     * The database record of the material is handled by transaction so it is either full success or failure without retry.
     *
     * @param material that needs to be updated or persisted in the database
     * @return empty materialupdate if everything organised successfully
     * or materialupdate which contains information of postponed database record. When the request failed do not retry in function immediately but let the user retry it.
     * The request is idempotent so excat same request will not cause problems even the geo consumer processing is asynchronous.
     */
    MaterialUpdate createMaterial(Material material);

    /**
     * Records a list of material switches.
     * <p>
     * The process of geo switches MUST not cause any changes in the geo, especialled within consumer!
     *
     * @param materials all materials which need to be updated together
     */
    List<MaterialUpdate> createMaterials(Collection<Material> materials);

    /**
     * Create multiple materials based on given data.
     *
     * @param agencyId agency which requests the creation
     * @param materialCreation helper object for building materials.
     * @return List of updates containing newly generated material numbers
     */
    List<MaterialUpdate> createMultipleMaterials(AgencyId agencyId, MultipleMaterialCreationDTO materialCreation);

    /**
     * Persists or updates material and switches the material from one geo to another.
     * <p>
     * The process of geo switches MUST not cause any changes in the geo, especialled within consumer!
     * <p>
     * If the material to update it not part of the same geo, then it will be removed from the old geo and added to the new geo.
     * When the material is added to the new geo, then the totalcount is increased for all materials in a tree path, including the main agencyId.
     * For security reasons, the new materialgroup updateso changes the geo of totalcount decrease of the old geo before actually changing the geo of the material.
     * Only if decrease succeeded, then the material will be added to the new geo.
     * <p>
     * When updating the material, it may occure that in the registry, the material is discarded while in agencyId record, it is not.
     * For this there will be used those registry calls for which one doesnt has to know which is the loaner ip address.
     * <p>
     * The material must be wrapped since this function will execute the external geo management http requests.
     * If one connection fails, it will be retried only though this wrapped request.
     * <p>
     * The database record of the material is handled by transaction so it is either full success or failure without retry.
     *
     * @param newlibraryId optional for libraryId to which the material should be moved to.
     * @param material     that needs to be updated or persisted in the database.
     *                     The material may contain prev item number and in this case it's telling the consumer to persist
     *                     PrevItemNumberOrMediaMappingEntity with newly saved or updated material id
     * @return empty materialupdate if everything organised successfully
     * or materialupdate which contains information of postponed database record. When the request failed do not retry in function immediately but let the user retry it.
     * The request is idempotent so excat same request will not cause problems even the geo consumer processing is asynchronous.
     */
    MaterialUpdate updateMaterial(AgencyId newlibraryId, Material material);

    /**
     * Updates a list of material switches.
     * <p>
     * The process of geo switches MUST not cause any changes in the geo, especialled within consumer!
     *
     * @param materials all materials which need to be updated together
     */
    List<MaterialUpdate> updateMaterials(Collection<Material> materials);

    /**
     * Update a list of material and if needed then retry for those where failed.
     * Return the list of offending materials after retries.
     * <p>
     * Each retry attempt is based on refetching the material, retrying the change and saving
     * <p>
     * If there is optimistic locking failure during refresh, that particular material is not retried!
     *
     * @param materials list of material's to update
     * @return return the ones of which all retries were unsuccessful
     */
    MaterialUpdatesWithFailures updateMaterialsWithRetryReturnFailedList(List<Material> materials);

    /**
     * Wrapper function to make sure that optimistic lock refetch flow can be properly used by gui.
     *
     * @param materialsWithUpdates materials that were modified and the changes need to be merged in
     * @param freshMaterials       those newly fetched materials, to which the changes from materialsWithUpdates will be applyed to
     */
    void mergeBatchUpdatesToRefetchedMaterials(Collection<Material> materialsWithUpdates, Iterable<Material> freshMaterials);

    /**
     * Finds agencyId Materials based on search parameters.This also searches for subscriptions.
     * If one does materialInfoSearchParameters.setWithoutDataFromCCL(true) then it does not return materialInfoExternal rows.
     *
     * @param agencyId agency which searches the materials
     * @param compositeQuery composite query has query dsl predicate with additional search parameters
     * @return pagination result of found materialInfo or subscription according to their location in a different table
     */
    PaginationResult<MaterialInfo> searchForMaterial(AgencyId agencyId, PaginationQuery<MaterialInfoSearchParameters> compositeQuery);

    /**
     * Search function that reuses the main search buisness logic in material search and prepares additional join-s for dbsearch.
     *
     * @param agencyId id of which agency searches
     * @param compositeQuery composite query has query dsl predicate with additional search parameters
     * @param <R>            result record will be processed through function and must be extended from HasLongId for firstresult.
     * @param resultFunction in some cases it is needed to select some certain information without fetching the full entity itself.
     * @return R result
     */
    <R extends HasLongId> PaginationResult<R> searchForMaterial(AgencyId agencyId, PaginationQuery<MaterialInfoSearchParameters> compositeQuery, MaterialSearcher<R> resultFunction);

    /**
     * Fetches materials from query file
     *
     * @param agencyId agencyId which searches the material
     * @param query query containing the item numbers to search for
     *
     * @return pagination result of found materials
     */
    PaginationResult<MaterialInfo> searchForMaterialsByCsvFile(AgencyId agencyId, PaginationQuery<List<String>> query);

    /**
     * Return all available materials with the chosen Record
     * The function returns only those materials which are not beeng marked as discarded
     *
     * @param libraryId  libraryId which we want to search the availability for.
     * @param branchIds if the list is empty then return availability in all libraries.
     * @param recordId   which availability we want to search.
     * @return list of material infos, possibly empty if none are available inside the given branchId or or they are discarded.
     */
    List<MaterialInfo> fetchNonDiscardedMaterials(AgencyId libraryId, List<BranchId> branchIds, RecordId recordId);

    /**
     * fetch materialInfo by array of item numbers
     *
     * @param agencyId of which agency to find the material
     * @param itemNumbers list of item numbers to be searched
     * @return list of found material informations
     */
    List<MaterialInfo> fetchMaterials(AgencyId agencyId, List<String> itemNumbers);

    /**
     * Persists given material group
     * <p>
     * If material group path has been changed the edition materials might be changed!
     *
     * @param materialGroup which to persist or update
     * @return persisted or updated instance of material group
     */
    MaterialGroupEntity createMaterialGroup(MaterialGroupEntity materialGroup);

    /**
     * Updates given material group
     *
     * If material group path has been changed the edition materials might be changed!
     *
     * @param libraryId for which the the material group is being updated
     * @param materialGroup which to persist or update
     * @return persisted or updated instance of material group
     */
    MaterialGroupEntity updateMaterialGroup(AgencyId libraryId, MaterialGroupEntity materialGroup);

    /**
     * Switches material group on materials older than the given date
     * if they are still on previous edition of the periodical
     *
     * @param agencyId agency id which is requesting the execution
     * @param subscription for which subscription we are executing the edition delete
     * @param periodicalReceivedFrom date limiting which materials are switched
     */
    void switchMaterialGroupOnPreviousEditionPeriodicalMaterials(AgencyId agencyId, SubscriptionEntity subscription, LocalDateTime periodicalReceivedFrom);

    /**
     * Switches the material group for autoreceived materials, based on from data
     *
     * @param subscription for which monograph the auto receive data is being validated
     * @param sourceOrderNumber for which specific sub monograph the material configuration was received
     * @param sourceEditionNumber delivery note
     * @param editionNumberDeleted edition which material was deleted, the material will be switched if it's from same sub monograph, if deleted material is null then whole edition is being switched
     */
    void switchMaterialGroupForAutoReceiveSubscriptionMaterials(SubscriptionEntity subscription, String sourceOrderNumber, String sourceEditionNumber, String editionNumberDeleted);

    /**
     * Fetch materialInfos and their agencyId data from secondary table by MaterialInfoSearchService.
     * @param agencyId agency which searches the materials
     * @param materialIds ids of the materials to fetch
     * @return found material infos
     */
    List<MaterialInfo> fetchMaterialInfosByIds(AgencyId agencyId, List<Long> materialIds);

    /**
     * Fetch materialInfo by id
     *
     * @param agencyId agencyId which searches
     * @param materialId for the materialInfo to search
     * @return the materialInfo , if not found, exception is thrown
     */
    MaterialInfo fetchMaterialInfoByMaterialId(AgencyId agencyId, Long materialId);

    /**
     * Add given closing date to every branch
     *
     * @param branch which is to be updated
     * @param closingDates to be added and broadcasted to all branches
     */
    void addClosingDateToAllBranches(BranchEntity branch, List<ClosingDateEntity> closingDates);

    /**
     * Remove given closing dates and broadcast it to every branch
     *
     * @param branch that is to be sent to geo for updating
     * @param toDelete closing dates who's removal is to be broadcasted to every branch
     */
    void removeClosingDateFromAllBranches(BranchEntity branch, List<ClosingDateEntity> toDelete);

    /**
     * Remove given closing dates from source branch and broadcast change to every branch
     *
     * @param closingDates who's removal is to be broadcasted to every branch including source branch
     * @param branch source branch from which the closing dates are removed
     */
    void removeClosingDatesFromBranch(List<ClosingDateEntity> closingDates, BranchEntity branch);

    /**
     * Get branchentity model
     *
     * @param branchId id of the library which we want to fetch, null is not allowed
     *
     * @return branchModel which contains branch, agencyId and closing dates
     */
    BranchModel fetchBranchModel(BranchId branchId);

    /**
     * Updates given branch and broadcasts to geo service
     *
     * @param agencyId who's branch is being updated
     * @param branch branch to be updated
     * @return updated branch model of which branch related data is broadcasted to geo
     */
    BranchModel updateBranch(AgencyId agencyId, BranchModel branch);

    /**
     * Creates new branch and broadcasts it to geo
     *
     * @param agencyId who's branch we want to create for it could contain multiple branches
     * @param branchModel branch to be created
     * @return created branchModel which contains branch, agencyId and closing dates
     */
    BranchModel createBranch(AgencyId agencyId, BranchModel branchModel);

    /**
     * Returns all materialInfo's group by their edition Number. Materialinfo's are secondary here and only determine the edition number
     *
     * @param agencyId the agencyId which requests the information
     * @param recordId determines the edition record id
     * @param filterEditionNumber edition number to filter by
     * @return List of PeriodicalEdition object filtered by subscription's edition number range
     */
    List<PeriodicalEdition> fetchEditions(AgencyId agencyId, RecordId recordId, Long filterEditionNumber);

    /**
     * Count the number of materials on the given library branch
     * @param branchId which branch we are looking at
     * @return how many materials are currently on the branch.
     */
    long countMaterialsOnBranch(BranchId branchId);

    /**
     * Fetches disctinct occurring volume and year numbers for display purpouses filtered by volumenumber range in the record.
     *
     * @param agencyId agencyId for requesting agency
     * @param recordId id of requested record.
     *
     * @return periodical years and volumes including min, max as wrapped object for filter
     */
    PeriodicalYearsAndVolumes fetchYearsAndVolumes(AgencyId agencyId, RecordId recordId);

    /**
     * Fetch periodicalmaterials based on different search criteria
     *
     * @param agencyId agency which searches the materials
     * @param recordId the main record that is being searched
     * @param minYear where to start searching from
     * @param maxYear where to end the search
     * @param volumeNumber the volume number which it accurs in
     */
    List<PeriodicalMaterial> fetchPeriodicalMaterials(AgencyId agencyId, RecordId recordId, String minYear, String maxYear, String volumeNumber);

    /**
     * Search for transmissions by title, recordId or id.
     *
     * @param agencyId agency which searches the subscriptions
     * @param parameters all non null parameters on which to search for transmission
     * @return list of subscriptions that match query parameters
     */
    List<SubscriptionSearchResult> findSubscriptions(AgencyId agencyId, SubscriptionSearchParametersDTO parameters);

    /**
     * Searches for subscriptions by record id.
     *
     * @param agencyId agency which searches the subscriptions
     * @param recordId on which to search for subscriptions
     * @return list of subscriptions to which material with given recordId has been added
     */
    List<SubscriptionSearchResult> findSubscriptionsByRecordId(AgencyId agencyId, Long recordId);

    /**
     * Fetches single subscription by the id, found object is grouped by delivery note number.
     *
     * @param agencyId id of agency which searches the subscription
     * @param subscriptionId of the subscription which to find
     * @return subscription found by id
     */
    SubscriptionSearchResult findSubscription(AgencyId agencyId, Long subscriptionId);

    /**
     * Creates or updates placements for subscription and prints placement labels
     *
     * @param agencyId agency for which we are placing the material
     * @param subscriptionPlacementDTO information of the placement
     * @return updated or created placement
     */
    SubscriptionPlacementDTO updateSubscriptionPlacement(AgencyId agencyId, SubscriptionPlacementDTO subscriptionPlacementDTO);

    /**
     * Creates or updates placements for subscriptions and prints placement labels
     *
     * @param agencyId for which we are placing the material
     * @param updates for each subscription collected in collection of updates
     * @return updated or created placement, null if nothing has been created.
     */
    List<Long> updateSubscriptionPlacements(AgencyId agencyId, List<SubscriptionPlacementUpdateDTO> updates);

    /**
     * Create extra temporary periodical materials starting from one after the last edition in material table
     * up to the edition number given in newLastReceivedNumber.
     * <p>
     * The materialgroup and branch for new materials are set based on latest material, but the periodical placement is determined as whole like normal extra auto receive
     *
     * @param agencyId                       the agencyId which makes the request
     * @param subscriptionExtraMaterialsParametersDTO contains which subscription it is and up to which to create periodical materials
     * @return a list of created materials with temporary flag
     */
    List<ReceiveMaterialInfo> createExtraPeriodicalMaterials(AgencyId agencyId, SubscriptionExtraMaterialsParametersDTO subscriptionExtraMaterialsParametersDTO);

    /**
     * Returns the recordIds found from given list of material ids along with the count of materials referencing that record,
     * looked up using the domain objects found from the secondary search table.
     *
     * @param agencyId agency which looks up for the record ids
     * @param materialIds ids of the materials by which we search for
     * @return Map of recordIds with their count of materials
     */
    Map<RecordId, Long> fetchRecordIdsWithMaterialCount(AgencyId agencyId, List<Long> materialIds);

    /**
     * Counts active (i.e. not marked as discarded) materials for given agencyId and faust number.
     *
     * @param agencyId agency which looks up for the faust number count
     * @param faustNumber which we want to search for
     *
     * @return how many materials the agency has with given faust number and which are not discared
     */
    Long countActiveMaterialsForFaustNumber(AgencyId agencyId, String faustNumber);

    /**
     * Returns themes in school library with the given agencyId
     *
     * @param agencyId returns themes for this agencyId
     * @return list of themes found in school library
     */
    List<ThemeEntity> fetchThemes(AgencyId agencyId);

    /**
     * Deletes the themes inside a school library with the given agencyId
     *
     * @param agencyId where deletion is executed.
     * @param themes which to delete
     */
    void deleteThemes(AgencyId agencyId, List<ThemeEntity> themes);

    /**
     * Create the themes inside a school library with the given agencyId
     *
     * @param theme which theme to create
     * @return created theme
     */
    ThemeEntity createTheme(ThemeEntity theme);

    /**
     * Updates either a theme name or materialgroup id in theme
     *
     * @param theme which is to be updated
     */
    ThemeEntity updateTheme(AgencyId agencyId, ThemeEntity theme);

    /**
     * Updates materials related to subscription and subscription or creates subscription if it doesn't exist it's new.
     * Broadcasts geo if the subscription is of edition dispersion type
     *
     * @param agencyId for which the subscription is created for, needed for getting record data
     * @param subscription which is created or updated
     * @return if the dispersion type is not edition dispersion, then no periodical materials are going to be made. SubscriptionSearchResult will be null in this case.
     */
    SubscriptionSearchResultAndEntity updateSubscription(AgencyId agencyId, SubscriptionEntity subscription, boolean changeTranmissionFrequency);

    /**
     * Deletes the given material group.
     *
     * @param libraryId         for which we are deleting the field values
     * @param versionedIdDTO    to materialgroup which is being deleted
     * @param parentDigitalId   optional, to be set when the material group is found based on a subscription
     * @return                  the deleted materialgroup id + the response
     */
    MaterialGroupDeleteResponseDTO deleteMaterialGroup(AgencyId libraryId, VersionedIdDTO versionedIdDTO, Long parentDigitalId);

    /**
     * Updates agencyId material titles and basic information of the subscription
     *
     * @param agencyId agency whose subscriptions are updated
     */
    void updateSubscriptionBasicTitlesByAgencyId(AgencyId agencyId);

    /**
     * Create a CCL query from MaterialSearchCriteria. MaterialSearchCriteria can contain
     * a mix of internal and external search parameters, so only dispatched parameters
     * are added to the CCL query.  CCL parameters are always added.
     *
     * @param libraryId     The agencyId handling the query
     * @param searchParameters The DTO containing query parameters
     * @return A database-agnostic query DTO to find External Materials
     */
    CCLSearchQueryDTO createCCLSearchQueryDTO(AgencyId libraryId, MaterialSearchParameters searchParameters);

    /**
     * Searches material by itemnumber, masterlibraryId user can see materials of other agencyId-s too if the agencyId approves it
     *
     * @param agencyId agency which searches the materialInfo
     * @param itemNumber              by which we are searching for material.
     * @return found material
     */
    Material getMaterialByItemNumber(AgencyId agencyId, String itemNumber);

    /**
     * Returns the materials with the given item numbers, looked up on behalf of masterLibraryId.
     * It is the list form of getMaterialByItemNumber.
     */
    List<Material> getMaterialsByItemNumbers(AgencyId masterLibraryId, List<String> itemNumbers);

    /**
     * Return material by id. No security checks.
     *
     * @param materialId sought material's id
     * @return material if it is found, empty otherwise
     */
    Optional<Material> getMaterialById(Long materialId);

    /**
     * Returns the materials with the given ids. Unlike getMaterialById, the result is a plain list
     * rather than an Optional per id.
     */
    List<Material> fetchMaterialsByIds(List<Long> ids);

    /**
     * Get price for making copies of the material.
     *
     * @param forLibraryId       id of the agencyId asking for the price
     * @param itemNumber material's number in materials entity table
     * @return Money price, if not found return null
     */
    Money getMaterialPriceVatIncl(AgencyId forLibraryId, String itemNumber);

    /**
     * Persists a new placement descriptor and returns the stored instance.
     */
    PlacementDescriptorEntity createPlacementDescriptor(PlacementDescriptorEntity placementDescriptorEntity);

    /**
     * Updates an existing placement descriptor and returns the updated instance.
     */
    PlacementDescriptorEntity updatePlacementDescriptor(PlacementDescriptorEntity placementDescriptorEntity);

    /**
     * Tries to delete a placement descriptor, and reports the outcome as a DeleteResponseEnum
     * instead of throwing. getPlacementDescriptorDeleteInfo can be called first to see what
     * depends on it.
     */
    DeleteResponseEnum deletePlacementDescriptor(PlacementDescriptorEntity placementDescriptorEntity);

    /**
     * Deletes a placement descriptor even where deletePlacementDescriptor would not; the result
     * tells what happened.
     */
    DeleteResponseEnum forceDeletePlacementDescriptor(PlacementDescriptorEntity placementDescriptorEntity);

    /**
     * Gathers the information needed before deleting a placement descriptor, so the caller can
     * choose between the normal and the forced delete.
     */
    PlacementDescriptorDeleteInfoDTO getPlacementDescriptorDeleteInfo(PlacementDescriptorEntity placementDescriptorEntity);

    /**
     * Fetches faust number for material number.
     *
     * @param agencyId agencyId of the requesting agency
     * @param materialNumber of the material for which the faust number is looked for
     * @return faust number string (but actually numeric) which is attached to the material
     */
    String fetchFaustNumberForMaterialNumber(AgencyId agencyId, String materialNumber);

    /**
     * Fetch the materials information for export.
     *
     * Transform to DTO objects and fetch only necessary information.
     * Fetch necessary attributes from material, e.g. itemNumber and other not relational classes
     * (IE: no registryTransactionEntity's or ccl materialInfoExternal).
     *
     * This method should be done in a single fetch, to reduce sql queries.
     *
     * @return List of the found materialInfos DTOs
     */
    List<MaterialExportDTO> fetchMaterialsForExport(List<Long> materialIds);

    /**
     * Find all materials id's for agencyId
     *
     * @param libraryId agency whose materials are searched for
     * @return ids of the found materials
     */
    List<Long> fetchAllMaterialIdsForAgency(AgencyId libraryId);

    /**
     * Searches the agencyId own geo hierarchy if any of the given item numbers are considered to be a
     * special material that could enter a queue if it would represent last material on record.
     *
     *
     * @param agencyId to which the material entry should be geo forwarded if no materials should be borrowable
     * @param itemNumbers who should be excluded fro searching because they do not represent last.
     * Material could contain it's own id in materialInfo which could be excluded.
     *
     * @return boolean if any queue might contain an entry for the last material in geo hierachy
     */
    boolean isAnyMaterialReservedOrLastOnRecordWithActiveReservationOrBooking(AgencyId agencyId, List<String> itemNumbers);

    /**
     * Generic helper for checking if the given material in it's geo is the last material
     * and that material has an active reservation
     *
     * @param material must have a record, and will be used to grand loan
     * @return true if there are queues which have reservations
     */
    boolean isLastMaterialOnRecordWithActiveReservation(Material material);

    /**
     * Generic helper for checking booking systems for the material.
     *
     * @param material must have a record, and will be used to grand loan
     * @return true if there are booking systems for which a booking has been done
     */
    boolean isLastMaterialOnRecordWithActiveBooking(final Material material);

    /**
     * Check if all the materials already have a queue on one of the below Libraries.
     *
     * Currently looks for subscriptions and ordinary materials.
     *
     * @return returns true if all materials have a queue
     */
    boolean isAllMaterialsOnRecordWithActiveReservation(Material material, long loaningAgencyIdId);

    /**
     * Checks if exactly one agency has added all of the materials to more than one queue.
     */
    boolean isAllMaterialsOnRecordWithActiveBooking(final Material material, long loaningAgencyIdId);

    /**
     * Marks materials as not found with a tag.
     */
    void markMaterialsAsNotFound(AgencyId agencyId, List<Long> materialIds);

    /**
     * Unmarks materials as not found with a tag
     */
    void unmarkMaterialsAsNotFound(List<Long> materialIds);

    /**
     * Single-material form of markMaterialsAsNotFound, taking the agency whose not-found tag is
     * used.
     */
    void markMaterialAsNotFoundWithTag(AgencyId agencyId, Long materialId);

    /**
     * Tags the material of the given agency as claimed returned while it is lent out.
     */
    void markMaterialAsLendoutClaimedReturnedWithTag(AgencyId agencyId, Long materialId);

    /**
     * Removes the claimed-returned tag set by markMaterialAsLendoutClaimedReturnedWithTag.
     */
    void unmarkMaterialAsLendoutClaimedReturnedWithTag(AgencyId agencyId, Long materialId);

    /**
     * Single-material form of unmarking as not found, scoped to the agency whose tag is removed.
     */
    void unmarkMaterialsAsNotFoundWithTag(AgencyId agencyId, Long materialId);

    /**
     * Returns the agency's tag used for materials found in a wrong placement.
     */
    MaterialTagEntity findWrongPlacementMaterialTag(AgencyId agencyId);

    /**
     * Returns the agency's tag used for materials claimed returned while lent out.
     */
    MaterialTagEntity findLendoutClaimedReturnedTag(AgencyId agencyId);

    /**
     * Checks if the material is found when it is at present in a state such that we can update to IN_OUR_AGENCY.
     *
     * Allows to check the return value from an update for concurrency
     *
     * @throws OptimisticLockException
     */
    boolean markMaterialAsFoundAndCheckIfCanFulfillReservation(Long materialId);


    /**
     * Same as the Long overload, but the id carries a version, so a concurrent change to the
     * material is detected through optimistic locking.
     */
    boolean markMaterialAsFoundAndCheckIfCanFulfillReservation(VersionedId materialId);

    /**
     * Updates the material state to lost.
     *
     * A material having a lost state is not allowed to be found, as it has been removed from system.
     *
     * Allows to check the return value from an update for concurrency
     *
     * @throws OptimisticLockException
     */
    void updateMaterialToStateLost(Long materialId);

    /**
     * Same as the Long overload, but the versioned id lets a concurrent change be detected through
     * optimistic locking.
     */
    void updateMaterialToStateLost(VersionedId versionedId);

    /**
     * Computes the Lorrovik barcode for displaying in pdf reservation slips.
     * Based on libraryId no, and itemNumber.
     */

    String getLorrovikBarcode(AgencyId agencyId, BranchId branchId, String itemNumber);

    /**
     * Opening hours for all branches
     *
     * @param branch which branch id is sent to geo for updating
     * @param openingHours that need to be saved in database.
     */
    void updateOpeningHoursAllBranches(BranchEntity branch, Collection<OpeningHoursEntity> openingHours);

    /**
     * Fetch a list of detached materials.
     *
     * @param ids List of the material ids
     * @return List of the found materialInfos
     */
    List<Material> fetchDetachedMaterialsByIds(Collection<Long> ids);

    /**
     * Set as to be discarded the magazine material items of the given agency.
     *
     * @param agencyId agency whose periodical materials are marked for discarding
     *
     */
    void markPeriodicalMaterialsForDiscarding(AgencyId agencyId);

    /**
     * Extracts item numbers from the lines of a CSV file, for example as input to
     * searchForMaterialsByCsvFile.
     */
    List<String> getItemNumbersFromCsvFile(Iterable<String> csvLines);
}
