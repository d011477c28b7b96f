/*
 * Background task that fetches one loaner's status for the user's agency. On success it hands the
 * caller's closed, updated and deleted callbacks to LoanerController and opens the status view on
 * the tab that matches the chosen summary field. Since onSucceeded reads the setters' values only
 * then, they must be set before the task runs.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus;

import com.lorrovik.dl.client.administrationclient.loaner.controller.LoanerController;
import com.lorrovik.dl.client.administrationclient.loaner.controller.LoanerStatusTab;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.loaner.api.LoanerResource;
import com.lorrovik.dl.loaner.domain.LoanerStatus;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;
import com.lorrovik.dl.ui.controls.loanersummary.LoanerSummaryPanel;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;

import java.util.function.Consumer;

public class ShowLoanerStatusTask extends BusyTask<LoanerStatus, Long> {

    @Inject
    protected LoanerResource loanerResource;
    @Inject
    private LoanerController loanerController;
    @Inject
    private User user;
    private Runnable onLoanerStatusClosed;
    /**
     * The default no-ops mean the controller never receives null for the updated or deleted
     * callback. onLoanerStatusClosed has no default and stays null unless it is set.
     */
    private Consumer<LoanerEntity> onLoanerStatusUpdated = v -> {
    };

    private Runnable onLoanerStatusDeleted = () -> {
    };

    /**
     * Default NAME opens the DETAILS tab.
     */
    private LoanerSummaryPanel.Field field = LoanerSummaryPanel.Field.NAME;

    public void setField(LoanerSummaryPanel.Field field) {
        this.field = field;
    }

    public void setOnLoanerStatusClosed(Runnable onLoanerStatusClosed) {
        this.onLoanerStatusClosed = onLoanerStatusClosed;
    }

    public void setOnLoanerStatusUpdated(Consumer<LoanerEntity> onLoanerStatusUpdated) {
        this.onLoanerStatusUpdated = onLoanerStatusUpdated;
    }

    public void setOnLoanerStatusDeleted(Runnable onLoanerStatusDeleted) {
        this.onLoanerStatusDeleted = onLoanerStatusDeleted;
    }

    @Override
    public LoanerStatus onExecuteWith(Long loanerId) {
        return loanerResource.fetchLoanerStatus(user.getAgencyId(), loanerId);
    }

    @Override
    public void onSucceeded(LoanerStatus result) {
        loanerController.onFinished(onLoanerStatusClosed);
        loanerController.onUpdated(onLoanerStatusUpdated);
        loanerController.onDeleted(onLoanerStatusDeleted);
        loanerController.activateView(result, map(field));
    }

    private LoanerStatusTab map(LoanerSummaryPanel.Field field) {
        // Maps each summary field to its tab: LOANS opens LOANS, NAME opens DETAILS, and any value
        // not listed also falls back to DETAILS.
        switch (field) {
            case NAME:
                return LoanerStatusTab.DETAILS;
            case LOANS:
                return LoanerStatusTab.LOANS;
            case RESERVATIONS:
                return LoanerStatusTab.RESERVATIONS;
            case BALANCES:
                return LoanerStatusTab.BALANCES;
            case NOTIFICATIONS:
                return LoanerStatusTab.NOTIFICATIONS;
            default:
                return LoanerStatusTab.DETAILS;
        }
    }

    @Override
    protected void onFailed(Throwable throwable) {
        // The controller gets the failure first; when it returns true, the base task's default
        // failure handling is skipped.
        if (loanerController.handleFailure(throwable)) {
            return;
        }
        super.onFailed(throwable);
    }
}
