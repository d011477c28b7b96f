/*
 * Drives the reservation search screen. It turns view criteria into paged searches and runs batch
 * delete, change-record, change-loaner and touch actions on the checked rows. Each action is a
 * busy task whose execute step calls the server resources and whose success step updates the view
 * and shows a message. initialize must be called first: it stores the view, wires every task's
 * handlers and subscribes to deleted and updated topics. Criteria are captured once per initial
 * search and reused for later pages. The change-loaner flow keeps counters across a first run and
 * an optional forced retry, so the final notification reports the combined outcome.
 */
package com.lorrovik.dl.client.administrationclient.reservationsearch;

import com.lorrovik.dl.api.PaginationQuery;
import com.lorrovik.dl.api.PaginationResult;
import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.client.administrationclient.reservationdetails.ReservationDeletedTopic;
import com.lorrovik.dl.client.administrationclient.reservationdetails.ReservationUpdatedTopic;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.domain.VersionedIdDTO;
import com.lorrovik.dl.reservation.api.ReservationSearchActionsResource;
import com.lorrovik.dl.reservation.domain.ChangeBibliographicRecordAndIssueArgs;
import com.lorrovik.dl.reservation.domain.ChangeRecordBibliographicRecordData;
import com.lorrovik.dl.reservation.domain.ReservationsUpdateResult;
import com.lorrovik.dl.reservationregistry.domain.ReservationEntity;
import com.lorrovik.dl.reservationsearch.api.ReservationSearchParameters;
import com.lorrovik.dl.reservationsearch.api.ReservationSearchResource;
import com.lorrovik.dl.reservationsearch.api.ReservationSearchResultInfo;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import static com.lorrovik.dl.permission.FBSPermission.OVERRIDE_BUSINESS_RULES;
import static com.lorrovik.dl.translation.client.Translations.translate;

class ReservationSearchPresenter {

    private static final String RULES_VIOLATION_CAPTION_KEY = "desk.reservationsearch.batchupdate.changeLoaner.rulesviolation.caption";
    private static final String RULES_VIOLATION_MESSAGE_KEY = "desk.reservationsearch.batchupdate.changeLoaner.rulesviolation.message";
    private static final String RULES_VIOLATION_FORCE_BUTTON_KEY = "desk.reservationsearch.batchupdate.changeLoaner.rulesviolation.force.button";

    @Inject
    private IBusyTask<PaginationResult<ReservationSearchResultInfo>> initialSearchTask;

    @Inject
    private BusyTask<PaginationResult<ReservationSearchResultInfo>, Integer> paginatedSearchTask;

    @Inject
    private BusyTask<List<ReservationSearchResultInfo>, List<Long>> refreshSearchResultTask;

    @Inject
    private IBusyTask<Void> deleteReservationsTask;

    @Inject
    private BusyTask<List<ReservationSearchResultInfo>, ChangeBibliographicRecordAndIssueArgs> changeBibliographicRecordAndIssueTask;

    @Inject
    private BusyTask<ReservationsUpdateResult, ChangeLoanerArgs> changeLoanerTask;

    @Inject
    private IBusyTask<List<ReservationSearchResultInfo>> touchReservationsTask;

    @Inject
    private ReservationSearchResource searchResource;

    @Inject
    private ReservationSearchActionsResource reservationSearchActionsResource;

    @Inject
    private User user;

    @Inject
    private PersistentClientState persistentClientState;

    @Inject
    private MessageService messageService;

    @Inject
    private ReservationDeletedTopic reservationDeletedTopic;

    @Inject
    private ReservationUpdatedTopic reservationUpdatedTopic;

    /**
     * Set only by initialSearch. Page requests reuse it, so paging keeps the criteria of the last
     * search even if the form has changed since.
     */
    private ReservationSearchParameters criteria;

    private View view;

    /**
     * The loaner chosen in the last batch. The forced retry reuses it because the success handler
     * only receives the result, not the original arguments.
     */
    private long lastChangeLoanerId;

    /**
     * The number of checked reservations when the batch started. It is compared with the updated
     * count to choose between the full and the partial success message.
     */
    private int changeLoanerTotalCount;

    /**
     * The sum of updated reservations over the first run and any forced retries. It is reset to
     * zero for each new batch.
     */
    private int changeLoanerUpdatedCount;


    /**
     * Must run before any other handler. Until it does, view is null and the tasks have no execute
     * or success callbacks.
     */
    void initialize(View view) {
        this.view = view;
        view.resetCriteria();

        initializeTasks();
        // Keeps the table in step with deletions and updates published on these topics outside
        // this screen's own batch actions.
        reservationDeletedTopic.register(this::onReservationDeleted);
        reservationUpdatedTopic.register(this::onReservationUpdated);
    }

