/*
 * Bundles the data for a reminder that the return date of some material loans is near. The agency
 * goes to the superclass, and the borrower, the loans being reminded about and the borrower's
 * active loans are stored for three getters. Only the reminded-loans list is protected against
 * null by swapping in an empty ArrayList; the active-loans list is kept exactly as passed. Its
 * annotation also lists a key setting how many days before the return date the reminder goes out,
 * a value this class does not read.
 */
package com.lorrovik.dl.api.notification.datamodel;

import com.lorrovik.dl.template.model.AgencyModel;
import com.lorrovik.dl.template.model.DocTemplate;
import com.lorrovik.dl.template.model.DocTemplateDataModel;
import com.lorrovik.dl.template.model.LoanerModel;

import java.util.ArrayList;
import java.util.List;

@DocTemplate(
        chapter = DocTemplate.Chapter.NOTIFICATIONS,
        title = "Returdato for materialelån nærmer sig",
        description = "Påmindelse til låner angående materialelån, hvis returdato nærmer sig.",
        configurationKeys = {
                @DocTemplate.ConfigurationKey(key = "notification.materialLoanReturnDateApproaching.daysBeforeReturnDate", description = "Bestemmer hvor mange dage før fastsat returdato at påmindelsen udsendes."),
                @DocTemplate.ConfigurationKey(key = "notification.materialLoanReturnDateApproaching.template.digitalpost", description = "Skabelon for notifikationen der sendes til protokollen DIGITAL_POST"),
                @DocTemplate.ConfigurationKey(key = "notification.materialLoanReturnDateApproaching.template.email", description = "Skabelon for notifikationen der sendes til protokollen EMAIL"),
                @DocTemplate.ConfigurationKey(key = "notification.materialLoanReturnDateApproaching.template.sms", description = "Skabelon for notifikationen der sendes til protokollen SMS"),
                @DocTemplate.ConfigurationKey(key = "notification.materialLoanReturnDateApproaching.template.ciceroProtocols", description = "Skabelon for notifikationen der sendes til brugerdefinerede protokoller"),
                @DocTemplate.ConfigurationKey(key = "notification.materialLoanReturnDateApproaching.template.physicalLetter", description = "Skabelon for notifikationen der sendes til protokollen PHYSICAL_LETTER")
        }
)
public class ReturnDateApproachingReminderDataModel extends AbstractNotificationModel {

    private LoanerModel loaner;
    // Reminder entries for the loans nearing their return date, kept apart from
    // activeMaterialLoans, which holds the borrower's active loans.
    private List<LoanReminderDataModel> materialLoans;
    private List<ActiveLoanDataModel> activeMaterialLoans;

    public ReturnDateApproachingReminderDataModel(AgencyModel agency, LoanerModel loaner, List<LoanReminderDataModel> materialLoans,
                                                  List<ActiveLoanDataModel> activeLoanDataModels) {
        super(agency);
        this.loaner = loaner;
        this.materialLoans = materialLoans;
        // This list gets no null substitution, so getActiveMaterialLoans returns null when null is
        // passed.
        this.activeMaterialLoans = activeLoanDataModels;
        // Only materialLoans is defaulted here; for example, null for it yields an empty list,
        // while a null active-loans argument stays null.
        if (this.materialLoans == null) {
            this.materialLoans = new ArrayList<>();
        }
    }

    @DocTemplateDataModel(description = "Låneren der påmindes")
    public LoanerModel getLoaner() {
        return loaner;
    }

    @DocTemplateDataModel(description = "Lånene, som låneren påmindes om", cardinality = DocTemplateDataModel.Cardinality.ONE_TO_MANY)
    public List<LoanReminderDataModel> getMaterialLoans() {
        return materialLoans;
    }

    @DocTemplateDataModel(description = "Lånerens aktive lån", cardinality = DocTemplateDataModel.Cardinality.ONE_TO_MANY)
    public List<ActiveLoanDataModel> getActiveMaterialLoans() {
        return activeMaterialLoans;
    }
}
