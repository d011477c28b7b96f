/*
 * Drives the booking, message queue, balance, offline and pickup list screens of the lists and
 * booking modules through StandInClient, then checks the outcome through the Resource beans the
 * screens call. Screens are placed once in a window of their own by show. Controls are reached
 * through CSS id lookups and changed inside onFx. Because results arrive after background tasks,
 * awaitOnFx polls for the data the screen or a resource reports. The booking, search, criteria and
 * id helpers at the end build the requests the screens would build. Changes to the shared login
 * branch are put back in a finally block.
 */
package com.lorrovik.dl.client.administrationclient.lists;

import static com.lorrovik.dl.standin.StandInClient.awaitOnFx;
import static com.lorrovik.dl.standin.StandInClient.onFx;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorrovik.dl.api.PaginationQuery;
import com.lorrovik.dl.api.PaginationResult;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.balance.domain.BalanceSearchParameters;
import com.lorrovik.dl.balance.domain.BalanceState;
import com.lorrovik.dl.balancebll.api.search.BalanceSearchResource;
import com.lorrovik.dl.balancebll.api.search.LoanerBalanceSearchResource;
import com.lorrovik.dl.balancebll.api.search.LoanerBalanceSearchResult;
import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.lorrovik.dl.booking.domain.BookingEntity;
import com.lorrovik.dl.booking.domain.BookingSearchParameters;
import com.lorrovik.dl.booking.domain.BookingState;
import com.lorrovik.dl.bookingbll.api.BookingBllResource;
import com.lorrovik.dl.bookingbll.domain.BookingCreateResponse;
import com.lorrovik.dl.bookingbll.domain.BookingInfo;
import com.lorrovik.dl.bookingbll.domain.BookingInfoSearchParameters;
import com.lorrovik.dl.bookingbll.domain.BookingUpdateResult;
import com.lorrovik.dl.bookingbll.domain.CheckoutMaterialOnBookingInput;
import com.lorrovik.dl.bookingbll.domain.CreateBookingsDTO;
import com.lorrovik.dl.domain.message.MessageAndLoanerSearchParameters;
import com.lorrovik.dl.domain.message.MessageQueueDTO;
import com.lorrovik.dl.domain.message.MessageStatus;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.loanerregistry.api.LoanerRegistryResource;
import com.lorrovik.dl.message.api.MessageResource;
import com.lorrovik.dl.reservation.api.ReservationResource;
import com.lorrovik.dl.reservation.domain.PickupListSearchCriteria;
import com.lorrovik.dl.reservation.domain.PickupListSearchResult;
import com.lorrovik.dl.reservationregistry.domain.PickupListReservationStatus;
import com.lorrovik.dl.reservationregistry.domain.ReservationLoanerId;
import com.lorrovik.dl.reservationregistry.domain.ReservationPickupListCriteria;
import com.lorrovik.dl.standin.StandInClient;
import com.lorrovik.dl.administrationclient.checkcombobox.DataCheckComboBox;
import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderManager;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.client.administrationclient.balance.BalanceOverviewTableItem;
import com.lorrovik.dl.administrationclient.columns.WorkflowResultTableColumn;
import com.lorrovik.dl.balancebll.api.BalanceBllResource;
import com.lorrovik.dl.balancebll.api.BalanceMaterialInfo;
import com.lorrovik.dl.client.administrationclient.balance.BalanceOverviewDetailTask;
import com.lorrovik.dl.offline.domain.OfflineActionType;
import com.lorrovik.dl.offline.domain.OfflineErrorType;
import com.lorrovik.dl.offline.domain.OfflineOperation;
import com.lorrovik.dl.offline.domain.OfflineSyncError;
import com.lorrovik.dl.client.administrationclient.booking.basket.BookingBasketInfo;
import com.lorrovik.dl.client.administrationclient.booking.basket.BookingBasketPresenterActions;
import com.lorrovik.dl.client.administrationclient.balance.LoanerBalanceSearchTableItem;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlBooleanComboBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlEnumComboBox;
import com.lorrovik.dl.ui.controls.templates.master.radio.MasterRadioSelectionPagesTemplate;
import com.lorrovik.dl.ui.controls.templates.master.radio.RadioButtonPageContent;
import com.lorrovik.dl.ui.controls.transfer.FaustNumberInfo;
import com.lorrovik.dl.ui.controls.transfer.ReceiveValueType;
import com.lorrovik.dl.client.administrationclient.booking.controller.BookingModule;
import com.lorrovik.dl.client.administrationclient.communication.model.MessageQueueViewModel;
import com.lorrovik.dl.client.administrationclient.communication.model.SelectableMessageStatus;
import com.lorrovik.dl.client.administrationclient.communication.presenter.MessageDetailsViewPresenter;
import com.lorrovik.dl.client.administrationclient.Dialogs;
import com.lorrovik.dl.administrationclient.customtable.TableItemForSlidingPaneChangedEvent;
import com.lorrovik.dl.ui.controls.templates.master.NoTabsFlyInTemplate;
import com.lorrovik.dl.bookingbll.domain.BookingInfoUpdateDTO;
import com.lorrovik.dl.bookingbll.domain.BookingMaterialLoanInfoDTO;
import com.lorrovik.dl.materialloanbll.domain.CheckinResponseState;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;
import com.lorrovik.dl.client.administrationclient.lists.runner.ListsModule;
import com.lorrovik.dl.client.administrationclient.pickuplist.task.MarkBeingProcessedTask;
import com.lorrovik.dl.client.administrationclient.pickuplist.task.SearchPickupListTask;
import com.lorrovik.dl.client.administrationclient.pickuplist.component.PlacementCellValueFactory;
import com.lorrovik.dl.client.administrationclient.pickuplist.model.PickupListClientSearchResult;
import com.lorrovik.dl.client.administrationclient.pickuplist.printmodel.PickupListSearchOutputModel;
import com.lorrovik.dl.client.administrationclient.configuration.StandardPrintJobConfiguration;
import com.lorrovik.dl.client.administrationclient.notification.print.PrintMessageHelper;
import com.lorrovik.dl.client.administrationclient.task.TransformAndPrintService;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;
import com.lorrovik.dl.stockmanagement.domain.MaterialCountInfo;
import com.lorrovik.dl.stockmanagement.domain.PlacementDescriptorEntity;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlNumericTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlRangeDatePicker;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlBranchComboBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlCiceroComboBox;
import com.lorrovik.dl.ui.controls.customcontrols.placementselectorcontrol.PlacementHierarchicalMultipleBranchControl;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlPlacementHierarchicalMultipleBranchSearchControl;
import com.lorrovik.dl.bookingbll.domain.BookingFulfillInfo;
import com.lorrovik.dl.client.administrationclient.booking.setupdetails.BookingDetailsTabViewController;
import com.lorrovik.dl.client.administrationclient.booking.setupdetails.BookingEditMode;
import com.lorrovik.dl.client.materialnumber.searchbox.SearchMaterialBox;
import com.lorrovik.dl.materialloanbll.domain.CheckoutResult;
import com.lorrovik.dl.ui.controls.templates.master.MasterFlyInTemplate;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.layout.StackPane;
import javafx.stage.Stage;
import javafx.application.Platform;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.DatePicker;
import javafx.scene.control.MenuButton;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TextInputControl;

