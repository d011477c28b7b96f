/*
 * Template data for reminders about loans past their return date. It bundles the loaner, the loans
 * being reminded about, the loaner's other active loans and optional underage-loaner details, on
 * top of the agency and protocol held by the base class.
 */
package com.lorrovik.dl.api.notification.datamodel;

import com.lorrovik.dl.template.model.AgencyModel;
import com.lorrovik.dl.template.model.DocTemplateDataModel;
import com.lorrovik.dl.template.model.LoanerModel;
import com.lorrovik.dl.template.model.UnderageLoanerModel;

import java.util.ArrayList;
import java.util.List;

public class AbstractReturnDateExceededReminderDataModel extends AbstractNotificationModel {

    private LoanerModel loaner;
    private List<LoanReminderDataModel> materialLoans;
    private final List<ActiveLoanDataModel> activeMaterialLoans;
    private UnderageLoanerModel underageLoaner;

    public AbstractReturnDateExceededReminderDataModel(AgencyModel agency, LoanerModel loaner, List<LoanReminderDataModel> materialLoans, List<ActiveLoanDataModel> activeMaterialLoans, UnderageLoanerModel underageLoaner) {
        super(agency);
        this.loaner = loaner;
        this.materialLoans = materialLoans;
        this.activeMaterialLoans = activeMaterialLoans;
        this.underageLoaner = underageLoaner;
        // Only materialLoans falls back to an empty list when null, so templates can always
        // iterate it. activeMaterialLoans and underageLoaner are kept exactly as passed and may be
        // null. All lists are stored by reference, so later changes by the caller show up through
        // the getters.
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

    @DocTemplateDataModel(description = "Information om mindreårig låner og vedkommendes økonomisk ansvarlige.")
    public UnderageLoanerModel getUnderageLoaner() {
        return underageLoaner;
    }
}
