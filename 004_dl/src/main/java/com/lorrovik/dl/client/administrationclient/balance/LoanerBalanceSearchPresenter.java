/*
 * Drives the loaner balance search screen for its controller. It binds the view's visibility and
 * enable state to the search inputs, runs searches and page loads through injected busy tasks, and
 * collects the loaded rows in a PaginationModel. initialize must be called once with the view
 * before any other handler, because every method uses view and the task callbacks are wired there.
 * A search builds a runner from the current inputs and keeps it in searchRunner, and later page
 * requests reuse that runner with an offset. Loaner edits, deletions and published total-balance
 * changes are patched into the loaded rows in place, and the table is then refreshed.
 */
package com.lorrovik.dl.client.administrationclient.balance;

import static com.lorrovik.dl.ui.controls.bindings.CiceroBindings.isNotBlank;
import static javafx.beans.binding.Bindings.equal;
import static javafx.beans.binding.Bindings.isNotEmpty;
import static javafx.beans.binding.Bindings.isNotNull;
import static javafx.beans.binding.Bindings.notEqual;
import static javafx.beans.binding.Bindings.size;

import com.lorrovik.dl.administrationclient.customtable.PaginationModel;
import com.lorrovik.dl.api.PaginationResult;
import com.lorrovik.dl.balancebll.api.BalanceStatementResource;
import com.lorrovik.dl.balancebll.api.search.LoanerBalanceSearchResult;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.LoanerTotalBalanceUpdatedTopic;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupEntity;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.bindings.CiceroBindings;
import com.lorrovik.dl.user.User;
import com.lorrovik.dl.util.CiceroDateTime;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.binding.BooleanExpression;

import jakarta.inject.Inject;

import org.apache.commons.lang3.StringUtils;

/**
 * Holds the logic of the controller, so that it can be unit tested.
 */
@SuppressFBWarnings(value = "FCCD_FIND_CLASS_CIRCULAR_DEPENDENCY",
        justification = "The presenter is only present so that logic that would otherwise be in the controller can be unit tested."
                + "These two classes are inherently highly coupled")
class LoanerBalanceSearchPresenter {

    /**
     * Loads the first page of a new search; its result goes to onSearchTaskSuccess.
     */
    @Inject
    private IBusyTask<PaginationResult<LoanerBalanceSearchResult>> searchTask;
    /**
     * Loads further pages; its Integer input is the page offset passed on to the stored runner.
     */
    @Inject
    private BusyTask<PaginationResult<LoanerBalanceSearchResult>, Integer> searchPaginationTask;
    /**
     * Sends balance statements for the checked rows; it has no result, hence Void.
     */
    @Inject
    private IBusyTask<Void> sendBalanceStatementTask;

    @Inject
    LoanerBalanceSearchFactory loanerBalanceSearchFactory;
    @Inject
    private BalanceStatementResource balanceStatementResource;
    @Inject
    private LoanerTotalBalanceUpdatedTopic loanerTotalBalanceUpdatedTopic;
    @Inject
    private MessageService messageService;
    @Inject
    private User user;

    /**
     * Set by initialize and used by every other method.
     */
    private LoanerBalanceSearchController view;
    /**
     * Holds all rows loaded so far; pages are appended until reset is called.
     */
    private PaginationModel<LoanerBalanceSearchTableItem> paginationModel = new PaginationModel<>();
    /**
     * Set on each search execution and reused by the pagination task, so paging follows the inputs
     * of the last search.
     */
    private LoanerBalanceSearchFactory.LoanerBalanceSearchRunner searchRunner;

    /**
     * Wires the bindings first, then the input listeners and the task callbacks, and subscribes to
     * total-balance updates last.
     */
    void initialize(LoanerBalanceSearchController view) {
        this.view = view;
        initializeBindings();
        initializeInputListeners();
        initializeSearchTask();
        initializePaginationTask();
        initializeSendBalanceStatementTask();
        loanerTotalBalanceUpdatedTopic.register(this::onTotalBalanceUpdatedTopicPublished);
    }

