/*
 * Drives a balance search screen. It binds button and table state to the filter fields of a View
 * and turns those fields into BalanceSearchParameters. Remote calls run through injected busy
 * tasks: each execute handler calls a service, and each success handler pushes the result back
 * into the View. A new search stores its parameters in a field that later page requests reuse with
 * a different offset. Checked rows can be marked as verified, and all loaded rows can be exported.
 * Edits made in the sliding pane show up by reloading the affected row through one shared refresh
 * task.
 */
package com.lorrovik.dl.client.administrationclient.balance;

import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.api.PaginationQuery;
import com.lorrovik.dl.api.PaginationResult;
import com.lorrovik.dl.balance.domain.BalanceCompensationEntity;
import com.lorrovik.dl.balance.domain.BalanceEntity;
import com.lorrovik.dl.balance.domain.BalanceSearchParameters;
import com.lorrovik.dl.balance.domain.BalanceState;
import com.lorrovik.dl.balance.domain.BalanceSubtype;
import com.lorrovik.dl.balance.domain.BalanceType;
import com.lorrovik.dl.balancebll.api.Balance;
import com.lorrovik.dl.balancebll.api.BalanceBllResource;
import com.lorrovik.dl.balancebll.api.BalanceCompensationVerificationResource;
import com.lorrovik.dl.balancebll.api.BalanceInfo;
import com.lorrovik.dl.balancebll.api.BalanceSearchResult;
import com.lorrovik.dl.balancebll.api.BalanceStateMachine;
import com.lorrovik.dl.balancebll.api.search.BalanceSearchResource;
import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.bindings.CiceroBindings;
import com.lorrovik.dl.user.User;

import java.time.LocalDate;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.binding.BooleanExpression;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.ObservableList;
import javafx.collections.ObservableSet;

import jakarta.inject.Inject;

import org.apache.commons.lang3.StringUtils;

class BalanceOverviewPresenter {

    /**
     * Set once by initialize, and every binding and handler reads or writes through it, so no
     * other method works before initialize has run.
     */
    private View view;

    /**
     * Runs a fresh search starting at offset 0; it is wired by initializeSearchTask.
     */
    @Inject
    private IBusyTask<PaginationResult<BalanceSearchResult>> searchTask;

    @Inject
    private User user;

    @Inject
    private MessageService messageService;

    @Inject
    private SlidingPane slidingPane;

    @Inject
    private BalanceSearchResource balanceSearchResource;

    @Inject
    private BalanceCompensationVerificationResource balanceCompensationVerificationResource;

    @Inject
    private BalanceBllResource balanceBllResource;

    @Inject
    private PersistentClientState persistentClientState;

    /**
     * Loads further pages; its Integer argument is the page offset passed to onPagination.
     */
    @Inject
    private BusyTask<PaginationResult<BalanceSearchResult>, Integer> searchPaginationTask;

    /**
     * Reloads a single row by balance id. It is shared by the update, cancel and write-off paths,
     * so each caller installs its own success handler before running it.
     */
    @Inject
    private BusyTask<BalanceSearchResult, Long> refreshSearchResultTask;

    @Inject
    private IBusyTask<List<BalanceCompensationEntity>> markCompensationsAsVerifiedTask;

    @Inject
    private IBusyTask<String> exportCsvTask;

    /**
     * Parameters of the last started search, captured when the search task executes. Every later
     * page request reuses them unchanged, so pages match the first one even if the filter fields
     * were edited since. Null until the first search runs.
     */
    private BalanceSearchParameters searchParameters;

    void initialize(BalanceOverviewPresenter.View view) {
        // Assigned first because every initialize step below reads the view.
        this.view = view;

        initializeBindings();
        initializeSearchTask();
        initializePaginationTask();
        initializeRefreshSearchResultTask();
        initializeMarkCompensationsAsVerifiedTaskTask();
        initializeExportCsvTask();
    }