    public void onSearch() {
        initialSearchTask.run();
    }

    /**
     * Runs the page request through the task, using the criteria stored by the last initial
     * search.
     */
    void onPagination(int pageOffset) {
        paginatedSearchTask.runWith(pageOffset);
    }

    public void onResetCriteria() {
        view.clearTableContent();
        view.resetCriteria();
    }

    public void onBatchDeleteReservations() {
        deleteReservationsTask.run();
    }

    public void onBatchChangeRecord(ChangeRecordBibliographicRecordData bibliographicRecordData, String periodicalNumber, String periodicalvolume, String periodicalYear) {
        changeBibliographicRecordAndIssueTask.runWith(new ChangeBibliographicRecordAndIssueArgs(getSelectedVersionedIdDTOs(), bibliographicRecordData, periodicalNumber, periodicalvolume, periodicalYear));
    }

    /**
     * Stores the loaner and resets both counters before starting, so a new batch never mixes
     * counts with an earlier one. For example, with 5 checked rows the total is 5, updated is 0,
     * and the first run goes out with force false.
     */
    public void onBatchChangeLoaner(long loanerId) {
        lastChangeLoanerId = loanerId;
        List<VersionedIdDTO> selectedVersionedIds = getSelectedVersionedIdDTOs();
        changeLoanerTotalCount = selectedVersionedIds.size();
        changeLoanerUpdatedCount = 0;
        changeLoanerTask.runWith(new ChangeLoanerArgs(loanerId, false, selectedVersionedIds));
    }

    public void onBatchTouchReservations() {
        touchReservationsTask.run();
    }

    /**
     * Each task is given an execute step that calls the server and a success step that updates the
     * view with that step's return value.
     */
    private void initializeTasks() {
        initialSearchTask.onExecute(this::initialSearch);
        initialSearchTask.onSucceeded(this::onInitialSearchSuccess);

        paginatedSearchTask.onExecuteWith(this::paginateSearch);
        paginatedSearchTask.onSucceeded(this::onPaginatedSearchSuccess);

        refreshSearchResultTask.onExecuteWith(this::onRefreshSearchResultExecuteWith);
        refreshSearchResultTask.onSucceeded(this::onRefreshSearchResultSucceeded);

        deleteReservationsTask.onExecute(this::onDeleteReservationsExecute);
        deleteReservationsTask.onSucceeded(this::onDeleteReservationsSucceeded);

        changeBibliographicRecordAndIssueTask.onExecuteWith(this::onChangeBibliographicRecordAndIssueTaskExecute);
        changeBibliographicRecordAndIssueTask.onSucceeded(this::onChangeBibliographicRecordAndIssueTaskSucceeded);

        changeLoanerTask.onExecuteWith(this::onChangeLoanerExecuteWith);
        changeLoanerTask.onSucceeded(this::onChangeLoanerSucceeded);

        touchReservationsTask.onExecute(this::onTouchReservationsExecute);
        touchReservationsTask.onSucceeded(this::onTouchReservationsSucceeded);
    }

    /**
     * Reads the criteria from the view inside the execute step and stores them before fetching the
     * first page at offset 0.
     */
    private PaginationResult<ReservationSearchResultInfo> initialSearch() {
        criteria = view.buildCriteria();
        return paginateSearch(0);
    }

    private void onInitialSearchSuccess(PaginationResult<ReservationSearchResultInfo> searchResult) {
        // With zero hits the message is shown, and the empty result is still passed to the table
        // below.
        if (searchResult.getTotalCount() == 0) {
            messageService.showErrorMessage(
                    translate("desk.reservationsearch.searchreservations.message.nosearchcriteria.header"),
                    translate("desk.reservationsearch.searchreservations.message.nosearchcriteria"));
        }

        addContentToReservationTable(searchResult);
    }

    private PaginationResult<ReservationSearchResultInfo> paginateSearch(Integer pageOffset) {
        // The page size is read from persistent client state on each call, so a changed setting
        // applies to the next page without a new search.
        return searchResource.search(user.getAgencyId(), new PaginationQuery(criteria, pageOffset, persistentClientState.getPaginationPageSize()));
    }

    private void onPaginatedSearchSuccess(PaginationResult<ReservationSearchResultInfo> paginationResults) {
        addContentToReservationTable(paginationResults);
    }

    private void addContentToReservationTable(PaginationResult<ReservationSearchResultInfo> searchResult) {
        view.addTableContent(wrapInTableItems(searchResult));
    }

    /**
     * Converts each result info into a table item in the same order, passing the original result
     * along with the new list.
     */
    private PaginationResult<ReservationSearchResultTableItem> wrapInTableItems(PaginationResult<ReservationSearchResultInfo> paginationResults) {
        return new PaginationResult<>(
                paginationResults.getData()
                                 .stream()
                                 .map(ReservationSearchResultTableItem::new)
                                 .collect(Collectors.toList()),
                paginationResults);
    }

