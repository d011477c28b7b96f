/*
 * Supplies the reminder sent to a loaner ahead of a planned homebound delivery: the loaner plus
 * one HomeboundDeliveryLoanModel per material. The constructor passes the agency to the superclass
 * and keeps the loaner and the list reference as given. The getters return both unchanged. This
 * class does not pick which loans to include or when to send; the annotation only documents the
 * timing setting and the per-channel templates.
 */
package com.lorrovik.dl.api.notification.datamodel;

import com.lorrovik.dl.template.model.AgencyModel;
import com.lorrovik.dl.template.model.DocTemplate;
import com.lorrovik.dl.template.model.DocTemplateDataModel;
import com.lorrovik.dl.template.model.LoanerModel;

import java.util.List;

/**
 * Besides the five per-channel template keys, the annotation lists a key that sets how many days
 * before the planned delivery the reminder is sent.
 */
@DocTemplate(
        chapter = DocTemplate.Chapter.NOTIFICATIONS,
        title = "Returdato for materialelån nærmer sig",
        description = "Påmindelse til låner angående materialelån, hvis returdato nærmer sig.",
        configurationKeys = {
                @DocTemplate.ConfigurationKey(
                        key = "notification.notificationOnHomeboundDelivery.daysBeforeDeliveryDate",
                        description = "Bestemmer, hvor mange dage før den planlagte levering påmindelsen sendes."),
                @DocTemplate.ConfigurationKey(
                        key = "notification.notificationOnHomeboundDelivery.template.digitalpost",
                        description = "Skabelon for notifikationen der sendes til protokollen DIGITAL_POST"),
                @DocTemplate.ConfigurationKey(
                        key = "notification.notificationOnHomeboundDelivery.template.email",
                        description = "Skabelon for notifikationen der sendes til protokollen EMAIL"),
                @DocTemplate.ConfigurationKey(
                        key = "notification.notificationOnHomeboundDelivery.template.sms",
                        description = "Skabelon for notifikationen der sendes til protokollen SMS"),
                @DocTemplate.ConfigurationKey(
                        key = "notification.notificationOnHomeboundDelivery.template.ciceroProtocol",
                        description = "Skabelon for notifikationen der sendes til brugerdefinerede protokoller"),
                @DocTemplate.ConfigurationKey(
                        key = "notification.notificationOnHomeboundDelivery.template.physicalLetter",
                        description = "Skabelon for notifikationen der sendes til protokollen PHYSICAL_LETTER")
        }
)
public class HomeboundDeliveryReminderDataModel extends AbstractNotificationModel {

    private LoanerModel loaner;
    // Kept by reference, not copied. Changes the caller makes to the list later are visible to the
    // template.
    private List<HomeboundDeliveryLoanModel> loanedMaterials;

    public HomeboundDeliveryReminderDataModel(AgencyModel agency, LoanerModel loaner, List<HomeboundDeliveryLoanModel> loanedMaterials) {
        super(agency);
        this.loaner = loaner;
        this.loanedMaterials = loanedMaterials;
    }

    @DocTemplateDataModel(description = "Låneren der påmindes")
    public LoanerModel getLoaner() {
        return loaner;
    }

    // Marked ONE_TO_MANY, unlike the single loaner, because each entry in the list is one
    // delivered material.
    @DocTemplateDataModel(description = "Lånte materialer", cardinality = DocTemplateDataModel.Cardinality.ONE_TO_MANY)
    public List<HomeboundDeliveryLoanModel> getLoanedMaterials() {
        return loanedMaterials;
    }

}
