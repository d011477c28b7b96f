/*
 * Runs a reservation basket: it collects items for one loaner, asks the server to evaluate them,
 * and then creates the reservations. Items arrive either from other screens through
 * addReservationsToBasket or as received values through setReceivedValue. Received values start
 * injected BusyTasks that fetch material or bibliographic data and add one item when they succeed.
 * Each addition to the observable basket list starts an evaluation once a loaner is known, and the
 * evaluation responses are attached to the matching items, which decides which finish buttons are
 * enabled. The loaner id, the pickup branch and the basket list are shared state, so initialize
 * must run before anything else: it wires the view bindings and task callbacks the other methods
 * rely on.
 */
package com.lorrovik.dl.client.administrationclient.reservation.controller;

import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.lorrovik.dl.bibliographicrecordbll.api.BibliographicRecordBllResource;
import com.lorrovik.dl.bibliographicrecordbll.api.PojoTypeWrapper;
import com.lorrovik.dl.bibliographicrecordbll.domain.ReservationBibliographicInformation;
import com.lorrovik.dl.client.administrationclient.LoginBranchManager;
import com.lorrovik.dl.client.administrationclient.common.FetchLoanerSummaryTask;
import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderManager;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationFacade;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationProvider;
import com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.controller.BibliographicRecordQueryParameters;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.ShowLoanerStatusTask;
import com.lorrovik.dl.client.administrationclient.reservation.model.ReservationBasket;
import com.lorrovik.dl.client.administrationclient.reservation.model.ReservationItemInfo;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryExceptionUtil;
import com.lorrovik.dl.loaner.api.LoanerResource;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;
import com.lorrovik.dl.materialloan.domain.LoanerSummary;
import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.reservation.api.ReservationResource;
import com.lorrovik.dl.reservation.domain.ReservationCreateRequest;
import com.lorrovik.dl.reservation.domain.ReservationCreateResponse;
import com.lorrovik.dl.reservation.domain.ReservationCreateResult;
import com.lorrovik.dl.reservationregistry.domain.ReservationEntity;
import com.lorrovik.dl.reservationregistry.domain.ReservationType;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagement.domain.Material;
import com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialDetails;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialInfo;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.loanersummary.LoanerSummaryModel;
import com.lorrovik.dl.ui.controls.loanersummary.LoanerSummaryPanel;
import com.lorrovik.dl.ui.controls.transfer.FaustNumberInfo;
import com.lorrovik.dl.ui.controls.transfer.ReceiveValueType;
import com.lorrovik.dl.user.User;
import com.lorrovik.dl.util.CiceroDateTime;
import com.lorrovik.dl.workflow.WorkflowResponse;
import com.lorrovik.dl.workflow.WorkflowResult;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Author;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.IntUnaryOperator;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javafx.beans.InvalidationListener;
import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.binding.BooleanExpression;
import javafx.beans.binding.NumberExpression;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyIntegerProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@ApplicationScoped
public class ReservationBasketPresenter implements Presenter<ReservationBasketPresenter.View>, ReservationBasket {
    /**
     * Separator used when several workflow result messages are joined into one error dialog.
     */
    private static final String NEW_LINE = "\n";

    @Inject
    private ShowLoanerStatusTask showLoanerStatusTask;

    @Inject
    private FetchLoanerSummaryTask fetchLoanerSummaryTask;

    /**
     * Judging by runWith(false) and runWith(true) below, the second type argument of each BusyTask
     * is the input handed to its execute callback and the first is the result passed to
     * onSucceeded.
     */
    @Inject
    private BusyTask<List<ReservationCreateResponse>, Boolean> finishReservationTask;

    @Inject
    private BusyTask<LoanerSummary, Void> searchLoanerTask;

    @Inject
    private BusyTask<List<MaterialInfo>, String> fetchMaterialInfoForMaterialReservationTask;

    /**
     * Used when a received identifier already carries a material number, so the item is built from
     * stock data rather than from the bibliographic record alone.
     */
    @Inject
    private BusyTask<List<MaterialInfo>, String> fetchMaterialInfoForBibliograpicalRecordTask;

    @Inject
    private BusyTask<ReservationBibliographicInformation, FaustNumberInfo> fetchBibliographicInformationTask;

    @Inject
    private BusyTask<List<ReservationCreateResponse>, List<ReservationEntity>> evaluateReservationsTask;

    @Inject
    private MessageService messageService;

    @Inject
    private BibliographicRecordBllResource bibliographicRecordBllResource;

    @Inject
    private StockManagementBllResource stockManagementBllResource;

    @Inject
    private ReservationResource reservationResource;

    @Inject
    private ConfigurationFacade configurationFacade;

    @Inject
    private LoginBranchManager loginBranchManager;

    @Inject
    private DataProviderManager dataProviderManager;

    @Inject
    private User user;

    @Inject
    private LoanerResource loanerResource;

    /**
     * Set once in initialize; every other method dereferences it, so none of them may run before
     * initialize.
     */
    private View view;
    private final Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * Single source of truth for the basket: the view shows this same list, and its change
     * listener (infoChanged) drives evaluation and button states.
     */
    private final ObservableList<ReservationItemInfo> reservationBasketItemInfos = FXCollections.observableArrayList();

    /**
     * Null means no loaner has been found yet; while it is null no evaluation is sent and both
     * finish buttons stay disabled.
     */
    private Long loanerId;

    /**
     * Filled by the configuration handler; while it is null getDefaultInterestDate returns null,
     * so new items start without an interest date.
     */
    private Integer defaultInterestDateDays;

    /**
     * Remembers the flag of the last finish run so cleanBasketAfterReservationDone can treat a
     * forced run as done even when some responses were unsuccessful.
     */
    private Boolean forcedReservation;