import org.junit.jupiter.api.Test;

/** Booking, message queue, pickup list, balance and loans list jobs against the stand-in: through the screens, their tasks and the Resource proxies. */
class BookingAndListsJobsTest {

    /**
     * Bookings built here are lent from this branch and checked in at it. Delivery goes to branch
     * DK-999999-2.
     */
    private static final BranchId MAIN = BranchId.valueOf("DK-999999-1");

    @Test
    void bookingBasketFindsTheLoanerAndCreatesTheAddedBookingWhichIsThenChangedAndDeleted() throws Exception {
        StandInClient.start();
        // The booking module's tab pane is shown once, and tab 2, the basket, is selected before
        // its content is taken.
        Parent basket = onFx(() -> {
            TabPane tabs = (TabPane) StandInClient.bean(BookingModule.class).getRoot();
            show(tabs);
            tabs.getSelectionModel().select(2);
            return (Parent) tabs.getTabs().get(2).getContent();
        });
        BookingBasketPresenterActions presenter = StandInClient.bean(BookingBasketPresenterActions.class);
        // The table is found by id in the basket's content; its rows are read later through onFx
        // or awaitOnFx.
        @SuppressWarnings("unchecked")
        ContentTableDetailsTemplate<BookingBasketInfo> table = (ContentTableDetailsTemplate<BookingBasketInfo>) basket.lookup("#tableWithHeader");
        onFx(() -> {
            // the button beside the loaner number looks the card up (the dialog's choice fires it too)
            LabelControlTextField loanerNumber = (LabelControlTextField) basket.lookup("#loanerNumberTextField");
            // Fills the loaner number and fires the button beside it, which starts the card
            // lookup.
            loanerNumber.setTextFieldText("LC1001");
            loanerNumber.getButton().fire();
            return null;
        });
        // The cancel button becoming enabled marks the end of the lookup.
        awaitOnFx(30, () -> !basket.lookup("#cancelButton").isDisabled());
        assertTrue(table.tableView().getColumns().stream().anyMatch(WorkflowResultTableColumn.class::isInstance));
        // the basket's actions sit above its table where the user sees them
        assertTrue(onFx(() -> shown(basket.lookup("#createBookingsButton"))));
        // a record dropped on the basket becomes a booking
        onFx(() -> presenter.setReceivedValue(ReceiveValueType.FAUST_NUMBER_INFO, new FaustNumberInfo("29876544")));
        awaitOnFx(30, () -> table.tableView().getItems().size() == 1);
        // its details are filled in on the pane a row opens: numbers, the branch it is lent from (with
        // its materials counted), where it is delivered, the period
        BookingEntity details = booking("29876544", LocalDate.now().plusDays(9));
        // Opening the row's pane and reading the setup tab happen in the same block. The setup
        // tab's content is a ScrollPane, and the form is its content.
        Parent pane = onFx(() -> { presenter.onTableItemForSlidingPaneChanged(table.tableView().getItems().get(0));
            Tab setup = StandInClient.bean(BookingDetailsTabViewController.class).getRoot().getNavigationDisabledTabPane().getTabs().get(0);
            return (Parent) ((ScrollPane) setup.getContent()).getContent(); });
        @SuppressWarnings("unchecked")
        LabelControlCiceroComboBox<MaterialCountInfo> from = (LabelControlCiceroComboBox<MaterialCountInfo>) pane.lookup("#agencyComboBox");
        LabelControlBranchComboBox to = (LabelControlBranchComboBox) pane.lookup("#deliveryBranchComboBox");
        // Both branch lists fill after a fetch, so the test waits for them before selecting from
        // them.
        awaitOnFx(30, () -> !from.getItems().isEmpty() && !to.getItems().isEmpty());
        onFx(() -> {
            ((LabelControlNumericTextField) pane.lookup("#preferedNumberNumericTextField")).numberProperty().set(1);
            ((LabelControlNumericTextField) pane.lookup("#minimumNumberNumericTextField")).numberProperty().set(1);
            // The lending branch is chosen by its branch id among the count entries. The delivery
            // branch is chosen by details' delivery branch.
            from.selectedItemProperty().set(from.getItems().stream().filter(c -> c.getBranchId().equals(MAIN)).findFirst().orElseThrow());
            to.selectedItemProperty().set(to.getItems().stream().filter(b -> b.getBranchId().equals(details.getDeliverBranchId())).findFirst().orElseThrow());
            ((LabelControlRangeDatePicker) pane.lookup("#fromDateRangeDatePicker")).getControl().setValue(details.getFrom());
            ((LabelControlRangeDatePicker) pane.lookup("#toDateRangeDatePicker")).getControl().setValue(details.getTo());
            return null;
        });
        Button save = (Button) pane.lookup("#saveButton");
        // Save enables only once the form is complete.
        awaitOnFx(30, () -> !save.isDisabled());
        // the record's only material at the branch is booked over the next period: those days are red and cannot be saved
        BookingEntity other = booking("29876544", details.getTo().plusDays(10));
        other.setPreferredMaterials(1);
        StandInClient.bean(BookingBllResource.class).createBookings(StandInClient.AGENCY, new CreateBookingsDTO(List.of(other), false));
        LabelControlRangeDatePicker toDate = (LabelControlRangeDatePicker) pane.lookup("#toDateRangeDatePicker");
        onFx(() -> {
            // Clearing the branch first makes the re-selection a change, so the pane fetches
            // availability again and sees the new booking.
            from.selectedItemProperty().set(null);
            from.selectedItemProperty().set(from.getItems().stream().filter(c -> c.getBranchId().equals(MAIN)).findFirst().orElseThrow());
            return null;
        });
        // The other booking's end day is expected among the red dates.
        awaitOnFx(30, () -> toDate.getControl().getRedDates().containsKey(other.getTo()));
        // Choosing a red end day must disable save; going back to details' end must enable it
        // again.
        onFx(() -> { toDate.getControl().setValue(other.getTo()); return null; });
        awaitOnFx(30, save::isDisabled);
        onFx(() -> { toDate.getControl().setValue(details.getTo()); return null; });
        awaitOnFx(30, () -> !save.isDisabled());
        onFx(() -> { save.fire(); return null; });
        // The basket row carries the saved end date once the pane's save has reached it.
        awaitOnFx(30, () -> details.getTo().equals(table.tableView().getItems().get(0).getBooking().getTo()));
        // Creates the basket's bookings; a created booking leaves the basket, so the table
        // empties.
        onFx(() -> { presenter.onCreateBookings(false); return null; });
        awaitOnFx(30, () -> table.tableView().getItems().isEmpty());
        // a film may be booked for 14 days: the 14th day after the start is still a valid end, the 15th is red
        MaterialCountInfo whiteFangAtMain = onFx(() -> from.getItems().stream().filter(c -> c.getBranchId().equals(MAIN)).findFirst().orElseThrow());
        onFx(() -> presenter.setReceivedValue(ReceiveValueType.FAUST_NUMBER_INFO, new FaustNumberInfo("29876545")));
        awaitOnFx(30, () -> table.tableView().getItems().size() == 1);
        onFx(() -> { presenter.onTableItemForSlidingPaneChanged(table.tableView().getItems().get(0)); return null; });
        awaitOnFx(30, () -> from.getItems().stream().anyMatch(c -> c.getBranchId().equals(MAIN) && c != whiteFangAtMain));
        // With the start at today plus 60, day 74 may still end the booking and day 75 is red.
        LocalDate start = LocalDate.now().plusDays(60);
        onFx(() -> {
            ((LabelControlNumericTextField) pane.lookup("#preferedNumberNumericTextField")).numberProperty().set(1);
            from.selectedItemProperty().set(from.getItems().stream().filter(c -> c.getBranchId().equals(MAIN)).findFirst().orElseThrow());
            ((LabelControlRangeDatePicker) pane.lookup("#fromDateRangeDatePicker")).getControl().setValue(start);
            return null;
        });
        // Waiting on the red day 15 shows the dates for this record and start have been computed
        // before day 14 is checked.
        awaitOnFx(30, () -> toDate.getControl().getRedDates().containsKey(start.plusDays(15)));
        assertFalse(onFx(() -> toDate.getControl().getRedDates().containsKey(start.plusDays(14))), "the last day of the period is red");
        // The film's booking is only used for the dates, so it is removed from the basket.
        onFx(() -> { table.tableView().getSelectionModel().selectAll(); presenter.onDeleteBookings(); return null; });
        awaitOnFx(30, () -> table.tableView().getItems().isEmpty());

        BookingBllResource bookings = StandInClient.bean(BookingBllResource.class);
        BookingInfoSearchParameters byLoaner = new BookingInfoSearchParameters();
        byLoaner.setLoanerNumber("0101901111");
        // Finds the booking created from the basket by its loaner number and end date.
        BookingInfo found = bookings.searchBooking(StandInClient.AGENCY, new PaginationQuery<>(byLoaner, 0, 100)).getData().stream()
            .filter(b -> b.getBooking().getTo().equals(details.getTo())).findFirst().orElseThrow();
        assertEquals("White Fang", found.getTitle().getValue());
        assertEquals(1L, found.getBooking().getLoanerId());
        long id = found.getBooking().getId();
        // the booking keeps its record's title, which the overview's title filter searches
        BookingSearchParameters byTitle = new BookingSearchParameters();
        // A lower-case part of the title is expected to find the booking.
        byTitle.setTitle("fang");
        byLoaner.setBookingSearchParameters(byTitle);
        assertTrue(bookings.searchBooking(StandInClient.AGENCY, new PaginationQuery<>(byLoaner, 0, 100)).getData().stream()
            .anyMatch(b -> b.getBooking().getId() == id));

        BookingEntity changed = found.getBooking();
        changed.setPreferredMaterials(3);
        // The update's first result must be successful before the stored value is read back.
        assertTrue(bookings.updateBookings(StandInClient.AGENCY, List.of(changed)).get(0).isSuccessful());
        // The booking is found by its plain id as the booking number.
        assertEquals(3, search(bookings, String.valueOf(id), null).getData().get(0).getBooking().getPreferredMaterials());
        bookings.deleteBookings(StandInClient.AGENCY, List.of(changed));
        // Deleting keeps the booking with state DELETED. It is still found by its formatted
        // booking number, so both number forms are accepted by the search.
        assertEquals(BookingState.DELETED, search(bookings, String.format(BookingEntity.BOOKING_ID_FORMAT, id), null).getData().get(0).getBooking().getState());
        // Filtering on ACTIVE excludes it.
        assertTrue(search(bookings, String.valueOf(id), BookingState.ACTIVE).getData().isEmpty());
    }

