/*
 * Builds the print model for a loaner's status: the loaner, loans, reservations ready for pickup,
 * pending reservations and balance items are wrapped as template models. Each list is held in its
 * own list, and a count is kept for loans and for both kinds of reservation. The main constructor
 * reads everything from a LoanerStatus, converts it using one locale and sorts each list by date.
 * A second constructor takes lists that are already built and keeps them as given. The two total
 * getters work out their sums on each call from the fee models' formatted amount strings.
 */
package com.lorrovik.dl.template.model;

import com.lorrovik.dl.balancebll.api.BalanceCompensation;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.domain.money.MoneyFormatter;
import com.lorrovik.dl.loaner.domain.LoanerStatus;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * Registers the model in the template documentation under print models, together with the three
 * configuration keys whose templates receive it.
 */
@DocTemplate(chapter = DocTemplate.Chapter.PRINT_MODELS, title = "Lånerstatus", description = "Overblik over en låners lån, reservationer og mellemværende", configurationKeys = {
        @DocTemplate.ConfigurationKey(key = "smartclient.template.print.loaner.status", description = "HTML print af lånerstatus fra administrationsklienten"),
        @DocTemplate.ConfigurationKey(key = "smartclient.template.print.loaner.status.receipt", description = "HTML print af lånerstatus fra administrationsklienten på bon"),
        @DocTemplate.ConfigurationKey(key = "self.service.client.status.print.template", description = "Print af lånerstatus fra selfserviceklienten") })
public class LoanerStatusSummaryModel implements TemplateDataModel {

    private final String agencyName;
    private final String loginBranchName;
    private final LoanerModel loanerModel;
    private final UnderageLoanerModel underageLoanerModel;
    // The lists are final and created here, so both constructors fill them with addAll. The
    // getters return these same lists rather than copies.
    private final List<LoanModel> loansModel = new ArrayList<>();
    private final List<ReservationInfoModel> reservationsForPickupModel = new ArrayList<>();
    private final List<ReservationInfoModel> pendingReservationsModel = new ArrayList<>();
    // The counts are set once during construction. Later changes to the lists do not update them.
    private final int noOfLoans;
    private final int noOfReservationsForPickup;
    private final int noOfPendingReservations;
    private final List<FeeModel> feesModel = new ArrayList<>();

    // Uses the loaner's preferred language as the locale, so printed values follow the loaner's
    // language rather than the server's.
    public LoanerStatusSummaryModel(LoanerStatus loanerStatus, String agencyName, String loginBranchName, boolean includeLongTermLoans, UnderageLoanerModel underageLoanerModel) {
        this(loanerStatus, agencyName, loginBranchName, includeLongTermLoans, underageLoanerModel, determineLocaleFromLoanerStatus(loanerStatus));
    }

    // The caller chooses the locale, and every loan, reservation and fee model is built with it.
    public LoanerStatusSummaryModel(LoanerStatus loanerStatus, String agencyName, String loginBranchName, boolean includeLongTermLoans, UnderageLoanerModel underageLoanerModel, Locale effectiveLocale) {
        this.agencyName = agencyName;
        this.loginBranchName = loginBranchName;

        // Builds the loaner model from the loanerStatus pickup branch. The list-based constructor
        // uses a separately supplied branch instead.
        this.loanerModel = new LoanerModel(loanerStatus.getLoaner(), loanerStatus.getPickupBranch(),effectiveLocale);
        // A loan is kept when it is not long-term or when includeLongTermLoans is true. For
        // example, with the flag false, three loans of which one is long-term give two models.
        this.loansModel.addAll(loanerStatus.getMaterialLoans().stream()
                .filter(loan -> !loan.isLongTermLoan() || includeLongTermLoans)
                .map(loan -> new LoanModel(loan, effectiveLocale))
                .collect(Collectors.toList()));
        this.reservationsForPickupModel.addAll(loanerStatus.getReadyForPickupReservationInfos().stream()
                .map(res -> new ReservationInfoModel(res, effectiveLocale))
                .collect(Collectors.toList()));
        this.pendingReservationsModel.addAll(loanerStatus.getActiveReservationInfos().stream()
                .map(res -> new ReservationInfoModel(res, effectiveLocale))
                .collect(Collectors.toList()));
        // Fees are added first and compensations are appended to the same list. The final sort by
        // bill date then mixes the two kinds together.
        this.feesModel.addAll(loanerStatus.getBalanceFees().stream()
                .map(balanceFee -> FeeModel.create(balanceFee, effectiveLocale))
                .collect(Collectors.toList()));
        // Only verified compensations become fee models. Unverified ones are left out of the list
        // and out of both totals.
        this.feesModel.addAll(loanerStatus.getBalanceCompensations().stream()
                .filter(BalanceCompensation::isVerified)
                .map(balanceFee -> FeeModel.create(balanceFee, effectiveLocale))
                .collect(Collectors.toList()));

        // Counts every loan whose status indicator is not "RETURNED". Objects.equals treats a null
        // indicator as not returned. For example, four loans with one RETURNED give 3.
        noOfLoans = (int)this.loansModel.stream().filter(lm -> !Objects.equals(lm.getStatusIndicator(), "RETURNED")).count();
        noOfReservationsForPickup = reservationsForPickupModel.size();
        noOfPendingReservations = pendingReservationsModel.size();

        // The sorts come after the counts, which do not depend on order. Comparator.comparing uses
        // natural ordering, so every sort key must be non-null or the sort throws
        // NullPointerException.
        loansModel.sort(Comparator.comparing(LoanModel::getReturnDate));
        reservationsForPickupModel.sort(Comparator.comparing(ReservationInfoModel::getLatestPickupDate));
        pendingReservationsModel.sort(Comparator.comparing(ReservationInfoModel::getCreatedTime));
        feesModel.sort(Comparator.comparing(FeeModel::getBillDate));

        this.underageLoanerModel = underageLoanerModel;
    }

