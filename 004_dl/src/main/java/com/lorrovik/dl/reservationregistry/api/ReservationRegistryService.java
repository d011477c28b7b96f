package com.lorrovik.dl.reservationregistry.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.importexport.domain.ReservationExportDTO;
import com.lorrovik.dl.reservationregistry.domain.ReservationCandidateToFulfill;
import com.lorrovik.dl.reservationregistry.domain.ReservationChangeLogEntry;
import com.lorrovik.dl.reservationregistry.domain.ReservationCountByRecordId;
import com.lorrovik.dl.reservationregistry.domain.ReservationEntity;
import com.lorrovik.dl.reservationregistry.domain.ReservationPeriodicalDTO;
import com.lorrovik.dl.reservationregistry.domain.ReservationPickupListCriteria;
import com.lorrovik.dl.reservationregistry.domain.ReservationPickupListResult;
import com.lorrovik.dl.reservationregistry.domain.ReservationState;
import com.lorrovik.dl.stockmanagement.domain.Material;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/**
 * Service for fetching reservations.
 */
public interface ReservationRegistryService {

    /**
     * Fetch list of all reservations for the loaner.
     * @param agencyId     id of the agency
     * @param loanerId     id of the loaner
     * @return list of reservations
     */
    List<ReservationEntity> fetchAllReservations(AgencyId agencyId, Long loanerId);

    /**
     * Fetch list of reservations transiting to the states requested.
     *
     * @param agencyId     id of the agency
     * @param loanerId     id of the loaner
     * @param stateFilters states to search by
     * @return list of reservations
     */
    List<ReservationEntity> fetchReservations(AgencyId agencyId, Long loanerId, ReservationState... stateFilters);

    /**
     * Fetch list of reservations detached from Entity Manager transiting to the states requested.
     *
     * @param agencyId     id of the agency
     * @param loanerId     id of the loaner
     * @param stateFilters states to search by
     * @return list of reservations
     */
    List<ReservationEntity> fetchReservationsDetached(AgencyId agencyId, Long loanerId, ReservationState... stateFilters);

    /**
     * Fetch list of reservations based on criteria
     *
     * @param agencyId advisor agency id (BAN)
     * @param recordId record id
     * @param periodicalYear periodical year
     * @param periodicalVolume optional periodical volume
     * @param periodicalNumber optional periodical number
     * @param stateFilters states to search by
     * @return list of reservations
     */
    List<ReservationEntity> fetchPeriodicalReservations(AgencyId agencyId, Long recordId, String periodicalYear, String periodicalVolume, String periodicalNumber, ReservationState... stateFilters);

    /**
     * Returns the total count of non-ill reservations for given periodical
     *
     * @param advisorAgencyId advisor agency id (BAN)
     * @param recordId record id
     * @param periodicalYear periodical year
     * @param periodicalVolume optional periodical volume
     * @param periodicalNumber optional periodical number
     * @return count of reservations
     */
    Long countPeriodicalNonILLReservations(AgencyId advisorAgencyId, Long recordId, String periodicalYear, String periodicalVolume, String periodicalNumber);

    /**
     * Fetch active reservations of loaner for record id
     *
     * @param agencyId advisor agency id (BAN)
     * @param loanerId loaner id
     * @param recordId record id
     * @return list of reservations
     */
    List<ReservationEntity> fetchActiveReservationsByLoanerAndRecordId(AgencyId agencyId, Long loanerId, Long recordId);

    /**
     * Fetch active reservations of loaner for material id
     *
     * @param agencyId advisor agency id (BAN)
     * @param loanerId loaner id
     * @param materialId material id
     * @return list of reservations
     */
    List<ReservationEntity> fetchActiveReservationsByLoanerAndMaterial(AgencyId agencyId, Long loanerId, Long materialId);


    /**
     * Returns true when there is an active reservation on given record and loaner.
     *
     * @param agencyId agency id
     * @param recordId record id
     * @param loanerId loaner id
     * @param periodicalYear periodical year
     * @param periodicalVolume periodical volume
     * @param periodicalNumber nullable periodical number
     * @return true if there is an active reservation
     */
    boolean isAlreadyReservationOnRecordForUser(AgencyId agencyId, Long recordId, Long loanerId, String periodicalYear, String periodicalVolume, String periodicalNumber);