    void onSearch() {
        // Clearing the model first makes a new search replace the old rows instead of appending to
        // them. It also leaves the model empty, which onSearchTaskSuccess checks when deciding how
        // to handle an empty result.
        paginationModel.reset();
        searchTask.run();
    }

    void onReset() {
        paginationModel.reset();
        // Setting the inputs to null triggers the listeners on those properties, so the enable
        // state follows the cleared values.
        resetAllSearchParameters();
    }

    void onPagination(int pageOffset) {
        // The result is appended to the model by onPaginationTaskSuccess.
        searchPaginationTask.runWith(pageOffset);
    }

    PaginationModel<LoanerBalanceSearchTableItem> getPaginationModel() {
        return paginationModel;
    }

    /**
     * Only the first row whose loaner id matches is updated; nothing happens if that loaner is not
     * among the loaded rows.
     */
    void onLoanerUpdated(LoanerEntity loaner) {
        paginationModel.getItems().stream()
                .filter(v -> v.getLoanerId().equals(loaner.getId()))
                .findFirst()
                .ifPresent(v -> updateTableItemOnLoanerUpdate(v, loaner));
    }

    /**
     * Works from the view's selected row, not from the deleted entity. The selection is cleared
     * first, then every row with that loaner id is removed. Nothing happens when no row is
     * selected.
     */
    void onLoanerDeleted() {
        view.getSelectedLoaner().ifPresent(selectedLoaner -> {
            view.clearTableSelection();
            paginationModel.getItems().removeIf(v -> Objects.equals(v.getLoanerId(), selectedLoaner.getLoanerId()));
        });
    }

    void onSendBalanceStatement() {
        sendBalanceStatementTask.run();
    }

    /**
     * The table is shown only while the model has rows, and sending is disabled while no row is
     * checked. Searching is allowed only when at least one parameter is set and no date or amount
     * field reports an error. For example, with only createdDateFrom set and its error flag false,
     * parameterIsSet is true and the search button is enabled.
     */
    private void initializeBindings() {
        view.getTableVisibleProperty().bind(notEqual(0, size(paginationModel.getItems())));
        view.sendBalanceStatementButtonDisableProperty().bind(equal(0, size(view.getCheckedLoaners())));

        // Text inputs count as set only when not blank, so whitespace alone does not enable
        // search. Date, amount and type inputs count as set when not null, and states when at
        // least one is selected.
        BooleanBinding loanerNumberIsSet = isNotBlank(view.loanerNumberProperty());
        BooleanBinding materialNumberIsSet = isNotBlank(view.materialNumberProperty());
        BooleanBinding billNumbereIsSet = isNotBlank(view.billNumberProperty());
        BooleanBinding createdDateFromIsSet = isNotNull(view.createdDateFromProperty());
        BooleanBinding createdDateToIsSet = isNotNull(view.createdDateToProperty());
        BooleanBinding amountFromIsSet = isNotNull(view.remainingAmountFromProperty());
        BooleanBinding amountToIsSet = isNotNull(view.remainingAmountToProperty());
        BooleanBinding totalAmountFromIsSet = isNotNull(view.totalRemainingAmountFromProperty());
        BooleanBinding totalAmountToIsSet = isNotNull(view.totalRemainingAmountToProperty());
        BooleanBinding balanceStatementLastSentFromIsSet = isNotNull(view.balanceStatementLastSentFromProperty());
        BooleanBinding balanceStatementLastSentToIsSet = isNotNull(view.balanceStatementLastSentToProperty());

        BooleanBinding balanceTypeIsSet = view.balanceTypeProperty().isNotNull();
        BooleanBinding statesAreSelected = isNotEmpty(view.selectedStatesProperty());

        BooleanExpression parameterIsSet = CiceroBindings.orAll(loanerNumberIsSet, materialNumberIsSet, billNumbereIsSet,
                createdDateFromIsSet, createdDateToIsSet, amountFromIsSet, amountToIsSet,
                totalAmountFromIsSet, totalAmountToIsSet, balanceTypeIsSet, statesAreSelected,
                balanceStatementLastSentFromIsSet, balanceStatementLastSentToIsSet);

        BooleanExpression shouldDisableSearch = CiceroBindings.orAll(parameterIsSet.not(),
                view.createdDateFromHasErrorsProperty(),
                view.createdDateToHasErrorsProperty(),
                view.remainingAmountFromHasErrorProperty(),
                view.remainingAmountToHasErrorProperty(),
                view.totalRemainingAmountToHasErrorProperty(),
                view.totalRemainingAmountFromHasErrorProperty(),
                view.balanceStatementLastSentFromHasErrorsProperty(),
                view.balanceStatementLastSentToHasErrorsProperty());

        view.searchButtonDisableProperty().bind(shouldDisableSearch);
    }

