/*
 * Runs the desk's jobs end to end: searches, record and periodical views, material edits and
 * rolls, loans, check-ins, reservations, statistics and saved searches, each driven through the
 * program's tasks, presenters, FXML pages or Resource proxies obtained from StandInClient.
 * Resource and task calls run on the test thread, while anything touching JavaFX nodes goes
 * through StandInClient.onFx. Asynchronous work is awaited with awaitOnFx, a CompletableFuture or
 * a sleep loop. The server is started once for the class, so tests share its data, and those that
 * create materials give each its own item number.
 */
package com.lorrovik.dl.client.administrationclient.desk;

import static com.lorrovik.dl.standin.StandInClient.awaitOnFx;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorrovik.dl.administrationclient.datetablecellfactory.DatePickerInCellChangedEvent;
import com.lorrovik.dl.api.PaginationQuery;
import com.lorrovik.dl.ill.api.ILLUpdateResource;
import com.lorrovik.dl.ill.domain.ILLDetailDTO;
import com.lorrovik.dl.ill.domain.SaveILLRequest;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.client.administrationclient.Dialogs;
import com.lorrovik.dl.client.administrationclient.LoginBranchManager;
import com.lorrovik.dl.client.administrationclient.checkin.model.CheckinModel;
import com.lorrovik.dl.client.administrationclient.checkin.task.PrintRoutePlansOnRequestingAgencyTask;
import com.lorrovik.dl.client.administrationclient.checkout.task.FindLoanerTask;
import com.lorrovik.dl.reservation.api.ReservationResource;
import com.lorrovik.dl.reservation.domain.ReservationCreateRequest;
import com.lorrovik.dl.reservationregistry.domain.ReservationEntity;
import com.lorrovik.dl.reservationregistry.domain.ReservationState;
import com.lorrovik.dl.reservationregistry.domain.ReservationType;
import com.lorrovik.dl.translation.client.Translations;
import javafx.scene.control.ButtonBar;
import com.lorrovik.dl.api.SearchCriterionPair;
import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.lorrovik.dl.bibliographicrecordbll.api.BibliographicRecordBllResource;
import com.lorrovik.dl.client.administrationclient.FakeView;
import com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.presenter.BibliographicRecordPeriodicalMaterialsPresenter;
import com.lorrovik.dl.bibliographicrecordbll.domain.BibliographicRecordCirculationInfo;
import com.lorrovik.dl.ccl.search.CCLSearchQueryDTO;
import com.lorrovik.dl.ccl.search.CCLSearchResource;
import com.lorrovik.dl.client.administrationclient.checkin.model.CheckinOutputInformation;
import com.lorrovik.dl.client.administrationclient.checkin.task.CheckinMaterialTask;
import com.lorrovik.dl.client.administrationclient.checkout.model.CheckoutModel;
import com.lorrovik.dl.client.administrationclient.checkout.task.EvaluateMaterialTask;
import com.lorrovik.dl.client.administrationclient.search.task.SearchMaterialTask;
import com.lorrovik.dl.client.administrationclient.search.controller.MaterialSearchController;
import com.lorrovik.dl.client.administrationclient.search.model.MaterialInfoSearchModel;
import com.lorrovik.dl.stockmanagement.domain.MaterialGroupEntity;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlCiceroComboBox;
import com.lorrovik.dl.client.administrationclient.common.CheckinCheckoutMaterialArgs;
import com.lorrovik.dl.materialloanbll.api.MaterialLoanResource;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.loansstatustab.task.CheckAnyMaterialReservedOrLastOnRecordTask;
import com.lorrovik.dl.loaner.api.LoanerAuthenticateResource;
import com.lorrovik.dl.loaner.api.LoanerResource;
import com.lorrovik.dl.loanerregistry.domain.LoanerIdentifierLoginAttemptEntity;
import com.lorrovik.dl.materialloan.domain.LoanSuspensionReason;
import com.lorrovik.dl.materialloan.domain.MaterialLoanEntity;
import com.lorrovik.dl.materialloan.domain.MaterialLoanStatus;
import com.lorrovik.dl.materialloanbll.domain.ExtendLoanPeriodInput;
import com.lorrovik.dl.materialloanbll.domain.ExtendLoanPeriodOutput;
import com.lorrovik.dl.materialloanbll.domain.CheckinResponseState;
import com.lorrovik.dl.materialloanbll.domain.ProcessMaterialAndReservationNotes;
import com.lorrovik.dl.materialloanbll.domain.CheckoutInput;
import com.lorrovik.dl.materialloanbll.domain.CheckoutRequest;
import com.lorrovik.dl.materialloanbll.domain.CheckoutResponse;
import com.lorrovik.dl.materialloanbll.domain.CheckoutResult;
import com.lorrovik.dl.profile.SearchContext;
import com.lorrovik.dl.standin.StandInClient;
import com.lorrovik.dl.stockmanagement.domain.BarcodeRollAlgorithm;
import com.lorrovik.dl.stockmanagement.domain.Material;
import com.lorrovik.dl.stockmanagement.domain.MaterialLogAction;
import com.lorrovik.dl.stockmanagement.domain.MaterialLogDTO;
import com.lorrovik.dl.stockmanagement.domain.MaterialSearchParameters;
import com.lorrovik.dl.stockmanagement.domain.MaterialState;
import com.lorrovik.dl.stockmanagement.domain.MultipleMaterialCreationDTO;
import com.lorrovik.dl.stockmanagement.domain.PeriodicalEdition;
import com.lorrovik.dl.stockmanagement.domain.PeriodicalMaterial;
import com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialDiscardResponse;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialDiscardResult;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialInfo;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialInfoSearchParameters;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialUpdate;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialValidationState;

import com.lorrovik.dl.client.administrationclient.batchupdatematerials.controller.BatchUpdateMaterialsDialog;
import com.lorrovik.dl.client.administrationclient.batchupdatematerials.controller.BatchUpdateMaterialsProgressDialogController;
import com.lorrovik.dl.client.administrationclient.bibliographicrecord.materialstatistics.MaterialStatisticsDialogTablePresenter;
import com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.presenter.MoveBibliographicRecordDialogPresenter;
import com.lorrovik.dl.client.administrationclient.search.task.SearchMaterialByCsvTask;
import com.lorrovik.dl.client.javafx.concurrent.BaseTask;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.materialstatistics.api.MaterialStatisticsDTO;
import com.lorrovik.dl.materialstatistics.api.MaterialStatisticsPeriod;
import com.lorrovik.dl.stockmanagementbll.domain.BatchUpdateMaterialsResult;

import com.lorrovik.dl.client.cclsearchui.CQLSearchDetailsController;
import com.lorrovik.dl.client.cclsearchui.LabelControlCQLSearchTextField;
import com.lorrovik.dl.client.searches.task.CQLSearchFetchTask;
import com.lorrovik.dl.client.searches.task.CQLSearchSaveTask;
import com.lorrovik.dl.client.searches.win.CQLSearchFetchWindow;
import com.lorrovik.dl.keyboard.KeyboardManager;
import com.lorrovik.dl.searches.api.SavedSearchFetchParametersDTO;
import com.lorrovik.dl.searches.api.SavedSearchResource;
import com.lorrovik.dl.searches.domain.CQLSearchEntity;
import com.lorrovik.dl.ui.controls.customcontrols.placementselectorcontrol.AddFromHierarchyPlacementPopUp;
import com.lorrovik.dl.ui.controls.customcontrols.placementselectorcontrol.PlacementHierarchicalObject;
import com.lorrovik.dl.ui.controls.templates.content.ContentCQLTableTemplate;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlPlacementHierarchicalControl;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlSingleRowMultiSelection;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.StackPane;
import javafx.stage.Window;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The desk's jobs through the program's own tasks and Resource proxies against the stand-in server. */
class DeskJobsTest {

    /**
     * Started once for the whole class, not per test, so data written by one test can be seen by
     * later ones; checks that compare against a live fetch rather than a constant stay valid
     * whatever order the tests run in.
     */
    @BeforeAll
    static void start() {
        StandInClient.start();
    }

    /** The records the desk's search finds for the query, as the search result table holds them. */
    private static List<com.lorrovik.dl.ccl.search.CCLSearchResult> found(String cql) {
        // Sets only the query text; the search context is added by the overload it delegates to.
        return found(q -> q.setQuery(cql));
    }