    /**
     * Returns true when there is any active reservations on given record or material by any loaner.
     *
     * @param agencyId        agency id
     * @param recordId        recordId identifier
     * @param materialId      materialId identifier
     * @param periodicalYear periodical year
     * @param periodicalVolume periodical volume
     * @param periodicalNumber nullable periodical number
     * @return true if there is an active reservation
     */
    boolean isAnyActiveReservationOnRecordOrMaterial(AgencyId agencyId, long recordId, long materialId, String periodicalYear, String periodicalVolume, String periodicalNumber);

    /**
     * Update reservation entity.
     *
     * @param reservation to update
     * @return updated reservation
     */
    ReservationEntity updateReservation(ReservationEntity reservation);

    /**
     * Fetch ReservationEntity by reservationId
     *
     * @param reservationId Id of Reservation to be fetched
     * @return ReservationEntity
     */
    ReservationEntity fetchReservation(long reservationId);

    /**
     * Fetch ReservationEntity by reservationId, returned object is not attached to entity manager.
     *
     * @param reservationId Id of Reservation to be fetched
     * @return ReservationEntity
     */
    ReservationEntity fetchReservationDetached(long reservationId);

    /**
     * Fetch the reservations corresponding to given reservation ids.
     * @param reservationIds Reservation ids of reservations to be fetched
     * @return List of fetched {@link ReservationEntity}
     */
    List<ReservationEntity> fetchReservations(Collection<Long> reservationIds);

    /**
     * Fetch the reservations corresponding to given reservation ids, which detached from entitymanager
     * @param reservationId reservation ids of reservations to be fetched
     * @return List of fetched {@link ReservationEntity}
     */
    List<ReservationEntity> fetchReservationsDetached(Collection<Long> reservationId);

    /**
     * Fetch the reservations corresponding to given reservation ids.
     *
     * @param agencyId        agency id
     * @param reservationIds Reservation ids of reservations to be fetched
     * @return List of fetched {@link ReservationEntity}
     */
    List<ReservationEntity> fetchReservations(AgencyId agencyId, List<Long> reservationIds);

    /**
     * Fetch limited number of reservations based on the latest pickupDate.
     *
     * @param agencyId agency id
     * @param size limit size
     * @return List of ReservationEntities
     */
    List<ReservationEntity> fetchReservationsWithLimitedRemainingPickUpTime(AgencyId agencyId, int size);

    /**
     * Fetch unfulfilled reservations for materials ready for pickup.
     *
     * @param agencyId agency id
     * @param materialIds ids of materials ready for pickup
     * @return list of reservations
     */
    List<ReservationEntity> fetchUnfulfilledReservationsByReadyForPickupMaterialIds(AgencyId agencyId, List<Long> materialIds);

    /**
     * Update multiple reservation entities.
     *
     * @param reservations List of {@link ReservationEntity}
     */
    void updateReservations(List<ReservationEntity> reservations);

    /**
     * Iterates over records in order to fetch reservation candidates ready to fulfilment.
     *
     * @param readyForPickupMaterial received by library
     * @return reservations ready to pickup
     */
    List<ReservationCandidateToFulfill> fetchOrderedReservationCandidatesReadyForPickup(Material readyForPickupMaterial);

    /**
     * Iterates over records in order to fetch reservation candidate ready to fulfilment by loanerId.
     *
     * @param readyForPickupMaterial received by library
     * @param loanerId loaner id
     * @return reservation ready to pickup
     */
    List<ReservationCandidateToFulfill> fetchOrderedReservationCandidateReadyForPickup(Material readyForPickupMaterial, long loanerId);

    /**
     * Fetch available reservations for printing
     *
     * @param agencyId        agency id
     * @param material received by library
     * @return reservations which match material for fulfillment (IN_TRANSIT, AT_RESERVATION_SHELF, ORDERED, PASSIVE)
     */
    List<ReservationEntity> fetchReservationsForFulfillmentByMaterialAndLoanerId(AgencyId agencyId,Material material, Long loanerId);

    /**
     * Fetch normal (non-control, non-discard) reservations for given recordId which are at any active state.
     *
     * @param agencyId        agency id
     * @param recordId received by library
     * @return reservations which for given recordId in active
     */
    List<ReservationEntity> fetchNormalActiveReservationsForRecordId(AgencyId agencyId, Long recordId);


    /**
     * Fetch active discard reservations for material.
     * @return Active discard reservation for material
     */
    Optional<ReservationEntity> fetchDiscardReservationForMaterial(AgencyId agencyId, Long materialId, Long loanerId);

