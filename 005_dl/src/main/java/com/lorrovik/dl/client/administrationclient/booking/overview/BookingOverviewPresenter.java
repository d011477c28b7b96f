/*
 * Runs the booking overview screen: it builds search criteria from the view's fields, loads
 * matching bookings page by page into a shared pagination model, and acts on the selected rows by
 * deleting, batch-updating, fulfilling or checking in materials through the booking resource.
 * initialize(view) must be called before anything else, because it stores the view and gives each
 * background task its execute and success handlers. The criteria are saved when a search starts
 * and reused for every later page. Task success handlers find the matching loaded row by booking
 * equality, write the server's data into it and then refresh the table. Two boolean flags,
 * recomputed from the selection and the sliding pane, drive the disable state of the action
 * buttons.
 */
package com.lorrovik.dl.client.administrationclient.booking.overview;

import com.lorrovik.dl.administrationclient.customtable.PaginationModel;
import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.administrationclient.treeview.addcomponent.HierarchyPopUpResult;
import com.lorrovik.dl.api.PaginationQuery;
import com.lorrovik.dl.api.PaginationResult;
import com.lorrovik.dl.barcode.BarcodeGenerator;
import com.lorrovik.dl.booking.domain.BookingEntity;
import com.lorrovik.dl.booking.domain.BookingSearchParameters;
import com.lorrovik.dl.booking.domain.BookingState;
import com.lorrovik.dl.bookingbll.api.BookingBllResource;
import com.lorrovik.dl.bookingbll.api.BookingDeliveryNotesSortingComparator;
import com.lorrovik.dl.bookingbll.api.DeliveryNoteSortingInfo;
import com.lorrovik.dl.bookingbll.domain.BookingCreateResponse;
import com.lorrovik.dl.bookingbll.domain.BookingFulfillInfo;
import com.lorrovik.dl.bookingbll.domain.BookingFulfillInputDTO;
import com.lorrovik.dl.bookingbll.domain.BookingFulfillResult;
import com.lorrovik.dl.bookingbll.domain.BookingInfo;
import com.lorrovik.dl.bookingbll.domain.BookingInfoSearchParameters;
import com.lorrovik.dl.bookingbll.domain.BookingInfoUpdateDTO;
import com.lorrovik.dl.bookingbll.domain.BookingMaterialLoanInfoDTO;
import com.lorrovik.dl.bookingbll.domain.BookingUpdateResult;
import com.lorrovik.dl.bookingbll.domain.CheckoutRandomMaterialsResponse;
import com.lorrovik.dl.client.administrationclient.LoginBranchManager;
import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.client.administrationclient.booking.basket.BookingBasketInfo;
import com.lorrovik.dl.client.administrationclient.booking.setupdetails.BookingDetailsTabViewController;
import com.lorrovik.dl.client.administrationclient.booking.setupdetails.BookingEditMode;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.BranchProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationFacade;
import com.lorrovik.dl.client.administrationclient.quicksearch.QuickSearchLoanerDialog;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.loanerregistry.api.SearchLoanerResult;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupEntity;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.template.model.BookingFulfillOutputModel;
import com.lorrovik.dl.template.model.SearchOutputModel;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.bindings.CiceroBindings;
import com.lorrovik.dl.ui.controls.customcontrols.LoanergroupDefaultAddFromHierarchyPopUp;
import com.lorrovik.dl.user.User;
import com.lorrovik.dl.workflow.WorkflowResponse;

import jakarta.inject.Inject;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.stream.Collectors;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.ObservableSet;

import org.apache.commons.lang3.SerializationUtils;
import org.apache.commons.lang3.StringUtils;

public class BookingOverviewPresenter implements BookingOverviewPresenterActions {
    /**
     * Separator placed between translated result messages when a single-booking update fails.
     */
    public static final char NEWLINE = '\n';
    /**
     * Written only by refreshDeleteAndBatchButtonDisableProperty; initializeBindings binds its
     * negation to the delete and batch-update buttons' disable properties, so it has to be changed
     * with setValue rather than bound.
     */
    private final BooleanProperty selectedBookingsCanBeDeletedOrBatchUpdated = new SimpleBooleanProperty(false);
    /**
     * Written only by refreshFulfillButtonDisableProperty; its negation drives the fulfil button's
     * disable property.
     */
    private final BooleanProperty selectedBookingsCanBeFulfilled = new SimpleBooleanProperty(false);
    /**
     * Holds the rows loaded so far. A new search or a reset empties it, and each search or page
     * result adds a page. Row lookups scan its items, and the table is visible only while it holds
     * at least one item.
     */
    private final PaginationModel<BookingBasketInfo> paginationModel = new PaginationModel<>();
    /**
     * Assigned in initialize; every other method dereferences it, so it is null until initialize
     * has run.
     */
    private View view;
    /**
     * Loaner group picked in the hierarchy popup. Its name is shown in the view, its id goes into
     * the search criteria, and resetSelectedValues clears it.
     */
    private LoanerGroupEntity selectedLoanerGroup;
    /**
     * Snapshot of the form taken when a search starts. The page task reuses it, so paging stays on
     * the same query even after the user edits the fields. It is null before the first search.
     */
    private BookingInfoSearchParameters lastBookingInfoSearchParameters;
    @Inject
    private User user;
    @Inject
    private QuickSearchLoanerDialog quickSearchLoanerDialog;
    @Inject
    private LoanergroupDefaultAddFromHierarchyPopUp addLoanerGroupPopup;
    @Inject
    private BusyTask<PaginationResult<BookingInfo>, Void> searchBookingTask;
    @Inject
    private BusyTask<PaginationResult<BookingInfo>, Integer> paginationTask;
    @Inject
    private IBusyTask<List<BookingEntity>> deleteBookingTask;
    @Inject
    private BusyTask<List<BookingCreateResponse>, List<BookingEntity>> updateBookingsTask;
    @Inject
    private BusyTask<List<CheckoutRandomMaterialsResponse>, List<BookingEntity>> fulfillBookingsTask;
    @Inject
    private BusyTask<BookingInfoUpdateDTO, Long> checkinMaterialsTask;
    @Inject
    private BookingBllResource bookingBllResource;
    @Inject
    private MessageService messageService;
    @Inject
    private BookingDetailsTabViewController bookingDetailsTabViewController;
    @Inject
    private SlidingPane slidingPane;
    @Inject
    private ConfigurationFacade configurationFacade;
    @Inject
    private PersistentClientState persistentClientState;
    @Inject
    private BatchUpdateBookingsDialogViewController batchUpdateBookingsDialog;
    @Inject
    private BookingMaterialCheckinDialog bookingMaterialCheckinDialog;
    @Inject
    private LoginBranchManager loginBranchManager;
    @Inject
    @Login
    private BranchProvider branchProvider;
    @Inject
    private BarcodeGenerator barcodeGenerator;

