/*
 * Backs the booking basket screen. The view owns an observable list of BookingBasketInfo entries;
 * this presenter fills it from faust-number lookups, loads a loaner by library card, and sends
 * every entry to the booking service in one createBookings call. Each list change, each loaded
 * loaner and each closed details edit runs refreshButtonsStatesAndBookingInformation, which
 * recomputes per-entry results and the flag properties read by the create, force and cancel button
 * bindings. initialize must run first, because it stores the view and wires the tasks, listeners
 * and bindings that every other method relies on.
 */
package com.lorrovik.dl.client.administrationclient.booking.basket;

import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.lorrovik.dl.bibliographicrecordbll.api.BibliographicRecordBllResource;
import com.lorrovik.dl.bibliographicrecordbll.api.PojoTypeWrapper;
import com.lorrovik.dl.booking.domain.BookingEntity;
import com.lorrovik.dl.booking.domain.BookingState;
import com.lorrovik.dl.bookingbll.api.BookingBllResource;
import com.lorrovik.dl.bookingbll.domain.BookingCreateResponse;
import com.lorrovik.dl.bookingbll.domain.BookingInfo;
import com.lorrovik.dl.bookingbll.domain.BookingUpdateResult;
import com.lorrovik.dl.bookingbll.domain.CreateBookingsDTO;
import com.lorrovik.dl.client.administrationclient.booking.setupdetails.BookingDetailsTabViewController;
import com.lorrovik.dl.client.administrationclient.booking.setupdetails.BookingEditMode;
import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderManager;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationFacade;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationProvider;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.ShowLoanerStatusTask;
import com.lorrovik.dl.client.administrationclient.quicksearch.QuickSearchLoanerDialog;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.configuration.ConfigurationInfoDTO;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryExceptionUtil;
import com.lorrovik.dl.loaner.api.AgeRestrictionHelper;
import com.lorrovik.dl.loaner.api.LoanerResource;
import com.lorrovik.dl.loanerregistry.api.SearchLoanerResult;
import com.lorrovik.dl.materialloan.domain.LoanerSummaryForBooking;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.loanersummary.LoanerSummaryModel;
import com.lorrovik.dl.ui.controls.loanersummary.LoanerSummaryPanel;
import com.lorrovik.dl.ui.controls.transfer.FaustNumberInfo;
import com.lorrovik.dl.ui.controls.transfer.ReceiveValueType;
import com.lorrovik.dl.ui.utils.FxUtils;
import com.lorrovik.dl.user.User;
import com.lorrovik.dl.workflow.WorkflowResponse;
import com.lorrovik.dl.workflow.WorkflowResult;

import jakarta.inject.Inject;
import jakarta.inject.Singleton;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.binding.IntegerBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;

@Singleton
public class BookingBasketPresenter implements BookingBasketPresenterActions {


    /**
     * Bean validator for booking entities; a violation on any entry sets isBookingInvalid.
     */
    private final BeanValidator<BookingEntity> bookingEntityValidator = new BeanValidator<>(BookingEntity.class);

    /**
     * Starts true, so before the first refresh the buttons show the no-loaner state: create
     * disabled, force hidden, and cancel disabled while the list is empty.
     */
    private final SimpleBooleanProperty isLoanerNull = new SimpleBooleanProperty(true);
    /**
     * These three flags are recomputed together in refreshButtonsStatesAndBookingInformation and
     * only feed the button bindings.
     */
    private final SimpleBooleanProperty isBookingInvalid = new SimpleBooleanProperty();
    private final SimpleBooleanProperty hasWarningsButForceable = new SimpleBooleanProperty();
    private final SimpleBooleanProperty hasErrorsNotForcable = new SimpleBooleanProperty();
    private BooleanBinding tableViewVisibleBinding;

    private View view;
    /**
     * Card number captured when a loaner search succeeds, so returning from the loaner status view
     * reloads that loaner even if the search text has been edited since.
     */
    private String activeInsertedLibraryCardNumber;