    /**
     * Fetch the serial reservation chain of the reservation with {@code reservationId}
     *
     * @param agencyId id of the agency
     * @param reservationId id of the first reservation in the chain
     * @return the serial reservation chain
     */
    List<ReservationEntity> fetchSerialReservationChain(AgencyId agencyId, String reservationId);

    /**
     * Fetch the parallel reservations of the first reservation in the serial reservation chain referenced by {@code reservationId}
     *
     * @param agencyId id of the agency
     * @param reservationId id of the reservation to fetch parallel reservations for
     * @return the parallel reservations
     */
    List<ReservationEntity> fetchParallelReservations(AgencyId agencyId, String reservationId);

    /**
     * Fetch all reservation for the given loaner.
     * @param loanerId the loaner's id
     * @return Reservations that belongs to the loaner
     */
    List<ReservationEntity> fetchReservationsForLoaner(Long loanerId);

    /**
     * Fetch all reservation for the given loaner. Entities are detached from entity manager!
     * @param loanerId the loaner's id
     * @return Reservations that belongs to the loaner
     */
    List<ReservationEntity> fetchReservationsForLoanerDetached(Long loanerId);

    /**
     * Fetch all reservations corresponding to multiple loaner.
     *
     * @param loanerIds list of loaner ids
     * @return Reservations that belong to all the loaners mentioned.
     */
    List<ReservationEntity> fetchReservationsForLoaners(List<Long> loanerIds);


    /**
     * Fetch number for reservations for the given loaner which are in given states.
     *
     * @param loanerId              the loaner's id
     * @param states the query should return reservations that are in these states
     * @return number of reservations for loaner
     */
    Long fetchNumberOfReservationsForLoanerInStates(Long loanerId, ReservationState... states);

    /**
     * Fetch reservations used in Pickup list.
     *
     * @param criteria search criteria
     * @param pickupBranchIds Branch ids associated with to be pickup branch.
     * @return List of ReservationPickupListResult
     */
    List<ReservationPickupListResult> fetchReservationsForPickupListByCriteria(AgencyId agencyId, ReservationPickupListCriteria criteria, List<BranchId> pickupBranchIds);

    /**
     * Returns list of PASSIVE reservations which has
     *      activation date not in the future OR
     *      activation date null
     *
     * @return List of ReservationIdPOJO
     */
    List<ReservationIdPOJO> fetchPassiveReservationsForActivation(AgencyId agencyId);

    /**
     * Returns list of serial reservations which arrived after the previous reservation's fulfillment date and
     * which are stuck in PASSIVE state (due to activation date mismatch).
     * Also returns the previous reservation's fulfillment date.
     *
     * @param agencyId agency id
     * @return PASSIVE reservations mapped to previous reservation's pickup period end
     */
    Map<ReservationEntity, LocalDateTime> fetchStrandedPassiveSerialReservationsWithPreviousFulfillment(AgencyId agencyId);

    /**
     * Returns list of shelved reservations which has
     *      activation date in the past
     *
     * @return List of ReservationIdPOJO
     */
    List<ReservationIdPOJO> fetchReservationsForExpiration(AgencyId agencyId);

    /**
     * Returns list of shelved reservations which has
     *      activation date in the past
     *
     * @return List of ReservationIdPOJO
     */
    List<ReservationIdPOJO> fetchReservationsApproachingExpiration(AgencyId agencyId, int daysTillExpiration);

    /**
     * Fetch all active and passive reservations for loaner, ordered by activationDate ascending
     */
    List<ReservationEntity> fetchActiveAndPassiveReservationsByLoaner(AgencyId agencyId, long loanerId);

    /**
     * Fetch all active and shelved reservations which has null or not in the futures activation date.
     */
    List<ReservationEntity> fetchActiveAndShelvedReservationsWithActivationDateNullOrNotInTheFuture(AgencyId agencyId);

    /**
     * This method updates PASSIVE reservations with {@code activationDate} in future to ACTIVE and updates their {@code branchQueueNumber}
     * to {@code queueDate}.
     *
     * @param agencyId Agency id
     */
    void updateActiveReservationsWithActivationdateInTheFuture(AgencyId agencyId);