    /**
     * Deep-copies the value through Java serialization, so changes to the copy do not reach the
     * original object held by a table row.
     */
    private static <T extends Serializable> T clone(Class<T> clazz, T dtls) {
        return SerializationUtils.clone(dtls);
    }

    @Override
    public void initialize(View view) {
        // The view is stored first because every initializer below reads its properties.
        this.view = view;
        initializeBindings();
        initializeSearchBookingTask();
        initializePaginationTask();
        initializeDeleteBookingTask();
        initializeUpdateBookingsTask();
        initializeCheckinMaterialsTask();
        initializeFulfillBookingsTask();
        // Clearing the fields last leaves the form in its default state, with the requested-from
        // branch possibly preselected, and the bindings already wired react to it.
        resetSelectedValues();
    }

    private void initializeFulfillBookingsTask() {
        fulfillBookingsTask.onExecuteWith(bookingEntities -> {
            // The login branch is read when the task executes, not when it is wired.
            var branchId = loginBranchManager.getLoginBranch();
            return bookingBllResource.fulfillBookings(user.getAgencyId(), branchId,
                    new BookingFulfillInputDTO(bookingEntities, false));
        });

        fulfillBookingsTask.onSucceeded(this::onFulfillBookingsTaskSucceeded);
    }

    /**
     * Writes each result into its row first, then picks feedback by how many bookings succeeded.
     * If all succeed, it shows a notification and prints notes for every response. If none
     * succeed, it shows an error, using the return-date-in-the-past text when any response carries
     * that result. A mix prints notes only for responses that actually produced loans. Example:
     * three bookings where two succeed take the mixed branch. An empty list counts as all
     * succeeded, because allMatch on an empty stream is true. The selection is cleared in every
     * branch.
     */
    private void onFulfillBookingsTaskSucceeded(List<CheckoutRandomMaterialsResponse> checkoutRandomMaterialsResponses) {
        var bookingFulfillResults = checkoutRandomMaterialsResponses.stream().map(CheckoutRandomMaterialsResponse::getBookingFulfillResult).collect(Collectors.toList());
        updateTableContent(bookingFulfillResults);
        var bookingsCreateResponses = bookingFulfillResults.stream().map(BookingFulfillResult::getBookingCreateResponse).collect(Collectors.toList());
        if (bookingsCreateResponses.stream().allMatch(WorkflowResponse::isSuccessful)) { // All bookings fulfilled
            messageService.showInformalNotification(Translations.translate("booking.overview.bookings.fulfilled.message"));
            printDeliveryNotes(checkoutRandomMaterialsResponses);

        } else if (bookingsCreateResponses.stream().noneMatch(WorkflowResponse::isSuccessful)) { // No bookings fulfilled
            // One booking with a past return date is enough to choose this specific message over
            // the generic none-fulfilled text.
            if (bookingsCreateResponses.stream().anyMatch(bookingCreateResponse -> bookingCreateResponse.getMaxSeverityResults().contains(BookingUpdateResult.RETURN_DATE_IN_THE_PAST))) {
                messageService.showErrorMessage(Translations.translate("booking.overview.returnDateInThePast.caption"),
                        Translations.translate("booking.overview.returnDateInThePast.message"));
            } else {
                messageService.showErrorMessage(Translations.translate("booking.overview.bookings.nonefulfilled.caption"),
                        Translations.translate("booking.overview.bookings.nonefulfilled.message"));
            }

        } else { // Some bookings fulfilled, some not
            // A booking that failed has no loan infos and would yield an empty delivery note, so
            // only responses with at least one material loan are printed.
            List<CheckoutRandomMaterialsResponse> checkoutResponsesWithLoans = checkoutRandomMaterialsResponses.stream()
                    .filter(checkoutRandomMaterialsResponse -> !checkoutRandomMaterialsResponse.getBookingMaterialLoanInfos().isEmpty())
                    .collect(Collectors.toList());
            printDeliveryNotes(checkoutResponsesWithLoans);
            messageService.showInformalNotification(Translations.translate("booking.overview.bookings.somefulfilled.message"));
        }
        view.clearSelection();
    }