    @Inject
    private LoanerResource loanerResource;
    @Inject
    private BookingBllResource bookingBllResource;
    @Inject
    private MessageService messageService;
    @Inject
    private BusyTask<LoanerSummaryForBooking, String> searchLoanerTask;
    @Inject
    private ShowLoanerStatusTask showLoanerStatusTask;
    @Inject
    private User user;
    @Inject
    private BookingDetailsTabViewController bookingDetailsTabViewController;
    @Inject
    private QuickSearchLoanerDialog quickSearchLoanerDialog;

    @Inject
    private BusyTask<List<BookingCreateResponse>, Boolean> createBookingsTask;
    @Inject
    private BusyTask<BookingInfo, FaustNumberInfo> fetchBibliographicInformationTask;
    @Inject
    private BibliographicRecordBllResource bibliographicRecordBllResource;

    @Inject
    private ConfigurationFacade configurationFacade;

    @Inject
    private DataProviderManager dataProviderManager;

    @Override
    public void initialize(View view) {
        this.view = view;

        initializeSearchLoanerTask();
        initializeShowLoanerStatusTask();
        initializeCreateBookingsTask();
        initializeFetchBibliographicInformationTask();

        // Any add, remove or clear on the basket list reruns the full refresh, so adding entries
        // or emptying the form keeps the button flags current.
        view.bookingBasketInfos().addListener((ListChangeListener<BookingBasketInfo>) change -> refreshButtonsStatesAndBookingInformation());
        createAndForceBookingButtonsBinding();

        dataProviderManager.registerHandler(ConfigurationProvider.class, configurations -> {
            // Boolean.parseBoolean gives true only for the text "true" in any letter case; any
            // other value, or null, hides the group and class names.
            String displayLoanerClass = configurations.get(ConfigurationConstants.loanerDisplayClassLoanerGroupsEnabled).getConfigurationValue();
            view.loanerSummaryGroupClassNamesVisibleProperty().set(Boolean.parseBoolean(displayLoanerClass));
        });
        setupTableViewVisibleBinding();
    }

    /**
     * The boolean a run is started with becomes the forced flag of the create call, and the
     * returned list goes to onSuccessCreateBookingsTask.
     */
    private Void initializeCreateBookingsTask() {
        createBookingsTask.onExecuteWith(forced -> onExecuteCreateBookingTask(forced));
        createBookingsTask.onSucceeded(this::onSuccessCreateBookingsTask);

        return null;
    }

    /**
     * Binds the buttons to the flag properties and the list size so they update without explicit
     * calls. Example: with a loaner loaded and two entries listed, one carrying a forceable
     * warning, create is disabled and force is visible. Force stays enabled unless an entry is
     * invalid or has a non-forceable error.
     */
    protected void createAndForceBookingButtonsBinding() {

        // disabled when loaner is null AND the booking table is empty
        view.cancelButtonDisableProperty().bind(isLoanerNull.and(Bindings.equal(0, Bindings.size(view.bookingBasketInfos()))));

        // disabled when loaner is null OR the booking table is empty OR any booking is invalid or has warnings or errors
        view.createBookingsButtonDisabledProperty().bind(isLoanerNull.or(Bindings.equal(0, Bindings.size(view.bookingBasketInfos()))).or(
                isBookingInvalid.or(hasWarningsButForceable).or(hasErrorsNotForcable)));

        // visible only when the loaner is NOT null AND result is either a warning or an error
        view.forceButtonVisibleProperty().bind(hasWarningsButForceable.or(hasErrorsNotForcable).and(isLoanerNull.not()));

        // A forceable warning alone leaves force enabled; invalid entries or non-forceable errors
        // disable it.
        view.forceButtonDisableProperty().bind(isBookingInvalid.or(hasErrorsNotForcable));
    }

