/*
 * Declares, as one Java interface, a service contract over Material, MaterialGroupEntity,
 * LoaningProfileEntity, PeriodicalEdition, placement and subscription types. Its methods return
 * entities, counts, id lists, Money and maps keyed by record, material, branch or item number.
 * Many calls are scoped by an AgencyId, while others take only ids, a BranchId or an entity. The
 * interface holds no state and fixes no order of calls. Persistence, transactions and what each
 * query selects are left to the implementing class, so callers can rely only on the parameter and
 * return types stated here.
 */
package com.lorrovik.dl.stockmanagement.api;

import com.lorrovik.dl.api.PaginationQuery;
import com.lorrovik.dl.api.PaginationResult;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.domain.VersionedIdDTO;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.importexport.domain.ImportLoanMaterialInfo;
import com.lorrovik.dl.importexport.domain.MaterialExportDTO;
import com.lorrovik.dl.materialselection.domain.MaterialReservationsSelectionListTemplate;
import com.lorrovik.dl.stockmanagement.domain.AvailableMaterialToConsiderForReservation;
import com.lorrovik.dl.stockmanagement.domain.BranchAndRecord;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagement.domain.CountAndActivePlacement;
import com.lorrovik.dl.stockmanagement.domain.LatePeriodical;
import com.lorrovik.dl.stockmanagement.domain.LoaningProfileEntity;
import com.lorrovik.dl.stockmanagement.domain.Material;
import com.lorrovik.dl.stockmanagement.domain.MaterialCountInfo;
import com.lorrovik.dl.stockmanagement.domain.MaterialGroupEntity;
import com.lorrovik.dl.stockmanagement.domain.MaterialIdsDTO;
import com.lorrovik.dl.stockmanagement.domain.MaterialInfoForBalanceSearchDTO;
import com.lorrovik.dl.stockmanagement.domain.MaterialNumberLogEntity;
import com.lorrovik.dl.stockmanagement.domain.MaterialPeriodicalNameDTO;
import com.lorrovik.dl.stockmanagement.domain.MaterialPortalInfo;
import com.lorrovik.dl.stockmanagement.domain.MaterialSearchEntity;
import com.lorrovik.dl.stockmanagement.domain.MaterialSearchParameters;
import com.lorrovik.dl.stockmanagement.domain.MaterialState;
import com.lorrovik.dl.stockmanagement.domain.PeriodicalEdition;
import com.lorrovik.dl.stockmanagement.domain.PeriodicalYearsAndVolumes;
import com.lorrovik.dl.stockmanagement.domain.PlacementEntity;
import com.lorrovik.dl.stockmanagement.domain.PlacementInformation;
import com.lorrovik.dl.stockmanagement.domain.SubscriptionEntity;
import com.lorrovik.dl.stockmanagement.domain.ThemeEntity;
import com.lorrovik.dl.stockmanagement.domain.placementrule.PlacementRuleEntity;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.apache.commons.lang3.tuple.Pair;

/**
 * No method has a default body, so every implementing class must supply all of them. Any change to
 * a signature here ripples to each implementation and caller.
 */
public interface StockManagementService {

    Material createMaterial(Material material);

    MaterialNumberLogEntity getMaterialNumberLog(AgencyId agencyId);

    /**
     * Returns a primitive int, while the other counts return long or Long. The caller passes both
     * the subscription id list and a map from Long to Material.
     */
    int countNumberOfReceivedMaterials(List<Long> subscriptionIds, Map<Long, Material> subscriptionIdAndReceivedMaterialMap);

    void deleteMaterial(Material material);

    /**
     * Neither this method nor the batch generator below takes an AgencyId, unlike the item-number
     * lookups that follow.
     */
    String generateTemporaryMaterialNumber();

    /**
     * Returns a List<String> for the requested count. Nothing in the contract states what a zero
     * or negative count yields.
     */
    List<String> generateNextUniqueMaterialNumbers(int numberOfItemNumbers);

    Material fetchMaterial(AgencyId agencyId, String itemNumber);

    Material fetchDetachedMaterial(AgencyId agencyId, String itemNumber);

    /**
     * Overload of fetchDetachedMaterial that takes only a Long id; the other form takes an
     * AgencyId plus an item number.
     */
    Material fetchDetachedMaterial(Long id);

