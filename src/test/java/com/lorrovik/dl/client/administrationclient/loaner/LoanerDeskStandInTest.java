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
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlLabel;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlCiceroComboBox;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Author;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Title;

import java.util.function.BooleanSupplier;

import javafx.event.Event;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.Label;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.StackPane;
import javafx.stage.Stage;
import javafx.stage.Window;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.editors.fee.BalanceFeeCreateTask;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.payment.BalancePayTask;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.payment.PayTaskArgs;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.lst.LSTPresenter;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;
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
import com.lorrovik.dl.reservationregistry.domain.ReservationEntity;
import com.lorrovik.dl.reservationregistry.domain.ReservationState;
import com.lorrovik.dl.reservationregistry.domain.ReservationType;
import com.lorrovik.dl.standin.StandInClient;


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
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static com.lorrovik.dl.standin.StandInClient.AGENCY;
import static com.lorrovik.dl.standin.StandInClient.onFx;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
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
        for (Class<?> c = task.getClass(); c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals("onExecuteWith") && !m.isBridge() && m.getParameterCount() == 1) {
                    m.setAccessible(true);
                    try {
                        return (R) m.invoke(task, argument);
                    } catch (InvocationTargetException e) {
                        throw e.getCause() instanceof Exception cause ? cause : e;
                    }
                }
            }
        }
        throw new IllegalArgumentException("No onExecuteWith on " + task.getClass());
    }

    @Test
    void searchTaskFindsLoanerAndStatusShowsLoansAndReservations() throws Exception {
        SearchLoanerModel model = StandInClient.bean(SearchLoanerModel.class);
        model.setUsernameTextfieldProperty("larsen");
        model.refreshLastSearchCriteria();
        SearchLoanerTask search = StandInClient.bean(SearchLoanerTask.class);
        search.setSearchLoanerModel(model);
        PaginationResult<SearchLoanerResult> found = search.onExecuteWith(0);
        assertEquals(List.of("Lars Larsen"), found.getData().stream().map(r -> r.getLoanerName()).toList());

        LoanerResource loaners = StandInClient.bean(LoanerResource.class);
        LoanerStatus status = loaners.fetchLoanerStatus(AGENCY, found.getData().get(0).getLoanerId());
        assertEquals(1, status.getMaterialLoans().size());
        assertEquals(1, status.getReadyForPickupReservationInfos().size());
        assertEquals(List.of(BranchId.valueOf("DK-999999-1"), BranchId.valueOf("DK-999999-2")),
            loaners.fetchLoanerSummaryForBooking(AGENCY, "LC1001").getBranchesLoanerCanBookFrom().stream().sorted(Comparator.comparing(BranchId::toString)).toList());
    }

    @Test
    void savedLoanerGetsLoanerNumberAndIsReadBackAndIdentifiersStayUnique() throws Exception {
        PersonLoanerEntity loaner = new PersonLoanerEntity();
        loaner.setName("Nina Nielsen");
        loaner.setPickupBranchId(BranchId.valueOf("DK-999999-1"));
        LoanerIdentifierEntity number = new LoanerIdentifierEntity();
        number.setIdentifierType(LoanerIdentifierType.LOANER_NUMBER_TYPE);
        number.setNumber(LSTPresenter.TEMP_LOANER_NUMBER);
        loaner.addLoanerIdentifier(number);

        LoanerEntity created = execute(StandInClient.bean(SaveLoanerTask.class), new LoanerEntityUpdateDTO(loaner, null));
        assertNotEquals(LSTPresenter.TEMP_LOANER_NUMBER, created.getLoanerNumber());
        LoanerEntity read = StandInClient.bean(LoanerRegistryResource.class).fetchLoanerByLoanerId(AGENCY, created.getId());
        assertEquals("Nina Nielsen", read.getName());

        read.getLoanerIdentifiers().iterator().next().setNumber("0101901111");
        LibraryException taken = assertThrows(LibraryException.class,
            () -> execute(StandInClient.bean(UpdateLoanerTask.class), new LoanerEntityUpdateDTO(read, null)));
        assertEquals(ErrorType.LOANER_IDENTIFIER_NUMBER_EXISTS, taken.getErrorType());
        assertTrue(StandInClient.bean(LoanerResource.class).deleteLoaners(AGENCY, List.of(created.getId())).isEmpty());
    }

    @Test
    void renewTaskRenewsTheLoanersLoan() throws Exception {
        VersionedIdDTO loan = StandInClient.bean(LoanerResource.class).fetchLoanerStatus(AGENCY, 1L).getMaterialLoans()
            .iterator().next().getMaterialLoanId();
        List<CheckoutResponse> renewed = execute(StandInClient.bean(RenewLoansTask.class),
            new RenewLoansTaskArgs(List.of(loan), false, false, false));
        assertTrue(renewed.get(0).isRenewed());
        assertTrue(renewed.get(0).getMaterialLoan().getReturnDate().isAfter(LocalDate.now()));
    }

    /** The desk's tab content (loaded once, the way the main window loads the desk module). */
    static Parent deskTab(String tabId) throws Exception {
        return onFx(() -> {
            TabPane tabs = (TabPane) StandInClient.bean(DeskModule.class).getRoot();
            if (tabs.getScene() == null) {
                new Scene(new StackPane(tabs), 1400, 900);
            }
            Tab tab = tabs.getTabs().stream().filter(t -> tabId.equals(t.getId())).findFirst().orElseThrow();
            tabs.getSelectionModel().select(tab);
            return (Parent) tab.getContent();
        });
    }

    static void waitFor(String what, BooleanSupplier done) throws Exception {
        for (int i = 0; i < 150; i++) {
            if (onFx(done::getAsBoolean)) {
                return;
            }
            Thread.sleep(200);
        }
        throw new AssertionError("Timed out waiting for " + what);
    }

    static void fire(Parent view, String selector) throws Exception {
        onFx(() -> {
            ((ButtonBase) view.lookup(selector)).fire();
            return null;
        });
    }

    static RecordId record(long id, String faust) {
        RecordId record = new RecordId(faust);
        record.forceId(id);
        return record;
    }

    @Test
    void basketFinishCreatesTheLoanersReservations() throws Exception {
        Parent view = deskTab("DESK_RESERVATION_BASKET_TAB");
        ReservationBasketPresenter basket = StandInClient.bean(ReservationBasketPresenter.class);
        LoanerEntity lars = StandInClient.bean(LoanerRegistryResource.class).fetchLoanerByLoanerId(AGENCY, 1L);
        ReservationItemInfo seaWolf = new ReservationItemInfo(new Title("The Sea Wolf"), new Author("Jack London"), List.of(), null,
            null, record(5001L, "29876543"), LocalDate.now().plusMonths(2), false, false);
        onFx(() -> basket.addReservationsToBasket(List.of(seaWolf), lars));
        waitFor("the loaner found and the basket evaluated", () -> !view.lookup("#finishReservationButton").isDisabled());
        onFx(() -> {
            basket.onFinishReservation();
            return null;
        });
        ReservationResource reservations = StandInClient.bean(ReservationResource.class);
        waitFor("the reservation", () -> reservations.fetchReservationsForLoaner(AGENCY, 1L).stream()
            .anyMatch(r -> r.getRecordId() == 5001L && r.getState() == ReservationState.ACTIVE));
        waitFor("the emptied basket", () -> basket.buildReservationEntities().isEmpty());
    }

    @Test
    void reservationRulesRefuseDuplicatesAndUnknownLoaners() {
        ReservationResource reservations = StandInClient.bean(ReservationResource.class);
        ReservationEntity again = new ReservationEntity(AGENCY, record(5001L, "29876543"), 2L, ReservationType.NORMAL,
            BranchId.valueOf("DK-999999-2"), LocalDate.now().plusMonths(3));
        assertTrue(reservations.evaluateReservations(AGENCY, List.of(again)).get(0).has(ReservationCreateResult.ALREADY_RESERVED));
        ReservationEntity unknownLoaner = new ReservationEntity(AGENCY, record(5001L, "29876543"), 999L, ReservationType.NORMAL, null, null);
        assertTrue(reservations.evaluateReservations(AGENCY, List.of(unknownLoaner)).get(0).isFailure());
        var counted = reservations.fetchReservationsCountByRecord(AGENCY, new PaginationQuery<>(1L, 0, 20)).getData();
        assertTrue(counted.stream().anyMatch(r -> r.getRecordId().getId() == 5001L && r.getReservationsCount() >= 1), "records with active reservations");
        assertTrue(reservations.fetchReservationsCountByRecord(AGENCY, new PaginationQuery<>(100L, 0, 20)).getData().isEmpty());
    }

    @Test
    void reservationSearchShowsThePatronsReservationAndBatchDeleteDeletesIt() throws Exception {
        ReservationEntity wanted = new ReservationEntity(AGENCY, record(5002L, "29876544"), 3L, ReservationType.NORMAL,
            BranchId.valueOf("DK-999999-1"), LocalDate.now().plusMonths(3));
        Long id = StandInClient.bean(ReservationResource.class).createReservations(AGENCY, new ReservationCreateRequest(false, wanted))
            .get(0).getReservationId();
        Parent view = deskTab("DESK_RESERVATION_TAB");
        onFx(() -> {
            ((LabelControlTextField) view.lookup("#criteriaPatronNumber")).setTextFieldText("0303403333");
            return null;
        });
        fire(view, "#searchReservationsButton");
        @SuppressWarnings("unchecked")
        ContentTableDetailsTemplate<ReservationSearchResultTableItem> table = (ContentTableDetailsTemplate<ReservationSearchResultTableItem>) view.lookup("#reservationTable");
        waitFor("the found reservation", () -> table.getTableView().getItems().stream().anyMatch(r -> r.getReservationId() == id));
        onFx(() -> {
            table.getTableView().getItems().stream().filter(r -> r.getReservationId() == id).forEach(table.getTableView().checkedItems()::add);
            return null;
        });
        fire(view, "#batchDeleteReservationsButton");
        ReservationResource reservations = StandInClient.bean(ReservationResource.class);
        waitFor("the deleted reservation", () -> reservations.fetchReservationsForLoaner(AGENCY, 3L).stream().noneMatch(r -> r.getId().equals(id)));
    }

    @Test
    void reservationDetailsShowTheReservationAndDeleteDeletesIt() throws Exception {
        ReservationEntity wanted = new ReservationEntity(AGENCY, record(5003L, "29876545"), 2L, ReservationType.NORMAL,
            BranchId.valueOf("DK-999999-2"), LocalDate.now().plusMonths(3));
        ReservationResource reservations = StandInClient.bean(ReservationResource.class);
        Long id = reservations.createReservations(AGENCY, new ReservationCreateRequest(false, wanted)).get(0).getReservationId();
        ReservationController details = onFx(() -> StandInClient.bean(ReservationController.class));
        Parent root = onFx(() -> {
            Parent view = details.getRoot();
            if (view.getScene() == null) {
                Stage stage = new Stage();
                stage.setScene(new Scene(new StackPane(view), 1200, 800));
                stage.show();
            }
            details.show(id);
            return view;
        });
        waitFor("the reservation's record", () -> "Moby Dick".equals(((LabelControlLabel) root.lookup("#titleLabel")).getText()));
        fire(root, "#deleteButton");
        waitFor("the deleted reservation", () -> reservations.fetchReservationsForLoaner(AGENCY, 2L).stream().noneMatch(r -> r.getId().equals(id)));
    }

    @Test
    void interLibraryLoanListSearchShowsTheLoanFoundByTitle() throws Exception {
        Parent view = deskTab("DESK_ILL_TAB");
        onFx(() -> {
            ((LabelControlTextField) view.lookup("#textfieldTitle")).setTextFieldText("call of the wild");
            return null;
        });
        fire(view, "#searchButton");
        @SuppressWarnings("unchecked")
        ContentTableDetailsTemplate<InterLibraryLoanListSearchResult> table = (ContentTableDetailsTemplate<InterLibraryLoanListSearchResult>) view.lookup("#resultsTableTemplate");
        waitFor("the found loan", () -> table.getTableView().getItems().stream().anyMatch(i -> "ILL-1001".equals(i.getOrderNumber())));
    }

    @Test
    void homeboundDeliveryFindsTheHomeboundLoanerByNumber() throws Exception {
        Parent view = deskTab("DESK_HOMEBOUND_TAB");
        onFx(() -> {
            ((LabelControlTextField) view.lookup("#loanerSearchTextField")).setTextFieldText("0303403333");
            return null;
        });
        fire(view, "#findHomeboundLoanerButton");
        waitFor("the loaner's name", () -> "Hans Hansen".equals(((Label) view.lookup("#loanerNameLabel")).getText()));
    }

    /** The loaner status view, shown the way the desk shows it, on the given tab. */
    static Parent loanerStatus(long loanerId, LoanerStatusTab showTab) throws Exception {
        LoanerController loaner = StandInClient.bean(LoanerController.class);
        LoanerStatus status = StandInClient.bean(LoanerResource.class).fetchLoanerStatus(AGENCY, loanerId);
        return onFx(() -> {
            loaner.onFinished(() -> { });
            loaner.onUpdated(l -> { });
            loaner.onDeleted(() -> { });
            if (loaner.getRoot().getScene() == null) {
                Stage stage = new Stage();
                stage.setScene(new Scene(new StackPane(loaner.getRoot()), 1200, 800));
                stage.show();
            }
            loaner.activateView(status, showTab);
            return loaner.getRoot();
        });
    }

    @Test
    void loanerDetailsTabSavesTheEditedLoaner() throws Exception {
        Parent root = loanerStatus(1L, LoanerStatusTab.DETAILS);
        waitFor("the loaner's details", () -> root.lookup("#noteInternal") != null
            && "Lars Larsen".equals(((javafx.scene.control.TextField) root.lookup("#Name")).getText()));
        onFx(() -> {
            ((javafx.scene.control.TextArea) root.lookup("#noteInternal")).setText("Prefers large print");
            return null;
        });
        waitFor("save enabled", () -> !root.lookup("#updateLoanerButton").isDisabled());
        fire(root, "#updateLoanerButton");
        LoanerRegistryResource registry = StandInClient.bean(LoanerRegistryResource.class);
        waitFor("the saved note", () -> "Prefers large print".equals(registry.fetchLoanerByLoanerId(AGENCY, 1L).getInternalNotes()));
    }

    @Test
    void loanerStatusNotificationsTabShowsTheLoanersMessages() throws Exception {
        Parent root = loanerStatus(1L, LoanerStatusTab.NOTIFICATIONS);
        TabPane tabs = (TabPane) root.lookup("#loanerStatusTabPane");
        @SuppressWarnings("unchecked")
        ContentTableDetailsTemplate<MessageViewModel> messages = (ContentTableDetailsTemplate<MessageViewModel>) tabs.getTabs().stream()
            .filter(t -> "notificationTab".equals(t.getId())).findFirst().orElseThrow().getContent();
        waitFor("the loaner's messages", () -> messages.getTableView().getItems().stream()
            .anyMatch(m -> "Return date exceeded".equals(m.getSubject())));
    }

    @Test
    void interLibraryLoanSlipsComeFromTheLoanItsLoanerAndPickupBranch() throws Exception {
        TransitNotePrintData transit = execute(StandInClient.bean(FetchAndPrintTransitNoteTask.class), 6501L);
        assertEquals("The Call of the Wild", transit.getBibliographicRecordData().getTitle().getValue());
        assertEquals("North Branch", transit.getPickupBranchName());
        PickupNoteReceiptData pickup = execute(StandInClient.bean(FetchAndPrintPickupNoteReceiptTask.class), 6501L);
        assertEquals("Mette Madsen", pickup.getReservationPickupInfo().getLoanerEntity().getName());
        LibraryException noLoan = assertThrows(LibraryException.class,
            () -> execute(StandInClient.bean(FetchAndPrintAutoCheckoutReceiptTask.class), 7001L));
        assertEquals(ErrorType.ENTITY_NOT_FOUND, noLoan.getErrorType());
    }

    @Test
    void balanceStatementListsTheOpenBalancesAndIsEmptyWithoutAny() {
        BalanceStatementResource statements = StandInClient.bean(BalanceStatementResource.class);
        String statement = statements.generateBalanceStatementForPrint(AGENCY, 1L);
        assertTrue(statement.contains("Lars Larsen") && statement.contains("4711"), statement);
        assertEquals(null, statements.generateBalanceStatementForPrint(AGENCY, 3L));
    }

    @Test
    void feeIsCreatedPaidAndReadBackPaidAndStateMachineRefusesMore() throws Exception {
        BalanceFee fee = new BalanceFee();
        fee.setLoanerId(2L);
        fee.setText("Lost card");
        fee.setFee(Money.of(40));
        fee.setFeeType(FeeType.SERVICE);
        BalanceFee created = StandInClient.bean(BalanceFeeCreateTask.class).onExecuteWith(fee);
        assertTrue(created.isPayable());

        PayTaskArgs pay = new PayTaskArgs();
        pay.setAgencyId(AGENCY);
        pay.setBalanceIds(List.of(created.getBalanceId()));
        pay.setAmount(Money.of(40));
        StandInClient.bean(BalancePayTask.class).onExecuteWith(pay);
        String receipt = execute(StandInClient.bean(RetrievePaymentReceiptTask.class),
            new PaymentReceiptRequestDTO(List.of(created.getBalanceId()), "Main Library", 2L));
        assertTrue(receipt.contains("Mette Madsen") && receipt.contains("Lost card"), receipt);
        var read = StandInClient.bean(BalanceSearchResource.class).getBalanceAsBalanceSearchResult(AGENCY, created.getBalanceId());
        assertEquals(BalanceState.FULLY_PAID, read.getBalance().getState());
        assertTrue(read.getRemainingAmount().isZero());

        BalanceBllResource balances = StandInClient.bean(BalanceBllResource.class);
        LibraryException refused = assertThrows(LibraryException.class,
            () -> balances.cancelBalance(AGENCY, created.getBalanceId(), "no"));
        assertEquals(ErrorType.INVALID_PARAMETER, refused.getErrorType());
        assertThrows(LibraryException.class, () -> balances.payBalance(AGENCY, created.getBalanceId(), Money.of(1)));
    }

    @Test
    void compensationCostComesFromStandardPriceAndIsLegalOnlyForTheLoanersOwnLoan() throws Exception {
        CompensationCost cost = StandInClient.bean(CompensationCostTask.class)
            .onExecuteWith(new CompensationCostTask.CompensationCostRequest("3004", 1L));
        assertEquals(Money.of(300), cost.getMeterialCost());
        assertTrue(cost.isStandardPriceUsed());

        BalanceCompensation compensation = new BalanceCompensation();
        compensation.setLoanerId(1L);
        compensation.addBalanceMaterialLoan(new BalanceMaterialLoan.Builder().materialItemNumber("3004").build());
        MaterialLoanVerifyAllowedCompensationTask legal = StandInClient.bean(MaterialLoanVerifyAllowedCompensationTask.class);
        assertTrue(legal.onExecuteWith(compensation));
        compensation.setLoanerId(2L);
        assertFalse(legal.onExecuteWith(compensation));
    }

    @Test
    void interLibraryLoanStatusChangeIsSavedWithHistory() throws Exception {
        Parent view = deskTab("DESK_ILL_TAB");
        onFx(() -> {
            ((LabelControlTextField) view.lookup("#textfieldTitle")).setTextFieldText("call of the wild");
            return null;
        });
        fire(view, "#searchButton");
        @SuppressWarnings("unchecked")
        ContentTableDetailsTemplate<InterLibraryLoanListSearchResult> table = (ContentTableDetailsTemplate<InterLibraryLoanListSearchResult>) view.lookup("#resultsTableTemplate");
        waitFor("the found loan", () -> table.getTableView().getItems().stream().anyMatch(i -> "ILL-1001".equals(i.getOrderNumber())));
        onFx(() -> {
            StandInClient.bean(SlidingPane.class).tryHideAll(); // a pane left open by another test would take the loan instead
            var rows = table.getTableView();
            rows.getSelectionModel().select(rows.getItems().stream().filter(i -> "ILL-1001".equals(i.getOrderNumber())).findFirst().orElseThrow());
            Event.fireEvent(rows, new KeyEvent(KeyEvent.KEY_PRESSED, "", "", KeyCode.ENTER, false, false, false, false));
            return null;
        });
        waitFor("the loan's detail", () -> Window.getWindows().stream().anyMatch(w -> w.getScene().getRoot().lookup("#changeStatusComboBox") != null));
        Parent detail = onFx(() -> Window.getWindows().stream().map(w -> w.getScene().getRoot())
            .filter(r -> r.lookup("#changeStatusComboBox") != null).findFirst().orElseThrow());
        @SuppressWarnings("unchecked")
        LabelControlCiceroComboBox<InterLibraryLoanStatus> change = (LabelControlCiceroComboBox<InterLibraryLoanStatus>) detail.lookup("#changeStatusComboBox");
        waitFor("the loan's next states", () -> change.getItems().contains(InterLibraryLoanStatus.STATUS_1_4_RESERVED));
        onFx(() -> {
            change.selectedItemProperty().set(InterLibraryLoanStatus.STATUS_1_4_RESERVED);
            return null;
        });
        waitFor("save enabled", () -> !detail.lookup("#saveButton").isDisabled());
        fire(detail, "#saveButton");
        ILLUpdateResource update = StandInClient.bean(ILLUpdateResource.class);
        waitFor("the saved status", () -> update.lookupILL(AGENCY, 6501L).getStatus() == InterLibraryLoanStatus.STATUS_1_4_RESERVED);
        assertEquals(InterLibraryLoanStatus.STATUS_1_4_RESERVED,
            StandInClient.bean(InterlibraryLoanHistoryResource.class).getInterlibraryLoanHistory(AGENCY, 6501L).get(0).getStatus());
    }
}
