/*
 * Runs a paged material search whose criteria are the lines of an uploaded CSV file. The caller
 * supplies the lines and a page offset, and the page size comes from persistent client state. The
 * request goes to the stock management service for the current user's agency. A wrong-format error
 * from the server gets its own message, and every other failure goes to the generic server error
 * display.
 */
package com.lorrovik.dl.client.administrationclient.search.task;

import com.lorrovik.dl.api.PaginationQuery;
import com.lorrovik.dl.api.PaginationResult;
import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialInfo;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;

import java.util.List;

public class SearchMaterialByCsvTask extends BusyTask<PaginationResult<MaterialInfo>, SearchMaterialByCsvTask.SearchMaterialByCsvParameters> {

    @Inject
    private User user;
    @Inject
    private StockManagementBllResource stockManagementBllResource;
    @Inject
    private PersistentClientState persistentClientState;

    /**
     * Each call sends the full file content again together with the requested offset, so the
     * server receives the whole CSV with every page request. The page size is read at call time,
     * so a changed setting applies from the next page.
     */
    @Override
    public PaginationResult<MaterialInfo> onExecuteWith(SearchMaterialByCsvParameters searchMaterialByCsvParameters) {

        // The raw CSV lines are passed to the server for the search
        return stockManagementBllResource.searchForMaterialsByCsvFile(user.getAgencyId(),
                new PaginationQuery(searchMaterialByCsvParameters.getFileContent(), searchMaterialByCsvParameters.getPageOffset(), persistentClientState.getPaginationPageSize()));
    }

    @Override
    public void onFailed(Throwable t) {
        // Only a LibraryException whose error type is exactly MATERIAL_CSV_SEARCH_WRONG_FORMAT
        // gets the translated wrong-format dialog. A LibraryException of any other type falls to
        // the else branch like any other throwable.
        if (t instanceof LibraryException e && ErrorType.MATERIAL_CSV_SEARCH_WRONG_FORMAT == e.getErrorType()) {
            messageService.showErrorMessage(Translations.translate("desk.material.search.error.uploadCsv.wrongFormat.caption"), Translations.translate("desk.material.search.error.uploadCsv.wrongFormat.message"));
        } else {
            showUnexpectedServerError(t);
        }
    }

    /**
     * Mutable holder for one page request: the offset into the result and the CSV lines. The
     * setters let a caller reuse the same object for a later page.
     */
    public static class SearchMaterialByCsvParameters {

        private int pageOffset;
        private List<String> fileContent;

        public SearchMaterialByCsvParameters(int pageOffset, List<String> fileContent) {
            this.pageOffset = pageOffset;
            this.fileContent = fileContent;
        }

        public int getPageOffset() {
            return pageOffset;
        }

        public void setPageOffset(int pageOffset) {
            this.pageOffset = pageOffset;
        }

        public List<String> getFileContent() {
            return fileContent;
        }

        public void setFileContent(List<String> fileContent) {
            this.fileContent = fileContent;
        }

    }
}
