/*
 * Builds the status-summary notification for one loaner from a LoanerStatus. It covers the loaner,
 * the loans, reservations ready for pickup, reservations still pending, and fees together with
 * verified compensations. All of these are converted to template models in one locale, then
 * counted and sorted inside the constructor, so the getters return finished data. The two totals
 * are not stored; they are recomputed from the fee list on every call.
 */
package com.lorrovik.dl.api.notification.datamodel;

import com.lorrovik.dl.balancebll.api.BalanceCompensation;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.domain.money.MoneyFormatter;
import com.lorrovik.dl.loaner.domain.LoanerStatus;
import com.lorrovik.dl.template.model.AgencyModel;
import com.lorrovik.dl.template.model.DocTemplate;
import com.lorrovik.dl.template.model.DocTemplateDataModel;
import com.lorrovik.dl.template.model.FeeModel;
import com.lorrovik.dl.template.model.LoanModel;
import com.lorrovik.dl.template.model.LoanerModel;
import com.lorrovik.dl.template.model.ReservationInfoModel;
import com.lorrovik.dl.template.model.UnderageLoanerModel;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.stream.Collectors;

@DocTemplate(
        chapter = DocTemplate.Chapter.NOTIFICATIONS,
        title = "Notifikation om lånerstatus",
        description = "Overblik over en låners lån, reservationer og mellemværende",
        configurationKeys = {
                @DocTemplate.ConfigurationKey(key = "notification.patronStatus.template.digitalpost", description = "Skabelon for notifikationen der sendes til protokollen DIGITAL_POST"),
                @DocTemplate.ConfigurationKey(key = "notification.patronStatus.template.email", description = "Skabelon for notifikationen der sendes til protokollen EMAIL"),
                @DocTemplate.ConfigurationKey(key = "notification.patronStatus.template.sms", description = "Skabelon for notifikationen der sendes til protokollen SMS"),
                @DocTemplate.ConfigurationKey(key = "notification.patronStatus.template.ciceroProtocols", description = "Skabelon for notifikationen der sendes til brugerdefinerede protokoller"),
                @DocTemplate.ConfigurationKey(key = "notification.patronStatus.template.physicalLetter", description = "Skabelon for notifikationen der sendes til protokollen PHYSICAL_LETTER")
        }
)
public class LoanerStatusSummaryModel extends AbstractNotificationModel {
    // Read from the agency once, at construction.
    private final String agencyName;
    private final String loginBranchName;
    private final LoanerModel loanerModel;
    private final UnderageLoanerModel underageLoanerModel;
    // The four lists are filled and sorted only in the constructor. The getters hand out these
    // same mutable lists, so a caller that changes one also changes what the totals and later
    // readers see.
    private final List<LoanModel> loansModel = new ArrayList<>();
    private final List<ReservationInfoModel> reservationsForPickupModel = new ArrayList<>();
    private final List<ReservationInfoModel> pendingReservationsModel = new ArrayList<>();
    // Fixed at construction. noOfLoans can be smaller than the loans list because it leaves out
    // returned loans.
    private final int noOfLoans;
    private final int noOfReservationsForPickup;
    private final int noOfPendingReservations;
    private final List<FeeModel> feesModel = new ArrayList<>();

    public LoanerStatusSummaryModel(
            final LoanerStatus loanerStatus,
            final AgencyModel agency,
            final String loginBranchName,
            final boolean includeLongTermLoans,
            final UnderageLoanerModel underageLoanerModel
    ) {
        // Delegates to the six-argument constructor, using a locale taken from the loaner's
        // preferred language or the JVM default when that is null.
        this(loanerStatus, agency, loginBranchName, includeLongTermLoans, underageLoanerModel, determineLocaleFromLoanerStatus(loanerStatus));
    }

