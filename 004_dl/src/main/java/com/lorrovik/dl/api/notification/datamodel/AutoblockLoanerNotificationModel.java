/*
 * Template data for the notice sent when a loaner is automatically blocked. The constructor fixes
 * the loaner, the unpaid compensations and fees, optional underage details and two configured
 * thresholds. The @DocTemplate annotation lists one template configuration key per delivery
 * protocol. The sum getters recompute their totals from the stored lists on every call instead of
 * caching them.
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

import java.util.Collection;
import java.util.List;

@DocTemplate(
    chapter = DocTemplate.Chapter.NOTIFICATIONS,
    title = "Automatisk blokering af låner",
    description = "Besked om udelukkelsen af lånere.",
    configurationKeys = {
        @DocTemplate.ConfigurationKey(key = "notification.autoblock.template.digitalpost", description = "Skabelon for notifikationen der sendes til protokollen DIGITAL_POST"),
        @DocTemplate.ConfigurationKey(key = "notification.autoblock.template.email", description = "Skabelon for notifikationen der sendes til protokollen EMAIL"),
        @DocTemplate.ConfigurationKey(key = "notification.autoblock.template.sms", description = "Skabelon for notifikationen der sendes til protokollen SMS"),
        @DocTemplate.ConfigurationKey(key = "notification.autoblock.template.ciceroProtocols", description = "Skabelon for notifikationen der sendes til brugerdefinerede protokoller"),
        @DocTemplate.ConfigurationKey(key = "notification.autoblock.template.physicalLetter", description = "Skabelon for notifikationen der sendes til protokollen PHYSICAL_LETTER")
    }
)

public class AutoblockLoanerNotificationModel extends AbstractNotificationModel {

    private final LoanerModel loanerModel;
    private final List<CompensationBalanceModel> compensations;
    private final List<FeeBalanceModel> fees;
    private final UnderageLoanerModel underageLoanerModel;
    // The configured notice period in days and the amount threshold in kr. are passed through
    // unchanged for templates to print. This class never compares them with the computed sums.
    private final int loanerBlockNoticeDays;
    private final int loanerBlockNoticeAmountThreshold;

    public AutoblockLoanerNotificationModel(AgencyModel agencyModel, LoanerModel loanerModel, List<CompensationBalanceModel> compensations, List<FeeBalanceModel> fees, int loanerBlockNoticeDays, int loanerBlockNoticeAmountThreshold, UnderageLoanerModel underageLoanerModel) {
        super(agencyModel);
        this.loanerModel = loanerModel;
        // Both lists are stored as given, with no copy and no null check. A caller's later changes
        // therefore alter the sums, and a null list makes any sum getter throw
        // NullPointerException.
        this.compensations = compensations;
        this.fees = fees;
        this.loanerBlockNoticeDays = loanerBlockNoticeDays;
        this.loanerBlockNoticeAmountThreshold = loanerBlockNoticeAmountThreshold;
        this.underageLoanerModel = underageLoanerModel;
    }

    @DocTemplateDataModel(description = "Låneren der er blevet udelukket")
    public LoanerModel getLoaner() {
        return loanerModel;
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
        return getSumOfBills(fees);
    }

    @DocTemplateDataModel(description = "Summen af ubetalte erstatninger", example = "106.32")
    public double getSumOfCompensations() {
        return getSumOfBills(compensations);
    }

    @DocTemplateDataModel(description = "Summen af ubetalte erstatninger og gebyrer", example = "212.64")
    public double getTotal() {
        // Sums each list separately and then adds the two results. For example, 106.32 of
        // compensations plus 106.32 of fees gives 212.64, matching the documented examples.
        // Because the values are doubles, the result can carry small floating-point rounding
        // differences.
        return getSumOfBills(compensations) + getSumOfBills(fees);
    }

    @DocTemplateDataModel(description = "Konfigureret beløbsgrænse for blokering af låner (i kr.)", example = "200")
    public int getLoanerBlockNoticeAmountThreshold() {
        return loanerBlockNoticeAmountThreshold;
    }

    @DocTemplateDataModel(description = "Konfigureret blokeringsvarsel (i dage)", example = "8")
    public int getLoanerBlockNoticeDays() {
        return loanerBlockNoticeDays;
    }

    // The helper is generic over AbstractBalanceModel subtypes, so one method serves both the fee
    // list and the compensation list. It adds up getAmount for each entry and returns 0.0 for an
    // empty list.
    private static <T extends AbstractBalanceModel> double getSumOfBills(Collection<T> bills) {
        return bills.stream().mapToDouble(AbstractBalanceModel::getAmount).sum();
    }

    @DocTemplateDataModel(description = "Information om mindreårig låner og vedkommendes økonomisk ansvarlige.")
    public UnderageLoanerModel getUnderageLoaner() {
        return underageLoanerModel;
    }

}