    private void initializeBindings() {
        // The table shows only while at least one row is loaded; with 0 rows the binding yields
        // false.
        view.getTableVisibleProperty().bind(Bindings.notEqual(0, Bindings.size(view.getAllBalances())));

        // Verification needs a selection, so the button stays disabled while the checked set is
        // empty and enables once one row is checked.
        view.markCompensationsAsVerifiedButtonDisableProperty()
                .bind(Bindings.equal(0, Bindings.size(view.getCheckedBalances())));

        // Text filters count as set only when not blank, so a field holding only spaces does not
        // enable the search.
        BooleanBinding materialNumberIsSet = CiceroBindings.isNotBlank(view.materialNumberTextProperty());
        BooleanBinding billNumberIsSet = CiceroBindings.isNotBlank(view.billNumberValueProperty());

        BooleanBinding createdDateFromIsSet = Bindings.isNotNull(view.createdDateFromValueProperty());
        BooleanBinding createdDateToIsSet = Bindings.isNotNull(view.createdDateToValueProperty());
        BooleanBinding lastStateChangeDateFromIsSet = Bindings.isNotNull(view.lastStateChangeDateFromValueProperty());
        BooleanBinding lastStateChangeDateToIsSet = Bindings.isNotNull(view.lastStateChangeDateToValueProperty());

        BooleanBinding amountFromIsSet = Bindings.isNotNull(view.fromAmountCriteriaValueProperty());
        BooleanBinding amountToIsSet = Bindings.isNotNull(view.toAmountCriteriaValueProperty());

        BooleanBinding balanceTypeIsSet = view.balanceTypeComboBoxValueProperty().isNotNull();
        BooleanBinding compensationVerifiedIsSet = view.compensationVerifiedProperty().isNotNull();
        BooleanBinding balanceStateIsSet = view.selectedStateProperty().isNotNull();

        BooleanBinding sentToDebtorIsSet = view.sentToDebtorSystemProperty().isNotNull();

        // True when at least one of the twelve filters holds a value; each date, amount and combo
        // filter counts as soon as it is non-null.
        BooleanExpression parameterIsSet = CiceroBindings.orAll(materialNumberIsSet,
                billNumberIsSet, createdDateFromIsSet, createdDateToIsSet, lastStateChangeDateFromIsSet,
                lastStateChangeDateToIsSet, amountFromIsSet, amountToIsSet, balanceTypeIsSet,
                compensationVerifiedIsSet, balanceStateIsSet, sentToDebtorIsSet);

        // Search is disabled when no filter is set or when any of the six date and amount inputs
        // reports an error. For example, a valid material number together with an invalid
        // created-from date still disables it.
        BooleanExpression shouldDisableSearch = CiceroBindings.orAll(parameterIsSet.not(),
                view.createdDateFromHasErrorsProperty(),
                view.createdDateToHasErrorsProperty(),
                view.lastStateChangeDateFromHasErrorsProperty(),
                view.lastStateChangeDateToHasErrorsProperty(),
                view.amountCriteriaFromHasErrorProperty(),
                view.amountCriteriaToHasErrorProperty());

        view.searchButtonDisableProperty().bind(shouldDisableSearch);
    }

    /**
     * Reads the current field values into a new parameter object; unset fields either leave their
     * setter uncalled or pass null, so they are left out of the filter.
     */
    BalanceSearchParameters getSearchParameters() {
        BalanceSearchParameters parameters = new BalanceSearchParameters();

        BalanceSubtype balanceSubtype = Optional
                .ofNullable(view.balanceTypeComboBoxValueProperty().getValue())
                .map(balanceType -> {
                    // Only COMPENSATION maps to its own subtype; any other chosen type becomes
                    // OVERDUE_LOAN_FEE, and no selection yields a null subtype.
                    if (balanceType == BalanceType.COMPENSATION) {
                        return BalanceSubtype.COMPENSATION;
                    } else {
                        return BalanceSubtype.OVERDUE_LOAN_FEE;
                    }
                })
                .orElse(null);
        parameters.setBalanceSubtype(balanceSubtype);

        parameters.setCompensationVerified(view.compensationVerifiedProperty().getValue());

        Optional<BalanceState> selectedState = view.getSelectedState();
        // A selected state is sent as a one-element list; without a selection the state list is
        // null rather than empty.
        parameters.setStates(selectedState.map(Collections::singletonList).orElse(null));

        parameters.setCreatedFrom(view.createdDateFromValueProperty().getValue());
        parameters.setCreatedTo(view.createdDateToValueProperty().getValue());
        parameters.setLastStateChangeDateFrom(view.lastStateChangeDateFromValueProperty().getValue());
        parameters.setLastStateChangeDateTo(view.lastStateChangeDateToValueProperty().getValue());

        parameters.setSentToDebtorSystem(view.sentToDebtorSystemProperty().getValue());

        // Only a non-blank material number is sent, and it is stored as typed, without trimming.
        if (StringUtils.isNotBlank(view.materialNumberTextProperty().getValue())
                && !view.materialNumberTextProperty().getValue().trim().isEmpty()) {
            parameters.setMaterialNumber(view.materialNumberTextProperty().getValue());
        }

        // trimToNull returns null for null or whitespace-only input. So " 42 " passes and is sent
        // untrimmed as " 42 ", while "   " is skipped.
        if (StringUtils.trimToNull(view.billNumberValueProperty().getValue()) != null) {
            parameters.setBillNumber(view.billNumberValueProperty().getValue());
        }

        // Amount bounds are set only when present, so an empty bound leaves that side of the range
        // open.
        if (view.fromAmountCriteriaValueProperty().isNotNull().get()) {
            parameters.setAmountFrom(view.fromAmountCriteriaValueProperty().getValue());
        }
        if (view.toAmountCriteriaValueProperty().isNotNull().get()) {
            parameters.setAmountTo(view.toAmountCriteriaValueProperty().getValue());
        }
        return parameters;
    }


