// Stand-in for the library system's server (not part of the code): ReservationSearchActionsResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.VersionedIdDTO;
import com.lorrovik.dl.reservation.api.ReservationSearchActionsResource;
import com.lorrovik.dl.reservation.domain.ChangeBibliographicRecordAndIssueArgs;
import com.lorrovik.dl.reservation.domain.ReservationsUpdateResult;
import com.lorrovik.dl.reservationregistry.domain.ReservationEntity;
import com.lorrovik.dl.reservationregistry.domain.ReservationState;
import java.util.ArrayList;
import java.util.List;

/** The batch actions of the reservation search, on the stored reservations. */
public class ReservationSearchActionsResourceStandIn extends StandInResource implements ReservationSearchActionsResource {

    public ReservationSearchActionsResourceStandIn(StandInContext context) {
        super(context);
    }

    @Override
    public void deleteReservations(AgencyId agencyId, List<VersionedIdDTO> reservationEntities) {
        LoanerDeskData data = new LoanerDeskData(store(), agency(agencyId));
        for (VersionedIdDTO id : reservationEntities) {
            ReservationEntity reservation = data.existingReservation(id.getId());
            reservation.setState(ReservationState.DELETED);
            data.saveReservation(reservation);
        }
    }

    @Override
    public void changeBibliographicRecordAndIssueOnReservations(AgencyId agencyId, ChangeBibliographicRecordAndIssueArgs command) {
        LoanerDeskData data = new LoanerDeskData(store(), agency(agencyId));
        Long recordId = command.getBibliographicRecordData().getRecordId() == null ? null
            : command.getBibliographicRecordData().getRecordId().getId();
        data.desk().record(recordId).orElseThrow(() -> notFound("Record " + recordId));
        for (VersionedIdDTO id : command.getVersionedReservationIds()) {
            ReservationEntity reservation = data.existingReservation(id.getId());
            reservation.setRecordId(recordId);
            reservation.setMaterialId(null);
            reservation.setPeriodicalYear(command.getPeriodicalYear());
            reservation.setPeriodicalVolume(command.getPeriodicalVolume());
            reservation.setPeriodicalNumber(command.getPeriodicalNumber());
            data.saveReservation(reservation);
        }
    }

    @Override
    public ReservationsUpdateResult changeLoanerOnReservations(AgencyId agencyId, Long newLoanerId, boolean force, List<VersionedIdDTO> reservationVersionedIds) {
        LoanerDeskData data = new LoanerDeskData(store(), agency(agencyId));
        data.existingLoaner(newLoanerId);
        List<ReservationEntity> updated = new ArrayList<>();
        List<ReservationEntity> refused = new ArrayList<>();
        for (VersionedIdDTO id : reservationVersionedIds) {
            ReservationEntity reservation = data.existingReservation(id.getId());
            reservation.setLoanerId(newLoanerId);
            var check = ReservationResourceStandIn.evaluate(data, reservation);
            if (check.isSuccessful() || force && check.isUnsuccessfulButForceable()) {
                updated.add(data.saveReservation(reservation));
            } else {
                refused.add(reservation);
            }
        }
        return new ReservationsUpdateResult(updated, new ArrayList<>(), refused, new ArrayList<>());
    }

    @Override
    public void touchReservations(AgencyId agencyId, List<Long> reservationIds) {
        LoanerDeskData data = new LoanerDeskData(store(), agency(agencyId));
        reservationIds.forEach(id -> data.saveReservation(data.existingReservation(id)));
    }
}