    public LoanerStatusSummaryModel(
            final LoanerStatus loanerStatus,
            final AgencyModel agency,
            final String loginBranchName,
            final boolean includeLongTermLoans,
            final UnderageLoanerModel underageLoanerModel,
            final Locale effectiveLocale
    ) {
        super(agency);

        this.agencyName = agency.getName();
        this.loginBranchName = loginBranchName;
        // Builds the loaner model with the pickup branch and the chosen locale, so it shares a
        // locale with every list model below.
        this.loanerModel = new LoanerModel(loanerStatus.getLoaner(), loanerStatus.getPickupBranch(), effectiveLocale);
        // A loan is kept when it is not long-term, or when long-term loans are requested. With
        // includeLongTermLoans false, three loans of which one is long-term give two entries; with
        // true, all three are kept.
        this.loansModel.addAll(
                loanerStatus.getMaterialLoans().stream()
                        .filter(loan -> !loan.isLongTermLoan() || includeLongTermLoans)
                        .map(loan -> new LoanModel(loan, effectiveLocale))
                        .collect(Collectors.toList())
        );

        this.reservationsForPickupModel.addAll(
                loanerStatus.getReadyForPickupReservationInfos().stream()
                        .map(res -> new ReservationInfoModel(res, effectiveLocale))
                        .collect(Collectors.toList())
        );

        this.pendingReservationsModel.addAll(
                loanerStatus.getActiveReservationInfos().stream()
                        .map(res -> new ReservationInfoModel(res, effectiveLocale))
                        .collect(Collectors.toList())
        );

        // Fees go in first and compensations are appended to the same list, so the fee list and
        // both totals mix the two kinds.
        this.feesModel.addAll(
                loanerStatus.getBalanceFees().stream()
                        .map(balanceFee -> FeeModel.create(balanceFee, effectiveLocale))
                        .collect(Collectors.toList())
        );

        // Only compensations reporting isVerified are included. Unverified ones are absent from
        // the list and from both totals.
        this.feesModel.addAll(
                loanerStatus.getBalanceCompensations().stream()
                        .filter(BalanceCompensation::isVerified)
                        .map(balanceFee -> FeeModel.create(balanceFee, effectiveLocale))
                        .collect(Collectors.toList())
        );

        // Counts loans whose status indicator is not the string RETURNED; Objects.equals keeps a
        // null indicator in the count. For example, four loans with one RETURNED give 3.
        this.noOfLoans = (int) loansModel.stream()
                .filter(lm -> !Objects.equals(lm.getStatusIndicator(), "RETURNED"))
                .count();
        // These two counts always equal the sizes of their lists, since sorting afterwards does
        // not change size.
        this.noOfReservationsForPickup = this.reservationsForPickupModel.size();
        this.noOfPendingReservations = this.pendingReservationsModel.size();

        // Sorting runs after every list is complete, so fees and compensations are ordered
        // together. Each sort is ascending by the key's natural order. Comparator.comparing throws
        // NullPointerException when it compares a null key, such as a loan without a return date.
        loansModel.sort(Comparator.comparing(LoanModel::getReturnDate));
        reservationsForPickupModel.sort(Comparator.comparing(ReservationInfoModel::getLatestPickupDate));
        pendingReservationsModel.sort(Comparator.comparing(ReservationInfoModel::getCreatedTime));
        feesModel.sort(Comparator.comparing(FeeModel::getBillDate));

        // Stored as given and may be null; it is not derived from loanerStatus.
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
    public List<LoanModel> getLoansModel() { return loansModel; }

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

    @DocTemplateDataModel(description = "Biblioteket som udlånet er foretaget på", example = "Nordby Hovedbibliotek")
    public String getAgencyName() {
        return agencyName;
    }

    @DocTemplateDataModel(description = "Filial klienten er logget ind på", example = "Sydby Filial")
    public String getLoginBranchName() {
        return loginBranchName;
    }

    @DocTemplateDataModel(description = "Beløb i alt", example = "500")
    public String getTotalAmounts() {
        // Recomputed on each call. Each fee's formatted amount text is parsed back into Money and
        // summed starting from Money.ZERO, so an empty fee list yields zero formatted with
        // grouping. For example, amounts of 200 and 300 sum to 500 before formatting.
        return MoneyFormatter.formatWithGrouping(
                feesModel.stream()
                        .map(FeeModel::getAmount)
                        .map(MoneyFormatter::parse)
                        .reduce(Money.ZERO, Money::plus)
        );
    }

    @DocTemplateDataModel(description = "Restbeløb i alt", example = "1000,12")
    public String getTotalRemainingAmounts() {
        // Sums the same way as getTotalAmounts, but over each fee's remaining amount.
        return MoneyFormatter.formatWithGrouping(
                feesModel.stream()
                        .map(FeeModel::getRemainingAmount)
                        .map(MoneyFormatter::parse)
                        .reduce(Money.ZERO, Money::plus)
        );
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

    // Passes any non-null preferred language to Locale.forLanguageTag. Only null falls back to
    // Locale.getDefault(); an empty tag still goes to forLanguageTag.
    private static Locale determineLocaleFromLoanerStatus(final LoanerStatus loanerStatus) {
        final String preferredLanguage = loanerStatus.getLoaner().getPreferredLanguage();
        if (preferredLanguage != null) {
            return Locale.forLanguageTag(preferredLanguage);
        } else {
            return Locale.getDefault();
        }
    }
}
