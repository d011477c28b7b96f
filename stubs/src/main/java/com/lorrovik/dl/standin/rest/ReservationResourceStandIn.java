// Stand-in for the library system's server (not part of the code): ReservationResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.api.PaginationQuery;
import com.lorrovik.dl.api.PaginationResult;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.lorrovik.dl.ccl.search.CCLReservationSearchResult;
import com.lorrovik.dl.reservation.api.ReservationResource;
import com.lorrovik.dl.reservation.domain.PickupListSearchCriteria;
import com.lorrovik.dl.reservation.domain.PickupListSearchResult;
import com.lorrovik.dl.reservation.domain.ReservationCreateRequest;
import com.lorrovik.dl.reservation.domain.ReservationCreateResponse;
import com.lorrovik.dl.reservation.domain.ReservationInfo;
import com.lorrovik.dl.reservation.domain.ReservationsUpdateResult;
import com.lorrovik.dl.reservationregistry.domain.ReservationEntity;
import com.lorrovik.dl.ccl.search.CCLSearchResult;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;
import com.lorrovik.dl.materialloan.domain.MaterialLoanEntity;
import com.lorrovik.dl.reservation.domain.ReservationCreateResult;
import com.lorrovik.dl.reservationregistry.domain.ReservationState;
import com.lorrovik.dl.stockmanagement.domain.Material;
import com.lorrovik.dl.stockmanagement.domain.MaterialState;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

/**
 * Reservations are the store collection "reservations" (see {@link LoanerDeskData}). A reservation
 * is checked against the loaner, the record's materials and the loaner's loans and reservations
 * before it is made; a forced request makes those that only fail on rules that may be overridden.
 */
public class ReservationResourceStandIn extends StandInResource implements ReservationResource {

    public ReservationResourceStandIn(StandInContext context) {
        super(context);
    }

    @Override
    public List<ReservationCreateResponse> createReservations(AgencyId agencyId, ReservationCreateRequest reservationCreateRequest) {
        LoanerDeskData data = new LoanerDeskData(store(), agency(agencyId));
        List<ReservationCreateResponse> responses = new ArrayList<>();
        for (ReservationEntity reservation : reservationCreateRequest.getReservations()) {
            ReservationCreateResponse response = evaluate(data, reservation);
            if (response.isSuccessful() || reservationCreateRequest.isForced() && response.isUnsuccessfulButForceable()) {
                reservation.forceId(null);
                reservation.setState(ReservationState.ACTIVE);
                response.setReservationId(data.saveReservation(reservation).getId());
            }
            responses.add(response);
        }
        return responses;
    }

    @Override
    public List<ReservationCreateResponse> evaluateReservations(AgencyId agencyId, List<ReservationEntity> reservationEntities) {
        LoanerDeskData data = new LoanerDeskData(store(), agency(agencyId));
        return reservationEntities.stream().map(r -> evaluate(data, r)).toList();
    }

    @Override
    public List<ReservationInfo> fetchActiveReservationInfos(AgencyId agencyId, RecordId recordId, String periodicalYear, String periodicalVolume, String periodicalNumber) {
        LoanerDeskData data = new LoanerDeskData(store(), agency(agencyId));
        // the record id comes as a query parameter: its faust number only
        String id = recordId == null ? null : new DeskData(store(), agency(agencyId)).recordNode(recordId).map(r -> r.path("id").asText()).orElse(null);
        return data.reservations(r -> r.path("recordId").asText().equals(id)
                && ReservationSearchResourceStandIn.part(periodicalYear, r.path("periodicalYear").asText(null))
                && ReservationSearchResourceStandIn.part(periodicalVolume, r.path("periodicalVolume").asText(null))
                && ReservationSearchResourceStandIn.part(periodicalNumber, r.path("periodicalNumber").asText(null))).stream()
            .filter(r -> r.getState() != null && r.getState().isActive()).map(data::reservationInfo).toList();
    }

    @Override
    public List<PickupListSearchResult> fetchReservationsPickupList(AgencyId agencyId, PickupListSearchCriteria pickupListSearchCriteria) {
        return PickupList.search(new LoanerDeskData(store(), agency(agencyId)), pickupListSearchCriteria);
    }

    @Override
    public void markReservationsBeingProcessed(AgencyId agencyId, List<Long> reservationId) {
        PickupList.markBeingProcessed(new LoanerDeskData(store(), agency(agencyId)), reservationId, session() == null ? null : session().username());
    }

    @Override
    public ReservationsUpdateResult updateReservations(AgencyId agencyId, boolean updateEvenIfAlreadyWaitingForPickup, List<ReservationEntity> reservationEntities) {
        LoanerDeskData data = new LoanerDeskData(store(), agency(agencyId));
        List<ReservationEntity> updated = new ArrayList<>();
        List<ReservationEntity> notUpdated = new ArrayList<>();
        for (ReservationEntity reservation : reservationEntities) {
            ReservationEntity stored = data.existingReservation(reservation.getId());
            if (stored.getState() == ReservationState.AT_RESERVATION_SHELF && !updateEvenIfAlreadyWaitingForPickup) {
                notUpdated.add(reservation);
            } else {
                reservation.setRecordId(stored.getRecordId());
                reservation.getAuditTrail().setCreatedTime(stored.getAuditTrail().getCreatedTime());
                updated.add(data.saveReservation(reservation));
            }
        }
        return new ReservationsUpdateResult(updated, notUpdated, new ArrayList<>());
    }

