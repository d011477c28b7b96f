/*
 * Drives the screen where staff fill a single booking with material loans, keeping the view's list
 * of loan entries and the shared booking state in step with the booking service. initialize wires
 * view listeners and the background tasks, and setupBeforeShowing must then supply the booking
 * before any handler or task runs, because nearly every step reads the current bookingInfo. User
 * actions (scans, buttons, tab selection) run guard checks and start tasks that call the booking
 * service with the user's agency id. Task success handlers update the entry list, the booking
 * entity and the material counts, and usually show a message. updateBookingEntity then refreshes
 * control states and runs the header callback.
 */
package com.lorrovik.dl.client.administrationclient.booking.setupdetails;

import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.barcode.BarcodeGenerator;
import com.lorrovik.dl.booking.domain.BookingEntity;
import com.lorrovik.dl.booking.domain.BookingState;
import com.lorrovik.dl.bookingbll.api.BookingBllResource;
import com.lorrovik.dl.bookingbll.domain.AutoForwardMaterialLoansOnBookingResponseDTO;
import com.lorrovik.dl.bookingbll.domain.BookingFulfillInfo;
import com.lorrovik.dl.bookingbll.domain.BookingFulfillInputDTO;
import com.lorrovik.dl.bookingbll.domain.BookingInfo;
import com.lorrovik.dl.bookingbll.domain.BookingMaterialLoanInfoDTO;
import com.lorrovik.dl.bookingbll.domain.BookingUpdateResult;
import com.lorrovik.dl.bookingbll.domain.CheckinMaterialLoansOnBookingResponseDTO;
import com.lorrovik.dl.bookingbll.domain.CheckoutMaterialOnBookingInput;
import com.lorrovik.dl.bookingbll.domain.CheckoutMaterialOnBookingResponseDTO;
import com.lorrovik.dl.bookingbll.domain.CheckoutRandomMaterialsResponse;
import com.lorrovik.dl.client.administrationclient.LoginBranchManager;
import com.lorrovik.dl.client.administrationclient.booking.overview.BookingOverviewPresenter;
import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderManager;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.BranchProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationProvider;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.configuration.ConfigurationInfoDTO;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.materialloanbll.domain.CheckoutResult;
import com.lorrovik.dl.template.model.BookingFulfillOutputModel;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.user.User;
import com.lorrovik.dl.util.CiceroDateTime;

import jakarta.inject.Inject;
import jakarta.inject.Singleton;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.StringProperty;
import javafx.beans.value.ChangeListener;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;

import org.apache.commons.lang3.StringUtils;

/**
 * A singleton scope means one instance serves every booking shown, so bookingInfo and
 * updateHeaderAction are overwritten on each setupBeforeShowing call rather than held per booking.
 */
@Singleton
public class BookingFulfillDetailsPresenter implements BookingFulfillDetailsPresenterActions {

    /**
     * Assigned once in initialize; every listener, task handler and action dereferences it, so
     * initialize must run first.
     */
    private View view;
    /**
     * The booking currently shown; its booking entity is replaced after every successful server
     * call, and its loan counts are updated by updateMaterialLoanInfoOnBooking.
     */
    private BookingInfo bookingInfo;
    /**
     * Callback supplied by the caller of setupBeforeShowing and run after each booking entity
     * update so the surrounding header can refresh.
     */
    private Runnable updateHeaderAction;

    @Inject
    private User user;

    @Inject
    private BusyTask<CheckoutMaterialOnBookingResponseDTO, CheckoutMaterialOnBookingInput> checkoutTask;

    @Inject
    private BusyTask<CheckinMaterialLoansOnBookingResponseDTO, List<String>> checkinTask;

    /**
     * Sends the booking as it is at execute time, so callers mutate bookingInfo's booking before
     * running it.
     */
    @Inject
    private IBusyTask<BookingEntity> updateBookingTask;

    @Inject
    private IBusyTask<BookingEntity> rejectBookingTask;

    /**
     * The Boolean input is passed on as the allow-less-than-minimum flag of the fulfill request.
     */
    @Inject
    private BusyTask<List<CheckoutRandomMaterialsResponse>, Boolean> fulfillBookingTask;

    @Inject
    private IBusyTask<List<BookingMaterialLoanInfoDTO>> fetchMaterialLoansOnBookingTask;