    @Test
    void bookingOverviewFindsTheBookingAndFulfilsItAndItsMaterialsComeBack() throws Exception {
        BookingBllResource bookings = StandInClient.bean(BookingBllResource.class);
        BookingEntity booking = booking("29876543", LocalDate.now().plusDays(10));
        booking.setLoanerId(1L);
        // The created booking's id comes back in the first creation response.
        long id = bookings.createBookings(StandInClient.AGENCY, new CreateBookingsDTO(List.of(booking), false)).get(0).getBookingEntity().getId();

        // Tab 1 of the booking module is the overview.
        Parent overview = onFx(() -> {
            TabPane tabs = (TabPane) StandInClient.bean(BookingModule.class).getRoot();
            show(tabs);
            tabs.getSelectionModel().select(1);
            return (Parent) tabs.getTabs().get(1).getContent();
        });
        @SuppressWarnings("unchecked")
        ContentTableDetailsTemplate<BookingBasketInfo> table = (ContentTableDetailsTemplate<BookingBasketInfo>) overview.lookup("#bookingsTable");
        onFx(() -> {
            ((TextInputControl) ((LabelControlTextField) overview.lookup("#bookingNrTextField")).getControl()).setText(String.valueOf(id));
            ((Button) overview.lookup("#searchBookingButton")).fire();
            return null;
        });
        awaitOnFx(30, () -> table.tableView().getItems().stream().anyMatch(b -> b.getBooking().getId() == id));
        onFx(() -> {
            // The fulfil button acts on checked rows, not selected ones.
            table.tableView().checkedItems().add(table.tableView().getItems().get(0));
            ((Button) overview.lookup("#fulfillButton")).fire();
            return null;
        });
        // booking() asks for two preferred materials, so fulfilment is done once two loans are
        // recorded.
        awaitOnFx(30, () -> bookings.getMaterialLoanInfoOnBooking(StandInClient.AGENCY, id).size() == 2);
        assertEquals(BookingState.FULFILLED, search(bookings, String.valueOf(id), null).getData().get(0).getBooking().getState());

        // the material numbers come back one by one; numbers not lent on the booking are told apart
        List<String> lent = bookings.getMaterialLoanInfoOnBooking(StandInClient.AGENCY, id).stream().map(BookingMaterialLoanInfoDTO::getMaterialNumber).toList();
        // Checks in one lent number, a known material not lent on this booking, and an unknown
        // number. Each gets its own state in the returned map.
        Map<String, CheckinResponseState> states = bookings.checkinMaterialNumbersOnBooking(StandInClient.AGENCY, MAIN, id,
            List.of(lent.get(0), "3003", "no-such")).getMaterialCheckinStates();
        assertEquals(Map.of(lent.get(0), CheckinResponseState.CHECKED_IN, "3003", CheckinResponseState.MATERIAL_LOAN_NOT_FOUND,
            "no-such", CheckinResponseState.MATERIAL_NOT_FOUND), states);
        // Asking to check in 5 materials when only one loan remains leaves zero loans and
        // completes the booking.
        BookingInfoUpdateDTO rest = bookings.checkinNumberOfMaterialsOnBooking(StandInClient.AGENCY, MAIN, id, 5);
        assertEquals(0, rest.getMaterialLoansOnBooking());
        assertEquals(BookingState.COMPLETED, rest.getBookingEntity().getState());
    }

