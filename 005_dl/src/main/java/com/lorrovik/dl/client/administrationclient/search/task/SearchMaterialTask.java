/*
 * Runs a paged material search from structured MaterialInfoSearchParameters, set beforehand, for
 * the user's agency. The page size comes from persistent client state. Search-engine failures are
 * mapped to translated messages.
 */
package com.lorrovik.dl.client.administrationclient.search.task;

import com.lorrovik.dl.api.PaginationQuery;
import com.lorrovik.dl.api.PaginationResult;
import com.lorrovik.dl.ccl.search.OpenSearchException;
import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialInfo;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialInfoSearchParameters;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;

public class SearchMaterialTask extends BusyTask<PaginationResult<MaterialInfo>, Integer> {

    @Inject
    private User user;
    @Inject
    private StockManagementBllResource stockManagementBllResource;
    @Inject
    private PersistentClientState persistentClientState;

    /**
     * Must be set through setMaterialInfoSearchParameters before the task executes, because the
     * query uses whatever value is stored at that moment.
     */
    private MaterialInfoSearchParameters searchParameters;

    public void setMaterialInfoSearchParameters(MaterialInfoSearchParameters searchParameters) {
        this.searchParameters = searchParameters;
    }

    @Override
    public PaginationResult<MaterialInfo> onExecute() {
        // Plain execution starts at the first page, offset 0, and onExecuteWith serves later
        // pages.
        return onExecuteWith(0);
    }

    @Override
    public PaginationResult<MaterialInfo> onExecuteWith(Integer pageOffset) {
        return stockManagementBllResource.searchForMaterial(user.getAgencyId(),
                new PaginationQuery(searchParameters, pageOffset, persistentClientState.getPaginationPageSize()));
    }

    @Override
    public void onFailed(Throwable t) {
        // Connection errors and syntax errors each get a dedicated dialog and return early. For
        // syntax errors the exception message is appended in single quotes after the translated
        // text. Any other OpenSearchException error type matches no case and leaves the switch.
        // Like any non-OpenSearch throwable, it then reaches the generic server error display.
        if (t instanceof OpenSearchException e) {
            switch (e.getErrorType()) {
                case CONNECTION_ERROR:
                    messageService.showErrorMessage(Translations.translate("desk.search.error.connectionErrorHeader"), Translations.translate("desk.search.error.connectionError"));
                    return;
                case CQL_WRONG_SYNTAX:
                // ERROR falls through to share the syntax-error message with CQL_WRONG_SYNTAX.
                case ERROR:
                    messageService.showErrorMessage(Translations.translate("desk.search.error.syntaxErrorHeader"), Translations.translate("desk.search.error.syntaxError") + " '" + e.getMessage() + "'");
                    return;
            }
        }
        showUnexpectedServerError(t);
    }
}