    /**
     * Fetches fresh infos for the given ids. It serves the change-loaner refresh and the
     * update-topic events.
     */
    private List<ReservationSearchResultInfo> onRefreshSearchResultExecuteWith(List<Long> reservationIds) {
        return searchResource.getReservationSearchResultInfos(user.getAgencyId(), reservationIds);
    }

    private void onRefreshSearchResultSucceeded(List<ReservationSearchResultInfo> reservationSearchResultInfo) {
        // Items are updated in place first, and then the table is refreshed so the cells redraw
        // with the new data.
        reservationSearchResultInfo.forEach(view::updateTableItem);
        view.refreshTable();
    }

    /**
     * Sends versioned ids and returns null only to satisfy the Void task type.
     */
    private Void onDeleteReservationsExecute() {
        reservationSearchActionsResource.deleteReservations(user.getAgencyId(), getSelectedVersionedIdDTOs());
        return null;
    }

    private void onDeleteReservationsSucceeded(Void ignore) {
        // The removed rows and the count in the message come from the items checked at the moment
        // the task succeeds.
        List<Long> selectedIds = getSelectedIds();
        selectedIds.forEach(view::removeReservationInTable);
        messageService.showInformalNotification(translate("desk.reservationsearch.batchupdate.delete.message.success", selectedIds.size()));
    }

    private List<ReservationSearchResultInfo> onChangeBibliographicRecordAndIssueTaskExecute(ChangeBibliographicRecordAndIssueArgs args) {
        reservationSearchActionsResource.changeBibliographicRecordAndIssueOnReservations(user.getAgencyId(), args);
        // After the change, re-reads the checked reservations so the table shows the server's
        // values. The success message counts the returned infos.
        return searchResource.getReservationSearchResultInfos(user.getAgencyId(), getSelectedIds());
    }

    private void onChangeBibliographicRecordAndIssueTaskSucceeded(Collection<ReservationSearchResultInfo> reservationSearchResultInfos) {
        reservationSearchResultInfos.forEach(view::updateTableItem);
        view.refreshTable();
        messageService.showInformalNotification(translate("desk.reservationsearch.batchupdate.changeRecord.message.success", reservationSearchResultInfos.size()));
    }

    private ReservationsUpdateResult onChangeLoanerExecuteWith(ChangeLoanerArgs args) {
        // args.force is false on the first run from onBatchChangeLoaner and true on the retry
        // started by askToForceChangeLoaner.
        return reservationSearchActionsResource.changeLoanerOnReservations(user.getAgencyId(), args.newLoanerId, args.force, args.versionedReservationIds);
    }

    /**
     * Refreshes the checked rows, adds this run's updated count, then picks one outcome. With no
     * violations, or with only loaning-profile violations and the override permission, it shows
     * the result. Without the permission it shows only a warning. Otherwise it asks whether to
     * force. For example, with 5 checked, 2 updated, 2 patron-change violations and 1 profile
     * violation, a permitted user is asked. A forced retry of the 2 then adds its own count before
     * the final message.
     */
    private void onChangeLoanerSucceeded(ReservationsUpdateResult result) {
        // The refresh starts first, so rows update even when the flow ends in a warning or a
        // forced retry.
        refreshSearchResultTask.runWith(getSelectedIds());
        changeLoanerUpdatedCount += result.getUpdatedReservations().size();

        // Patron change and branch rule violations may be forced; loaning profile rule violations may not
        List<ReservationEntity> forceableReservations = new ArrayList<>(result.getReservationsNotCompliantOnPatronChange());
        forceableReservations.addAll(result.getReservationsNotCompliantWithBranchRules());
        // These reservations are only counted as a rejection. They are never added to the forced
        // retry.
        boolean hasUnforceable = !result.getReservationsNotCompliantWithLoaningProfilesRules().isEmpty();

        if (forceableReservations.isEmpty() && !hasUnforceable) {
            showChangeLoanerResultNotification();
            return;
        }

        if (!user.hasPermission(OVERRIDE_BUSINESS_RULES)) {
            showRulesViolationWarning();
            return;
        }

        // Reached only with the permission and only loaning-profile violations. Nothing can be
        // retried, so the result, usually partial, is reported.
        if (forceableReservations.isEmpty()) {
            showChangeLoanerResultNotification();
            return;
        }

        // When a retry starts, the notification is left to the retry's own success call of this
        // method.
        boolean forcedRetryStarted = askToForceChangeLoaner(forceableReservations);

        if (!forcedRetryStarted) {
            showChangeLoanerResultNotification();
        }
    }

