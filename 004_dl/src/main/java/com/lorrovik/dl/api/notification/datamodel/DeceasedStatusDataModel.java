/*
 * Builds the data for the notice sent when a loaner is marked deceased, turning a LoanerStatus
 * into template models in one pass in the constructor. Loans and fees are converted first, then
 * the loans not marked RETURNED are counted, and then both lists are sorted, so every getter sees
 * final, ordered data. Fee models are created with a locale taken from the loaner's preferred
 * language. The two total getters do not store their sums; they re-derive them from the fee
 * models' amount strings on each call.
 */
package com.lorrovik.dl.api.notification.datamodel;

import com.lorrovik.dl.balancebll.api.BalanceCompensation;
import com.lorrovik.dl.balancebll.api.BalanceFee;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.domain.money.MoneyFormatter;
import com.lorrovik.dl.loaner.domain.LoanerStatus;
import com.lorrovik.dl.template.model.AgencyModel;
import com.lorrovik.dl.template.model.DocTemplate;
import com.lorrovik.dl.template.model.DocTemplateDataModel;
import com.lorrovik.dl.template.model.FeeModel;
import com.lorrovik.dl.template.model.LoanModel;
import com.lorrovik.dl.template.model.LoanerModel;
import com.lorrovik.dl.template.model.UnderageLoanerModel;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.stream.Collectors;

@DocTemplate(
        chapter = DocTemplate.Chapter.NOTIFICATIONS,
        title = "Deceased notice",
        description = "Notification sent when a loaner is marked as deceased",
        configurationKeys = {
                @DocTemplate.ConfigurationKey(
                        key = "notification.deceased.template.digitalpost",
                        description = "Skabelon for notifikationen der sendes til protokollen DIGITAL_POST"),
                @DocTemplate.ConfigurationKey(
                        key = "notification.deceased.template.email",
                        description = "Skabelon for notifikationen der sendes til protokollen EMAIL"),
                @DocTemplate.ConfigurationKey(
                        key = "notification.deceased.template.sms",
                        description = "Skabelon for notifikationen der sendes til protokollen SMS"),
                @DocTemplate.ConfigurationKey(
                        key = "notification.deceased.template.ciceroProtocols",
                        description = "Skabelon for notifikationen der sendes til brugerdefinerede protokoller"),
                @DocTemplate.ConfigurationKey(
                        key = "notification.deceased.template.physicalLetter",
                        description = "Skabelon for notifikationen der sendes til protokollen PHYSICAL_LETTER")
        }
)
public class DeceasedStatusDataModel extends AbstractNotificationModel {
    private final LoanerModel loanerModel;
    private final UnderageLoanerModel underageLoanerModel;
    // Filled and sorted only in the constructor. The getters hand out copies, so callers cannot
    // reorder or change what the totals are computed from.
    private final List<LoanModel> loansModel = new ArrayList<>();
    // Computed once in the constructor, before sorting. Sorting only reorders the loans, so the
    // count is the same either way.
    private final int noOfLoans;
    private final List<FeeModel> feesModel = new ArrayList<>();

    public DeceasedStatusDataModel(AgencyModel agency,
                                   LoanerStatus loanerStatus,
                                   UnderageLoanerModel underageLoanerModel) {
        super(agency);

        String preferredLanguage = loanerStatus.getLoaner().getPreferredLanguage();
        // A tag such as "da" gives a Danish locale. With no preferred language set, the JVM
        // default locale is used instead. The locale is passed to every FeeModel.create call
        // below.
        Locale locale = preferredLanguage != null ? Locale.forLanguageTag(preferredLanguage) : Locale.getDefault();

        loanerModel = new LoanerModel(loanerStatus.getLoaner(), loanerStatus.getPickupBranch());
        // One LoanModel per material loan, in the order the status supplies them, until the sort
        // further down.
        loansModel.addAll(loanerStatus.getMaterialLoans().stream()
                .map(LoanModel::new)
                .collect(Collectors.toList()));

        feesModel.addAll(loanerStatus.getBalanceFees().stream()
                .map((BalanceFee balanceFee) -> FeeModel.create(balanceFee, locale))
                .collect(Collectors.toList()));

        // Only compensations whose isVerified is true are added. Unverified ones appear neither in
        // the fee list nor in either total.
        feesModel.addAll(loanerStatus.getBalanceCompensations().stream()
                .filter(BalanceCompensation::isVerified)
                .map((BalanceCompensation balanceCompensation) -> FeeModel.create(balanceCompensation, locale))
                .collect(Collectors.toList()));

        // Objects.equals treats a null status indicator as not RETURNED, so such a loan is
        // counted. Example: indicators RETURNED, null and any other value give a count of 2.
        noOfLoans = (int) loansModel.stream()
                .filter(lm -> !Objects.equals(lm.getStatusIndicator(), "RETURNED"))
                .count();

        // Ascending by return date, using the natural ordering of whatever getReturnDate returns.
        loansModel.sort(Comparator.comparing(LoanModel::getReturnDate));

        // Fees and verified compensations were appended as two blocks. After this sort they are
        // interleaved in a single list ordered by bill date.
        feesModel.sort(Comparator.comparing(FeeModel::getBillDate));

        this.underageLoanerModel = underageLoanerModel;
    }

    @DocTemplateDataModel(description = "Model med data for låneren")
    public LoanerModel getLoanerModel() {
        return loanerModel;
    }

    @DocTemplateDataModel(description = "Information om mindreårig låner og vedkommendes økonomisk ansvarlige.")
    public UnderageLoanerModel getUnderageLoaner() {
        return underageLoanerModel;
    }

    @DocTemplateDataModel(description = "Lånerens udlån")
    public List<LoanModel> getLoansModel() {
        return new ArrayList<>(loansModel);
    }

    @DocTemplateDataModel(description = "Lånerens mellemværende. Kun verificerede erstatninger er inkluderet.")
    public List<FeeModel> getFeesModel() {
        return new ArrayList<>(feesModel);
    }

    @DocTemplateDataModel(description = "Beløb i alt", example = "500")
    public String getTotalAmounts() {
        // Each fee's amount string is parsed back into Money, summed starting from Money.ZERO, and
        // formatted with digit grouping. Amounts 200 and 300 sum to 500, matching the documented
        // example. An empty fee list yields the formatted zero.
        return MoneyFormatter.formatWithGrouping(feesModel.stream()
                .map(FeeModel::getAmount)
                .map(MoneyFormatter::parse)
                .reduce(Money.ZERO, Money::plus));
    }

    @DocTemplateDataModel(description = "Restbeløb i alt", example = "1000,12")
    public String getTotalRemainingAmounts() {
        // Same parse, sum and format as getTotalAmounts, but over each fee's remaining amount.
        return MoneyFormatter.formatWithGrouping(feesModel.stream()
                .map(FeeModel::getRemainingAmount)
                .map(MoneyFormatter::parse)
                .reduce(Money.ZERO, Money::plus));
    }

    @DocTemplateDataModel(description = "Udlån", example = "5")
    public int getNoOfLoans() {
        return noOfLoans;
    }
}