    @Inject
    private IBusyTask<AutoForwardMaterialLoansOnBookingResponseDTO> autoForwardMaterialLoansOnBookingTask;

    @Inject
    private BookingBllResource bookingBllResource;

    @Inject
    private MessageService messageService;

    @Inject
    private LoginBranchManager loginBranchManager;

    @Inject
    @Login
    private BranchProvider branchProvider;

    @Inject
    private BarcodeGenerator barcodeGenerator;

    @Inject
    private DataProviderManager dataProviderManager;

    /**
     * The view is stored before the other steps because each listener and task handler registered
     * below refers to it.
     */
    @Override
    public void initialize(View view) {
        this.view = view;
        initializeListeners();
        initializeCheckoutTask();
        initializeCheckinTask();
        initializeUpdateBookingTask();
        initializeRejectBookingTask();
        initializeFetchMaterialLoansOnBookingTask();
        initializeFulfillBookingTask();
        initializeAutoForwardMaterialLoansOnBookingTask();
    }

    private void initializeListeners() {
        // The comparison stops a request when the field is set to the value the booking already
        // holds, as updateShowedBookingInfo does; only a date that differs is written into the
        // booking and sent through updateBookingTask.
        view.expectedDeliveryDateValueProperty().addListener((ChangeListener<LocalDate>) (observable, oldValue, newValue) -> {
            if (!Objects.equals(bookingInfo.getBooking().getExpectedDeliveryDate(), newValue)) {
                bookingInfo.getBooking().setExpectedDeliveryDate(newValue);
                updateBookingTask.run();
            }
        });
        // Any change to the list recomputes the buttons, since auto-forward depends on the list
        // being non-empty, and renumbers entries from 1 in list order; removing the second of
        // three entries leaves numbers 1 and 2.
        view.bookingFulfillInfos().addListener((ListChangeListener<BookingFulfillInfo>) c -> {
            updateButtonStates();

            int counter = 1;
            for (BookingFulfillInfo info : view.bookingFulfillInfos()) {
                info.setNumber(counter++);
            }
        });
        // Boolean.parseBoolean yields true only for the text "true" in any letter case, so any
        // other configured value hides the loaner class group names.
        dataProviderManager.registerHandler(ConfigurationProvider.class, (Map<ConfigurationKey, ConfigurationInfoDTO> configurations) -> {
            String displayLoanerClass = configurations.get(ConfigurationConstants.loanerDisplayClassLoanerGroupsEnabled).getConfigurationValue();
            view.loanerClassGroupNamesVisibleProperty().set(Boolean.parseBoolean(displayLoanerClass));
        });
    }

    private void initializeAutoForwardMaterialLoansOnBookingTask() {
        // Sends the whole current booking; the response carries loan entries and the size of the
        // loaner group.
        autoForwardMaterialLoansOnBookingTask.onExecute(() -> bookingBllResource.autoForwardLoansInBooking(user.getAgencyId(), bookingInfo.getBooking()));
        autoForwardMaterialLoansOnBookingTask.onSucceeded(this::onAutoForwardMaterialLoansOnBookingTaskSucceeded);
    }

    /**
     * Merges returned entries by material number: a match is replaced at its existing index so its
     * position and number are kept, and an unmatched entry is appended. The group-size check runs
     * afterwards against the merged list.
     */
    private void onAutoForwardMaterialLoansOnBookingTaskSucceeded(AutoForwardMaterialLoansOnBookingResponseDTO autoForwardMaterialLoansOnBookingResponseDTO) {
        List<BookingFulfillInfo> bookingFulfillInfos = autoForwardMaterialLoansOnBookingResponseDTO.getBookingMaterialLoanInfos()
                .stream()
                .map(BookingFulfillInfo::new)
                .collect(Collectors.toList());

        for (BookingFulfillInfo bookingFulfillInfo : bookingFulfillInfos) {
            Optional<BookingFulfillInfo> existingBookingFulfillInfo = view.bookingFulfillInfos().stream()
                    .filter(fulfillInfo -> fulfillInfo.getMaterialNumber().equals(bookingFulfillInfo.getMaterialNumber())).findFirst();

            if (existingBookingFulfillInfo.isPresent()) {
                BookingFulfillInfo existinInfo = existingBookingFulfillInfo.get();

                int index = view.bookingFulfillInfos().indexOf(existinInfo);

                view.bookingFulfillInfos().set(index, bookingFulfillInfo);
            } else {
                view.bookingFulfillInfos().add(bookingFulfillInfo);
            }
        }

        // Collection entries are not counted; with 5 loaners in the group and 3 non-collection
        // entries after the merge, the error is shown.
        if (autoForwardMaterialLoansOnBookingResponseDTO.getNumberOfLoanersInGroup() > numberOfMaterialLoansExcludingCollections()) {
            messageService.showErrorMessage(
                    Translations.translate("booking.fulfill.notenoughmaterialloansforgroup.caption"),
                    Translations.translate("booking.fulfill.notenoughmaterialloansforgroup.message")
            );
        }
    }

