/*
 * Fetches one page of loaner search results for the user's agency in the background and appends
 * each returned page to a shared pagination list. The criteria come from the search model's last
 * search, and the page size comes from persisted client settings. onExecute always starts at
 * offset 0, while onExecuteWith loads any later offset. The search model must be set before the
 * task runs, because both the query and the success handler read it.
 */
package com.lorrovik.dl.client.administrationclient.loaner.task;

import static java.lang.Boolean.FALSE;
import static java.lang.Boolean.TRUE;

import com.lorrovik.dl.administrationclient.customtable.PaginationModel;
import com.lorrovik.dl.api.PaginationQuery;
import com.lorrovik.dl.api.PaginationResult;
import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.client.administrationclient.loaner.model.SearchLoanerModel;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.loaner.api.LoanerResource;
import com.lorrovik.dl.loanerregistry.api.SearchLoanerResult;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SearchLoanerTask extends BusyTask<PaginationResult<SearchLoanerResult>, Integer> {

    private static final Logger logger = LoggerFactory.getLogger(SearchLoanerTask.class);

    @Inject private MessageService messageService;
    @Inject private User user;
    @Inject private LoanerResource loanerResource;
    @Inject private PersistentClientState persistentClientState;

    /**
     * Accumulates every page passed to onSucceeded; the setter swaps in a caller-supplied list,
     * and later pages are then added to that list instead.
     */
    private PaginationModel<SearchLoanerResult> searchedResultsList = new PaginationModel<>();

    private SearchLoanerModel searchLoanerModel;

    @Override
    protected void onSucceeded(PaginationResult<SearchLoanerResult> result) {
        // Only the first page decides whether anything was found; later pages are just appended.
        // Example: an offset-0 result with no rows while the list holds no items sets the found
        // flag to false and shows the empty-search error; any other offset-0 result sets it to
        // true.
        if (result.getPageOffset() == 0) {
            if (result.isEmpty() && getSearchedResultsList().getItems().isEmpty()) {
                searchLoanerModel.getLoanersFoundProperty().setValue(FALSE);
                messageService
                        .showErrorMessage(Translations.translate("loaner.error.message.emptySearchResult.header"),
                                Translations.translate("loaner.error.message.emptySearchResult"));
            }
            else {
                searchLoanerModel.getLoanersFoundProperty().setValue(TRUE);
            }
        }
        // Runs for every page, including an empty first page, so the list receives each result
        // whatever the flag outcome.
        getSearchedResultsList().addPage(result);

    }

    @Override
    public PaginationResult<SearchLoanerResult> onExecuteWith(Integer pageOffset) {
        // Combines the model's last stored criteria, the given offset and the configured page size
        // into one query, scoped to the user's agency.
        return loanerResource
                .search(user.getAgencyId(),
                        new PaginationQuery<>(searchLoanerModel.getLastSearchCriteria(), pageOffset, persistentClientState.getPaginationPageSize()));
    }

    @Override
    protected PaginationResult<SearchLoanerResult> onExecute() {
        return onExecuteWith(0);
    }

    public PaginationModel<SearchLoanerResult> getSearchedResultsList() {
        return searchedResultsList;
    }

    public void setSearchedResultsList(PaginationModel<SearchLoanerResult> searchedResultsList) {
        this.searchedResultsList = searchedResultsList;
    }

    public void setSearchLoanerModel(SearchLoanerModel model) {
        this.searchLoanerModel = model;
    }
}