    Set<Long> fetchRecordIdsFromMaterialIds(Set<Long> materialIds);

    /**
     * Year, volume and number are three adjacent String parameters, so the compiler cannot catch
     * them being passed in the wrong order; the same holds wherever this trio appears.
     */
    List<Material> fetchReservableMaterialsByRecordId(AgencyId agencyId, long recordId, String year, String volume, String number);

    Map<Long, Set<Material>> fetchReservableMaterials(AgencyId agencyId, List<ReservationSummaryInfo> reservationSummaryInfos);

    List<Material> fetchMaterialsByRecordId(AgencyId agencyId, Long recordId);

    List<Material> fetchNonDiscardedNonLostNonLendoutWithCompensationMaterialsByRecordId(AgencyId agencyId, List<BranchId> branchIds, Long recordId);

    long countNonDiscardedNonLostMaterialsForRecordId(AgencyId agencyId, List<BranchId> branchIds, Long recordId);

    Map<Long, Long> countNonDiscardedNonLostMaterialsByRecordId(AgencyId agencyId, List<BranchId> branchIds, List<Long> recordIds);

    Map<Long, Long> countAvailableMaterialsByRecordIds(AgencyId agencyId, List<BranchId> branchIds, List<Long> recordIds);

    /**
     * Returns a boxed Integer and takes no AgencyId, only a BranchId and a primitive record id.
     */
    Integer findShortestMaxBookingPeriodDays(BranchId branchId, long recordId);

    /**
     * Takes recordId first, whereas countAvailableBookableMaterials takes agencyId, branchId,
     * recordId. Each parameter has a distinct type, so a call written in the other order fails to
     * compile rather than silently mixing arguments.
     */
    long countPossibleBookableMaterials(Long recordId, AgencyId agencyId, BranchId branchId);

    long countMaterialsOnRecord(AgencyId agencyId, long recordId, String year, String volume, String number);

    List<MaterialCountInfo> materialCountInfo(AgencyId agencyId, Long recordId);

    List<Material> fetchBookableLoanedMaterials(Long recordId, AgencyId agencyId, BranchId branchId);

    long countAvailableBookableMaterials(AgencyId agencyId, BranchId branchId, Long recordId);

    Map<BranchAndRecord, Long> countBookableMaterialsByBranchAndRecord(AgencyId agencyId);

    List<Material> fetchAvailableBookableMaterials(AgencyId agencyId, BranchId branchId, Long recordId);

    Map<BranchAndRecord, Set<String>> fetchAvailableBookableMaterialsByRecordIds(AgencyId agencyId, Set<BranchAndRecord> branchAndRecords);

    /**
     * Results are looked up by BranchAndRecord keys, so matching a caller's key relies on that
     * type's equals and hashCode. Each key maps to a Set of CountAndActivePlacement values.
     */
    Map<BranchAndRecord, Set<CountAndActivePlacement>> countAvailableBookableMaterialsByBranchRecordIdAndActivePlacement(AgencyId agencyId,
                                                                                                                         Set<BranchAndRecord> branchAndRecords);

    List<Material> fetchPeriodicalMaterialsByRecordIds(AgencyId agencyId, List<Long> recordIds);

    List<Material> fetchPeriodicalMaterialsByRecordIdsAndStates(AgencyId agencyId, List<Long> recordIds, List<MaterialState> states);

    List<Material> switchMaterialGroupAndPlacementOnPreviousEditionPeriodicalMaterials(SubscriptionEntity subscription, LocalDateTime currentDate);

    /**
     * Unlike the switch method above, which takes a LocalDateTime, this one takes the edition as
     * year, volume and number strings.
     */
    List<Material> switchMaterialGroupForForAutoReceiveSubscriptions(SubscriptionEntity subscription, String year, String volume, String number);

    List<Long> fetchNonTemporaryRecordIdsByAgencyId(AgencyId agencyId);

    List<Material> fetchMaterialsByIdsAndStates(AgencyId agencyId, List<Long> materialIds, List<MaterialState> states);

    List<Material> fetchMaterialsByStates(AgencyId agencyId, List<MaterialState> states);

    Material updateMaterial(Material material);

