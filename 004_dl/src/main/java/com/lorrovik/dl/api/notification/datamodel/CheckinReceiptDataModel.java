/*
 * Wraps a check-in receipt for a notification to the loaner. The agency goes to the
 * AbstractNotificationModel superclass, and a CheckinReceiptLoanerPrintModel is held unchanged. It
 * adds no data beyond that receipt, which the single getter exposes with a one-to-one cardinality.
 */
package com.lorrovik.dl.api.notification.datamodel;

import com.lorrovik.dl.template.model.AgencyModel;
import com.lorrovik.dl.template.model.CheckinReceiptLoanerPrintModel;
import com.lorrovik.dl.template.model.DocTemplate;
import com.lorrovik.dl.template.model.DocTemplateDataModel;

import static com.lorrovik.dl.template.model.DocTemplate.Chapter.NOTIFICATIONS;
import static com.lorrovik.dl.template.model.DocTemplateDataModel.Cardinality.ONE_TO_ONE;

/**
 * The keys share the prefix notification.checkinReceipt.template, with one suffix each for digital
 * post, email, SMS, user-defined protocols and physical letter.
 */
@DocTemplate(chapter = NOTIFICATIONS, title = "Aflevering",
        description = "Notifikation til låner angående en aflevering.",
        configurationKeys = {
                @DocTemplate.ConfigurationKey(key = "notification.checkinReceipt.template.digitalpost",
                        description = "Skabelon for notifikationen der sendes til protokollen DIGITAL_POST"),
                @DocTemplate.ConfigurationKey(key = "notification.checkinReceipt.template.email",
                        description = "Skabelon for notifikationen der sendes til protokollen EMAIL"),
                @DocTemplate.ConfigurationKey(key = "notification.checkinReceipt.template.sms",
                        description = "Skabelon for notifikationen der sendes til protokollen SMS"),
                @DocTemplate.ConfigurationKey(key = "notification.checkinReceipt.template.ciceroProtocols",
                        description = "Skabelon for notifikationen der sendes til brugerdefinerede protokoller"),
                @DocTemplate.ConfigurationKey(key = "notification.checkinReceipt.template.physicalLetter",
                        description = "Skabelon for notifikationen der sendes til protokollen PHYSICAL_LETTER")}
)
public class CheckinReceiptDataModel extends AbstractNotificationModel {

    // The field is named checkinReceiptModel while the constructor parameter is
    // checkinReceiptLoanerPrintModel; the getter follows the field name.
    private CheckinReceiptLoanerPrintModel checkinReceiptModel;

    public CheckinReceiptDataModel(AgencyModel agency, CheckinReceiptLoanerPrintModel checkinReceiptLoanerPrintModel) {
        super(agency);
        // The receipt object is stored by reference, so it is shared with the caller, and a null
        // one is kept as null.
        this.checkinReceiptModel = checkinReceiptLoanerPrintModel;
    }

    @DocTemplateDataModel(description = "Data til afleveringskvittering", cardinality = ONE_TO_ONE)
    public CheckinReceiptLoanerPrintModel getCheckinReceiptModel() {
        return checkinReceiptModel;
    }
}