    /**
     * Sends every entry in list order, with the given forced flag, under the user's agency;
     * entries with no requested branch are included.
     */
    private List<BookingCreateResponse> onExecuteCreateBookingTask(Boolean forced) {
        List<BookingEntity> bookings = view.bookingBasketInfos().stream().map(
                BookingInfo::getBooking
        ).collect(Collectors.toList());
        return bookingBllResource.createBookings(user.getAgencyId(), new CreateBookingsDTO(bookings, forced));
    }

    /**
     * When every response succeeds, the whole form is reset. Otherwise each response's
     * highest-severity results replace the result set of the entry at the same position. The
     * response list must therefore follow the order sent in onExecuteCreateBookingTask.
     */
    protected void onSuccessCreateBookingsTask(Collection<BookingCreateResponse> bookingsCreateResults) {

        if (bookingsCreateResults.stream().allMatch(WorkflowResponse::isSuccessful)) {
            emptyForm();

            messageService.showInformalNotification(Translations.translate("booking.basket.bookings.created.message"));
        } else {
            //bookingsCreateResults and original informations should have the same ordering!

            int index = 0;
            // The index rises by one per response, so the first response updates the first entry,
            // the second response the second entry, and so on.
            for(var bookingCreateResponse : bookingsCreateResults) {
                var bookingEntity = bookingCreateResponse.getBookingEntity();
                var bookingBasketInfo = view.bookingBasketInfos().get(index++);

                // setResults swaps in the response's set object, dropping results added locally
                // until the refresh below re-adds the age result.
                bookingBasketInfo.setResults(bookingCreateResponse.getMaxSeverityResults());
            }

            // The table redraw shows the new results, and the refresh then recomputes the flags,
            // so the force or create state reflects them.
            view.refreshBookingBasketInfoTableContent();
            refreshButtonsStatesAndBookingInformation();
        }
    }

    /**
     * Skips when no loaner is loaded. For each entry it adds or removes LOANER_IS_TOO_YOUNG, based
     * on the loaner's birth date, the entry's minimum age and the age-restriction setting. Because
     * results are a set, repeated runs never duplicate the value.
     */
    private void evaluateAgeRestriction() {
        if(view.getLoanerSummaryModel().getLoanerSummary() == null) {
            return;
        }

        for(var bookingInfo : view.bookingBasketInfos()) {
            if(AgeRestrictionHelper.isLoanerTooYoung(view.getLoanerSummaryModel().getLoanerSummary().getDateOfBirth(), bookingInfo.getMinimumLoanerAge(),
                    configurationFacade.getValue(ConfigurationConstants.loanerAgeRestrictionEnabled))) {
                bookingInfo.getResults().add(BookingUpdateResult.LOANER_IS_TOO_YOUNG);
            } else {
                bookingInfo.getResults().remove(BookingUpdateResult.LOANER_IS_TOO_YOUNG);
            }
        }
    }

    /**
     * Adds LOANER_HAS_NO_BOOKING_PERMISSION_ON_BRANCH when an entry's requested branch is not
     * among the loaner's bookable branches, and removes it when it is. Entries without a requested
     * branch are skipped and keep any result they already had. This method is not part of the
     * general refresh; it runs after a loaner search and after a details save.
     */
    private void refreshBookingPersmissionResults() {

        if (view.getLoanerSummaryModel().getLoanerSummary() == null) {
            return;
        }

        for (var bookingInfo : view.bookingBasketInfos()) {

            if (bookingInfo.getBooking().getRequestedFromBranchId() == null) {
                continue;
            }

            if (view.getLoanerSummaryModel().getLoanerSummary().getBranchesLoanerCanBookFrom().contains(bookingInfo.getBooking().getRequestedFromBranchId())) {
                bookingInfo.getResults().remove(BookingUpdateResult.LOANER_HAS_NO_BOOKING_PERMISSION_ON_BRANCH);
            } else {
                bookingInfo.getResults().add(BookingUpdateResult.LOANER_HAS_NO_BOOKING_PERMISSION_ON_BRANCH);
            }
        }
    }