    /** The records found for the criteria the search form's fields set. */
    private static List<com.lorrovik.dl.ccl.search.CCLSearchResult> found(java.util.function.Consumer<CCLSearchQueryDTO> criteria) {
        // The context is set first and the caller's consumer then runs on the same DTO, so
        // criteria add to it and could also replace it. Only the page built from 0 and 50 is
        // fetched, and the list keeps the server's order.
        CCLSearchQueryDTO query = CCLSearchQueryDTO.of(q -> criteria.accept(q.setSearchContext(SearchContext.CIRCULATION)));
        return StandInClient.bean(CCLSearchResource.class)
            .getCCLSearchResultMultipleSources(StandInClient.AGENCY, new PaginationQuery<>(query, 0, 50))
            .getCclSearchResult().getData();
    }

    private static List<String> titles(String cql) {
        return titles(q -> q.setQuery(cql));
    }

    private static List<String> titles(java.util.function.Consumer<CCLSearchQueryDTO> criteria) {
        // Maps each result to its title string in result order, so assertions against a List also
        // check the order in which the server returns the records.
        return found(criteria).stream().map(r -> r.getTitle().getValue()).toList();
    }

    @Test
    void cqlSearchFindsTheStoredRecords() {
        // A bare term finds three records, and since the expected value is a List, their order is
        // checked as well.
        assertEquals(List.of("The Sea Wolf", "White Fang", "The Call of the Wild"), titles("london"));
        // A title index with a quoted phrase finds the one matching record.
        assertEquals(List.of("Moby Dick"), titles("ti=\"moby dick\""));
        // or joins two hits: The Sea Wolf through its title word and Moby Dick through its author,
        // who is confirmed by the record details test.
        assertEquals(List.of("The Sea Wolf", "Moby Dick"), titles("wolf or melville"));
        // not removes The Sea Wolf, whose title holds wolf, from the three london hits, and the
        // other two keep their order.
        assertEquals(List.of("White Fang", "The Call of the Wild"), titles("london not wolf"));
        // the form's details: a publication year with its operator, and a placement (a copy there)
        assertEquals(List.of("The Sea Wolf"), titles(q -> q.setPublicationYearOperator("=").setPublicationYear("1904")));
        // With the year bound >= 1905, The Sea Wolf drops out, since the check before finds it as
        // 1904. The Call of the Wild also drops out, so only White Fang is left.
        assertEquals(List.of("White Fang"), titles(q -> q.setQuery("london").setPublicationYearOperator(">=").setPublicationYear("1905")));
        // Only the first two placement levels are given, with the last three left null, and of the
        // london records only White Fang has a copy there.
        assertEquals(List.of("White Fang"), titles(q -> q.setQuery("london").addPlacement(
            new com.lorrovik.dl.ccl.search.CQLSearchQueryPlacementDTO("Main Library", "Adults", null, null, null))));
    }

    /**
     * The search page: its fields and buttons sit in the criteria template's columns and actions, and a query typed
     * into its search field and searched with its search button lists the found records.
     */
    @Test
    void searchPageFindsTheRecordsOfTheQuery() throws Exception {
        // loadOnFx loads the FXML on the JavaFX thread; its namespace maps each fx:id to the
        // loaded object.
        java.util.Map<String, Object> page = StandInClient.loadOnFx("/fxml/desk/DeskCQLSearch.fxml").getNamespace();
        Parent details = (Parent) page.get("cqlSearchDetails");
        // lookup searches the node tree by CSS id, so it finds nodes nested at any depth inside
        // the details, not only direct children.
        ContentColumnTemplate criteria = (ContentColumnTemplate) details.lookup("#contentColumnTemplate");
        Button search = (Button) details.lookup("#searchButton");
        // The search button must be one of the template's right-hand actions, and the text field
        // must sit in its first column; moving either in the FXML breaks these checks.
        assertTrue(criteria.getRightActions().contains(search));
        assertTrue(criteria.getColumnControls().get(0).contains(details.lookup("#cqlSearchTextFieldLabelControl")));
        // A non-null add action shows that the placement list has something wired to its Add
        // button.
        assertNotNull(((LabelControlSingleRowMultiSelection) details.lookup("#placementList")).getOnAddAction());
        // with the criteria shown, the saved-searches shortcut (Ctrl+O) on the fresh search field opens the saved searches
        StackPane window = (StackPane) StandInClient.bean(Scene.class).getRoot();
        // Runs in one JavaFX call: the details are attached to the scene's root only for the key
        // event and are removed again before the call returns, so later steps work on a detached
        // part.
        assertTrue(StandInClient.onFx(() -> {
            window.getChildren().add(details);
            // Of the four modifier flags, only the control flag is true, so this is a Ctrl+O key
            // press.
            StandInClient.bean(KeyboardManager.class).handleKeyEvent(new KeyEvent(KeyEvent.KEY_PRESSED, "", "", KeyCode.O, false, true, false, false));
            // Counts the saved-search windows that are showing. Exactly one is expected, so none
            // or two both fail, and all of them are hidden so that no window stays open for later
            // tests.
            List<Window> opened = Window.getWindows().stream().filter(w -> w instanceof CQLSearchFetchWindow && w.isShowing()).toList();
            opened.forEach(Window::hide);
            window.getChildren().remove(details);
            return opened.size() == 1;
        }));
        // Typing and firing happen on the JavaFX thread; the search finishes later, hence the wait
        // that follows.
        StandInClient.onFx(() -> {
            ((LabelControlCQLSearchTextField) details.lookup("#cqlSearchTextFieldLabelControl")).getControl().setText("london");
            search.fire();
            return null;
        });
        ContentCQLTableTemplate results = (ContentCQLTableTemplate) page.get("searchResultTable");
        // Polls on the JavaFX thread, with a bound of 30, until the table holds the three records
        // that london finds in the first test.
        awaitOnFx(30, () -> results.getTableView().getItems().size() == 3);
        // a printed result list names the query among the page's criteria
        assertTrue(StandInClient.onFx(() -> ((CQLSearchDetailsController) page.get("cqlSearchDetailsController")).getParameters())
            .contains(new SearchCriterionPair("CQL", "london")));
    }

    /** The search page's placement pop-up offers the agency's placements as a tree, its add button beside the tree. */
    @Test
    void placementPopUpListsTheAgencysPlacements() throws Exception {
        // The controller of the page's nested search details, taken from the namespace.
        Object details = StandInClient.loadOnFx("/fxml/desk/DeskCQLSearch.fxml").getNamespace().get("cqlSearchDetailsController");
        // The pop-up is a private field of that controller and is read by reflection. Renaming the
        // field makes getDeclaredField throw NoSuchFieldException, which fails the test.
        java.lang.reflect.Field field = details.getClass().getDeclaredField("selectPlacementHierarchicalPopup");
        field.setAccessible(true);
        AddFromHierarchyPlacementPopUp popUp = (AddFromHierarchyPlacementPopUp) field.get(details);
        // Compared as sets, so neither the tree's order nor repeated names matter; the root entry
        // counts along with the rest.
        assertEquals(java.util.Set.of("Dummy Root", "Main Library", "Adults", "Fiction", "Shelf A", "Top shelf", "North Branch"),
            StandInClient.onFx(() -> popUp.getTreeItems().stream().map(PlacementHierarchicalObject::getName).collect(java.util.stream.Collectors.toSet())));
        // The add button is looked up inside the pop-up's content and must have the buttons
        // container as its direct parent.
        assertEquals("addRemoveButtonsContainer", StandInClient.onFx(() -> popUp.getRoot().getContent().lookup("#addButton").getParent().getId()));
    }

    @Test
    void recordDetailsShowTheFoundRecordAndItsMaterials() {
        // The first hit for moby supplies the record id for the fetches below, so no record id is
        // written into the test.
        RecordId recordId = found("moby").get(0).getRecordId();
        BibliographicRecordBllResource records = StandInClient.bean(BibliographicRecordBllResource.class);
        assertEquals("Herman Melville", records.fetchBibliographicInformation(StandInClient.AGENCY, recordId).getAuthor().getValue());
        // The agency is given in both agency positions, and the trailing list is empty.
        BibliographicRecordCirculationInfo circulation = records.fetchBibliographicRecordCirculationInfo(
            StandInClient.AGENCY, recordId, StandInClient.AGENCY, List.of());
        // Compared with a live count of non-discarded materials rather than a constant, because
        // other tests add copies to this record, such as 3403 in the check-in test.
        assertEquals(StandInClient.bean(StockManagementBllResource.class)
            .fetchNonDiscardedMaterials(StandInClient.AGENCY, List.of(), recordId).size(), circulation.getNumberOfMaterials());
        assertEquals(1, circulation.getLoanedMaterials());
    }