    /**
     * Re-entrancy guard: it is true only inside setPickupBranch, so the pickup-branch listener
     * skips the evaluation that setPickupBranch runs itself.
     */
    private boolean isEvaluatingBasket;

    /**
     * Starts true so the finish button is disabled until an evaluation with a known loaner says
     * there are no warnings or errors.
     */
    private final BooleanProperty createReservationsButtonDisabledProperty = new SimpleBooleanProperty(true);


    private BooleanBinding tableViewVisibleBinding;

    @Override
    public void initialize(View initView) {
        // The view must be stored first, because every initialize step below reads it.
        this.view = initView;
        initializeView();
        initializeFinishTask();
        initializeEvaluateReservationTask();
        initializeFetchMaterialInfoForMaterialReservationTask();
        initializeFetchMaterialInfoForFaustNumberReservationTask();
        initializeFetchBibliographicInformationTask();
        initializeSearchLoanerTask();

        // Registered after the task callbacks so the first list change can already start an
        // evaluation task.
        reservationBasketItemInfos.addListener(this::infoChanged);

        loadDefaultInterestDateDaysFromConfiguration();
        setupTableViewVisibleBinding();
        // Resets the loaner field, summary and id so the screen starts with no loaner and the
        // button logic sees loanerId as null.
        clearLoanerData();
    }

    private void initializeView() {
        view.setReservationItems(reservationBasketItemInfos);

        // Removing items needs at least one selected row; the binding recalculates whenever the
        // selection list changes size.
        view.removeReservationItemsButtonDisableProperty().bind(Bindings.equal(Bindings.size(view.selectedReservationItems()), 0));
        view.finishReservationDisableProperty().bind(this.finishReservationDisabled());

        // Reordering only makes sense for serial reservations, so the three move buttons are
        // visible only for that type; up and down reuse the top button's visibility.
        view.moveTopButtonVisibleProperty().bind(Bindings.equal(view.reservationTypeProperty(), ReservationType.SERIAL));
        view.moveUpButtonVisibleProperty().bind(view.moveTopButtonVisibleProperty());
        view.moveDownButtonVisibleProperty().bind(view.moveTopButtonVisibleProperty());

        view.moveTopButtonDisableProperty().bind(view.focusedReservationItemIndexProperty().isEqualTo(0));
        view.moveUpButtonDisableProperty().bind(view.focusedReservationItemIndexProperty().isEqualTo(0));
        // Move-down is disabled on the last row: with three items the size minus one is 2, so
        // focus on index 2 disables it.
        view.moveDownButtonDisableProperty().bind(Bindings.equal(view.focusedReservationItemIndexProperty(), Bindings.size(reservationBasketItemInfos).subtract(1)));

        view.setReservationAmountButtonDisableProperty().bind(Bindings.equal(Bindings.size(view.selectedReservationItems()), 0));
        // The number of copies applies only to normal reservations, matching createReservation,
        // which sends copies only for that type.
        view.setReservationAmountButtonVisibleProperty().bind(Bindings.equal(view.reservationTypeProperty(), ReservationType.NORMAL));

        // On every text change the view decides whether the text is a barcode and, if so, runs the
        // loaner search with it.
        view.loanerNumberTextProperty().addListener((observable, oldValue, newValue) ->
                view.replaceTextIfBarcode(this::onSearchLoanerAction));

        // A manual pickup-branch change re-evaluates the basket, because createReservation puts
        // the selected branch into every entity.
        view.selectedPickupBranchProperty().addListener((observable, oldValue, newValue) -> evaluateIfNotAlreadyEvaluating());

        view.setLoanerSummaryClickedListener(this::updateShowLoanerStatusTask);

        // The note editor is enabled only when all selected rows share one note, so editing cannot
        // silently overwrite differing notes.
        view.selectedReservationItems().addListener(
                (InvalidationListener) change -> view.noteEditButtonDisableProperty().setValue(!selectedReservationsHaveSameNote()));
    }

    private void initializeFinishTask() {
        finishReservationTask.onExecuteWith(this::finishReservation);
        // On success the result is either null, when a date check failed, or the create responses;
        // cleanBasketAfterReservationDone handles both.
        finishReservationTask.onSucceeded(this::cleanBasketAfterReservationDone);
    }

    private void initializeEvaluateReservationTask() {
        evaluateReservationsTask.onExecuteWith(reservations ->
                reservationResource.evaluateReservations(user.getAgencyId(), reservations));
        // Evaluation responses are attached to their items, which then drives updateButtonStates.
        evaluateReservationsTask.onSucceeded(this::updateReservations);
    }

    private void initializeFetchMaterialInfoForMaterialReservationTask() {
        fetchMaterialInfoForMaterialReservationTask.onExecuteWith(materialNumber ->
                stockManagementBllResource.fetchMaterials(user.getAgencyId(), Collections.singletonList(materialNumber)));
        fetchMaterialInfoForMaterialReservationTask.onSucceeded(materialInfos -> {
            // Only the first returned MaterialInfo is used; the list is expected to hold at least
            // one element for the single material number sent.
            addMaterialReservationToBasketFromMaterialInfo(materialInfos.get(0));
            view.applyFocusOnFirstNode();
        });
    }

    private void initializeFetchMaterialInfoForFaustNumberReservationTask() {
        fetchMaterialInfoForBibliograpicalRecordTask.onExecuteWith(materialNumber ->
                stockManagementBllResource.fetchMaterials(user.getAgencyId(), Collections.singletonList(materialNumber)));
        fetchMaterialInfoForBibliograpicalRecordTask.onSucceeded(materialInfos -> {
            addFaustNumberReservationToBasketFromMaterialInfo(materialInfos.get(0));
            view.applyFocusOnFirstNode();
        });
    }

