/*
 * Wraps a checkout receipt for a notification to the loaner, passing the agency to the
 * AbstractNotificationModel superclass and holding one CheckoutReceiptPrintModel. The constructor
 * and the single annotated getter only store and return that reference, and the getter declares a
 * one-to-one cardinality.
 */
package com.lorrovik.dl.api.notification.datamodel;

import com.lorrovik.dl.template.model.AgencyModel;
import com.lorrovik.dl.template.model.CheckoutReceiptPrintModel;
import com.lorrovik.dl.template.model.DocTemplate;
import com.lorrovik.dl.template.model.DocTemplateDataModel;

import static com.lorrovik.dl.template.model.DocTemplate.Chapter.NOTIFICATIONS;
import static com.lorrovik.dl.template.model.DocTemplateDataModel.Cardinality.ONE_TO_ONE;

/**
 * Uses the same key layout as the check-in receipt model, with checkoutReceipt as the segment
 * after notification.
 */
@DocTemplate(chapter = NOTIFICATIONS, title = "Udlån",
        description = "Notifikation til låner angående et udlån.",
        configurationKeys = {
                @DocTemplate.ConfigurationKey(key = "notification.checkoutReceipt.template.digitalpost",
                        description = "Skabelon for notifikationen der sendes til protokollen DIGITAL_POST"),
                @DocTemplate.ConfigurationKey(key = "notification.checkoutReceipt.template.email",
                        description = "Skabelon for notifikationen der sendes til protokollen EMAIL"),
                @DocTemplate.ConfigurationKey(key = "notification.checkoutReceipt.template.sms",
                        description = "Skabelon for notifikationen der sendes til protokollen SMS"),
                @DocTemplate.ConfigurationKey(key = "notification.checkoutReceipt.template.ciceroProtocols",
                        description = "Skabelon for notifikationen der sendes til brugerdefinerede protokoller"),
                @DocTemplate.ConfigurationKey(key = "notification.checkoutReceipt.template.physicalLetter",
                        description = "Skabelon for notifikationen der sendes til protokollen PHYSICAL_LETTER")}
)
public class CheckoutReceiptDataModel extends AbstractNotificationModel {

    // The field and getter are named receiptModel, while the constructor parameter is
    // checkoutReceiptPrintModel.
    private CheckoutReceiptPrintModel receiptModel;

    public CheckoutReceiptDataModel(AgencyModel agency, CheckoutReceiptPrintModel checkoutReceiptPrintModel) {
        super(agency);
        // Stored by reference with no null check, so the getter returns whatever object the caller
        // passed, shared rather than copied.
        this.receiptModel = checkoutReceiptPrintModel;
    }

    @DocTemplateDataModel(description = "Data til udlånskvittering", cardinality = ONE_TO_ONE)
    public CheckoutReceiptPrintModel getReceiptModel() {
        return receiptModel;
    }

}