    /** A periodical record's years, editions and an edition's materials, as the record's periodical materials tab fetches them. */
    @Test
    void periodicalRecordListsItsEditionsAndTheMaterialsOfOne() {
        StockManagementBllResource stock = StandInClient.bean(StockManagementBllResource.class);
        // The gazette is found by search like the other records, so its id comes from the server.
        RecordId gazette = found("gazette").get(0).getRecordId();
        assertEquals(List.of("2024"), stock.fetchYearsAndVolumes(StandInClient.AGENCY, gazette).getYearList());
        // Called with null as its last argument; the edition numbers must come back in the order
        // 1, then 2.
        assertEquals(List.of("1", "2"), stock.fetchEditions(StandInClient.AGENCY, gazette, null).stream().map(PeriodicalEdition::getNumber).toList());
        // With year 2024 and the further arguments "12" and "2", only copy P24122 is expected.
        assertEquals(List.of("P24122"), stock.fetchPeriodicalMaterials(StandInClient.AGENCY, gazette, "2024", "12", "2").stream()
            .map(PeriodicalMaterial::getMaterialNumber).toList());
    }

    /** Once a periodical's editions are loaded, its presenter says it has editions (the create dialog then locks the IMS category). */
    @Test
    void periodicalPresenterHasEditionsOnceTheyAreLoaded() throws Exception {
        RecordId gazette = found("gazette").get(0).getRecordId();
        // The presenter is a bean from StandInClient, paired with a FakeView rather than a loaded
        // page.
        BibliographicRecordPeriodicalMaterialsPresenter presenter = StandInClient.bean(BibliographicRecordPeriodicalMaterialsPresenter.class);
        FakeView view = new FakeView();
        // The future for the view's showEditions call is taken before the presenter starts, so
        // that first call cannot happen before anyone waits for it.
        CompletableFuture<Object[]> shown = view.next("showEditions");
        StandInClient.onFx(() -> {
            // The record is set before reloadAll, which loads that record's editions, and all
            // three calls run in one JavaFX call.
            presenter.initialize(view.as(BibliographicRecordPeriodicalMaterialsPresenter.View.class));
            presenter.setBibliographicInformation(StandInClient.bean(BibliographicRecordBllResource.class).fetchBibliographicInformation(StandInClient.AGENCY, gazette));
            presenter.reloadAll();
            return null;
        });
        // Blocks for up to 60 seconds until showEditions is called; a TimeoutException fails the
        // test instead of checking hasEditions too early.
        shown.get(60, TimeUnit.SECONDS);
        // hasEditions is read on the JavaFX thread, only after the editions were shown.
        assertTrue(StandInClient.onFx(presenter::hasEditions));
    }

    /** The material details' placement rule and "create more": a modulus 11 roll skips numbers whose check digit would be 10. */
    @Test
    void materialDetailsFindThePlacementRuleAndCreateABarcodeRoll() {
        StockManagementBllResource stock = StandInClient.bean(StockManagementBllResource.class);
        // The placement rule for material 7001 is expected to give department 9611.
        assertEquals(9611L, stock.getMaterialPlacementFromRules(StandInClient.AGENCY, 7001L).getNewDepartmentId());
        // Material 7001 is the template for the roll, and its item number is replaced by the
        // roll's starting number.
        Material blueprint = stock.fetchMaterial(StandInClient.AGENCY, 7001L).getMaterial();
        blueprint.setItemNumber("5000041");
        // made from the record panel: the copies join the record named by its faust number
        blueprint.setRecordId(null);
        // With recordId cleared, the record is named by faust number only. The expected results
        // show it resolved to record id 5003, the same id the check-in test asserts for 29876545.
        blueprint.setRecordIdToBeCreated(new RecordId("29876545"));
        // Three copies of the template are made with the modulus 11 algorithm, and the null
        // argument is left unset.
        MultipleMaterialCreationDTO roll = new MultipleMaterialCreationDTO(blueprint, 3, null, BarcodeRollAlgorithm.MODULUS11);
        // Each entry joins an item number and a record id with a slash. The numbers are not
        // consecutive, so the roll does more than add one to the start.
        assertEquals(List.of("5000041/5003", "5000068/5003", "5000076/5003"), stock.createMultipleMaterials(StandInClient.AGENCY, roll).stream()
            .map(u -> u.getMaterial().getItemNumber() + "/" + u.getMaterial().getRecordId()).toList());
        // Running the same roll a second time is refused on its first number, 5000041, because the
        // first run already created it.
        assertEquals(MaterialValidationState.ITEM_NUMBER_ALREADY_IN_USE, stock.createMultipleMaterials(StandInClient.AGENCY, roll).get(0).getState());
    }

    /** A record of the outside catalogue is shown from the MARC21 its search result carries. */
    @Test
    void outsideCatalogueRecordIsReadFromItsMarc21() {
        // The MARC21 string comes from the search result itself, not from a fetch by record id.
        String marc21 = found("moby").get(0).getMarc21();
        BibliographicRecordBllResource records = StandInClient.bean(BibliographicRecordBllResource.class);
        assertEquals("Herman Melville", records.extractBibliographicInformationFromMarcXML(StandInClient.AGENCY, marc21).getAuthor().getValue());
        // A string that is not MARC XML raises a LibraryException of type INVALID_PARAMETER;
        // assertThrows returns the exception so that its type can be checked.
        assertEquals(ErrorType.INVALID_PARAMETER, org.junit.jupiter.api.Assertions.assertThrows(LibraryException.class,
            () -> records.extractBibliographicInformationFromMarcXML(StandInClient.AGENCY, "<no-marc/>")).getErrorType());
    }

    /** The loaner's locked-out library card is unlocked from the loaner view. */
    @Test
    void lockedOutLibraryCardIsUnlocked() {
        LoanerResource loaners = StandInClient.bean(LoanerResource.class);
        // Loaner 2's status lists the identifiers that have login attempts, and exactly one card,
        // LC1002, is expected.
        java.util.Collection<LoanerIdentifierLoginAttemptEntity> locked = loaners.fetchLoanerStatus(StandInClient.AGENCY, 2L).getLoginAttemptEntities();
        assertEquals(List.of("LC1002"), locked.stream().map(LoanerIdentifierLoginAttemptEntity::getIdentifier).toList());
        // The identifier entity of that single entry is unlocked, after which loaner 2 has no
        // locked identifiers left.
        StandInClient.bean(LoanerAuthenticateResource.class).unlockIdentifiers(StandInClient.AGENCY,
            java.util.Set.of(locked.iterator().next().getLoanerIdentifierEntity()));
        assertTrue(loaners.fetchLoanerStatus(StandInClient.AGENCY, 2L).getLoginAttemptEntities().isEmpty());
    }

    /** The loans tab: a loan's period is extended to a later date only, and a copy held for a reservation is warned of before discarding. */
    @Test
    void loanPeriodIsExtendedAndAHeldCopyIsWarnedOfBeforeDiscarding() throws Exception {
        MaterialLoanResource loans = StandInClient.bean(MaterialLoanResource.class);
        // The loan still open on material 7004.
        MaterialLoanEntity loan = loans.fetchNotReturnedByMaterialId(StandInClient.AGENCY, 7004L);
        // A new return date of today is refused, and the refusal is reported through
        // isUnsuccessful rather than an exception.
        assertTrue(loans.extendLoanPeriod(StandInClient.AGENCY, new ExtendLoanPeriodInput(loan.getVersionedIdDTO(),
            java.time.LocalDate.now(), null, LoanSuspensionReason.SUSPENDED, null)).isUnsuccessful());
        // Takes 7 days after whichever is later, the loan's return date or today, so the new date
        // lies after both. A return date 3 days ahead gives 10 days ahead; a return date already
        // passed gives 7 days from today.
        java.time.LocalDate later = loan.getReturnDate().isAfter(java.time.LocalDate.now()) ? loan.getReturnDate().plusDays(7) : java.time.LocalDate.now().plusDays(7);
        // Extended with reason SUSPENDED, the returned loan has status SUSPENDED, and a fresh
        // fetch shows that the new return date was stored.
        ExtendLoanPeriodOutput extended = loans.extendLoanPeriod(StandInClient.AGENCY, new ExtendLoanPeriodInput(loan.getVersionedIdDTO(),
            later, null, LoanSuspensionReason.SUSPENDED, null));
        assertEquals(MaterialLoanStatus.SUSPENDED, extended.getMaterialLoan().getStatus());
        assertEquals(later, loans.fetchNotReturnedByMaterialId(StandInClient.AGENCY, 7004L).getReturnDate());

        // The callback is registered before runWith, both on the JavaFX thread. held is completed
        // with the task's result for item 3003, which must be true.
        CheckAnyMaterialReservedOrLastOnRecordTask check = StandInClient.bean(CheckAnyMaterialReservedOrLastOnRecordTask.class);
        CompletableFuture<Boolean> held = new CompletableFuture<>();
        StandInClient.onFx(() -> { check.onSucceeded(held::complete); check.runWith(List.of("3003")); return null; });
        // Waits up to 30 seconds. If the task fails instead of succeeding, held is never completed
        // and get times out.
        assertTrue(held.get(30, TimeUnit.SECONDS));
    }

