/*
 * Carries the data for a notification that a reservation's pickup branch has changed. The loaner,
 * the reservation and the material are stored here, and the agency goes to the
 * AbstractNotificationModel superclass. The constructor stores each reference as given, and the
 * three annotated getters return them unchanged, so the model adds no logic of its own.
 */
package com.lorrovik.dl.api.notification.datamodel;

import com.lorrovik.dl.template.model.AgencyModel;
import com.lorrovik.dl.template.model.DocTemplate;
import com.lorrovik.dl.template.model.DocTemplateDataModel;
import com.lorrovik.dl.template.model.LoanerModel;
import com.lorrovik.dl.template.model.MaterialModel;

import static com.lorrovik.dl.template.model.DocTemplate.Chapter.NOTIFICATIONS;

/**
 * The key segment is changedPickupBranch, which is shorter than the class name, so configuration
 * entries use that segment. According to the title, the change is due to a closure.
 */
@DocTemplate(chapter = NOTIFICATIONS, title = "Ændret afhentningsfilial grundet nedlukning",
        description = "Notifikation for \"Ændret afhentningsfilial grundet nedlukning\"",
        configurationKeys = {
                @DocTemplate.ConfigurationKey(key = "notification.changedPickupBranch.template.digitalpost",
                        description = "Skabelon for notifikationen der sendes til protokollen DIGITAL_POST"),
                @DocTemplate.ConfigurationKey(key = "notification.changedPickupBranch.template.email",
                        description = "Skabelon for notifikationen der sendes til protokollen EMAIL"),
                @DocTemplate.ConfigurationKey(key = "notification.changedPickupBranch.template.sms",
                        description = "Skabelon for notifikationen der sendes til protokollen SMS"),
                @DocTemplate.ConfigurationKey(key = "notification.changedPickupBranch.template.ciceroProtocols",
                        description = "Skabelon for notifikationen der sendes til brugerdefinerede protokoller"),
                @DocTemplate.ConfigurationKey(key = "notification.changedPickupBranch.template.physicalLetter",
                        description = "Skabelon for notifikationen der sendes til protokollen PHYSICAL_LETTER")}
)
public class ChangedReservationPickupBranchDataModel extends AbstractNotificationModel {

    private LoanerModel loaner;
    // This is a ReservationDataModel from this package, separate from the material, which is held
    // as a MaterialModel.
    private ReservationDataModel reservation;
    private MaterialModel material;

    // Nothing is checked or copied. Reservation and material are independent arguments, and the
    // constructor does not tie one to the other.
    public ChangedReservationPickupBranchDataModel(AgencyModel agency, LoanerModel loaner, ReservationDataModel reservation, MaterialModel material) {
        super(agency);
        this.loaner = loaner;
        this.reservation = reservation;
        this.material = material;
    }

    @DocTemplateDataModel(description = "Låneren der notificeres om ændret afhentningsfilial")
    public LoanerModel getLoaner() {
        return loaner;
    }

    @DocTemplateDataModel(description = "Reservationen af materialet der kan afhentes")
    public ReservationDataModel getReservation() {
        return reservation;
    }

    @DocTemplateDataModel(description = "Materialet der kan afhentes")
    public MaterialModel getMaterial() {
        return material;
    }

}
