package com.lorrovik.dl.client.administrationclient.loaner;

import com.lorrovik.dl.api.PaginationQuery;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.balance.domain.BalanceState;
import com.lorrovik.dl.balance.domain.FeeType;
import com.lorrovik.dl.balancebll.api.BalanceBllResource;
import com.lorrovik.dl.balancebll.api.BalanceFee;
import com.lorrovik.dl.balancebll.api.search.BalanceSearchResource;
import com.lorrovik.dl.balancebll.api.BalanceStatementResource;
import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.client.administrationclient.desk.runner.DeskModule;
import com.lorrovik.dl.client.administrationclient.notifications.CustomNotificationController;
import com.lorrovik.dl.client.administrationclient.userpickupbranchespopup.UserPickupBranchesPopupController;
import com.lorrovik.dl.ui.controls.customcontrols.SelectionList;
import com.lorrovik.dl.ui.controls.tabpane.CustomTab;
import com.lorrovik.dl.ui.controls.tabpane.CustomTabPane;
import com.lorrovik.dl.client.cclsearchui.LabelControlCQLSearchTextField;
import com.lorrovik.dl.message.api.MessageResource;
import com.lorrovik.dl.configuration.keys.NotificationKeys;
import com.lorrovik.dl.configuration.service.ConfigurationResource;
import com.lorrovik.dl.domain.message.MessageAndLoanerSearchParameters;
import com.lorrovik.dl.domain.message.MessageType;
import com.lorrovik.dl.domain.message.MessageQueueDTO;
import com.lorrovik.dl.client.administrationclient.notification.print.PrintMessageHelper;
import com.lorrovik.dl.client.administrationclient.loaner.task.SendLoansStatusNotificationTask;
import com.lorrovik.dl.client.administrationclient.interlibraryloanlist.detail.print.FetchAndPrintAutoCheckoutReceiptTask;
import com.lorrovik.dl.client.administrationclient.interlibraryloanlist.detail.print.FetchAndPrintPickupNoteReceiptTask;
import com.lorrovik.dl.client.administrationclient.interlibraryloanlist.detail.print.FetchAndPrintTransitNoteTask;
import com.lorrovik.dl.client.administrationclient.loaner.controller.LoanerController;
import com.lorrovik.dl.client.administrationclient.loaner.controller.LoanerStatusTab;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.notificationstab.model.MessageViewModel;
import com.lorrovik.dl.client.administrationclient.reservation.controller.ReservationBasketPresenter;
import com.lorrovik.dl.client.administrationclient.reservation.model.ReservationItemInfo;
import com.lorrovik.dl.client.administrationclient.reservationdetails.ReservationController;
import com.lorrovik.dl.client.administrationclient.reservationsearch.ReservationSearchResultTableItem;
import com.lorrovik.dl.ill.domain.ILLDetailDTO;
import com.lorrovik.dl.ill.domain.InterLibraryLoanListSearchResult;
import com.lorrovik.dl.ill.domain.PickupNoteReceiptData;
import com.lorrovik.dl.ill.domain.TransitNotePrintData;
import com.lorrovik.dl.ui.controls.templates.content.ContentCQLTableTemplate;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlLabel;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlCiceroComboBox;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Author;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Title;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javafx.application.Platform;
import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.Labeled;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableRow;
import javafx.scene.control.TableView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.Region;
import javafx.stage.Stage;
import javafx.stage.Window;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.editors.BalanceEditorController;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.editors.compensation.BalanceCompensationEditorController;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.editors.fee.BalanceFeeCreateTask;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.editors.fee.BalanceFeeEditorController;
import com.lorrovik.dl.ui.controls.customcontrols.LoanergroupDefaultAddFromHierarchyPopUp;
import com.lorrovik.dl.ui.controls.popupselection.MultiPopupSelectionListCellFactory;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.payment.BalancePayTask;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.payment.PayTaskArgs;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.lst.ItemType;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.lst.LSTPresenter;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.lst.details.DynamicPreferableItem.KeyValuePair;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.reservationsstatustab.ReservationsStatusTabModel;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.reservationsstatustab.task.UpdateLoanerReservationsTask;
import com.lorrovik.dl.reservation.domain.ReservationsUpdateResult;
import com.lorrovik.dl.loanerregistry.domain.LoanerType;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.homebounddelivery.HomeboundDeliveryResource;
import com.lorrovik.dl.loaner.domain.PersonLoanerInformationDTO;
import com.lorrovik.dl.ui.controls.customcontrols.FetchCprInformationTask;
import com.lorrovik.dl.ill.api.ILLUpdateResource;
import com.lorrovik.dl.ill.api.InterlibraryLoanHistoryResource;
import com.lorrovik.dl.ill.states.InterLibraryLoanStatus;
import com.lorrovik.dl.loaner.api.LoanerResource;
import com.lorrovik.dl.loaner.domain.LoanerEntityUpdateDTO;
import com.lorrovik.dl.loaner.domain.LoanerStatus;
import com.lorrovik.dl.loanerregistry.api.LoanerRegistryResource;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerIdentifierEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerIdentifierType;
import com.lorrovik.dl.loanerregistry.domain.PersonLoanerEntity;
import com.lorrovik.dl.loanerregistry.domain.SearchParametersDTO;
import com.lorrovik.dl.reservation.api.ReservationResource;
import com.lorrovik.dl.reservation.domain.ReservationCreateRequest;
import com.lorrovik.dl.reservation.domain.ReservationCreateResult;
import com.lorrovik.dl.reservation.domain.ReservationInfo;
import com.lorrovik.dl.reservationregistry.domain.InterlibraryLoanHistoryEventType;
import com.lorrovik.dl.reservationregistry.domain.ReservationEntity;
import com.lorrovik.dl.reservationregistry.domain.ReservationState;
import com.lorrovik.dl.reservationregistry.domain.ReservationType;
import com.lorrovik.dl.standin.StandInClient;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.client.administrationclient.Dialogs;


import com.lorrovik.dl.api.PaginationResult;
import com.lorrovik.dl.domain.VersionedIdDTO;
import com.lorrovik.dl.balancebll.api.BalanceCompensation;
import com.lorrovik.dl.balancebll.api.BalanceMaterialLoan;
import com.lorrovik.dl.balancebll.api.CompensationCost;
import com.lorrovik.dl.balancebll.domain.PaymentReceiptRequestDTO;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.editors.compensation.CompensationCostTask;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.editors.compensation.MaterialLoanVerifyAllowedCompensationTask;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.task.RetrievePaymentReceiptTask;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.loansstatustab.task.RenewLoansTask;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.loansstatustab.task.RenewLoansTaskArgs;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.lst.tasks.SaveLoanerTask;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.lst.tasks.UpdateLoanerTask;
import com.lorrovik.dl.client.administrationclient.loaner.model.SearchLoanerModel;
import com.lorrovik.dl.client.administrationclient.loaner.task.SearchLoanerTask;
import com.lorrovik.dl.loanerregistry.api.SearchLoanerResult;
import com.lorrovik.dl.materialloanbll.domain.CheckoutResponse;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.time.LocalDate;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;
import java.util.Objects;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static com.lorrovik.dl.standin.StandInClient.AGENCY;
import static com.lorrovik.dl.standin.StandInClient.onFx;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The desk's loaner, reservation, balance and inter-library loan jobs through the client's tasks and Resource proxies. */
class LoanerDeskStandInTest {

    @BeforeAll
    static void start() {
        StandInClient.start();
    }