    /**
     * Overload of updateMaterial that also takes a lastScannedUserId String. Both forms return a
     * Material.
     */
    Material updateMaterial(Material material, String lastScannedUserId);

    Material findMaterial(Long materialId);

    String findItemNumber(Long materialId);

    List<Material> fetchMaterialsByIds(Collection<Long> materialIds);

    List<MaterialInfoForBalanceSearchDTO> fetchMaterialInfosForBalanceSearchByIds(Collection<Long> materialIds);

    List<MaterialSearchEntity> fetchMaterialSearchEntitiesByIds(Collection<Long> materialIds);

    List<Material> fetchDetachedMaterialsByIds(Collection<Long> materialIds);

    /**
     * Takes the item numbers before the AgencyId, while fetchDetachedMaterialsByItemNumbers takes
     * the AgencyId first. The differing parameter types make a swapped call a compile error.
     */
    List<Material> fetchMaterialsByItemNumbers(Collection<String> itemNumbers, AgencyId agencyId);

    List<Material> fetchDetachedMaterialsByItemNumbers(AgencyId agencyId, Collection<String> itemNumbers);

    List<String> itemNumbersInUse(List<String> itemNumbers, AgencyId agencyId);

    /**
     * Shares its exact signature with the two neighbouring itemNumbersInUse methods. The types
     * therefore do not distinguish them; choosing one is a choice of method name alone.
     */
    List<String> itemNumbersInUseInNewTransaction(List<String> itemNumbers, AgencyId agencyId);

    List<String> itemNumbersInUseIncludingDeleted(List<String> itemNumbers, AgencyId agencyId);

    List<Long> fetchMaterialIdsWithPlacementDescriptorId(Long id);

    /**
     * Pair is the Apache Commons Lang tuple with left and right elements. Both are Long here, so
     * the types alone do not fix which value sits on which side.
     */
    List<Pair<Long, Long>> fetchMaterialIdAndDefaultPlacementIdPairByPlacementIds(AgencyId agencyId, List<Long> placementIds);

    List<Long> fetchMaterialIdsWithMaterialGroupId(Long id);

    PaginationResult<Material> searchForMaterial(AgencyId agencyId, PaginationQuery<MaterialSearchParameters> query);

    PaginationResult<Material> searchForMaterialsByItemNumbers(AgencyId agencyId, PaginationQuery<List<String>> query);

    List<String> searchForMaterialItemNumbersByCriteria(AgencyId agencyId, MaterialSearchParameters materialSearchParameters);

    Long countMaterialsNotInMaterialGroups(Set<Long> materialGroupIds, Collection<Long> excludedMaterialGroups);

    MaterialGroupEntity fetchMaterialGroup(Long id);

    /**
     * Has the same signature as fetchMaterialGroup(Long); only the method name separates the two.
     */
    MaterialGroupEntity fetchMaterialGroupFromDatabase(Long id);

    List<MaterialGroupEntity> fetchMaterialGroups(AgencyId agencyId);

    /**
     * Overload of fetchMaterialGroups that takes a Set of group ids instead of an AgencyId.
     */
    List<MaterialGroupEntity> fetchMaterialGroups(Set<Long> materialGroupIds);

    MaterialGroupEntity createMaterialGroup(MaterialGroupEntity materialGroupEntity);

    Map<Long, MaterialGroupEntity> fetchMaterialGroupsFromMaterials(Set<Long> materialIds);

    List<Long> findWhichMaterialsHaveMaterialGroupWithId(Set<Long> materialIds, Long id);

    /**
     * Identifies the group with a VersionedIdDTO rather than a bare Long, alongside the AgencyId.
     */
    void deleteMaterialGroup(AgencyId agencyId, VersionedIdDTO versionedIdDTO);

    Long countMaterialsInMaterialGroup(AgencyId agencyId, long materialGroupId);

    MaterialGroupEntity updateMaterialGroup(MaterialGroupEntity nowMaterialGroup);

    List<LoaningProfileEntity> fetchLoaningProfilesByMaterialGroup(List<Long> materialGroupIds);

    LoaningProfileEntity createLoaningProfile(LoaningProfileEntity newLoaningProfileEntity);

    List<PeriodicalEdition> fetchEditions(AgencyId agencyId, long recordId);