    /**
     * Together these listeners keep the inputs mutually exclusive. Any one of the three number
     * fields disables the other two and every combination field, and any combination field
     * disables all three number fields.
     */
    private void initializeInputListeners() {
        addLoanerNumberListener();
        addMaterialNumberListener();
        addBillNumberListener();
        addCombinationInputParameterListener();
    }

    /**
     * A non-blank loaner number clears and disables the combination fields and disables the
     * material and bill number fields. A blank value re-enables everything. Disabling comes after
     * the reset, so a listener fired by clearing the combination fields cannot leave them enabled.
     */
    private void addLoanerNumberListener() {
        view.loanerNumberProperty().addListener((observable, oldValue, newValue) -> {
            if (StringUtils.isBlank(newValue)) {
                enableAllSearchParameters();
            } else {
                resetAllCombinationSearchParameters();
                disableCombinationSearchParameters();
                view.materialNumberDisableProperty().setValue(Boolean.TRUE);
                view.billNumberDisableProperty().setValue(Boolean.TRUE);
            }
        });
    }

    /**
     * Same rule as the loaner number listener, with the material number as the single active
     * input.
     */
    private void addMaterialNumberListener() {
        view.materialNumberProperty().addListener((observable, oldValue, newValue) -> {
            if (StringUtils.isBlank(newValue)) {
                enableAllSearchParameters();
            } else {
                resetAllCombinationSearchParameters();
                disableCombinationSearchParameters();
                view.loanerNumberDisableProperty().setValue(Boolean.TRUE);
                view.billNumberDisableProperty().setValue(Boolean.TRUE);
            }
        });
    }

    /**
     * Same rule as the loaner number listener, with the bill number as the single active input.
     */
    private void addBillNumberListener() {
        view.billNumberProperty().addListener((observable, oldValue, newValue) -> {
            if (StringUtils.isBlank(newValue)) {
                enableAllSearchParameters();
            } else {
                resetAllCombinationSearchParameters();
                disableCombinationSearchParameters();
                view.loanerNumberDisableProperty().setValue(Boolean.TRUE);
                view.materialNumberDisableProperty().setValue(Boolean.TRUE);
            }
        });
    }

    /**
     * The listener fires only when the combined value changes. Setting a second combination field
     * while one is already set therefore has no further effect, and clearing the last one
     * re-enables every input.
     */
    private void addCombinationInputParameterListener() {
        BooleanExpression combinationParametersAreSet = CiceroBindings.orAll(
                Bindings.isNotNull(view.createdDateFromProperty()),
                Bindings.isNotNull(view.createdDateToProperty()),
                Bindings.isNotNull(view.remainingAmountFromProperty()),
                Bindings.isNotNull(view.remainingAmountToProperty()),
                Bindings.isNotNull(view.totalRemainingAmountFromProperty()),
                Bindings.isNotNull(view.totalRemainingAmountToProperty()),
                Bindings.isNotNull(view.balanceTypeProperty()),
                Bindings.isNotEmpty(view.selectedStatesProperty()),
                Bindings.isNotNull(view.balanceStatementLastSentFromProperty()),
                Bindings.isNotNull(view.balanceStatementLastSentToProperty()));

        combinationParametersAreSet.addListener((observable, oldValue, newValue) -> {
            if (newValue) {
                disableSingleInputSearchParameters();
            } else {
                enableAllSearchParameters();
            }
        });
    }

    private void initializeSearchTask() {
        searchTask.onExecute(this::searchTaskOnExecute);
        searchTask.onSucceeded(this::onSearchTaskSuccess);
    }

