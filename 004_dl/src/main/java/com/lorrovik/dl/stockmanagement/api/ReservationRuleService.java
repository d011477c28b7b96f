/*
 * Declares reservation-rule operations per branch: an Optional rule lookup, the branches a branch
 * can fulfil reservations for, create and update returning the entity, and branch-wide deletion.
 */
package com.lorrovik.dl.stockmanagement.api;

import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagement.domain.ReservationRuleEntity;

import java.util.List;
import java.util.Optional;

public interface ReservationRuleService {

    Optional<ReservationRuleEntity> fetchReservationRulesOfBranch(BranchId branchId);

    List<BranchEntity> getBranchesWhereBranchCanFulfillReservations(BranchId branchId);

    ReservationRuleEntity updateReservationRule(ReservationRuleEntity reservationRule);

    ReservationRuleEntity createReservationRule(ReservationRuleEntity reservationRule);

    /**
     * Takes a raw Long branch id, while the id lookup below takes a list of BranchId.
     */
    void deleteReservationRulesAndConnectionsForBranch(Long branchId);

    List<Long> fetchReservationRuleIdsForBranch(List<BranchId> branchIds);
}