    /** Runs a task's work the way its service does, without the busy overlay (the method may be protected). */
    @SuppressWarnings("unchecked")
    static <R> R execute(Object task, Object argument) throws Exception {
        // Walks from the task's runtime class up to Object, because getDeclaredMethods lists only
        // the methods a class declares itself, and onExecuteWith may sit on a superclass; a match
        // in a more derived class is found first, so an override wins over what it overrides.
        for (Class<?> c = task.getClass(); c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                // Bridge methods are skipped, and only one-parameter methods count, so the method
                // invoked is the declared onExecuteWith and not some other overload or bridge of
                // that name.
                if (m.getName().equals("onExecuteWith") && !m.isBridge() && m.getParameterCount() == 1) {
                    // The method may be protected or declared in another package; without
                    // setAccessible, invoke would throw IllegalAccessException.
                    m.setAccessible(true);
                    try {
                        // The cast to R is unchecked, so a wrong result type does not fail here;
                        // it fails later with a ClassCastException where the caller assigns or
                        // uses the result.
                        return (R) m.invoke(task, argument);
                    } catch (InvocationTargetException e) {
                        // Unwraps the task's own exception so that
                        // assertThrows(LibraryException.class, ...) sees it directly; a cause that
                        // is an Error and not an Exception leaves the InvocationTargetException to
                        // be rethrown as it is.
                        throw e.getCause() instanceof Exception cause ? cause : e;
                    }
                }
            }
        }
        // Reached only when no class in the hierarchy declares a non-bridge onExecuteWith taking
        // one parameter.
        throw new IllegalArgumentException("No onExecuteWith on " + task.getClass());
    }

    @Test
    void searchTaskFindsLoanerAndStatusShowsLoansAndReservations() throws Exception {
        // The model's search criteria are changed and then refreshLastSearchCriteria is called
        // before each task run; the task then finds the one loaner with this username.
        SearchLoanerModel model = StandInClient.bean(SearchLoanerModel.class);
        model.setUsernameTextfieldProperty("larsen");
        model.refreshLastSearchCriteria();
        SearchLoanerTask search = StandInClient.bean(SearchLoanerTask.class);
        search.setSearchLoanerModel(model);
        // The task is public enough to call directly here, and the returned page's data holds the
        // loaner rows that are compared by name.
        PaginationResult<SearchLoanerResult> found = search.onExecuteWith(0);
        assertEquals(List.of("Lars Larsen"), found.getData().stream().map(r -> r.getLoanerName()).toList());
        // With the username cleared, only the creation dates filter: a range covering the whole of
        // 2024 finds the two seeded loaners, in the asserted order.
        model.setUsernameTextfieldProperty(null);
        model.getCreatedFromTimePropertyProperty().setValue(LocalDate.of(2024, 1, 1));
        model.getCreatedToTimePropertyProperty().setValue(LocalDate.of(2024, 12, 31));
        model.refreshLastSearchCriteria();
        assertEquals(List.of("Lars Larsen", "Mette Madsen"), search.onExecuteWith(0).getData().stream().map(r -> r.getLoanerName()).toList());

        LoanerResource loaners = StandInClient.bean(LoanerResource.class);
        // Uses the first loaner found by username; its status holds exactly one material loan and
        // one reservation ready for pickup.
        LoanerStatus status = loaners.fetchLoanerStatus(AGENCY, found.getData().get(0).getLoanerId());
        assertEquals(1, status.getMaterialLoans().size());
        assertEquals(1, status.getReadyForPickupReservationInfos().size());
        // The branches are sorted by their string form, so the comparison does not depend on the
        // order the backend returns them in; with "DK-999999-1" before "DK-999999-2", the expected
        // list is already in that order.
        assertEquals(List.of(BranchId.valueOf("DK-999999-1"), BranchId.valueOf("DK-999999-2")),
            loaners.fetchLoanerSummaryForBooking(AGENCY, "LC1001").getBranchesLoanerCanBookFrom().stream().sorted(Comparator.comparing(BranchId::toString)).toList());
    }

    @Test
    void savedLoanerGetsLoanerNumberAndIsReadBackAndIdentifiersStayUnique() throws Exception {
        // A new person loaner whose only identifier is the temporary loaner number placeholder the
        // loaner screen uses; saving must replace it with a real number.
        PersonLoanerEntity loaner = new PersonLoanerEntity();
        loaner.setName("Nina Nielsen");
        loaner.setPickupBranchId(BranchId.valueOf("DK-999999-1"));
        LoanerIdentifierEntity number = new LoanerIdentifierEntity();
        number.setIdentifierType(LoanerIdentifierType.LOANER_NUMBER_TYPE);
        number.setNumber(LSTPresenter.TEMP_LOANER_NUMBER);
        loaner.addLoanerIdentifier(number);

        // The DTO's second argument 9661L is the same value that the homebound test at the end of
        // this class uses to put a loaner on the first homebound route; it is passed here so the
        // deletion below can be checked to take the loaner off that route again.
        LoanerEntity created = execute(StandInClient.bean(SaveLoanerTask.class), new LoanerEntityUpdateDTO(loaner, 9661L));
        assertNotEquals(LSTPresenter.TEMP_LOANER_NUMBER, created.getLoanerNumber());
        LoanerEntity read = StandInClient.bean(LoanerRegistryResource.class).fetchLoanerByLoanerId(AGENCY, created.getId());
        assertEquals("Nina Nielsen", read.getName());

        // Gives the loaner's first identifier a number that, as the expected error shows, another
        // loaner already holds, so the update must fail with LOANER_IDENTIFIER_NUMBER_EXISTS
        // instead of saving a duplicate.
        read.getLoanerIdentifiers().iterator().next().setNumber("0101901111");
        LibraryException taken = assertThrows(LibraryException.class,
            () -> execute(StandInClient.bean(UpdateLoanerTask.class), new LoanerEntityUpdateDTO(read, null)));
        assertEquals(ErrorType.LOANER_IDENTIFIER_NUMBER_EXISTS, taken.getErrorType());
        // Deletes the created loaner, which also keeps the shared data as seeded; an empty result
        // is expected when the single deletion goes through.
        assertTrue(StandInClient.bean(LoanerResource.class).deleteLoaners(AGENCY, List.of(created.getId())).isEmpty());
        // the deleted loaner leaves its homebound route
        assertTrue(StandInClient.bean(HomeboundDeliveryResource.class).fetchHomeboundDeliveryRoutes(AGENCY).get(0).getRouteEntries().stream()
            .noneMatch(e -> created.getId().equals(e.getLoaner().getId())));
    }

    @Test
    void renewTaskRenewsTheLoanersLoan() throws Exception {
        // Loaner 1 has exactly one material loan, as the search test shows, so the first loan in
        // iteration order is that loan's versioned id.
        VersionedIdDTO loan = StandInClient.bean(LoanerResource.class).fetchLoanerStatus(AGENCY, 1L).getMaterialLoans()
            .iterator().next().getMaterialLoanId();
        // Renews that one loan, with all three boolean flags of the arguments set to false.
        List<CheckoutResponse> renewed = execute(StandInClient.bean(RenewLoansTask.class),
            new RenewLoansTaskArgs(List.of(loan), false, false, false));
        assertTrue(renewed.get(0).isRenewed());
        // A renewed loan must come back with a return date later than today.
        assertTrue(renewed.get(0).getMaterialLoan().getReturnDate().isAfter(LocalDate.now()));
    }

    /** The desk's tab content (loaded once, the way the main window loads the desk module). */
    static Parent deskTab(String tabId) throws Exception {
        // The lookup, the tab selection and the return of the content all run on the FX thread in
        // one call, so the caller gets the content of a tab that is already selected.
        return onFx(() -> {
            TabPane tabs = (TabPane) StandInClient.bean(DeskModule.class).getRoot();
            // The pane is given a scene of 1400 by 900 only the first time it is used; later calls
            // find the pane already attached and reuse it with whatever state earlier tests left
            // in it.
            if (tabs.getScene() == null) {
                new Scene(new StackPane(tabs), 1400, 900);
            }
            // Throws NoSuchElementException when no tab has this id.
            Tab tab = tabs.getTabs().stream().filter(t -> tabId.equals(t.getId())).findFirst().orElseThrow();
            // Selects the tab, so its content is the shown one, as it would be if a user clicked
            // the tab.
            tabs.getSelectionModel().select(tab);
            return (Parent) tab.getContent();
        });
    }

    /**
     * Polls on the FX thread through awaitOnFx with a limit of 30 until the condition holds.
     */
    static void waitFor(String what, BooleanSupplier done) throws Exception {
        try {
            StandInClient.awaitOnFx(30, done);
        } catch (AssertionError e) {
            // Rewraps the timeout with what was being awaited, keeping the original AssertionError
            // as its cause.
            throw new AssertionError("Timed out waiting for " + what, e);
        }
    }

    /**
     * Button fire does nothing on a disabled button, which is why the tests wait for a button to
     * be enabled before pressing it; a missing node fails with a NullPointerException and a node
     * that is not a button fails with a ClassCastException.
     */
    static void fire(Parent view, String selector) throws Exception {
        onFx(() -> {
            ((ButtonBase) view.lookup(selector)).fire();
            return null;
        });
    }

    /** Whether the node and every node above it are visible. */
    static boolean shown(Node node) {
        // Climbs the parent chain; an invisible ancestor hides the node even when the node's own
        // visible flag is true; a node with no parent is judged by its own flag only.
        for (Node n = node; n != null; n = n.getParent()) {
            if (!n.isVisible()) {
                return false;
            }
        }
        return true;
    }

    /** Whether a tab pane in the view has a tab without a title. */
    static boolean untitledTabs(Parent view) {
        // lookupAll also matches the view itself and any nested tab panes, so every tab at any
        // depth must have a text that is not blank.
        return view.lookupAll(".tab-pane").stream().flatMap(p -> ((TabPane) p).getTabs().stream())
            .anyMatch(t -> t.getText() == null || t.getText().isBlank());
    }

    /** Asserts the text shows the value through its translation: neither its raw name nor a missing-text mark. */
    static void assertTranslated(Enum<?> value, String shown) {
        // Compares the shown text with the client's translation of the value.
        assertEquals(Translations.translateEnumValue(value), shown);
        // A missing translation would make both sides of the previous check carry the same "???"
        // mark, so it is ruled out separately.
        assertFalse(shown.contains("???"), shown);
    }

    /** Asserts the table's first row shows its value of the enum type through the value's translation, as the column's cell renders it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static void assertFirstRowTranslated(TableView<?> table, Class<? extends Enum<?>> type) throws Exception {
        // Requires at least one row: with an empty table, getCellData(0) is null for every column,
        // no column matches, and orElseThrow fails.
        TableCell<?, ?> cell = onFx(() -> {
            // Picks the first column whose row-0 data is of the enum type; for a table showing
            // both an event type and a status, each enum type picks its own column.
            TableColumn column = table.getColumns().stream().filter(c -> type.isInstance(c.getCellData(0))).findFirst().orElseThrow();
            // A standalone row at index 0 stands in for the table's own row, so the cell can
            // render without the table's skin.
            TableRow row = new TableRow();
            row.updateTableView(table);
            row.updateIndex(0);
            // The cell comes from the column's own factory, so the text is the one that factory
            // renders, and not the enum's raw name.
            TableCell shown = (TableCell) column.getCellFactory().call(column);
            shown.updateTableView(table);
            shown.updateTableColumn(column);
            shown.updateTableRow(row);
            // The index is set last, after the table, column and row are in place, because setting
            // the index is what makes the cell load row 0's item and update its text.
            shown.updateIndex(0);
            return shown;
        });
        // The cell's item is the enum value of row 0, and its text is what a user would see for
        // that value.
        assertTranslated((Enum<?>) cell.getItem(), cell.getText());
    }

    /** Types the text into the view's search field and presses its search button. */
    static void search(Parent view, String field, String text, String button) throws Exception {
        // Setting the text and pressing the button are two FX runs, so the field holds the text
        // before the button's action reads it.
        onFx(() -> {
            ((LabelControlTextField) view.lookup(field)).setTextFieldText(text);
            return null;
        });
        fire(view, button);
    }

    /** Presses the basket's finish button once the basket has evaluated its items, and waits for the emptied basket. */
    static void finishTheBasket() throws Exception {
        // The basket is a tab of the desk, loaded the same way as the other desk tabs.
        Parent view = deskTab("DESK_RESERVATION_BASKET_TAB");
        ReservationBasketPresenter basket = StandInClient.bean(ReservationBasketPresenter.class);
        // The finish button stays disabled until the basket has found the loaner and evaluated its
        // items; pressing it earlier would do nothing.
        waitFor("the loaner found and the basket evaluated", () -> !view.lookup("#finishReservationButton").isDisabled());
        fire(view, "#finishReservationButton");
        // Once finished, the basket has no reservation entities left to build; this is taken as
        // the sign that finishing is done.
        waitFor("the emptied basket", () -> basket.buildReservationEntities().isEmpty());
    }

    /** A normal reservation of the record for the loaner, created through the Resource proxy; its id. */
    static Long reserve(RecordId record, long loanerId, String pickupBranch) {
        // A normal reservation with a date three months from today, created through the Resource
        // directly and not through any screen.
        ReservationEntity wanted = new ReservationEntity(AGENCY, record, loanerId, ReservationType.NORMAL,
            BranchId.valueOf(pickupBranch), LocalDate.now().plusMonths(3));
        // The request carries one entity, so the first result's reservation id belongs to it.
        return StandInClient.bean(ReservationResource.class).createReservations(AGENCY, new ReservationCreateRequest(false, wanted))
            .get(0).getReservationId();
    }

    /**
     * forceId gives the record the numeric id that the assertions compare, as in getRecordId() ==
     * 5001L, alongside its string identifier.
     */
    static RecordId record(long id, String faust) {
        RecordId record = new RecordId(faust);
        record.forceId(id);
        return record;
    }

    @Test
    void basketFinishCreatesTheLoanersReservations() throws Exception {
        // Loads the basket tab before anything is added, so the basket's view exists to show the
        // item.
        Parent view = deskTab("DESK_RESERVATION_BASKET_TAB");
        ReservationBasketPresenter basket = StandInClient.bean(ReservationBasketPresenter.class);
        LoanerEntity lars = StandInClient.bean(LoanerRegistryResource.class).fetchLoanerByLoanerId(AGENCY, 1L);
        // A basket item for record 5001, with a date two months from today.
        ReservationItemInfo seaWolf = new ReservationItemInfo(new Title("The Sea Wolf"), new Author("Jack London"), List.of(), null,
            null, record(5001L, "29876543"), LocalDate.now().plusMonths(2), false, false);
        // Runs on the FX thread, since adding to the basket changes the basket's view.
        onFx(() -> basket.addReservationsToBasket(List.of(seaWolf), lars));
        // The finish button and every node above it must be visible while the basket holds an
        // item.
        assertTrue(onFx(() -> shown(view.lookup("#finishReservationButton"))), "the finish button is shown");
        finishTheBasket();
        // Finishing must leave loaner 1 with an active normal reservation of record 5001.
        assertTrue(StandInClient.bean(ReservationResource.class).fetchReservationsForLoaner(AGENCY, 1L).stream()
            .anyMatch(r -> r.getRecordId() == 5001L && r.getState() == ReservationState.ACTIVE && r.getType() == ReservationType.NORMAL));
    }

    @Test
    void reservationRulesRefuseDuplicatesAndUnknownLoaners() {
        ReservationResource reservations = StandInClient.bean(ReservationResource.class);
        // As the expected ALREADY_RESERVED shows, loaner 2 already holds a reservation of record
        // 5001, so a second one is refused during evaluation, before anything is created.
        ReservationEntity again = new ReservationEntity(AGENCY, record(5001L, "29876543"), 2L, ReservationType.NORMAL,
            BranchId.valueOf("DK-999999-2"), LocalDate.now().plusMonths(3));
        assertTrue(reservations.evaluateReservations(AGENCY, List.of(again)).get(0).has(ReservationCreateResult.ALREADY_RESERVED));
        // Loaner 999 does not exist, so evaluation reports a failure even with no branch and no
        // date.
        ReservationEntity unknownLoaner = new ReservationEntity(AGENCY, record(5001L, "29876543"), 999L, ReservationType.NORMAL, null, null);
        assertTrue(reservations.evaluateReservations(AGENCY, List.of(unknownLoaner)).get(0).isFailure());
        // With a first query argument of 1, record 5001 is among the counted records with at least
        // one reservation; with 100, the list is empty.
        var counted = reservations.fetchReservationsCountByRecord(AGENCY, new PaginationQuery<>(1L, 0, 20)).getData();
        assertTrue(counted.stream().anyMatch(r -> r.getRecordId().getId() == 5001L && r.getReservationsCount() >= 1), "records with active reservations");
        assertTrue(reservations.fetchReservationsCountByRecord(AGENCY, new PaginationQuery<>(100L, 0, 20)).getData().isEmpty());
    }

    @Test
    void reservationSearchShowsThePatronsReservationAndBatchDeleteDeletesIt() throws Exception {
        // Creates a reservation of record 5002 for loaner 3, whose patron number is the one
        // searched for below.
        Long id = reserve(record(5002L, "29876544"), 3L, "DK-999999-1");
        Parent view = deskTab("DESK_RESERVATION_TAB");
        search(view, "#criteriaPatronNumber", "0303403333", "#searchReservationsButton");
        @SuppressWarnings("unchecked")
        ContentTableDetailsTemplate<ReservationSearchResultTableItem> table = (ContentTableDetailsTemplate<ReservationSearchResultTableItem>) view.lookup("#reservationTable");
        // The search runs asynchronously, so the test polls the table until the new reservation's
        // row appears.
        waitFor("the found reservation", () -> table.getTableView().getItems().stream().anyMatch(r -> r.getReservationId() == id));
        // The reservation state column must show its translated text and not the enum's name.
        assertFirstRowTranslated(table.getTableView(), ReservationState.class);
        onFx(() -> {
            // Batch delete works on the table's checked items and not on the selection, so the new
            // reservation's row is checked.
            table.getTableView().getItems().stream().filter(r -> r.getReservationId() == id).forEach(table.getTableView().checkedItems()::add);
            return null;
        });
        fire(view, "#batchDeleteReservationsButton");
        ReservationResource reservations = StandInClient.bean(ReservationResource.class);
        // The deletion is confirmed through the backend, not through the table.
        waitFor("the deleted reservation", () -> reservations.fetchReservationsForLoaner(AGENCY, 3L).stream().noneMatch(r -> r.getId().equals(id)));
        // searched again with no state chosen (as the screen sends it), the deleted reservation does not come back
        var byPatron = new com.lorrovik.dl.reservationsearch.api.ReservationSearchParameters();
        byPatron.setPatronNumber("0303403333");
        assertTrue(StandInClient.bean(com.lorrovik.dl.reservationsearch.api.ReservationSearchResource.class)
            .search(AGENCY, new PaginationQuery<>(byPatron, 0, 20)).getData().stream().noneMatch(r -> r.getId().equals(id)));
    }

    @Test
    void reservationDetailsShowTheReservationAndDeleteDeletesIt() throws Exception {
        ReservationResource reservations = StandInClient.bean(ReservationResource.class);
        Long id = reserve(record(5003L, "29876545"), 2L, "DK-999999-2");
        // The controller is fetched on the FX thread, and its root is reused by every later call.
        ReservationController details = onFx(() -> StandInClient.bean(ReservationController.class));
        Parent root = onFx(() -> {
            Parent view = details.getRoot();
            // A stage is shown for the view only the first time; later calls find the root already
            // in a scene.
            if (view.getScene() == null) {
                Stage stage = new Stage();
                stage.setScene(new Scene(new StackPane(view), 1200, 800));
                stage.show();
            }
            // Opens reservation id's details; the record's title then loads asynchronously.
            details.show(id);
            return view;
        });
        // Record 5003 is titled "Moby Dick", and its title appearing is taken as the sign that the
        // details have loaded.
        waitFor("the reservation's record", () -> "Moby Dick".equals(((LabelControlLabel) root.lookup("#titleLabel")).getText()));
        // Every tab of the reservation view must carry a title.
        assertFalse(onFx(() -> untitledTabs(root)), "every tab of the reservation has a title");
        // its change log names the change (the reservation's creation) by its text
        java.util.function.Supplier<java.util.Optional<TableView<?>>> changeLog = () -> root.lookupAll(".tab-pane").stream()
            .flatMap(p -> ((TabPane) p).getTabs().stream()).flatMap(t -> t.getContent().lookupAll(".table-view").stream()).<TableView<?>>map(t -> (TableView<?>) t)
            .filter(t -> !t.getItems().isEmpty() && t.getColumns().stream().anyMatch(c -> c.getCellData(0) instanceof com.lorrovik.dl.reservationregistry.domain.ReservationChangeType)).findFirst();
        // The change log is found as the first table of any tab that has rows and a column whose
        // row-0 data is a ReservationChangeType, so it is only found once its rows have loaded.
        waitFor("the change log", () -> changeLog.get().isPresent());
        // The change type must be shown through its translation.
        assertFirstRowTranslated(onFx(() -> changeLog.get().orElseThrow()), com.lorrovik.dl.reservationregistry.domain.ReservationChangeType.class);
        // The delete button removes the reservation on the server, and the test polls loaner 2's
        // reservations until it is gone.
        fire(root, "#deleteButton");
        waitFor("the deleted reservation", () -> reservations.fetchReservationsForLoaner(AGENCY, 2L).stream().noneMatch(r -> r.getId().equals(id)));
    }

    /** The inter-library loan list, searched by title and the loaner's library card the way the desk's ILL tab does, showing the seeded loan ILL-1001. */
    static ContentTableDetailsTemplate<InterLibraryLoanListSearchResult> interLibraryLoansFoundByTitle() throws Exception {
        // The loaner number LC1002 narrows the search to that card's loans before the search by
        // title is pressed.
        Parent view = deskTab("DESK_ILL_TAB");
        onFx(() -> {
            ((LabelControlTextField) view.lookup("#loanerNumberTextField")).setTextFieldText("LC1002");
            return null;
        });
        search(view, "#textfieldTitle", "call of the wild", "#searchButton");
        @SuppressWarnings("unchecked")
        ContentTableDetailsTemplate<InterLibraryLoanListSearchResult> table = (ContentTableDetailsTemplate<InterLibraryLoanListSearchResult>) view.lookup("#resultsTableTemplate");
        // ILL-1001 is seeded as a loan of The Call of the Wild, and its id 6501 is used by the
        // tests that look the loan up through the Resources.
        waitFor("the found loan", () -> table.getTableView().getItems().stream().anyMatch(i -> "ILL-1001".equals(i.getOrderNumber())));
        return table;
    }

    @Test
    void homeboundDeliveryFindsTheHomeboundLoanerByNumber() throws Exception {
        // The homebound tab keeps its content between tests, so the loaner it shows may come from
        // an earlier test.
        Parent view = deskTab("DESK_HOMEBOUND_TAB");
        // a blank number finds no loaner: the quick search opens, as for an unknown number, and is cancelled
        search(view, "#loanerSearchTextField", " ", "#findHomeboundLoanerButton");
        waitFor("the search dialog", () -> Window.getWindows().stream().anyMatch(w -> w.getScene().lookup("#numberTextField") != null));
        // The dialog is found by its number field, and its cancel button is pressed through
        // Platform.runLater without waiting for the result.
        Platform.runLater(() -> Window.getWindows().stream().map(w -> w.getScene().getRoot()).filter(r -> r.lookup("#numberTextField") != null).findFirst().orElseThrow()
            .lookupAll(".button").stream().filter(com.lorrovik.dl.ui.controls.buttons.CancelButton.class::isInstance).map(ButtonBase.class::cast).findFirst().orElseThrow().fire());
        // Patron number 0303403333 belongs to loaner 3, whose name must then show in the tab.
        search(view, "#loanerSearchTextField", "0303403333", "#findHomeboundLoanerButton");
        waitFor("the loaner's name", () -> "Hans Hansen".equals(((Label) view.lookup("#loanerNameLabel")).getText()));

        onFx(() -> {
            ((LabelControlCQLSearchTextField) view.lookup("#cqlSearchTextFieldLabelControl")).getControl().setText("moby");
            return null;
        });
        fire(view, "#searchButton");
        ContentCQLTableTemplate found = (ContentCQLTableTemplate) view.lookup("#contentCQLTableTemplate");
        waitFor("the found record", () -> found.tableView().getItems().stream().anyMatch(r -> "Moby Dick".equals(r.getTitle().getValue())));
        long mobyDick = onFx(() -> {
            // Checks every found record, and returns the first one's record id so it can be
            // compared with the reservation created later.
            found.tableView().checkedItems().addAll(found.tableView().getItems());
            return found.tableView().getItems().get(0).getRecordId().getId();
        });
        // Adding to the reservation fills the basket for the loaner the tab shows, and
        // finishTheBasket then presses finish.
        fire(view, "#addToReservationButton");
        finishTheBasket();
        // Loaner 3 must now hold an active reservation of that record.
        assertTrue(StandInClient.bean(ReservationResource.class).fetchReservationsForLoaner(AGENCY, 3L).stream()
            .anyMatch(r -> r.getRecordId() == mobyDick && r.getState() == ReservationState.ACTIVE), "Hans Hansen's reservation of the record");
    }

    /** Homebound delivery's quick loaner search: the dialog finds the loaner by name and the one picked becomes the tab's loaner. */
    @Test
    void homeboundQuickLoanerSearchPicksTheLoanerFoundByName() throws Exception {
        Parent view = deskTab("DESK_HOMEBOUND_TAB");
        onFx(() -> {
            ((Label) view.lookup("#loanerNameLabel")).setText("");
            return null;
        });
        // The quick search button has no id, so it is found by its translated text, then pressed
        // through Platform.runLater without waiting, and the dialog is awaited by polling.
        Platform.runLater(() -> view.lookupAll(".button").stream().map(ButtonBase.class::cast)
            .filter(b -> Translations.translate("fxml.quick.loaner.search").equals(b.getText())).findFirst().orElseThrow().fire());
        // Any open window whose scene holds a #nameTextField is taken to be the quick search
        // dialog.
        waitFor("the search dialog", () -> Window.getWindows().stream().anyMatch(w -> w.getScene().lookup("#nameTextField") != null));
        Parent dialog = onFx(() -> Window.getWindows().stream().map(w -> w.getScene().getRoot())
            .filter(r -> r.lookup("#nameTextField") != null).findFirst().orElseThrow());
        onFx(() -> {
            ((LabelControlTextField) dialog.lookup("#nameTextField")).setTextFieldText("Hans");
            // The dialog's search button is found by its class, since it is found neither by id
            // nor by text.
            dialog.lookupAll(".button").stream().filter(com.lorrovik.dl.ui.controls.buttons.SearchButton.class::isInstance)
                .map(ButtonBase.class::cast).findFirst().orElseThrow().fire();
            return null;
        });
        TableView<?> results = onFx(() -> (TableView<?>) dialog.lookup(".table-view"));
        // The search runs asynchronously; the test waits for the first result before selecting it.
        waitFor("the found loaner", () -> !results.getItems().isEmpty());
        onFx(() -> {
            // Selects the first result and presses the dialog's add button, which must hand the
            // chosen loaner to the tab.
            results.getSelectionModel().select(0);
            dialog.lookupAll(".button").stream().filter(com.lorrovik.dl.ui.controls.buttons.AddButton.class::isInstance)
                .map(ButtonBase.class::cast).findFirst().orElseThrow().fire();
            return null;
        });
        waitFor("the picked loaner's name", () -> "Hans Hansen".equals(((Label) view.lookup("#loanerNameLabel")).getText()));
    }

    /** The loaner status view, shown the way the desk shows it, on the given tab. */
    static Parent loanerStatus(long loanerId, LoanerStatusTab showTab) throws Exception {
        // The status is fetched off the FX thread, before the view is built, and then passed in.
        LoanerController loaner = StandInClient.bean(LoanerController.class);
        LoanerStatus status = StandInClient.bean(LoanerResource.class).fetchLoanerStatus(AGENCY, loanerId);
        return onFx(() -> {
            // Empty callbacks are supplied because the tests check outcomes through the backend
            // and through the view, not through these callbacks.
            loaner.onFinished(() -> { });
            loaner.onUpdated(l -> { });
            loaner.onDeleted(() -> { });
            // The same controller root is reused by every call, and a stage is created for it only
            // the first time.
            if (loaner.getRoot().getScene() == null) {
                Stage stage = new Stage();
                stage.setScene(new Scene(new StackPane(loaner.getRoot()), 1200, 800));
                stage.show();
            }
            // Shows the fetched status on the chosen tab, and replaces whatever loaner an earlier
            // call showed.
            loaner.activateView(status, showTab);
            return loaner.getRoot();
        });
    }

    @Test
    void createLoanerFromTheSearchSavesTheNewPersonAndShowsItForEditing() throws Exception {
        // Pressing create on the loaner search opens the loaner controller's view with the loaner
        // type selector.
        fire(deskTab("DESK_LOANER_TAB"), "#openCreateLoanerDialogButton");
        Parent root = onFx(() -> StandInClient.bean(LoanerController.class).getRoot());
        waitFor("the loaner type selector", () -> shown(root.lookup("#selectButton")));
        onFx(() -> {
            @SuppressWarnings("unchecked")
            ComboBox<ItemType> type = (ComboBox<ItemType>) root.lookup("#selectType");
            // Picks the person type among the selector's items; throws if none has the type
            // PERSON.
            type.getSelectionModel().select(type.getItems().stream().filter(t -> t.getType() == LoanerType.PERSON).findFirst().orElseThrow());
            return null;
        });
        fire(root, "#selectButton");
        waitFor("the new person's details", () -> shown(root.lookup("#Name")));
        onFx(() -> {
            ((TextField) root.lookup("#Name")).setText("Nina Walker");
            @SuppressWarnings("unchecked")
            LabelControlCiceroComboBox<BranchEntity> branch = (LabelControlCiceroComboBox<BranchEntity>) root.lookup("#branchComboBox");
            // The branch list may hold a null entry, so nulls are filtered before the branch ids
            // are compared.
            branch.setValue(branch.itemsProperty().get().stream()
                .filter(b -> b != null && BranchId.valueOf("DK-999999-1").equals(b.getBranchId())).findFirst().orElseThrow());
            return null;
        });
        // Create is only enabled once the name and the branch are set; firing earlier would do
        // nothing.
        waitFor("create enabled", () -> !root.lookup("#createLoanerButton").isDisabled());
        fire(root, "#createLoanerButton");
        SearchParametersDTO byName = new SearchParametersDTO();
        byName.setName("Nina Walker");
        LoanerResource loaners = StandInClient.bean(LoanerResource.class);
        // Polls the loaner search by name until the backend holds the new loaner.
        waitFor("the created loaner", () -> !loaners.search(AGENCY, new PaginationQuery<>(byName, 0, 10)).getData().isEmpty());
        // After creation, the same view switches to editing the new loaner and shows its update
        // button.
        waitFor("the new loaner shown for editing", () -> shown(root.lookup("#updateLoanerButton")));
        onFx(() -> {
            // Closes the sliding panes so no pane stays open for the later tests, one of which
            // states that a leftover pane would take its loan.
            StandInClient.bean(SlidingPane.class).tryHideAll();
            return null;
        });
    }

    @Test
    void hoverOverATabPaneWhoseTabHasNoTitleThrowsNothing() throws Exception {
        // while a loaner is created, the loaner view's status tabs have no titles yet
        Throwable thrown = onFx(() -> {
            // A tab pane holding a single tab with no title, in a scene, with CSS applied so that
            // its skin is built before the hover.
            CustomTabPane pane = new CustomTabPane();
            pane.getTabs().add(new CustomTab());
            new Scene(pane).getRoot().applyCss();
            Thread fx = Thread.currentThread();
            // The current handler is saved so that it can be put back in the finally block,
            // whatever the hover throws.
            Thread.UncaughtExceptionHandler before = fx.getUncaughtExceptionHandler();
            // A one-element array holds the caught exception, because the lambda can only use
            // variables that are effectively final.
            Throwable[] caught = {null};
            fx.setUncaughtExceptionHandler((thread, e) -> caught[0] = e); // where a listener's exception goes
            try {
                // Node.setHover is not public, so it is reached by reflection, and this triggers
                // the same hover handling a real mouse would.
                Method setHover = Node.class.getDeclaredMethod("setHover", boolean.class);
                setHover.setAccessible(true);
                setHover.invoke(pane, true);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            } finally {
                // Restores the FX thread's handler, so that exceptions in the later tests reach
                // the normal handler again.
                fx.setUncaughtExceptionHandler(before);
            }
            return caught[0];
        });
        assertNull(thrown);
    }

    @Test
    void loanerDetailsTabSavesTheEditedLoaner() throws Exception {
        // the homebound loaner on his route, then one on none: opening either is no edit
        Parent hans = loanerStatus(3L, LoanerStatusTab.DETAILS);
        // The details are ready once the note field exists and the name field shows loaner 3's
        // name; this loaner is on a homebound route.
        waitFor("the homebound loaner's details", () -> hans.lookup("#noteInternal") != null
            && "Hans Hansen".equals(((TextField) hans.lookup("#Name")).getText()));
        // Just opening a loaner must not count as an edit, so update stays disabled.
        assertTrue(onFx(() -> hans.lookup("#updateLoanerButton").isDisabled()), "nothing to update before an edit");
        // Loaner 1 is on no homebound route, and is shown in the same view right after loaner 3.
        Parent root = loanerStatus(1L, LoanerStatusTab.DETAILS);
        waitFor("the loaner's details", () -> root.lookup("#noteInternal") != null
            && "Lars Larsen".equals(((TextField) root.lookup("#Name")).getText()));
        assertTrue(onFx(() -> root.lookup("#updateLoanerButton").isDisabled()), "nothing to update before an edit");
        // Any label whose text starts with "???" marks a text the translation bundles lack; the
        // list of such texts must be empty.
        assertEquals(List.of(), onFx(() -> root.lookupAll("*").stream().filter(n -> n instanceof Labeled l && l.getText() != null
            && l.getText().startsWith("???")).map(n -> ((Labeled) n).getText()).toList()), "texts the bundles lack (gender, guardian, ...)");
        onFx(() -> {
            ((TextArea) root.lookup("#noteInternal")).setText("Prefers large print");
            return null;
        });
        waitFor("save enabled", () -> !root.lookup("#updateLoanerButton").isDisabled());
        fire(root, "#updateLoanerButton");
        LoanerRegistryResource registry = StandInClient.bean(LoanerRegistryResource.class);
        // The saved internal note is read back from the registry until it matches.
        waitFor("the saved note", () -> "Prefers large print".equals(registry.fetchLoanerByLoanerId(AGENCY, 1L).getInternalNotes()));
    }

    @Test
    void loanersStoredEmailIsRemovedWhileHisPhoneStaysPreferred() throws Exception {
        Parent root = loanerStatus(1L, LoanerStatusTab.DETAILS);
        // Loaner 1's e-mail and phone rows are found by the text of their fields, and each row
        // also holds a remove button.
        waitFor("the loaner's e-mail and phone", () -> onRow(root, "lars@example.org", Button.class) != null && onRow(root, "12345678", Button.class) != null);
        for (String stored : List.of("lars@example.org", "12345678")) {
            // Each contact row's type picker holds a KeyValuePair whose key is the preferred
            // suffix, so both contacts start out preferred.
            assertEquals(KeyValuePair.PREFERRED_SUFFIX, onFx(() -> ((KeyValuePair) onRow(root, stored, ComboBox.class).getValue()).key), stored);
        }
        onFx(() -> {
            // Presses the remove button on the e-mail row.
            onRow(root, "lars@example.org", Button.class).fire();
            return null;
        });
        waitFor("save enabled", () -> !root.lookup("#updateLoanerButton").isDisabled());
        fire(root, "#updateLoanerButton");
        LoanerRegistryResource registry = StandInClient.bean(LoanerRegistryResource.class);
        // After the save, loaner 1 has no e-mail addresses.
        waitFor("the e-mail removed", () -> registry.fetchLoanerByLoanerId(AGENCY, 1L).getEmailAddresses().isEmpty());
        LoanerEntity lars = registry.fetchLoanerByLoanerId(AGENCY, 1L);
        // Removing the e-mail must not change the phone's preferred flag.
        assertTrue(lars.isTelephonePreferred(), "the phone still preferred");
        // Puts the preferred e-mail back, because the notification test expects loaner 1's
        // messages to go by e-mail.
        lars.addPreferredEmailAddress("lars@example.org"); // back for the other tests
        StandInClient.bean(LoanerResource.class).updateLoaner(AGENCY, new LoanerEntityUpdateDTO(lars, null));
    }

    @Test
    void removedIdentifierLeavesTheLoanerEvenWhenItsRowIsOnlyCleared() throws Exception {
        Parent root = loanerStatus(1L, LoanerStatusTab.DETAILS);
        // Waits for the row of loaner 1's library card LC1001.
        waitFor("the loaner's library card", () -> identifierField(root, "LC1001") != null);
        // Pressing remove on the empty row meant for typing only clears that row, as its own
        // comment states.
        removeIdentifier(root, null); // remove on the empty row to type into only clears it
        onFx(() -> {
            // 256 characters are taken as too long for any row to be free, so removing the card's
            // row below only clears it and does not drop it.
            identifierField(root, null).setText("x".repeat(256)); // too long: no row is free, so the card's row is only cleared
            return null;
        });
        // Removes the card's row, whose number field holds LC1001.
        removeIdentifier(root, "LC1001");
        // Checked on the presenter's loaner: even a row that was only cleared must not leave an
        // identifier with a null number on the loaner.
        assertTrue(onFx(() -> StandInClient.bean(LSTPresenter.class).getLoaner().getLoanerIdentifiers().stream()
            .noneMatch(i -> i.getNumber() == null)), "no identifier is left on the loaner without a number");
    }

    /** The identifier row's number field holding the text (null: the empty one), or null. */
    static TextField identifierField(Parent root, String text) {
        // A null text matches a field that is empty or holds null; returns null when no field
        // matches.
        return root.lookupAll(".dynamic-loaner-item-text-field").stream().map(TextField.class::cast)
            .filter(f -> text == null ? f.getText() == null || f.getText().isEmpty() : text.equals(f.getText())).findFirst().orElse(null);
    }

    /** Presses the remove button on the identifier row whose number field holds the text (null: the empty one). */
    static void removeIdentifier(Parent root, String text) throws Exception {
        onFx(() -> {
            // Fails with a NullPointerException when no field matches the text.
            TextField field = identifierField(root, text);
            ((ButtonBase) field.getParent().getChildrenUnmodifiable().stream()
                .filter(n -> Objects.equals(GridPane.getRowIndex(n), GridPane.getRowIndex(field)) && n.lookup(".remove-row-icon") != null)
                .findFirst().orElseThrow().lookup(".remove-row-icon")).fire();
            return null;
        });
    }

    /** The node of the type on the e-mail or phone row whose field holds the text (its type picker or remove button). */
    static <N extends Node> N onRow(Parent root, String text, Class<N> type) {
        // Finds the contact row's text field by its exact text; returns null when none has it.
        Node field = root.lookupAll(".dynamic-item-text-field").stream().filter(n -> text.equals(((TextField) n).getText())).findFirst().orElse(null);
        // Returns the first node of the type in the same GridPane row as the field; rows are told
        // apart only by their row index, so the field and its picker and button must share one
        // parent.
        return field == null ? null : field.getParent().getChildrenUnmodifiable().stream()
            .filter(n -> type.isInstance(n) && Objects.equals(GridPane.getRowIndex(n), GridPane.getRowIndex(field))).map(type::cast).findFirst().orElse(null);
    }

    @Test
    void customNotificationDialogSendsTheMessageToTheChosenLoaners() throws Exception {
        // The dialog is built on the FX thread, and shown below through Platform.runLater without
        // waiting.
        CustomNotificationController dialog = onFx(() -> StandInClient.bean(CustomNotificationController.class));
        // Sends to loaners 1, 2 and 3.
        Platform.runLater(() -> dialog.show(List.of(1L, 2L, 3L)));
        waitFor("the dialog", () -> dialog.getRoot().getScene() != null && dialog.getRoot().getScene().getWindow().isShowing());
        Parent root = dialog.getRoot();
        // The window is kept so that its closing can be seen after the send.
        Window window = onFx(() -> root.getScene().getWindow());
        // Send stays disabled until a title and message are given.
        assertTrue(onFx(() -> root.lookup("#sendCustomNotificaitonButton").isDisabled()), "nothing to send without a message");
        onFx(() -> {
            ((TextField) root.lookup("#title")).setText("Library closed");
            ((TextArea) root.lookup("#message")).setText("Closed on Monday.");
            return null;
        });
        fire(root, "#sendCustomNotificaitonButton");
        // Sending closes the dialog.
        waitFor("the dialog closed", () -> !window.isShowing());
        MessageResource messages = StandInClient.bean(MessageResource.class);
        // Each of the three loaners must have a message with this subject and text.
        for (long loaner : List.of(1L, 2L, 3L)) {
            assertTrue(messages.fetchByLoaner(AGENCY, loaner).stream()
                .anyMatch(m -> "Library closed".equals(m.getSubject()) && "Closed on Monday.".equals(m.getMessage())), "message to loaner " + loaner);
        }
        // the message queue lists each by its protocol: the loaner's preferred e-mail, a letter to one without e-mail or phone
        assertEquals(List.of("EMAIL lars@example.org", "PHYSICAL_LETTER Mill Lane 8, 2000 Village", "PHYSICAL_LETTER Elm Street 12, 1000 Town"),
            queued(messages, MessageType.CUSTOM_NOTIFICATION));
        // a letter previews and prints with the loaner's name and address above its subject and text
        MessageQueueDTO letter = messages.fetchMessages(AGENCY, new PaginationQuery<>(new MessageAndLoanerSearchParameters(), 0, 50)).getData().stream()
            .filter(m -> m.getLoanerId() == 3L && "Library closed".equals(m.getSubject())).findFirst().orElseThrow();
        // The letter for loaner 3 is rendered for print, and its text must hold the loaner's name
        // and address before the subject and the message.
        String printed = StandInClient.bean(PrintMessageHelper.class).transformMessage(letter);
        assertTrue(printed.matches("(?s).*Hans Hansen.*Elm Street 12.*1000 Town.*Library closed.*Closed on Monday.*"), printed);
        // the loans status goes by the protocols the setting names, which the question before it shows
        ConfigurationResource configuration = StandInClient.bean(ConfigurationResource.class);
        // The setting is a JSON array of protocol names; with only SMS allowed, loaner 1's loans
        // status goes by SMS to the phone, not by the preferred e-mail.
        configuration.setAgencyValueAsString(AGENCY, NotificationKeys.loansStatusSupportedProtocols, "[\"SMS\"]");
        // The task is run for loaner 1 alone and reports true.
        assertTrue(LoanerDeskStandInTest.<Boolean>execute(StandInClient.bean(SendLoansStatusNotificationTask.class), List.of(1L)));
        // The setting is removed again, so the later tests get the default protocols; the message
        // already queued is not affected.
        configuration.deleteKeyValuePairAgency(AGENCY, NotificationKeys.loansStatusSupportedProtocols);
        assertEquals(List.of("SMS 12345678"), queued(messages, MessageType.LOANS_STATUS));
    }

    /** Protocol and recipient of the queued messages of the type, as the message queue screen fetches them. */
    private static List<String> queued(MessageResource messages, MessageType type) {
        MessageAndLoanerSearchParameters search = new MessageAndLoanerSearchParameters();
        // Only messages of the given type are fetched, on one page of up to 50.
        search.setTypes(EnumSet.of(type));
        // Each entry renders as protocol, then a space, then recipient, as in the expectations
        // above.
        return messages.fetchMessages(AGENCY, new PaginationQuery<>(search, 0, 50)).getData().stream()
            .map(m -> m.getProtocol() + " " + m.getRecipientAddress()).toList();
    }

    @Test
    void pickupBranchesPopupAddsTheChosenBranchToTheUsersBranches() throws Exception {
        UserPickupBranchesPopupController popup = onFx(() -> StandInClient.bean(UserPickupBranchesPopupController.class));
        // The popup reports the added branches through the callback, which completes this future.
        CompletableFuture<List<BranchEntity>> added = new CompletableFuture<>();
        // The user already holds branch DK-999999-1, so only the other branch, North Branch, is
        // offered; the popup is shown without waiting.
        Platform.runLater(() -> popup.showDialog("Anna Andersen", List.of(BranchId.valueOf("DK-999999-1")), added::complete));
        Parent root = onFx(popup::getRoot);
        // Waits until the popup's window is showing.
        waitFor("the popup", () -> root.getScene() != null && root.getScene().getWindow().isShowing());
        @SuppressWarnings("unchecked")
        SelectionList<BranchEntity> branches = (SelectionList<BranchEntity>) root.lookup("#branchesSelectionList");
        assertEquals(List.of("North Branch"), onFx(() -> branches.getAvailableListView().getItems().stream().map(BranchEntity::getName).toList()));
        onFx(() -> {
            // Selects the only offered branch and presses the right arrow button to move it to the
            // chosen list.
            branches.getAvailableListView().getSelectionModel().select(0);
            ((ButtonBase) branches.lookup(".right-icon")).fire();
            return null;
        });
        fire(root, "#addBranchesButton");
        // The callback receives the user's existing and added branches; sorted by name, they are
        // Main Library and North Branch, which shows that DK-999999-1 is Main Library.
        assertEquals(List.of("Main Library", "North Branch"),
            added.get(30, TimeUnit.SECONDS).stream().map(BranchEntity::getName).sorted().toList());
    }

    /** The content of the loaner status tab with the given id, the status shown on that tab. */
    static Node statusTab(long loanerId, LoanerStatusTab showTab, String tabId) throws Exception {
        // Shows the loaner's status on showTab, and then returns the content of the tab with
        // tabId; the two name the same tab in the callers.
        TabPane tabs = (TabPane) loanerStatus(loanerId, showTab).lookup("#loanerStatusTabPane");
        return tabs.getTabs().stream().filter(t -> tabId.equals(t.getId())).findFirst().orElseThrow().getContent();
    }

    @Test
    void guardianAddedInTheDialogIsSavedWithTheLoaner() throws Exception {
        Parent root = loanerStatus(2L, LoanerStatusTab.DETAILS);
        // The add guardian button is found by its translated text.
        String add = Translations.translate("desk.loanerview.button.AddGuardian");
        waitFor("the guardian button", () -> labelled(root, add) != null);
        // Pressed through Platform.runLater without waiting, and the guardian dialog is then
        // awaited by polling.
        Platform.runLater(() -> ((ButtonBase) labelled(root, add)).fire());
        waitFor("the guardian dialog", () -> guardianDialog() != null);
        Parent dialog = onFx(LoanerDeskStandInTest::guardianDialog);
        // the dialog's content paints a background of its own, so the window behind does not show through
        assertTrue(onFx(() -> ((Region) dialog.getChildrenUnmodifiable().get(0)).getBackground().getFills().get(0).getFill().isOpaque()));
        onFx(() -> {
            ((LabelControlTextField) dialog.lookup("#nameTextField")).setTextFieldText("Grete Madsen");
            // a district holding only a stray space counts as not given
            ((LabelControlTextField) dialog.lookup("#addressDistrictTextField")).setTextFieldText(" ");
            return null;
        });
        // OK enables once a name is given.
        waitFor("OK enabled", () -> !dialog.lookup("#okButton").isDisabled());
        fire(dialog, "#okButton");
        waitFor("save enabled", () -> !root.lookup("#updateLoanerButton").isDisabled());
        // The guardian is only kept in the edited loaner until update saves it.
        fire(root, "#updateLoanerButton");
        LoanerRegistryResource registry = StandInClient.bean(LoanerRegistryResource.class);
        // Loaner 2 must be a person loaner whose active guardian has the entered name.
        waitFor("the saved guardian", () -> registry.fetchLoanerByLoanerId(AGENCY, 2L) instanceof PersonLoanerEntity mette
            && mette.getActiveGuardian() != null && "Grete Madsen".equals(mette.getActiveGuardian().getName()));
    }

    /** The node in the view labelled with the text, or null. */
    static Node labelled(Parent view, String text) {
        // Returns the first labelled node in the lookup order whose text equals the given text
        // exactly.
        return view.lookupAll("*").stream().filter(n -> n instanceof Labeled l && text.equals(l.getText())).findFirst().orElse(null);
    }

    /** The open guardian dialog's content, or null. */
    static Parent guardianDialog() {
        // Only showing windows are searched; the dialog is the one whose root holds both the CPR
        // information and the OK button.
        return Window.getWindows().stream().filter(Window::isShowing).map(w -> w.getScene().getRoot())
            .filter(r -> r.lookup("#cprInformation") != null && r.lookup("#okButton") != null).findFirst().orElse(null);
    }

    @Test
    void reservationsTabShowsTheActiveReservationsTypeAndBranchAndSavesItsDeletion() throws Exception {
        ReservationResource reservations = StandInClient.bean(ReservationResource.class);
        // Record 5003 for loaner 2 at DK-999999-2, which is North Branch; this is the same record
        // and loaner whose reservation the details test deletes.
        Long id = reserve(record(5003L, "29876545"), 2L, "DK-999999-2");
        Parent tab = (Parent) statusTab(2L, LoanerStatusTab.RESERVATIONS, "statusReservationTab");
        @SuppressWarnings("unchecked")
        ContentTableDetailsTemplate<ReservationInfo> active = (ContentTableDetailsTemplate<ReservationInfo>) tab.lookup("#tableTemplateActive");
        waitFor("the active reservation", () -> active.getTableView().getItems().stream().anyMatch(r -> id.equals(r.getReservation().getId())));
        // The row index of the new reservation, used both for the pickup column and for the
        // selection.
        int row = onFx(() -> active.getTableView().getItems().stream().map(r -> r.getReservation().getId()).toList().indexOf(id));
        // The pickup location column holds the branch entity, so its name shows North Branch for
        // DK-999999-2.
        assertEquals("North Branch", onFx(() -> ((BranchEntity) active.getTableView().getColumns().stream()
            .filter(c -> "reservationPickupLocation".equals(c.getId())).findFirst().orElseThrow().getCellData(row)).getName()));
        // The normal type is shown by its translated text somewhere on the tab.
        assertTrue(onFx(() -> labelled(tab, Translations.translate("desk.reservation.NORMAL")) != null), "the reservation's type is shown");
        onFx(() -> {
            // The new reservation is selected alone, so delete only marks that reservation.
            active.getTableView().getSelectionModel().clearAndSelect(row);
            return null;
        });
        // Delete only marks the reservation in the tab; nothing reaches the server until save.
        fire(tab, "#activeDeleteButton");
        waitFor("save enabled", () -> !tab.lookup("#saveButton").isDisabled());
        fire(tab, "#saveButton");
        waitFor("the deleted reservation", () -> reservations.fetchReservationsForLoaner(AGENCY, 2L).stream().noneMatch(r -> r.getId().equals(id)));
    }

    @Test
    void reservationEditRejectedByBranchRulesIsSentAgainWhenForced() throws Exception {
        ReservationResource reservations = StandInClient.bean(ReservationResource.class);
        // A new active reservation of record 5007 for loaner 1.
        Long id = reserve(record(5007L, "29876549"), 1L, "DK-999999-1");
        statusTab(1L, LoanerStatusTab.RESERVATIONS, "statusReservationTab");
        ReservationsStatusTabModel model = StandInClient.bean(ReservationsStatusTabModel.class);
        // Waits until the model holds loaner 1's ready-for-pickup reservations and the new active
        // one.
        waitFor("the active and the ready reservation", () -> !model.getReadyForPickupReservationInfos().isEmpty()
            && model.getActiveReservationInfos().stream().anyMatch(r -> id.equals(r.getReservation().getId())));
        onFx(() -> {
            // The same note is set on each ready reservation and on the new one, and these edits
            // are what the update task sends.
            model.getReadyForPickupReservationInfos().forEach(r -> r.getReservation().setNotes("Call first"));
            model.getActiveReservationInfos().stream().filter(r -> id.equals(r.getReservation().getId())).forEach(r -> r.getReservation().setNotes("Call first"));
            return null;
        });
        UpdateLoanerReservationsTask update = StandInClient.bean(UpdateLoanerReservationsTask.class);
        // Without forcing, the new active reservation is saved, and the ready one with id 6002
        // comes back as not compliant with branch rules.
        ReservationsUpdateResult saved = execute(update, false);
        assertEquals(List.of(id), saved.getUpdatedReservations().stream().map(ReservationEntity::getId).toList());
        assertEquals(List.of(6002L), saved.getReservationsNotCompliantWithBranchRules().stream().map(ReservationEntity::getId).toList());
        onFx(() -> {
            // Hands the result to the task's success handling on the FX thread, as the service
            // would, before the forced run.
            update.onSucceeded(saved);
            return null;
        });
        // The forced run saves the rejected edit of 6002.
        ReservationsUpdateResult forced = execute(update, true);
        assertEquals(List.of(6002L), forced.getUpdatedReservations().stream().map(ReservationEntity::getId).toList(), "the rejected edit, forced");
        ReservationEntity added = reservations.fetchReservationsForLoaner(AGENCY, 1L).stream().filter(r -> id.equals(r.getId())).findFirst().orElseThrow();
        // Deletes the added reservation again, so the later tests see loaner 1's reservations as
        // seeded.
        added.setState(ReservationState.DELETED); // gone again for the other tests
        reservations.updateReservations(AGENCY, false, List.of(added));
    }

    @Test
    void loanerStatusNotificationsTabShowsTheLoanersMessages() throws Exception {
        @SuppressWarnings("unchecked")
        ContentTableDetailsTemplate<MessageViewModel> messages = (ContentTableDetailsTemplate<MessageViewModel>) statusTab(1L, LoanerStatusTab.NOTIFICATIONS, "notificationTab");
        // Waits for loaner 1's message with this subject.
        waitFor("the loaner's messages", () -> messages.getTableView().getItems().stream()
            .anyMatch(m -> "Return date exceeded".equals(m.getSubject())));
        // the chosen message prints for its loaner (without a printer the program offers to save it)
        onFx(() -> { messages.getTableView().getSelectionModel().select(messages.getTableView().getItems().stream()
            .filter(m -> "Return date exceeded".equals(m.getSubject())).findFirst().orElseThrow()); return null; });
        // Printing the selected message opens a printing failed dialog when there is no printer,
        // and the test answers it with its right-hand button.
        fire(messages, "#printButton");
        Dialogs.answer(Translations.translate("printing.failed.caption"), ButtonBar.ButtonData.RIGHT);
    }

    @Test
    void readyForPickupReservationShowsItsStateAsText() throws Exception {
        TableView<?> ready = ((ContentTableDetailsTemplate<?>) ((Parent) statusTab(1L, LoanerStatusTab.RESERVATIONS, "statusReservationTab"))
            .lookup("#tableTemplateReadyForPickup")).getTableView();
        // Loaner 1 has a reservation ready for pickup, and its row loads asynchronously.
        waitFor("the reservation ready for pickup", () -> !ready.getItems().isEmpty());
        assertFirstRowTranslated(ready, ReservationState.class);
    }

    @Test
    void interLibraryLoanSlipsComeFromTheLoanItsLoanerAndPickupBranch() throws Exception {
        // Both slips are fetched for the loan with id 6501: its transit note names the record and
        // the pickup branch, North Branch.
        TransitNotePrintData transit = execute(StandInClient.bean(FetchAndPrintTransitNoteTask.class), 6501L);
        assertEquals("The Call of the Wild", transit.getBibliographicRecordData().getTitle().getValue());
        assertEquals("North Branch", transit.getPickupBranchName());
        // The pickup note names loaner 2, the loaner the loan's reservation belongs to.
        PickupNoteReceiptData pickup = execute(StandInClient.bean(FetchAndPrintPickupNoteReceiptTask.class), 6501L);
        assertEquals("Mette Madsen", pickup.getReservationPickupInfo().getLoanerEntity().getName());
        LibraryException noLoan = assertThrows(LibraryException.class,
            () -> execute(StandInClient.bean(FetchAndPrintAutoCheckoutReceiptTask.class), 7001L));
        assertEquals(ErrorType.ENTITY_NOT_FOUND, noLoan.getErrorType());
    }

    @Test
    void balanceStatementListsTheOpenBalancesAndIsEmptyWithoutAny() {
        BalanceStatementResource statements = StandInClient.bean(BalanceStatementResource.class);
        // Loaner 1 has open balances, and the statement text holds the loaner's name and 4711.
        String statement = statements.generateBalanceStatementForPrint(AGENCY, 1L);
        assertTrue(statement.contains("Lars Larsen") && statement.contains("4711"), statement);
        // Loaner 3 has no open balance, and gets null and not an empty statement.
        assertEquals(null, statements.generateBalanceStatementForPrint(AGENCY, 3L));
    }

    @Test
    void feeIsCreatedPaidAndReadBackPaidAndStateMachineRefusesMore() throws Exception {
        // A service fee of 40 for loaner 2 on material 3001.
        BalanceFee fee = new BalanceFee();
        fee.setLoanerId(2L);
        fee.setText("Lost card");
        fee.setFee(Money.of(40));
        fee.setFeeType(FeeType.SERVICE);
        fee.setBalanceMaterialLoans(List.of(new com.lorrovik.dl.balancebll.api.BalanceMaterialLoan.Builder().materialItemNumber("3001").build()));
        BalanceFee created = StandInClient.bean(BalanceFeeCreateTask.class).onExecuteWith(fee);
        // A newly created fee can be paid.
        assertTrue(created.isPayable());
        // the created fee comes back with its material (the balance tab's material number)
        assertEquals("3001", created.getBalanceMaterialLoans().get(0).getMaterialItemNumber());

        PayTaskArgs pay = new PayTaskArgs();
        pay.setAgencyId(AGENCY);
        pay.setBalanceIds(List.of(created.getBalanceId()));
        // Pays the whole 40 at once, so the balance becomes fully paid with nothing left.
        pay.setAmount(Money.of(40));
        StandInClient.bean(BalancePayTask.class).onExecuteWith(pay);
        // The receipt for the paid balance, issued at Main Library for loaner 2, names the loaner
        // and the fee's text.
        String receipt = execute(StandInClient.bean(RetrievePaymentReceiptTask.class),
            new PaymentReceiptRequestDTO(List.of(created.getBalanceId()), "Main Library", 2L));
        assertTrue(receipt.contains("Mette Madsen") && receipt.contains("Lost card"), receipt);
        var read = StandInClient.bean(BalanceSearchResource.class).getBalanceAsBalanceSearchResult(AGENCY, created.getBalanceId());
        // Read back through the search Resource, the balance is fully paid and its remaining
        // amount is zero.
        assertEquals(BalanceState.FULLY_PAID, read.getBalance().getState());
        assertTrue(read.getRemainingAmount().isZero());

        BalanceBllResource balances = StandInClient.bean(BalanceBllResource.class);
        // A fully paid balance can no longer be cancelled: INVALID_PARAMETER.
        LibraryException refused = assertThrows(LibraryException.class,
            () -> balances.cancelBalance(AGENCY, created.getBalanceId(), "no"));
        assertEquals(ErrorType.INVALID_PARAMETER, refused.getErrorType());
        // Paying even 1 more on it is refused.
        assertThrows(LibraryException.class, () -> balances.payBalance(AGENCY, created.getBalanceId(), Money.of(1)));
        // the fee and compensation editors save on the button they show
        for (BalanceEditorController<?> editor : onFx(() -> List.of(StandInClient.bean(BalanceFeeEditorController.class),
                StandInClient.bean(BalanceCompensationEditorController.class)))) {
            // Each editor's save button must have an action set.
            assertTrue(onFx(() -> ((ButtonBase) editor.getRoot().lookup("#saveButton")).getOnAction() != null));
            // and name their material number field
            assertFalse(onFx(() -> ((com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControl<?>) editor.getRoot()
                .lookup("#materialNoTextField")).getLabelText()).isBlank());
        }
        // a new compensation opened after editing an unverified one shows no verification date
        BalanceCompensationEditorController compensationEditor = StandInClient.bean(BalanceCompensationEditorController.class);
        // An unverified compensation of loaner 2 dated today, to be edited first.
        BalanceCompensation unverified = new BalanceCompensation();
        unverified.setLoanerId(2L);
        unverified.setVerified(false);
        unverified.setBalanceDate(LocalDate.now());
        Label verificationDate = onFx(() -> (Label) compensationEditor.getRoot().lookup("#verificationDateLabel"));
        // Editing it shows a text in the verification date label, even though the compensation is
        // unverified.
        onFx(() -> { compensationEditor.initEdit(unverified, c -> { }, v -> { }, null, null, false, false); return null; });
        assertFalse(onFx(verificationDate::getText).isBlank());
        // Opening a new compensation in the same editor must reset the label, so no text is left
        // from the edit before.
        onFx(() -> { compensationEditor.initCreate(new BalanceCompensation(), c -> { }, v -> { }); return null; });
        assertEquals(null, onFx(verificationDate::getText), "the new compensation shows a verification date");
    }

    @Test
    void loanerGroupPickerNamesTheChosenGroups() throws Exception {
        ScrollPane picker = onFx(() -> StandInClient.bean(LoanergroupDefaultAddFromHierarchyPopUp.class).getRoot());
        // The chosen items list must render its cells through the multi-selection cell factory.
        assertTrue(((ListView<?>) picker.getContent().lookup("#selectedHierarchyItemsList")).getCellFactory() instanceof MultiPopupSelectionListCellFactory);
    }

    @Test
    void compensationCostComesFromStandardPriceAndIsLegalOnlyForTheLoanersOwnLoan() throws Exception {
        // Material 3004 for loaner 1 costs 300, taken from the standard price.
        CompensationCost cost = StandInClient.bean(CompensationCostTask.class)
            .onExecuteWith(new CompensationCostTask.CompensationCostRequest("3004", 1L));
        assertEquals(Money.of(300), cost.getMeterialCost());
        assertTrue(cost.isStandardPriceUsed());

        BalanceCompensation compensation = new BalanceCompensation();
        compensation.setLoanerId(1L);
        compensation.addBalanceMaterialLoan(new BalanceMaterialLoan.Builder().materialItemNumber("3004").build());
        MaterialLoanVerifyAllowedCompensationTask legal = StandInClient.bean(MaterialLoanVerifyAllowedCompensationTask.class);
        // Compensation is allowed for loaner 1, whose loan the material is, and refused once the
        // same compensation names loaner 2.
        assertTrue(legal.onExecuteWith(compensation));
        compensation.setLoanerId(2L);
        assertFalse(legal.onExecuteWith(compensation));
    }

    @Test
    void interLibraryLoanStatusChangeIsSavedWithHistory() throws Exception {
        // ILL-1001 is found in the desk's ILL list by title and loaner number.
        ContentTableDetailsTemplate<InterLibraryLoanListSearchResult> table = interLibraryLoansFoundByTitle();
        // The status column must show its translated text.
        assertFirstRowTranslated(table.getTableView(), InterLibraryLoanStatus.class);
        onFx(() -> {
            StandInClient.bean(SlidingPane.class).tryHideAll(); // a pane left open by another test would take the loan instead
            var rows = table.getTableView();
            rows.getSelectionModel().select(rows.getItems().stream().filter(i -> "ILL-1001".equals(i.getOrderNumber())).findFirst().orElseThrow());
            // Enter on the selected row opens the loan's detail, which appears in a window of its
            // own.
            Event.fireEvent(rows, new KeyEvent(KeyEvent.KEY_PRESSED, "", "", KeyCode.ENTER, false, false, false, false));
            return null;
        });
        // The detail is the window whose root holds the status combo box.
        waitFor("the loan's detail", () -> Window.getWindows().stream().anyMatch(w -> w.getScene().getRoot().lookup("#changeStatusComboBox") != null));
        Parent detail = onFx(() -> Window.getWindows().stream().map(w -> w.getScene().getRoot())
            .filter(r -> r.lookup("#changeStatusComboBox") != null).findFirst().orElseThrow());
        assertFalse(onFx(() -> untitledTabs(detail)), "every tab of the loan has a title");
        @SuppressWarnings("unchecked")
        LabelControlCiceroComboBox<InterLibraryLoanStatus> change = (LabelControlCiceroComboBox<InterLibraryLoanStatus>) detail.lookup("#changeStatusComboBox");
        // The reachable states load asynchronously; from ordered, they include reserved.
        waitFor("the loan's next states", () -> change.getItems().contains(InterLibraryLoanStatus.STATUS_1_4_RESERVED));
        // The loan starts as ordered, and its status field shows the translated text.
        assertTranslated(InterLibraryLoanStatus.STATUS_1_1_ORDERED, onFx(() -> ((LabelControlTextField) detail.lookup("#status")).getTextFieldText()));
        onFx(() -> {
            // Choosing the next state enables save.
            change.selectedItemProperty().set(InterLibraryLoanStatus.STATUS_1_4_RESERVED);
            return null;
        });
        waitFor("save enabled", () -> !detail.lookup("#saveButton").isDisabled());
        fire(detail, "#saveButton");
        ILLUpdateResource update = StandInClient.bean(ILLUpdateResource.class);
        // Polls the Resource until loan 6501 has the new status.
        waitFor("the saved status", () -> update.lookupILL(AGENCY, 6501L).getStatus() == InterLibraryLoanStatus.STATUS_1_4_RESERVED);
        ContentTableTemplate<?> history = (ContentTableTemplate<?>) detail.lookup("#tableTemplate");
        waitFor("the shown history", () -> !history.tableView().getItems().isEmpty());
        // The history table shows both its event type and its status through their translations.
        assertFirstRowTranslated(history.tableView(), InterlibraryLoanHistoryEventType.class);
        assertFirstRowTranslated(history.tableView(), InterLibraryLoanStatus.class);
        // The history's first entry carries the new status.
        assertEquals(InterLibraryLoanStatus.STATUS_1_4_RESERVED,
            StandInClient.bean(InterlibraryLoanHistoryResource.class).getInterlibraryLoanHistory(AGENCY, 6501L).get(0).getStatus());
        // a loan without an inter-library loaner number is saved the same way, and its row in the list shows the new status
        InterLibraryLoanListSearchResult row = onFx(() -> table.getTableView().getSelectionModel().getSelectedItem());
        onFx(() -> {
            ((LabelControlTextField) detail.lookup("#illUserId")).getControl().setText(null);
            change.selectedItemProperty().set(InterLibraryLoanStatus.STATUS_1_6_REMINDED_ABOUT_RESERVATION);
            return null;
        });
        waitFor("save enabled", () -> !detail.lookup("#saveButton").isDisabled());
        fire(detail, "#saveButton");
        // The row already in the list must take on the newly saved status.
        waitFor("the row's new status", () -> row.getStatus() == InterLibraryLoanStatus.STATUS_1_6_REMINDED_ABOUT_RESERVATION);
        // a loan without a reservation (ILL-1002) opens in the detail as well
        Parent view = deskTab("DESK_ILL_TAB");
        onFx(() -> { ((LabelControlTextField) view.lookup("#loanerNumberTextField")).setTextFieldText(null); return null; });
        search(view, "#textfieldTitle", "white fang", "#searchButton");
        // ILL-1002 has no reservation, and appears in the same results table.
        waitFor("the loan without a reservation", () -> table.getTableView().getItems().stream().anyMatch(i -> "ILL-1002".equals(i.getOrderNumber())));
        onFx(() -> {
            var rows = table.getTableView();
            rows.getSelectionModel().select(rows.getItems().stream().filter(i -> "ILL-1002".equals(i.getOrderNumber())).findFirst().orElseThrow());
            Event.fireEvent(rows, new KeyEvent(KeyEvent.KEY_PRESSED, "", "", KeyCode.ENTER, false, false, false, false));
            return null;
        });
        // Opening ILL-1002 reuses the detail found for ILL-1001, and its ordered-from branch then
        // shows Main Library.
        waitFor("its detail", () -> "Main Library".equals(((LabelControlTextField) detail.lookup("#orderedFromBranch")).getTextFieldText()));
    }

    @Test
    void cprLookupGivesTheRegisteredPersonAndAnUnknownNumberIsNotFound() throws Exception {
        // A registered CPR number gives the person's name.
        PersonLoanerInformationDTO person = execute(StandInClient.bean(FetchCprInformationTask.class), "0404801234");
        assertEquals("Karen Holm", person.getName());
        // An unknown number fails with ENTITY_NOT_FOUND and returns no empty person.
        LibraryException unknown = assertThrows(LibraryException.class, () -> execute(StandInClient.bean(FetchCprInformationTask.class), "0404809999"));
        assertEquals(ErrorType.ENTITY_NOT_FOUND, unknown.getErrorType());
    }

    @Test
    void loanerSavedOnAHomeboundRouteIsAmongTheRoutesEntriesUntilTakenOff() throws Exception {
        LoanerRegistryResource registry = StandInClient.bean(LoanerRegistryResource.class);
        HomeboundDeliveryResource routes = StandInClient.bean(HomeboundDeliveryResource.class);
        // Saving loaner 2 with 9661L puts the loaner on the first homebound route, next to loaner
        // 3, who is already on it.
        execute(StandInClient.bean(UpdateLoanerTask.class), new LoanerEntityUpdateDTO(registry.fetchLoanerByLoanerId(AGENCY, 2L), 9661L));
        assertEquals(List.of("Hans Hansen", "Mette Madsen"), routes.fetchHomeboundDeliveryRoutes(AGENCY).get(0).getRouteEntries().stream().map(e -> e.getLoaner().getName()).toList());
        // Saving the same loaner with null takes it off the route, leaving only loaner 3.
        execute(StandInClient.bean(UpdateLoanerTask.class), new LoanerEntityUpdateDTO(registry.fetchLoanerByLoanerId(AGENCY, 2L), null));
        assertEquals(List.of("Hans Hansen"), routes.fetchHomeboundDeliveryRoutes(AGENCY).get(0).getRouteEntries().stream().map(e -> e.getLoaner().getName()).toList());
    }
}