    private void initializeFulfillBookingTask() {
        // The fulfill request wraps the current booking in a one-element list, which is why the
        // success handler reads only the first response.
        fulfillBookingTask.onExecuteWith((Boolean allowLessThanMinimum) -> {
            BranchId branchId = loginBranchManager.getLoginBranch();
            return bookingBllResource.fulfillBookings(user.getAgencyId(), branchId, new BookingFulfillInputDTO(Arrays.asList(bookingInfo.getBooking()), allowLessThanMinimum));
        });
        fulfillBookingTask.onSucceeded(this::onFulfillBookingTaskSucceeded);
    }

    private void onFulfillBookingTaskSucceeded(List<CheckoutRandomMaterialsResponse> checkoutMaterialsResponses) {
        // Index 0 matches the single booking sent in initializeFulfillBookingTask.
        CheckoutRandomMaterialsResponse checkoutMaterialsResponse = checkoutMaterialsResponses.get(0);
        List<BookingFulfillInfo> bookingFulfillInfos = checkoutMaterialsResponse.getBookingMaterialLoanInfos()
                .stream()
                .map(BookingFulfillInfo::new)
                .collect(Collectors.toList());
        // The returned entries replace the whole list, so entries that were only in the list
        // before are dropped.
        view.bookingFulfillInfos().setAll(bookingFulfillInfos);
        updateMaterialLoanInfoOnBooking(checkoutMaterialsResponse.getBookingFulfillResult().getMaterialLoansOnBooking(), checkoutMaterialsResponse.getBookingFulfillResult().getMaterialsAtHome());
        BookingEntity updatedBookingEntity = checkoutMaterialsResponse.getBookingFulfillResult().getBookingCreateResponse().getBookingEntity();
        updateBookingEntity(updatedBookingEntity);
        // Zero new loans counts as a failure, and the return-date result picks the more specific
        // message. Otherwise the notification text follows the new booking state, and the delivery
        // note is printed.
        int numberOfMaterialsCheckedoutOnBooking = checkoutMaterialsResponse.getBookingMaterialLoanInfos().size();
        if (numberOfMaterialsCheckedoutOnBooking == 0) {
            if (checkoutMaterialsResponse.getBookingFulfillResult().getBookingCreateResponse().getMaxSeverityResults().contains(BookingUpdateResult.RETURN_DATE_IN_THE_PAST)) {
                messageService.showErrorMessage(
                        Translations.translate("booking.overview.returnDateInThePast.caption"),
                        Translations.translate("booking.overview.returnDateInThePast.message")
                );
            } else {
                messageService.showErrorMessage(
                        Translations.translate("booking.fulfill.error.caption"),
                        Translations.translate("booking.fulfill.error.message")
                );
            }
        } else {
            messageService.showInformalNotification(updatedBookingEntity.getState() == BookingState.BEING_FULFILLED
                    ? Translations.translate("booking.beeingfulfill.loanscreated", numberOfMaterialsCheckedoutOnBooking)
                    : Translations.translate("booking.fulfill.loanscreated", numberOfMaterialsCheckedoutOnBooking));
            view.printDeliveryNote();
        }
    }

    /**
     * Used only by the auto-forward check to compare loan entries against the number of loaners in
     * the group.
     */
    private long numberOfMaterialLoansExcludingCollections() {
        return view.bookingFulfillInfos().stream()
                .filter(bookingFulfillInfo -> !bookingFulfillInfo.isCollection()).count();
    }