    /**
     * Pairs each response with its table row and loan infos, sorts the pairs with the comparator
     * configured by the delivery-note sorting setting, and only then converts them to print
     * models. The comparator works on the sorting info, so the conversion has to come after the
     * sort.
     */
    private void printDeliveryNotes(Collection<CheckoutRandomMaterialsResponse> checkoutRandomMaterialsResponses) {
        List<SearchOutputModel> bookingFulfillOutputModels = checkoutRandomMaterialsResponses.stream()
                .map(this::buildSortingModel)
                .sorted(new BookingDeliveryNotesSortingComparator(configurationFacade.getValue(ConfigurationConstants.bookingDeliveryNoteSortingConfiguration)))
                .map(this::buildPrintModel)
                .collect(Collectors.toList());

        view.printDeliveryNotes(bookingFulfillOutputModels);
    }

    private DeliveryNoteSortingInfo buildSortingModel(CheckoutRandomMaterialsResponse checkoutRandomMaterialsResponse) {
        // The row lookup also swaps the fulfilled entity into the matching row as a side effect.
        BookingInfo bookingInfo = getBookingBasketInfoFromBookingEntity(checkoutRandomMaterialsResponse.getBookingFulfillResult().getBookingCreateResponse().getBookingEntity());
        List<BookingMaterialLoanInfoDTO> materialLoanInfos = checkoutRandomMaterialsResponse.getBookingMaterialLoanInfos();
        return new DeliveryNoteSortingInfo(bookingInfo, materialLoanInfos);
    }

    private BookingFulfillOutputModel buildPrintModel(DeliveryNoteSortingInfo deliveryNoteSortingInfo) {
        var bookingFulfillInfos = deliveryNoteSortingInfo.getMaterialLoanInfos().stream()
                .map(BookingFulfillInfo::new)
                .collect(Collectors.toList());
        // The license number printed on the note comes from the branch the booking was requested
        // from. A null id is passed when the row has no booking.
        var branchLicenseNumber = branchProvider.findBranchEntity(deliveryNoteSortingInfo.getBookingInfo().getBooking() != null ? deliveryNoteSortingInfo.getBookingInfo().getBooking().getRequestedFromBranchId() : null).getLicenseNumber();
        return new BookingFulfillOutputModel(deliveryNoteSortingInfo.getBookingInfo(), bookingFulfillInfos, barcodeGenerator, branchLicenseNumber, Locale.getDefault());
    }

    private void initializeCheckinMaterialsTask() {
        // The count comes from the check-in dialog, while the booking id is read from the view's
        // selected booking when the task executes.
        checkinMaterialsTask.onExecuteWith(numberOfMaterialLoansToCheckin -> {
            var branchId = loginBranchManager.getLoginBranch();
            return bookingBllResource.checkinNumberOfMaterialsOnBooking(user.getAgencyId(), branchId,
                    view.getSelectedBooking().getId(), numberOfMaterialLoansToCheckin);
        });

        // Copies the returned loan and at-home counts into the row for the returned booking, then
        // redraws the table.
        checkinMaterialsTask.onSucceeded(bookingInfoUpdateDTO -> {
            view.clearSelection();
            BookingBasketInfo bookingBasketInfo = getBookingBasketInfoFromBookingEntity(bookingInfoUpdateDTO.getBookingEntity());
            bookingBasketInfo.setMaterialLoansOnBooking(bookingInfoUpdateDTO.getMaterialLoansOnBooking());
            bookingBasketInfo.setMaterialsAtHome(bookingInfoUpdateDTO.getMaterialsAtHome());
            view.refreshBookingTableContent();
            messageService.showInformalNotification(Translations.translate("booking.overview.materialscheckedin"));
        });
    }

    private void initializeUpdateBookingsTask() {
        // Every entity goes to the server in one call. This path serves both a single edit from
        // the sliding pane and a batch update.
        updateBookingsTask.onExecuteWith(bookingEntities -> bookingBllResource.updateBookings(user.getAgencyId(), bookingEntities));
        updateBookingsTask.onSucceeded(this::onUpdateBookingTaskSucceeded);
    }