    @Test
    void bookingDetailsLendTheScannedMaterialsAndForwardTheLoansToTheGroupsLoaners() throws Exception {
        StandInClient.start();
        BookingBllResource bookings = StandInClient.bean(BookingBllResource.class);
        BookingEntity booking = booking("29876543", LocalDate.now().plusDays(12));
        booking.setLoanerId(1L);
        booking.setLoanerGroupId(1L);
        // The booking carries loaner 1 and loaner group 1; the group is used when loans are
        // forwarded.
        long id = bookings.createBookings(StandInClient.AGENCY, new CreateBookingsDTO(List.of(booking), false)).get(0).getBookingEntity().getId();
        // One material is lent before the pane opens, so the booking starts partly fulfilled.
        bookings.checkoutMaterialOnBooking(StandInClient.AGENCY, MAIN, new CheckoutMaterialOnBookingInput(1L, "3001", booking.getTo(), id, false));
        // Read before the pane opens; its state below is the state at this point.
        BookingInfo info = search(bookings, String.valueOf(id), null).getData().get(0);

        // the booking's details open on a row of the overview; its second tab lists the booking's loans
        // and lends further materials one scan at a time
        BookingDetailsTabViewController details = StandInClient.bean(BookingDetailsTabViewController.class);
        MasterFlyInTemplate pane = onFx(() -> {
            // Opened in edit mode in a 1000 by 700 window, with tab 1, the booking's loans,
            // selected.
            details.showBookingDetails(info, new ArrayList<>(), saved -> { }, () -> { }, BookingEditMode.EDIT, null, null);
            Stage stage = new Stage();
            stage.setScene(new Scene(new StackPane(details.getRoot()), 1000, 700));
            stage.show();
            details.getRoot().getNavigationDisabledTabPane().getSelectionModel().select(1);
            // CSS and layout put the selected tab's nodes in place for the id lookups below.
            details.getRoot().applyCss();
            details.getRoot().layout();
            return details.getRoot();
        });
        SearchMaterialBox scan = (SearchMaterialBox) pane.lookup("#materialNumberSearchBox");
        @SuppressWarnings("unchecked")
        ContentTableDetailsTemplate<BookingFulfillInfo> lent = (ContentTableDetailsTemplate<BookingFulfillInfo>) pane.lookup("#fulfillBookingTable");
        // The material lent directly through the resource shows in the pane's list.
        awaitOnFx(30, () -> lent.tableView().getItems().stream().anyMatch(row -> "3001".equals(row.getMaterialNumber())));
        // One of the two preferred materials is lent, so the booking is still being fulfilled.
        assertEquals(BookingState.BEING_FULFILLED, info.getBooking().getState());
        // Lends a second material through the scan box, as a scan would.
        onFx(() -> { scan.setSearchMaterialNumberText("3002"); scan.getSearchButton().fire(); return null; });
        awaitOnFx(30, () -> lent.tableView().getItems().size() == 2);
        // Row 1 is the newly scanned material; its results report a created loan.
        assertEquals(Set.of(CheckoutResult.LOAN_CREATED), onFx(() -> lent.tableView().getItems().get(1).getResults()));
        assertEquals("Main Library", onFx(() -> lent.tableView().getItems().get(1).getPlacement()));
        // With two of two preferred materials lent, the booking is fulfilled.
        assertEquals(BookingState.FULFILLED, search(bookings, String.valueOf(id), null).getData().get(0).getBooking().getState());

        Button forward = (Button) pane.lookup("#autoForwardLoanButton");
        // The forward button enables only after the pane has loaded what forwarding needs.
        awaitOnFx(30, () -> !forward.isDisabled());
        onFx(() -> { forward.fire(); return null; });
        // Every row gets a loaner from the group. The two names differ, so the materials go to
        // different loaners.
        awaitOnFx(30, () -> lent.tableView().getItems().stream().allMatch(row -> row.getForwardLoanerName() != null));
        assertEquals(Set.of("Lars Larsen", "Mette Madsen"),
            onFx(() -> lent.tableView().getItems().stream().map(BookingFulfillInfo::getForwardLoanerName).collect(Collectors.toSet())));

        // the materials come back: checked in from the same list, the booking is completed
        onFx(() -> {
            // Check-in acts on the selected rows, here all of them.
            lent.tableView().getSelectionModel().selectAll();
            ((Button) pane.lookup("#checkinButton")).fire();
            return null;
        });
        awaitOnFx(30, () -> lent.tableView().getItems().isEmpty());
        // Checking in every lent material completes the booking.
        assertEquals(BookingState.COMPLETED, search(bookings, String.valueOf(id), null).getData().get(0).getBooking().getState());
    }

    /** A group booking's material counts default to the loaners of the chosen group and its subgroups. */
    @Test
    void groupBookingCountsTheLoanersOfTheGroupAndItsSubgroups() {
        LoanerRegistryResource registry = StandInClient.bean(LoanerRegistryResource.class);
        // Counts include the loaners of descendant groups.
        long adults = registry.numberOfLoanersInLoanerGroupIncludingDescendants(StandInClient.AGENCY, 1L);
        assertTrue(adults >= 2);
        // The count for group 3 must equal the counts for groups 1 and 2 added together.
        assertEquals(adults + registry.numberOfLoanersInLoanerGroupIncludingDescendants(StandInClient.AGENCY, 2L),
            registry.numberOfLoanersInLoanerGroupIncludingDescendants(StandInClient.AGENCY, 3L));
    }

    @Test
    void bookingRulesAndSearchErrors() {
        BookingBllResource bookings = StandInClient.bean(BookingBllResource.class);
        // The total before the attempt, so the test can show that nothing was stored.
        int before = search(bookings, null, null).getTotalCount();
        BookingCreateResponse past = bookings.createBookings(StandInClient.AGENCY,
            new CreateBookingsDTO(List.of(booking("29876544", LocalDate.now().minusDays(1))), true)).get(0);
        // A booking ending yesterday is refused with this result as its most severe one.
        assertEquals(Set.of(BookingUpdateResult.RETURN_DATE_IN_THE_PAST), past.getMaxSeverityResults());
        assertEquals(before, search(bookings, null, null).getTotalCount());

        // An unknown record number fails with a LibraryException of this error type, not with a
        // response.
        assertError(ErrorType.FAUST_NOT_FOUND, () -> bookings.createBookings(StandInClient.AGENCY,
            new CreateBookingsDTO(List.of(booking("00000000", LocalDate.now().plusDays(3))), false)));
        // The booking number must be numeric, or the search fails.
        assertError(ErrorType.INVALID_PARAMETER, () -> search(bookings, "no number", null));
    }