    /**
     * Age results are updated before the flag computations so the warning and error flags see
     * them; updateBookingInformation runs last and only writes loaner data onto the entities.
     */
    protected void refreshButtonsStatesAndBookingInformation() {
        evaluateAgeRestriction();
        updateLoanerNullProperty();
        updateIsBookingInvalid();
        updateHasWarningsButForceableProperty();
        updateHasErrorsNotForcableProperty();
        updateBookingInformation();
    }

    private void updateLoanerNullProperty() {
        isLoanerNull.setValue(view.getLoanerSummaryModel().getLoanerSummary() == null);
    }

    /**
     * True when at least one entry's booking entity has a constraint violation; an empty list
     * gives false.
     */
    private void updateIsBookingInvalid() {
        isBookingInvalid.setValue(view.bookingBasketInfos().stream().anyMatch(booingBasketinfo -> !bookingEntityValidator.getValidator().validate(booingBasketinfo.getBooking()).isEmpty()));
    }

    /**
     * Does nothing without a loaner. Otherwise it copies the loaner's id onto every booking entity
     * and sets each expected delivery date to that booking's from date.
     */
    private void updateBookingInformation() {
        if(view.getLoanerSummaryModel().getLoanerSummary() == null) {
            return;
        }

        for (BookingInfo bookingInfo : view.bookingBasketInfos()) {
            BookingEntity bookingEntity = bookingInfo.getBooking();
            bookingEntity.setLoanerId(view.getLoanerSummaryModel().getLoanerSummary().getLoanerId());
            bookingEntity.setExpectedDeliveryDate(bookingEntity.getFrom());
        }
    }

    private void updateHasWarningsButForceableProperty() {
        hasWarningsButForceable.setValue(getWorkflowResult(WorkflowResult::isUnsuccessfulButForceable));
    }

    private void updateHasErrorsNotForcableProperty() {
        hasErrorsNotForcable.setValue(getWorkflowResult(WorkflowResult::isUnsuccessfulAndNotForceable));
    }

    /**
     * True when any result of any entry matches the predicate; with no entries, or no results, it
     * is false.
     */
    private boolean getWorkflowResult(Predicate<WorkflowResult> workflowResultPredicate) {
        return view.bookingBasketInfos().stream().anyMatch(bookingBasketInfo -> bookingBasketInfo.getResults().stream().anyMatch(workflowResultPredicate));
    }

    private void initializeSearchLoanerTask() {
        searchLoanerTask.onExecuteWith(libraryCardNumber -> loanerResource.fetchLoanerSummaryForBooking(user.getAgencyId(), libraryCardNumber));
        searchLoanerTask.onSucceeded(loanerSummaryForBooking -> {
            // The card number is read again from the search text at success time, not taken from
            // the task argument.
            activeInsertedLibraryCardNumber = getInsertedLibraryCardNumber();
            view.getLoanerSummaryModel().setLoanerSummary(loanerSummaryForBooking);
            // Permission results depend on the new loaner's bookable branches, so they are
            // recomputed before the flag refresh below.
            refreshBookingPersmissionResults();
            evaluateAgeRestriction();
            refreshButtonsStatesAndBookingInformation();
            view.refreshBookingBasketInfoTableContent();
        });

        searchLoanerTask.onFailed(this::onSearchLoanerTaskFailed);
    }

    private void initializeShowLoanerStatusTask() {
        showLoanerStatusTask.setOnLoanerStatusClosed(this::onReturnedFromLoanerStatus);
    }

    private void onReturnedFromLoanerStatus() {
        searchLoanerTask.runWith(activeInsertedLibraryCardNumber);
    }