    List<PeriodicalEdition> fetchEditionsByRecordIds(AgencyId agencyId, List<Long> recordIds);

    PeriodicalYearsAndVolumes fetchYearsAndVolumes(AgencyId agencyId, long recordId);

    List<Material> fetchReservablePeriodicalMaterialsByRecordId(AgencyId agencyId, long recordId);

    boolean isMaterialContainedInMaterialIds(AgencyId agencyId, Set<Long> materialIds, long recordId, String year, String volume, String number);

    PlacementInformation fetchPlacementInformationByAgencyId(AgencyId agencyId);

    List<MaterialGroupEntity> fetchMaterialGroupsByShortName(AgencyId agencyId, String shortName);

    Long countActiveMaterialsForRecordIds(AgencyId agencyId, List<Long> recordIds);

    /**
     * Despite the plural in its name, takes a single Long recordId, unlike
     * countActiveMaterialsForRecordIds above, which takes a List.
     */
    Long countActiveNonILLNonBookableMaterialsForRecordIds(AgencyId agencyId, Long recordId);

    Long countActivePeriodicalNonILLNonBookableMaterialsByAgencyAndRecordAndNumber(AgencyId agencyId, Long recordId, String year, String volume,
                                                                                   String number);

    /**
     * Takes record ids as a Set, while countNonDiscardedNonLostMaterialsByRecordId and
     * countAvailableMaterialsByRecordIds take a List.
     */
    Map<Long, Long> countActiveMaterialsByRecordIds(AgencyId agencyId, Set<Long> recordIds);

    Map<Long, Long> countActiveNonBookableMaterialsByRecordIds(AgencyId agencyId, Set<Long> recordIds);

    List<Material> getMaterialsOnTheme(ThemeEntity themeEntity);

    List<Long> fetchMaterialGroupIdsForNames(AgencyId agencyId, List<String> names);

    Collection<MaterialIdsDTO> fetchMaterialIds(AgencyId agencyId, Collection<Long> recordIds, Collection<Long> branchIds);

    Money getMaterialPriceVatIncl(AgencyId agencyId, String itemNumber);

    /**
     * Map form of getMaterialPriceVatIncl, keyed by Long material id rather than looked up by item
     * number.
     */
    Map<Long, Money> getMaterialPricesVatInclByMaterialIds(AgencyId agencyId, Collection<Long> materialIds);

    Long getMaterialIdByItemNumber(AgencyId agencyId, String itemNumber);

    /**
     * Takes no AgencyId. It returns a map from Long to item-number String for the given
     * List<Long>.
     */
    Map<Long, String> getMaterialItemNumbersByIds(List<Long> itemIds);

    List<Long> getMaterialIdsWithThemeDifferentPlacement(AgencyId agencyId);

    List<Long> getMaterialIdsWithThemeDifferentMaterialGroup(AgencyId agencyId);

    List<Long> getMaterialIdsWithThemeDifferentFloatGroup(AgencyId agencyId);

    Material fetchMaterialByInterLibraryLoanId(AgencyId agencyId, Long interLibraryLoanId);

    List<Material> fetchMaterialsByDefaultFloatGroupId(AgencyId agencyId, Long floatGroupId);

    long countMaterialsByDefaultFloatGroupId(AgencyId agencyId, Long floatGroupId);

    long countMaterialsWithThemes(AgencyId agencyId, List<Long> recordIds);

    List<String> fetchBookableMaterialGroupNames(AgencyId agencyId);

    List<Long> fetchAllMaterialIdsOnBranch(AgencyId agencyId, BranchId branchId);

    List<Material> fetchMaterialsOnBranch(AgencyId agencyId, BranchId branchId);

    void markMaterialsForDiscarding(AgencyId agencyId, Set<Long> materialIds);

    void updateMaterialsWithNewDefaultPlacement(List<Long> materialIds, Long defaultPlacementId);

    void updateMaterialsWithNewDefaultAndActivePlacement(List<Long> materialIds, Long placementId);

    /**
     * Branch ids are plain Long values in a Set rather than BranchId. The result nests two levels
     * of Long-keyed maps down to Long counts.
     */
    Map<Long, Map<Long, Long>> fetchMaterialStatisticsMaterialsInStockByPlacement(AgencyId agencyId, Set<Long> branchIds, LocalDate from, LocalDate to);