    /**
     * The factory picks the runner from the view's current inputs; storing it lets onPagination
     * request later pages with the same criteria.
     */
    private PaginationResult<LoanerBalanceSearchResult> searchTaskOnExecute() {
        searchRunner = loanerBalanceSearchFactory.createRunner(view);
        return searchRunner.run();
    }

    private void onSearchTaskSuccess(PaginationResult<LoanerBalanceSearchResult> result) {
        // An empty result on an empty model means the search found nothing. A loaner-number search
        // then hands control to the view's onSearchLoaner, and any other search shows a no-result
        // error. Every other result is appended, including an empty page when rows are already
        // loaded.
        if (result.isEmpty() && paginationModel.getItems().isEmpty()) {
            if (searchRunner instanceof LoanerBalanceSearchFactory.LoanerNumberSearchRunner) {
                view.onSearchLoaner();
            } else {
                messageService.showErrorMessage(Translations.translate("lists.loanerbalancesearch.search.noresult.header"),
                        Translations.translate("lists.loanerbalancesearch.search.noresult.message"));
            }
        } else {
            addPage(result);
        }
    }

    private void initializePaginationTask() {
        searchPaginationTask.onExecuteWith(this::onPaginationTaskExecuteWith);
        searchPaginationTask.onSucceeded(this::onPaginationTaskSuccess);
    }

    private PaginationResult<LoanerBalanceSearchResult> onPaginationTaskExecuteWith(Integer pageOffset) {
        // Reuses the runner from the last search with the requested offset.
        return searchRunner.runWithPageOffset(pageOffset);
    }

    private void onPaginationTaskSuccess(PaginationResult<LoanerBalanceSearchResult> result) {
        addPage(result);
    }

    /**
     * Wraps each search result in a table item and passes the wrapped list, together with the
     * source result, to the model as one page.
     */
    private void addPage(PaginationResult<LoanerBalanceSearchResult> result) {
        List<LoanerBalanceSearchTableItem> tableItems = result.getData().stream()
                .map(LoanerBalanceSearchTableItem::new)
                .collect(Collectors.toList());

        paginationModel.addPage(new PaginationResult<>(tableItems, result));
    }

    private void initializeSendBalanceStatementTask() {
        sendBalanceStatementTask.onExecute(this::sendBalanceStatementTaskOnExecute);
        sendBalanceStatementTask.onSucceeded(this::sendBalanceStatementTaskOnSucceeded);
    }

    /**
     * Collecting into a set sends each loaner id once, even if it appears more than once. The
     * user's agency id is sent with the ids.
     */
    private Void sendBalanceStatementTaskOnExecute() {
        Set<Long> loanerIds = view.getCheckedLoaners().stream()
                .map(LoanerBalanceSearchTableItem::getLoanerId)
                .collect(Collectors.toSet());

        balanceStatementResource.sendBalanceStatements(user.getAgencyId(), loanerIds);
        return null;
    }

    /**
     * Runs only after the send succeeds. The checked rows are marked locally with today's date, so
     * the table shows the new date without a new search.
     */
    private void sendBalanceStatementTaskOnSucceeded(Void ignore) {
        updateBalanceStatementSentForSelectedLoaners();
        messageService.showInformalNotification(Translations.translate("lists.loanerbalancesearch.sendBalanceStatement.message"));
    }

    /**
     * The items are changed in place, so the table must be refreshed to show the new dates.
     */
    private void updateBalanceStatementSentForSelectedLoaners() {
        view.getCheckedLoaners()
                .forEach(tableItem -> tableItem.update(v ->
                            v.setBalanceStatementLastSent(CiceroDateTime.today())));
        view.refreshTableContent();
    }

