/*
 * Carries the values for a notification telling a loaner that requested material cannot be
 * obtained: the loaner, the bibliographic record and the reservation, plus the agency handed to
 * the base class. Unlike the check-in models it holds no time value, so each getter returns its
 * field as stored, with no conversion. Five template configuration keys are declared on the class,
 * one per delivery protocol.
 */
package com.lorrovik.dl.api.notification.datamodel;

import com.lorrovik.dl.template.model.AgencyModel;
import com.lorrovik.dl.template.model.BasicBibliographicRecordModel;
import com.lorrovik.dl.template.model.DocTemplate;
import com.lorrovik.dl.template.model.DocTemplateDataModel;
import com.lorrovik.dl.template.model.LoanerModel;
import com.lorrovik.dl.template.model.ReservationDetailsModel;

@DocTemplate(
    chapter = DocTemplate.Chapter.NOTIFICATIONS,
    title = "Materiale kan ikke skaffes",
    description = "Notifikation til låner om at ønsket materialet ikke kan skaffes.",
    configurationKeys = {
        @DocTemplate.ConfigurationKey(key = "notification.materialNotDeliverable.template.digitalpost", description = "Skabelon for notifikationen der sendes til protokollen DIGITAL_POST"),
        @DocTemplate.ConfigurationKey(key = "notification.materialNotDeliverable.template.email", description = "Skabelon for notifikationen der sendes til protokollen EMAIL"),
        @DocTemplate.ConfigurationKey(key = "notification.materialNotDeliverable.template.sms", description = "Skabelon for notifikationen der sendes til protokollen SMS"),
        @DocTemplate.ConfigurationKey(key = "notification.materialNotDeliverable.template.ciceroProtocols", description = "Skabelon for notifikationen der sendes til brugerdefinerede protokoller"),
        @DocTemplate.ConfigurationKey(key = "notification.materialNotDeliverable.template.physicalLetter", description = "Skabelon for notifikationen der sendes til protokollen PHYSICAL_LETTER")
    })
public class MaterialNotDeliverableDataModel extends AbstractNotificationModel {

    private LoanerModel loaner;
    private BasicBibliographicRecordModel record;
    private ReservationDetailsModel reservation;

    // The reservation argument comes before the record, the reverse of the field and getter order.
    // A swap is caught by the compiler only because the two have different types.
    public MaterialNotDeliverableDataModel(AgencyModel agency, LoanerModel loaner, ReservationDetailsModel reservation, BasicBibliographicRecordModel record) {
        super(agency);
        this.loaner = loaner;
        this.record = record;
        this.reservation = reservation;
    }

    @DocTemplateDataModel(description = "Låneren, der notificeres om at materialet ikke kan skaffes")
    public LoanerModel getLoaner() {
        return loaner;
    }

    @DocTemplateDataModel(description = "Den bibliografiske post for det ønskede materiale")
    public BasicBibliographicRecordModel getRecord() {
        return record;
    }

    // Returns the same reservation object the constructor received, so changes made to that object
    // elsewhere show up here.
    @DocTemplateDataModel(description = "Reservationen for det ønskede materiale")
    public ReservationDetailsModel getReservation() {
        return reservation;
    }

}