    /**
     * Uses sliding-pane visibility to tell a single edit from a batch edit. In both modes only the
     * first response feeds the details controller and the error text. In pane mode, success hands
     * the new entity to the details controller. Failure collects a translated text for each
     * max-severity result and tells the controller the update failed. In batch mode the row
     * results written by updateBookingBasketInfos show the outcome, a notification appears only
     * when every booking succeeded, and the selection is always cleared.
     */
    private void onUpdateBookingTaskSucceeded(List<BookingCreateResponse> bookingsCreateResponses) {
        updateBookingBasketInfos(bookingsCreateResponses);
        BookingCreateResponse bookingCreateResponse = bookingsCreateResponses.get(0);
        if (slidingPane.isVisible()) { // booking is opened in sliding pane for editing
            if (bookingsCreateResponses.stream().allMatch(WorkflowResponse::isSuccessful)) {
                bookingDetailsTabViewController.onBookingEntityChanged(bookingCreateResponse.getBookingEntity());
                messageService.showInformalNotification(Translations.translate("booking.overview.booking.updated.message"));
            } else { // booking update failed, show result messages
                final StringBuilder errorMessages = new StringBuilder();
                final var maxSeverityResults = bookingCreateResponse.getMaxSeverityResults();
                maxSeverityResults.forEach(result -> {
                    // The key is built from the enum name. For example, RETURN_DATE_IN_THE_PAST
                    // looks up "desk.workflow.result.tooltip.RETURN_DATE_IN_THE_PAST". Results
                    // whose translation is blank add nothing.
                    String errorMsg = Translations.translate("desk.workflow.result.tooltip." + result.name());
                    if (!StringUtils.isBlank(errorMsg)) {
                        errorMessages.append(errorMsg).append(NEWLINE);
                    }
                });
                String genericErrorMsg = Translations.translate("booking.overview.updatenotpossible");
                // If no result had a usable translation, the generic text becomes the body, so the
                // dialog is never empty.
                if (errorMessages.length() == 0) {
                    errorMessages.append(genericErrorMsg);
                }
                // The generic text is always the caption, and the body is either the collected
                // lines or the same generic text.
                messageService.showErrorMessage(genericErrorMsg, errorMessages.toString());
                bookingDetailsTabViewController.onBookingEntityUpdateFailed(bookingCreateResponse.getBookingEntity());
            }
        } else { // booking is edited in batch mode
            if (bookingsCreateResponses.stream().allMatch(WorkflowResponse::isSuccessful)) {
                bookingDetailsTabViewController.onBookingEntityChanged(bookingCreateResponse.getBookingEntity());
                messageService.showInformalNotification(Translations.translate("booking.overview.bookings.updated.message"));
            }
            view.clearSelection();
        }
    }

    /**
     * Copies the fulfil outcome (results, loans on booking, materials at home) into each matching
     * row. The table is redrawn once, after all rows have been updated.
     */
    private void updateTableContent(Iterable<BookingFulfillResult> bookingFulfillResults) {
        for (BookingFulfillResult bookingFulfillResult : bookingFulfillResults) {
            BookingEntity updatedBookingEntity = bookingFulfillResult.getBookingCreateResponse().getBookingEntity();
            BookingBasketInfo bookingBasketInfo = getBookingBasketInfoFromBookingEntity(updatedBookingEntity);
            bookingBasketInfo.setResults(bookingFulfillResult.getBookingCreateResponse().getMaxSeverityResults());
            bookingBasketInfo.setMaterialLoansOnBooking(bookingFulfillResult.getMaterialLoansOnBooking());
            bookingBasketInfo.setMaterialsAtHome(bookingFulfillResult.getMaterialsAtHome());
        }
        view.refreshBookingTableContent();
    }

    /**
     * Scans the loaded rows linearly for one whose booking equals the given entity. On a match it
     * replaces that row's booking with the given, newer entity and returns the row. It returns
     * null when no loaded row matches. Callers rely on the replacement side effect as well as on
     * the return value.
     */
    private BookingBasketInfo getBookingBasketInfoFromBookingEntity(BookingEntity updatedBookingEntity) {
        for (BookingBasketInfo bookingBasketInfo : paginationModel.getItems()) {
            if (bookingBasketInfo.getBooking().equals(updatedBookingEntity)) {
                bookingBasketInfo.setBooking(updatedBookingEntity);
                return bookingBasketInfo;
            }
        }
        return null;
    }

    private void updateBookingBasketInfos(Iterable<BookingCreateResponse> bookingsCreateResponses) {
        for (BookingCreateResponse bookingCreateResponse : bookingsCreateResponses) {
            BookingEntity updatedBookingEntity = bookingCreateResponse.getBookingEntity();
            BookingBasketInfo bookingBasketInfo = getBookingBasketInfoFromBookingEntity(updatedBookingEntity);
            // Per-row results are written only in batch mode. During a sliding-pane edit, the
            // details controller reports the outcome instead.
            if (!slidingPane.isVisible()) {
                bookingBasketInfo.setResults(bookingCreateResponse.getMaxSeverityResults());
            }
        }
        view.refreshBookingTableContent();
    }

    @Override
    public void onSearchLoaner() {
        // An empty Optional means the dialog was dismissed, and the loaner number field stays
        // unchanged.
        Optional<SearchLoanerResult> result = quickSearchLoanerDialog.showDialog();
        if (result.isPresent()) {
            SearchLoanerResult searchLoanerResult = result.get();
            String loanerNumber = searchLoanerResult.getLoanerNumber();
            // Only the field is filled in. The number is read into the criteria when a search
            // starts.
            view.loanerNumberTextFieldTextProperty().setValue(loanerNumber);
        }
    }

    @Override
    public void onAddLoanerGroup() {
        // Opens the popup with the current group preselected. Only an OK result changes anything,
        // and an OK with nothing selected clears both the group and its name field.
        if (addLoanerGroupPopup.addSingleValueFromHierarchyPopup(selectedLoanerGroup) == HierarchyPopUpResult.OK) {
            selectedLoanerGroup = addLoanerGroupPopup.getSelectedItem();
            if (selectedLoanerGroup == null) {
                view.loanerGroupNameTextFieldTextProperty().setValue(null);
            } else {
                view.loanerGroupNameTextFieldTextProperty().setValue(selectedLoanerGroup.getName());
            }
        }
    }

    @Override
    public void onResetSearchParameters() {
        // Emptying the model hides the table through the visibility binding, and the fields go
        // back to their defaults.
        paginationModel.reset();
        resetSelectedValues();
    }

