/*
 * Declares the checks for whether a reservation candidate should be fulfilled by a given material,
 * judged against the material's branches and a loaning profile. It also declares whether a
 * material's branch may fulfil reservations for a list of branches.
 */
package com.lorrovik.dl.reservation.api;

import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.reservationregistry.domain.ReservationCandidateToFulfill;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagement.domain.LoaningProfileEntity;

import java.util.List;

public interface ReservationFulfillService {
    boolean shouldFulfill(ReservationCandidateToFulfill reservation, Long materialId, List<BranchEntity> materialBranches, LoaningProfileEntity loaningProfile);
    /**
     * Variant with a flag to ignore the loaning profile, while a profile is still passed in.
     */
    boolean shouldFulfill(ReservationCandidateToFulfill reservation, Long materialId, List<BranchEntity> materialBranches, boolean ignoreLoaningProfile, LoaningProfileEntity loaningProfile);

    boolean mayFulfillReservationOn(BranchId materialBranchId, List<BranchEntity> branches);
}
