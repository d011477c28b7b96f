/*
 * Supplies the template for the notification sent when a loaner is no longer underage. Its only
 * data besides the agency is the loaner. The class annotation lists one template configuration key
 * for each of the five delivery protocols, from digital post to physical letter. The agency goes
 * to the parent model, while this class stores and returns the loaner unchanged.
 */
package com.lorrovik.dl.api.notification.datamodel;

import com.lorrovik.dl.template.model.AgencyModel;
import com.lorrovik.dl.template.model.DocTemplate;
import com.lorrovik.dl.template.model.DocTemplateDataModel;
import com.lorrovik.dl.template.model.LoanerModel;

@DocTemplate(
        chapter = DocTemplate.Chapter.NOTIFICATIONS,
        title = "Låner er ikke længere mindreårig",
        description = "Notifikation, der sendes til en låner, når låneren ikke længere er mindreårig..",
        configurationKeys = {
                @DocTemplate.ConfigurationKey(key = "notification.notificationOnBecomingAdult.template.digitalpost", description = "Skabelon for notifikationen der sendes til protokollen DIGITAL_POST"),
                @DocTemplate.ConfigurationKey(key = "notification.notificationOnBecomingAdult.template.email", description = "Skabelon for notifikationen der sendes til protokollen EMAIL"),
                @DocTemplate.ConfigurationKey(key = "notification.notificationOnBecomingAdult.template.sms", description = "Skabelon for notifikationen der sendes til protokollen SMS"),
                @DocTemplate.ConfigurationKey(key = "notification.notificationOnBecomingAdult.template.ciceroProtocols", description = "Skabelon for notifikationen der sendes til brugerdefinerede protokoller"),
                @DocTemplate.ConfigurationKey(key = "notification.notificationOnBecomingAdult.template.physicalLetter", description = "Skabelon for notifikationen der sendes til protokollen PHYSICAL_LETTER")
        }
)
public class NotificationOnBecomingAdultDataModel extends AbstractNotificationModel {
    // Not final, but only the constructor assigns it; a null loaner is stored as given.
    private LoanerModel loaner;

    // No validation takes place, so templates receive exactly the loaner object passed here.
    public NotificationOnBecomingAdultDataModel(AgencyModel agency, LoanerModel loaner) {
        super(agency);
        this.loaner = loaner;
    }


    @DocTemplateDataModel(description = "Låntager der ikke længere er mindreårig")
    public LoanerModel getLoaner() {
        return loaner;
    }
}