    /**
     * A not-found error opens the quick search dialog seeded with the entered card number, and a
     * chosen loaner's first card is applied later on the FX queue. Any other error is shown as an
     * unexpected server error.
     */
    private void onSearchLoanerTaskFailed(Throwable error) {
       if(LibraryExceptionUtil.isLibraryExceptionWithErrorType(error, ErrorType.ENTITY_NOT_FOUND)) {
            // Open a quick search for loaner dialog with the library card search value entered to the booking view.
           quickSearchLoanerDialog.showDialogAndSearchFor(getInsertedLibraryCardNumber()).ifPresent(this::handleSearchResultLater);
        } else {
            searchLoanerTask.showUnexpectedServerError(error);
        }

    }

    /**
     * Trims the search text; null or blank text gives null, so callers skip the search. Example: "
     * 1234 " becomes "1234", while " " becomes null.
     */
    private String getInsertedLibraryCardNumber() {
        var libraryCard = view.loanerSearchTextProperty().getValue();

        if(libraryCard == null) {
            return null;
        }

        libraryCard = libraryCard.trim();

        if(libraryCard.isEmpty()) {
            return null;
        } else {
            return libraryCard;
        }
    }

    /**
     * Shows the table when the list is non-empty or the loaner summary is visible; the list is a
     * dependency of the binding, so adds and removes re-evaluate it.
     */
    private void setupTableViewVisibleBinding() {
        tableViewVisibleBinding = Bindings.createBooleanBinding(() -> {
            if(view.bookingBasketInfos().isEmpty()) {
                return Boolean.FALSE;
            }
            return Boolean.TRUE;
        }, view.bookingBasketInfos()).or(view.getLoanerSummaryModel().getLoanerSummaryVisible());

        view.tableViewVisibleProperty().bind(tableViewVisibleBinding);
    }

    /**
     * Removing the last entry resets the whole form, including the loaded loaner and the search
     * text.
     */
    @Override
    public void onDeleteBookings() {
        view.bookingBasketInfos().removeAll(view.getSelectedBookingBasketInfos());
        if(view.bookingBasketInfos().isEmpty()) {
            emptyForm();
        }
    }

    @Override
    public void onCancelBookings() {
        // The form is reset only after the user confirms the question dialog.
        if (messageService.ask(
                Translations.translate("booking.basket.ask.caption.cancelBooking"),
                Translations.translate("booking.basket.ask.message.cancelBooking")
        )) {
            emptyForm();
        }
    }

    @Override
    public void onCreateBookings(boolean forced) {
        createBookingsTask.runWith(forced);
    }

    @Override
    public void onFindLoaner() {
        var libraryCardNumber = getInsertedLibraryCardNumber();
        // Nothing runs when the search text is null or blank.
        if (libraryCardNumber != null) {
            searchLoanerTask.runWith(libraryCardNumber);
        }
    }

    @Override
    public void onSearchLoaner() {
        quickSearchLoanerDialog.showDialog().ifPresent(this::handleSearchResult);
    }

    /**
     * Takes the first library card of the result, or null, and passes it to the string overload
     * later through FxUtils.runLater.
     */
    private void handleSearchResultLater(SearchLoanerResult searchLoanerResult) {
        var libraryCard = searchLoanerResult.getLibraryCardEntities().stream().findFirst().orElse(null);
        FxUtils.runLater(() -> handleSearchResult(libraryCard));
    }

    private void handleSearchResult(SearchLoanerResult searchLoanerResult) {
        var libraryCard = searchLoanerResult.getLibraryCardEntities().stream().findFirst().orElse(null);
        handleSearchResult(libraryCard);
    }

    /**
     * A null card means the chosen loaner has none; this is reported as an error instead of being
     * set in the view.
     */
    private void handleSearchResult(String libraryCard) {
        if (libraryCard != null) {
            view.setLoanerLibraryCard(libraryCard);
        } else {
            messageService.showErrorMessage(
                    Translations.translate("noLibaryCardForLoaner.caption"),
                    Translations.translate("noLibaryCardForLoaner")
            );
        }
    }