    private void initializeRejectBookingTask() {
        // On success the booking entity from the service replaces the local one before the
        // notification is shown.
        rejectBookingTask.onExecute(() -> bookingBllResource.rejectBooking(user.getAgencyId(), bookingInfo.getBooking()));
        rejectBookingTask.onSucceeded(updatedBookingEntity -> {
            updateBookingEntity(updatedBookingEntity);
            messageService.showInformalNotification(
                    Translations.translate("booking.rejected.message")
            );
        });
    }

    /**
     * Only the booking id is sent; the result replaces the whole list each time the tab is
     * selected.
     */
    private void initializeFetchMaterialLoansOnBookingTask() {
        fetchMaterialLoansOnBookingTask.onExecute(() -> {
            return bookingBllResource.getMaterialLoanInfoOnBooking(user.getAgencyId(), bookingInfo.getBooking().getId());
        });
        fetchMaterialLoansOnBookingTask.onSucceeded(bookingMaterialLoanInfoDTOs -> {
            List<BookingFulfillInfo> bookingFulfillInfos = bookingMaterialLoanInfoDTOs
                    .stream()
                    .map(BookingFulfillInfo::new)
                    .collect(Collectors.toList());
            view.bookingFulfillInfos().setAll(bookingFulfillInfos);
        });
    }

    private void initializeUpdateBookingTask() {
        updateBookingTask.onExecute(() -> {
            // Sends the booking already mutated by the delivery date listener; the returned entity
            // replaces it through updateBookingEntity.
            return bookingBllResource.updateBooking(user.getAgencyId(), bookingInfo.getBooking());
        });
        updateBookingTask.onSucceeded(this::updateBookingEntity);
    }

    private void initializeCheckinTask() {
        // The check-in is made at the branch the user is logged in to.
        checkinTask.onExecuteWith((List<String> materialNumbers) -> {
            BranchId branchId = loginBranchManager.getLoginBranch();
            return bookingBllResource.checkinMaterialNumbersOnBooking(
                    user.getAgencyId(),
                    branchId,
                    bookingInfo.getBooking().getId(),
                    materialNumbers
            );
        });
        checkinTask.onSucceeded(this::onCheckinTaskSucceeded);
    }

    /**
     * Only the keys of the check-in state map are used, so every material number reported back is
     * removed from the list whatever its state. The break stops the loop right after a removal, so
     * it never advances over the list it has just changed. The booking and counts are refreshed
     * after the removals.
     */
    protected void onCheckinTaskSucceeded(CheckinMaterialLoansOnBookingResponseDTO checkinMaterialLoansOnBookingResponseDTO) {
        // remove infos of checked in materials
        checkinMaterialLoansOnBookingResponseDTO.getMaterialCheckinStates().keySet().forEach(materialNumber -> {
            for (BookingFulfillInfo bookingFulfillInfo : view.bookingFulfillInfos()) {
                if (bookingFulfillInfo.getMaterialNumber().equals(materialNumber)) {
                    view.bookingFulfillInfos().remove(bookingFulfillInfo);
                    break;
                }
            }
        });
        updateBookingEntity(checkinMaterialLoansOnBookingResponseDTO.getBookingEntity());
        updateMaterialLoanInfoOnBooking(checkinMaterialLoansOnBookingResponseDTO.getMaterialLoansOnBooking(), checkinMaterialLoansOnBookingResponseDTO.getMaterialsAtHome());
        messageService.showInformalNotification(
                Translations.translate("booking.fulfill.checkinMaterialSucceededMessage")
        );
    }

    private void initializeCheckoutTask() {
        // Each checkout is made at the login branch with the input built by executeCheckoutTask.
        checkoutTask.onExecuteWith((CheckoutMaterialOnBookingInput checkoutMaterialOnBookingInput) ->
                bookingBllResource.checkoutMaterialOnBooking(user.getAgencyId(), loginBranchManager.getLoginBranch(), checkoutMaterialOnBookingInput));
        checkoutTask.onSucceeded(this::onCheckoutTaskSucceeded);
    }

    /**
     * The loaner is the booking's primary loaner and the delivery date is the booking's "to" date.
     * force is false for a first attempt and true only when the user confirms a material from
     * another record.
     */
    private void executeCheckoutTask(String materialNumber, boolean force) {
        Long primaryLoanerId = bookingInfo.getBooking().getLoanerId();
        LocalDate deliveryDate = bookingInfo.getBooking().getTo(); // deliveryDate is the booking's "to" date
        CheckoutMaterialOnBookingInput checkoutMaterialOnBookingInput =
                new CheckoutMaterialOnBookingInput(primaryLoanerId, materialNumber, deliveryDate, bookingInfo.getBooking().getId(), force);
        // Unlike the other tasks, this one is started with runWithInParallel.
        checkoutTask.runWithInParallel(checkoutMaterialOnBookingInput);
    }