    @Test
    void messageQueueScreenShowsFailedMessagesAndHandlesTheCheckedOne() throws Exception {
        // Tab 3 of the lists module is the message queue.
        Parent queue = showListsTab(3);
        @SuppressWarnings("unchecked")
        ContentTableDetailsTemplate<MessageQueueViewModel> table = (ContentTableDetailsTemplate<MessageQueueViewModel>) queue.lookup("#notificationsTable");
        onFx(() -> { ((Button) queue.lookup("#searchButton")).fire(); return null; });
        awaitOnFx(30, () -> !table.tableView().getItems().isEmpty());
        // the screen starts on failed messages: the handled seed message 9102 is not listed
        assertEquals(List.of(9101L), onFx(() -> table.tableView().getItems().stream().map(MessageQueueViewModel::getId).toList()));

        // Checks the only listed message and marks it handled.
        onFx(() -> { table.tableView().checkedItems().add(table.tableView().getItems().get(0)); ((Button) queue.lookup("#handledButton")).fire(); return null; });
        MessageResource messages = StandInClient.bean(MessageResource.class);
        // Marking sets the handling time, so the message is found among messages handled from
        // today.
        awaitOnFx(30, () -> ids(messages, EnumSet.of(MessageStatus.HANDLED), LocalDate.now()).contains(9101L));

        // the pane the row opens acts on its message: its process menu turns it back to failed and prints it
        // (without a printer the program offers to save it)
        onFx(() -> { ((MenuButton) inMessagePane(table, 9101L, "#processControl")).getItems().get(0).fire(); return null; });
        awaitOnFx(30, () -> ids(messages, EnumSet.of(MessageStatus.FAILED), null).contains(9101L));
        // Fired later on the FX thread instead of through onFx, because it opens a dialog. The
        // test answers it by caption with Dialogs.answer, pressing the right-hand button.
        Platform.runLater(() -> ((MenuButton) inMessagePane(table, 9101L, "#processControl")).getItems().get(1).fire());
        Dialogs.answer(Translations.translate("printing.failed.caption"), ButtonBar.ButtonData.RIGHT);
        // failed again, it is listed again and sent anew from the process menu
        onFx(() -> { ((Button) queue.lookup("#searchButton")).fire(); return null; });
        awaitOnFx(30, () -> table.tableView().getItems().stream().anyMatch(m -> m.getId() == 9101L && !m.handled()));
        onFx(() -> {
            table.tableView().checkedItems().add(table.tableView().getItems().get(0));
            ((MenuButton) queue.lookup("#processControl")).getItems().get(2).fire();
            return null;
        });
        awaitOnFx(30, () -> ids(messages, EnumSet.of(MessageStatus.PENDING), null).contains(9101L));
        MessageQueueDTO resent = messages.fetchMessages(StandInClient.AGENCY, new PaginationQuery<>(new MessageAndLoanerSearchParameters(), 0, 50))
            .getData().stream().filter(m -> m.getId() == 9101L).findFirst().orElseThrow();
        // Sending anew resets its failure count to zero.
        assertEquals(0, resent.getNumberOfFailures());
        // the handled message (handled in March 2025) is removed from its pane, once asked
        onFx(() -> {
            ((LabelControlEnumComboBox<SelectableMessageStatus>) queue.lookup("#messageStatusComboBox")).setSelectedItem(SelectableMessageStatus.HANDLED);
            ((DatePicker) queue.lookup("#fromHandlingDatePicker")).setValue(LocalDate.of(2025, 3, 1));
            ((Button) queue.lookup("#searchButton")).fire();
            return null;
        });
        awaitOnFx(30, () -> table.tableView().getItems().stream().anyMatch(m -> m.getId() == 9102L));
        // The remove button opens a confirmation dialog, so it is fired later and answered with
        // OK.
        Platform.runLater(() -> ((Button) inMessagePane(table, 9102L, "#removeButton")).fire());
        Dialogs.answer(Translations.translate(MessageDetailsViewPresenter.DELETE_MESSAGE_CAPTION), ButtonBar.ButtonData.OK_DONE);
        awaitOnFx(30, () -> !ids(messages, null, null).contains(9102L));
        // Only the resent message remains of the two.
        assertEquals(List.of(9101L), ids(messages, null, null));
    }

    /** Opens the details pane of the message's row, as a click on the row does, and gives the pane's node of that id. */
    private static Node inMessagePane(ContentTableDetailsTemplate<MessageQueueViewModel> table, long message, String id) {
        // Passing false with the row's model opens its pane as a click would; the row must exist,
        // or orElseThrow fails.
        table.getOnTableItemForSlidingPaneChanged().handle(new TableItemForSlidingPaneChangedEvent<>(
            table.tableView().getItems().stream().filter(m -> m.getId() == message).findFirst().orElseThrow(), false));
        // The preview node is found in the scene held as a bean. The walk up assumes it sits
        // inside a NoTabsFlyInTemplate; otherwise it reaches null and fails.
        Node pane = StandInClient.bean(Scene.class).getRoot().lookup("#messagePreview");
        while (!(pane instanceof NoTabsFlyInTemplate)) {
            pane = pane.getParent();
        }
        return pane.lookup(id);
    }