    @Test
    void materialSearchFiltersByRecordTextAndState() {
        SearchMaterialTask task = StandInClient.bean(SearchMaterialTask.class);
        // The CQL text and the LOST state apply together and leave only copy 3005.
        MaterialInfoSearchParameters parameters = new MaterialInfoSearchParameters();
        MaterialSearchParameters search = new MaterialSearchParameters();
        search.setCqlSearchString("melville");
        search.setMaterialState(MaterialState.LOST);
        parameters.setMaterialSearchParameters(search);
        task.setMaterialInfoSearchParameters(parameters);
        // onExecuteWith is called with 0 and returns the result page directly to the test thread.
        List<MaterialInfo> found = task.onExecuteWith(0).getData();
        assertEquals(List.of("3005"), found.stream().map(m -> m.getMaterial().getItemNumber()).toList());
        // Each hit carries its record's details, so the title comes with the material.
        assertEquals("Moby Dick", found.get(0).getMaterialDetails().getTitle().getValue());
    }

    /** The normal checkout page: loaner by library card, material by number, complete; then the material is checked in. */
    @Test
    void checkoutThenCheckin() throws Exception {
        StockManagementBllResource stock = StandInClient.bean(StockManagementBllResource.class);
        // A new copy, 3402, made from material 7001, is the one lent and returned here.
        newMaterial(stock, "3402");
        java.util.Map<String, Object> page = StandInClient.loadOnFx("/fxml/checkout/NormalCheckoutView.fxml").getNamespace();
        // The controls are taken from the namespace by fx:id; each cast fails with
        // ClassCastException if a control's type changes in the FXML.
        var card = (com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField) page.get("libraryCardNumberTextField");
        var material = (com.lorrovik.dl.client.materialnumber.searchbox.SearchMaterialBox) page.get("materialNumberTextField");
        var complete = (javafx.scene.control.Button) page.get("completeCheckoutButton");
        var receipt = (javafx.scene.control.CheckBox) page.get("checkBoxPrintReceipt");
        var table = (javafx.scene.Node) page.get("tblMaterialToLoan");
        StandInClient.onFx(() -> {
            // Entering the card and firing its button starts the loaner lookup, which completes
            // later.
            card.textProperty().set("LC1001");
            card.getButton().fire();
            return null;
        });
        // Waits, with a bound of 60, until the material field is enabled and the loaner panel
        // holds a summary.
        awaitOnFx(60, () -> !material.isDisabled() && ((com.lorrovik.dl.ui.controls.loanersummary.LoanerSummaryPanel) page.get("loanerPanel"))
            .getLoanerSummaryModel().getLoanerSummary() != null);
        StandInClient.onFx(() -> {
            // The number is typed and then searched; the next wait holds until the loan table
            // shows and complete can be pressed.
            material.searchMaterialNumberTextProperty().set("3402");
            material.getSearchButton().fire();
            return null;
        });
        awaitOnFx(60, () -> table.isVisible() && complete.isVisible() && !complete.isDisabled());
        StandInClient.onFx(() -> {
            // Both receipt boxes are cleared, so completing involves no print or send step; the
            // group loan test shows that printing opens a dialog that must be answered.
            receipt.setSelected(false);
            ((javafx.scene.control.CheckBox) page.get("checkBoxSendReceipt")).setSelected(false);
            complete.fire();
            return null;
        });
        // Polls the server's material state up to 600 times at 100 ms, 60 seconds in all, until
        // LENDOUT. The assertion after the loop then reports a timeout as a plain failure.
        for (int i = 0; i < 600 && stock.fetchMaterials(StandInClient.AGENCY, List.of("3402")).get(0).getMaterial().getState() != MaterialState.LENDOUT; i++) {
            Thread.sleep(100);
        }
        assertEquals(MaterialState.LENDOUT, stock.fetchMaterials(StandInClient.AGENCY, List.of("3402")).get(0).getMaterial().getState());

        // Checked in through the task itself, on the test thread, with the same argument type the
        // checkout evaluation uses.
        CheckinOutputInformation checkedIn = StandInClient.bean(CheckinMaterialTask.class)
            .onExecuteWith(new CheckinCheckoutMaterialArgs("3402", true));
        assertEquals(CheckinResponseState.CHECKED_IN, checkedIn.getCheckinAndProcessResult().getCheckinResponseState());
        // The check-in names loaner 1, the loaner that card LC1001 was looked up as.
        assertEquals(1L, checkedIn.getCheckinAndProcessResult().getLoanerId());
        assertEquals(MaterialState.AVAILABLE, stock.fetchMaterials(StandInClient.AGENCY, List.of("3402")).get(0).getMaterial().getState());
    }

    @Test
    void checkoutAndCheckinRules() {
        // A model with only the loaner id set is handed to the evaluation task; no page is loaded.
        CheckoutModel model = new CheckoutModel();
        model.setLoanerId(1L);
        EvaluateMaterialTask evaluate = StandInClient.bean(EvaluateMaterialTask.class);
        evaluate.setCheckoutModel(model);
        // Copy 3005 is lost, the same copy that the LOST material search finds.
        assertEquals(java.util.Set.of(CheckoutResult.MATERIAL_LOST),
            evaluate.onExecuteWith(new CheckinCheckoutMaterialArgs("3005", true)).getCheckoutResponse().getMaxSeverityResults());
        assertEquals(java.util.Set.of(CheckoutResult.MATERIAL_NOT_FOUND),
            evaluate.onExecuteWith(new CheckinCheckoutMaterialArgs("no-such", true)).getCheckoutResponse().getMaxSeverityResults());
        // 3004 is already out to loaner 1. The response marks this as forceable and gives no
        // maximum return date.
        CheckoutResponse own = evaluate.onExecuteWith(new CheckinCheckoutMaterialArgs("3004", true)).getCheckoutResponse();
        assertEquals(java.util.Set.of(CheckoutResult.ALREADY_LOANED_BY_LOANER), own.getMaxSeverityResults());
        assertTrue(own.isUnsuccessfulButForceable());
        assertEquals(null, own.getMaxReturnDate());

        // With no loaner set, the evaluation still looks up the material's record data, and its
        // response is empty.
        model.setLoanerId(null);
        CheckoutResponse lookedUp = evaluate.onExecuteWith(new CheckinCheckoutMaterialArgs("3002", true)).getCheckoutResponse();
        assertEquals("The Sea Wolf", lookedUp.getBrData().getTitle().getValue());
        assertTrue(lookedUp.isEmpty());

        CheckinMaterialTask checkin = StandInClient.bean(CheckinMaterialTask.class);
        // 3002 has no open loan to check in, and an unknown number is reported as not found; both
        // come back as states, not as exceptions.
        assertEquals(CheckinResponseState.MATERIAL_LOAN_NOT_FOUND,
            checkin.onExecuteWith(new CheckinCheckoutMaterialArgs("3002", true)).getCheckinAndProcessResult().getCheckinResponseState());
        assertEquals(CheckinResponseState.MATERIAL_NOT_FOUND,
            checkin.onExecuteWith(new CheckinCheckoutMaterialArgs("no-such", true)).getCheckinAndProcessResult().getCheckinResponseState());
    }

