/*
 * Holds the data for the third overdue-loan reminder sent to a loaner. It has no fields or logic
 * of its own. The constructor forwards the agency, the loaner, the overdue loans, the active loans
 * and the underage loaner model to the shared reminder base class. That base class holds the state
 * and getters templates use, and this type adds the template documentation and configuration keys
 * for this stage.
 */
package com.lorrovik.dl.api.notification.datamodel;

import com.lorrovik.dl.template.model.AgencyModel;
import com.lorrovik.dl.template.model.DocTemplate;
import com.lorrovik.dl.template.model.LoanerModel;
import com.lorrovik.dl.template.model.UnderageLoanerModel;

import java.util.List;

/**
 * These keys use the materialLoanThirdReturnDateExceeded prefix. One sets the number of days after
 * the return date before this reminder goes out, and one template is named for each of the five
 * delivery protocols.
 */
@DocTemplate(chapter = DocTemplate.Chapter.NOTIFICATIONS,
        title = "Tredje hjemkaldelse for overskredne materialelån",
        description = "Tredje hjemkaldelse til låner angående materialelån, hvis afleveringsfrist er overskredet.",
        configurationKeys = {
                @DocTemplate.ConfigurationKey(
                        key = "notification.materialLoanThirdReturnDateExceeded.daysAfterReturnDate",
                        description = "Bestemmer hvor mange dage der må gå efter fastsat returdato, før påmindelsen udsendes."),
                @DocTemplate.ConfigurationKey(
                        key = "notification.materialLoanThirdReturnDateExceeded.template.digitalpost",
                        description = "Skabelon for notifikationen der sendes til protokollen DIGITAL_POST"),
                @DocTemplate.ConfigurationKey(
                        key = "notification.materialLoanThirdReturnDateExceeded.template.email",
                        description = "Skabelon for notifikationen der sendes til protokollen EMAIL"),
                @DocTemplate.ConfigurationKey(
                        key = "notification.materialLoanThirdReturnDateExceeded.template.sms",
                        description = "Skabelon for notifikationen der sendes til protokollen SMS"),
                @DocTemplate.ConfigurationKey(
                        key = "notification.materialLoanThirdReturnDateExceeded.template.ciceroProtocols",
                        description = "Skabelon for notifikationen der sendes til brugerdefinerede protokoller"),
                @DocTemplate.ConfigurationKey(
                        key = "notification.materialLoanThirdReturnDateExceeded.template.physicalLetter",
                        description = "Skabelon for notifikationen der sendes til protokollen " +
                                "PHYSICAL_LETTER")
        }
)

public class ThirdReturnDateExceededReminderDataModel extends AbstractReturnDateExceededReminderDataModel {

    // Its parameters match the second reminder's constructor, so both stages are built the same
    // way.
    public ThirdReturnDateExceededReminderDataModel(
            AgencyModel agency,
            LoanerModel loaner,
            List<LoanReminderDataModel> materialLoans,
            List<ActiveLoanDataModel> activeLoanDataModels,
            UnderageLoanerModel underageLoanerModel) {

        // Everything is forwarded unchanged, so any validation happens only in the base class.
        super(agency, loaner, materialLoans, activeLoanDataModels, underageLoanerModel);
    }
}
