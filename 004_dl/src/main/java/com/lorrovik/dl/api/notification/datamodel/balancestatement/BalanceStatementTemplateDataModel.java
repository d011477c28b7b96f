/*
 * Builds the root data for a balance statement notification: the loaner, optional underage-loaner
 * details, the unpaid compensations and fees, and the due-day and collection settings. The class
 * annotation lists configuration keys that name one template per delivery protocol, and each
 * annotated getter becomes a value those templates can read. The three sum getters compute their
 * amounts on every call from the two bill lists through one shared helper, so the sums follow the
 * lists' current contents. The agency data goes to the parent notification model.
 */
package com.lorrovik.dl.api.notification.datamodel.balancestatement;

import com.lorrovik.dl.api.notification.datamodel.AbstractNotificationModel;
import com.lorrovik.dl.template.model.AgencyModel;
import com.lorrovik.dl.template.model.DocTemplate;
import com.lorrovik.dl.template.model.DocTemplateDataModel;
import com.lorrovik.dl.template.model.LoanerModel;
import com.lorrovik.dl.template.model.UnderageLoanerModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@DocTemplate(chapter = DocTemplate.Chapter.NOTIFICATIONS,
        title = "Saldoopgørelse",
        description = "Saldoopgørelse til låneren med oversigt over skyldige gebyrer og erstatninger",
        configurationKeys = {
                @DocTemplate.ConfigurationKey(key = "notification.balanceStatement.template.digitalpost",
                        description = "Skabelon for notifikationen der sendes til protokollen DIGITAL_POST"),
                @DocTemplate.ConfigurationKey(key = "notification.balanceStatement.template.email",
                        description = "Skabelon for notifikationen der sendes til protokollen EMAIL"),
                @DocTemplate.ConfigurationKey(key = "notification.balanceStatement.template.sms",
                        description = "Skabelon for notifikationen der sendes til protokollen SMS"),
                @DocTemplate.ConfigurationKey(key = "notification.balanceStatement.template.ciceroProtocols",
                        description = "Skabelon for notifikationen der sendes til brugerdefinerede protokoller"),
                @DocTemplate.ConfigurationKey(key = "notification.balanceStatement.template.physicalLetter",
                        description = "Skabelon for notifikationen der sendes til protokollen PHYSICAL_LETTER")
        })
public class BalanceStatementTemplateDataModel extends AbstractNotificationModel {

    private LoanerModel loanerModel;
    private List<CompensationBalanceModel> compensations;
    private List<FeeBalanceModel> fees;
    private Integer daysUntilDue;
    private boolean sentToCollectionRulesApply;

    // This is set once in the constructor to whatever the caller passed, including null, and is
    // exposed to templates unchanged.
    private final UnderageLoanerModel underageLoanerModel;

    public BalanceStatementTemplateDataModel(AgencyModel agencyModel,
                                             LoanerModel loanerModel,
                                             List<CompensationBalanceModel> compensations,
                                             List<FeeBalanceModel> fees,
                                             Integer daysUntilDue,
                                             boolean sentToCollectionRulesApply,
                                             UnderageLoanerModel underageLoanerModel) {
        super(agencyModel);
        this.loanerModel = loanerModel;
        // Both bill lists are copied, so later changes to the caller's lists do not show up in the
        // statement. A null list throws NullPointerException here.
        this.compensations = new ArrayList<>(compensations);
        this.fees = new ArrayList<>(fees);
        // The field is a boxed Integer, so a null passes through unchanged and the template
        // receives null.
        this.daysUntilDue = daysUntilDue;
        this.sentToCollectionRulesApply = sentToCollectionRulesApply;
        this.underageLoanerModel = underageLoanerModel;
    }

    @DocTemplateDataModel(description = "Låneren som har skyldige gebyrer og/eller erstatninger")
    public LoanerModel getLoaner() {
        return loanerModel;
    }

    @DocTemplateDataModel(description = "Information om mindreårig låner og vedkommendes økonomisk ansvarlige.")
    public UnderageLoanerModel getUnderageLoaner() {
        return underageLoanerModel;
    }

    @DocTemplateDataModel(description = "Samling af lånerens ubetalte erstatninger", cardinality = DocTemplateDataModel.Cardinality.ZERO_TO_MANY)
    public List<CompensationBalanceModel> getCompensations() {
        return compensations;
    }

    @DocTemplateDataModel(description = "Samling af lånerens ubetalte gebyrer", cardinality = DocTemplateDataModel.Cardinality.ZERO_TO_MANY)
    public List<FeeBalanceModel> getFees() {
        return fees;
    }

    @DocTemplateDataModel(description = "Summen af ubetalte gebyrer", example = "106.32")
    public double getSumOfFees() {
        // The sum is recomputed on each call and is 0.0 when there are no fees. For example, fees
        // of 100.00 and 6.32 give 106.32.
        return getSumOfBills(fees);
    }

    @DocTemplateDataModel(description = "Summen af ubetalte erstatninger", example = "106.32")
    public double getSumOfCompensations() {
        return getSumOfBills(compensations);
    }

    @DocTemplateDataModel(description = "Summen af ubetalte erstatninger og gebyrer", example = "212.64")
    public double getTotal() {
        // Adds the two separately computed sums. If compensations and fees each sum to 106.32, the
        // total is 212.64. If both lists are empty, it is 0.0.
        return getSumOfBills(compensations) + getSumOfBills(fees);
    }

    @DocTemplateDataModel(description = "Konfigureret antal dage fra et mellemværende bliver oprettet til det senest skal betales.", example = "30")
    public Integer getDaysUntilDue() {
        return daysUntilDue;
    }

    @DocTemplateDataModel(description = "Om reglerne om at blive sendt til inddrivelse er gældende for denne låner. Det er tilfældet hvis låneren er en voksen person eller er en privat virksomhed.", example = "true")
    public boolean getSentToCollectionRulesApply() {
        // The caller decides this flag and the model only stores it. Nothing here derives it from
        // the loaner data.
        return sentToCollectionRulesApply;
    }

    // The generic bound lets one helper sum either list type through the getAmount both inherit.
    // It adds every bill whatever its state, because there is no filter.
    private static <T extends AbstractBalanceModel> double getSumOfBills(Collection<T> bills) {
        return bills.stream().mapToDouble(AbstractBalanceModel::getAmount).sum();
    }
}