    /**
     * Fetch branch queue numbers for list of reservations
     *
     * @param agencyId agency id
     * @param activeReservations the set of ACTIVE reservations for which the branch queue numbers should be fetched
     * @return branch queue numbers by reservation id
     */
    Map<Long, Integer> fetchBranchQueueNumbersForReservations(AgencyId agencyId, List<ReservationEntity> activeReservations);

    /**
     * Fetch all active reservations for loaner.
     *
     * @param agencyId the id of the agency the loaner is active at
     * @param loanerId the loaner id
     * @return list of ACTIVE reservations
     */
    List<ReservationEntity> fetchActiveReservationsByLoaner(AgencyId agencyId, long loanerId);

    /**
     * Fetch not materialized reservations with pick up timeout.
     *
     * @param agencyId agency id
     * @return list of not materialized reservations
     */
    List<ReservationIdPOJO> fetchReservationsReadyForPickupExpired(AgencyId agencyId);

    /**
     * Fetch reservations
     */
    List<ReservationEntity> fetchByIds(AgencyId agencyId, long loanerId, List<Long> reservationIds);

    /**
     * Fetch reservations detached
     */
    List<ReservationEntity> fetchByIdsDetached(AgencyId agencyId, long loanerId, List<Long> reservationIds);

    /**
     * Fetch all active and passive reservations (with
     * {@link ReservationState#ACTIVE} and
     * {@link ReservationState#PASSIVE}) for given loaners
     */
    List<ReservationPeriodicalDTO> fetchActiveAndPassiveReservationsRecordInfoForLoaners(List<Long> loanerIds);

    /**
     * Fetch all in transit and at reservation shelf reservations  for given loaners
     */
    List<ReservationEntity> fetchInTransitAndAtShelfReservationsForLoaners(List<Long> loanerIds);

    /**
     * Fetch ACTIVE / PASSIVE reservation by external reservation number
     *
     * @param externalReservationNumber external reservation number
     * @return reservation
     */
    ReservationEntity fetchReservationsByExternalReservationNumber(AgencyId foreignAgencyId, String externalReservationNumber);

    /**
     * Mark found reservations as being handled by batch job
     */
    void markReservationsBeingProcessed(AgencyId agencyId, List<Long> foundReservationIds, int pageSize, String batchId);

    /**
     * Returns true when there is any active reservations for material by any loaner.
     *
     * @param agencyId          agency id
     * @param alreadyAckedMaterialIdentifier      materialIdentifier (barcode)
     * @return true if there is an active reservation
     */
    boolean isThereActiveReservationsOfMaterial(AgencyId agencyId, Long alreadyAckedMaterialIdentifier);

    /**
     * Return the number of active reservations for material by any loaner.
     *
     * @param agencyId                       agency id
     * @param alreadyAckedMaterialIdentifier materialIdentifier (barcode id)
     * @return the number of active reservations
     */
    long getNumberOfActiveReservationsForMaterial(AgencyId agencyId, Long alreadyAckedMaterialIdentifier);

    /**
     * Is there an active reservation for material.
     *
     * @param agencyId                       agency id
     * @param alreadyAckedMaterialIdentifier materialIdentifier (barcode id)
     * @return true if there is an active reservation for material
     */
    boolean isAnyActiveReservationForMaterial(AgencyId agencyId, Long alreadyAckedMaterialIdentifier);

    /**
     * Is there an active non discard reservation for material.
     *
     * @param agencyId                       agency id
     * @param alreadyAckedMaterialIdentifier materialIdentifier (barcode id)
     * @return true if there is an active non discard reservation for material
     */
    boolean isAnyActiveNonDiscardReservationForMaterial(AgencyId agencyId, Long alreadyAckedMaterialIdentifier);

    /**
     * Get the number of reservations for record
     * @param agencyId agency id
     * @param recordId record id
     * @return number of reservations for record
     */
    long getNumberOfReservationsForRecordId(AgencyId agencyId, Long recordId);

    /**
     * Get the number of non-ill reservations for record
     * @param agencyId agency id
     * @param recordId record id
     * @return number of non-ill reservations for record
     */
    long countNumberOfNonILLReservationsForRecordId(AgencyId agencyId, Long recordId);

    /**
     * Get the numbers of reservations for records (list)
     * @param agencyId agency id
     * @param recordIds record ids
     * @return map of total reservations for records
     */
    Map<Long, Long> getNumberOfReservationsForRecordIds(AgencyId agencyId, List<Long> recordIds);