    @Test
    void materialEditIsStoredAndItemNumbersStayUnique() {
        StockManagementBllResource stock = StandInClient.bean(StockManagementBllResource.class);
        Material material = stock.fetchMaterial(StandInClient.AGENCY, 7002L).getMaterial();
        // Only the note changes on the fetched material; the update reports SUCCESS, and a fresh
        // fetch shows the stored note.
        material.setMaterialNote("Spine repaired");
        MaterialUpdate saved = stock.updateMaterial(StandInClient.AGENCY, material);
        assertEquals(MaterialValidationState.SUCCESS, saved.getState());
        assertEquals("Spine repaired", stock.fetchMaterial(StandInClient.AGENCY, 7002L).getMaterial().getMaterialNote());

        // The same object, renamed to 3001, is refused because another material holds that number,
        // and a material numbered 3002 is still found afterwards.
        material.setItemNumber("3001");
        assertEquals(MaterialValidationState.ITEM_NUMBER_ALREADY_IN_USE, stock.updateMaterial(StandInClient.AGENCY, material).getState());
        assertFalse(stock.fetchMaterials(StandInClient.AGENCY, List.of("3002")).isEmpty());
    }

    /** A new material copied from 7001 under the given item number. */
    private static Material newMaterial(StockManagementBllResource stock, String itemNumber) {
        // Material 7001 is fetched as a template and only its item number is changed before
        // createMaterial, so the new copy shares 7001's other fields. Callers use the material the
        // server returns, for its id.
        Material material = stock.fetchMaterial(StandInClient.AGENCY, 7001L).getMaterial();
        material.setItemNumber(itemNumber);
        return stock.createMaterial(StandInClient.AGENCY, material).getMaterial();
    }

    @Test
    void materialHistoryListsCreateEditCheckoutAndCheckinNewestFirst() {
        StockManagementBllResource stock = StandInClient.bean(StockManagementBllResource.class);
        // Create, edit, a checkout to loaner 42 through the Resource directly, then a check-in
        // through the task: together these give four log entries.
        Material material = newMaterial(stock, "3101");
        material.setMaterialNote("Dust jacket missing");
        stock.updateMaterial(StandInClient.AGENCY, material);
        StandInClient.bean(MaterialLoanResource.class).checkoutMaterials(StandInClient.AGENCY, null,
            new CheckoutRequest(new CheckoutInput(42L, "3101", null, null)));
        StandInClient.bean(CheckinMaterialTask.class).onExecuteWith(new CheckinCheckoutMaterialArgs("3101", true));

        // The log is read as the page built from 0 and 50 and is expected newest first: check-in,
        // checkout, then the edit and the creation, both logged as state changes.
        List<MaterialLogDTO> history = stock.getLogEntries(StandInClient.AGENCY, material.getId(), new PaginationQuery<>(0, 50)).getData();
        assertEquals(List.of(MaterialLogAction.CHECKIN, MaterialLogAction.CHECKOUT, MaterialLogAction.STATE_CHANGE,
            MaterialLogAction.STATE_CHANGE), history.stream().map(MaterialLogDTO::getAction).toList());
        // The checkout entry records the state LENDOUT.
        assertEquals(MaterialState.LENDOUT, history.get(1).getState());
        // The two state changes are told apart by their information text, with Edited listed above
        // Created.
        assertEquals(List.of("Edited", "Created"), List.of(history.get(2).getInformation(), history.get(3).getInformation()));
    }

    @Test
    void discardedMaterialCannotBeCheckedOutAndLentOutOneIsNotDiscarded() {
        StockManagementBllResource stock = StandInClient.bean(StockManagementBllResource.class);
        Material material = newMaterial(stock, "3102");
        // Discarding takes a list and answers per material; the null second argument is left
        // unset.
        MaterialDiscardResponse discarded = stock.discardMaterials(StandInClient.AGENCY, null, List.of(material)).get(0);
        assertTrue(discarded.isSuccessful());
        assertEquals(MaterialState.DISCARDED, stock.fetchMaterial(StandInClient.AGENCY, material.getId()).getMaterial().getState());
        CheckoutModel model = new CheckoutModel();
        model.setLoanerId(42L);
        EvaluateMaterialTask evaluate = StandInClient.bean(EvaluateMaterialTask.class);
        evaluate.setCheckoutModel(model);
        // The discarded copy is refused for loaner 42, with MATERIAL_DISCARDED as the most severe
        // result.
        assertEquals(java.util.Set.of(CheckoutResult.MATERIAL_DISCARDED),
            evaluate.onExecuteWith(new CheckinCheckoutMaterialArgs("3102", true)).getCheckoutResponse().getMaxSeverityResults());

        // 3004 is on loan, as the checkout rules test shows, so discarding it is refused with
        // MATERIAL_HAS_ACTIVE_LOAN.
        Material lent = stock.fetchMaterials(StandInClient.AGENCY, List.of("3004")).get(0).getMaterial();
        assertEquals(java.util.Set.of(MaterialDiscardResult.MATERIAL_HAS_ACTIVE_LOAN),
            stock.discardMaterials(StandInClient.AGENCY, null, List.of(lent)).get(0).getMaxSeverityResults());
    }

    @Test
    void batchUpdateStoresEveryMaterialAndListsThoseThatFail() throws Exception {
        StockManagementBllResource stock = StandInClient.bean(StockManagementBllResource.class);
        // Two new copies, 3201 and 3202, so that the batch changes touch only materials this test
        // made.
        List<Material> materials = List.of(newMaterial(stock, "3201"), newMaterial(stock, "3202"));
        // the batch update dialog opens with nothing to save, and a section picked alone is a change to save
        BatchUpdateMaterialsDialog dialog = StandInClient.onFx(() -> StandInClient.bean(BatchUpdateMaterialsDialog.class));
        // Queued with runLater instead of onFx, so the test thread does not wait for showDialog to
        // return; the next line polls until the dialog's window shows.
        javafx.application.Platform.runLater(() -> dialog.showDialog(materials, updates -> { }));
        awaitOnFx(30, () -> dialog.getRoot().getScene() != null && dialog.getRoot().getScene().getWindow().isShowing());
        assertTrue(StandInClient.onFx(() -> dialog.saveButtonDisableProperty().get()));
        var sections = StandInClient.onFx(() -> ((LabelControlPlacementHierarchicalControl)
            dialog.getRoot().lookup("#placementHierarchicalControl")).getControl().getSectionComboBox());
        // Waits for the section list to load. Entries that are null or have no id are skipped,
        // both while waiting and when choosing, so the pick is a section with an id.
        awaitOnFx(30, () -> sections.getItems().stream().anyMatch(s -> s != null && s.getId() != null));
        StandInClient.onFx(() -> {
            sections.setSelectedItem(sections.getItems().stream().filter(s -> s != null && s.getId() != null).findFirst().orElseThrow());
            return null;
        });
        assertFalse(StandInClient.onFx(() -> dialog.saveButtonDisableProperty().get()));
        // The dialog is closed through its private cancel handler, by reflection.
        StandInClient.onFx(() -> click(dialog, "onCancelDialog"));
        // The note is set on the local objects, which the progress dialog then saves; its callback
        // completes finished with the result.
        materials.forEach(m -> m.setMaterialNote("Batch checked"));
        CompletableFuture<BatchUpdateMaterialsResult> finished = new CompletableFuture<>();
        StandInClient.onFx(() -> {
            StandInClient.bean(BatchUpdateMaterialsProgressDialogController.class).showDialog(materials, finished::complete);
            return null;
        });
        // An empty failure list, plus the notes fetched back from the server, show that both
        // materials were saved.
        assertTrue(finished.get(60, TimeUnit.SECONDS).getFailedMaterialNumbers().isEmpty());
        assertEquals(List.of("Batch checked", "Batch checked"), materials.stream()
            .map(m -> stock.fetchMaterial(StandInClient.AGENCY, m.getId()).getMaterial().getMaterialNote()).toList());

        // Renaming the first copy to 3001, a number already in use, makes it fail; the failure
        // list names the new number 3001, not 3201.
        materials.get(0).setItemNumber("3001");
        assertEquals(List.of("3001"), stock.updateMaterialsWithRetry(StandInClient.AGENCY, materials).getFailedMaterialNumbers());
    }