    @Override
    public void onSearchBooking() {
        // Resetting first makes the new results replace the old rows instead of being added as
        // another page. The criteria are snapshotted before the task runs because the task's
        // handler reads the field.
        paginationModel.reset();
        lastBookingInfoSearchParameters = getBookingInfoSearchParameters();
        searchBookingTask.run();
    }

    @Override
    public void onPagination(int pageOffset) {
        // Paging reruns the search with the saved criteria at the requested offset. Its result
        // goes through the same success handler as a new search.
        paginationTask.runWith(pageOffset);
    }

    @Override
    public void onDeleteBookings() {
        // Deletion runs only after the user confirms the dialog.
        if (messageService.ask(Translations.translate("booking.overview.delete.cancel.caption"),
                Translations.translate("booking.overview.delete.cancel.message"))) {
            deleteBookingTask.run();
        }
    }

    @Override
    public void refreshButtonsDisableProperty() {
        refreshDeleteAndBatchButtonDisableProperty();
        refreshFulfillButtonDisableProperty();
    }

    private void refreshDeleteAndBatchButtonDisableProperty() {
        List<BookingEntity> selectedBookings = view.selectedRows().stream().map(BookingInfo::getBooking).collect(Collectors.toList());
        // Delete and batch update are allowed only when the pane is hidden, at least one row is
        // selected and every selected booking is ACTIVE. Example: selecting one ACTIVE and one
        // FULFILLED booking gives false, so both buttons are disabled.
        selectedBookingsCanBeDeletedOrBatchUpdated.setValue(
                !slidingPane.isVisible()
                        && !selectedBookings.isEmpty()
                        && selectedBookings.stream().allMatch(booking -> booking.getState() == BookingState.ACTIVE));
    }

    private void refreshFulfillButtonDisableProperty() {
        // Fulfil is allowed only when the pane is hidden, the selection is not empty and every
        // selected row passes allowFulfillOnBooking.
        selectedBookingsCanBeFulfilled.setValue(
                !slidingPane.isVisible()
                        && !view.selectedRows().isEmpty()
                        && view.selectedRows().stream().allMatch(bookingInfo -> allowFulfillOnBooking(bookingInfo)));
    }

    /**
     * A booking can be fulfilled when it has fewer material loans than its preferred count, has a
     * loaner and is ACTIVE, BEING_FULFILLED or FULFILLED. Example: with a preferred count of 5, 3
     * loans on an ACTIVE booking give true, while 5 loans give false whatever the state.
     */
    public static boolean allowFulfillOnBooking(BookingInfo bookingInfo) {
        return bookingInfo.getMaterialLoansOnBooking() < bookingInfo.getBooking().getPreferredMaterials()
                && bookingInfo.getBooking().getLoanerId() != null
                && (bookingInfo.getBooking().getState() == BookingState.ACTIVE
                || bookingInfo.getBooking().getState() == BookingState.BEING_FULFILLED
                || bookingInfo.getBooking().getState() == BookingState.FULFILLED);
    }

    @Override
    public void onTableItemForSlidingPaneChanged(BookingBasketInfo bookingBasketInfo) {
        showCreateBookingDetails(bookingBasketInfo);
    }

    private void showCreateBookingDetails(BookingInfo bookingInfo) {
        // A null row, for example after the selection is cleared, opens nothing.
        if (bookingInfo == null) {
            return;
        }
        // The save callback wraps the edited booking in a one-element list for the update task, so
        // its success handler treats it like any other update, and the close callback refreshes
        // the buttons and the table.
        bookingDetailsTabViewController.showBookingDetails(
                bookingInfo, Collections.emptyList(),
                booking -> updateBookingsTask.runWith(Collections.singletonList(booking)),
                this::onSlidingPaneClosed,
                BookingEditMode.EDIT,
                null,
                null);
        // The flags are recomputed after the details are shown so that the pane's visibility is
        // taken into account.
        refreshButtonsDisableProperty();
    }

    private void onSlidingPaneClosed() {
        // When the pane closes, the batch actions can be enabled again, and the table is redrawn
        // to show any edits made in the pane.
        refreshButtonsDisableProperty();
        view.refreshBookingTableContent();
    }

    /**
     * Criteria come on two levels: loaner, booking and faust numbers go on the outer object, while
     * state, title, group, dates and branch ids go on the nested booking criteria. Empty fields
     * are passed through as null.
     */
    private BookingInfoSearchParameters getBookingInfoSearchParameters() {
        BookingInfoSearchParameters searchParameters = new BookingInfoSearchParameters();
        BookingSearchParameters bookingSearchParameters = new BookingSearchParameters();
        BookingState bookingState = view.bookingStatusComboBoxValueProperty().getValue();
        bookingSearchParameters.setBookingState(bookingState);
        searchParameters.setLoanerNumber(view.loanerNumberTextFieldTextProperty().getValue());
        searchParameters.setBookingNumber(view.bookingNumberTextFieldTextProperty().getValue());
        searchParameters.setFaustNumber(view.faustNrTextFieldTextProperty().getValue());
        bookingSearchParameters.setTitle(view.titleTextFieldTextProperty().getValue());
        bookingSearchParameters.setLoanerGroupId(selectedLoanerGroup == null ? null : selectedLoanerGroup.getId());

        bookingSearchParameters.setBookingStartDateFrom(view.bookingStartDateFromValueProperty().getValue());
        bookingSearchParameters.setBookingStartDateTo(view.bookingStartDateToValueProperty().getValue());
        bookingSearchParameters.setBookingExpectedDeliveryDate(view.bookingExpectedDateValueProperty().getValue());
        BranchEntity deliverBranch = view.deliverBranchValueProperty().getValue();
        // The selected branch entity is reduced to its id, and null means no branch filter.
        bookingSearchParameters.setDeliveryBranchId(deliverBranch != null ? deliverBranch.getBranchId() : null);
        BranchEntity requestedFromBranch = view.requestedFromBranchValueProperty().getValue();
        bookingSearchParameters.setRequestedFromBranchId(requestedFromBranch != null ? requestedFromBranch.getBranchId() : null);
        searchParameters.setBookingSearchParameters(bookingSearchParameters);
        return searchParameters;
    }