    Map<Long, Map<Long, Long>> fetchMaterialStatisticsDiscardedMaterialsByPlacement(AgencyId agencyId, Set<Long> branchIds, LocalDate from, LocalDate to);

    /**
     * Takes the BranchId to be replaced and the BranchEntity that replaces it.
     */
    void updateMaterialsLastScannedBranchISILWithNewBranch(BranchId branchId, BranchEntity mergedBranch);

    long countMaterialsOnBranch(BranchId branchId);

    Map<Long, Long> fetchMaterialStatisticsMaterialsInStock(AgencyId agencyId, Set<Long> branchIds, LocalDate from, LocalDate to);

    Map<Long, Long> fetchMaterialStatisticsDiscardedMaterials(AgencyId agencyId, Set<Long> branchIds, LocalDate from, LocalDate to);

    List<Material> fetchPeriodicalMaterialsByAgencyAndRecordAndNumber(AgencyId agencyId, SubscriptionEntity subscriptionEntity);

    Map<Long, MaterialPeriodicalNameDTO> fetchMaterialPeriodicalNames(AgencyId agencyId, List<Long> materialIds);

    /**
     * The Long and Material overloads make a call such as fetchPeriodicalName(agencyId, null)
     * ambiguous. Such a call does not compile unless the null is cast to one of the two types.
     */
    Optional<String> fetchPeriodicalName(AgencyId agencyId, Long materialId);

    Optional<String> fetchPeriodicalName(AgencyId agencyId, Material material);

    /**
     * Passing a List<Material> selects this overload, because a List<Material> is not a
     * List<Long>.
     */
    Map<Long, MaterialPeriodicalNameDTO> fetchMaterialPeriodicalNames(AgencyId agencyId, Collection<Material> materials);

    /**
     * Same inputs as the overload above, but the result is keyed by item-number String instead of
     * a Long.
     */
    Map<String, MaterialPeriodicalNameDTO> fetchMaterialPeriodicalNamesMappedByItemNumber(AgencyId agencyId, Collection<Material> materials);

    List<Material> fetchMaterialsBySupplierSubscriptionNumberAndStates(AgencyId agencyId, String supplierSubscriptionNumber, List<MaterialState> states);

    List<Material> fetchMaterialsBySupplierSubscriptionNumber(AgencyId agencyId, String supplierSubscriptionNumber);

    void updateMaterialsWithNewPlacement(Long oldPlacementId, Long newPlacementId);

    /**
     * Returns an Optional rather than a nullable Integer, so callers must handle the empty case
     * explicitly.
     */
    Optional<Integer> getMaxPreparationDaysByRecordAndBranchAndAgency(AgencyId agencyId, BranchId branchId, long recordId);

    /**
     * Each branch maps to an Optional<Integer>, so a branch key can be present while its value is
     * empty.
     */
    Map<BranchId, Optional<Integer>> getMaxPreparationDaysGroupedByBranch(AgencyId agencyId, long recordId);

    List<MaterialExportDTO> fetchMaterialsForExport(List<Long> externalIds);

    List<Long> fetchAllMaterialIdsForAgency(AgencyId agencyId);

    Map<String, Long> fetchMaterialGroupIdsByName(AgencyId agencyId, Collection<String> materialGroupNames);

    List<Long> getRecordIdsWithExistingMaterials(AgencyId agencyId, List<Long> recordIds);

    List<Long> fetchLoaningProfileIdsByAgency(AgencyId agencyId);

    List<Long> fetchMaterialIdsForAgency(AgencyId agencyId);

    List<Long> fetchMaterialGroupIdsForAgency(AgencyId agencyId);

    List<Long> fetchMaterialNumberLogIdsForAgency(AgencyId agencyId);

    List<ImportLoanMaterialInfo> fetchMaterialInfoByItemNumbers(AgencyId agencyId, List<String> materialItemNumbers);

    /**
     * The parameter is named discarded, but it accepts any MaterialState, and whatever state the
     * caller passes is what the contract carries.
     */
    void updateMaterialsState(List<Long> materialIds, MaterialState discarded);

    List<MaterialPortalInfo> fetchMaterialPortalInformationForBranchesAndRecords(AgencyId agencyId, List<BranchId> branchIds, List<Long> recordIds);

