/*
 * Declares access to statistics data kept per reservation id. Three methods record a value: the
 * destination branch at ready for pickup, the linked material's check-in branch and the fulfilling
 * loan id. Two methods fetch entities, for one id or for a collection of ids.
 */
package com.lorrovik.dl.reservation.api;

import com.lorrovik.dl.reservationregistry.domain.ReservationStatisticsDataEntity;

import java.util.Collection;
import java.util.List;

public interface ReservationStatisticsDataService  {
    void updateReservationStatisticsDataAtReadyForPickup(Long reservationId, Long destinationBranch);
    void updateLinkedMaterialCheckinBranch(Long reservationId, Long checkinBranchId);
    void updateFulfilledLoanId(Long reservationId, Long loanId);

    List<ReservationStatisticsDataEntity> fetchReservationStatisticsDataByReservationIds(Collection<Long> reservationIds);

    ReservationStatisticsDataEntity fetchReservationStatisticsDataEntityByReservationId(Long reservationId);
}