    /**
     * Registered on the topic in initialize. Only the first row with the published loaner id gets
     * the new total, and the table is refreshed.
     */
    void onTotalBalanceUpdatedTopicPublished(LoanerTotalBalanceUpdatedTopic.LoanerTotalBalance loanerTotalBalance) {
        paginationModel.getItems().stream()
                .filter(loaner -> loaner.getLoanerId().equals(loanerTotalBalance.getLoanerId()))
                .findFirst()
                .ifPresent(loaner -> {
                    loaner.update(v -> v.setTotalBalance(loanerTotalBalance.getTotalBalance()));
                    view.refreshTableContent();
                });

        // A zero total makes a row uncheckable, so the loaner is also removed from the checked
        // rows. This runs whether or not that loaner is among the loaded rows.
        if (loanerTotalBalance.getTotalBalance().isZero()) {
            view.getCheckedLoaners().removeIf(tableItem -> tableItem.getLoanerId().equals(loanerTotalBalance.getLoanerId()));
        }
    }

    /**
     * Clears the three single-value inputs, then all combination inputs.
     */
    private void resetAllSearchParameters() {
        view.loanerNumberProperty().setValue(null);
        view.materialNumberProperty().setValue(null);
        view.billNumberProperty().setValue(null);
        resetAllCombinationSearchParameters();
    }

    /**
     * States are restored through the view's initial selection instead of being set to null.
     */
    private void resetAllCombinationSearchParameters() {
        view.createdDateFromProperty().setValue(null);
        view.createdDateToProperty().setValue(null);
        view.remainingAmountFromProperty().setValue(null);
        view.remainingAmountToProperty().setValue(null);
        view.totalRemainingAmountFromProperty().setValue(null);
        view.totalRemainingAmountToProperty().setValue(null);
        view.balanceStatementLastSentFromProperty().setValue(null);
        view.balanceStatementLastSentToProperty().setValue(null);
        view.balanceTypeProperty().setValue(null);
        view.doInitialStateSelection();
    }

    /**
     * Leaves the three number fields as they are; callers disable the ones they need.
     */
    private void disableCombinationSearchParameters() {
        view.createdDateDisableProperty().setValue(Boolean.TRUE);
        view.remainingAmountIntervalDisableProperty().setValue(Boolean.TRUE);
        view.totalRemainingAmountIntervalDisableProperty().setValue(Boolean.TRUE);
        view.balanceTypeDisableProperty().setValue(Boolean.TRUE);
        view.statesDisableProperty().setValue(Boolean.TRUE);
        view.balanceStatementLastSentDisableProperty().setValue(Boolean.TRUE);
    }

    private void disableSingleInputSearchParameters() {
        view.loanerNumberDisableProperty().setValue(Boolean.TRUE);
        view.materialNumberDisableProperty().setValue(Boolean.TRUE);
        view.billNumberDisableProperty().setValue(Boolean.TRUE);
    }

    /**
     * Clears every disable flag that these listeners set.
     */
    private void enableAllSearchParameters() {
        view.loanerNumberDisableProperty().setValue(Boolean.FALSE);
        view.materialNumberDisableProperty().setValue(Boolean.FALSE);
        view.billNumberDisableProperty().setValue(Boolean.FALSE);
        view.createdDateDisableProperty().setValue(Boolean.FALSE);
        view.remainingAmountIntervalDisableProperty().setValue(Boolean.FALSE);
        view.totalRemainingAmountIntervalDisableProperty().setValue(Boolean.FALSE);
        view.balanceTypeDisableProperty().setValue(Boolean.FALSE);
        view.statesDisableProperty().setValue(Boolean.FALSE);
        view.balanceStatementLastSentDisableProperty().setValue(Boolean.FALSE);
    }

    /**
     * Copies the edited loaner's number, name, pickup branch and group names into the wrapped
     * result. The table is then refreshed, because the row object itself is not replaced.
     */
    private void updateTableItemOnLoanerUpdate(LoanerBalanceSearchTableItem tableItem, LoanerEntity loaner) {
        tableItem.update(v -> {
            v.setLoanerNumber(loaner.getLoanerNumber());
            v.setLoanerName(loaner.getName());
            v.setPickupBranch(loaner.getLoanerPickupBranch());
            v.setLoanerGroups(loaner.getLoanerGroups().stream()
                    .map(LoanerGroupEntity::getName)
                    .collect(Collectors.toList()));
        });
        view.refreshTableContent();
    }
}