    /**
     * When the service reports a material from a different record than the booking, nothing else
     * is updated: the user either confirms, which repeats the checkout for the same material
     * number with force set, or declines, which only clears the search box. In every other case
     * the booking and counts are refreshed first, then either an error or the new entry is shown.
     */
    private void onCheckoutTaskSucceeded(CheckoutMaterialOnBookingResponseDTO checkoutMaterialResponse) {
        if (checkoutMaterialResponse.getCheckoutResponse().getMaxSeverityResults().contains(CheckoutResult.MATERIAL_DIFFERENT_RECORDID_THAN_BOOKING)) {
            final boolean wantToCheckout = messageService.askWithWarningSign(
                    Translations.translate("booking.fulfill.checkout.otherrecordid.caption"),
                    Translations.translate("booking.fulfill.checkout.otherrecordid.message")
            );
            if (wantToCheckout) {
                executeCheckoutTask(checkoutMaterialResponse.getBookingMaterialLoanInfo().getMaterialNumber(), true);
            } else {
                view.materialNumberSearchBoxStringProperty().setValue(null);
            }
        } else {
            view.materialNumberSearchBoxStringProperty().setValue(null);
            updateBookingEntity(checkoutMaterialResponse.getBookingEntity());
            updateMaterialLoanInfoOnBooking(checkoutMaterialResponse.getMaterialLoansOnBooking(), checkoutMaterialResponse.getMaterialsAtHome());
            // No material loan means the checkout failed. Each result is translated under
            // "desk.workflow.result.message." plus the result, and the texts are joined with line
            // breaks, so two results give a two-line message.
            if (checkoutMaterialResponse.getCheckoutResponse().getMaterialLoan() == null) {
                String errorMessage = checkoutMaterialResponse.getCheckoutResponse().getMaxSeverityResults().stream()
                        .map(result -> Translations.translate("desk.workflow.result.message." + result))
                        .collect(Collectors.joining("\n"));
                messageService.showErrorMessage(
                        Translations.translate("booking.fulfill.notpossibletocheckout.cation"),
                        errorMessage
                );
            } else {
                // The new entry keeps the checkout results so the list can show them next to the
                // loan.
                BookingFulfillInfo bookingFulfillInfo = new BookingFulfillInfo(checkoutMaterialResponse.getBookingMaterialLoanInfo(), checkoutMaterialResponse.getCheckoutResponse().getMaxSeverityResults());
                view.bookingFulfillInfos().add(bookingFulfillInfo);
                messageService.showInformalNotification(
                        Translations.translate("booking.fulfill.loancreated")
                );
            }
            // Focus goes back to the material number field so the next number can be entered
            // straight away.
            view.focusMaterialNumberTextField();
        }
    }

    /**
     * These counts feed onFulfillButtonClicked and whatever reads bookingInfo, such as the header.
     */
    private void updateMaterialLoanInfoOnBooking(long materialLoansOnBooking, long materialsAtHome) {
        bookingInfo.setMaterialLoansOnBooking(materialLoansOnBooking);
        bookingInfo.setMaterialsAtHome(materialsAtHome);
    }

    /**
     * The booking is stored before the control states are recomputed, because they read it. The
     * header callback runs last so it sees the new booking.
     */
    private void updateBookingEntity(BookingEntity updatedBookingEntity) {
        bookingInfo.setBooking(updatedBookingEntity);
        updateControlsDisableState();
        updateHeaderAction.run();
    }

    @Override
    public void onBarcodeScanned(String barcode) {
        runCheckoutTask(barcode);
    }

