/*
 * Specialises the ready-for-pickup notification for reserved material that has arrived in the
 * reading room, declaring its own five configuration keys under the materialReadyForPickupAtHall
 * prefix. The constructor forwards each argument unchanged to the base class, which holds all
 * state. Only the loaner and record getters are overridden, and only to attach descriptions that
 * speak of the reading room instead of pickup.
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
        title = "Reserveret materiale klar i læsesalen",
        description = "Notifikation til låner om at reserveret materiale er klar i læsesalen.",
        configurationKeys = {
                @DocTemplate.ConfigurationKey(key = "notification.materialReadyForPickupAtHall.template.digitalpost", description = "Skabelon for notifikationen der sendes til protokollen DIGITAL_POST"),
                @DocTemplate.ConfigurationKey(key = "notification.materialReadyForPickupAtHall.template.email", description = "Skabelon for notifikationen der sendes til protokollen EMAIL"),
                @DocTemplate.ConfigurationKey(key = "notification.materialReadyForPickupAtHall.template.sms", description = "Skabelon for notifikationen der sendes til protokollen SMS"),
                @DocTemplate.ConfigurationKey(key = "notification.materialReadyForPickupAtHall.template.ciceroProtocols", description = "Skabelon for notifikationen der sendes til brugerdefinerede protokoller"),
                @DocTemplate.ConfigurationKey(key = "notification.materialReadyForPickupAtHall.template.physicalLetter", description = "Skabelon for notifikationen der sendes til protokollen PHYSICAL_LETTER")
        }
)
public class MaterialReadyForPickupAtHallDataModel extends MaterialReadyForPickupDataModel {

    // Takes the same five arguments, in the same order, as the base constructor.
    public MaterialReadyForPickupAtHallDataModel(AgencyModel agency, LoanerModel loaner, BasicBibliographicRecordModel record, MaterialModel material, ReservationDetailsModel reservation) {
        super(agency, loaner, record, material, reservation);
    }

    // Returns exactly what the base getter returns; only the attached description differs from the
    // base class.
    @Override
    @DocTemplateDataModel(description = "Låneren der notificeres om at reserveret materiale er ankommet til læsesalen")
    public LoanerModel getLoaner() {
        return super.getLoaner();
    }

    // Delegates the same way as getLoaner. The reservation and material are reached only through
    // the inherited base getters, which keep the base class descriptions.
    @Override
    @DocTemplateDataModel(description = "Den bibliografiske post for det materiale der er ankommet til læsesalen")
    public BasicBibliographicRecordModel getRecord() {
        return super.getRecord();
    }
}