    /**
     * Get the record IDs and number of reservations having at least the given amount of reservations
     * @param agencyId agency id
     * @param minimumCount minimum count of reservations for record
     * @return list of recordId and count values
     */
    List<ReservationCountByRecordId> getRecordIdsForMinimumReservationCount(AgencyId agencyId, Long minimumCount);

    /**
     * Get the record IDs and number of reservations having any reservations
     * @param agencyId agency id
     * @return list of recordId and count values
     */
    List<ReservationCountByRecordId> getRecordIdsWithReservations(AgencyId agencyId);

    /**
     * Get active reservations for material
     * @param agencyId agency id
     * @param materialId material id
     * @return list of reservations
     */
    List<ReservationEntity> getActiveReservationsForMaterial(AgencyId agencyId, Long materialId);

    /**
     * Get all reservations in given state for material
     * @param agencyId agency id
     * @param materialId material id
     * @param state reservation state
     * @return list of reservations
     */
    List<ReservationEntity> getReservationsForMaterial(AgencyId agencyId, Long materialId, ReservationState state);

    /**
     * Get ready-for-pickup reservations for material
     * @param agencyId agency id
     * @param materialId material id
     * @return  reservations with state atReservationShelf
     */
    Optional<ReservationEntity> getReservationReadyForPickupMaterial(AgencyId agencyId, Long materialId);

    /**
     * Anonymize all reservations at this agency which have their last status change earlier than a given date
     *
     * @param agencyId agency Id
     * @param archiveLimitDate the maximum date to be archived
     */
    void anonymizeOldReservations(AgencyId agencyId, LocalDateTime archiveLimitDate);

    /**
     * Update special handling for active and passive reservations
     *
     * @param loanerIds loaner ids
     * @param specialHandling special handling status
     */
    void updateReservationSpecialHandlingForLoaners(List<Long> loanerIds, Boolean specialHandling);

    /**
     * Fetch previous reservation by reservation id
     * @param reservationId reservation id
     * @return ReservationEntity Previous reservation entity
     */
    ReservationEntity fetchPreviousReservationById(Long reservationId);

    /**
     * Fetch all reservations for record and period, detached from entity manager
     */
    List<ReservationEntity> getAllReservationForRecordIdDetached(AgencyId advisorAgencyId, Long recordId, String periodicalYear,String periodicalVolume,String periodicalNumber);

    /**
     * Get all active reservations for record ids
     * @return ACTIVE reservations with queue numbers for record ids
     */
    List<ReservationEntity> getAllActiveReservationsForRecordIdsDetached(AgencyId agencyId, Collection<Long> recordIds);

    /**
     * Fetch and return highest queue number for reservation
     * @return highest queue number
     */
    int fetchHighestQueueNumberForReservation(ReservationEntity reservation);

    /**
     * Fetch reservations (period) with queue number
     * @return reservations
     */
    List<ReservationEntity> fetchReservationsWithQueueNumberByRecordId(AgencyId agencyId, Long recordId, String periodicalYear, String periodicalVolume, String periodicalNumber, int serialQueueNumber);

    /**
     * Create new reservation
     * @param reservationEntity reservation entity
     * @return persisted reservation entity
     */
    ReservationEntity createReservation(ReservationEntity reservationEntity);
    /**
     * Fetch statistics for reservations per material (map of material id as key and count as value)
     *
     * @param agencyId agency id
     * @param materialIds material identifiers list
     * @param from from date
     * @param to to date
     * @return map of reservation counts per material id
     */
    Map<Long, Long> fetchMaterialStatisticsCountReservations(AgencyId agencyId, Set<Long> materialIds, LocalDate from, LocalDate to);


    /**
     * Returns ids of active reservations whose branch is the given one.
     */
    List<Long> fetchActiveReservationIdsOnBranch(BranchId branchId);

    /**
     * Varargs states select which reservations are returned; ILL reservations are excluded.
     */
    List<Long> fetchNonIllReservationIdsOnBranchWithStates(BranchId branchId, ReservationState... states);

    /**
     * Matches on both the current branch and the original pickup branch, plus the given states.
     */
    List<Long> fetchReservationIdsOnBranchWithStatesWithOriginalPickupBranch(BranchId branchId, BranchId originalPickupBranchId, ReservationState... states);

