/*
 * Loads the active reservations for the record and periodical issue held in the injected
 * BibliographicRecordReservationsModel, and writes them back into that model's list as
 * ReservationModel objects. The record id and the periodical year, volume and number must be set
 * on the model before the task runs. The same model is read on execution and written on success.
 */
package com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.task;

import com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.model.BibliographicRecordReservationsModel;
import com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.model.ReservationModel;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.reservation.api.ReservationResource;
import com.lorrovik.dl.reservation.domain.ReservationInfo;
import com.lorrovik.dl.user.User;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import jakarta.inject.Inject;

public class FetchReservationsTask extends BusyTask<List<ReservationInfo>, Void> {

    @Inject
    private User user;

    @Inject
    private BibliographicRecordReservationsModel bibliographicRecordReservationsModel;

    @Inject
    private ReservationResource reservationResource;

    @Override
    public List<ReservationInfo> onExecute() {

        // The periodical fields are passed along with the record id, so the query is limited to
        // one issue whenever they are set.
        return reservationResource.fetchActiveReservationInfos(user.getAgencyId(), bibliographicRecordReservationsModel.getRecordId(),
                bibliographicRecordReservationsModel.getPeriodicalYear(),
                bibliographicRecordReservationsModel.getPeriodicalVolume(),
                bibliographicRecordReservationsModel.getPeriodicalNumber());
    }

    @Override
    public void onSucceeded(List<ReservationInfo> result) {
        Collection<ReservationModel> reservationModels = new ArrayList<>();
        result.forEach(res -> {
            // Each ReservationInfo is wrapped together with its reservation's date of interest as
            // fetched.
            ReservationModel reservationModel = new ReservationModel(res, res.getReservation().getDateOfInterest());
            reservationModels.add(reservationModel);
        });

        // setAll replaces the whole list in one call, so reservations from an earlier fetch do not
        // remain.
        bibliographicRecordReservationsModel.getReservationInfoList().setAll(reservationModels);
    }
}
