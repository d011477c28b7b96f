/*
 * Holds the data for the message that answers a loaner's GDPR subject access request. It combines
 * the agency, which the base notification model keeps, with a single loaner insight model. That
 * insight model is all this class adds, and templates reach it through one annotated getter. The
 * class-level annotation lists a template key for each of the five delivery protocols.
 */
package com.lorrovik.dl.api.notification.datamodel;

import com.lorrovik.dl.template.model.AgencyModel;
import com.lorrovik.dl.template.model.DocTemplate;
import com.lorrovik.dl.template.model.DocTemplateDataModel;
import com.lorrovik.dl.template.model.LoanerInsightModel;

/**
 * This is a data model class to be sent to loaner regarding their GDPR insight. The
 * object has DocTemplateDataModel annotations on getter methods and values from the object will be available
 * in DocTemplates based on this object.
 */
@DocTemplate(chapter = DocTemplate.Chapter.NOTIFICATIONS,
             title = "Indsigtsanmodning",
             description = "Indhold af indsigtsanmodningen, der sendes til låneren",
             configurationKeys = {
                                   @DocTemplate.ConfigurationKey(
                                           key = "notification.subjectAccessRequest.template.digitalpost",
                                           description = "Skabelon for notifikationen der sendes til protokollen DIGITAL_POST"),
                                   @DocTemplate.ConfigurationKey(
                                           key = "notification.subjectAccessRequest.template.email",
                                           description = "Skabelon for notifikationen der sendes til protokollen EMAIL"),
                                   @DocTemplate.ConfigurationKey(
                                           key = "notification.subjectAccessRequest.template.sms",
                                           description = "Skabelon for notifikationen der sendes til protokollen SMS"),
                                   @DocTemplate.ConfigurationKey(
                                           key = "notification.subjectAccessRequest.template.ciceroProtocols",
                                           description = "Skabelon for notifikationen der sendes til brugerdefinerede "
                                                         +
                                                         "protokoller"),
                                   @DocTemplate.ConfigurationKey(
                                           key = "notification.subjectAccessRequest.template.physicalLetter",
                                           description = "Skabelon for notifikationen der sendes til protokollen " +
                                                         "PHYSICAL_LETTER")
                                 })
public class SubjectAccessRequestModel extends AbstractNotificationModel {

    // Holds the insight object as given, and it is final, so one model always refers to the same
    // insight.
    private final LoanerInsightModel loanerInsightModel;

    // Neither argument is checked here, so a null insight reaches templates as null.
    public SubjectAccessRequestModel(
            AgencyModel agency,
            LoanerInsightModel loanerInsightModel) {
        super(agency);
        this.loanerInsightModel = loanerInsightModel;
    }

    // Templates reach the insight's own fields through this one getter, so their paths start at
    // loanerInsightModel.
    @DocTemplateDataModel(
            description = "Indhold af indsigtsanmodningen, der sendes til låneren"
    )
    public LoanerInsightModel getLoanerInsightModel() {
        return loanerInsightModel;
    }
}