    // Takes lists the caller has already built and copies them into the fields unchanged: no
    // long-term filter, no locale and no sorting. The caller controls both content and order.
    public LoanerStatusSummaryModel(LoanerStatus loanerStatus, String agencyName, List<LoanModel> loansModel, List<ReservationInfoModel> reservationsForPickupModel, List<ReservationInfoModel> pendingReservationsModel, List<FeeModel> feesModel, String loginBranchName, UnderageLoanerModel underageLoanerModel, BranchEntity loanerBranch) {
        this.agencyName = agencyName;
        this.loginBranchName = loginBranchName;
        // The loaner model is built from the given loanerBranch, not from the status pickup
        // branch, and without a locale.
        this.loanerModel = new LoanerModel(loanerStatus.getLoaner(), loanerBranch);
        this.loansModel.addAll(loansModel);
        this.reservationsForPickupModel.addAll(reservationsForPickupModel);
        this.pendingReservationsModel.addAll(pendingReservationsModel);
        this.feesModel.addAll(feesModel);

        this.underageLoanerModel = underageLoanerModel;

        // Counts from the parameter lists, which hold the same elements as the copied fields.
        // Returned loans are excluded just as in the main constructor.
        this.noOfLoans = (int)loansModel.stream().filter(l -> !Objects.equals(l.getStatusIndicator(), "RETURNED")).count();
        this.noOfReservationsForPickup = reservationsForPickupModel.size();
        this.noOfPendingReservations = pendingReservationsModel.size();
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
        return loansModel;
    }

    @DocTemplateDataModel(description = "Lånerens reservationer, som er klar til afhentning")
    public List<ReservationInfoModel> getReservationsForPickupModel() {
        return reservationsForPickupModel;
    }

    @DocTemplateDataModel(description = "Lånerens reservationer, som endnu ikke er opfyldt")
    public List<ReservationInfoModel> getPendingReservationsModel() {
        return pendingReservationsModel;
    }

    @DocTemplateDataModel(description = "Lånerens mellemværende. Kun verificerede erstatninger er inkluderet.")
    public List<FeeModel> getFeesModel() {
        return feesModel;
    }

    @DocTemplateDataModel(description = "Biblioteket som udlånet er foretaget på", example = "Horsens Bibliotek")
    public String getAgencyName() {
        return agencyName;
    }

    @DocTemplateDataModel(description = "Filial klienten er logget ind på", example = "Brædstrup Bibliotek")
    public String getLoginBranchName() {
        return loginBranchName;
    }

    // Parses each fee's formatted amount back into Money, adds them starting from Money.ZERO and
    // formats the result with grouping. For example, fees of 100 and 50 give 150, and an empty
    // list gives zero formatted.
    @DocTemplateDataModel(description = "Beløb i alt", example = "500")
    public String getTotalAmounts() {
        Money total = feesModel.stream()
                .map(FeeModel::getAmount)
                .map(MoneyFormatter::parse)
                .reduce(Money.ZERO, Money::plus);
        return MoneyFormatter.formatWithGrouping(total);
    }

    // Same as getTotalAmounts but sums the remaining amounts, so it reflects what is still
    // outstanding on each fee.
    @DocTemplateDataModel(description = "Restbeløb i alt", example = "1000,12")
    public String getTotalRemainingAmounts() {
        Money total = feesModel.stream()
                .map(FeeModel::getRemainingAmount)
                .map(MoneyFormatter::parse)
                .reduce(Money.ZERO, Money::plus);
        return MoneyFormatter.formatWithGrouping(total);
    }

    @DocTemplateDataModel(description = "Udlån", example = "5")
    public int getNoOfLoans() {
        return noOfLoans;
    }

    @DocTemplateDataModel(description = "Reservationer til afhentning", example = "5")
    public int getNoOfReservationsForPickup() {
        return noOfReservationsForPickup;
    }

    @DocTemplateDataModel(description = "Aktive reservationer", example = "5")
    public int getNoOfPendingReservations() {
        return noOfPendingReservations;
    }

    // A preferred language of "da" gives Locale.forLanguageTag("da"). A null language falls back
    // to the JVM default locale.
    private static Locale determineLocaleFromLoanerStatus(LoanerStatus loanerStatus) {
        String preferredLanguage = loanerStatus.getLoaner().getPreferredLanguage();
        if(preferredLanguage != null) {
            return Locale.forLanguageTag(preferredLanguage);
        }
        return Locale.getDefault();
    }
}
