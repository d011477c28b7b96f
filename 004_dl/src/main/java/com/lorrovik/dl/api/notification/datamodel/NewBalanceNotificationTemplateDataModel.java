/*
 * Holds the data that a new-balance notification template renders: the loaner, an optional
 * underage-loaner record, all unpaid fees and compensations, the subset that is new in this
 * notification, and two settings. The constructor copies each list, so later changes to the
 * caller's lists do not reach the model. The sum and total getters compute their values on every
 * call through one shared summing helper. As a result, a template sees totals that always match
 * the list contents it also sees. The class annotation attaches a Danish title, a description and
 * one template configuration key per delivery protocol.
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

/**
 * This is the data model representing variables that are injected into the
 * template that renders the text of the notification
 */
@DocTemplate(chapter = DocTemplate.Chapter.NOTIFICATIONS, title = "Nyt mellemværende", description = "Notifikation til låneren når der oprettes nye mellemværende (gebyrer eller erstatninger), med oversigt over de nye mellemværende samt alle skyldige gebyrer og erstatninger", configurationKeys = {
        @DocTemplate.ConfigurationKey(key = "notification.newBalance.template.digitalpost", description = "Skabelon for notifikationen der sendes til protokollen DIGITAL_POST"),
        @DocTemplate.ConfigurationKey(key = "notification.newBalance.template.email", description = "Skabelon for notifikationen der sendes til protokollen EMAIL"),
        @DocTemplate.ConfigurationKey(key = "notification.newBalance.template.sms", description = "Skabelon for notifikationen der sendes til protokollen SMS"),
        @DocTemplate.ConfigurationKey(key = "notification.newBalance.template.ciceroProtocols", description = "Skabelon for notifikationen der sendes til brugerdefinerede protokoller"),
        @DocTemplate.ConfigurationKey(key = "notification.newBalance.template.physicalLetter", description = "Skabelon for notifikationen der sendes til protokollen PHYSICAL_LETTER")
})
public class NewBalanceNotificationTemplateDataModel extends AbstractNotificationModel {

    // Stored exactly as given; the constructor applies no null check.
    private final LoanerModel loaner;
    // Stays null when the patron is not an underage loaner, so templates must handle a missing
    // value.
    private final UnderageLoanerModel underageLoaner;
    // Covers both existing and new compensations, so its entries overlap with newCompensations.
    private final List<CompensationBalanceModel> compensations;
    // Covers both existing and new fees, so its entries overlap with newFees.
    private final List<FeeBalanceModel> fees;
    // A boxed Integer, so a null passed in is kept and returned as null rather than turned into 0.
    private final Integer daysUntilDue;
    private final boolean sentToCollectionRulesApply;
    // A subset of fees; getSumOfFees and getSumOfNewFees report the whole and the part separately.
    private final List<FeeBalanceModel> newFees;
    private final List<CompensationBalanceModel> newCompensations;

    /**
     * @param agencyModel                    an {@link AgencyModel} that holds information about the agency
     * @param loanerModel                    an {@link LoanerModel} that holds information about the current loaner
     * @param compensations                  all compensations for the specific loaner
     * @param fees                           all fees for the specific loaner
     * @param daysUntilDue                   configured number of days from a balance is created until it is due
     * @param sentToCollectionRulesApply     whether the rules about being sent to collection apply to the loaner
     * @param underageLoanerModel            an {@link UnderageLoanerModel} for the underage loaner. Null if patron is not an underage loaner
     * @param newFees                        new fees that are currently being notified about
     * @param newCompensations               list of new compensations that are currently being notified about
     */
    public NewBalanceNotificationTemplateDataModel(AgencyModel agencyModel, LoanerModel loanerModel,
                                                   List<CompensationBalanceModel> compensations, List<FeeBalanceModel> fees,
                                                   Integer daysUntilDue, boolean sentToCollectionRulesApply, UnderageLoanerModel underageLoanerModel,
                                                   List<FeeBalanceModel> newFees, List<CompensationBalanceModel> newCompensations) {
        // Hands the agency to the parent model, which holds the fields shared by all
        // notifications.
        super(agencyModel);
        this.loaner = loanerModel;
        this.underageLoaner = underageLoanerModel;
        // Each list is copied into a new ArrayList, so adding to or removing from the caller's
        // list afterwards does not change what the template sees; a null list makes the ArrayList
        // constructor throw NullPointerException.
        this.compensations = new ArrayList<>(compensations);
        this.fees = new ArrayList<>(fees);
        this.daysUntilDue = daysUntilDue;
        this.sentToCollectionRulesApply = sentToCollectionRulesApply;
        this.newFees = new ArrayList<>(newFees);
        this.newCompensations = new ArrayList<>(newCompensations);
    }

