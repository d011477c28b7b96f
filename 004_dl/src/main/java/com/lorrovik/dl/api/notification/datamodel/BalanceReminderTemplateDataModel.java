/*
 * Template data for a payment reminder about unpaid fees and compensations. It carries the loaner,
 * optional underage details, the configured number of days until payment is due and the reminder's
 * sequence number. Fee, compensation and total sums are derived on demand from its own lists. The
 * @DocTemplate annotation registers one template key per delivery protocol.
 */
package com.lorrovik.dl.api.notification.datamodel;

import com.lorrovik.dl.api.notification.datamodel.balancestatement.AbstractBalanceModel;
import com.lorrovik.dl.api.notification.datamodel.balancestatement.CompensationBalanceModel;
import com.lorrovik.dl.api.notification.datamodel.balancestatement.FeeBalanceModel;
import com.lorrovik.dl.template.model.AgencyModel;
import com.lorrovik.dl.template.model.DocTemplate;
import com.lorrovik.dl.template.model.DocTemplateDataModel;
import com.lorrovik.dl.template.model.LoanerModel;
import com.lorrovik.dl.template.model.UnderageLoanerModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@DocTemplate(chapter = DocTemplate.Chapter.NOTIFICATIONS, title = "Rykker", description = "Rykker til låneren om ikke betalt mellemværende", configurationKeys = {
    @DocTemplate.ConfigurationKey(key = "notification.balanceReminder.template.digitalpost", description = "Skabelon for notifikationen der sendes til protokollen DIGITAL_POST"),
    @DocTemplate.ConfigurationKey(key = "notification.balanceReminder.template.email", description = "Skabelon for notifikationen der sendes til protokollen EMAIL"),
    @DocTemplate.ConfigurationKey(key = "notification.balanceReminder.template.sms", description = "Skabelon for notifikationen der sendes til protokollen SMS"),
    @DocTemplate.ConfigurationKey(key = "notification.balanceReminder.template.ciceroProtocols", description = "Skabelon for notifikationen der sendes til brugerdefinerede protokoller"),
    @DocTemplate.ConfigurationKey(key = "notification.balanceReminder.template.physicalLetter", description = "Skabelon for notifikationen der sendes til protokollen PHYSICAL_LETTER")
}
)
public class BalanceReminderTemplateDataModel extends AbstractNotificationModel {

    private final LoanerModel loaner;
    private final UnderageLoanerModel underageLoaner;
    private List<CompensationBalanceModel> compensations;
    private List<FeeBalanceModel> fees;
    // This is a boxed Integer, so it stays null if the caller passes null, and getDaysUntilDue
    // returns it unchanged.
    private Integer daysUntilDue;
    // The sequence number of this reminder, where the documented example 1 means the first
    // reminder.
    private final long reminderCount;


    public BalanceReminderTemplateDataModel(AgencyModel agency, LoanerModel loaner, UnderageLoanerModel underageLoaner, List<CompensationBalanceModel> compensations, List<FeeBalanceModel> fees, Integer daysUntilDue, long reminderCount) {
        super(agency);
        this.loaner = loaner;
        this.underageLoaner = underageLoaner;
        // Both lists are copied into new ArrayLists, so a caller's changes after construction do
        // not affect the sums. A null list fails here with NullPointerException, at construction
        // rather than later when a sum is read.
        this.compensations = new ArrayList<>(compensations);
        this.fees = new ArrayList<>(fees);
        this.daysUntilDue = daysUntilDue;
        this.reminderCount = reminderCount;

    }

    @DocTemplateDataModel(description = "Låneren som har skyldige gebyrer og/eller erstatninger")
    public LoanerModel getLoaner() {
        return loaner;
    }

    @DocTemplateDataModel(description = "Information om mindreårig låner og vedkommendes økonomisk ansvarlige.")
    public UnderageLoanerModel getUnderageLoaner() {
        return underageLoaner;
    }

    @DocTemplateDataModel(description = "Samling af lånerens ubetalte erstatninger", cardinality = DocTemplateDataModel.Cardinality.ZERO_TO_MANY)
    public List<CompensationBalanceModel> getCompensations() {
        return compensations;
    }

    @DocTemplateDataModel(description = "Samling af lånerens ubetalte gebyrer", cardinality = DocTemplateDataModel.Cardinality.ZERO_TO_MANY)
    public List<FeeBalanceModel> getFees() {
        // Returns the internal copy itself, not a read-only view. A template or caller that
        // modifies it therefore changes every later sum.
        return fees;
    }

    @DocTemplateDataModel(description = "Summen af ubetalte gebyrer", example = "106.32")
    public double getSumOfFees() {
        return getSumOfBills(fees);
    }

    @DocTemplateDataModel(description = "Summen af ubetalte erstatninger", example = "106.32")
    public double getSumOfCompensations() {
        return getSumOfBills(compensations);
    }

    @DocTemplateDataModel(description = "Summen af ubetalte erstatninger og gebyrer", example = "212.64")
    public double getTotal() {
        // Both sums are recomputed on every call. For example, fees of 50.00 and 56.32 sum to
        // 106.32; with 106.32 in compensations as well, the total is 212.64.
        return getSumOfBills(compensations) + getSumOfBills(fees);
    }

    @DocTemplateDataModel(description = "Konfigureret antal dage fra et mellemværende bliver oprettet til det senest skal betales.", example = "30")
    public Integer getDaysUntilDue() {
        return daysUntilDue;
    }

    @DocTemplateDataModel(description = "Rykkernummer", example = "1")
    public long getReminderCount() {
        return reminderCount;
    }


    // Adds up getAmount for every entry and returns 0.0 for an empty list. It is shared by the fee
    // sum, the compensation sum and the total.
    private static <T extends AbstractBalanceModel> double getSumOfBills(Collection<T> bills) {
        return bills.stream().mapToDouble(AbstractBalanceModel::getAmount).sum();
    }


}