    @Test
    void balanceScreenFindsTheBillsBalanceAndVerifiesItsCompensation() throws Exception {
        // Tab 1 of the lists module holds the balance screens.
        Parent balances = showListsTab(1);
        @SuppressWarnings("unchecked")
        ContentTableDetailsTemplate<BalanceOverviewTableItem> table = (ContentTableDetailsTemplate<BalanceOverviewTableItem>) balances.lookup("#balanceTable");
        // the state box names the states as the loaner's balances do
        @SuppressWarnings("unchecked")
        LabelControlEnumComboBox<BalanceState> state = (LabelControlEnumComboBox<BalanceState>) balances.lookup("#stateComboBox");
        assertEquals(Translations.translate("desk.loaner.balance.status.FULLY_PAID"), onFx(() -> state.getConverter().toString(BalanceState.FULLY_PAID)));
        onFx(() -> {
            ((TextInputControl) ((LabelControlTextField) balances.lookup("#billNumberTextField")).getControl()).setText("4711");
            ((Button) balances.lookup("#searchButton")).fire();
            return null;
        });
        awaitOnFx(30, () -> !table.tableView().getItems().isEmpty());
        // Searching bill number 4711 finds exactly balance 9201, and its row joins its material
        // numbers.
        assertEquals(List.of(9201L), onFx(() -> table.tableView().getItems().stream().map(i -> i.getBalanceSearchResult().getId()).toList()));
        assertEquals("3005", table.tableView().getItems().get(0).getMaterialNumbers());
        // a double-clicked row shows its material's record; the expanded CSV lists it too
        BalanceOverviewDetailTask detail = StandInClient.bean(BalanceOverviewDetailTask.class);
        CompletableFuture<BalanceMaterialInfo> info = new CompletableFuture<>();
        // The success handler is set before the task runs, so its result completes the future; get
        // waits up to 30 seconds.
        onFx(() -> { detail.onSucceeded(info::complete); detail.runWith(9201L); return null; });
        assertEquals("Moby Dick", info.get(30, TimeUnit.SECONDS).getExtendedMaterial().get(0).getTitle().getValue());
        // The expanded export writes semicolon-separated fields; the row must hold the material's
        // number, title and author.
        assertTrue(StandInClient.bean(BalanceBllResource.class).exportExpandedDataFromBalances(StandInClient.AGENCY, List.of(9201L))
            .contains(";3005;Moby Dick;Herman Melville;"));

        onFx(() -> {
            // The verify button acts on checked rows.
            table.tableView().checkedItems().add(table.tableView().getItems().get(0));
            ((Button) balances.lookup("#markCompensationsAsVerifiedButton")).fire();
            return null;
        });
        BalanceSearchResource search = StandInClient.bean(BalanceSearchResource.class);
        BalanceSearchParameters unverified = new BalanceSearchParameters();
        unverified.setStates(List.of(BalanceState.CREATED));
        unverified.setCompensationVerified(false);
        // Polls the balance search until no created balance awaiting verification remains.
        awaitOnFx(30, () -> search.searchBalances(StandInClient.AGENCY, new PaginationQuery<>(unverified, 0, 50)).getData().isEmpty());
        // "sent to debtor system" Yes lists only the balance whose transactions went there
        onFx(() -> { ((LabelControlTextField) balances.lookup("#billNumberTextField")).setTextFieldText("");
            ((LabelControlBooleanComboBox) balances.lookup("#sentToDebtorSystemComboBox")).setValue(true); ((Button) balances.lookup("#searchButton")).fire(); return null; });
        awaitOnFx(30, () -> List.of(9202L).equals(table.tableView().getItems().stream().map(i -> i.getBalanceSearchResult().getId()).toList()));
    }

    @Test
    void loanerBalancesScreenFindsTheLoanerAndSendsTheStatement() throws Exception {
        Parent balances = showListsTab(1);
        RadioButtonPageContent page = onFx(() -> {
            // The loaner search page is picked by its id, selected, and laid out so its controls
            // exist before lookup.
            RadioButtonPageContent loaners = ((MasterRadioSelectionPagesTemplate) balances).getRadioButtonPages().stream()
                .filter(p -> "LIST_LOANER_SEARCH_RADIO".equals(p.getId())).findFirst().orElseThrow();
            loaners.selectRadioButton();
            balances.applyCss();
            balances.layout();
            return loaners;
        });
        // The page's first content node holds the criteria controls; the table is the page's
        // content template.
        Parent criteria = (Parent) page.getContentRadioButtonBox().get(0);
        @SuppressWarnings("unchecked")
        ContentTableDetailsTemplate<LoanerBalanceSearchTableItem> table = (ContentTableDetailsTemplate<LoanerBalanceSearchTableItem>) page.getContentTemplate();
        onFx(() -> {
            ((TextInputControl) ((LabelControlTextField) criteria.lookup("#loanerNumberTextField")).getControl()).setText("0101901111");
            ((Button) criteria.lookup("#searchButton")).fire();
            return null;
        });
        awaitOnFx(30, () -> !table.tableView().getItems().isEmpty());
        LoanerBalanceSearchTableItem row = onFx(() -> table.tableView().getItems().get(0));
        // The loaner's balances total 250, and no statement has been sent yet.
        assertEquals(Money.of(250), row.getTotalBalance());
        assertEquals(null, row.getBalanceStatementLastSent());

        onFx(() -> {
            table.tableView().checkedItems().add(row);
            ((Button) table.lookup("#sendBalanceStatementButton")).fire();
            return null;
        });
        LoanerBalanceSearchResource loaners = StandInClient.bean(LoanerBalanceSearchResource.class);
        // Polls until the resource records today as the last sending, read through the bill-number
        // search for bill 4711.
        awaitOnFx(30, () -> LocalDate.now().equals(loaners.billNumberSearch(StandInClient.AGENCY, new PaginationQuery<>("4711", 0, 50))
            .getData().get(0).getBalanceStatementLastSent()));
        // The row already taken from the table shows the same date, so the screen updates the
        // existing row object.
        assertEquals(LocalDate.now(), onFx(row::getBalanceStatementLastSent));
    }

    @Test
    void offlineOverviewSendsThePendingOperationsAndListsWhatFailed() throws Exception {
        // Stored before the tab is shown, so the screen lists both: a checkout due in 14 days and
        // a check-in of an unknown material number.
        StandInClient.bean(PersistentClientState.class).storeOfflineOperations(List.of(
            new OfflineOperation(OfflineActionType.CHECKOUT, "0101901111", "3003", LocalDate.now().plusDays(14)),
            new OfflineOperation(OfflineActionType.CHECKIN, "no-such-material")));
        Parent offline = showListsTab(4);
        @SuppressWarnings("unchecked")
        ContentTableDetailsTemplate<OfflineOperation> pending = (ContentTableDetailsTemplate<OfflineOperation>) offline.lookup("#pendingOperationsTable");
        @SuppressWarnings("unchecked")
        ContentTableDetailsTemplate<OfflineSyncError> errors = (ContentTableDetailsTemplate<OfflineSyncError>) offline.lookup("#syncErrorsTable");
        awaitOnFx(30, () -> pending.tableView().getItems().size() == 2);

        // Synchronising empties the pending list and fills the error list.
        onFx(() -> { ((Button) offline.lookup("#synchronizeButton")).fire(); return null; });
        awaitOnFx(30, () -> pending.tableView().getItems().isEmpty() && !errors.tableView().getItems().isEmpty());
        // Only the unknown material fails, so the checkout went through without an error.
        assertEquals(List.of("no-such-material"), onFx(() -> errors.tableView().getItems().stream().map(OfflineSyncError::getMaterialNumber).toList()));
        assertEquals(OfflineErrorType.MATERIAL_NOT_FOUND, errors.tableView().getItems().get(0).getErrorType());
    }

    /**
     * Builds an active booking ending on the given day and starting 3 days before, requested from
     * MAIN and delivered to branch DK-999999-2, with minimum 1 and preferred 2. For an end of
     * today plus 10, it starts at today plus 7.
     */
    private static BookingEntity booking(String faust, LocalDate to) {
        BookingEntity booking = new BookingEntity();
        booking.setAgencyId(StandInClient.AGENCY);
        booking.setState(BookingState.ACTIVE);
        booking.setRecordIdToCreate(new RecordId(faust));
        booking.setFrom(to.minusDays(3));
        booking.setTo(to);
        booking.setRequestedFromBranchId(MAIN);
        booking.setDeliverBranchId(BranchId.valueOf("DK-999999-2"));
        booking.setMinimumMaterials(1);
        booking.setPreferredMaterials(2);
        return booking;
    }