    private void initializeSearchBookingTask() {
        // A new search always asks for offset 0, using the page size stored in the persistent
        // client state.
        searchBookingTask.onExecute(() -> bookingBllResource.searchBooking(user.getAgencyId(),
                new PaginationQuery<>(lastBookingInfoSearchParameters, 0, persistentClientState.getPaginationPageSize())));
        searchBookingTask.onSucceeded(this::searchBookingTaskOnSuccess);
        searchBookingTask.onFailed(e -> showErrorMessageToUser(e, searchBookingTask));
    }

    private void initializePaginationTask() {
        // Same query as the search task but at the given page offset, so each page uses the
        // criteria saved at search time.
        paginationTask.onExecuteWith(pageOffset -> bookingBllResource.searchBooking(user.getAgencyId(),
                new PaginationQuery<>(lastBookingInfoSearchParameters, pageOffset, persistentClientState.getPaginationPageSize())));
        paginationTask.onSucceeded(this::searchBookingTaskOnSuccess);
        paginationTask.onFailed(e -> showErrorMessageToUser(e, paginationTask));
    }

    /**
     * Maps four LibraryException error types to dedicated dialogs and returns early. Any other
     * error type, or any other exception, goes to the task's generic unexpected-server-error
     * display. The not-found case uses the loaner-card texts.
     */
    private void showErrorMessageToUser(Throwable ex, BusyTask busyTask) {
        if (ex instanceof LibraryException libraryException) {
            switch (libraryException.getErrorType()) {
                case ENTITY_NOT_FOUND:
                    messageService.showErrorMessage(Translations.translate("task.findLoanerCardNotFoundCaption"),
                            Translations.translate("task.findLoanerCardNotFoundMessage"));
                    return;
                case LOANER_ENTITY_NOT_FOUND:
                    messageService.showErrorMessage(Translations.translate("booking.loanernotfound.caption"),
                            Translations.translate("booking.loanernotfound.message"));
                    return;
                case INVALID_PARAMETER:
                    messageService.showErrorMessage(Translations.translate("booking.overview.search.error.header"),
                            Translations.translate("booking.overview.search.error.bookingnumber.message"));
                    return;
                case FAUST_NOT_FOUND:
                    messageService.showErrorMessage(Translations.translate("booking.overview.search.error.header"),
                            Translations.translate("booking.overview.search.error.faustnumber.message"));
                    return;
            }
        }
        busyTask.showUnexpectedServerError(ex);
    }

    /**
     * Converts each result into a new basket row by copying its display fields, booking and
     * counts, then adds the rows as one page. The row results are not copied here; they are set
     * later by the update and fulfil handlers.
     */
    protected void searchBookingTaskOnSuccess(final PaginationResult<BookingInfo> result) {
        List<BookingBasketInfo> bookingBasketInfos = new ArrayList<>();
        result.getData()
                .forEach(bookingInfo -> {
                    BookingBasketInfo bookingBasketInfo = new BookingBasketInfo();
                    bookingBasketInfo.setTitle(bookingInfo.getTitle());
                    bookingBasketInfo.setAuthor(bookingInfo.getAuthor());
                    bookingBasketInfo.setClassification(bookingInfo.getClassification());
                    bookingBasketInfo.setShelvingInformation(bookingInfo.getShelvingInformation());
                    bookingBasketInfo.setBooking(bookingInfo.getBooking());
                    bookingBasketInfo.setMaterialTypes(bookingInfo.getMaterialTypes());
                    bookingBasketInfo.setMaterialCategory(bookingInfo.getMaterialCategory());
                    bookingBasketInfo.setLoanerName(bookingInfo.getLoanerName());
                    bookingBasketInfo.setLoanerNumber(bookingInfo.getLoanerNumber());
                    bookingBasketInfo.setLoanerGroupName(bookingInfo.getLoanerGroupName());
                    bookingBasketInfo.setLoanerGroupsForLoanerWithHierarchyNamesRootFirst(bookingInfo.getLoanerGroupsForLoanerWithHierarchyNamesRootFirst());
                    bookingBasketInfo.setDeliverBranchName(bookingInfo.getDeliverBranchName());
                    bookingBasketInfo.setRequestedFromBranchName(bookingInfo.getRequestedFromBranchName());
                    bookingBasketInfo.setMaterialsAtHome(bookingInfo.getMaterialsAtHome());
                    bookingBasketInfo.setRecordId(bookingInfo.getRecordId());
                    bookingBasketInfo.setMaterialsAtHomePlacements(bookingInfo.getMaterialsAtHomePlacements());
                    bookingBasketInfo.setMaterialLoansOnBooking(bookingInfo.getMaterialLoansOnBooking());
                    bookingBasketInfo.setMinimumLoanerAge(bookingInfo.getMinimumLoanerAge());
                    bookingBasketInfos.add(bookingBasketInfo);
                });

        // The offset, size and total from the server let the model place the page and know how
        // many results exist.
        paginationModel.addPage(bookingBasketInfos, result.getPageOffset(), result.getPageSize(), result.getTotalCount());

        // "No result" is reported only for an empty first page, so an empty later page is added
        // without a message.
        if (result.isEmpty() && result.getPageOffset() == 0) {
            messageService.showErrorMessage(Translations.translate("booking.overview.search.error.header"),
                    Translations.translate("booking.overview.search.error.nosearchresult.message"));
        }
    }