    private void initializeFetchBibliographicInformationTask() {
        // Its onSucceeded handler is set in setReceivedValue on each request, so that it can
        // capture the FaustNumberInfo of that request.
        fetchBibliographicInformationTask.onExecuteWith(faustNumberInfo ->
                fetchBibliographicInformationPOJO(faustNumberInfo));
    }

    private void initializeSearchLoanerTask() {
        // Takes no input; fetchLoanerSummary reads the card number from the view when the task
        // executes.
        searchLoanerTask.onExecute(this::fetchLoanerSummary);
        searchLoanerTask.onSucceeded(this::updateLoanerIdAndPickupBranch);
        searchLoanerTask.onFailed(this::handleSearchLoanerTaskFailed);
    }

    private void setupTableViewVisibleBinding() {
        // Visible while the basket has items or while a loaner summary is shown, so that a loaner
        // found before any item is added still shows the table.
        tableViewVisibleBinding = Bindings.createBooleanBinding(() -> {
            if (reservationBasketItemInfos.isEmpty()) {
                return false;
            }
            return true;
        }, reservationBasketItemInfos).or(view.loanerSummaryModel().getLoanerSummaryVisible());
        view.tableViewVisibleProperty().bind(tableViewVisibleBinding);
    }

    @Override
    public boolean addReservationsToBasket(Iterable<ReservationItemInfo> reservationItemInfos) {
        // Items are filtered both against the basket and against earlier items of the same call,
        // so two equal items in one input add only one. Example: input A, A2, B where A2 equals A
        // and B is already in the basket, so only A is added.
        List<ReservationItemInfo> uniqueReservationItemInfos = new ArrayList<>();
        for (ReservationItemInfo reservationItemInfo : reservationItemInfos) {
            if (!equalExists(reservationBasketItemInfos, reservationItemInfo) && !equalExists(uniqueReservationItemInfos, reservationItemInfo)) {
                uniqueReservationItemInfos.add(reservationItemInfo);
            }
        }
        // A single addAll gives listeners one change with all new items, so one evaluation covers
        // the whole batch; with nothing unique it adds nothing and returns false.
        return reservationBasketItemInfos.addAll(uniqueReservationItemInfos);
    }

    @Override
    public boolean addReservationsToBasket(Iterable<ReservationItemInfo> reservationItemInfos, LoanerEntity loanerEntity) {
        Long existingLoanerId = loanerId;
        // Only a loaner that differs from the current one resets the basket; the same loaner, or a
        // null one, just adds the items to the current basket.
        if (loanerEntity != null && !loanerEntity.getId().equals(existingLoanerId)) {
            if (existingLoanerId != null) {
                // A basket that already belongs to another loaner is replaced only after the user
                // agrees; if they decline, nothing is added and false is returned.
                boolean shouldReplaceBasket = messageService.ask(
                        Translations.translate("desk.homebound.existingloaner.caption"),
                        Translations.translate("desk.homebound.existingloaner.message"));
                if (!shouldReplaceBasket) {
                    return false;
                }
            }
            // Clears items and the old loaner before the new loaner number is set, so the search
            // result applies to an empty basket.
            emptyBasketAndResetView();
            view.loanerNumberTextProperty().setValue(loanerEntity.getLoanerNumber());
            // Starts the loaner search for the new number; the items are then added through the
            // plain overload, which evaluates them once a loaner id is set.
            onSearchLoanerAction();
            return addReservationsToBasket(reservationItemInfos);
        }
        return addReservationsToBasket(reservationItemInfos);
    }

    /**
     * All-or-nothing: if any response failed, only the first failure's messages are shown and no
     * response is attached to an item.
     */
    void updateReservations(Iterable<ReservationCreateResponse> responses) {
        for (ReservationCreateResponse response : responses) {
            if (response.isFailure()) {
                showErrorResonseMessage(response.getMaxSeverityResults());
                return;
            }
        }
        responses.forEach(resp -> {
            // Matches each response to its basket item by faust number, material id and issue;
            // with no match, Optional.get throws NoSuchElementException.
            ReservationItemInfo info = findReservationItemInfo(resp);
            info.setResponse(resp);
        });
        // Button states read the results just attached, so they must be updated after the loop.
        updateButtonStates();
        view.refreshReservations();
    }

    public void removeItemsFromBasket(Collection<ReservationItemInfo> items) {
        // The list change fires infoChanged, which updates the button states; removals alone start
        // no evaluation.
        reservationBasketItemInfos.removeAll(items);
    }

    public void emptyBasket() {
        reservationBasketItemInfos.clear();
    }

    /**
     * Runs inside finishReservationTask. A null return marks a failed date check, which the
     * success handler turns into a message; an empty basket returns an empty list without calling
     * the server.
     */
    List<ReservationCreateResponse> finishReservation(Boolean forcedReservation) {
        if (isAnyReturnDateInThePastOrAtToday() || isAnyReturnDateNull() || isActivationDateInThePast() || isActivationDateAfterInterestDate()) {
            return null;
        }

        List<ReservationEntity> reservations = buildReservationEntities();
        if (reservations.isEmpty()) {
            return Collections.emptyList();
        }
        // Stored only when a request is actually sent, for the forced check in
        // cleanBasketAfterReservationDone.
        this.forcedReservation = forcedReservation;
        return reservationResource.createReservations(user.getAgencyId(),
                new ReservationCreateRequest(reservations, forcedReservation));
    }

