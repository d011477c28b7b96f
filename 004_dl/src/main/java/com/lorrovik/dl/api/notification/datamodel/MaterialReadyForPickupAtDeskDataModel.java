/*
 * Specialises the ready-for-pickup notification for material waiting at the desk, adding only its
 * own class annotation with five configuration keys under the materialReadyForPickupAtDesk prefix.
 * All state lives in the base class. The constructor forwards its five arguments in the same
 * order, and the two overrides only re-declare getters so that they carry their own descriptions.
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
        title = "Reserveret materiale klar til afhentning ved skranken",
        description = "Notifikation til låner om at reserveret materiale er klar til afhentning ved skranken.",
        configurationKeys = {
                @DocTemplate.ConfigurationKey(key = "notification.materialReadyForPickupAtDesk.template.digitalpost", description = "Skabelon for notifikationen der sendes til protokollen DIGITAL_POST"),
                @DocTemplate.ConfigurationKey(key = "notification.materialReadyForPickupAtDesk.template.email", description = "Skabelon for notifikationen der sendes til protokollen EMAIL"),
                @DocTemplate.ConfigurationKey(key = "notification.materialReadyForPickupAtDesk.template.sms", description = "Skabelon for notifikationen der sendes til protokollen SMS"),
                @DocTemplate.ConfigurationKey(key = "notification.materialReadyForPickupAtDesk.template.ciceroProtocols", description = "Skabelon for notifikationen der sendes til brugerdefinerede protokoller"),
                @DocTemplate.ConfigurationKey(key = "notification.materialReadyForPickupAtDesk.template.physicalLetter", description = "Skabelon for notifikationen der sendes til protokollen PHYSICAL_LETTER")
        }
)
public class MaterialReadyForPickupAtDeskDataModel extends MaterialReadyForPickupDataModel {

    // The argument order matches the base constructor exactly, so nothing is reordered on the way
    // through.
    public MaterialReadyForPickupAtDeskDataModel(AgencyModel agency, LoanerModel loaner, BasicBibliographicRecordModel record, MaterialModel material, ReservationDetailsModel reservation) {
        super(agency, loaner, record, material, reservation);
    }

    // Delegates to the base getter, so the value is the one passed to the constructor; the
    // description here matches the base class wording.
    @Override
    @DocTemplateDataModel(description = "Låneren der notificeres om at reserveret materiale kan afhentes")
    public LoanerModel getLoaner() {
        return super.getLoaner();
    }

    // Also delegates unchanged. getReservation and getMaterial are not overridden, so they come
    // from the base class along with its annotations.
    @Override
    @DocTemplateDataModel(description = "Den bibliografiske post for det materiale der kan afhentes")
    public BasicBibliographicRecordModel getRecord() {
        return super.getRecord();
    }
}
