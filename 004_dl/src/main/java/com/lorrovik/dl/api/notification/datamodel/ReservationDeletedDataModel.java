/*
 * Carries the data for a notification telling a borrower that one of their reservations was
 * deleted. The agency goes to the superclass constructor, while the borrower, the bibliographic
 * record and the reservation are kept in fields and handed out unchanged by three getters. The
 * class annotation supplies a title, a description and one template configuration key per delivery
 * protocol, and each getter's annotation describes the value it exposes.
 */
package com.lorrovik.dl.api.notification.datamodel;

import com.lorrovik.dl.template.model.AgencyModel;
import com.lorrovik.dl.template.model.BasicBibliographicRecordModel;
import com.lorrovik.dl.template.model.DocTemplate;
import com.lorrovik.dl.template.model.DocTemplateDataModel;
import com.lorrovik.dl.template.model.LoanerModel;
import com.lorrovik.dl.template.model.ReservationDetailsModel;

/**
 * Five template keys share the prefix notification.reservationDeleted.template and differ only in
 * the protocol suffix: digitalpost, email, sms, ciceroProtocols and physicalLetter.
 */
@DocTemplate(
        chapter = DocTemplate.Chapter.NOTIFICATIONS,
        title = "Reservationer slettet",
        description = "Notifikation til låner angående en af lånerens reservationer, som er blevet slettet.",
        configurationKeys = {
                @DocTemplate.ConfigurationKey(key = "notification.reservationDeleted.template.digitalpost", description = "Skabelon for notifikationen der sendes til protokollen DIGITAL_POST"),
                @DocTemplate.ConfigurationKey(key = "notification.reservationDeleted.template.email", description = "Skabelon for notifikationen der sendes til protokollen EMAIL"),
                @DocTemplate.ConfigurationKey(key = "notification.reservationDeleted.template.sms", description = "Skabelon for notifikationen der sendes til protokollen SMS"),
                @DocTemplate.ConfigurationKey(key = "notification.reservationDeleted.template.ciceroProtocols", description = "Skabelon for notifikationen der sendes til brugerdefinerede protokoller"),
                @DocTemplate.ConfigurationKey(key = "notification.reservationDeleted.template.physicalLetter", description = "Skabelon for notifikationen der sendes til protokollen PHYSICAL_LETTER")
        }
)
public class ReservationDeletedDataModel extends AbstractNotificationModel {

    private LoanerModel loaner;
    private BasicBibliographicRecordModel record;
    private ReservationDetailsModel reservation;

    // No argument is checked, so a null borrower, record or reservation is stored and later
    // returned as null.
    public ReservationDeletedDataModel(AgencyModel agency, LoanerModel loaner, BasicBibliographicRecordModel record, ReservationDetailsModel reservation) {
        super(agency);
        this.loaner = loaner;
        this.record = record;
        this.reservation = reservation;
    }

    @DocTemplateDataModel(description = "Låneren der notificeres om at reservation er slettet")
    public LoanerModel getLoaner() {
        return loaner;
    }

    // Declared ONE_TO_ONE, matching the single record held in the field; getLoaner's annotation
    // sets no cardinality.
    @DocTemplateDataModel(description = "Den bibliografiske post for den slettede reservation", cardinality = DocTemplateDataModel.Cardinality.ONE_TO_ONE)
    public BasicBibliographicRecordModel getRecord() {
        return record;
    }

    @DocTemplateDataModel(description = "Den slettede reservation", cardinality = DocTemplateDataModel.Cardinality.ONE_TO_ONE)
    public ReservationDetailsModel getReservation() {
        return reservation;
    }
}