    void cleanBasketAfterReservationDone(List<ReservationCreateResponse> result) {
        // A null result comes from a failed date check in finishReservation; the checks are
        // repeated here to pick the message, with a missing interest date reported first.
        if (result == null) {
            if (isAnyReturnDateNull()) {
                messageService.showErrorMessage(Translations.translate("desk.reservation.error.caption.updateFailed"),
                        Translations.translate("desk.reservation.error.message.interestDateIsEmpty"));
                return;
            } else if (isAnyReturnDateInThePastOrAtToday()) {
                messageService.showErrorMessage(Translations.translate("desk.reservation.error.caption.updateFailed"),
                        Translations.translate("desk.reservation.error.message.interestDateBeforeToday"));
                return;
            } else if (isActivationDateInThePast()) {
                messageService.showErrorMessage(Translations.translate("desk.reservation.error.caption.updateFailed"),
                        Translations.translate("validationerror.Past"));
                return;
            } else if (isActivationDateAfterInterestDate()) {
                messageService.showErrorMessage(Translations.translate("desk.reservation.error.caption.updateFailed"),
                        Translations.translate("desk.reservation.activationDate.error.beforeInterestDate"));
                return;
            }
        }
        // Success when no response is unsuccessful or when the run was forced; otherwise the
        // responses go back to the items so the user sees what blocked them.
        if (!WorkflowResponse.anyUnsuccessful(result) || forcedReservation) {
            emptyBasketAndResetView();
            messageService.showInformalNotification(Translations.translate("desk.reservation.info.reservation.created"));
        } else {
            updateReservations(result);
        }
    }

    /**
     * Builds an item for one physical copy: unlike the faust-number variant it passes the material
     * id, item number and material category.
     */
    void addMaterialReservationToBasketFromMaterialInfo(MaterialInfo materialInfo) {
        MaterialDetails materialDetails = materialInfo.getMaterialDetails();
        Material material = materialInfo.getMaterial();

        boolean isPeriodical = materialDetails.isPeriodical();

        // For periodicals the periodical name is used in the author slot, so the basket shows the
        // periodical instead of an author.
        ReservationItemInfo reservationItemInfo = new ReservationItemInfo(materialDetails.getTitle(),
                isPeriodical ? new Author(materialDetails.getPeriodicalName()) : materialDetails.getAuthor(),
                materialDetails.getMaterialTypes(), materialDetails.getClassification(),
                materialDetails.getShelvingInformation(), materialDetails.getRecordId(), getDefaultInterestDate(),
                material.getId(), material.getItemNumber(), material.getMaterialCategory(), isPeriodical);

        // Periodical year, volume and number are copied from the material details; areEqual later
        // compares periodicals by this issue data.
        reservationItemInfo.makePeriodical(
                materialDetails.getPeriodicalYear(), materialDetails.getPeriodicalVolume(), materialDetails.getPeriodicalNumber()
        );

        addReservationsToBasket(Collections.singletonList(reservationItemInfo));
    }

    /**
     * Builds a record-level item from stock data: it passes the category flag instead of the
     * material fields and attaches query parameters for the detailed record view.
     */
    void addFaustNumberReservationToBasketFromMaterialInfo(MaterialInfo materialInfo) {
        MaterialDetails materialDetails = materialInfo.getMaterialDetails();
        Material material = materialInfo.getMaterial();

        boolean isPeriodical = materialDetails.isPeriodical();

        ReservationItemInfo reservationItemInfo = new ReservationItemInfo(materialDetails.getTitle(),
                isPeriodical ? new Author(materialDetails.getPeriodicalName()) : materialDetails.getAuthor(),
                materialDetails.getMaterialTypes(), materialDetails.getClassification(),
                materialDetails.getShelvingInformation(), materialDetails.getRecordId(), getDefaultInterestDate(),
                materialDetails.isMaterialCategoryFlagSet(), isPeriodical);

        reservationItemInfo.makePeriodical(
                materialDetails.getPeriodicalYear(), materialDetails.getPeriodicalVolume(), materialDetails.getPeriodicalNumber()
        );

        // The query parameters use the record id, the user's agency and the configured all-sources
        // profile, with an empty list for the remaining argument.
        reservationItemInfo.setBibliographicRecordQueryParameters(new BibliographicRecordQueryParameters(
                materialDetails.getRecordId(), user.getAgencyId(), new ArrayList<>(),
                configurationFacade.getValue(ConfigurationConstants.dbcProfileAllSources)) );

        addReservationsToBasket(Collections.singletonList(reservationItemInfo));
    }

    /**
     * The search term is read before clearLoanerData empties the field, otherwise the quick search
     * would open with an empty term.
     */
    void handleSearchLoanerTaskFailed(Throwable error) {
        String searchTerm = view.loanerNumberTextProperty().getValue();
        clearLoanerData();
        updateButtonStates();
        // An unknown card number opens the quick loaner search pre-filled with the typed text; any
        // other failure is shown as an unexpected server error.
        if (LibraryExceptionUtil.isLibraryExceptionWithErrorType(error, ErrorType.ENTITY_NOT_FOUND)) {
            view.showQuickSearchLoanerAndSearchFor(searchTerm);
        } else {
            searchLoanerTask.showUnexpectedServerError(error);
        }
    }

    /**
     * Configures the loaner status task before each run: closing it refreshes the summary, and
     * deleting the loaner clears the loaner data here.
     */
    void updateShowLoanerStatusTask(LoanerSummaryPanel.Field field) {
        showLoanerStatusTask.setField(field);
        showLoanerStatusTask.setOnLoanerStatusClosed(this::runFetchLoanerSummaryTask);
        showLoanerStatusTask.setOnLoanerStatusDeleted(this::clearSearchLoanerData);
        showLoanerStatusTask.runWith(view.loanerSummaryModel().getLoanerSummary().getLoanerId());
    }

    void runFetchLoanerSummaryTask() {
        fetchLoanerSummaryTask.setLoanerSummaryModel(view.loanerSummaryModel());
        fetchLoanerSummaryTask.run();
    }

    /**
     * Delegates to clearLoanerData so it fits the callback shape the loaner status task expects.
     */
    void clearSearchLoanerData() {
        clearLoanerData();
    }