    @Override
    public PaginationResult<CCLReservationSearchResult> fetchReservationsCountByRecord(AgencyId agencyId, PaginationQuery<Long> paginationQuery) {
        // the records with at least the given number of active reservations, the most reserved first
        LoanerDeskData data = new LoanerDeskData(store(), agency(agencyId));
        long minimum = paginationQuery.getServiceArgument() == null ? 1 : Math.max(1, paginationQuery.getServiceArgument());
        java.util.Map<Long, Long> counts = data.reservations(r -> true).stream()
            .filter(r -> r.getState() != null && r.getState().isActive() && r.getRecordId() != null)
            .collect(java.util.stream.Collectors.groupingBy(ReservationEntity::getRecordId, java.util.stream.Collectors.counting()));
        List<CCLReservationSearchResult> found = counts.entrySet().stream().filter(e -> e.getValue() >= minimum)
            .sorted(java.util.Map.Entry.<Long, Long>comparingByValue().reversed().thenComparing(java.util.Map.Entry.comparingByKey()))
            .flatMap(e -> data.desk().record(e.getKey()).map(r -> {
                com.fasterxml.jackson.databind.node.ObjectNode node = store().mapper().valueToTree(r);
                node.put("@class", CCLReservationSearchResult.class.getName());
                node.put("reservationsCount", e.getValue());
                return store().mapper().convertValue(node, CCLReservationSearchResult.class);
            }).stream())
            .toList();
        return DeskData.page(found, paginationQuery);
    }

    @Override
    public List<ReservationEntity> fetchReservationsForLoaner(AgencyId agencyId, Long loanerId) {
        return new LoanerDeskData(store(), agency(agencyId)).reservationsOfLoaner(loanerId);
    }

    /**
     * Checks one reservation, in this order: the loaner exists and is not blocked, a pickup branch
     * is given, the record (or the material asked for) is known and can be lent, the loaner has
     * neither an active reservation on the record nor one of its materials on loan. Sets the
     * reservation's record id from the record or material it names.
     */
    static ReservationCreateResponse evaluate(LoanerDeskData data, ReservationEntity reservation) {
        ReservationCreateResponse response = new ReservationCreateResponse(reservation);
        Optional<LoanerEntity> loaner = data.loaner(reservation.getLoanerId());
        if (loaner.isEmpty()) {
            response.addResult(ReservationCreateResult.LOANER_NOT_FOUND);
            return response;
        }
        if (loaner.get().getBlockedDate() != null) {
            response.addResult(ReservationCreateResult.LOANER_IS_BLOCKED);
        }
        if (reservation.getPickupBranch() == null) {
            response.addResult(ReservationCreateResult.PICKUP_BRANCH_MISSING);
        }
        Optional<Material> material = Optional.ofNullable(reservation.getMaterialId()).flatMap(data.desk()::material);
        if (reservation.getMaterialId() != null && material.isEmpty()) {
            response.addResult(ReservationCreateResult.MATERIAL_NOT_FOUND);
            return response;
        }
        Long recordId = material.map(Material::getRecordId).orElseGet(() -> recordOf(data, reservation));
        if (recordId == null) {
            response.addResult(ReservationCreateResult.NOT_RESERVABLE);
            return response;
        }
        reservation.setRecordId(recordId);
        if (material.isPresent()) {
            MaterialState state = material.get().getState();
            if (state == MaterialState.LOST) {
                response.addResult(ReservationCreateResult.MATERIAL_LOST);
            } else if (state == MaterialState.DISCARDED) {
                response.addResult(ReservationCreateResult.MATERIAL_DISCARDED);
            } else if (state == MaterialState.LENDOUT_WITH_COMPENSATION) {
                response.addResult(ReservationCreateResult.MATERIAL_LENDOUT_WITH_COMPENSATION);
            }
        } else if (data.desk().materials(m -> m.path("recordId").asText().equals(String.valueOf(recordId))
                && !m.path("state").asText().equals(MaterialState.DISCARDED.name())
                && !m.path("state").asText().equals(MaterialState.LOST.name())).isEmpty()) {
            response.addResult(ReservationCreateResult.NO_RESERVABLE_MATERIALS);
        }
        Long loanerId = loaner.get().getId();
        if (data.reservationsOfLoaner(loanerId).stream().anyMatch(r -> recordId.equals(r.getRecordId())
                && r.getState() != null && r.getState().isActive() && !Objects.equals(r.getId(), reservation.getId()))) {
            response.addResult(ReservationCreateResult.ALREADY_RESERVED);
        }
        for (MaterialLoanEntity loan : data.activeLoans(loanerId)) {
            if (data.desk().material(loan.getMaterialId()).map(m -> recordId.equals(m.getRecordId())).orElse(false)) {
                response.addResult(ReservationCreateResult.ALREADY_LOANED);
                break;
            }
        }
        if (response.isEmpty()) {
            response.addResult(ReservationCreateResult.SUCCESS);
        }
        return response;
    }

    /** The record the reservation names: by its record id, else by its faust number. */
    private static Long recordOf(LoanerDeskData data, ReservationEntity reservation) {
        if (reservation.getRecordId() != null && data.desk().record(reservation.getRecordId()).isPresent()) {
            return reservation.getRecordId();
        }
        RecordId wanted = reservation.getRecordIdToCreate();
        if (wanted == null) {
            return null;
        }
        if (wanted.getId() != null && data.desk().record(wanted.getId()).isPresent()) {
            return wanted.getId();
        }
        return wanted.getFaustNumber() == null ? null : data.desk().searchRecords(null, r -> r.path("faustNumber").asText()
                .equals(wanted.getFaustNumber())).stream().findFirst().map(CCLSearchResult::getRecordId).map(RecordId::getId).orElse(null);
    }
}
