/*
 * Task that refreshes the loaner summary held by a LoanerSummaryModel. onExecute fetches a fresh
 * summary for the model's loaner and the user's agency, and onSucceeded stores the result back in
 * the same model. setLoanerSummaryModel must be called before the task runs.
 */
package com.lorrovik.dl.client.administrationclient.common;

import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.loaner.api.LoanerResource;
import com.lorrovik.dl.materialloan.domain.LoanerSummary;
import com.lorrovik.dl.ui.controls.loanersummary.LoanerSummaryModel;
import com.lorrovik.dl.user.User;

import jakarta.enterprise.inject.Typed;
import jakarta.inject.Inject;

/**
 * A task responsible for fetching the summary of the loaner held by the loaner summary model
 */
@Typed(FetchLoanerSummaryTask.class)
public class FetchLoanerSummaryTask extends BusyTask<LoanerSummary, Void> {

    @Inject
    private LoanerResource loanerResource;

    @Inject
    private User user;

    private LoanerSummaryModel loanerSummaryModel;

    public void setLoanerSummaryModel(LoanerSummaryModel loanerSummaryModel) {
        this.loanerSummaryModel = loanerSummaryModel;
    }

    @Override
    public LoanerSummary onExecute() {
        // Fails with IllegalStateException when no model was set, instead of a null pointer later
        // on.
        assertHasLoanerSummaryModel();

        // With no current summary there is no loaner id to fetch, so null is returned; onSucceeded
        // would then set null on the model.
        if (loanerSummaryModel.getLoanerSummary() == null) {
            return null;
        }
        return loanerResource.fetchLoanerSummary(user.getAgencyId(), loanerSummaryModel.getLoanerSummary().getLoanerId());
    }

    private void assertHasLoanerSummaryModel() {
        if (loanerSummaryModel == null) {
            throw new IllegalStateException("LoanerSummaryModel has not been set");
        }
    }

    @Override
    public void onSucceeded(LoanerSummary result) {
        loanerSummaryModel.setLoanerSummary(result);
    }
}