    private void initializeSearchTask() {
        searchTask.onExecute(this::prepareParametersAndCallSearchService);
        searchTask.onSucceeded(this::onSearchTaskSuccess);
    }

    private PaginationResult<BalanceSearchResult> prepareParametersAndCallSearchService() {
        // Storing the parameters here, inside the execute step, is what later page requests rely
        // on.
        searchParameters = getSearchParameters();
        return balanceSearchResource.searchBalances(
                user.getAgencyId(),
                new PaginationQuery(searchParameters, 0, persistentClientState.getPaginationPageSize()));
    }

    private void onSearchTaskSuccess(PaginationResult<BalanceSearchResult> result) {
        // An empty first page while the table holds no rows shows the no-results error instead of
        // adding rows. For example, offset 0 with no data and nothing loaded yields the message.
        // An empty result while rows are already shown still goes to the table.
        if (result.getPageOffset() == 0 && result.isEmpty() && view.getAllBalances().isEmpty()) {
            messageService.showErrorMessage(
                    Translations.translate("lists.balanceoverview.searchbalances.message.nosearchcriteria.header"),
                    Translations.translate("lists.balanceoverview.searchbalances.message.nosearchcriteria"));
        } else {
            view.addTableContent(wrapInTableItems(result));
        }
    }

    private PaginationResult<BalanceOverviewTableItem> wrapInTableItems(
            PaginationResult<BalanceSearchResult> results) {
        // Wraps each search result in its own table row in the order received, and passes the
        // original result along with the new list.
        return new PaginationResult<>(results.getData().stream()
                .map(BalanceOverviewTableItem::ofBalanceSearchResult)
                .collect(Collectors.toList()), results);
    }

    private void initializePaginationTask() {
        searchPaginationTask.onExecuteWith(this::prepareParametersAndCallPaginationService);
        searchPaginationTask.onSucceeded(this::onPaginationTaskSuccess);
    }

    /**
     * Uses the stored searchParameters rather than the current fields, so onPagination depends on
     * a search having run first; only the offset differs between pages.
     */
    private PaginationResult<BalanceSearchResult> prepareParametersAndCallPaginationService(Integer pageOffset) {
        return balanceSearchResource.searchBalances(
                user.getAgencyId(),
                new PaginationQuery(searchParameters, pageOffset, persistentClientState.getPaginationPageSize()));
    }

    private void onPaginationTaskSuccess(PaginationResult<BalanceSearchResult> result) {
        view.addTableContent(wrapInTableItems(result));
    }

    private void initializeRefreshSearchResultTask() {
        refreshSearchResultTask.onExecuteWith(
                (argument) -> balanceSearchResource.getBalanceAsBalanceSearchResult(
                        user.getAgencyId(), argument));
    }

    private void initializeMarkCompensationsAsVerifiedTaskTask() {
        markCompensationsAsVerifiedTask.onExecute(this::markCompensationsAsVerifiedTaskOnExecute);
        markCompensationsAsVerifiedTask.onSucceeded(this::markCompensationsAsVerifiedTaskOnSucceeded);
    }

    private List<BalanceCompensationEntity> markCompensationsAsVerifiedTaskOnExecute() {
        // Collects the balance ids of all checked rows; these are the ids sent for verification.
        List<Long> compensationIds = view
                .getCheckedBalances().stream()
                .map(BalanceOverviewTableItem::getBalanceSearchResult)
                .map(BalanceSearchResult::getBalance)
                .map(BalanceEntity::getId)
                .collect(Collectors.toList());

        return balanceCompensationVerificationResource.markCompensationsAsVerified(user.getAgencyId(), compensationIds);
    }

