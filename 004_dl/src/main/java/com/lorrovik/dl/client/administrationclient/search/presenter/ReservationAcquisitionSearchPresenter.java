/*
 * Reservation acquisition search: the user enters a minimum reservation count, and the presenter
 * fetches pages of the agency's records with their reservation counts into a paginated table.
 * Checked records are added to a material list with no ownership check. One searchTask serves both
 * the first page and later pages by rebinding its handlers. loadFirstPage binds first-page
 * handlers, and the first-page success handler rebinds them to page handlers that reuse
 * latestSearchInput. startPagination creates the paginationModel that loadFirstPage resets and
 * routes the table's page requests into searchTask, so it must run before any search.
 */
package com.lorrovik.dl.client.administrationclient.search.presenter;

import com.lorrovik.dl.administrationclient.customtable.PaginationModel;
import com.lorrovik.dl.api.PaginationQuery;
import com.lorrovik.dl.api.PaginationResult;
import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.lorrovik.dl.ccl.search.CCLReservationSearchResult;
import com.lorrovik.dl.ccl.search.CCLSearchResult;
import com.lorrovik.dl.ccl.search.OpenSearchException;
import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.client.bibliographicrecord.integration.manager.BibliographicRecordServiceIntegrationManager;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.reservation.api.ReservationResource;
import com.lorrovik.dl.ui.controls.templates.content.ContentCQLTableTemplate;
import com.systematic.ll.cicero.bibliographicrecord.adapter.Provider;

import java.util.Collection;
import java.util.LinkedList;

import jakarta.inject.Inject;

import static com.lorrovik.dl.translation.client.Translations.translate;

public class ReservationAcquisitionSearchPresenter extends AbstractAcquisitionSearchPresenter<ReservationAcquisitionSearchView>  {

    @Inject
    private ReservationResource reservationResource;
    @Inject
    private BusyTask<PaginationResult<CCLReservationSearchResult>, Integer> searchTask;
    @Inject
    private PersistentClientState persistentClientState;

    /**
     * Null until startPagination creates it.
     */
    private PaginationModel<CCLSearchResult> paginationModel;
    /**
     * Minimum reservation count stored after the first page succeeds; later pages query with it
     * rather than the current input.
     */
    private Long latestSearchInput;
    private ContentCQLTableTemplate resultTable;

    @Override
    public void initialize(ReservationAcquisitionSearchView view) {
        super.initialize(view);
        // Cached here, so startPagination and the success handlers need initialize to have run.
        resultTable = view.getSearchResultTable();
    }

    @Override
    public void addBibliographicRecordsToList() {
        final Collection<RecordId> recordsToAdd = new LinkedList<>();

        // Every checked record is sent as is; an empty selection still runs the task.
        view.getCheckedItems().forEach(item -> {
            recordsToAdd.add(item.getRecordId());
        });

        addBibliographicRecordsToListTask.runWith(recordsToAdd);
    }

    public void loadFirstPage() {
        // Drops the previous search's pages before the new first page arrives.
        paginationModel.reset();
        searchTask.onExecuteWith(pageOffset -> onFirstPageExecute(pageOffset));
        searchTask.onSucceeded(this::onFirstPageSucceded);
        searchTask.onFailed(this::onFailed);
        // Offset 0 requests the first page.
        searchTask.runWith(0);
    }


    private PaginationResult<CCLReservationSearchResult> onFirstPageExecute(Integer pageOffset) {
        final PaginationQuery<Long> query = new PaginationQuery<>(view.getMinimumNumberOfReservations(),
                pageOffset,
                getPageSize());

        final PaginationResult<CCLReservationSearchResult> searchResult = reservationResource.fetchReservationsCountByRecord(getAgencyId(), query);

        return searchResult;
    }

