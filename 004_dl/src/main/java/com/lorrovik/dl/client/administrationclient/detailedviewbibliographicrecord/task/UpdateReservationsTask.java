/*
 * Validates the reservations in the shared model, renumbers their queue and sends only the changed
 * entities to the server, passing the forced flag through. An empty or null list returns an empty
 * result without a server call. A failed validation returns null without a server call. Otherwise
 * the server's result is returned.
 */
package com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.task;

import com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.model.BibliographicRecordReservationsModel;
import com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.model.ReservationModel;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.reservation.api.ReservationResource;
import com.lorrovik.dl.reservation.domain.ReservationsUpdateResult;
import com.lorrovik.dl.reservationregistry.domain.ReservationEntity;
import com.lorrovik.dl.reservationregistry.domain.ReservationState;
import com.lorrovik.dl.user.User;
import com.lorrovik.dl.util.CiceroDateTime;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import jakarta.inject.Inject;

public class UpdateReservationsTask extends BusyTask<ReservationsUpdateResult, Boolean> {

    @Inject
    private ReservationResource reservationBLLResource;

    @Inject
    private User user;

    @Inject
    private BibliographicRecordReservationsModel model;

    @Override
    public ReservationsUpdateResult onExecuteWith(Boolean forced) {
        List<ReservationModel> reservationInfos = model.getReservationInfoList();

        if (reservationInfos == null || reservationInfos.isEmpty()) {
            return new ReservationsUpdateResult();
        }

        // A missing date of interest on any reservation, edited or not, fails validation and is
        // signalled by null.
        if (isAnyReturnDateNull(reservationInfos)) {
            return null;
        }

        // Only edited, non-deleted reservations reach this date check; see
        // isAnyReturnDateInThePastOrAtToday.
        if (isAnyReturnDateInThePastOrAtToday(reservationInfos)) {
            return null;
        }

        List<ReservationEntity> reservationsToUpdate = new ArrayList<>();

        // Check if QueueNumber is right
        // An adjustment of the queue numbers must be send to server
        int queueNumber = 1;
        // Non-deleted reservations are numbered from 1 in list order; deleted ones lose their
        // number. For active with number 1, deleted with number 2, active with number 3: the first
        // keeps 1 and is sent only if edited, the second is set to null and sent, and the third
        // becomes 2 and is sent.
        for (ReservationModel reservationInfo : reservationInfos) {
            if (reservationInfo.getReservationInfo().getReservation().getState() != ReservationState.DELETED) {
                Integer reservationQueueNumber = reservationInfo.getReservationInfo().getReservation().getQueueNumber();
                // The null check comes first because comparing the Integer with an int unboxes it,
                // and a null would throw.
                if (reservationQueueNumber == null || reservationQueueNumber != queueNumber
                        || reservationInfo.isEdited()) {
                    reservationInfo.getReservationInfo().getReservation().setQueueNumber(queueNumber);
                    reservationsToUpdate.add(reservationInfo.getReservationInfo().getReservation());
                }
                queueNumber++;
            } else {
                // A deleted reservation is sent only if it still has a number, so one that is
                // already cleared is not sent again.
                if (reservationInfo.getReservationInfo().getReservation().getQueueNumber() != null) {
                    reservationInfo.getReservationInfo().getReservation().setQueueNumber(null);
                    reservationsToUpdate.add(reservationInfo.getReservationInfo().getReservation());
                }
            }
        }

        return reservationBLLResource.updateReservations(user.getAgencyId(), forced, reservationsToUpdate);
    }

    public boolean isAnyReturnDateNull(List<ReservationModel> reservationInfos) {
        return reservationInfos.stream().anyMatch(p -> p.getReservationInfo().getReservation().getDateOfInterest() == null);
    }

    public boolean isAnyReturnDateInThePastOrAtToday(List<ReservationModel> reservationInfos) {
        // Unedited reservations and deleted ones pass even if their date has passed; only edited,
        // active dates are checked.
        return reservationInfos.stream().anyMatch(p -> p.isEdited() && p.getReservationInfo().getReservation().getState() != ReservationState.DELETED
                && isNotAfterToday(p.getReservationInfo().getReservation().getDateOfInterest()));
    }

    private boolean isNotAfterToday(LocalDate dateOfInterest) {
        // Today counts as invalid: a date equal to today or yesterday returns true, tomorrow
        // returns false, and null returns false.
        return dateOfInterest != null && (dateOfInterest.isBefore(CiceroDateTime.today()) || dateOfInterest.atStartOfDay().equals(CiceroDateTime.today().atStartOfDay()));
    }
}
