/*
 * Declares the subscription contract: lookups, counts and updates for SubscriptionEntity,
 * SubscriptionBasicDataEntity and subscription placements. Many methods take an AgencyId, but some
 * work on bare ids with no agency, such as fetchSubscriptionBasicDataById,
 * fetchSubscriptions(Collection) and the placement and branch swaps. Subscriptions can be looked
 * up by a SubscriptionBasicDataEntity, by supplier subscription number or by record id. The
 * interface holds no state and declares no required call order.
 */
package com.lorrovik.dl.stockmanagement.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.lorrovik.dl.stockmanagement.domain.SubscriptionBasicDataEntity;
import com.lorrovik.dl.stockmanagement.domain.SubscriptionBasicDataSearchParametersDTO;
import com.lorrovik.dl.stockmanagement.domain.SubscriptionEntity;
import com.lorrovik.dl.stockmanagement.domain.SubscriptionPlacementDTO;
import com.lorrovik.dl.stockmanagement.domain.SubscriptionPlacementEntity;
import com.lorrovik.dl.stockmanagement.domain.SubscriptionSearchParametersDTO;

import java.time.LocalDateTime;
import java.util.Collection;
import java.util.List;
import java.util.Set;

public interface SubscriptionService {

	/**
	 * Takes the record as the RecordId domain type, while fetchSubscriptions and
	 * fetchSubscriptionsByRecordId take it as a bare Long.
	 */
	List<SubscriptionEntity> findSubscriptions(AgencyId agencyId, SubscriptionSearchParametersDTO searchParametrs,
			RecordId recordId);

	/**
	 * Two lookups by basic-data id: this one also takes an AgencyId, while
	 * fetchSubscriptionBasicDataById takes only the id.
	 */
	SubscriptionBasicDataEntity fetchSubscriptionBasicData(AgencyId agencyId, Long subscriptionBasicDataId);
	SubscriptionBasicDataEntity fetchSubscriptionBasicDataById(Long id);

	/**
	 * The ids come as a Set, so the same id cannot be passed twice.
	 */
	List<SubscriptionBasicDataEntity> fetchSubscriptionBasicDatas(AgencyId agencyId,
			Set<Long> recordIdsForSubscription);

	/**
	 * Takes a primitive long id, so callers cannot pass null here, unlike the boxed Long ids in
	 * other lookups.
	 */
	SubscriptionEntity fetchSubscription(AgencyId agencyId, long subscriptionId);

	List<SubscriptionEntity> fetchSubscriptionByFloatGroupId(AgencyId agencyId, Long floatGroupId);

	/**
	 * Returns a boxed Long, whereas countSubscriptionsBySubscriptionBasicData returns a primitive
	 * long.
	 */
	Long countSubscriptionByMaterialGroupId(AgencyId agencyId, Long materialGroupId);

	SubscriptionBasicDataEntity createSubscriptionBasicData(
			AgencyId agencyId,
			SubscriptionBasicDataEntity subscriptionBasicData);

	SubscriptionBasicDataEntity updateSubscriptionBasicData(
			AgencyId agencyId,
			SubscriptionBasicDataEntity subscriptionBasicDataEntity);

	List<SubscriptionBasicDataEntity> fetchSubscriptionBasicDataByNameAndType(
			AgencyId agencyId,
			SubscriptionBasicDataSearchParametersDTO subscriptionSearchParameters);

	List<SubscriptionBasicDataEntity> fetchSubscriptionBasicDataByAgencyId(AgencyId agencyId);

	/**
	 * Matches the shape of Comparator.compare, so a method reference to it can sort a list of
	 * SubscriptionPlacementEntity.
	 */
	int comparePlacementsByOrderOfCreation(
			SubscriptionPlacementEntity first,
			SubscriptionPlacementEntity second);

	SubscriptionEntity updateSubscription(AgencyId agencyId, SubscriptionEntity subscriptionEntity);

	/**
	 * Returns SubscriptionPlacementDTO values, while fetchSubscriptionPlacementById and
	 * fetchSubscriptionPlacementsByIds return entities.
	 */
	List<SubscriptionPlacementDTO> fetchSubscriptionPlacementsBySubscriptionId(AgencyId agencyId, long id);

	/**
	 * Overloads fetchSubscriptions; this form filters by agency, record id and a year passed as a
	 * String.
	 */
	Collection<SubscriptionEntity> fetchSubscriptions(AgencyId agencyId, Long recordId, String year);

	/**
	 * Takes the same parameters as fetchSubscription; callers choose between the two by name.
	 */
	SubscriptionEntity fetchSubscriptionDetached(AgencyId agencyId, long subscriptionId);

	/**
	 * Overload that takes only subscription ids, with no AgencyId.
	 */
	Collection<SubscriptionEntity> fetchSubscriptions(Collection<Long> subscriptionIds);

	List<SubscriptionEntity> fetchSubscriptionsBySubscriptionBasicData(AgencyId agencyId,
			SubscriptionBasicDataEntity subscriptionBasicData);

	long countSubscriptionsBySubscriptionBasicData(AgencyId agencyId, SubscriptionBasicDataEntity subscriptionBasicData);

	List<SubscriptionEntity> fetchSubscriptionsByAgency(AgencyId agencyId);

	/**
	 * The autoReceive flag is part of the query alongside the supplier id.
	 */
	boolean isSupplierIdUsedInSubscription(AgencyId agencyId, Long id, boolean autoReceive);

	List<Long> fetchSubscriptionIdsBySupplierSubscriptionNumber(AgencyId agencyId, String supplierSubscriptionNumber);

	/**
	 * Takes an old and a new placement id and returns nothing, with no agency scope.
	 */
	void updateSubscriptionPlacementsWithNewPlacement(Long oldId, Long newId);

	/**
	 * Same old-to-new shape as the placement swap above, but typed with BranchId.
	 */
	void updateSubscriptionsWithNewDeliveryBranch(BranchId oldId, BranchId newId);

	List<Long> fetchSubscriptionIdsForAgency(AgencyId agencyId);

	List<Long> fetchSubscriptionBasicDataIdsForAgency(AgencyId agencyId);

	boolean isSupplierAgreementIdUsedByExistingSubscriptions(Long supplierId);

	List<Long> fetchSubscriptionIdsBySupplierSubscriptionNumberAndAutoReceive(AgencyId agencyId,
			String supplierSubscriptionNumber, boolean autoReceive);

	/**
	 * Returns a single SubscriptionEntity for a String search, whereas the method above returns a
	 * List of ids.
	 */
	SubscriptionEntity fetchSubscriptionBySupplierSubscriptionNumberAndAutoReceive(AgencyId agencyId,
			String search);

	/**
	 * Both bounds are LocalDateTime values, which carry no time zone.
	 */
	List<Long> fetchRecordIdIdsFromSubscriptionBasicDataModifiedBetweenDates(AgencyId agencyId, LocalDateTime from, LocalDateTime to);

	SubscriptionPlacementEntity fetchSubscriptionPlacementById(Long subscriptionPlacementId);

	List<SubscriptionPlacementEntity> fetchSubscriptionPlacementsByIds(List<Long> subscriptionPlacementIds);

	List<SubscriptionEntity> fetchSubscriptionsByRecordId(AgencyId agencyId, Long recordId);

	void updateSubscriptionPlacement(SubscriptionPlacementEntity subscriptionPlacement);

	List<SubscriptionEntity> fetchSubscriptionsWithDiscardRule(AgencyId agencyId);

    Set<Long> fetchDistinctRecordIdsOfSubscriptionsOnAgency(AgencyId agencyId);
}