    private void initializeDeleteBookingTask() {
        deleteBookingTask.onExecute(() -> {
            // The selected rows are read when the task executes, not when the user confirms.
            List<BookingEntity> bookingsToDelete = view.selectedRows().stream().map(BookingInfo::getBooking).collect(Collectors.toList());
            return bookingBllResource.deleteBookings(user.getAgencyId(), bookingsToDelete);
        });

        deleteBookingTask.onSucceeded(deletedBookingEntities -> {
            messageService.showInformalNotification(Translations.translate("booking.overview.delete.message"));
            // For each deleted entity the lookup swaps it into its matching row; the returned row
            // is not used.
            for (BookingEntity deletedBooking : deletedBookingEntities) {
                getBookingBasketInfoFromBookingEntity(deletedBooking);
            }
            view.refreshBookingTableContent();
        });
    }

    /**
     * The search button is enabled only when at least one criterion is set and neither start-date
     * field reports an error. Example: with only a title typed, searching is allowed; if the
     * from-date field then reports an error, the button is disabled even though a title is set.
     */
    private void initializeBindings() {
        BooleanBinding loanerNumberIsSet = CiceroBindings.isNotBlank(view.loanerNumberTextFieldTextProperty());
        BooleanBinding loanerGroupNameIsSet = CiceroBindings.isNotBlank(view.loanerGroupNameTextFieldTextProperty());
        BooleanBinding bookingNumberIsSet = CiceroBindings.isNotBlank(view.bookingNumberTextFieldTextProperty());
        BooleanBinding faustNumberIsSet = CiceroBindings.isNotBlank(view.faustNrTextFieldTextProperty());
        BooleanBinding deliveryBranchIsSet = Bindings.isNotNull(view.deliverBranchValueProperty());
        BooleanBinding requestedFromBranchIsSet = Bindings.isNotNull(view.requestedFromBranchValueProperty());
        BooleanBinding bookingStartDateFromIsSet = Bindings.isNotNull(view.bookingStartDateFromValueProperty());
        BooleanBinding bookingStartDateToIsSet = Bindings.isNotNull(view.bookingStartDateToValueProperty());
        BooleanBinding bookingTitleIsSet = CiceroBindings.isNotBlank(view.titleTextFieldTextProperty());
        BooleanBinding bookingExpectedDeliveryDateIsSet = Bindings.isNotNull(view.bookingExpectedDateValueProperty());

        BooleanProperty parameterIsSet = new SimpleBooleanProperty(false);
        // A chosen booking state counts as a criterion on its own, as does any filled text field,
        // branch or date.
        parameterIsSet.bind(view.bookingStatusComboBoxValueProperty().isNotNull()
                .or(loanerNumberIsSet
                        .or(loanerGroupNameIsSet
                                .or(bookingNumberIsSet
                                        .or(deliveryBranchIsSet
                                                .or(requestedFromBranchIsSet
                                                        .or(bookingStartDateFromIsSet
                                                                .or(bookingStartDateToIsSet
                                                                        .or(bookingExpectedDeliveryDateIsSet
                                                                                .or(faustNumberIsSet
                                                                                        .or(bookingTitleIsSet)))))))))));

        view.searchButtonDisableProperty().bind(parameterIsSet.not()
                .or(view.bookingStartDateFromHasErrorsProperty()
                        .or(view.bookingStartDateToHasErrorsProperty())));

        view.deleteBookingButtonDisableProperty().bind(selectedBookingsCanBeDeletedOrBatchUpdated.not());
        view.batchUpdateButtonDisableProperty().bind(selectedBookingsCanBeDeletedOrBatchUpdated.not());
        view.fulfillButtonDisableProperty().bind(selectedBookingsCanBeFulfilled.not());
        // The table is shown only while the pagination model holds rows, so resetting or an empty
        // search hides it.
        view.bookingTableVisibleProperty().bind(Bindings.notEqual(0, Bindings.size(paginationModel.getItems())));
    }

    private void resetSelectedValues() {
        view.bookingStatusComboBoxValueProperty().setValue(null);
        view.loanerNumberTextFieldTextProperty().setValue(null);
        view.loanerGroupNameTextFieldTextProperty().setValue(null);
        view.titleTextFieldTextProperty().setValue(null);
        view.bookingNumberTextFieldTextProperty().setValue(null);
        view.faustNrTextFieldTextProperty().setValue(null);
        view.deliverBranchValueProperty().setValue(null);
        // Unlike the other fields, the requested-from branch resets to the default branch, which
        // may be the login branch.
        view.requestedFromBranchValueProperty().setValue(getDefaultBranch());
        view.bookingStartDateFromValueProperty().setValue(null);
        view.bookingStartDateToValueProperty().setValue(null);
        view.bookingExpectedDateValueProperty().setValue(null);
        selectedLoanerGroup = null;

    }