    /**
     * Also used with null by the editor's clear action, which removes the note from every selected
     * item; a refresh is needed because the table does not track the field change.
     */
    void setNoteOnSelectedReservations(String reservationNote) {
        view.selectedReservationItems().forEach((reservationItemInfo ->
                reservationItemInfo.setNotes(reservationNote)));
        view.refreshReservations();
    }

    private void setAmountOnSelectedReservations(Integer reservationNumberCopies) {
        view.selectedReservationItems().forEach((reservationItemInfo ->
                reservationItemInfo.setReservationNumberCopies(reservationNumberCopies)));
        view.refreshReservations();
    }

    /**
     * Loads the record by faust number as a ReservationBibliographicInformation object; a null
     * result is reported later as faust number not found.
     */
    ReservationBibliographicInformation fetchBibliographicInformationPOJO(FaustNumberInfo faustNumberInfo) {
        return bibliographicRecordBllResource.fetchBibliographicInformationPOJO(
                user.getAgencyId(), PojoTypeWrapper.of(ReservationBibliographicInformation.class),
                new RecordId(faustNumberInfo.getFaustNumber()));
    }

    /**
     * Returns null without a server call when the card field is empty or blank;
     * updateLoanerIdAndPickupBranch then logs the empty card number and changes nothing.
     */
    LoanerSummary fetchLoanerSummary() {
        String libraryCardNumber = getInsertedLibraryCardNumber();
        if (libraryCardNumber == null) {
            return null;
        }
        return loanerResource.fetchLoanerSummary(user.getAgencyId(), libraryCardNumber);
    }

    void updateLoanerIdAndPickupBranch(LoanerSummary result) {
        if (result == null) {
            logger.error("Library card number was empty");
            return;
        }
        view.loanerSummaryModel().setLoanerSummary(result);
        // Picks the view's pickup branch whose id equals the loaner's preferred pickup branch id;
        // if none matches, null is selected.
        BranchEntity pickupBranch = view.pickupBranches().stream()
                .filter(branchEntity ->  branchEntity.getBranchId() != null && branchEntity.getBranchId().equals(result.getPickupBranchId()))
                .findFirst().orElse(null);

        // The loaner id must be set before setPickupBranch, because the evaluation it runs is
        // skipped while loanerId is null.
        this.loanerId = result.getLoanerId();
        setPickupBranch(pickupBranch);
    }

    public void onRemoveSelectedItemsFromBasket() {
        removeItemsFromBasket(view.selectedReservationItems());
        // Removals do not trigger evaluation in infoChanged, so the remaining items are
        // re-evaluated here.
        evaluateAllReservations();
        // Removing the last item resets the whole form, including the loaner, not just the table.
        if (reservationBasketItemInfos.isEmpty()) {
            emptyBasketAndResetView();
        }
    }

    public void onFinishReservation() {
        // A normal finish never overrides forceable warnings; onForceReservation is the path that
        // does.
        finishReservationTask.runWith(false);
    }
    
    public void onForceReservation() {
        // Forcing needs an explicit confirmation; if the user declines, nothing is sent.
        if(messageService.ask(
                Translations.translate("desk.reservation.ask.caption.forcereservation"), 
                Translations.translate("desk.reservation.ask.message.forcereservation"))) {
            finishReservationTask.runWith(true);
        }
    }
    
    public void onCancelReservation() {
        if(messageService.ask(
                Translations.translate("desk.reservation.ask.caption.cancelReservation"),
                Translations.translate("desk.reservation.ask.message.cancelReservation"))) {
            emptyBasketAndResetView();
        }
    }

    public void onEditReservationNote() {
        // The editor opens with the last selected item's note, which the enable rule above
        // guarantees is the same for every selected item.
        view.showReservationNoteEditor(
                (view.lastSelectedReservationItem().getNotes()), this::setNoteOnSelectedReservations, () -> setNoteOnSelectedReservations(null));
    }

    public void onReservationAmount() {
        view.showReservationNumberCopiesEditor((view.lastSelectedReservationItem().getReservationNumberCopies()), this::setAmountOnSelectedReservations);
    }

    /**
     * Each move returns the item's new index so the caller can re-select the moved row.
     */
    public int onReservationMoveToTop() {
        return changeReservationIndex(index -> 0);
    }

    public int onReservationMoveUp() {
        return changeReservationIndex(index -> index - 1);
    }

    public int onReservationMoveDown() {
        return changeReservationIndex(index -> index + 1);
    }

    public void onSearchLoanerAction() {
        // Same action for a typed search and for a barcode detected by the view.
        searchLoanerTask.run();
    }

    public boolean selectedReservationsHaveSameNote() {
        // An empty selection returns false; Objects.equals lets items whose notes are all null
        // count as sharing one note.
        return !view.selectedReservationItems().isEmpty() && view.selectedReservationItems().stream().allMatch(item ->
                Objects.equals(item.getNotes(), view.selectedReservationItems().get(0).getNotes()));
    }

    /**
     * Dispatches a received value by type: a material number fetches stock data, and faust info
     * either loads the record, when no material number is given, or fetches stock data for its
     * material number. Other types are ignored, and the method returns false in every case.
     */
    public boolean setReceivedValue(ReceiveValueType receiveValueType, Object value) {
        if (receiveValueType == ReceiveValueType.MATERIAL_NUMBER) {
            String materialNumber = (String) value;
            fetchMaterialInfoForMaterialReservationTask.runWith(materialNumber);
        } else if (receiveValueType == ReceiveValueType.FAUST_NUMBER_INFO) {
            FaustNumberInfo faustNumberInfo = (FaustNumberInfo) value;
            String materialNumber = faustNumberInfo.getMaterialNumber();
            if (StringUtils.isBlank(materialNumber)) {
                // The success handler is replaced on each call so it captures this call's
                // faustNumberInfo, which supplies the periodical issue data.
                fetchBibliographicInformationTask.onSucceeded(bibliographicInformation -> {
                    addReservationToBasketFromBibliographicInformation(faustNumberInfo, bibliographicInformation);
                    view.applyFocusOnFirstNode();
                });
                fetchBibliographicInformationTask.runWith(faustNumberInfo);
            } else {
                fetchMaterialInfoForBibliograpicalRecordTask.runWith(materialNumber);
            }
        }

        return false;
    }

