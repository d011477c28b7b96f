/*
 * Declares the main reservation service. It fetches reservation info for records, periodical
 * issues and loaners, and moves reservations through ready for pickup, in transit, expiry and
 * deletion. It also chooses which reservation a checked-in material should fulfil, and runs bulk
 * queries for export, statistics and loaner cleanup. It extends ReservationServiceCommon, which
 * ExternalReservationService also extends.
 */
package com.lorrovik.dl.reservation.api;

import com.lorrovik.dl.api.PaginationQuery;
import com.lorrovik.dl.api.PaginationResult;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.lorrovik.dl.ccl.search.CCLReservationSearchResult;
import com.lorrovik.dl.importexport.domain.ReservationExportDTO;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;
import com.lorrovik.dl.materialloan.domain.MaterialLoanEntity;
import com.lorrovik.dl.materiallogistics.domain.MaterialLogisticsCancelReason;
import com.lorrovik.dl.reservation.domain.ReservationInfo;
import com.lorrovik.dl.reservation.domain.ReservationPickupInfo;
import com.lorrovik.dl.reservationregistry.domain.ReservationCandidateToFulfill;
import com.lorrovik.dl.reservationregistry.domain.ReservationEntity;
import com.lorrovik.dl.stockmanagement.domain.Material;
import com.lorrovik.dl.stockmanagement.domain.ShelfEntity;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface ReservationService extends ReservationServiceCommon {

    /**
     * Overload without periodical fields, for a record named by its RecordId alone.
     */
    List<ReservationInfo> fetchActiveReservationInfos(AgencyId agencyId, RecordId recordId);

    /**
     * Takes the same values as the GET on ReservationResource, with periodical year, volume and
     * number as separate strings.
     */
    List<ReservationInfo> fetchActiveReservationInfos(
        AgencyId agencyId,
        RecordId recordId,
        String periodicalYear,
        String periodicalVolume,
        String periodicalNumber
    );

    /**
     * Unlike the record-based queries, this one also covers passive reservations for the loaner.
     */
    List<ReservationInfo> fetchActiveAndPassiveReservationInfosForLoaner(
            AgencyId agencyId, Long loanerId
    );

    /**
     * The parameter holds a list of reservation ids despite its singular name.
     */
    void markReservationsBeingProcessed(AgencyId agencyId, List<Long> reservationId);

    ReservationPickupInfo getReservationPickupInfo(LoanerEntity loanerEntity, ReservationEntity reservationEntity);

    /**
     * This method and markAsInTransit return a ReservationPickupInfo. The circulation-API and SIP2
     * variants return nothing.
     */
    ReservationPickupInfo markReservationAsReadyForPickup(ReservationEntity reservationEntity, Material material, LoanerEntity loanerEntity);

    /**
     * Takes a ShelfEntity and AgencyId instead of a LoanerEntity.
     */
    void markReservationAsReadyForPickupCirculationApi(ReservationEntity reservationEntity, Material material, ShelfEntity shelfEntity, AgencyId agencyId);

    void markAsInTransitSIP2(ReservationEntity reservationEntity, Material material, BranchId materialBranchId);

    ReservationPickupInfo markAsInTransit(LoanerEntity loanerEntity, ReservationEntity reservationEntity, Material material, BranchId materialBranchId);

    void detachReadyForPickupMaterial(AgencyId agencyId, Long loanerId);

    ReservationEntity putReservationInFrontOfQueue(ReservationEntity reservationEntity);

    void expireReadyForPickup(ReservationEntity reservationEntity);

    void deleteReservationDueToMaterialDeletion(ReservationEntity reservationEntity, MaterialLogisticsCancelReason reason);

    /**
     * Both deletions take a MaterialLogisticsCancelReason, while
     * deleteReservationDueToUnavailableMaterials takes only a material id.
     */
    void deleteReservation(ReservationEntity reservationEntity, MaterialLogisticsCancelReason reason);

    void fulfillDiscardReservation(ReservationEntity reservationEntity);

    void deleteReservationDueToUnavailableMaterials(long materialId);

    void deleteAndAnonymizeLoanerReservations(List<Long> loanerIds);

    void handleParallelReservationFulfilled(ReservationEntity reservationEntity);

    void activateNextSerialReservationOnCheckin(MaterialLoanEntity materialLoan);

    /**
     * Two overloads pick the reservation a checked-in material should fulfil; the second also
     * takes a desired branch. The count, list and membership methods below answer related
     * questions for the same material.
     */
    ReservationEntity getReservationToFulfillOnCheckin(Material material);

    ReservationEntity getReservationToFulfillOnCheckin(Material material, BranchId desiredBranchId);

    long getNumberOfReservationCandidatesToFulfillOnCheckin(Material material);

    List<ReservationCandidateToFulfill> getReservationCandidatesToFulfillOnCheckin(Material material);

    /**
     * Tests one reservation id against a material and desired branch and returns a boolean instead
     * of an entity.
     */
    boolean isReservationCandidateToFulfillMaterialOnCheckin(Material material, BranchId desiredBranchId, long reservationId);

    Map<Long, String> fetchReservationPeriodicalNames(AgencyId agencyId, List<ReservationEntity> reservations);

    PaginationResult<CCLReservationSearchResult> fetchBibliographicRecordsByReservationCount(AgencyId agencyId, PaginationQuery<Long> paginationQuery);

    List<ReservationEntity> fetchReservationsForLoaner(Long loanerId);

    List<ReservationEntity> fetchReservationsForLoaners(AgencyId agencyId, List<Long> loanerIds);

    List<ReservationEntity> fetchReservationsForLoanerDetached(Long loanerId);

    /**
     * Takes a primitive long loaner id where fetchReservationsForLoaner takes a boxed Long, so
     * null cannot be passed here.
     */
    List<ReservationEntity> fetchActiveAndPassiveReservationsByLoaner(AgencyId agencyId, long loanerId);

    List<ReservationEntity> setBranchSpecificQueueNumbersForReservations(AgencyId agencyId, List<ReservationEntity> reservationEntities);

    void updateActiveReservationsWithActivationdateInTheFuture(AgencyId agencyId);

    List<ReservationEntity> fetchReservationsForRecalculationOfAvailableDate(AgencyId agencyId);

    void sendMaterialLogisticsNotificationsForReservationsOfLoaners(AgencyId agencyId, List<Long> loanerIds);

    /**
     * The returned id list has the same type that fetchReservationsForExport takes as its id
     * argument.
     */
    List<Long> fetchAllReservationIdsForAgency(AgencyId agencyId);

    List<ReservationExportDTO> fetchReservationsForExport(AgencyId agencyId, List<Long> reservationId);

    void sendCommandWithReservationEntityToStatisticsQueue(ReservationEntity reservationEntity);

    /**
     * Loaner ids come in a Set, so duplicates are already collapsed before the call.
     */
    Map<Long, List<ReservationEntity>> fetchActiveReservationsByLoanerIds(AgencyId agencyId, Set<Long> availableLoanerIds);
}