    /**
     * Updates pickup branch for reservations on given branch.
     * @param branchIdToChange id of branch for which reservations are changing pickup branch
     * @param newPickupBranchId id of new pickup branch
     */
    void updateReservationsWithNewPickupBranch(BranchId branchIdToChange, BranchId newPickupBranchId);

    /**
     * Get change log of reservation.
     * @param reservationId id of reservation
     * @return reservation change log
     */
    List<ReservationChangeLogEntry> getReservationChangeLog(long reservationId);

    /**
     * Anonymize reservations
     * @param reservationList list of reservations
     */
    void anonymizeReservations(List<ReservationEntity> reservationList);

    /**
     * Fetch all reservation ids for agency
     *
     * @param agencyId agency id
     * @return reservation ids
     */
    List<Long> fetchAllReservationIdsForAgency(AgencyId agencyId);

    /**
     * Fetch reservations for export.
     *
     * @param reservationIds reservation ids
     * @return reservation list
     */
    List<ReservationExportDTO> fetchReservationsForExport(List<Long> reservationIds);

    /**
     * Returns record ids of reservations modified between from and to for the agency.
     */
    List<Long> fetchRecordIdIdsFromReservationsModifiedBetweenDates(AgencyId agencyId, LocalDateTime from, LocalDateTime to);

    /**
     * Narrows the given ids to those of fulfilled reservations.
     */
    List<Long> fetchFulfilledReservationsForIds(List<Long> reservationIds);

    /**
     * Sets both the new pickup branch and the original pickup branch on exactly the listed
     * reservations.
     */
    void updateReservationsWithNewPickupBranchAndOriginalPickupBranch(BranchId newPickupBranchId, BranchId originalPickupBranchId, List<Long> reservationIds);

    /**
     * Returns reservation ids at the reservation shelf for the branch with the given original
     * pickup branch.
     */
    List<Long> fetchReservationIdsAtReservationShelfWithOriginalPickupBranch(BranchId branchId, BranchId originalPickupBranchId);

    /**
     * Updates the pickup branch in relation to the original pickup branch, for reservations on the
     * branch in the given states.
     */
    void updateReservationsPickupBranchWithOriginalPickupBranch(BranchId branchId, ReservationState... states);

    /**
     * Clears the original pickup branch on reservations for the given branch.
     */
    void setOriginalPickupBranchNullForBranch(BranchId branchId);

    /**
     * Applies one latest pickup date to every listed reservation.
     */
    void updateReservationsLatestPickupDate(List<Long> reservationIds, LocalDate latestPickupDate);

    /**
     * Fetches list of ReservationIdPOJO of reservations for given branch {@code branchIdToChange} which must have all of following states:
     *   - Active
     *   - Has defined pickupBranch
     *   - Has defined originalPickupBranch
     *   - Has defined OriginalLatestPickupDate
     *   - Has Different "original pickupBranch" to its pickupBranch
     *
     * @param branchIdToChange branch for which we are fetching reservations (reservation.original pickup branch)
     * @return list of ReservationIdPOJO
     */
    List<ReservationIdPOJO> fetchReservationsForChangedPickupBranchNotificationOnClosedBranch(BranchId branchIdToChange);

    /**
     * Fetch all PASSIVE reservations with activation date smaller than given date for agency
     *
     * @param agencyId    agency id
     * @param activationDate activation date
     * @param limit batch job processing limit
     * @return reservation list
     */
    List<ReservationEntity> fetchReservationsWithPassedActivationDate(AgencyId agencyId, LocalDate activationDate, int limit);

    /**
     * Fetches list of ACTIVE reservations for loaners by loanerIds
     */
    List<ReservationEntity> fetchActiveReservationsByLoanerIds(AgencyId agencyId, Set<Long> loanerIds);

    /**
     * Fetches Reservations with validTo date of loan pickup period between a given date range
     * whose Latest Reservation Valid Date is not set.
     *
     * @param agencyId  agency id
     * @param endAfter  start date of date range
     * @param endBefore end date of date range
     * @return List of reservation entities.
     */
    List<ReservationEntity> fetchReservationsExceedingInactivityLimit(AgencyId agencyId, LocalDateTime endAfter, LocalDateTime endBefore);

    /**
     * Fetch distinct record ids for reservations in active or historical states
     *
     * @param agencyId agency id
     * @return distinct record ids
     */
    Set<Long> fetchDistinctRecordIdsOfReservationsOnAgency(AgencyId agencyId);
}
