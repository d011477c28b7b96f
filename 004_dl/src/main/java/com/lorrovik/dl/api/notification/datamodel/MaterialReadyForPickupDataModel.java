/*
 * Holds the values for a notification that reserved material is ready for pickup: the loaner, the
 * bibliographic record, the physical material and the reservation, with the agency handed to the
 * base class. The class is also the parent of the desk and reading-room variants. Those add no
 * fields and reach this state only through these getters, so a change here changes what all three
 * return. Each getter returns its field as stored, with no conversion or null handling.
 */
package com.lorrovik.dl.api.notification.datamodel;

import com.lorrovik.dl.template.model.AgencyModel;
import com.lorrovik.dl.template.model.BasicBibliographicRecordModel;
import com.lorrovik.dl.template.model.DocTemplate;
import com.lorrovik.dl.template.model.DocTemplateDataModel;
import com.lorrovik.dl.template.model.LoanerModel;
import com.lorrovik.dl.template.model.MaterialModel;
import com.lorrovik.dl.template.model.ReservationDetailsModel;

@DocTemplate(
    chapter = DocTemplate.Chapter.NOTIFICATIONS,
    title = "Reserveret materiale klar til afhentning",
    description = "Notifikation til låner om at reserveret materiale er klar til afhentning.",
    configurationKeys = {
        @DocTemplate.ConfigurationKey(key = "notification.materialReadyForPickup.template.digitalpost", description = "Skabelon for notifikationen der sendes til protokollen DIGITAL_POST"),
        @DocTemplate.ConfigurationKey(key = "notification.materialReadyForPickup.template.email", description = "Skabelon for notifikationen der sendes til protokollen EMAIL"),
        @DocTemplate.ConfigurationKey(key = "notification.materialReadyForPickup.template.sms", description = "Skabelon for notifikationen der sendes til protokollen SMS"),
        @DocTemplate.ConfigurationKey(key = "notification.materialReadyForPickup.template.ciceroProtocols", description = "Skabelon for notifikationen der sendes til brugerdefinerede protokoller"),
        @DocTemplate.ConfigurationKey(key = "notification.materialReadyForPickup.template.physicalLetter", description = "Skabelon for notifikationen der sendes til protokollen PHYSICAL_LETTER")
    }
)
public class MaterialReadyForPickupDataModel extends AbstractNotificationModel {

    // These fields are private, so the subclasses read them only through the getters below, which
    // they override only to re-annotate.
    private LoanerModel loaner;
    private BasicBibliographicRecordModel record;
    private MaterialModel material;
    private ReservationDetailsModel reservation;

    // The record comes before the material in the argument list, and both subclass constructors
    // pass their arguments straight through in this same order.
    public MaterialReadyForPickupDataModel(AgencyModel agency, LoanerModel loaner, BasicBibliographicRecordModel record, MaterialModel material, ReservationDetailsModel reservation) {
        super(agency);
        this.loaner = loaner;
        this.record = record;
        this.material = material;
        this.reservation = reservation;
    }

    @DocTemplateDataModel(description = "Reservationen af materialet der kan afhentes")
    public ReservationDetailsModel getReservation() {
        return reservation;
    }

    @DocTemplateDataModel(description = "Materialet der kan afhentes")
    public MaterialModel getMaterial() {
        return material;
    }

    // Both subclasses override this method and call back into it, so its return value is what
    // every variant exposes.
    @DocTemplateDataModel(description = "Låneren der notificeres om at reserveret materiale kan afhentes")
    public LoanerModel getLoaner() {
        return loaner;
    }

    @DocTemplateDataModel(description = "Den bibliografiske post for det materiale der kan afhentes")
    public BasicBibliographicRecordModel getRecord() {
        return record;
    }
}