    private void onFirstPageSucceded(PaginationResult<CCLReservationSearchResult> searchResult) {
        // The table stays visible if this page has hits or it still holds rows.
        resultTable.setVisible(!searchResult.isEmpty() || !resultTable.getTableView().getItems().isEmpty());
        // An empty first page still reaches addPage below and still switches the task to page
        // handlers.
        if (searchResult.isEmpty()) {
            messageService.showErrorMessage(translate("desk.search.error.noSearchResultHeader"), translate("desk.search.error.noSearchResult"));
            view.focusSearchInput();
        }

        paginationModel.addPage(searchResult);
        latestSearchInput = view.getMinimumNumberOfReservations();
        // Further pages reuse the search input of this first page
        initializeSearchTask();
    }

    /**
     * Shared failure handler. A CONNECTION_ERROR shows a connection message. An ERROR shows a
     * syntax message with the exception text and refocuses the input. Any other type, or any other
     * throwable, falls through to the generic server error.
     */
    private void onFailed(Throwable t) {
        if (t instanceof OpenSearchException) {
            OpenSearchException e = (OpenSearchException) t;

            switch (e.getErrorType()) {
                case CONNECTION_ERROR:
                    messageService.showErrorMessage(translate("desk.search.error.connectionErrorHeader"), translate("desk.search.error.connectionError"));
                    return;
                case ERROR:
                    messageService.showErrorMessage(translate("desk.search.error.syntaxErrorHeader"), translate("desk.search.error.syntaxError") + " '" + e.getMessage() + "'");
                    view.focusSearchInput();
                    return;
                default:
                    break;
            }

        }
        searchTask.showUnexpectedServerError(t);
    }

    public void startPagination() {
        paginationModel =  new PaginationModel<>();
        // The table calls back with a page offset and runs searchTask with whichever handlers are
        // bound at that moment.
        resultTable.getTableView().startPagination(pageOffset -> searchTask.runWith(pageOffset),
                paginationModel);
    }

    private void initializeSearchTask() {
        searchTask.onExecuteWith(pageOffset -> onPageExecute(pageOffset));
        searchTask.onSucceeded(this::onPageSucceded);
        searchTask.onFailed(this::onFailed);
    }


    private PaginationResult<CCLReservationSearchResult> onPageExecute(Integer pageOffset) {

        final PaginationQuery<Long> query = new PaginationQuery<>(latestSearchInput,
                pageOffset,
                getPageSize());

        final PaginationResult<CCLReservationSearchResult> searchResult = reservationResource.fetchReservationsCountByRecord(getAgencyId(), query);

        return searchResult;
    }

    private void onPageSucceded(PaginationResult<CCLReservationSearchResult> searchResult) {
        // Null or empty pages are ignored, leaving the model and table visibility unchanged.
        if (searchResult == null || searchResult.isEmpty()) {
            return;
        }
        resultTable.setVisible(!searchResult.isEmpty() || !resultTable.getTableView().getItems().isEmpty());

        paginationModel.addPage(searchResult);
    }

    public void onSearchTriggered() {
        // Counts below 1 are rejected before any request; for example, 0 shows the error and
        // refocuses the input.
        if (view.getMinimumNumberOfReservations() < 1) {
            messageService.showErrorMessage(translate("desk.search.input.error.invalid.reservations.number.header"),
                    translate("desk.search.input.error.invalid.reservations.number"));
            view.focusSearchInput();
            return;
        }
        // Row selection is cleared before each new search.
        resultTable.getTableView().getSelectionModel().clearSelection();
        loadFirstPage();
    }


    /**
     * Page size is the smaller of a provider cap and the configured size. With DBC_FBI active and
     * 150 configured, min(100, 150) gives 100. Otherwise min(200, 150) gives 150.
     */
    private int getPageSize() {
        boolean isDbcFbiProvider = BibliographicRecordServiceIntegrationManager.isProviderActive(Provider.DBC_FBI);
        int cqlPagination = isDbcFbiProvider ? 100 : 200;

        int configuredPagination = persistentClientState.getPaginationPageSize();

        return Math.min(cqlPagination, configuredPagination);
    }

}