    @DocTemplateDataModel(description = "Låneren som har skyldige gebyrer og/eller erstatninger")
    public LoanerModel getLoaner() {
        return loaner;
    }

    @DocTemplateDataModel(description = "Information om mindreårig låner og vedkommendes økonomisk ansvarlige.")
    public UnderageLoanerModel getUnderageLoaner() {
        return underageLoaner;
    }

    @DocTemplateDataModel(description = "Samling af alle lånerens ubetalte erstatninger - både de nyligt oprettede og de allerede eksisterende", cardinality = DocTemplateDataModel.Cardinality.ZERO_TO_MANY)
    public List<CompensationBalanceModel> getCompensations() {
        return compensations;
    }

    @DocTemplateDataModel(description = "Samling af alle lånerens ubetalte gebyrer - både de nyligt oprettede og de allerede eksisterende", cardinality = DocTemplateDataModel.Cardinality.ZERO_TO_MANY)
    public List<FeeBalanceModel> getFees() {
        return fees;
    }

    @DocTemplateDataModel(description = "Samling af lånerens nyligt oprettede gebyrer, som denne notifikation omhandler", cardinality = DocTemplateDataModel.Cardinality.ZERO_TO_MANY)
    public List<FeeBalanceModel> getNewFees() {
        return newFees;
    }

    @DocTemplateDataModel(description = "Samling af lånerens nyligt oprettede erstatninger, som denne notifikation omhandler", cardinality = DocTemplateDataModel.Cardinality.ZERO_TO_MANY)
    public List<CompensationBalanceModel> getNewCompensations() {
        return newCompensations;
    }

    @DocTemplateDataModel(description = "Summen af alle lånerens ubetalte gebyrer - både de nyligt oprettede og de allerede eksisterende", example = "106.32")
    public double getSumOfFees() {
        // Recomputed on each call. Two fees of 53.16 each give 106.32, which is the annotated
        // example.
        return getSumOfBills(fees);
    }

    @DocTemplateDataModel(description = "Summen af lånerens nyligt oprettede gebyrer, som denne notifikation omhandler", example = "53.16")
    public double getSumOfNewFees() {
        return getSumOfBills(newFees);
    }

    @DocTemplateDataModel(description = "Summen af alle lånerens ubetalte erstatninger - både de nyligt oprettede og de allerede eksisterende", example = "106.32")
    public double getSumOfCompensations() {
        return getSumOfBills(compensations);
    }

    @DocTemplateDataModel(description = "Summen af lånerens nyligt oprettede erstatninger, som denne notifikation omhandler", example = "53.16")
    public double getSumOfNewCompensations() {
        return getSumOfBills(newCompensations);
    }

    @DocTemplateDataModel(description = "Summen af alle lånerens ubetalte erstatninger og gebyrer - både de nyligt oprettede og de allerede eksisterende", example = "212.64")
    public double getTotal() {
        // Old and new compensations plus all fees. With 106.32 in compensations and 106.32 in
        // fees, the result is 212.64. New items are already inside both lists, so the new sums are
        // not added again.
        return getSumOfBills(compensations) + getSumOfBills(fees);
    }

    @DocTemplateDataModel(description = "Summen af lånerens nyligt oprettede erstatninger og gebyrer, som denne notifikation omhandler", example = "106.32")
    public double getNewTotal() {
        // Only the new items. With 53.16 in new compensations and 53.16 in new fees, the result is
        // 106.32.
        return getSumOfBills(newCompensations) + getSumOfBills(newFees);
    }

    @DocTemplateDataModel(description = "Konfigureret antal dage fra et mellemværende bliver oprettet til det senest skal betales.", example = "30")
    public Integer getDaysUntilDue() {
        return daysUntilDue;
    }

    @DocTemplateDataModel(description = "Om reglerne om at blive sendt til inddrivelse er gældende for denne låner. Det er tilfældet hvis låneren er en voksen person eller er en privat virksomhed.", example = "true")
    public boolean getSentToCollectionRulesApply() {
        return sentToCollectionRulesApply;
    }

    // Bounded on AbstractBalanceModel so that one helper serves both fee and compensation lists.
    // Each amount is read as a double and the amounts are added together. An empty list sums to
    // 0.0, so a loaner with no balances of one kind shows zero rather than failing.
    private static <T extends AbstractBalanceModel> double getSumOfBills(Collection<T> bills) {
        return bills.stream()
                .mapToDouble(AbstractBalanceModel::getAmount)
                .sum();
    }
}
