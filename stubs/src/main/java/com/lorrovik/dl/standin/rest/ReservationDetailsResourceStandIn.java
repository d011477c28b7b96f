// Stand-in for the library system's server (not part of the code): ReservationDetailsResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.VersionedIdDTO;
import com.lorrovik.dl.reservation.api.ReservationDetailsResource;
import com.lorrovik.dl.reservation.api.UpdateSerialReservationChainRequest;
import com.lorrovik.dl.reservation.domain.ReservationCreateResponse;
import com.lorrovik.dl.reservation.domain.ReservationDetails;
import com.lorrovik.dl.reservation.domain.ReservationsUpdateResult;
import com.lorrovik.dl.reservationregistry.domain.ReservationEntity;
import com.lorrovik.dl.reservation.domain.ReservationCreateResult;
import com.lorrovik.dl.reservationregistry.domain.ReservationState;
import com.lorrovik.dl.reservationregistry.domain.ReservationType;
import com.lorrovik.dl.stockmanagement.domain.CirculationBibliographicRecordData;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * One reservation with its record, loaner, materials, change log and associated reservations:
 * parallel and serial reservations made together share the transaction id of the first.
 */
public class ReservationDetailsResourceStandIn extends StandInResource implements ReservationDetailsResource {

    public ReservationDetailsResourceStandIn(StandInContext context) {
        super(context);
    }

    @Override
    public ReservationDetails getReservationDetails(AgencyId agencyId, long id) {
        LoanerDeskData data = data(agencyId);
        ReservationEntity reservation = data.existingReservation(id);
        CirculationBibliographicRecordData record = data.desk().brData(reservation.getRecordId());
        ReservationDetails.BibliographicRecordData bibliographic = new ReservationDetails.BibliographicRecordData();
        bibliographic.setTitle(record.getTitle());
        bibliographic.setAuthor(record.getAuthor());
        bibliographic.setRecordId(record.getRecordId());
        List<ReservationDetails.AssociatedReservationInfo> associated = associated(data, reservation).stream()
            .filter(r -> !r.getId().equals(reservation.getId())).map(ReservationDetails.AssociatedReservationInfo::new).toList();
        ReservationDetails details = new ReservationDetails(reservation, bibliographic, data.changeLog(id), associated);
        data.loaner(reservation.getLoanerId()).ifPresent(l -> details.setLoanerData(new ReservationDetails.LoanerData(l.getId(),
            l.getLoanerNumber(), l.getName(), l.getPickupBranchId(), LoanerDeskData.groupNames(l))));
        materialData(data, reservation.getMaterialId()).ifPresent(details::setReservedMaterialData);
        materialData(data, reservation.getReadyForPickupMaterialId()).ifPresent(details::setAssignedMaterialData);
        return details;
    }

    @Override
    public ReservationsUpdateResult updateReservation(AgencyId agencyId, boolean updateEvenIfAlreadyWaitingForPickup, ReservationEntity reservation) {
        LoanerDeskData data = data(agencyId);
        ReservationEntity stored = data.existingReservation(reservation.getId());
        if (!updateEvenIfAlreadyWaitingForPickup) {
            ReservationCreateResponse check = ReservationResourceStandIn.evaluate(data, reservation);
            if (!check.isSuccessful()) {
                return new ReservationsUpdateResult(new ArrayList<>(), new ArrayList<>(), List.of(reservation),
                    check.has(ReservationCreateResult.LOANER_NOT_FOUND) ? List.of(reservation) : new ArrayList<>());
            }
        }
        reservation.setRecordId(stored.getRecordId());
        reservation.getAuditTrail().setCreatedTime(stored.getAuditTrail().getCreatedTime());
        return new ReservationsUpdateResult(List.of(data.saveReservation(reservation)));
    }

    @Override
    public void deleteReservation(AgencyId agencyId, ReservationEntity reservation) {
        LoanerDeskData data = data(agencyId);
        ReservationEntity stored = data.existingReservation(reservation.getId());
        stored.setState(ReservationState.DELETED);
        data.saveReservation(stored);
    }

    @Override
    public void touchReservation(AgencyId agencyId, Long reservationId) {
        LoanerDeskData data = data(agencyId);
        data.saveReservation(data.existingReservation(reservationId));
    }