    @Test
    void csvSearchFindsTheListedItemNumbersAndRefusesOtherFiles() {
        SearchMaterialByCsvTask task = StandInClient.bean(SearchMaterialByCsvTask.class);
        // A trailing semicolon is accepted, an empty line is skipped and an unknown number gives
        // no hit; the hits follow the order of the lines.
        List<MaterialInfo> found = task.onExecuteWith(new SearchMaterialByCsvTask.SearchMaterialByCsvParameters(0,
            List.of("3003;", "", "3005", "no-such"))).getData();
        assertEquals(List.of("3003", "3005"), found.stream().map(m -> m.getMaterial().getItemNumber()).toList());
        // A line with text after the semicolon fails the whole search with
        // MATERIAL_CSV_SEARCH_WRONG_FORMAT, rather than only skipping that line.
        LibraryException wrong = org.junit.jupiter.api.Assertions.assertThrows(LibraryException.class, () -> task.onExecuteWith(
            new SearchMaterialByCsvTask.SearchMaterialByCsvParameters(0, List.of("3003;Moby Dick"))));
        assertEquals(ErrorType.MATERIAL_CSV_SEARCH_WRONG_FORMAT, wrong.getErrorType());
    }

    @Test
    void statisticsCountTheRecordsMaterialsAndLoans() throws Exception {
        MaterialStatisticsDialogTablePresenter presenter = StandInClient.bean(MaterialStatisticsDialogTablePresenter.class);
        CompletableFuture<List<MaterialStatisticsDTO>> loaded = new CompletableFuture<>();
        CompletableFuture<BaseTask> fetch = new CompletableFuture<>();
        StandInClient.onFx(() -> {
            // A minimal View: setupEmptyTableTextBehavior hands over the fetch task, which is kept
            // in fetch. A CompletableFuture keeps only its first value, so fetch holds the task
            // from the first call.
            presenter.initialize(new MaterialStatisticsDialogTablePresenter.View() {
                public void clearList() { }
                public boolean isDataCleared() { return false; }
                public void setupEmptyTableTextBehavior(BaseTask baseTask) { fetch.complete(baseTask); }
            });
            // The first change to the list completes loaded with a copy, so later clears do not
            // alter what is asserted; complete ignores later changes.
            presenter.getStatisticsList().addListener((javafx.collections.ListChangeListener<MaterialStatisticsDTO>)
                change -> loaded.complete(List.copyOf(presenter.getStatisticsList())));
            presenter.setBibliographicRecordIds(List.of(new RecordId("29876545")));
            presenter.loadMaterialStatistics(MaterialStatisticsPeriod.AllTime);
            return null;
        });
        MaterialStatisticsDTO moby = loaded.get(60, TimeUnit.SECONDS).get(0);
        assertEquals("Moby Dick", moby.getTitle().getValue());
        // Materials in stock are compared with a live count of non-discarded copies, which other
        // tests may have raised.
        assertEquals(StandInClient.bean(StockManagementBllResource.class).fetchNonDiscardedMaterials(StandInClient.AGENCY, List.of(),
            new RecordId("29876545")).size(), moby.getNumberOfMaterialsInStock());
        // At least one loan, not an exact number, because the check-in test also lends a copy of
        // this record.
        assertTrue(moby.getNumberOfLoans() >= 1);
        // a fetch still running when the list is cleared (the dialog closed) does not fill it afterwards
        StandInClient.onFx(() -> {
            // Clear, load and clear run in one JavaFX call, so the second clearData runs before
            // anything queued on that thread by the fetch can run.
            presenter.clearData();
            presenter.setBibliographicRecordIds(List.of(new RecordId("29876545")));
            presenter.loadMaterialStatistics(MaterialStatisticsPeriod.AllTime);
            presenter.clearData();
            return null;
        });
        // Waits until the captured task is no longer active; after that the list must still be
        // empty.
        awaitOnFx(60, () -> !fetch.getNow(null).isActive());
        assertEquals(List.of(), StandInClient.onFx(() -> presenter.getStatisticsList().stream().map(s -> s.getTitle().getValue()).toList()));
    }

    @Test
    void moveRecordTakesTheMaterialsToTheFoundRecord() throws Exception {
        StockManagementBllResource stock = StandInClient.bean(StockManagementBllResource.class);
        Material material = stock.fetchMaterial(StandInClient.AGENCY, 7001L).getMaterial();
        material.setItemNumber("3301");
        // Copy 3301 is put on record 5004, the record the move takes its materials from.
        material.setRecordId(5004L);
        material = stock.createMaterial(StandInClient.AGENCY, material).getMaterial();
        // The View's properties: the search field preset to the target faust number, the target
        // property the presenter fills, and the title it sets.
        StringProperty searching = new SimpleStringProperty("29876547");
        StringProperty target = new SimpleStringProperty();
        StringProperty title = new SimpleStringProperty();
        CompletableFuture<Void> closed = new CompletableFuture<>();
        MoveBibliographicRecordDialogPresenter presenter = StandInClient.bean(MoveBibliographicRecordDialogPresenter.class);
        StandInClient.onFx(() -> {
            presenter.initialize(new MoveBibliographicRecordDialogPresenter.View() {
                public void closeDialog() { closed.complete(null); }
                public StringProperty getSearchingFaustNumberProperty() { return searching; }
                public StringProperty getFaustNumberProperty() { return target; }
                public void setTitleText(String value) { title.set(value); }
                public void setAuthorText(String value) { }
                public void setTypeText(String join) { }
                public void setPublisherText(String join) { }
                public void setPosttypeText(String translateEnumValue) { }
                public void showPosttypePIFWarning() { }
                public void hidePosttypePIFWarning() { }
                public void clearToBibliographicInformation() { }
                public void focusOnTransferButton() { }
            });
            // The source record is named by its faust number; getBibliographicRecord then searches
            // for the number held in the searching property.
            presenter.setFromData("29876546", false);
            presenter.getBibliographicRecord();
            return null;
        });
        // Polls up to 600 times at 100 ms until the presenter has filled the target property.
        for (int i = 0; i < 600 && target.get() == null; i++) {
            Thread.sleep(100);
        }
        // The title shown is that of the record found for 29876547.
        assertEquals("Whaling Logbook, second printing", title.get());
        StandInClient.onFx(() -> {
            // After checkHasContent, the test waits up to 60 seconds for closeDialog, then checks
            // that the copy now belongs to record 5005 and that the target record has content.
            presenter.checkHasContent();
            return null;
        });
        closed.get(60, TimeUnit.SECONDS);
        assertEquals(5005L, stock.fetchMaterial(StandInClient.AGENCY, material.getId()).getMaterial().getRecordId());
        assertTrue(StandInClient.bean(BibliographicRecordBllResource.class).hasContent(StandInClient.AGENCY, "29876547"));
    }

    /** A group loan as the desk's group loan page makes it: loaner by card, a seeded periodical copy by number, then complete with a receipt. */
    @Test
    void groupLoanChecksOutTheMaterialToTheLoanerOnItsRow() throws Exception {
        StockManagementBllResource stock = StandInClient.bean(StockManagementBllResource.class);
        // getController gives the page's controller directly, and the page is driven through its
        // properties and private handlers.
        com.lorrovik.dl.client.administrationclient.checkout.controller.GroupLoanController page = StandInClient.loadOnFx("/fxml/desk/GroupLoan.fxml").getController();
        StandInClient.onFx(() -> {
            // Receipt printing is on for the whole loan and off per loaner, which leads to the
            // print dialog answered after completing.
            page.checkBoxPrintReceiptSelectedProperty().set(true);
            page.checkBoxPrintReceiptPrLoanerSelectedProperty().set(false);
            page.getLibraryCardNumberTextProperty().set("LC1001");
            // The loaner search runs through the controller's private handler, by way of click.
            click(page, "onSearchLoanerClicked");
            return null;
        });
        // Waits until some row has its loaner.
        awaitOnFx(60, () -> page.getMaterialAndLoanerUIs().stream().anyMatch(r -> r.getLoaner() != null));
        StandInClient.onFx(() -> {
            // P24121 is a periodical copy, like P24122 in the periodical test.
            page.getItemNumberTextField().setText("P24121");
            click(page, "onSearchMaterialClicked");
            return null;
        });
        // Waits until a row holds both a material and a loaner and a status with at least one
        // result, so the material has been evaluated.
        awaitOnFx(60, () -> page.getMaterialAndLoanerUIs().stream().anyMatch(r -> r.getMaterial() != null && r.getLoaner() != null
            && r.getStatus() != null && !r.getStatus().getResults().isEmpty()));
        // a return date picked in the selected row's cell is set on the row, and clearing the picker clears it
        var row = StandInClient.onFx(() -> page.getMaterialAndLoanerUIs().stream().filter(r -> r.getMaterial() != null).findFirst().orElseThrow());
        // The handler that the date cell calls when its picker changes; it is called directly
        // instead of picking a date in the cell.
        var returnDates = page.getDeliveryDateCellFactory().getOnDatePickerValueChanged();
        java.time.LocalDate later = java.time.LocalDate.now().plusDays(14);
        StandInClient.onFx(() -> {
            page.getSelectionModel().select(row);
            // The row is selected first; the event carries the page, the row, the new date, the
            // row's current date and false.
            returnDates.handle(new DatePickerInCellChangedEvent<>(page, row, later, row.getReturnDate(), false));
            return null;
        });
        assertEquals(later, row.getReturnDate());
        StandInClient.onFx(() -> {
            // A null new date, with the earlier date as the old value, clears the row's date.
            returnDates.handle(new DatePickerInCellChangedEvent<>(page, row, null, later, false));
            return null;
        });
        assertNull(row.getReturnDate());
        // Completing triggers the receipt print; the dialog answered next is matched by its
        // translated caption and answered with the button placed as RIGHT.
        StandInClient.onFx(() -> click(page, "onCompleteGroupLoanCheckout"));
        // the receipt is printed (without a printer the program offers to save it)
        Dialogs.answer(Translations.translate("printing.failed.caption"), ButtonBar.ButtonData.RIGHT);
        // Completion empties the page's rows.
        awaitOnFx(60, () -> page.getMaterialAndLoanerUIs().isEmpty());
        assertEquals(MaterialState.LENDOUT, stock.fetchMaterials(StandInClient.AGENCY, List.of("P24121")).get(0).getMaterial().getState());
        // Checking the copy in names loaner 1, the card's loaner, and also returns the copy.
        assertEquals(1L, StandInClient.bean(CheckinMaterialTask.class).onExecuteWith(new CheckinCheckoutMaterialArgs("P24121", true))
            .getCheckinAndProcessResult().getLoanerId());
    }

