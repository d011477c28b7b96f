/*
 * Builds the loans-status notification for one loaner from raw entities: the loaner with its
 * branch, every given loan and every given reservation, each wrapped in its template model. Only
 * the reservations are given the loaner's preferred locale; the loaner and loan models are built
 * with constructors that take no locale. Nothing is filtered, counted or sorted, so the lists keep
 * the order the caller passed them in.
 */
package com.lorrovik.dl.api.notification.datamodel;

import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;
import com.lorrovik.dl.materialloan.domain.MaterialLoanInfo;
import com.lorrovik.dl.reservation.domain.ReservationInfo;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.template.model.AgencyModel;
import com.lorrovik.dl.template.model.DocTemplate;
import com.lorrovik.dl.template.model.DocTemplateDataModel;
import com.lorrovik.dl.template.model.LoanModel;
import com.lorrovik.dl.template.model.LoanerModel;
import com.lorrovik.dl.template.model.ReservationInfoModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

@DocTemplate(
        chapter = DocTemplate.Chapter.NOTIFICATIONS,
        title = "Udlånsstatus",
        description = "Overblik over en låners lån",
        configurationKeys = {
                @DocTemplate.ConfigurationKey(key =  "notification.loansStatus.template.digitalpost", description = "Skabelon for notifikationen der sendes til protokollen DIGITAL_POST"),
                @DocTemplate.ConfigurationKey(key =  "notification.loansStatus.template.email", description = "Skabelon for notifikationen der sendes til protokollen EMAIL"),
                @DocTemplate.ConfigurationKey(key =  "notification.loansStatus.template.sms", description = "Skabelon for notifikationen der sendes til protokollen SMS"),
                @DocTemplate.ConfigurationKey(key =  "notification.loansStatus.template.ciceroProtocols", description = "Skabelon for notifikationen der sendes til brugerdefinerede protokoller"),
                @DocTemplate.ConfigurationKey(key =  "notification.loansStatus.template.physicalLetter", description = "Skabelon for notifikationen der sendes til protokollen PHYSICAL_LETTER")
        }
)
public class LoansStatusDataModel extends AbstractNotificationModel {
    // Both lists are filled once in the constructor and returned directly by the getters, so
    // callers receive the internal mutable lists.
    private final LoanerModel loanerModel;
    private final List<LoanModel> loansModel = new ArrayList<>();
    private final List<ReservationInfoModel> reservationsModel = new ArrayList<>();

    public LoansStatusDataModel(
            final AgencyModel agency,
            final LoanerEntity loaner,
            final List<MaterialLoanInfo> loans,
            final List<ReservationInfo> reservations,
            final BranchEntity loanerBranch) {
        super(agency);
        final String preferredLanguage = loaner.getPreferredLanguage();
        // A non-null preferred language is parsed as a language tag. Only null falls back to the
        // JVM default locale, the same rule as in the status summary.
        final Locale preferredLocale = preferredLanguage != null ? Locale.forLanguageTag(preferredLanguage) : Locale.getDefault();
        // Uses the two-argument LoanerModel constructor, so no locale is passed here, unlike for
        // the reservations.
        this.loanerModel = new LoanerModel(loaner, loanerBranch);
        // Each loan is converted with LoanModel's single-argument constructor. An empty list gives
        // an empty model list, and a null list throws NullPointerException when stream() is
        // called.
        loansModel.addAll(loans.stream().map(LoanModel::new).collect(Collectors.toList()));
        reservationsModel.addAll(reservations.stream().map(res -> new ReservationInfoModel(res, preferredLocale)).collect(Collectors.toList()));
    }

    @DocTemplateDataModel(description = "Model med data for låneren")
    public LoanerModel getLoanerModel() {
        return loanerModel;
    }

    @DocTemplateDataModel(description = "Lånerens udlån")
    public List<LoanModel> getLoansModel() {
        return loansModel;
    }

    @DocTemplateDataModel(description = "Lånerens reservationer")
    public List<ReservationInfoModel> getReservationsModel() {
        return reservationsModel;
    }
}
