/*
 * Loads and displays the history of an interlibrary loan. loadHistory runs loadHistoryTask with
 * the loan id, the task fetches the entries through the history resource for the user's agency,
 * and on success passes them to the view, on failure it shows an unexpected server error. It also
 * subscribes to InterLibraryLoanUpdatedTopic so a saved loan triggers a reload using that loan's
 * id. initialize must run before loadHistory because it sets the view and wires the task handlers.
 */
package com.lorrovik.dl.client.administrationclient.interlibraryloanlist.detail;

import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.ill.api.InterlibraryLoanHistoryResource;
import com.lorrovik.dl.ill.domain.ILLDetailDTO;
import com.lorrovik.dl.ill.domain.InterlibraryLoanHistoryDTO;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;

import java.util.List;

public class ILLHistoryPresenter implements Presenter<ILLHistoryPresenter.View> {
    @Inject
    private User user;
    @Inject
    private InterlibraryLoanHistoryResource interlibraryLoanHistoryResource;
    @Inject
    private BusyTask<List<InterlibraryLoanHistoryDTO>,Long> loadHistoryTask;
    @Inject
    private InterLibraryLoanUpdatedTopic interLibraryLoanUpdatedTopic;
    private View view;

    @Override
    public void initialize(View view) {
        this.view = view;
        loadHistoryTask.onExecuteWith(id-> doLoadHistory(id));
        loadHistoryTask.onSucceeded(this::showHistory);
        loadHistoryTask.onFailed(this::handleError);

        // A null notification is ignored; otherwise the reload uses the saved item's id, not the
        // id last passed to loadHistory.
        interLibraryLoanUpdatedTopic.register(item -> {
            ILLDetailDTO savedItem = item;

            if (savedItem != null) {
                loadHistory(savedItem.getIllId());
            }
        });
    }

    public void loadHistory(Long interLibraryLoanId) {
        loadHistoryTask.runWith(interLibraryLoanId);
    }

    private List<InterlibraryLoanHistoryDTO> doLoadHistory(Long interLibraryLoanId) {
        // Results are scoped to the current user's agency id together with the loan id.
        return interlibraryLoanHistoryResource.getInterlibraryLoanHistory(user.getAgencyId(), interLibraryLoanId);
    }

    private void showHistory(List<InterlibraryLoanHistoryDTO> history) {
        view.showHistory(history);
    }

    private void handleError(Throwable exception) {
        loadHistoryTask.showUnexpectedServerError(exception);
    }

    public interface View {
        void showHistory(List<InterlibraryLoanHistoryDTO> history);
    }
}