    private void markCompensationsAsVerifiedTaskOnSucceeded(Collection<BalanceCompensationEntity> compensations) {
        // Indexes the returned compensations by id so each checked row can find its updated
        // entity; Collectors.toMap throws IllegalStateException if two entries share an id.
        Map<Long, BalanceEntity> balancesById = compensations.stream()
                .collect(Collectors.toMap(BalanceEntity::getId, Function.identity()));

        Collection<BalanceOverviewTableItem> checkedBalances = view.getCheckedBalances();
        // Each checked row gets its balance replaced in place before the set is cleared, since
        // clearing first would leave nothing to update. Clearing then disables the verify button
        // again through its binding.
        checkedBalances.forEach((tableItem) -> {
            BalanceEntity balanceEntity = balancesById.get(tableItem.getBalanceSearchResult().getId());
            tableItem.update(balanceEntity);
        });
        checkedBalances.clear();

        // Rows were changed in place, so the table is told to redraw them.
        view.refreshTableContent();
        messageService.showInformalNotification(
                Translations.translate("lists.balanceoverview.markCompensationsAsVerified.message"));
    }

    private void initializeExportCsvTask() {
        exportCsvTask.onExecute(this::onExecuteExportCsvTask);
        exportCsvTask.onSucceeded(this::onExportCsvTaskSucceeded);
    }

    private String onExecuteExportCsvTask() {
        // Exports every loaded row, checked or not, by sending all their balance ids; the returned
        // string is handed to the view to save.
        List<Long> balanceIds = view.getAllBalances().stream()
                .map(BalanceOverviewTableItem::getBalanceSearchResult)
                .map(BalanceSearchResult::getBalance)
                .map(BalanceEntity::getId)
                .collect(Collectors.toList());
        return balanceBllResource.exportExpandedDataFromBalances(user.getAgencyId(), balanceIds);
    }

    private void onExportCsvTaskSucceeded(String data) {
        view.saveExportExpandedDataToFile(data);
    }

    void onSearch() {
        searchTask.run();
    }

    void onExportExpandedDataToCsv() {
        exportCsvTask.run();
    }

    /**
     * Clears the results, then resets every filter to empty; the state filter is reset by the view
     * rather than set to null here.
     */
    void onResetSearchParameters() {
        view.clearTableContent();
        view.doInitialStateSelection();

        view.balanceTypeComboBoxValueProperty().setValue(null);
        view.compensationVerifiedProperty().setValue(null);
        view.createdDateFromValueProperty().setValue(null);
        view.createdDateToValueProperty().setValue(null);
        view.lastStateChangeDateFromValueProperty().setValue(null);
        view.lastStateChangeDateToValueProperty().setValue(null);
        view.materialNumberTextProperty().setValue(null);
        view.billNumberValueProperty().setValue(null);
        view.fromAmountCriteriaValueProperty().setValue(null);
        view.toAmountCriteriaValueProperty().setValue(null);
        view.sentToDebtorSystemProperty().setValue(null);
    }

    void onTableItemForSlidingPaneChanged(BalanceOverviewTableItem item) {
        // A balance whose state BalanceStateMachine does not treat as active opens the pane
        // read-only.
        boolean readOnly = !BalanceStateMachine.isActiveState(item.getBalanceSearchResult().getBalance().getState());
        view.showSlidingPane(item, readOnly, this::onBalanceUpdated, this::onBalanceCancelled, this::onBalanceWrittenOff);
    }

    void onMarkCompensationsAsVerified() {
        markCompensationsAsVerifiedTask.run();
    }

    private void onBalanceUpdated(Balance balance) {
        // The shared refresh task gets this handler just before each run. That routes its result
        // to the update path instead of a cancel or write-off handler set by an earlier call.
        refreshSearchResultTask.onSucceeded(this::onBalanceUpdated);
        refreshSearchResultTask.runWith(balance.getBalanceId());
    }

    private void onBalanceUpdated(BalanceSearchResult balanceSearchResult) {
        updateTableItem(balanceSearchResult);
        slidingPane.tryHide();
    }