    /**
     * Returns the login branch's entity when auto-selecting the login branch is enabled in the
     * configuration, and null otherwise.
     */
    private BranchEntity getDefaultBranch() {
        if (configurationFacade.getValue(ConfigurationConstants.autoSelectLoginBranchEnabled)) {
            return branchProvider.findBranchEntity(loginBranchManager.getLoginBranch());
        }
        return null;
    }

    @Override
    public void onBatchUpdateClicked() {
        // The selection is captured before the dialog opens, so the confirmed values apply to
        // these bookings even if the selection changes meanwhile.
        List<BookingEntity> bookingEntitiesToUpdate = view.selectedRows().stream().map(BookingInfo::getBooking).collect(Collectors.toList());
        batchUpdateBookingsDialog.show(() -> batchUpdateBookings(bookingEntitiesToUpdate));
    }

    /**
     * Each booking is cloned before the dialog's minimum and preferred counts are applied, so the
     * table rows keep their old entities until the server responds and the success handler swaps
     * in the returned ones.
     */
    private void batchUpdateBookings(final Iterable<BookingEntity> bookingEntitiesToUpdate) {
        List<BookingEntity> clonedAndUpdatedBookings = new ArrayList<>();
        for (BookingEntity bookingEntity : bookingEntitiesToUpdate) {
            BookingEntity clonedBookingEntity = clone(BookingEntity.class, bookingEntity);

            clonedBookingEntity.setMinimumMaterials(batchUpdateBookingsDialog.getMinimum());
            clonedBookingEntity.setPreferredMaterials(batchUpdateBookingsDialog.getPreferred());

            clonedAndUpdatedBookings.add(clonedBookingEntity);
        }

        updateBookingsTask.runWith(clonedAndUpdatedBookings);
    }

    @Override
    public void onCheckinButtonClicked(BookingInfo bookingInfo) {
        // A booking with no material loans gets an error message and never opens the check-in
        // dialog.
        if (bookingInfo.getMaterialLoansOnBooking() == 0) {
            messageService.showErrorMessage(Translations.translate("booking.overview.checkin.noloans.title"), Translations.translate("booking.overview.checkin.noloans.message"));
            return;
        }
        // The dialog receives the current loan count. Its confirm callback widens the chosen
        // number to long for the task and closes the dialog.
        bookingMaterialCheckinDialog.show(bookingInfo.getMaterialLoansOnBooking(), numberOfMaterialLoansToCheckin -> {
            checkinMaterialsTask.runWith(numberOfMaterialLoansToCheckin.longValue());
            bookingMaterialCheckinDialog.close();
        });
    }

    @Override
    public void onFulfillClicked() {
        // All selected bookings are fulfilled in one task run.
        List<BookingEntity> bookingEntitiesToFulfill = view.selectedRows().stream().map(BookingInfo::getBooking).collect(Collectors.toList());
        fulfillBookingsTask.runWith(bookingEntitiesToFulfill);
    }

    @Override
    public PaginationModel<BookingBasketInfo> getPaginationModel() {
        return paginationModel;
    }


    /**
     * Contract the screen implements. The presenter reads its field properties to build the
     * criteria and binds its disable and visibility properties in initializeBindings, so the view
     * must not set those bound properties itself, because JavaFX rejects setting a bound property.
     */
    public interface View {
        BooleanProperty bookingTableVisibleProperty();

        BooleanProperty searchButtonDisableProperty();

        ObjectProperty<BookingState> bookingStatusComboBoxValueProperty();

        StringProperty loanerNumberTextFieldTextProperty();

        StringProperty loanerGroupNameTextFieldTextProperty();

        ObjectProperty<LocalDate> bookingStartDateFromValueProperty();

        ObjectProperty<LocalDate> bookingStartDateToValueProperty();

        ObjectProperty<LocalDate> bookingExpectedDateValueProperty();

        ReadOnlyBooleanProperty bookingStartDateFromHasErrorsProperty();

        ReadOnlyBooleanProperty bookingStartDateToHasErrorsProperty();

        StringProperty bookingNumberTextFieldTextProperty();

        StringProperty titleTextFieldTextProperty();

        StringProperty faustNrTextFieldTextProperty();

        ObjectProperty<BranchEntity> deliverBranchValueProperty();

        ObjectProperty<BranchEntity> requestedFromBranchValueProperty();

        BooleanProperty deleteBookingButtonDisableProperty();

        BooleanProperty batchUpdateButtonDisableProperty();

        BooleanProperty fulfillButtonDisableProperty();

        /**
         * Every batch action (delete, batch update, fulfil) and both button flags read the rows
         * from this set.
         */
        ObservableSet<BookingBasketInfo> selectedRows();

        void refreshBookingTableContent();

        void clearSelection();

        /**
         * Only the check-in task uses this, to find the id of the booking to check in on.
         */
        BookingEntity getSelectedBooking();

        /**
         * Receives the delivery-note models already sorted by the configured comparator.
         */
        void printDeliveryNotes(List<SearchOutputModel> searchOutputModels);
    }
}