    /** An unknown card is the page's own "not found", not an unexpected error. */
    @Test
    void unknownCardIsNotFound() {
        FindLoanerTask find = StandInClient.bean(FindLoanerTask.class);
        CheckoutModel model = new CheckoutModel();
        // Only the card number is set on the model.
        model.libraryCardProperty().setValue("LC9999");
        find.setCheckoutModel(model);
        List<String> notFound = new java.util.ArrayList<>();
        // Collects each card number reported as not found.
        find.onLoanerNotFound(notFound::add);
        // onExecute throws a LibraryException for the unknown card. Handing it to onFailed must
        // end in the not-found callback with LC9999 and nothing else.
        find.onFailed(org.junit.jupiter.api.Assertions.assertThrows(LibraryException.class, find::onExecute));
        assertEquals(List.of("LC9999"), notFound);
    }

    /**
     * A copy created for a record (by its faust number) joins it; checked in, it names the loaner whose loan ends, and a
     * copy another loaner reserved goes to the reservation shelf with the message of the branch's sorting profile. Only
     * a material of an inter-library loan gets a route plan.
     */
    @Test
    void checkinNamesTheLoanerAndShelvesAReservedCopy() throws Exception {
        StockManagementBllResource stock = StandInClient.bean(StockManagementBllResource.class);
        Material copy = stock.fetchMaterial(StandInClient.AGENCY, 7001L).getMaterial();
        copy.setItemNumber("3403");
        // With no record id and a faust number to create under, the copy joins the existing
        // record, whose id 5003 is asserted.
        copy.setRecordId(null);
        copy.setRecordIdToBeCreated(new RecordId("29876545"));
        Material material = stock.createMaterial(StandInClient.AGENCY, copy).getMaterial();
        assertEquals(5003L, material.getRecordId());
        RecordId moby = new RecordId("29876545");
        // forceId puts the stored id 5003 on the RecordId, so the reservation names the same
        // record as the copy.
        moby.forceId(5003L);
        // Loaner 2 reserves the record for pickup at DK-999999-1, valid for three months; the copy
        // is then lent to loaner 1.
        StandInClient.bean(ReservationResource.class).createReservations(StandInClient.AGENCY,
            new ReservationCreateRequest(false, new ReservationEntity(StandInClient.AGENCY, moby, 2L, ReservationType.NORMAL,
                BranchId.valueOf("DK-999999-1"), java.time.LocalDate.now().plusMonths(3))));
        StandInClient.bean(MaterialLoanResource.class).checkoutMaterials(StandInClient.AGENCY, null,
            new CheckoutRequest(new CheckoutInput(1L, "3403", null, null)));
        // The check-in happens at DK-999999-1, the pickup branch, with reservation handling
        // switched on in the shared CheckinModel bean.
        StandInClient.bean(LoginBranchManager.class).setLoginBranch(BranchId.valueOf("DK-999999-1"));
        StandInClient.bean(CheckinModel.class).getHandleReservationCheckBoxSelected().setValue(true);

        var checkedIn = StandInClient.bean(CheckinMaterialTask.class).onExecuteWith(new CheckinCheckoutMaterialArgs("3403", true))
            .getCheckinAndProcessResult();
        // The result carries the summary of loaner 1, whose loan ends, and the reservation of
        // loaner 2, now at the reservation shelf with the sorting profile's message.
        assertEquals("Lars Larsen", checkedIn.getLoanerSummary().getName());
        assertEquals(2L, checkedIn.getReservation().getLoanerId());
        assertEquals(ReservationState.AT_RESERVATION_SHELF, checkedIn.getReservation().getState());
        assertEquals("Reservation shelf", checkedIn.getSortingMessage());
        // generateRoutePlans is private, so it is called by reflection with a list of material
        // ids; renaming it or changing its parameter type makes getDeclaredMethod throw.
        java.lang.reflect.Method routePlans = PrintRoutePlansOnRequestingAgencyTask.class.getDeclaredMethod("generateRoutePlans", List.class);
        routePlans.setAccessible(true);
        PrintRoutePlansOnRequestingAgencyTask routePlan = StandInClient.bean(PrintRoutePlansOnRequestingAgencyTask.class);
        // Without an inter-library loan, the copy gets no route plans.
        assertEquals(List.of(), routePlans.invoke(routePlan, List.of(material.getId())));
        // once the copy is the material of an inter-library loan, it has a route plan back to the lending library
        ILLUpdateResource ills = StandInClient.bean(ILLUpdateResource.class);
        // ILL 6501 is given this copy's number and saved; the same call then returns a plan whose
        // text names the lending library.
        ILLDetailDTO ill = ills.lookupILL(StandInClient.AGENCY, 6501L);
        ill.setMaterialNumber("3403");
        ills.saveILL(StandInClient.AGENCY, new SaveILLRequest(null, ill));
        assertTrue(((List<?>) routePlans.invoke(routePlan, List.of(material.getId()))).get(0).toString().contains("To: Other Library"));
    }

    /** What the page's button does (its handler is private to the page's controller). */
    private static Void click(Object controller, String handler) {
        // getDeclaredMethod finds only methods declared on the controller's own class, not
        // inherited ones, and only a handler without parameters.
        try {
            java.lang.reflect.Method method = controller.getClass().getDeclaredMethod(handler);
            method.setAccessible(true);
            // The handler runs on whichever thread calls click, and the tests call it inside onFx.
            method.invoke(controller);
            // Returns Void, so click can be the value of an onFx lambda.
            return null;
        } catch (ReflectiveOperationException e) {
            // Any reflective failure is rethrown as IllegalStateException, including an exception
            // thrown by the handler itself, which arrives wrapped in InvocationTargetException.
            throw new IllegalStateException(e);
        }
    }

    /** A CQL search saved from the search field is offered at the login branch and in its context only, until deleted. */
    @Test
    void savedSearchIsFetchedInItsContextUntilDeleted() throws Exception {
        // Saved in CIRCULATION with the value london; the null last argument is left unset.
        CQLSearchEntity saved = StandInClient.bean(CQLSearchSaveTask.class)
            .onExecuteWith(new CQLSearchEntity("London", SearchContext.CIRCULATION, "london", null));
        CQLSearchFetchTask fetch = StandInClient.bean(CQLSearchFetchTask.class);
        // Fetching in CIRCULATION returns exactly this search, while CIRCULATION_MATERIAL returns
        // none.
        assertEquals(List.of("london"), fetch.onExecuteWith(new SavedSearchFetchParametersDTO(SearchContext.CIRCULATION, null))
            .stream().map(CQLSearchEntity::getValue).toList());
        assertTrue(fetch.onExecuteWith(new SavedSearchFetchParametersDTO(SearchContext.CIRCULATION_MATERIAL, null)).isEmpty());
        // Once deleted through the Resource by its id, the search is no longer fetched.
        StandInClient.bean(SavedSearchResource.class).delete(StandInClient.AGENCY, saved.getId());
        assertTrue(fetch.onExecuteWith(new SavedSearchFetchParametersDTO(SearchContext.CIRCULATION, null)).isEmpty());
    }

