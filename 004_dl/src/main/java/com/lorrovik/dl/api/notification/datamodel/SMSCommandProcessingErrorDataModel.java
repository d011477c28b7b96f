/*
 * Builds the reply to a borrower whose SMS message could not be understood: the agency goes to the
 * superclass, and the borrower is kept in a final field returned by a single getter. Its
 * annotation files it under SMS responses with one template key, for the SMS protocol only.
 */
package com.lorrovik.dl.api.notification.datamodel;

import com.lorrovik.dl.template.model.AgencyModel;
import com.lorrovik.dl.template.model.DocTemplate;
import com.lorrovik.dl.template.model.DocTemplateDataModel;
import com.lorrovik.dl.template.model.LoanerModel;

@DocTemplate(
        chapter = DocTemplate.Chapter.SMS_RESPONSES,
        title = "Kan ikke forstå sms",
        description = "Svar til låner, fordi deres besked ikke blev forstået.",
        configurationKeys = @DocTemplate.ConfigurationKey(key = "notification.processingError.template.sms", description = "Skabelon for notifikationen der sendes til protokollen SMS")
)
public class SMSCommandProcessingErrorDataModel extends AbstractNotificationModel {

    private final LoanerModel loaner;

    public SMSCommandProcessingErrorDataModel(AgencyModel agency, LoanerModel loaner) {
        super(agency);
        this.loaner = loaner;
    }

    @DocTemplateDataModel(description = "")
    public LoanerModel getLoaner() {
        return loaner;
    }

}