    @Override
    public LocalDate getDefaultInterestDate() {
        // Example: with the configured value 14 each new item gets an interest date fourteen days
        // from today; without the configuration value it is null.
        return defaultInterestDateDays != null ? CiceroDateTime.today().plusDays(defaultInterestDateDays) : null;
    }

    void infoChanged(ListChangeListener.Change<? extends ReservationItemInfo> change) {
        // Only the first sub-change is read: if it contains additions the whole basket is
        // re-evaluated, and in every case the buttons are updated.
        change.next();
        if (change.getAddedSize() != 0) {
            evaluateAllReservations();
        }

        updateButtonStates();
    }

    /**
     * Evaluates only items without results yet, meaning an empty max-severity list, and only once
     * a loaner is known.
     */
    void evaluateAddedReservations() {
        if (loanerId != null) {
            List<ReservationEntity> builtReservations = buildReservationEntities(itemInfo ->
                    itemInfo.getMaxSeverityResults().isEmpty());
            if (!builtReservations.isEmpty()) {
                evaluateReservationsTask.runWith(builtReservations);
            }
        }
    }

    public List<ReservationEntity> buildReservationEntities() {
        return buildReservationEntities(itemInfo -> true);
    }

    /**
     * Maps the basket items that pass the predicate, in basket order, which keeps the order the
     * serial move buttons set.
     */
    public List<ReservationEntity> buildReservationEntities(Predicate<ReservationItemInfo> pred) {
        return reservationBasketItemInfos.stream().filter(pred)
                .map(this::createReservation)
                .collect(Collectors.toList());
    }

    ReservationEntity createReservation(ReservationItemInfo info) {
        // Resolving the branch can itself set the view's pickup selection; see
        // findSelectedBranchId.
        BranchId branchId = findSelectedBranchId();
        ReservationEntity reservation = new ReservationEntity(user.getAgencyId(), info.getRecordId(), loanerId,
                view.reservationTypeProperty().getValue(), branchId, info.getDateOfInterest(), info.getNotes(), info.getActivationDate());

        reservation.setMaterialId(info.getMaterialId());

        // Blank periodical fields are sent as null instead of empty or whitespace strings.
        reservation.setPeriodicalYear(StringUtils.isBlank(info.getPeriodicalYear()) ? null : info.getPeriodicalYear());
        reservation.setPeriodicalNumber(StringUtils.isBlank(info.getPeriodicalNumber()) ? null : info.getPeriodicalNumber());
        reservation.setPeriodicalVolume(StringUtils.isBlank(info.getPeriodicalVolume()) ? null : info.getPeriodicalVolume());

        // The number of copies is sent only for normal reservations; other types get null whatever
        // the item holds.
        reservation.setNoOfCopies(reservation.getType() == ReservationType.NORMAL ? info.getReservationNumberCopies() : null);
        reservation.setControlReservation(info.controlReservationProperty().get());

        return reservation;
    }

    BranchId findSelectedBranchId() {
        BranchId branchId;
        BranchEntity selectedBranchEntity = view.selectedPickupBranchProperty().getValue();
        // With no selection the login branch is used, and the matching view entry is selected so
        // the user sees it. Setting the property fires the pickup-branch listener unless the value
        // is unchanged; if no entry matches, the selection stays empty but the login branch id is
        // still returned.
        if (selectedBranchEntity == null) {
            branchId = loginBranchManager.getLoginBranch();
            BranchId finalBranchId = branchId;
            BranchEntity branchEntity = view.pickupBranches().stream().filter(branch-> branch.getBranchId().equals(finalBranchId))
                    .findFirst().orElse(null);
            view.selectedPickupBranchProperty().setValue(branchEntity);
        } else {
            branchId = selectedBranchEntity.getBranchId();
        }
        return branchId;
    }

    /**
     * Without a loaner nothing is sent and the buttons are not touched; with a loaner but an empty
     * basket only the buttons are updated.
     */
    void evaluateAllReservations() {
        if (loanerId != null) {
            List<ReservationEntity> builtReservations = buildReservationEntities();
            if (!builtReservations.isEmpty()) {
                evaluateReservationsTask.runWith(builtReservations);
            }
            updateButtonStates();
        }
    }

    private void evaluateIfNotAlreadyEvaluating() {
        if (!isEvaluatingBasket) {
            evaluateAllReservations();
        }
    }

    boolean equalExists(List<ReservationItemInfo> list, ReservationItemInfo newItemInfo) {
        return list.stream().anyMatch(existingItemInfo -> areEqual(existingItemInfo, newItemInfo));
    }

    /**
     * Two items are duplicates when the faust number, the material id (both null counts as equal)
     * and the periodical flag match; periodicals must also be the same issue. Example: two copies
     * of one record with different material ids are both kept.
     */
    boolean areEqual(ReservationItemInfo listItem, ReservationItemInfo otherItem) {
        if (Objects.equals(listItem.getRecordId().getFaustNumber(), otherItem.getRecordId().getFaustNumber())
                && Objects.equals(listItem.getMaterialId(), otherItem.getMaterialId())
                && listItem.isPeriodical() == otherItem.isPeriodical()) {
            if (listItem.isPeriodical()) {
                return listItem.isSameIssue(otherItem);
            }
            return true;
        }
        return false;
    }

