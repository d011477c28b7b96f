/*
 * Describes the first recall notice for material loans whose return deadline has passed. It holds
 * no fields of its own: the constructor forwards the agency, the borrower, the reminded loans, the
 * active loans and an underage borrower to the superclass. The class adds only its annotation with
 * the title, the description and the configuration keys, including one for how many days after the
 * return date the notice is sent.
 */
package com.lorrovik.dl.api.notification.datamodel;

import com.lorrovik.dl.template.model.AgencyModel;
import com.lorrovik.dl.template.model.DocTemplate;
import com.lorrovik.dl.template.model.LoanerModel;
import com.lorrovik.dl.template.model.UnderageLoanerModel;

import java.util.List;

/**
 * The daysAfterReturnDate key sits beside the five template keys, but none of the code in this
 * class reads it.
 */
@DocTemplate(
        chapter = DocTemplate.Chapter.NOTIFICATIONS,
        title = "Første hjemkaldelse for overskredne materialelån",
        description = "Første hjemkaldelse til låner angående materialelån, hvis afleveringsfrist er overskredet.",
        configurationKeys = {
                @DocTemplate.ConfigurationKey(key = "notification.materialLoanReturnDateExceeded.daysAfterReturnDate", description = "Bestemmer hvor mange dage der må gå efter fastsat returdato, før påmindelsen udsendes."),
                @DocTemplate.ConfigurationKey(key = "notification.materialLoanReturnDateExceeded.template.digitalpost", description = "Skabelon for notifikationen der sendes til protokollen DIGITAL_POST"),
                @DocTemplate.ConfigurationKey(key = "notification.materialLoanReturnDateExceeded.template.email", description = "Skabelon for notifikationen der sendes til protokollen EMAIL"),
                @DocTemplate.ConfigurationKey(key = "notification.materialLoanReturnDateExceeded.template.sms", description = "Skabelon for notifikationen der sendes til protokollen SMS"),
                @DocTemplate.ConfigurationKey(key = "notification.materialLoanReturnDateExceeded.template.ciceroProtocols", description = "Skabelon for notifikationen der sendes til brugerdefinerede protokoller"),
                @DocTemplate.ConfigurationKey(key = "notification.materialLoanReturnDateExceeded.template.physicalLetter", description = "Skabelon for notifikationen der sendes til protokollen PHYSICAL_LETTER")
        }
)
public class ReturnDateExceededReminderDataModel extends AbstractReturnDateExceededReminderDataModel {

    // Forwards all five arguments in the order received and checks none of them here;
    // underageLoaner is the one input that the approaching-return-date model does not take.
    public ReturnDateExceededReminderDataModel(AgencyModel agency, LoanerModel loaner, List<LoanReminderDataModel> materialLoans,
                                               List<ActiveLoanDataModel> activeLoanDataModels, UnderageLoanerModel underageLoaner) {
        super(agency, loaner, materialLoans, activeLoanDataModels, underageLoaner);
    }
}
