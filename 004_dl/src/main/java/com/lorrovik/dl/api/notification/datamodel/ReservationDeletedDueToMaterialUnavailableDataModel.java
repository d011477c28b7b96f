/*
 * Holds the data for a notification telling a borrower that a reservation was deleted because the
 * last copy that could fill it has gone missing. The agency is passed up to the superclass, and
 * the borrower, bibliographic record and reservation are stored as given and returned by plain
 * getters. Apart from the reason in its annotation and its configuration-key prefix, it has the
 * same fields, constructor and getters as the plain reservation-deleted model.
 */
package com.lorrovik.dl.api.notification.datamodel;

import com.lorrovik.dl.template.model.AgencyModel;
import com.lorrovik.dl.template.model.BasicBibliographicRecordModel;
import com.lorrovik.dl.template.model.DocTemplate;
import com.lorrovik.dl.template.model.DocTemplateDataModel;
import com.lorrovik.dl.template.model.LoanerModel;
import com.lorrovik.dl.template.model.ReservationDetailsModel;

/**
 * Each of the five template keys begins with
 * notification.reservationDeletedDueToMaterialUnavailable.template and ends in one protocol name,
 * so changing the prefix changes all five keys together.
 */
@DocTemplate(
        chapter = DocTemplate.Chapter.NOTIFICATIONS,
        title = "Reservationer slettet på grund af bortkommet materiale",
        description = "Notifikation til låner angående en af lånerens reservationer, som er blevet slettet fordi sidste materiale, der kunne opfylde " +
                "reservationen, er bortkommet.",
        configurationKeys = {
                @DocTemplate.ConfigurationKey(key = "notification.reservationDeletedDueToMaterialUnavailable.template.digitalpost", description = "Skabelon for notifikationen der sendes til protokollen DIGITAL_POST"),
                @DocTemplate.ConfigurationKey(key = "notification.reservationDeletedDueToMaterialUnavailable.template.email", description = "Skabelon for notifikationen der sendes til protokollen EMAIL"),
                @DocTemplate.ConfigurationKey(key = "notification.reservationDeletedDueToMaterialUnavailable.template.sms", description = "Skabelon for notifikationen der sendes til protokollen SMS"),
                @DocTemplate.ConfigurationKey(key = "notification.reservationDeletedDueToMaterialUnavailable.template.ciceroProtocols", description = "Skabelon for notifikationen der sendes til brugerdefinerede protokoller"),
                @DocTemplate.ConfigurationKey(key = "notification.reservationDeletedDueToMaterialUnavailable.template.physicalLetter", description = "Skabelon for notifikationen der sendes til protokollen PHYSICAL_LETTER")
        }
)
public class ReservationDeletedDueToMaterialUnavailableDataModel extends AbstractNotificationModel {

    // The fields are not final, yet nothing in this class reassigns them after construction.
    private LoanerModel loaner;
    private BasicBibliographicRecordModel record;
    private ReservationDetailsModel reservation;

    // Arguments are stored without null checks, so whatever is passed, null included, is what the
    // getters return.
    public ReservationDeletedDueToMaterialUnavailableDataModel(AgencyModel agency, LoanerModel loaner, BasicBibliographicRecordModel record, ReservationDetailsModel reservation) {
        super(agency);
        this.loaner = loaner;
        this.record = record;
        this.reservation = reservation;
    }

    @DocTemplateDataModel(description = "Låneren der notificeres om at reservation er slettet")
    public LoanerModel getLoaner() {
        return loaner;
    }

    @DocTemplateDataModel(description = "Den bibliografiske post for den slettede reservation", cardinality = DocTemplateDataModel.Cardinality.ONE_TO_ONE)
    public BasicBibliographicRecordModel getRecord() {
        return record;
    }

    // Returns the same ReservationDetailsModel reference that was passed in; no copy is made.
    @DocTemplateDataModel(description = "Den slettede reservation", cardinality = DocTemplateDataModel.Cardinality.ONE_TO_ONE)
    public ReservationDetailsModel getReservation() {
        return reservation;
    }
}
