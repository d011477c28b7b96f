/*
 * Declares the per-branch reservation number sequences. It draws the next number as a String for
 * an agency and branch, reads a branch's sequence entity, updates sequences from one branch to
 * another, deletes a branch's sequence and lists sequence ids for several branches.
 */
package com.lorrovik.dl.reservation.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.reservationregistry.domain.ReservationNumberSequenceEntity;

import java.util.List;

public interface ReservationNumberSequenceService {

    String getNextReservationNumber(AgencyId agencyId, BranchId branchId);

    ReservationNumberSequenceEntity fetchReservationNumberSequence(BranchId branchId);

    void updateSequenceForNewBranch(BranchId fromBranchId, BranchId toBranchId);

    void deleteForBranch(BranchId branchId);

    List<Long> fetchReservationNumberSequenceIdsForBranchIds(List<BranchId> branchIds);
}