    /**
     * Searches bookings by number and state; callers pass null to leave either one unset. Reads
     * the first 100 results.
     */
    private static PaginationResult<BookingInfo> search(BookingBllResource bookings, String bookingNumber, BookingState state) {
        BookingInfoSearchParameters criteria = new BookingInfoSearchParameters();
        criteria.setBookingNumber(bookingNumber);
        BookingSearchParameters p = new BookingSearchParameters();
        p.setBookingState(state);
        criteria.setBookingSearchParameters(p);
        return bookings.searchBooking(StandInClient.AGENCY, new PaginationQuery<>(criteria, 0, 100));
    }

    @Test
    void pickupListTaskFindsTheBranchReservationsAndMarksThemBeingProcessed() throws Exception {
        SearchPickupListTask search = StandInClient.bean(SearchPickupListTask.class);
        // The screen's task lists reservation 6001 at pickup branch DK-999999-2 with any status.
        PickupListSearchResult row = pickupRow(search, "DK-999999-2", PickupListReservationStatus.ALL);
        assertEquals("The Sea Wolf", row.getRecordInfo().getTitle().getValue());
        // Either copy may be the one listed, so both numbers are accepted.
        assertTrue(List.of("3001", "3002").contains(row.getMaterialNumber()));
        assertEquals(2, row.getNumberOfMaterialsReadyForPickUpOnPlacements());
        // Searching branch DK-999999-1 through the resource does not list it.
        assertEquals(null, pickupRow(StandInClient.bean(ReservationResource.class), "DK-999999-1", PickupListReservationStatus.ALL));
        // "no department" finds the copies placed without one
        PickupListSearchCriteria noDepartment = pickupCriteria("DK-999999-2", PickupListReservationStatus.ALL);
        // Filters on the no-department id only; the reservation's two ready copies still count.
        noDepartment.setDepartmentIds(List.of(PlacementDescriptorEntity.NO_PLACEMENT_DESCRIPTOR_ID));
        assertEquals(2, row6001(StandInClient.bean(ReservationResource.class).fetchReservationsPickupList(StandInClient.AGENCY, noDepartment)).getNumberOfMaterialsReadyForPickUpOnPlacements());

        MarkBeingProcessedTask mark = StandInClient.bean(MarkBeingProcessedTask.class);
        // Marks reservation 6001 as being processed through the screen's task.
        onFx(() -> { mark.runWith(List.of(6001L)); return null; });
        // Polls until the status filter for being processed lists the reservation.
        awaitOnFx(30, () -> pickupRow(StandInClient.bean(ReservationResource.class), "DK-999999-2", PickupListReservationStatus.BEING_PROCESSED) != null);
        // After marking, the available filter no longer lists it.
        assertEquals(null, pickupRow(StandInClient.bean(ReservationResource.class), "DK-999999-2", PickupListReservationStatus.AVAILABLE));
        PickupListSearchResult processed = pickupRow(search, "DK-999999-2", PickupListReservationStatus.BEING_PROCESSED);
        assertEquals(PickupListReservationStatus.BEING_PROCESSED, processed.getReservationData().getReservationStatus());
        // The marking records a responsible person on the reservation.
        assertTrue(processed.getReservationData().getResponsiblePersonName() != null);
    }

    @Test
    void pickupListRowAndItsCsvExportAndAPrintedMessageComeOutOfTheAgencysTemplates() throws Exception {
        PickupListSearchResult row = pickupRow(StandInClient.bean(SearchPickupListTask.class), "DK-999999-2", PickupListReservationStatus.ALL);
        // The cell data has no table or column; only the row value is used to compute the
        // placement text.
        String placement = onFx(() -> new PlacementCellValueFactory().call(new TableColumn.CellDataFeatures<>(null, null, row)).getValue());
        assertEquals("Main Library", placement);
        // An output model with one column header and one row carrying the row and its placement
        // text.
        var model = new PickupListSearchOutputModel("Pickup", List::of, List.of("Placement"), List.of(new PickupListClientSearchResult(row, placement)));
        String csv = StandInClient.bean(TransformAndPrintService.class)
            .transform(new StandardPrintJobConfiguration<>(model, ConfigurationConstants.templatePrintPickupListCSV)).get(0);
        assertTrue(csv.startsWith("Placement\nMain Library;"), csv);

        MessageQueueDTO message = StandInClient.bean(MessageResource.class).fetchMessages(StandInClient.AGENCY,
            new PaginationQuery<>(new MessageAndLoanerSearchParameters(), 0, 50)).getData().stream().filter(m -> m.getId() == 9101L).findFirst().orElseThrow();
        // The printed form of message 9101 must be produced and contain its subject.
        String printed = StandInClient.bean(PrintMessageHelper.class).transformMessage(message);
        assertTrue(printed != null && printed.contains(message.getSubject()), printed);
    }

    @Test
    void pickupListScreenStartsFromTheBranchTheClientIsSignedInAt() throws Exception {
        StandInClient.start();
        PersistentClientState state = StandInClient.bean(PersistentClientState.class);
        // The login branch is on a shared bean, so it is kept and restored in the finally block.
        BranchId signedInAt = state.getLoginBranch();
        state.setLoginBranch(BranchId.valueOf("DK-999999-2"));
        try {
            pickupListStartsFromTheLoginBranch();
        } finally {
            // the other screens' defaults follow the login branch too
            state.setLoginBranch(signedInAt);
        }
    }

    private static void pickupListStartsFromTheLoginBranch() throws Exception {
        // Tab 0 of the lists module is the pickup list.
        Parent pickup = showListsTab(0);
        PlacementHierarchicalMultipleBranchControl placement =
            ((LabelControlPlacementHierarchicalMultipleBranchSearchControl) pickup.lookup("#placementHierarchicalControl")).getControl();
        // The branch list fills after a fetch, so the test waits for it before resetting.
        awaitOnFx(30, () -> !placement.getBranchComboBox().getDataCheckCombobox().getItems().isEmpty());
        onFx(() -> {
            // The reset button has no id here, so it is found by its translated text among the
            // buttons.
            pickup.lookupAll(".button").stream().map(Button.class::cast)
                .filter(b -> Translations.translate("fxml.reset").equals(b.getText())).findFirst().orElseThrow().fire();
            return null;
        });
        // Reset checks only the login branch, and the search stays enabled.
        assertEquals(List.of(BranchId.valueOf("DK-999999-2")), onFx(() -> placement.getBranchComboBox().getCheckedBranchIds()));
        assertFalse(pickup.lookup("#searchButtonPickupList").isDisabled());

        // Ctrl+R (REFRESH_DATA) reloads every data provider; after two reloads Main Library and North Branch stay checked
        DataCheckComboBox<BranchEntity> branches = placement.getBranchComboBox().getDataCheckCombobox();
        // Checks the first branch as well, so two branches are checked.
        onFx(() -> { branches.getCheckModel().check(0); return null; });
        for (int reload = 0; reload < 2; reload++) {
            // A reload replaces the items, so each reload is waited on until item 0 is a different
            // object.
            BranchEntity before = onFx(() -> branches.getItems().get(0));
            onFx(() -> { StandInClient.bean(DataProviderManager.class).refreshData(); return null; });
            awaitOnFx(30, () -> branches.getItems().get(0) != before);
        }
        // Both checks survive the reloads, listed in item order.
        assertEquals(List.of(MAIN, BranchId.valueOf("DK-999999-2")), onFx(() -> placement.getBranchComboBox().getCheckedBranchIds()));
        assertFalse(pickup.lookup("#searchButtonPickupList").isDisabled());
    }