    private void onBalanceCancelled(BalanceInfo balanceInfo) {
        // Refreshes one row only, taking the first id from the compensations and then the fees.
        // When both lists are empty, nothing is reloaded and the pane stays open.
        Stream.concat(balanceInfo.getBalanceCompensations().stream(),
                balanceInfo.getBalanceFees().stream())
                .map(Balance::getBalanceId)
                .findFirst()
                .ifPresent(balanceId -> {
                    refreshSearchResultTask.onSucceeded(this::onBalanceCancelled);
                    refreshSearchResultTask.runWith(balanceId);
                });
    }

    private void onBalanceCancelled(BalanceSearchResult balanceSearchResult) {
        updateTableItem(balanceSearchResult);
        slidingPane.tryHide();
        displayCancelSucceededMessage();
    }

    private void onBalanceWrittenOff(Balance balance) {
        // Same routing as the update path, but the success handler also shows the write-off
        // message.
        refreshSearchResultTask.onSucceeded(this::onBalanceWrittenOff);
        refreshSearchResultTask.runWith(balance.getBalanceId());
    }

    private void onBalanceWrittenOff(BalanceSearchResult balanceSearchResult) {
        updateTableItem(balanceSearchResult);
        slidingPane.tryHide();
        displayWriteOffSucceededMessage();
    }

    private void updateTableItem(BalanceSearchResult balanceSearchResult) {
        // Finds the first loaded row whose balance id matches the refreshed result; if none
        // matches, the table is left as is.
        view.getAllBalances().stream()
                .filter(item -> item.getBalanceSearchResult().getBalance().getId()
                        .equals(balanceSearchResult.getId()))
                .findFirst()
                .ifPresent(item -> {
                    item.update(balanceSearchResult);
                    view.refreshTableContent();
                });
    }

    private void displayCancelSucceededMessage() {
        messageService.showInformalNotification(
                Translations.translate("desk.loaner.balance.cancel.message.succeeded"));
    }

    private void displayWriteOffSucceededMessage() {
        messageService.showInformalNotification(
                Translations.translate("desk.loaner.balance.writeOffBalance.message.succeeded"));
    }

    /**
     * The offset goes straight to the pagination task, which combines it with the stored
     * parameters.
     */
    void onPagination(int pageOffset) {
        searchPaginationTask.runWith(pageOffset);
    }

    /**
     * Everything the presenter reads or drives on the screen: the filter values and their error
     * flags, the button and table properties it binds, the row collections, and the pane and file
     * actions.
     */
    interface View {
        void doInitialStateSelection();

        ObservableList<BalanceOverviewTableItem> getAllBalances();

        void addTableContent(PaginationResult<BalanceOverviewTableItem> tableContent);

        void clearTableContent();

        BooleanProperty getTableVisibleProperty();

        Optional<BalanceState> getSelectedState();

        ObjectProperty<BalanceState> selectedStateProperty();

        ObservableSet<BalanceOverviewTableItem> getCheckedBalances();

        StringProperty billNumberValueProperty();

        ObjectProperty<LocalDate> createdDateFromValueProperty();

        ObjectProperty<LocalDate> createdDateToValueProperty();

        ReadOnlyBooleanProperty createdDateFromHasErrorsProperty();

        ReadOnlyBooleanProperty createdDateToHasErrorsProperty();

        ObjectProperty<LocalDate> lastStateChangeDateFromValueProperty();

        ObjectProperty<LocalDate> lastStateChangeDateToValueProperty();

        ReadOnlyBooleanProperty lastStateChangeDateFromHasErrorsProperty();

        ReadOnlyBooleanProperty lastStateChangeDateToHasErrorsProperty();

        ObjectProperty<BalanceType> balanceTypeComboBoxValueProperty();

        StringProperty materialNumberTextProperty();

        ObjectProperty<Money> fromAmountCriteriaValueProperty();

        ObjectProperty<Money> toAmountCriteriaValueProperty();

        ObjectProperty<Boolean> compensationVerifiedProperty();

        BooleanProperty searchButtonDisableProperty();

        ReadOnlyBooleanProperty amountCriteriaFromHasErrorProperty();

        ReadOnlyBooleanProperty amountCriteriaToHasErrorProperty();

        BooleanProperty markCompensationsAsVerifiedButtonDisableProperty();

        ObjectProperty<Boolean> sentToDebtorSystemProperty();

        void refreshTableContent();

        void showSlidingPane(BalanceOverviewTableItem item,
                             boolean readOnly,
                             Consumer<Balance> onBalanceUpdated,
                             Consumer<BalanceInfo> onBalanceCancelled,
                             Consumer<Balance> onBalanceWrittenOff);

        void saveExportExpandedDataToFile(String data);
    }
}