    private boolean askToForceChangeLoaner(List<ReservationEntity> notCompliantReservations) {
        boolean force = messageService.showInformationWithNextStep(
                translate(RULES_VIOLATION_FORCE_BUTTON_KEY),
                translate(RULES_VIOLATION_CAPTION_KEY),
                translate(RULES_VIOLATION_MESSAGE_KEY)
        );
        if (force) {
            // Started from inside this task's own success handler. It sends only the forceable
            // reservations, with force true and the loaner stored by onBatchChangeLoaner.
            changeLoanerTask.runWithInParallel(new ChangeLoanerArgs(lastChangeLoanerId, true,
                    notCompliantReservations.stream()
                            .map(AbstractEntity::getVersionedIdDTO)
                            .collect(Collectors.toList())));
        }
        // True tells the caller that a retry is running and will report the result itself.
        return force;
    }

    private void showChangeLoanerResultNotification() {
        // For example, a total of 5 with 3 updated gives the partial message with 3 and 5, while 5
        // of 5 gives the success message.
        if (changeLoanerUpdatedCount == changeLoanerTotalCount) {
            messageService.showInformalNotification(translate("desk.reservationsearch.batchupdate.changeLoaner.message.success", changeLoanerUpdatedCount));
        } else {
            messageService.showInformalNotification(translate("desk.reservationsearch.batchupdate.changeLoaner.message.partial.success",
                    changeLoanerUpdatedCount, changeLoanerTotalCount));
        }
    }

    /**
     * Shown instead of the force dialog when the user lacks OVERRIDE_BUSINESS_RULES; no result
     * notification follows.
     */
    private void showRulesViolationWarning() {
        messageService.showWarning(
                translate(RULES_VIOLATION_CAPTION_KEY),
                translate(RULES_VIOLATION_MESSAGE_KEY)
        );
    }

    /**
     * Touch sends plain ids. The checked ids are read from the view separately for each of the two
     * calls.
     */
    private List<ReservationSearchResultInfo> onTouchReservationsExecute() {
        reservationSearchActionsResource.touchReservations(user.getAgencyId(), getSelectedIds());
        return searchResource.getReservationSearchResultInfos(user.getAgencyId(), getSelectedIds());
    }

    private void onTouchReservationsSucceeded(Collection<ReservationSearchResultInfo> reservationSearchResultInfos){
        reservationSearchResultInfos.forEach(view::updateTableItem);
        view.refreshTable();
        messageService.showInformalNotification(translate("desk.reservationsearch.batchupdate.touch.message.success", reservationSearchResultInfos.size()));
    }

    /**
     * Reads the currently checked items on every call, in the iteration order of the set the view
     * returns.
     */
    private List<Long> getSelectedIds() {
        return view.getCheckedItems()
                   .stream()
                   .map(ReservationSearchResultTableItem::getReservationId)
                   .collect(Collectors.toList());
    }

    private List<VersionedIdDTO> getSelectedVersionedIdDTOs() {
        return view.getCheckedItems()
                   .stream()
                   .map(ReservationSearchResultTableItem::getVersionedId)
                   .collect(Collectors.toList());
    }

    /**
     * Handles deletions announced on the topic; batch deletes remove their rows in
     * onDeleteReservationsSucceeded.
     */
    private void onReservationDeleted(Long reservationId) {
       view.removeReservationInTable(reservationId);
    }
    private void onReservationUpdated(ReservationUpdatedTopic.PayLoad payLoad) {
        // Reloads only the announced ids through the refresh task, so any that are not shown leave
        // the table unchanged.
        refreshSearchResultTask.runWith(payLoad.getUpdatedReservationIds());
    }

    /**
     * The screen operations the presenter relies on. getCheckedItems defines the targets of every
     * batch action.
     */
    interface View {

        ReservationSearchParameters buildCriteria();

        void addTableContent(PaginationResult<ReservationSearchResultTableItem> searchResult);

        void clearTableContent();

        void resetCriteria();

        void removeReservationInTable(Long reservationId);
        void updateTableItem(ReservationSearchResultInfo reservationSearchResultInfo);

        void refreshTable();

        Set<ReservationSearchResultTableItem> getCheckedItems();

    }

    /**
     * Input for one change-loaner run. The list is stored as given, and the fields are read
     * directly by onChangeLoanerExecuteWith.
     */
    static final class ChangeLoanerArgs {
        final long newLoanerId;
        final boolean force;
        final List<VersionedIdDTO> versionedReservationIds;

        ChangeLoanerArgs(long newLoanerId, boolean force, List<VersionedIdDTO> versionedReservationIds) {
            this.newLoanerId = newLoanerId;
            this.force = force;
            this.versionedReservationIds = versionedReservationIds;
        }
    }

}