    List<Material> fetchAvailableMaterialsForRecordIdAndPeriodicalInfo(AgencyId agencyId, Long recordId, String year, String volume, String number);

    /**
     * The name contains RecordIdIds; use it as it stands. The from and to bounds are
     * LocalDateTime, not LocalDate as in the statistics methods.
     */
    List<Long> fetchRecordIdIdsFromMaterialsModifiedBetweenDates(AgencyId agencyId, LocalDateTime from, LocalDateTime to);

    Map<String, Long> fetchMaterialIdsByItemNumbers(AgencyId agencyId, List<String> itemNumbers);

    Map<String, MaterialState> fetchMaterialStatesByItemNumbers(AgencyId agencyId, List<String> itemNumbers);

    /**
     * The day count is a boxed Integer, so a null argument compiles.
     */
    List<Long> fetchMaterialIdsDiscardedForMoreThanNumberOfDays(AgencyId agencyId, Integer days);

    void updateMaterialsDecommissionedTime(List<Long> materialIds);

    List<LatePeriodical> fetchNotReceivedPeriodicals(AgencyId agencyId);

    /**
     * Despite its name, the subscriptionEntity parameter is a Long, not a SubscriptionEntity.
     */
    List<LatePeriodical> fetchNotReceivedPeriodicalsForSubscription(AgencyId agencyId, Long subscriptionEntity);

    /**
     * Takes a BranchEntity rather than a BranchId.
     */
    List<Material> fetchExpiredMaterialsOnReservationShelfForBranch(AgencyId agencyId, BranchEntity branchEntity);

    List<Material> fetchMaterialsByRecordIdAndShelf(AgencyId agencyId, Long recordId, Long shelfId);

    /**
     * Results map Long keys to PlacementEntity values for the given material ids and
     * PlacementRuleEntity.
     */
    Map<Long, PlacementEntity> fetchMaterialIdsForPlacementUpdateRule(List<Long> materialIds, PlacementRuleEntity placementRule);

    boolean removePickupShelfFromMaterial(Material material);

    List<Material> fetchMaterialsByShelfIdentifier(AgencyId agencyId, String shelfIdentifier);

    Map<Long, Long> countMaterialsSatisfyingTemplateCriteriaPerRecord(AgencyId agencyId, MaterialReservationsSelectionListTemplate materialReservationsSelectionListTemplate, Set<Long> recordIds);

    /**
     * Two adjacent Long ids and three adjacent edition Strings mean swapped arguments of the same
     * type compile without complaint.
     */
    List<Material> fetchPeriodicalMaterialByAgencyAndPlacementIdAndSubscriptionIdAndYearVolNumber(AgencyId agencyId, Long placementId, Long subscriptionId, String editionYear, String editionVolume, String editionNumber);

    List<AvailableMaterialToConsiderForReservation> fetchAvailableMaterialsByRecordId(AgencyId agencyId, long recordId, String year, String volume, String number);

    Map<Long, List<AvailableMaterialToConsiderForReservation>> fetchAvailableMaterialsByRecordIds(AgencyId agencyId, Set<Long> recordIds);

    List<Material> fetchCandidatesToDiscardBySubscriptionId(AgencyId agencyId, Long subscriptionId);

    /**
     * The caller bounds the number of materials returned through a primitive int.
     */
    List<Material> fetchMaterialsToUpdateStateToLost(AgencyId agencyId, int maxAmountOfMaterialsToReturn);

    List<Material> fetchMaterialByRecordIdsWithNoPrice(AgencyId agencyId, Collection<Long> recordIds);

    /**
     * Four of the five parameters are adjacent Long values, so the argument order must be checked
     * by hand, since the compiler cannot catch a swap.
     */
    boolean isPlacementAllFloating(BranchId branchId, Long floatGroupId, Long recordId, Long materialGroupId, Long placementId);

    /**
     * Note the lowercase n in Itemnumber, unlike getMaterialIdByItemNumber.
     */
    Long getRecordIdFromItemnumber(AgencyId agencyId, String itemNumber);

    /**
     * Returns a Set, so each record id appears at most once.
     */
    Set<Long> fetchDistinctRecordIdsOfMaterialsOnAgency(AgencyId agencyId);
}