    @Override
    public void reviveReservation(AgencyId agencyId, Long reservationId) {
        LoanerDeskData data = data(agencyId);
        ReservationEntity stored = data.existingReservation(reservationId);
        if (stored.getState() == null || stored.getState().isActive() || stored.getState() == ReservationState.FULFILLED) {
            throw new com.lorrovik.dl.exceptions.LibraryException(com.lorrovik.dl.exceptions.ErrorType.INVALID_PARAMETER,
                "Reservation " + reservationId + " is " + stored.getState() + " and cannot be revived");
        }
        stored.setState(ReservationState.ACTIVE);
        data.saveReservation(stored);
    }

    @Override
    public ReservationCreateResponse addNewReservationToParallelReservation(AgencyId agencyId, String linkToParallelReservationId, ReservationEntity reservation) {
        return addToChain(agencyId, linkToParallelReservationId, reservation, ReservationType.PARALLEL);
    }

    @Override
    public ReservationCreateResponse addNewReservationToSerialReservation(AgencyId agencyId, String linkToSerialReservationId, ReservationEntity reservation) {
        return addToChain(agencyId, linkToSerialReservationId, reservation, ReservationType.SERIAL);
    }

    @Override
    public void updateSerialReservationChain(AgencyId agencyId, String updateSerialReservationChainId, UpdateSerialReservationChainRequest updateChainRequest) {
        LoanerDeskData data = data(agencyId);
        deleteAll(data, updateChainRequest.getDeletedReservations());
        ReservationEntity previous = null;
        for (VersionedIdDTO id : updateChainRequest.getReservationChain()) {
            ReservationEntity current = data.existingReservation(id.getId());
            if (previous != null) {
                previous.setNextReservation(current);
                data.saveReservation(previous);
            }
            previous = current;
        }
        if (previous != null) {
            previous.setNextReservation(null);
            data.saveReservation(previous);
        }
    }

    @Override
    public void updateParallelReservations(AgencyId agencyId, String updateParallelReservationsId, List<VersionedIdDTO> reservations) {
        LoanerDeskData data = data(agencyId);
        ReservationEntity first = data.existingReservation(Long.valueOf(updateParallelReservationsId));
        List<Long> kept = reservations.stream().map(VersionedIdDTO::getId).toList();
        deleteAll(data, associated(data, first).stream().filter(r -> !kept.contains(r.getId()))
            .map(ReservationEntity::getVersionedIdDTO).toList());
    }

    private LoanerDeskData data(AgencyId agencyId) {
        return new LoanerDeskData(store(), agency(agencyId));
    }

    private static java.util.Optional<ReservationDetails.MaterialData> materialData(LoanerDeskData data, Long materialId) {
        return java.util.Optional.ofNullable(materialId).flatMap(data.desk()::material).map(m -> new ReservationDetails.MaterialData(
            m.getId(), m.getItemNumber(), m.getState(), null, null));
    }

    /** The reservations made together with this one (itself included), by the shared transaction id. */
    private static List<ReservationEntity> associated(LoanerDeskData data, ReservationEntity reservation) {
        if (reservation.getTransactionId() == null) {
            return List.of(reservation);
        }
        return data.reservations(r -> reservation.getTransactionId().equals(r.path("transactionId").asText())).stream()
            .filter(r -> r.getState() != ReservationState.DELETED).toList();
    }

    private static void deleteAll(LoanerDeskData data, List<VersionedIdDTO> ids) {
        for (VersionedIdDTO id : ids == null ? List.<VersionedIdDTO>of() : ids) {
            ReservationEntity r = data.existingReservation(id.getId());
            r.setState(ReservationState.DELETED);
            data.saveReservation(r);
        }
    }

    private ReservationCreateResponse addToChain(AgencyId agencyId, String linkId, ReservationEntity reservation, ReservationType type) {
        LoanerDeskData data = data(agencyId);
        ReservationEntity first = data.existingReservation(Long.valueOf(linkId));
        if (first.getTransactionId() == null) {
            first.setTransactionId(String.valueOf(first.getId()));
            data.saveReservation(first);
        }
        reservation.setLoanerId(Objects.requireNonNullElse(reservation.getLoanerId(), first.getLoanerId()));
        reservation.setPickupBranch(Objects.requireNonNullElse(reservation.getPickupBranch(), first.getPickupBranch()));
        reservation.setType(type);
        reservation.setTransactionId(first.getTransactionId());
        ReservationCreateResponse response = ReservationResourceStandIn.evaluate(data, reservation);
        if (response.isSuccessful()) {
            reservation.forceId(null);
            response.setReservationId(data.saveReservation(reservation).getId());
        }
        return response;
    }
}