    /**
     * Shared by barcode, RFID and manual entry. The guards run in order and each one stops the
     * checkout: an empty or null number is ignored silently, then come the booking state, a
     * missing loaner and the return date. A material number already in the list gives an error and
     * clears the search box without a request.
     */
    protected void runCheckoutTask(String materialNumber) {

        if (StringUtils.isEmpty(materialNumber)) {
            return;
        }

        if (!bookingInfo.getBooking().getState().isActiveState()) {
            messageService.showErrorMessage(
                    Translations.translate("booking.fulfill.invalidstate.caption"),
                    Translations.translate("booking.fulfill.invalidstate.message")
            );
            return;

        }

        if (bookingInfo.getBooking().getLoanerId() == null) {
            messageService.showErrorMessage(
                    Translations.translate("booking.checkout.noloaner.caption"),
                    Translations.translate("booking.checkout.noloaner.message")
            );
            return;
        }

        // One day of grace is allowed after the "to" date: with a "to" date of the 10th, the 11th
        // still passes and the 12th is rejected.
        if (CiceroDateTime.today().isAfter(bookingInfo.getBooking().getTo().plusDays(1))) {
            messageService.showErrorMessage(
                    Translations.translate("booking.overview.returnDateInThePast.caption"),
                    Translations.translate("booking.overview.returnDateInThePast.message")
            );
            return;
        }
        Optional<BookingFulfillInfo> existingBookingFulfillInfo = view.bookingFulfillInfos().stream()
                .filter(bookingFulfillInfo -> bookingFulfillInfo.getMaterialNumber().equals(materialNumber)).findFirst();

        if (existingBookingFulfillInfo.isPresent()) {
            messageService.showErrorMessage(
                    "",
                    Translations.translate("booking.fulfill.alreadyadded")
            );
            view.materialNumberSearchBoxStringProperty().setValue(null);
        } else {
            executeCheckoutTask(materialNumber, false);
        }
    }

    @Override
    public void onCheckoutMaterial() {
        runCheckoutTask(view.materialNumberSearchBoxStringProperty().getValue());
    }

    /**
     * Entries without a loan id exist only in the list and are dropped locally. The rest are
     * checked in by material number, and the check-in task runs with the collected numbers even if
     * the list is empty.
     */
    @Override
    public void onCheckinButtonClicked(List<BookingFulfillInfo> selectedBookingFulfillInfos) {
        List<String> materialNumbers = new ArrayList<>();
        selectedBookingFulfillInfos.forEach(selectedBookingFulfillInfo -> {
            if (selectedBookingFulfillInfo.getMaterialLoanId() == null) {
                // entries without a loan are only removed from the list
                view.bookingFulfillInfos().remove(selectedBookingFulfillInfo);
            } else {
                materialNumbers.add(selectedBookingFulfillInfo.getMaterialNumber());
            }
        });
        checkinTask.runWith(materialNumbers);
    }

    /**
     * The date field is filled from the booking first, and the listener's equality check keeps
     * that from sending an update. The entry list is then reloaded from the service.
     */
    @Override
    public void onTabSelected() {
        updateShowedBookingInfo();
        fetchMaterialLoansOnBookingTask.run();
    }

    @Override
    public void onRFIDMaterialScanned(String materialNumber) {
        runCheckoutTask(materialNumber);
    }

    /**
     * Rejection needs the user's confirmation; the result comes back through rejectBookingTask's
     * success handler.
     */
    @Override
    public void onRejectButtonClicked() {
        if (messageService.ask(
                Translations.translate("booking.fulfill.reject.caption"),
                Translations.translate("booking.fulfill.reject.message")
        )) {
            rejectBookingTask.run();
        }
    }

    /**
     * Fulfilling with no materials at home is refused outright. If the booking's minimum is met
     * the fulfill starts at once. Otherwise the user is asked, and short-circuit evaluation means
     * the question appears only when the minimum is not met: with a minimum of 5 and 3 at home,
     * the question shows 3 and a yes still fulfills. The flag sent is always true, since any
     * shortfall has been accepted by then.
     */
    @Override
    public void onFulfillButtonClicked() {
        if (bookingInfo.getMaterialsAtHome() == 0) {
            messageService.showErrorMessage(
                    Translations.translate("booking.fulfill.nomaterials.caption"),
                    Translations.translate("booking.fulfill.nomaterials.message")
            );
        } else if (bookingInfo.getBooking().getMinimumMaterials() <= bookingInfo.getMaterialsAtHome() || messageService.ask(
                Translations.translate("booking.fulfill.notenoughmaterials.caption"),
                Translations.translate("booking.fulfill.notenoughmaterials.message", bookingInfo.getMaterialsAtHome())
        )) {
            fulfillBookingTask.runWith(true);
        }
    }

