/*
 * Declares one query that returns move reservations for an agency, filtered by lists of branches,
 * reservation ids, loaners, shelf locations, logistics number ids and pickup branches.
 */
package com.lorrovik.dl.reservation.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.reservation.domain.MoveReservation;

import java.util.List;

public interface MoveReservationPickupListService {

    List<MoveReservation> fetchPickupListByCriteria(
        AgencyId agencyId,
        List<BranchId> branchIds,
        List<Long> reservationIds,
        List<Long> loanerIds,
        List<Long> shelfLocationIds,
        List<Long> numbersLogisticIds,
        List<BranchId> pickupBranchIds
    );
}