    @Override
    public void onTableItemForSlidingPaneChanged(BookingBasketInfo bookingBasketInfo) {
        showCreateBookingDetails(bookingBasketInfo);
    }

    @Override
    public void onLoanerSummaryClicked(LoanerSummaryPanel.Field field) {
        showLoanerStatusTask.setField(field);
        // Reads the loaner id from the current summary, so a loaner must be loaded before this
        // runs.
        showLoanerStatusTask.runWith(view.getLoanerSummaryModel().getLoanerSummary().getLoanerId());
    }

    /**
     * Without a loaded loaner, the pickup branch and bookable branches are passed as null. The
     * details tab receives the entries that have a requested branch, a save callback, and the
     * refresh method as its second callback, in CREATE mode.
     */
    private void showCreateBookingDetails(BookingInfo bookingInfo) {
        BranchId loanerPickupBranchId = null;
        List<BranchId> branchesLoanerCanBookFrom = null;
        var loanerSummary = view.getLoanerSummaryModel().getLoanerSummary();
        if(loanerSummary != null) {
            loanerPickupBranchId = loanerSummary.getPickupBranchId();
            branchesLoanerCanBookFrom = loanerSummary.getBranchesLoanerCanBookFrom();
        }
        bookingDetailsTabViewController.showBookingDetails(bookingInfo, getUnsavedValidBookings(), this::onSaveDetailsClicked, this::refreshButtonsStatesAndBookingInformation, BookingEditMode.CREATE, loanerPickupBranchId, branchesLoanerCanBookFrom);
    }

    /**
     * Recomputes permission results, which read the requested branch, before redrawing the table
     * and clearing the details tab's changed state.
     */
    private void onSaveDetailsClicked(BookingEntity bookingEntity) {
        refreshBookingPersmissionResults();
        view.refreshBookingBasketInfoTableContent();
        bookingDetailsTabViewController.clearHasChangedProperty();
        bookingDetailsTabViewController.onBookingEntityChanged(bookingEntity);
        messageService.showInformalNotification(Translations.translate("booking.overview.booking.updated.message"));
    }

    /**
     * Keeps only entries whose booking has a requested branch set.
     */
    private List<BookingEntity> getUnsavedValidBookings() {
        return view.bookingBasketInfos().stream()
                .filter(bookingBasketInfo -> bookingBasketInfo.getBooking().getRequestedFromBranchId() != null)
                .map(BookingInfo::getBooking)
                .collect(Collectors.toList());
    }

    /**
     * Clearing the list fires the list listener while the old summary is still loaded. The summary
     * is reset afterwards, so updateLoanerNullProperty is called explicitly to set isLoanerNull
     * back to true.
     */
    private void emptyForm() {
        view.bookingBasketInfos().clear();
        view.loanerSearchTextProperty().setValue("");
        view.getLoanerSummaryModel().reset();
        updateLoanerNullProperty();
        view.emptyFormAndReturnToSearch();
    }

    @Override
    public void addBookings(Collection<BookingBasketInfo> bookingBasketInfos) {
        // Adding fires the list listener, which runs the full refresh for the new entries.
        view.bookingBasketInfos().addAll(bookingBasketInfos);
    }


    /**
     * Screen contract the presenter works against; initialize receives the instance.
     */
    public interface View {

        ObservableList<BookingBasketInfo> bookingBasketInfos();

        ObservableList<BookingBasketInfo> getSelectedBookingBasketInfos();

        StringProperty loanerSearchTextProperty();

        BooleanProperty createBookingsButtonDisabledProperty();

        BooleanProperty forceButtonVisibleProperty();

        BooleanProperty forceButtonDisableProperty();

        BooleanProperty cancelButtonDisableProperty();

        BooleanProperty tableViewVisibleProperty();

        LoanerSummaryModel<LoanerSummaryForBooking> getLoanerSummaryModel();