    @Override
    public void onAutoForwardLoanButtonClicked() {
        // The auto-forward button is enabled only under the conditions set in updateButtonStates.
        autoForwardMaterialLoansOnBookingTask.run();
    }

    /**
     * Only entries with a loan go into the output model. The license number comes from the branch
     * the booking was requested from, and the default locale is used.
     */
    @Override
    public BookingFulfillOutputModel getSearchOutputModel() {
        List<BookingFulfillInfo> infosWithLoan = view.bookingFulfillInfos().stream().filter(info -> info.getMaterialLoanId() != null).collect(Collectors.toList());
        Integer branchLicenseNumber = branchProvider.findBranchEntity(bookingInfo.getBooking().getRequestedFromBranchId()).getLicenseNumber();
        return new BookingFulfillOutputModel(bookingInfo, infosWithLoan, barcodeGenerator, branchLicenseNumber, Locale.getDefault());
    }

    /**
     * bookingInfo is assigned before the list is cleared because clearing a non-empty list fires
     * the list listener, which reads bookingInfo through updateButtonStates. The list is cleared
     * here, and the entries are loaded again when the tab is selected.
     */
    public void setupBeforeShowing(BookingInfo bookingInfo, Runnable updateHeaderAction) {
        this.bookingInfo = bookingInfo;
        this.updateHeaderAction = updateHeaderAction;

        view.bookingFulfillInfos().clear();
        updateControlsDisableState();
    }

    private void updateControlsDisableState() {
        // delivery date can only be changed while the booking is in an active state
        view.expectedDeliveryDateDisableProperty().setValue(!bookingInfo.getBooking().getState().isActiveState());
        updateButtonStates();
    }

    /**
     * Auto-forwarding is limited to these two states.
     */
    private boolean isBookingStateInBeingFulfilledOrFulfilled() {
        BookingEntity bookingEntity = bookingInfo.getBooking();
        return bookingEntity.getState() == BookingState.BEING_FULFILLED || bookingEntity.getState() == BookingState.FULFILLED;
    }

    /**
     * Reject is allowed only while the booking is ACTIVE. Auto-forward needs a being-fulfilled or
     * fulfilled booking, at least one entry and a loaner group. The fulfill rule is delegated to
     * BookingOverviewPresenter.allowFulfillOnBooking so both screens share it.
     */
    private void updateButtonStates() {
        BookingEntity bookingEntity = bookingInfo.getBooking();
        BookingState bookingState = bookingEntity.getState();

        view.rejectButtonDisableProperty().setValue(bookingState != BookingState.ACTIVE);
        view.autoForwardLoanButtonDisableProperty().setValue(
                !isBookingStateInBeingFulfilledOrFulfilled()
                        || view.bookingFulfillInfos().size() == 0
                        || bookingInfo.getBooking().getLoanerGroupId() == null);
        view.fulfillButtonDisableProperty().setValue(!BookingOverviewPresenter.allowFulfillOnBooking(bookingInfo));
    }

    /**
     * Copies the booking's expected delivery date and loaner name into the view when the tab is
     * selected.
     */
    private void updateShowedBookingInfo() {
        view.expectedDeliveryDateValueProperty().setValue(bookingInfo.getBooking().getExpectedDeliveryDate());
        view.loanerNameStringProperty().setValue(bookingInfo.getLoanerName());
    }

    /**
     * Contract the screen implements: the presenter drives disable flags, field values and the
     * entry list only through these members.
     */
    public interface View {

        BooleanProperty rejectButtonDisableProperty();

        BooleanProperty fulfillButtonDisableProperty();

        BooleanProperty autoForwardLoanButtonDisableProperty();

        StringProperty loanerNameStringProperty();

        StringProperty materialNumberSearchBoxStringProperty();

        ObjectProperty<LocalDate> expectedDeliveryDateValueProperty();

        BooleanProperty expectedDeliveryDateDisableProperty();

        /**
         * The list is shared, live state: the presenter's listener renumbers it, and the task
         * handlers and check-in action replace, add or remove its entries.
         */
        ObservableList<BookingFulfillInfo> bookingFulfillInfos();

        /**
         * Called only after a fulfill that created at least one loan.
         */
        void printDeliveryNote();

        void focusMaterialNumberTextField();

        /**
         * Set from the configuration handler registered in initializeListeners.
         */
        BooleanProperty loanerClassGroupNamesVisibleProperty();

    }
}