    /** A search for lent copies (state On loan) gives each copy the number of the loaner who has it. */
    @Test
    void materialSearchForLentCopiesShowsTheirLoanerNumbers() {
        SearchMaterialTask task = StandInClient.bean(SearchMaterialTask.class);
        MaterialInfoSearchParameters parameters = new MaterialInfoSearchParameters();
        MaterialSearchParameters search = new MaterialSearchParameters();
        search.setMaterialState(MaterialState.LENDOUT);
        parameters.setMaterialSearchParameters(search);
        task.setMaterialInfoSearchParameters(parameters);
        List<MaterialInfo> found = task.onExecuteWith(0).getData();
        // 3004 is expected with its loaner number, and every hit must have a non-empty loaner
        // number.
        assertTrue(found.stream().anyMatch(m -> "3004".equals(m.getMaterial().getItemNumber()) && "0101901111".equals(m.getLoanerNumber())));
        assertTrue(found.stream().allMatch(m -> m.getLoanerNumber() != null && !m.getLoanerNumber().isEmpty()));
    }

    /** The material search's material group picker lists the agency's groups; a search by Books lists its copies only. */
    @Test
    @SuppressWarnings("unchecked")
    void materialSearchByMaterialGroupListsTheGroupsCopies() throws Exception {
        // The loader itself is kept, because both its namespace and its controller are used.
        com.lorrovik.dl.javafx.CiceroFXMLLoader loader = StandInClient.loadOnFx("/fxml/desk/MaterialSearch.fxml");
        LabelControlCiceroComboBox<MaterialGroupEntity> groups =
            (LabelControlCiceroComboBox<MaterialGroupEntity>) loader.getNamespace().get("materialGroupLabelControlCiceroComboBox");
        // Waits until the group list holds Books and Films, skipping null entries.
        awaitOnFx(30, () -> groups.getItems().stream().filter(java.util.Objects::nonNull).map(MaterialGroupEntity::getName)
            .toList().containsAll(List.of("Books", "Films")));
        // The Books entity is picked from the loaded items, so its id is the one the server gave.
        MaterialGroupEntity books = StandInClient.onFx(() -> groups.getItems().stream()
            .filter(g -> g != null && "Books".equals(g.getName())).findFirst().orElseThrow());
        StandInClient.onFx(() -> {
            // The group is selected and the search is started through the controller, both on the
            // JavaFX thread.
            groups.setSelectedItem(books);
            ((MaterialSearchController) loader.getController()).performMaterialSearch();
            return null;
        });
        ContentTableDetailsTemplate<MaterialInfoSearchModel> table =
            (ContentTableDetailsTemplate<MaterialInfoSearchModel>) loader.getNamespace().get("materialSearchTable");
        // Waits until the five listed copies appear; containsAll allows further rows, such as
        // copies other tests created.
        awaitOnFx(30, () -> table.getTableView().getItems().stream().map(m -> m.getMaterialInfo().getMaterial().getItemNumber())
            .toList().containsAll(List.of("3001", "3002", "3003", "3004", "3005")));
        // Every row shown must be in the Books group, so a copy of another group fails the check.
        assertTrue(StandInClient.onFx(() -> table.getTableView().getItems().stream()
            .allMatch(m -> books.getId().equals(m.getMaterialInfo().getMaterial().getActiveMaterialGroupId()))));
    }

    /** The material search narrows by theme (Summer reading: 3003 and 3004) and by placement (location Shelf A: 3004). */
    @Test
    void materialSearchFiltersByThemeAndLocation() {
        SearchMaterialTask task = StandInClient.bean(SearchMaterialTask.class);
        MaterialInfoSearchParameters parameters = new MaterialInfoSearchParameters();
        MaterialSearchParameters search = new MaterialSearchParameters();
        search.setThemeIds(List.of(9621L));
        parameters.setMaterialSearchParameters(search);
        task.setMaterialInfoSearchParameters(parameters);
        // Searches by theme id 9621 alone; the hits are compared in order.
        assertEquals(List.of("3003", "3004"), task.onExecuteWith(0).getData().stream().map(m -> m.getMaterial().getItemNumber()).toList());
        // The same search object is changed and run again, as parameters holds it, and the themes
        // are cleared first so the second run is by location 9613 alone.
        search.setThemeIds(List.of());
        search.setLocationId(9613L);
        assertEquals(List.of("3004"), task.onExecuteWith(0).getData().stream().map(m -> m.getMaterial().getItemNumber()).toList());
    }

    /**
     * Checked in at Main Library, a copy reserved for pickup at North Branch gets a transit note and its loaner's pickup
     * note; a copy of North Branch that no reservation holds is sent home.
     */
    @Test
    void checkinGivesAReservedCopyItsNotesAndSendsAnotherBranchsCopyHome() {
        StockManagementBllResource stock = StandInClient.bean(StockManagementBllResource.class);
        // One template object makes both copies: first 3404 on record 5004, then, renamed and
        // given a DK-999999-2 default placement, 3405.
        Material copy = stock.fetchMaterial(StandInClient.AGENCY, 7001L).getMaterial();
        copy.setItemNumber("3404");
        copy.setRecordId(5004L);
        stock.createMaterial(StandInClient.AGENCY, copy);
        RecordId logbook = new RecordId("29876546");
        logbook.forceId(5004L);
        // Loaner 2 reserves record 5004 for pickup at DK-999999-2.
        StandInClient.bean(ReservationResource.class).createReservations(StandInClient.AGENCY,
            new ReservationCreateRequest(false, new ReservationEntity(StandInClient.AGENCY, logbook, 2L, ReservationType.NORMAL,
                BranchId.valueOf("DK-999999-2"), java.time.LocalDate.now().plusMonths(3))));
        copy.setItemNumber("3405");
        // The default placement is the first one whose branch is DK-999999-2; orElseThrow fails
        // the test if there is none.
        copy.setDefaultPlacementEntity(stock.fetchPlacements(StandInClient.AGENCY).stream()
            .filter(p -> p.getBranch() != null && BranchId.valueOf("DK-999999-2").equals(p.getBranch().getBranchId())).findFirst().orElseThrow());
        stock.createMaterial(StandInClient.AGENCY, copy);
        // The check-in happens at DK-999999-1, with reservation handling switched on.
        StandInClient.bean(LoginBranchManager.class).setLoginBranch(BranchId.valueOf("DK-999999-1"));
        StandInClient.bean(CheckinModel.class).getHandleReservationCheckBoxSelected().setValue(true);
        CheckinMaterialTask checkin = StandInClient.bean(CheckinMaterialTask.class);

        // 3404 is checked in first and takes the reservation. It gets the transit note and then
        // the pickup note, for pickup at DK-999999-2 by loaner 2.
        var reserved = checkin.onExecuteWith(new CheckinCheckoutMaterialArgs("3404", true)).getCheckinAndProcessResult().getProcessReservationResult();
        assertEquals(List.of(ProcessMaterialAndReservationNotes.RESERVATION_TRANSIT_NOTE, ProcessMaterialAndReservationNotes.PICKUP_NOTE),
            reserved.getNotesToPrint());
        assertEquals(BranchId.valueOf("DK-999999-2"), reserved.getReservationPickupInfo().getBranchEntity().getBranchId());
        assertEquals(2L, reserved.getReservationPickupInfo().getLoanerEntity().getId());
        // 3405, checked in after 3404, is to be sent to its branch, named in text that begins with
        // North Branch.
        var away = checkin.onExecuteWith(new CheckinCheckoutMaterialArgs("3405", true)).getCheckinAndProcessResult();
        assertEquals(com.lorrovik.dl.stockmanagement.domain.MaterialUsageState.SEND_TO_BRANCH, away.getMaterialUsageState());
        assertTrue(away.getMaterialUsageStateBranch().startsWith("North Branch"));
    }
}