        void setLoanerLibraryCard(String libraryCard);
        void refreshBookingBasketInfoTableContent();

        BooleanProperty loanerSummaryGroupClassNamesVisibleProperty();

        void emptyFormAndReturnToSearch();
    }

    /**
     * Size binding of the basket list that follows adds and removes; it reads the view, so call it
     * only after initialize.
     */
    public IntegerBinding numberOfBookingsProperty() {
        return Bindings.size(view.bookingBasketInfos());
    }


    private void initializeFetchBibliographicInformationTask() {
        fetchBibliographicInformationTask.onExecuteWith(faustNumberInfo -> fetchBibliographicInformationPOJO(faustNumberInfo));
    }

    /**
     * Wraps the faust number in a RecordId and asks the bibliographic service for a
     * BookingInfo-shaped record for the user's agency.
     */
    BookingInfo fetchBibliographicInformationPOJO(FaustNumberInfo faustNumberInfo) {
        return bibliographicRecordBllResource.fetchBibliographicInformationPOJO(user.getAgencyId(), PojoTypeWrapper.of(BookingInfo.class), new RecordId(faustNumberInfo.getFaustNumber()));
    }

    /**
     * Each call registers a new success handler before running, so the handler captures this
     * call's faust number info. It always returns false.
     */
    @Override
    public boolean setReceivedValue(ReceiveValueType type, FaustNumberInfo faustNumberInfo) {
        fetchBibliographicInformationTask.onSucceeded(bibliographicInformation -> addBookingToBasketFromBibliographicInformation(faustNumberInfo, bibliographicInformation));
        fetchBibliographicInformationTask.runWith(faustNumberInfo);
        return false;
    }

    /**
     * A null record means the faust number was not found, and only an error message is shown;
     * otherwise one new entry is built and added.
     */
    void addBookingToBasketFromBibliographicInformation(FaustNumberInfo faustNumberInfo, BookingInfo bibliographicInformation) {
        if (bibliographicInformation == null) {
            messageService.showErrorMessage(
                    Translations.translate("booking.faustnotfound.caption"),
                    Translations.translate("booking.faustnotfound.message")
            );
            return;
        }
        var bookingBasketInfo = setupBookingBasketInfo(bibliographicInformation);
        addBookingToBookingBasketInfo(bibliographicInformation, bookingBasketInfo);
        addBookings(Collections.singletonList(bookingBasketInfo));
    }

    /**
     * New bookings start ACTIVE, belong to the user's agency and point at the record to create;
     * the loaner id is filled in later by updateBookingInformation once a loaner is loaded.
     */
    private void addBookingToBookingBasketInfo(BookingInfo bibliographicInformation, BookingBasketInfo bookingBasketInfo) {
        BookingEntity bookingEntity = new BookingEntity();
        bookingEntity.setState(BookingState.ACTIVE);
        bookingEntity.setAgencyId(user.getAgencyId());
        bookingEntity.setRecordIdToCreate(bibliographicInformation.getRecordId());
        bookingBasketInfo.setBooking(bookingEntity);
    }

    /**
     * Copies the display fields and the minimum loaner age read by the age check; the result set
     * starts empty.
     */
    private BookingBasketInfo setupBookingBasketInfo(BookingInfo bibliographicInformation) {
        var bookingBasketInfo = new BookingBasketInfo();
        bookingBasketInfo.setTitle(bibliographicInformation.getTitle());
        bookingBasketInfo.setAuthor(bibliographicInformation.getAuthor());
        bookingBasketInfo.setRecordId(bibliographicInformation.getRecordId());
        bookingBasketInfo.setMaterialTypes(bibliographicInformation.getMaterialTypes());
        bookingBasketInfo.setMaterialCategory(bibliographicInformation.getMaterialCategory());
        bookingBasketInfo.setMinimumLoanerAge(bibliographicInformation.getMinimumLoanerAge());
        return bookingBasketInfo;
    }
}
