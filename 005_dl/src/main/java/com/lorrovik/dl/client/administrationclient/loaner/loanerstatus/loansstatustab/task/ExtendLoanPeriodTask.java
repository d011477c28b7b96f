/*
 * Extends the period of the single selected loan and then refreshes the loaner's balances.
 * onExecute reads the loan id and new return date from the loans model and sends them with the
 * login branch and a suspension reason. It then fetches the loaner status again, after the
 * extension. onSucceeded updates the loans model and shows feedback according to the outcome, and
 * always passes the fresh loaner status to the balance presenter.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.loansstatustab.task;

import com.lorrovik.dl.client.administrationclient.LoginBranchManager;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.BalanceStatusTabPresenter;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.loansstatustab.LoansStatusTabModel;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.domain.VersionedIdDTO;
import com.lorrovik.dl.loaner.api.LoanerResource;
import com.lorrovik.dl.loaner.domain.LoanerStatus;
import com.lorrovik.dl.materialloan.domain.LoanSuspensionReason;
import com.lorrovik.dl.materialloanbll.api.MaterialLoanResource;
import com.lorrovik.dl.materialloanbll.domain.ExtendLoanPeriodInput;
import com.lorrovik.dl.materialloanbll.domain.ExtendLoanPeriodOutput;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;

import java.time.LocalDate;

public class ExtendLoanPeriodTask extends BusyTask<ExtendLoanPeriodTask.TaskResult, Void> {

    @Inject
    private MaterialLoanResource materialLoanResource;

    @Inject
    private LoanerResource loanerResource;

    @Inject
    private User user;

    @Inject
    private LoansStatusTabModel loansModel;

    /**
     * Despite the field name, this is the balance tab presenter; it receives the refreshed loaner
     * status directly.
     */
    @Inject
    private BalanceStatusTabPresenter balanceModel;

    @Inject
    private LoginBranchManager loginBranchManager;

    @Override
    protected TaskResult onExecute() {
        VersionedIdDTO materialLoanId = loansModel.getMaterialLoanIdOfSingleSelection();
        LocalDate newReturnDate = loansModel.getNewReturnDate();
        // The request always carries LoanSuspensionReason.SUSPENDED and null as its last argument,
        // and the login branch is read at execution time.
        ExtendLoanPeriodInput input = new ExtendLoanPeriodInput(materialLoanId, newReturnDate, loginBranchManager.getLoginBranch(), LoanSuspensionReason.SUSPENDED, null);
        ExtendLoanPeriodOutput output = materialLoanResource.extendLoanPeriod(user.getAgencyId(), input);

        // The status is fetched after the extension call, whatever its outcome, so the balances
        // can show any fees the suspension produced.
        LoanerStatus loanerStatus = loanerResource.fetchLoanerStatus(user.getAgencyId(), loansModel.getLoanerId());

        // Both results travel together because onSucceeded needs the extension outcome and the
        // loaner status at once.
        return new TaskResult(output, loanerStatus);
    }

    @Override
    protected void onSucceeded(TaskResult result) {
        if (result.getExtendLoanPeriodOutput().isSuccessful()) {
            handleSuccessfulExtendLoanPeriod(result.getExtendLoanPeriodOutput());
        } else {
            handleUnsuccessfulExtendLoanPeriod(result.getExtendLoanPeriodOutput());
        }
        // Runs on both branches, so balances refresh even when the extension failed.
        updateBalancesWithPossibleNewFeesAfterSuspend(result.getLoanerStatus());
    }

    private void updateBalancesWithPossibleNewFeesAfterSuspend(LoanerStatus loanerStatus) {
        balanceModel.setData(loanerStatus);
    }

    private void handleSuccessfulExtendLoanPeriod(ExtendLoanPeriodOutput extendLoanPeriodOutput) {
        // The model is updated before any message appears, so the table already shows the new
        // return date when the notification shows.
        loansModel.updateAfterExtendLoanPeriod(extendLoanPeriodOutput);
        displaySuccessfulFeedbackMessage();
        displayReservationNotificationIfApplies(extendLoanPeriodOutput);
    }

    private void displaySuccessfulFeedbackMessage() {
        String message = Translations.translate("desk.loanerview.loans.message.loanperiodwasextended");
        // messageService is inherited rather than declared here.
        messageService.showInformalNotification(message);
    }

    private void displayReservationNotificationIfApplies(ExtendLoanPeriodOutput extendLoanPeriodOutput) {
        // This warning appears only on success and after the informal confirmation, so both can be
        // visible together.
        if (extendLoanPeriodOutput.hasActiveReservations()) {
            messageService.showWarning(Translations.translate("desk.loanerview.loans.message.loanhasreservations.title"), Translations.translate("desk.loanerview.loans.message.loanhasreservations.message"));
        }
    }

    private void handleUnsuccessfulExtendLoanPeriod(ExtendLoanPeriodOutput extendLoanPeriodOutput) {
        displayUnsuccessfulFeedbackMessage();
    }

    private void displayUnsuccessfulFeedbackMessage() {
        String message = Translations.translate("desk.loanerview.loans.message.loanperiodwasnotextended");
        messageService.showInformalNotification(message);
    }

    /**
     * Plain holder for the two results of onExecute; its constructor is package-private, so only
     * code in this package can build one.
     */
    public static class TaskResult {

        private ExtendLoanPeriodOutput output;
        private LoanerStatus loanerStatus;

        TaskResult(ExtendLoanPeriodOutput output, LoanerStatus loanerStatus) {
            this.output = output;
            this.loanerStatus = loanerStatus;
        }

        public LoanerStatus getLoanerStatus() {
            return loanerStatus;
        }

        public ExtendLoanPeriodOutput getExtendLoanPeriodOutput() {
            return output;
        }
    }
}
