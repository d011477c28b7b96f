/*
 * Carries what a password-reset notification needs: the loaner, a reset token, how many hours it
 * stays valid and the address of the reset page. Values are fixed at construction and exposed to
 * templates through annotated getters. The token and the address are also marked with
 * AnonymizeOnSaveInDB.
 */
package com.lorrovik.dl.api.notification.datamodel;

import com.lorrovik.dl.template.model.AgencyModel;
import com.lorrovik.dl.template.model.AnonymizeOnSaveInDB;
import com.lorrovik.dl.template.model.DocTemplate;
import com.lorrovik.dl.template.model.DocTemplateDataModel;
import com.lorrovik.dl.template.model.LoanerModel;

/**
 * Uses the patronPasswordReset key prefix, so its template keys differ from the loanerCreated ones
 * even though the channels are the same.
 */
@DocTemplate(
        chapter = DocTemplate.Chapter.NOTIFICATIONS,
        title = "Nulstilling af adgangskode",
        description = "Notifikation til låneren angående nulstilling af adgangskode",
        configurationKeys = {
                @DocTemplate.ConfigurationKey(key =  "notification.patronPasswordReset.template.digitalpost", description = "Skabelon for notifikationen der sendes til protokollen DIGITAL_POST"),
                @DocTemplate.ConfigurationKey(key =  "notification.patronPasswordReset.template.email", description = "Skabelon for notifikationen der sendes til protokollen EMAIL"),
                @DocTemplate.ConfigurationKey(key =  "notification.patronPasswordReset.template.sms", description = "Skabelon for notifikationen der sendes til protokollen SMS"),
                @DocTemplate.ConfigurationKey(key =  "notification.patronPasswordReset.template.ciceroProtocols", description = "Skabelon for notifikationen der sendes til brugerdefinerede protokoller"),
                @DocTemplate.ConfigurationKey(key =  "notification.patronPasswordReset.template.physicalLetter", description = "Skabelon for notifikationen der sendes til protokollen PHYSICAL_LETTER")
        }
)
public class LoanerPasswordResetModel extends AbstractNotificationModel {
    private final LoanerModel loaner;
    // Marked with AnonymizeOnSaveInDB under the HiddenLink translation key, which applies when the
    // notification is saved to the database.
    @AnonymizeOnSaveInDB(translationKey = "HiddenLink")
    private final String uuid;
    // Held as text so templates can print it directly.
    private final String passwordExpirationHours;
    @AnonymizeOnSaveInDB(translationKey = "HiddenLink", prefix = "https://" , suffix = "/")
    private final String url;

    public LoanerPasswordResetModel(
            final AgencyModel agency,
            final LoanerModel loaner,
            final String uuid,
            final Integer passwordExpirationHours,
            final String url
    ) {
        super(agency);
        this.loaner = loaner;
        this.uuid = uuid;
        // Converts the hour count to text once, so 12 becomes "12". A null Integer throws
        // NullPointerException here.
        this.passwordExpirationHours = passwordExpirationHours.toString();
        this.url = url;
    }

    @DocTemplateDataModel(description = "UUID som sendes til låneren", example = "550e8400-e29b-41d4-a716-446655440000")
    public String getUuid() {
        return uuid;
    }

    @DocTemplateDataModel(description = "Låneren der modtager emailen")
    public LoanerModel getLoaner() {
        return loaner;
    }

    @DocTemplateDataModel(description = "Hvornår UUID'en udløber i timer.", example = "12")
    public String getPasswordExpirationHours() { return passwordExpirationHours;}

    @DocTemplateDataModel(description = "Url til side, hvor låneren kan nulstille sit password.", example = "https://library.example/reset-password/")
    public String getUrl() {
        return url;
    }
}
