/*
 * Carries the data for a free-form message to one loaner into the notification templates. The
 * constructor hands the agency to the superclass and stores the loaner and the message content.
 * Two annotated getters expose them to templates. Nothing is derived or checked, so whatever is
 * passed in, null included, comes back unchanged.
 */
package com.lorrovik.dl.api.notification.datamodel;

import com.lorrovik.dl.template.model.AgencyModel;
import com.lorrovik.dl.template.model.CustomNotification;
import com.lorrovik.dl.template.model.DocTemplate;
import com.lorrovik.dl.template.model.DocTemplateDataModel;
import com.lorrovik.dl.template.model.LoanerModel;

/**
 * The annotation files this model under the notifications chapter and lists five configuration
 * keys, one per delivery channel: digital post, email, SMS, user-defined protocols and physical
 * letter. Each key names the template used for that channel.
 */
@DocTemplate(
        chapter = DocTemplate.Chapter.NOTIFICATIONS,
        title = "Custom notifikation",
        description = "Custom besked, der kan sendes",
        configurationKeys = {
                @DocTemplate.ConfigurationKey(
                        key = "notification.customNotification.template.digitalpost",
                        description = "Skabelon for notifikationen der sendes til protokollen DIGITAL_POST"),
                @DocTemplate.ConfigurationKey(
                        key = "notification.customNotification.template.email",
                        description = "Skabelon for notifikationen der sendes til protokollen EMAIL"),
                @DocTemplate.ConfigurationKey(
                        key = "notification.customNotification.template.sms",
                        description = "Skabelon for notifikationen der sendes til protokollen SMS"),
                @DocTemplate.ConfigurationKey(
                        key = "notification.customNotification.template.ciceroProtocols",
                        description = "Skabelon for notifikationen der sendes til brugerdefinerede protokoller"),
                @DocTemplate.ConfigurationKey(
                        key = "notification.customNotification.template.physicalLetter",
                        description = "Skabelon for notifikationen der sendes til protokollen PHYSICAL_LETTER")
        }
)
public class CustomNotificationDataModel extends AbstractNotificationModel {

    private final LoanerModel loaner;

    // Unlike loaner this field is not final, but nothing in this class reassigns it after
    // construction.
    private CustomNotification customNotification;

    public CustomNotificationDataModel(AgencyModel agency, LoanerModel loaner, CustomNotification customNotification) {
        super(agency);
        this.loaner = loaner;
        this.customNotification = customNotification;
    }

    // Returns the same LoanerModel object given to the constructor.
    @DocTemplateDataModel(description = "Låneren der skal sendes en besked til")
    public LoanerModel getLoaner() {
        return loaner;
    }

    // Returns the message content object exactly as passed in.
    @DocTemplateDataModel(description = "Indholdet af beskeden")
    public CustomNotification getCustomNotification() {
        return customNotification;
    }

}