    ReservationItemInfo findReservationItemInfo(ReservationCreateResponse reservationResponse) {
        return reservationBasketItemInfos.stream().filter(existingItemInfo -> areEquivalent(existingItemInfo, reservationResponse))
                .findFirst().get();
    }

    /**
     * Uses the same matching rules as areEqual, but between a basket item and a server response.
     */
    boolean areEquivalent(ReservationItemInfo itemInfo, ReservationCreateResponse reservationResponse) {
        if (Objects.equals(itemInfo.getRecordId().getFaustNumber(), reservationResponse.getFaustNumber())
                && Objects.equals(itemInfo.getMaterialId(), reservationResponse.getMaterialId())
                && itemInfo.isPeriodical() == reservationResponse.isPeriodical()) {
            if (itemInfo.isPeriodical()) {
                return itemInfo.isSameIssue(reservationResponse);
            }
            return true;
        }
        return false;
    }

    @Override
    public NumberExpression getNrItemsProperty() {
        return Bindings.size(reservationBasketItemInfos);
    }

    public void updateButtonStates() {
        // Warnings are unsuccessful results that can be forced; errors are unsuccessful results
        // that cannot.
        boolean hasWarnings = reservationBasketItemInfos.stream()
                .anyMatch(itemInfo -> itemInfo.getMaxSeverityResults().stream()
                        .anyMatch(WorkflowResult::isUnsuccessfulButForceable));
        boolean hasErrors = reservationBasketItemInfos.stream()
                .anyMatch(itemInfo -> itemInfo.getMaxSeverityResults().stream()
                        .anyMatch(WorkflowResult::isUnsuccessfulAndNotForceable));
        // The force button is visible only with a warning and the override permission. Example:
        // one forceable warning, no errors and a known loaner leave the normal finish disabled and
        // the forced finish enabled.
        view.finishForcedReservationVisibleProperty().setValue(hasWarnings && user.hasPermission(FBSPermission.OVERRIDE_BUSINESS_RULES));
        // Without a loaner nothing can be created, so both finish paths are disabled whatever the
        // results say.
        if (loanerId == null) {
            view.finishForcedReservationDisableProperty().setValue(Boolean.TRUE);
            createReservationsButtonDisabledProperty.setValue(Boolean.TRUE);
        } else {
            view.finishForcedReservationDisableProperty().setValue(hasErrors);
            createReservationsButtonDisabledProperty.setValue(hasWarnings || hasErrors);
        }
    }

    private boolean isActivationDateInThePast() {
        // Items without an activation date pass this check; today itself is allowed because only
        // dates strictly before today count.
        return reservationBasketItemInfos.stream().anyMatch(itemInfo ->
                itemInfo.getActivationDate() != null && itemInfo.getActivationDate().isBefore(CiceroDateTime.today()));
    }

    private boolean isActivationDateAfterInterestDate() {
        // Items without an activation date pass; an activation date on the interest date itself is
        // allowed because only a strictly later date counts.
        return reservationBasketItemInfos.stream().anyMatch(itemInfo ->
                itemInfo.getActivationDate() != null && itemInfo.getActivationDate().isAfter(itemInfo.getDateOfInterest()));
    }

    private void showErrorResonseMessage(Collection<ReservationCreateResult> results) {
        // Each result's string form is appended to a fixed key prefix to look up its translated
        // message, one message per line.
        String message = results.stream().map(result -> {
            return Translations.translate("desk.workflow.result.message." + result);
        })
        .collect(Collectors.joining(NEW_LINE));

        messageService.showErrorMessage(Translations.translate("desk.workflow.result.caption.notpossiblereserve"), message);
    }

    void setPickupBranch(BranchEntity selectedPickupBranch) {
        // The flag keeps the pickup-branch listener from starting a second evaluation while the
        // branch is set here; finally resets it even if evaluation throws.
        isEvaluatingBasket = true;
        view.selectedPickupBranchProperty().set(selectedPickupBranch);
        try {
            evaluateAllReservations();
        } finally {
            isEvaluatingBasket = false;
        }
    }

    private void loadDefaultInterestDateDaysFromConfiguration() {
        // The handler reads the configured number of days as text; a missing value leaves the
        // default interest date off, and a non-numeric one makes Integer.valueOf throw
        // NumberFormatException.
        dataProviderManager.registerHandler(ConfigurationProvider.class, configuration -> {
            String interestDateDaysString = configuration.get(ConfigurationConstants.reservationInterestDays)
                    .getConfigurationValue();
            if (interestDateDaysString != null) {
                defaultInterestDateDays = Integer.valueOf(interestDateDaysString);
            }
        });
    }

    private void emptyBasketAndResetView() {
        // Items are cleared before the loaner, so the list change runs while the old loaner is
        // still set; the view then returns to its search state.
        emptyBasket();
        clearLoanerData();
        view.emptyFormAndReturnToSearch();
    }

    private int changeReservationIndex(IntUnaryOperator newIndexFunction) {
        // Works on the last selected item, not the focused one. Example: moving b down in a, b, c,
        // d removes index 1 to give a, c, d, then inserts at 2 to give a, c, b, d.
        int currentIndex = reservationBasketItemInfos.indexOf(view.lastSelectedReservationItem());
        ReservationItemInfo removed = reservationBasketItemInfos.remove(currentIndex);
        Integer newIndex = newIndexFunction.applyAsInt(currentIndex);
        // The insert is an addition, so infoChanged re-evaluates the basket after each move.
        reservationBasketItemInfos.add(newIndex, removed);
        return newIndex;
    }

    BooleanBinding finishReservationDisabled(){
        BooleanExpression noItems = getNrItemsProperty().isEqualTo(0);
        // Finishing is disabled while the basket is empty or while the flag kept by
        // updateButtonStates is true.
        return noItems.or(createReservationsButtonDisabledProperty);
    }

