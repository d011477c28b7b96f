/*
 * Holds the data for the second overdue-loan reminder sent to a loaner. It adds no fields or logic
 * of its own. The constructor passes the agency, the loaner, the overdue loans, the active loans
 * and an optional underage loaner straight to the shared reminder base class. That base class owns
 * all the state and getters templates read, so this type mainly exists to carry its own template
 * documentation and configuration keys.
 */
package com.lorrovik.dl.api.notification.datamodel;

import com.lorrovik.dl.template.model.AgencyModel;
import com.lorrovik.dl.template.model.DocTemplate;
import com.lorrovik.dl.template.model.LoanerModel;
import com.lorrovik.dl.template.model.UnderageLoanerModel;

import java.util.List;

/**
 * The keys declared here set how many days after the return date this reminder waits, and name one
 * template per delivery protocol: digital post, email, SMS, custom protocols and physical letter.
 * Each key carries the materialLoanSecondReturnDateExceeded prefix, which keeps it apart from the
 * third reminder's keys.
 */
@DocTemplate(chapter = DocTemplate.Chapter.NOTIFICATIONS,
        title = "Anden hjemkaldelse for overskredne materialelån",
        description = "Anden hjemkaldelse til låner angående materialelån, hvis afleveringsfrist er overskredet.",
        configurationKeys = {
                               @DocTemplate.ConfigurationKey(
                                       key = "notification.materialLoanSecondReturnDateExceeded.daysAfterReturnDate",
                                       description = "Bestemmer hvor mange dage der må gå efter fastsat returdato, før påmindelsen udsendes."),
                               @DocTemplate.ConfigurationKey(
                                       key = "notification.materialLoanSecondReturnDateExceeded.template.digitalpost",
                                       description = "Skabelon for notifikationen der sendes til protokollen DIGITAL_POST"),
                               @DocTemplate.ConfigurationKey(
                                       key = "notification.materialLoanSecondReturnDateExceeded.template.email",
                                       description = "Skabelon for notifikationen der sendes til protokollen EMAIL"),
                               @DocTemplate.ConfigurationKey(
                                       key = "notification.materialLoanSecondReturnDateExceeded.template.sms",
                                       description = "Skabelon for notifikationen der sendes til protokollen SMS"),
                               @DocTemplate.ConfigurationKey(
                                       key = "notification.materialLoanSecondReturnDateExceeded.template.ciceroProtocols",
                                       description = "Skabelon for notifikationen der sendes til brugerdefinerede protokoller"),
                               @DocTemplate.ConfigurationKey(
                                       key = "notification.materialLoanSecondReturnDateExceeded.template.physicalLetter",
                                       description = "Skabelon for notifikationen der sendes til protokollen " +
                                                     "PHYSICAL_LETTER")
        }
)

public class SecondReturnDateExceededReminderDataModel extends AbstractReturnDateExceededReminderDataModel {

    // The parameters are passed on unchanged and in the same order, so any checks or defaults for
    // them live only in the base class.
    public SecondReturnDateExceededReminderDataModel(
            AgencyModel agency,
            LoanerModel loaner,
            List<LoanReminderDataModel> materialLoans,
            List<ActiveLoanDataModel> activeLoanDataModels,
            UnderageLoanerModel underageLoaner) {

        super(agency, loaner, materialLoans,activeLoanDataModels,underageLoaner);

    }
}