    /** The pickup list criteria the screen builds for one pickup branch and status. */
    private static PickupListSearchCriteria pickupCriteria(String pickupBranch, PickupListReservationStatus status) {
        // Restricts the search to one pickup branch and one status, in the agency the client works
        // for.
        ReservationPickupListCriteria reservationCriteria = new ReservationPickupListCriteria();
        reservationCriteria.setPickupLocations(List.of(BranchId.valueOf(pickupBranch)));
        reservationCriteria.setReservationStatus(status);
        PickupListSearchCriteria criteria = new PickupListSearchCriteria();
        criteria.setAgencyId(StandInClient.AGENCY);
        criteria.setReservationCriteria(reservationCriteria);
        return criteria;
    }

    /** The row the screen's search task lists for seed reservation 6001 (record 5001), or null. */
    private static PickupListSearchResult pickupRow(SearchPickupListTask search, String pickupBranch, PickupListReservationStatus status) throws Exception {
        // A one-element array lets the handler change the flag from inside the lambda.
        boolean[] done = {false};
        // The handler is registered before the search starts, so its end is not missed; the
        // results are read only after it.
        onFx(() -> { search.onTerminated(finished -> done[0] = true); search.searchByCriteria(pickupCriteria(pickupBranch, status)); return null; });
        awaitOnFx(30, () -> done[0]);
        return onFx(() -> row6001(search.getPickupListSearchResults()));
    }

    private static PickupListSearchResult pickupRow(ReservationResource reservations, String pickupBranch, PickupListReservationStatus status) {
        // The same search made straight through the resource, without the screen's task.
        return row6001(reservations.fetchReservationsPickupList(StandInClient.AGENCY, pickupCriteria(pickupBranch, status)));
    }

    /**
     * The first row whose loaner ids include 6001, or null when none do.
     */
    private static PickupListSearchResult row6001(List<PickupListSearchResult> rows) {
        return rows.stream()
            .filter(r -> r.getReservationData().getReservationLoanerIds().stream().map(ReservationLoanerId::getId).anyMatch(id -> id == 6001L))
            .findFirst().orElse(null);
    }

    /** Shows the lists module in a window the way the main window holds it and selects the tab; returns its content. */
    private static Parent showListsTab(int tab) throws Exception {
        // The lists module bean is reused across tests; show places it in a window only once.
        return onFx(() -> {
            TabPane lists = (TabPane) StandInClient.bean(ListsModule.class).getRoot();
            show(lists);
            lists.getSelectionModel().select(tab);
            // CSS and layout build the tab's content before it is returned for lookups.
            lists.applyCss();
            lists.layout();
            return (Parent) lists.getTabs().get(tab).getContent();
        });
    }

    /**
     * True only when the node and every ancestor up to the root are visible; whether it is in a
     * scene is not checked.
     */
    private static boolean shown(Node node) {
        for (Node n = node; n != null; n = n.getParent()) {
            if (!n.isVisible()) {
                return false;
            }
        }
        return true;
    }

    /** Puts a module's view in a window of its own, as the main window holds it, once. */
    private static void show(TabPane module) {
        // A node can have only one parent, so a module already in a scene is left in its window.
        if (module.getScene() == null) {
            StackPane window = new StackPane(module);
            Stage stage = new Stage();
            stage.setScene(new Scene(window, 1200, 750));
            stage.show();
            // The window is registered with ApplicationLifeCycleManager and made active there.
            ApplicationLifeCycleManager.register(window);
            ApplicationLifeCycleManager.setActive(window);
        }
    }

    /**
     * Ids of the first 50 messages matching the statuses and handling date; callers pass null to
     * leave a filter unset.
     */
    private static List<Long> ids(MessageResource messages, EnumSet<MessageStatus> statuses, LocalDate handledFrom) {
        MessageAndLoanerSearchParameters p = new MessageAndLoanerSearchParameters();
        p.setStatuses(statuses);
        p.setHandlingTimeFrom(handledFrom);
        return messages.fetchMessages(StandInClient.AGENCY, new PaginationQuery<>(p, 0, 50)).getData().stream()
            .map(MessageQueueDTO::getId).toList();
    }

    private static void assertError(ErrorType type, Runnable call) {
        // assertThrows returns the thrown LibraryException, whose error type must match.
        assertEquals(type, assertThrows(LibraryException.class, call::run).getErrorType());
    }

    /** Fulfilment lends only free copies: Moby Dick's ordered, lost and ordinarily lent copies stay home. */
    @Test
    void bookingFulfilmentLendsOnlyAvailableCopiesWithoutALoan() {
        BookingBllResource bookings = StandInClient.bean(BookingBllResource.class);
        BookingEntity booking = booking("29876545", LocalDate.now().plusDays(20));
        booking.setLoanerId(1L);
        // Asks for five materials, more than the free copies, so fulfilment has to pass over the
        // others.
        booking.setPreferredMaterials(5);
        BookingEntity stored = bookings.createBookings(StandInClient.AGENCY, new CreateBookingsDTO(List.of(booking), false)).get(0).getBookingEntity();
        // The first result's loan infos give the numbers fulfilment lent.
        List<String> lent = bookings.fulfillBookings(StandInClient.AGENCY, MAIN,
                new com.lorrovik.dl.bookingbll.domain.BookingFulfillInputDTO(List.of(stored), true)).get(0)
            .getBookingMaterialLoanInfos().stream().map(BookingMaterialLoanInfoDTO::getMaterialNumber).toList();
        // Each lent number is fetched back and must be in the AVAILABLE state with no loaner
        // number; a failure reports its item number.
        StandInClient.bean(com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource.class).fetchMaterials(StandInClient.AGENCY, lent)
            .forEach(m -> assertTrue(m.getMaterial().getState() == com.lorrovik.dl.stockmanagement.domain.MaterialState.AVAILABLE
                && m.getLoanerNumber() == null, m.getMaterial().getItemNumber()));
    }
}
