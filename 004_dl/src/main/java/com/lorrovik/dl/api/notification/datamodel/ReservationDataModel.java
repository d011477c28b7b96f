/*
 * Pairs a bibliographic record with the details of one reservation so that a template can read
 * both. It implements TemplateDataModel directly rather than the notification base, so it has no
 * agency or protocol. Both values are stored as given and returned unchanged.
 */
package com.lorrovik.dl.api.notification.datamodel;

import com.lorrovik.dl.template.model.BasicBibliographicRecordModel;
import com.lorrovik.dl.template.model.DocTemplateDataModel;
import com.lorrovik.dl.template.model.ReservationDetailsModel;
import com.lorrovik.dl.template.model.TemplateDataModel;

public class ReservationDataModel implements TemplateDataModel {

        private BasicBibliographicRecordModel record;
        private ReservationDetailsModel reservation;


        /**
         * Neither argument is checked, so a null record or reservation reaches the template as
         * null.
         */
        public ReservationDataModel(BasicBibliographicRecordModel record, ReservationDetailsModel reservation) {
            this.record = record;
            this.reservation = reservation;
        }

    @DocTemplateDataModel(description = "Den bibliografiske post for reservationen")
    public BasicBibliographicRecordModel getRecord() {
        return record;
    }

    @DocTemplateDataModel(description = "Detaljer om reservationen")
    public ReservationDetailsModel getReservation() {
        return reservation;
    }
}