    void addReservationToBasketFromBibliographicInformation(FaustNumberInfo faustNumberInfo,
                                                            ReservationBibliographicInformation bibliographicInformation) {
        // A null record means the faust number was not found; an error is shown and nothing is
        // added.
        if (bibliographicInformation == null) {
            messageService.showErrorMessage(Translations.translate("desk.reservation.faustnotfound.caption"),
                    Translations.translate("desk.reservation.faustnotfound.message"));
            return;
        }
        String profileAllSources = configurationFacade.getValue(ConfigurationConstants.dbcProfileAllSources);
        ReservationItemInfo reservationItemInfo = new ReservationItemInfo(bibliographicInformation.getTitle(), bibliographicInformation.getAuthor(),
                bibliographicInformation.getMaterialTypes(), bibliographicInformation.getClassification(),
                bibliographicInformation.getShelvingInformation(), bibliographicInformation.getRecordId(),
                getDefaultInterestDate(), bibliographicInformation.isMaterialCategoryFlagSet(), bibliographicInformation.isPeriodical());
        // The periodical issue is taken from the received faust info, not from the record, since
        // the record alone does not name an issue.
        reservationItemInfo.makePeriodical(faustNumberInfo.getPeriodicalYear(), faustNumberInfo.getPeriodicalVolume(),
                faustNumberInfo.getPeriodicalNumber());
        reservationItemInfo.setBibliographicRecordQueryParameters(new BibliographicRecordQueryParameters(
                bibliographicInformation.getRecordId(), user.getAgencyId(), new ArrayList<>(), profileAllSources));
        addReservationsToBasket(Collections.singletonList(reservationItemInfo));
    }

    boolean isAnyReturnDateNull() {
        return reservationBasketItemInfos.stream().anyMatch(item -> item.getDateOfInterest() == null);
    }

    /**
     * The interest date must be strictly after today. Example: an item due today or yesterday
     * fails, one due tomorrow passes; null dates are left to isAnyReturnDateNull.
     */
    boolean isAnyReturnDateInThePastOrAtToday() {
        return reservationBasketItemInfos.stream()
                .filter(item -> item.getDateOfInterest() != null)
                .anyMatch(item -> item.getDateOfInterest().isBefore(CiceroDateTime.today()) ||
                        item.getDateOfInterest().atStartOfDay().equals(CiceroDateTime.today().atStartOfDay()));
    }

    /**
     * Setting the field to an empty string also fires the loaner-number listener, which passes the
     * text to replaceTextIfBarcode.
     */
    void clearLoanerData() {
        view.loanerNumberTextProperty().setValue("");
        view.loanerSummaryModel().reset();
        this.loanerId = null;
    }

    /**
     * Trims the typed text; null, empty or whitespace-only text gives null, which makes
     * fetchLoanerSummary skip the server call.
     */
    String getInsertedLibraryCardNumber() {
        String libraryCardNumberText = view.loanerNumberTextProperty().getValue();
        if (libraryCardNumberText == null) {
            return null;
        }
        libraryCardNumberText = libraryCardNumberText.trim();
        if (libraryCardNumberText.isEmpty()) {
            return null;
        }
        return libraryCardNumberText;
    }

    /**
     * Contract the screen implements: the properties the presenter binds or sets, the lists it
     * reads selection and branches from, and the callbacks it hands to editors and panels.
     */
    public interface View {

        ObservableList<ReservationItemInfo> selectedReservationItems();

        /**
         * Used as the target of the note, copy-count and move actions, so it must belong to the
         * basket list while those run.
         */
        ReservationItemInfo lastSelectedReservationItem();

        /**
         * Drives only the enabled state of the move buttons; the moves themselves use
         * lastSelectedReservationItem.
         */
        ReadOnlyIntegerProperty focusedReservationItemIndexProperty();

        LoanerSummaryModel loanerSummaryModel();

        StringProperty loanerNumberTextProperty();

        ObjectProperty<BranchEntity> selectedPickupBranchProperty();

        ObservableList<BranchEntity> pickupBranches();

        ObjectProperty<ReservationType> reservationTypeProperty();

        BooleanProperty finishForcedReservationVisibleProperty();

        BooleanProperty finishForcedReservationDisableProperty();

        BooleanProperty finishReservationDisableProperty();

        BooleanProperty noteEditButtonDisableProperty();

        BooleanProperty moveTopButtonVisibleProperty();

        BooleanProperty moveUpButtonVisibleProperty();

        BooleanProperty moveDownButtonVisibleProperty();

        BooleanProperty moveTopButtonDisableProperty();

        BooleanProperty moveUpButtonDisableProperty();

        BooleanProperty moveDownButtonDisableProperty();

        BooleanProperty removeReservationItemsButtonDisableProperty();

        BooleanProperty tableViewVisibleProperty();

        BooleanProperty setReservationAmountButtonDisableProperty();

        BooleanProperty setReservationAmountButtonVisibleProperty();

        void showReservationNoteEditor(String noteText, Consumer<String> onNoteSelected, Runnable onNoteCleared);

        void showReservationNumberCopiesEditor(Integer numberOfCopies, Consumer<Integer> onNumberOfCopiesSelected);

        /**
         * Runs the callback only when the view treats the current loaner text as a barcode.
         */
        void replaceTextIfBarcode(Runnable onBarcode);

        void refreshReservations();

        void showQuickSearchLoanerAndSearchFor(String searchTerm);

        void emptyFormAndReturnToSearch();

        void setLoanerSummaryClickedListener(Consumer<LoanerSummaryPanel.Field> listener);

        /**
         * Receives the presenter's own basket list, so the table shows every change without
         * copying.
         */
        void setReservationItems(ObservableList<ReservationItemInfo> items);

        void applyFocusOnFirstNode();
    }
}
