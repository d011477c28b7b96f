/*
 * Declares the stock-management contract over Material and related types: creating, fetching,
 * updating and deleting materials, counting them by record, branch and state, and managing
 * material groups, loaning profiles and periodical editions. Many methods take an AgencyId, while
 * others act on bare ids, such as findMaterial, fetchMaterialsByIds and updateMaterialsState.
 * Results come back as Lists, as Maps keyed by Long ids, item numbers or BranchAndRecord, or as
 * PaginationResult for searches. The interface holds no state and declares no required call order.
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

public interface StockManagementService {
	/**
	 * Returns a Material, which callers can use after the call instead of the one passed in.
	 */
	public Material createMaterial(Material material);

	public MaterialNumberLogEntity getMaterialNumberLog(AgencyId agencyId);

	/**
	 * Takes a map of Material keyed by Long alongside the id list, and returns the count as an
	 * int.
	 */
	public int countNumberOfReceivedMaterials(List<Long> materialIds, Map<Long, Material> materialSnapshot);

	public void deleteMaterial(Material material);

	public String generateTemporaryMaterialNumber();

	/**
	 * Takes the count as an int and returns the numbers as a List of String.
	 */
	public List<String> generateNextUniqueMaterialNumbers(int numberToGenerate);

	public Material fetchMaterial(AgencyId agencyId, String itemNumber);

	/**
	 * Overloaded: this form looks up by agency and an item number without shelf, and the next
	 * takes only a Long material id.
	 */
	public Material fetchDetachedMaterial(AgencyId agencyId, String itemNumberWithoutShelf);

	public Material fetchDetachedMaterial(Long materialId);

	public Set<Long> fetchRecordIdsFromMaterialIds(Set<Long> materialIds);

	/**
	 * The periodical issue is given as three Strings, year, volume and number; the same triple
	 * recurs in countMaterialsOnRecord, isMaterialContainedInMaterialIds and the other periodical
	 * lookups below.
	 */
	public List<Material> fetchReservableMaterialsByRecordId(
			AgencyId agencyId, long recordId, String year, String volume, String number);


	/**
	 * Returns a Map from Long to Set of Material for a List of ReservationSummaryInfo.
	 */
	public Map<Long, Set<Material>> fetchReservableMaterials(AgencyId agencyId,
			List<ReservationSummaryInfo> res);

	public List<Material> fetchMaterialsByRecordId(AgencyId agencyId, Long recordId);

	/**
	 * The list of BranchId narrows the lookup to those branches as well as the agency.
	 */
	public List<Material> fetchNonDiscardedNonLostNonLendoutWithCompensationMaterialsByRecordId(AgencyId agencyId, List<BranchId> branchIds, Long affectedRecordId);

	public long countNonDiscardedNonLostMaterialsForRecordId(AgencyId agencyId, List<BranchId> branchIds, Long recordId);

	/**
	 * Takes the same agency and branch filter as the single-record count above, but a List of
	 * record ids, and returns a Map<Long, Long>.
	 */
	public Map<Long, Long> countNonDiscardedNonLostMaterialsByRecordId(AgencyId agencyId, List<BranchId> branchIds, List<Long> recordIds);

	public Map<Long, Long> countAvailableMaterialsByRecordIds(AgencyId agencyId, List<BranchId> branchIds, List<Long> recordIds);

	/**
	 * Returns a boxed Integer.
	 */
	public Integer findShortestMaxBookingPeriodDays(BranchId branchId, long phase2RecordId);
	/**
	 * Parameter order here is record, agency, branch, unlike the neighbouring methods that put
	 * AgencyId first.
	 */
	public long countPossibleBookableMaterials(Long recordId, AgencyId agencyId,
			BranchId branchId);
	public long countMaterialsOnRecord(AgencyId agencyId, long recordId, String year,
			String volume, String number);
	public List<MaterialCountInfo> materialCountInfo(AgencyId agencyId, Long recordId);
	public List<Material> fetchBookableLoanedMaterials(Long recordId, AgencyId agencyId,
			BranchId customerBranchId);

	public long countAvailableBookableMaterials(AgencyId agencyId,
			BranchId customerBranchId, Long recordId);
	/**
	 * Keyed by BranchAndRecord, so each count belongs to one branch and record pair.
	 */
	public Map<BranchAndRecord, Long> countBookableMaterialsByBranchAndRecord(AgencyId agencyId);
	public List<Material> fetchAvailableBookableMaterials(AgencyId agencyId,
			BranchId customerBranchId, Long recordId);
	/**
	 * Takes a Set of BranchAndRecord keys and maps each to a Set of Strings.
	 */
	public Map<BranchAndRecord, Set<String>> fetchAvailableBookableMaterialsByRecordIds(AgencyId agencyId,
            Set<BranchAndRecord> branchAndRecords);
    /**
     * Same input as the method above; each key maps to a Set of CountAndActivePlacement.
     */
    public Map<BranchAndRecord, Set<CountAndActivePlacement>> countAvailableBookableMaterialsByBranchRecordIdAndActivePlacement(AgencyId agencyId,
            Set<BranchAndRecord> branchAndRecords);

	public List<Material> fetchPeriodicalMaterialsByRecordIds(AgencyId agencyId, List<Long> recordIds);

	public List<Material> fetchPeriodicalMaterialsByRecordIdsAndStates(AgencyId agencyId, List<Long> recordIds,
			List<MaterialState> materialStates);

	/**
	 * Takes a SubscriptionEntity and a received time, and returns the affected materials as a
	 * List.
	 */
	public List<Material> switchMaterialGroupAndPlacementOnPreviousEditionPeriodicalMaterials(
			SubscriptionEntity subscription, LocalDateTime receivedDate);

	/**
	 * Takes the subscription plus the year, volume and number Strings, and returns a List of
	 * Material.
	 */
	public List<Material> switchMaterialGroupForForAutoReceiveSubscriptions(
			SubscriptionEntity subscription, String year, String volume, String number);

	public List<Long> fetchNonTemporaryRecordIdsByAgencyId(AgencyId agencyId);

	public List<Material> fetchMaterialsByIdsAndStates(AgencyId agencyId, List<Long> materialIds,
			List<MaterialState> materialStates);

	public List<Material> fetchMaterialsByStates(AgencyId agencyId, List<MaterialState> materialStates);

	public Material updateMaterial(Material material);

	/**
	 * Overload that adds an item-number String, named for optimistic locking.
	 */
	public Material updateMaterial(Material material, String originalITemnumberForOptimisticLocking);

	public Material findMaterial(Long materialId);

	public String findItemNumber(Long materialId);

	public List<Material> fetchMaterialsByIds(Collection<Long> materialIds);

	/**
	 * Returns MaterialSearchEntity rather than Material for the same id collection.
	 */
	public List<MaterialSearchEntity> fetchMaterialSearchEntitiesByIds(Collection<Long> materialIds);

	public List<Material> fetchDetachedMaterialsByIds(Collection<Long> materialIds);

	public List<Material> fetchMaterialsByItemNumbers(Collection<String> itemNumbers, AgencyId agencyId);

	/**
	 * Parameter order is agency then item numbers, the reverse of fetchMaterialsByItemNumbers.
	 */
	public List<Material> fetchDetachedMaterialsByItemNumbers(AgencyId agencyId,
			Collection<String> itemNumbers);


	/**
	 * Will return a list of item numbers that are already used.
	 */
	public List<String> itemNumbersInUse(List<String> itemNumbers, AgencyId agencyId);

	/**
	 * Will return a list of item numbers that are already used.
	 * But in a new transaction.
	 */
	public List<String> itemNumbersInUseInNewTransaction(List<String> itemNumbers, AgencyId agencyId);

	/**
	 * Will return a list of item numbers that are already used.
	 * This includes deleted materials as well.
	 */
	public List<String> itemNumbersInUseIncludingDeleted(List<String> itemNumbers, AgencyId agencyId);

	/**
	 * Looks up by placement descriptor id alone, with no AgencyId.
	 */
	public List<Long> fetchMaterialIdsWithPlacementDescriptorId(Long placementDescriptorId);

	/**
	 * Each Pair is from commons-lang3; going by the method name the left value is the material id
	 * and the right the default placement id.
	 */
	public List<Pair<Long, Long>> fetchMaterialIdAndDefaultPlacementIdPairByPlacementIds(AgencyId agencyId,
			List<Long> placementIds);

	public List<Long> fetchMaterialIdsWithMaterialGroupId(Long materialGroupId);

	/**
	 * Criteria and paging come together in the PaginationQuery, and the result is a
	 * PaginationResult page.
	 */
	public PaginationResult<Material> searchForMaterial(AgencyId agencyId,
			PaginationQuery<MaterialSearchParameters> paginationQuery);

	/**
	 * Same paging as searchForMaterial, but the criteria are a List of item numbers.
	 */
	public PaginationResult<Material> searchForMaterialsByItemNumbers(AgencyId agencyId,
			PaginationQuery<List<String>> paginationQuery);

	/**
	 * Takes the same MaterialSearchParameters but without paging, and returns item numbers only.
	 */
	public List<String> searchForMaterialItemNumbersByCriteria(AgencyId agencyId, MaterialSearchParameters parameter);

	/**
	 * Takes both a set of group ids and a collection of material ids, and returns a boxed Long.
	 */
	public Long countMaterialsNotInMaterialGroups(Set<Long> materialGroupIds, Collection<Long> materialIds);

	public MaterialGroupEntity fetchMaterialGroup(Long id);
	/**
	 * Same signature as fetchMaterialGroup; the two differ only by name.
	 */
	public MaterialGroupEntity fetchMaterialGroupFromDatabase(Long id);

	public List<MaterialGroupEntity> fetchMaterialGroups(AgencyId agencyId);

	public List<MaterialGroupEntity> fetchMaterialGroups(Set<Long> ids);

	public MaterialGroupEntity createMaterialGroup(MaterialGroupEntity materialGroupEntity);

	public Map<Long, MaterialGroupEntity> fetchMaterialGroupsFromMaterials(Set<Long> materialIds);

	public List<Long> findWhichMaterialsHaveMaterialGroupWithId(Set<Long> materialIds, Long materialGroupId);

	/**
	 * Deletes by a VersionedIdDTO rather than a bare id.
	 */
	public void deleteMaterialGroup(AgencyId agencyId, VersionedIdDTO versionedIdDTO);
	public Long countMaterialsInMaterialGroup(AgencyId agencyId, long materialGroupId);
	public MaterialGroupEntity updateMaterialGroup(MaterialGroupEntity materialGroup);

	public List<LoaningProfileEntity> fetchLoaningProfilesByMaterialGroup(List<Long> lendoutMaterialGroupIds);
	public LoaningProfileEntity createLoaningProfile(LoaningProfileEntity loaningProfile);

	/**
	 * Two edition lookups: this one for a single record, and the next for a List of record ids.
	 */
	public List<PeriodicalEdition> fetchEditions(AgencyId agencyId, long recordId);
	public List<PeriodicalEdition> fetchEditionsByRecordIds(AgencyId agencyId, List<Long> recordIds);
	public PeriodicalYearsAndVolumes fetchYearsAndVolumes(AgencyId agencyId, long recordId);

	public List<Material> fetchReservablePeriodicalMaterialsByRecordId(AgencyId agencyId, long recordId);
	/**
	 * Returns a boolean for a set of material ids and one record issue given as year, volume and
	 * number Strings.
	 */
	public boolean isMaterialContainedInMaterialIds(AgencyId agencyId, Set<Long> materialIds, long recordId, String year,
			String volume, String number);

	public PlacementInformation fetchPlacementInformationByAgencyId(AgencyId agencyId);

	public List<MaterialGroupEntity> fetchMaterialGroupsByShortName(AgencyId agencyId, String shortName);

	public Long countActiveMaterialsForRecordIds(AgencyId agencyId, List<Long> recordIds);
	public Long countActiveNonILLNonBookableMaterialsForRecordIds(AgencyId agencyId, Long recordId);
	/**
	 * The issue is again given as the year, volume and number Strings.
	 */
	public Long countActivePeriodicalNonILLNonBookableMaterialsByAgencyAndRecordAndNumber(AgencyId agencyId, Long recordId,
			String year, String volume, String number);

	/**
	 * Takes a Set of record ids and returns a Map<Long, Long>.
	 */
	public Map<Long, Long> countActiveMaterialsByRecordIds(AgencyId agencyId, Set<Long> recordIds);
	public Map<Long, Long> countActiveNonBookableMaterialsByRecordIds(AgencyId agencyId, Set<Long> recordIds);

	public List<Material> getMaterialsOnTheme(ThemeEntity theme);

	public List<Long> fetchMaterialGroupIdsForNames(AgencyId agencyId, List<String> materialGroupNames);

	public Collection<MaterialIdsDTO> fetchMaterialIds(AgencyId agencyId, Collection<Long> recordIds,
			Collection<Long> materialGroupIds);

	/**
	 * Returns a Money value for one item number; the next method is the batch form, keyed by Long
	 * material ids.
	 */
	public Money getMaterialPriceVatIncl(AgencyId agencyId, String itemNumber);

    public Map<Long, Money> getMaterialPricesVatInclByMaterialIds(AgencyId agencyId, Collection<Long> materialIds);

	public Long getMaterialIdByItemNumber(AgencyId agencyId, String itemNumber);

	public Map<Long, String> getMaterialItemNumbersByIds(List<Long> materialIds);

	/**
	 * Three parallel lookups, each returning material ids for one agency, for placement, material
	 * group and float group.
	 */
	public List<Long> getMaterialIdsWithThemeDifferentPlacement(AgencyId agencyId);
	public List<Long> getMaterialIdsWithThemeDifferentMaterialGroup(AgencyId agencyId);
	public List<Long> getMaterialIdsWithThemeDifferentFloatGroup(AgencyId agencyId);

	public Material fetchMaterialByInterLibraryLoanId(AgencyId agencyId, Long interLibraryLoanId);

	public List<Material> fetchMaterialsByDefaultFloatGroupId(AgencyId agencyId, Long floatGroupId);

	public long countMaterialsByDefaultFloatGroupId(AgencyId agencyId, Long floatGroupId);
	/**
	 * Takes a List of theme ids and returns a primitive long.
	 */
	public long countMaterialsWithThemes(AgencyId agencyId, List<Long> themeIds);

	public List<String> fetchBookableMaterialGroupNames(AgencyId agencyId);

	public List<Long> fetchAllMaterialIdsOnBranch(AgencyId agencyId, BranchId branchId);

	public List<Material> fetchMaterialsOnBranch(AgencyId agencyId, BranchId branchId);

	/**
	 * Takes a Set of material ids and returns nothing.
	 */
	public void markMaterialsForDiscarding(AgencyId agencyId, Set<Long> materialIds);

	/**
	 * Two bulk updates with the same parameters, a list of old placement ids and one new id; they
	 * differ by which placements they set, going by name.
	 */
	public void updateMaterialsWithNewDefaultPlacement(List<Long> placementIds, Long newPlacementId);
	public void updateMaterialsWithNewDefaultAndActivePlacement(List<Long> placementIds, Long newPlacementId);

	/**
	 * Returns a nested Map of Long to Map<Long, Long> for a LocalDate range and a set of material
	 * group ids.
	 */
	public Map<Long, Map<Long, Long>> fetchMaterialStatisticsMaterialsInStockByPlacement(AgencyId agencyId,
			Set<Long> materialGroupIds, LocalDate from, LocalDate to);

	public Map<Long, Map<Long, Long>> fetchMaterialStatisticsDiscardedMaterialsByPlacement(AgencyId agencyId,
			Set<Long> materialGroupIds, LocalDate from, LocalDate to);

	/**
	 * Takes the old branch as a BranchId and the new one as a full BranchEntity.
	 */
	public void updateMaterialsLastScannedBranchISILWithNewBranch(BranchId branchId, BranchEntity newBranch);

	public long countMaterialsOnBranch(BranchId branchId);

	/**
	 * Same inputs as the per-placement statistics above, but returns a flat Map<Long, Long>.
	 */
	public Map<Long, Long> fetchMaterialStatisticsMaterialsInStock(AgencyId agencyId, Set<Long> materialGroupIds,
			LocalDate from, LocalDate to);

	public Map<Long, Long> fetchMaterialStatisticsDiscardedMaterials(AgencyId agencyId, Set<Long> materialGroupIds,
			LocalDate from, LocalDate to);
	public List<Material> fetchPeriodicalMaterialsByAgencyAndRecordAndNumber(AgencyId agencyId,
			SubscriptionEntity subscriptionEntity);
	/**
	 * Overloaded: this form takes material ids, and another takes Material objects; both return
	 * maps keyed by Long.
	 */
	public Map<Long, MaterialPeriodicalNameDTO> fetchMaterialPeriodicalNames(AgencyId agencyId, List<Long> materialIds);
	/**
	 * Returns Optional<String>, so callers must handle the empty case; an overload takes a
	 * Material instead of an id.
	 */
	public Optional<String> fetchPeriodicalName(AgencyId agencyId, Long materialId);
	public Optional<String> fetchPeriodicalName(AgencyId agencyId, Material material);
	public Map<Long, MaterialPeriodicalNameDTO> fetchMaterialPeriodicalNames(AgencyId agencyId,
			Collection<Material> materials);
	/**
	 * Same input as the Material-based overload above, but the map is keyed by item number String.
	 */
	public Map<String, MaterialPeriodicalNameDTO> fetchMaterialPeriodicalNamesMappedByItemNumber(AgencyId agencyId,
			Collection<Material> materials);
	public List<Material> fetchMaterialsBySupplierSubscriptionNumberAndStates(
			AgencyId agencyId,
			String supplierSubscriptionNumber,
			List<MaterialState> materialStates);
	/**
	 * Same lookup as the method above without the list of states.
	 */
	public List<Material> fetchMaterialsBySupplierSubscriptionNumber(
			AgencyId agencyId,
			String supplierSubscriptionNumber);

	public void updateMaterialsWithNewPlacement(Long oldId, Long newId);

	/**
	 * Returns Optional<Integer> for one branch; the next method returns one Optional per BranchId.
	 */
	public Optional<Integer> getMaxPreparationDaysByRecordAndBranchAndAgency(AgencyId agency, BranchId branch, long recordId);

	public Map<BranchId, Optional<Integer>> getMaxPreparationDaysGroupedByBranch(AgencyId agencyId, long recordId);

	public List<MaterialExportDTO> fetchMaterialsForExport(List<Long> materialIds);

	public List<Long> fetchAllMaterialIdsForAgency(AgencyId agencyId);

	/**
	 * Maps each given group name String to a Long id.
	 */
	public Map<String, Long> fetchMaterialGroupIdsByName(AgencyId agencyId, Collection<String> materialGroups);

	public List<Long> getRecordIdsWithExistingMaterials(AgencyId agencyId, List<Long> recordIds);

	public List<Long> fetchLoaningProfileIdsByAgency(AgencyId agencyId);

	public List<Long> fetchMaterialIdsForAgency(AgencyId agencyId);

	public List<Long> fetchMaterialGroupIdsForAgency(AgencyId agencyId);

	public List<Long> fetchMaterialNumberLogIdsForAgency(AgencyId agencyId);

	public List<ImportLoanMaterialInfo> fetchMaterialInfoByItemNumbers(AgencyId agencyId, List<String> itemNumbers);

	/**
	 * Takes a single MaterialState for the whole list of ids.
	 */
	public void updateMaterialsState(List<Long> materialIds, MaterialState state);

	public List<MaterialPortalInfo> fetchMaterialPortalInformationForBranchesAndRecords(AgencyId agencyId,
			List<BranchId> branchIds, List<Long> recordIds);

	public List<Material> fetchAvailableMaterialsForRecordIdAndPeriodicalInfo(AgencyId agencyId, Long recordId,
			String year, String volume, String number);

	List<Long> fetchRecordIdIdsFromMaterialsModifiedBetweenDates(AgencyId agencyId, LocalDateTime from, LocalDateTime to);

	/**
	 * Maps each item number String to a Long id; the next method maps each to a MaterialState.
	 */
	Map<String, Long> fetchMaterialIdsByItemNumbers(AgencyId agencyId, List<String> itemNumbers);

	Map<String, MaterialState> fetchMaterialStatesByItemNumbers(AgencyId agencyId, List<String> itemNumbers);

	/**
	 * The day count is a boxed Integer.
	 */
	List<Long> fetchMaterialIdsDiscardedForMoreThanNumberOfDays(AgencyId agencyId, Integer number);

	void updateMaterialsDecommissionedTime(List<Long> materialIds);

	List<LatePeriodical> fetchNotReceivedPeriodicals(AgencyId agencyId);

	List<LatePeriodical> fetchNotReceivedPeriodicalsForSubscription(AgencyId agencyId, Long subscriptionId);

	List<Material> fetchExpiredMaterialsOnReservationShelfForBranch(AgencyId agencyId, BranchEntity branch);

	List<Material> fetchMaterialsByRecordIdAndShelf(AgencyId agencyId, Long recordId, Long pickupShelfId);

	/**
	 * Returns a Map from Long to PlacementEntity for the given ids and PlacementRuleEntity.
	 */
	Map<Long, PlacementEntity> fetchMaterialIdsForPlacementUpdateRule(List<Long> materialIds, PlacementRuleEntity rule);

	/**
	 * Returns a boolean result.
	 */
	boolean removePickupShelfFromMaterial(Material material);

	List<Material> fetchMaterialsByShelfIdentifier(AgencyId agencyId, String newShelfIdentifier);

	/**
	 * Takes a selection template and a Set of record ids, and returns a Map<Long, Long>.
	 */
	public Map<Long, Long> countMaterialsSatisfyingTemplateCriteriaPerRecord(AgencyId agencyId,MaterialReservationsSelectionListTemplate template, Set<Long> recordIds);
	/**
	 * Narrows by placement, subscription and the issue given as the year, volume and number
	 * Strings.
	 */
	public List<Material> fetchPeriodicalMaterialByAgencyAndPlacementIdAndSubscriptionIdAndYearVolNumber(
			AgencyId agencyId,
			Long placementId,
			Long subscriptionId,
			String year,
			String volume,
			String number);

	/**
	 * Single-record form; the next method takes a Set of record ids and maps each to its own List.
	 */
	List<AvailableMaterialToConsiderForReservation> fetchAvailableMaterialsByRecordId(AgencyId agencyId, long recordId,
			String year, String volume, String number);

	Map<Long, List<AvailableMaterialToConsiderForReservation>> fetchAvailableMaterialsByRecordIds(AgencyId agencyId,
			Set<Long> recordIds);

    List<Material> fetchCandidatesToDiscardBySubscriptionId(AgencyId agencyId, Long subscriptionId);

	/**
	 * The due-day threshold is a primitive int.
	 */
	List<Material> fetchMaterialsToUpdateStateToLost(AgencyId agencyId, int dueDays);

	List<Material> fetchMaterialByRecordIdsWithNoPrice(AgencyId agencyId, Collection<Long> recordIds);

	/**
	 * Takes a branch and four separate Long ids, and returns a boolean.
	 */
	boolean isPlacementAllFloating(BranchId branchId, Long prelaunchStockId, Long recommendationsId,
			Long discountId, Long campaignId);

    /**
     * Takes a String, named causingMaterialId, and returns a boxed Long.
     */
    Long getRecordIdFromItemnumber(AgencyId agencyId, String causingMaterialId);

    /**
     * Returns a Set, so each record id appears at most once.
     */
    Set<Long> fetchDistinctRecordIdsOfMaterialsOnAgency(AgencyId agencyId);
}
