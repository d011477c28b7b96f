package com.lorrovik.dl.client.administrationclient.materialacquisition;

import static com.lorrovik.dl.standin.StandInClient.awaitOnFx;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.PaginationQuery;
import com.lorrovik.dl.bibliographicrecord.api.BibliographicRecordResource;
import com.lorrovik.dl.ccl.search.CCLSearchResource;
import com.lorrovik.dl.ccl.search.externalcatalogue.ExternalCatalogingSearchResult;
import com.lorrovik.dl.ccl.search.externalcatalogue.ExternalCatalogueSourceName;
import com.lorrovik.dl.client.administrationclient.materialaccounts.MaterialAccountPeriodTask;
import com.lorrovik.dl.client.administrationclient.materialaccounts.MaterialAccountPeriodTaskArgs;
import com.lorrovik.dl.client.administrationclient.materialaccounts.MaterialAccountTransactionCloseTask;
import com.lorrovik.dl.client.administrationclient.materialaccounts.MaterialAccountTransactionCloseTaskArgs;
import com.lorrovik.dl.client.administrationclient.materialaccounts.MaterialAccountTransactionTask;
import com.lorrovik.dl.client.administrationclient.materialaccounts.MaterialAccountTransactionTaskArgs;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.client.administrationclient.LoginBranchManager;
import com.lorrovik.dl.client.administrationclient.cataloging.dbc.CatalogingStateEnum;
import com.lorrovik.dl.client.administrationclient.cataloging.dbc.controller.CatalogingDraftsController;
import com.lorrovik.dl.bibliographicrecord.domain.cataloging.BibliographicRecordInfoForDuplicates;
import com.lorrovik.dl.client.administrationclient.cataloging.dbc.model.Field;
import com.lorrovik.dl.client.administrationclient.cataloging.dbc.presenter.CatalogingEditorPresenter;
import com.lorrovik.dl.client.administrationclient.cataloging.dbc.topic.BibliographicRecordDraftUpdatedTopic;
import com.lorrovik.dl.client.administrationclient.cataloging.externalcatalogingsearch.ExternalCatalogingSearchController;
import com.lorrovik.dl.client.administrationclient.materialselection.presenter.MaterialSelectionPresenter;
import com.lorrovik.dl.client.administrationclient.materialselection.purchase.presenter.PurchasePresenter;
import com.lorrovik.dl.client.administrationclient.order.OrderEntityWrapper;
import com.lorrovik.dl.client.administrationclient.order.presenter.OrderSearchPresenter;
import com.lorrovik.dl.client.administrationclient.receive.controller.ReceiveMaterialTableView;
import com.lorrovik.dl.client.administrationclient.receive.presenter.ManualReceiveMaterialPresenter;
import com.lorrovik.dl.client.administrationclient.receive.presenter.ReceiveMaterialTablePresenter;
import com.lorrovik.dl.client.administrationclient.subscription.presenter.SubscriptionSearchPresenter;
import com.lorrovik.dl.client.cclsearchui.LabelControlCQLSearchTextField;
import com.lorrovik.dl.economy.api.domain.EconomyAccountEntity;
import com.lorrovik.dl.materialacquisition.domain.MaterialSelectionListInfo;
import com.lorrovik.dl.materialacquisition.domain.MaterialSelectionListItemInfo;
import com.lorrovik.dl.materialacquisition.domain.ReceiveMaterialActionInfo;
import com.lorrovik.dl.materialacquisition.domain.ReceiveMaterialNumberInput;
import com.lorrovik.dl.order.domain.OrderStatus;
import com.lorrovik.dl.purchasebl.api.PurchaseInputDataResource;
import com.lorrovik.dl.stockmanagement.api.StockManagementResource;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagement.domain.PlacementEntity;
import com.lorrovik.dl.stockmanagement.domain.SubscriptionEntity;
import com.lorrovik.dl.stockmanagement.domain.SubscriptionExtraMaterialsParametersDTO;
import com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource;
import com.lorrovik.dl.bibliographicrecord.api.CiceroCatalogueCatalogingResource;
import com.lorrovik.dl.bibliographicrecord.domain.BibliographicItemIdentifierCode;
import com.lorrovik.dl.edepot.EDepotResource;
import com.lorrovik.dl.supplier.domain.SupplierAgreementEntity;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlCiceroComboBox;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.economy.api.EconomyPeriodDTO;
import com.lorrovik.dl.economy.api.EconomyResource;
import com.lorrovik.dl.economy.api.EconomyTransactionPeriodPair;
import com.lorrovik.dl.economy.api.domain.EconomyTransactionEntity;
import com.lorrovik.dl.economy.api.domain.EconomyTransactionType;
import com.lorrovik.dl.pricequery.domain.MaterialPrice;
import com.lorrovik.dl.pricequery.domain.PriceQualityEnum;
import com.lorrovik.dl.bibliographicrecord.api.BibliographicRecordDraftResource;
import com.lorrovik.dl.bibliographicrecord.domain.BibliographicRecordDraftListItem;
import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.invoice.domain.InvoiceStatus;
import com.lorrovik.dl.materialacquisition.api.AddRecordsToMaterialsListRequest;
import com.lorrovik.dl.materialacquisition.api.MaterialAcquisitionResource;
import com.lorrovik.dl.materialacquisition.domain.MaterialSelectionListIdAndSupplier;
import com.lorrovik.dl.materialacquisition.domain.ReceiveMaterialInfo;
import com.lorrovik.dl.materialacquisition.domain.ReceiveMaterialsSearchParametersDTO;
import com.lorrovik.dl.materialacquisition.order.api.BLLOrderSearchParamtersDTO;
import com.lorrovik.dl.materialacquisition.order.api.InvoiceBLLResource;
import com.lorrovik.dl.materialacquisition.order.api.OrderBLResource;
import com.lorrovik.dl.materialacquisition.order.domain.InvoiceInfo;
import com.lorrovik.dl.materialacquisition.order.domain.InvoiceSearchParametersDTO;
import com.lorrovik.dl.materialselection.api.MaterialSelectionResource;
import com.lorrovik.dl.materialselection.domain.MaterialSelectionList;
import com.lorrovik.dl.order.api.OrderLogResource;
import com.lorrovik.dl.order.api.OrderResource;
import com.lorrovik.dl.order.domain.OrderEntity;
import com.lorrovik.dl.order.domain.OrderLineStatus;
import com.lorrovik.dl.order.domain.OrderLogType;
import com.lorrovik.dl.purchase.domain.Purchase;
import com.lorrovik.dl.purchasebl.api.PurchaseBLResource;
import com.lorrovik.dl.purchasebl.domain.PurchaseDTO;
import com.lorrovik.dl.shipnotice.api.ShipNoticeMessageResource;
import com.lorrovik.dl.shipnotice.api.ShipNoticeResource;
import com.lorrovik.dl.shipnotice.api.ShipNoticeSearchParameters;
import com.lorrovik.dl.shipnotice.domain.ShipNoticeStatus;
import com.lorrovik.dl.standin.StandInClient;
import com.lorrovik.dl.stockmanagement.domain.SubscriptionSearchResult;

import java.time.LocalDate;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;
import java.util.stream.Stream;

import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.collections.ObservableSet;
import javafx.scene.control.TreeItem;

import jakarta.ws.rs.WebApplicationException;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

/** The acquisition screens' jobs, through the client's presenters, tasks and Resource proxies, reach the stand-in and read back. */
class AcquisitionJobsTest {
    private static final AgencyId AGENCY = StandInClient.AGENCY;

    @BeforeAll
    static void start() {
        StandInClient.start();
    }

    @Test
    void selectionListIsCreatedFilledRenamedAndDeletedWithItsVersion() {
        MaterialAcquisitionResource acquisition = StandInClient.bean(MaterialAcquisitionResource.class);
        MaterialSelectionResource lists = StandInClient.bean(MaterialSelectionResource.class);
        MaterialSelectionList list = lists.createMaterialSelectionList(AGENCY, new MaterialSelectionList(AGENCY, "Autumn"));
        acquisition.addRecordItems(AGENCY, new AddRecordsToMaterialsListRequest(list.getId(), List.of(record(5002L), record(5002L))));
        list = lists.fetchMaterialSelectionList(AGENCY, list.getId());
        assertEquals(1, list.getMaterialSelectionListItems().size());
        list.setName("Autumn fiction");
        MaterialSelectionList renamed = lists.updateMaterialSelectionList(AGENCY, list);
        assertEquals(1, renamed.getMaterialSelectionListItems().size());
        MaterialSelectionList stale = list;
        assertRefused(ErrorType.OPTIMISTIC_LOCK_VIOLATION, () -> lists.updateMaterialSelectionList(AGENCY, stale));

        lists.deleteMaterialSelectionList(AGENCY, renamed.getVersionedIdDTO());
        Long id = renamed.getId();
        assertTrue(acquisition.fetchOpenMaterialSelectionListInfo(AGENCY).stream().noneMatch(l -> l.getId().equals(id)));
    }

    @Test
    @SuppressWarnings("unchecked")
    void selectionScreenShowsTheListWithItsItemsAndOrdersIt() throws Exception {
        MaterialSelectionList list = filledList("Logbooks", 5004L);
        purchase(list, 1);
        FakeView fake = new FakeView();
        AtomicReference<MaterialSelectionListInfo> selected = new AtomicReference<>();
        fake.answer("getSelectedMaterialSelectionList", a -> selected.get())
            .answer("replaceSelectedMaterialSelectionList", a -> { selected.set((MaterialSelectionListInfo) a[0]); return null; });
        MaterialSelectionPresenter presenter = StandInClient.bean(MaterialSelectionPresenter.class);
        CompletableFuture<Object[]> shown = fake.next("setMaterialSelectionListValues");
        fx(() -> {
            presenter.initialize(fake.as(MaterialSelectionPresenter.View.class));
            presenter.fetchMaterialSelectionLists();
        });
        selected.set(((List<MaterialSelectionListInfo>) await(shown)[0]).stream()
            .filter(l -> l.getId().equals(list.getId())).findFirst().orElseThrow());

        CompletableFuture<Object[]> loaded = fake.next("setCustomPagination");
        fx(presenter::loadMaterialSelectionListItems);
        assertEquals(1, await(loaded)[0]);
        assertEquals("Whaling Logbook", presenter.getMaterialSelectionListItemInfos().get(0).getTitle().getValue());

        CompletableFuture<Object[]> ordered = fake.next("clearMaterialSelectionListSelection");
        fx(() -> presenter.onOrderMaterialSelectionList(false));
        await(ordered);
        assertEquals(List.of(OrderStatus.SENT), StandInClient.bean(OrderBLResource.class).findOrders(AGENCY,
            new BLLOrderSearchParamtersDTO(null, null, null, null, "29876546", null, null)).stream().map(OrderEntity::getStatus).toList());
    }

    @Test
    void purchaseIsCreatedAtTheAgreementsPriceOnThePurchasePanel() throws Exception {
        MaterialSelectionList list = filledList("Sea novels", 5001L);
        MaterialSelectionListItemInfo item = StandInClient.bean(MaterialAcquisitionResource.class)
            .fetchMaterialSelectionListItemsInfoAndUpdateSupplierAgreement(AGENCY, null, new MaterialSelectionListIdAndSupplier(list.getId(), null))
            .getMaterialSelectionListItemInfoList().get(0);
        FakeView fake = new FakeView().answer("isAutomaticPriceShown", a -> true);
        PurchasePresenter.View view = fake.as(PurchasePresenter.View.class);
        PurchasePresenter presenter = StandInClient.bean(PurchasePresenter.class);
        EconomyAccountEntity account = StandInClient.bean(EconomyResource.class).getAllOpenMaterialLeafAccountsByAgency(AGENCY).get(0);
        view.accountsProperty().set(FXCollections.observableArrayList(account));
        view.materialGroupsProperty().set(FXCollections.observableArrayList(StandInClient.bean(StockManagementResource.class).fetchMaterialGroups(AGENCY)));
        fx(() -> {
            presenter.initialize(view);
            presenter.setActiveMaterialSelectionListItemInfo(item);
            presenter.createPurchase();
        });
        CompletableFuture<Object[]> priced = fake.next("setFetchedPrice");
        SupplierAgreementEntity agreement = agreement();
        BranchEntity branch = StandInClient.bean(StockManagementResource.class).fetchBranchesByAgencyId(AGENCY).get(0);
        fx(() -> {
            view.selectedSupplierAgreementProperty().set(agreement);
            view.numberOfCopiesProperty().set(2);
            view.selectedAccountProperty().set(account);
            view.selectedMaterialGroupProperty().set(view.materialGroupsProperty().get().get(0));
            view.selectedBranchProperty().set(branch);
        });
        assertEquals(249.95, ((MaterialPrice) await(priced)[0]).getPriceVatIncl().doubleValue());

        CompletableFuture<Object[]> created = fake.next("selectFirstPurchase");
        fx(() -> {
            assertTrue(presenter.getPurchaseValidator().isValidProperty().get() && presenter.getPlacementValidator().isValidProperty().get());
            presenter.savePurchase();
        });
        await(created);
        Purchase saved = presenter.getPurchaseCombinedList().get(0).getPurchaseDTO().getPurchase();
        assertEquals(2, saved.getNumberOfCopies());
        assertEquals(PriceQualityEnum.NET_PRICE_PUBLISHER, saved.getMaterialPrice().getPriceQuality());
        assertEquals(List.of(saved.getId()), StandInClient.bean(PurchaseInputDataResource.class)
            .fetchPurchaseInfosByMaterialSelectionListItemId(AGENCY, item.getMaterialSelectionListItem().getId(), null).stream()
            .map(p -> p.getPurchaseDTO().getPurchase().getId()).toList());
    }

    @Test
    void orderedCopiesAreFoundAndReceivedOnTheManualReceivePage() throws Exception {
        MaterialSelectionList list = filledList("Classics", 5001L);
        assertRefused(ErrorType.INVALID_VALUE, () -> StandInClient.bean(OrderResource.class).createOrder(AGENCY, list.getVersionedIdDTO()));
        purchase(list, 2);
        OrderResource orders = StandInClient.bean(OrderResource.class);
        OrderEntity order = orders.sendOrders(AGENCY, orders.createOrder(AGENCY,
            StandInClient.bean(MaterialSelectionResource.class).fetchMaterialSelectionList(AGENCY, list.getId()).getVersionedIdDTO())).getOrders().get(0);

        LoginBranchManager branch = StandInClient.bean(LoginBranchManager.class);
        if (branch.getLoginBranch() == null) {
            // the branch the employee chose at sign-in
            branch.setLoginBranch(BranchId.valueOf("DK-999999-1"));
        }
        FakeView table = new FakeView();
        ObservableSet<ReceiveMaterialInfo> checked = FXCollections.observableSet();
        table.answer("getCheckedItems", a -> checked).answer("getOrderedCheckedItems", a -> List.copyOf(checked));
        ReceiveMaterialTablePresenter tablePresenter = StandInClient.bean(ReceiveMaterialTablePresenter.class);
        ManualReceiveMaterialPresenter presenter = StandInClient.bean(ManualReceiveMaterialPresenter.class);
        FakeView page = new FakeView();
        CompletableFuture<Object[]> found = table.next("updateReceiveButton");
        fx(() -> {
            tablePresenter.initialize(table.as(ReceiveMaterialTableView.class));
            presenter.initialize(page.as(ManualReceiveMaterialPresenter.View.class));
            presenter.setTablePresenter(tablePresenter);
            presenter.searchForMaterials(null, order.getOrderNumber(), null, null, false, null);
        });
        await(found);
        assertEquals(2, tablePresenter.getMaterials().size());

        CompletableFuture<Object[]> received = table.next("closeReceiveMaterialDialog");
        fx(() -> {
            checked.add(tablePresenter.getMaterials().get(0));
            call(tablePresenter, "onReceiveMaterialsAction", new ReceiveMaterialActionInfo(ReceiveMaterialNumberInput.UNCHANGED, false, false, false, 0, false));
        });
        await(received);
        assertEquals(OrderLineStatus.PARTIALLY_RECEIVED,
            StandInClient.bean(OrderBLResource.class).getOrderLineInfos(AGENCY, order.getId()).get(0).getOrderLine().getStatus());
        assertRefused(ErrorType.INVALID_VALUE, () -> orders.sendOrder(AGENCY, orders.getOrder(AGENCY, order.getId())));
    }

    @Test
    void orderIsFoundByFaustNumberOnTheOrderPageAndItsNoteChangeIsLogged() throws Exception {
        OrderSearchPresenter presenter = StandInClient.bean(OrderSearchPresenter.class);
        CompletableFuture<List<String>> found = new CompletableFuture<>();
        fx(() -> {
            presenter.initialize(new FakeView().as(OrderSearchPresenter.View.class));
            presenter.getOrderList().addListener((ListChangeListener<OrderEntityWrapper>) c ->
                found.complete(presenter.getOrderList().stream().map(w -> w.getOrder().getOrderNumber()).toList()));
            presenter.searchOrders(LocalDate.of(2024, 1, 1), LocalDate.of(2024, 12, 31), null, null, null, "29876545");
        });
        assertEquals(List.of("240001"), found.get(60, TimeUnit.SECONDS));

        OrderResource orders = StandInClient.bean(OrderResource.class);
        OrderEntity order = orders.getOrder(AGENCY, 8201L);
        order.setNote("Spring order, part 1");
        orders.updateOrder(AGENCY, order);
        assertTrue(StandInClient.bean(OrderLogResource.class).getOrderLogEntries(AGENCY, 8201L).stream()
            .anyMatch(e -> e.getOrderLogType() == OrderLogType.NOTE_CHANGED && e.getNewValue().equals("Spring order, part 1")));
    }

    @Test
    void invoiceIsFoundWithItsDetailsAndApprovedOnce() {
        InvoiceBLLResource invoices = StandInClient.bean(InvoiceBLLResource.class);
        List<InvoiceInfo> found = invoices.findInvoices(AGENCY, new InvoiceSearchParametersDTO(null, null, null, "240001", null));
        assertEquals(1, found.size());
        assertEquals("Moby Dick", invoices.getInvoiceDetails(AGENCY, found.get(0).getInvoiceId()).get(0).getTitle().getValue());
        assertEquals(InvoiceStatus.PAID, invoices.approveInvoice(AGENCY, found.get(0).getInvoiceId()).getStatus());
        assertRefused(ErrorType.INVALID_VALUE, () -> invoices.disapproveInvoice(AGENCY, found.get(0).getInvoiceId()));
    }

    @Test
    void shipNoticeIsFoundWithItsMessages() {
        var notices = StandInClient.bean(ShipNoticeResource.class).fetchShipNotices(AGENCY,
            new ShipNoticeSearchParameters(null, null, ShipNoticeStatus.PARTIALLY_OK, "240001"));
        assertEquals("SN-77", notices.get(0).getShipNoticeNumber());
        assertEquals("T9999", StandInClient.bean(ShipNoticeMessageResource.class).fetchShipNoticeMessages(AGENCY, notices.get(0).getId())
            .get(0).getCopyNumber());
        assertTrue(StandInClient.bean(ShipNoticeResource.class).fetchShipNotices(AGENCY,
            new ShipNoticeSearchParameters(null, null, ShipNoticeStatus.NOT_OK, null)).isEmpty());
    }

    @Test
    void draftIsSavedFromTheEditorAndListedOnTheDraftsPage() throws Exception {
        TreeItem<Field> tree = new TreeItem<>();
        FakeView fake = new FakeView().answer("getRootTreeItem", a -> tree).answer("getSelectedTemplateName", a -> "book");
        CatalogingEditorPresenter editor = StandInClient.onFx(() -> StandInClient.bean(CatalogingEditorPresenter.class));
        CatalogingDraftsController drafts = StandInClient.bean(CatalogingDraftsController.class);
        StandInClient.onFx(drafts::getRoot);
        ObservableList<BibliographicRecordDraftListItem> listed = field(drafts, "items");
        fx(() -> {
            editor.initialize(fake.as(CatalogingEditorPresenter.View.class));
            editor.editBibliographicRecord("<marcx:record xmlns:marcx=\"info:lc/xmlns/marcxchange-v1\"><marcx:datafield tag=\"245\" ind1=\"0\" ind2=\"0\">"
                + "<marcx:subfield code=\"a\">The Iron Heel</marcx:subfield></marcx:datafield></marcx:record>");
            editor.saveBibliographicRecordDraft();
        });
        awaitOnFx(60, () -> listed.stream().anyMatch(d -> "The Iron Heel".equals(d.getTitle().getValue())));
        assertTrue(listed.stream().anyMatch(d -> "Draft of a sea novel".equals(d.getTitle().getValue())));
        Long id = editor.getDraftBeingEdited().getId();
        assertEquals("book", StandInClient.bean(BibliographicRecordDraftResource.class).getBibliographicRecordDraft(AGENCY, id).getTemplateName());
        StandInClient.bean(BibliographicRecordDraftResource.class).delete(AGENCY, id);
        fx(() -> StandInClient.bean(BibliographicRecordDraftUpdatedTopic.class).publishUpdate(null));
        awaitOnFx(60, () -> listed.stream().noneMatch(d -> d.getId().equals(id)));
    }

    @Test
    @SuppressWarnings("unchecked")
    void recordTitledAsAnotherShowsTheDuplicateAndIsSavedOnceItIsSeen() throws Exception {
        TreeItem<Field> tree = new TreeItem<>();
        FakeView fake = new FakeView().answer("getRootTreeItem", a -> tree).answer("getSelectedTemplateName", a -> "book");
        CatalogingEditorPresenter editor = StandInClient.onFx(() -> StandInClient.bean(CatalogingEditorPresenter.class));
        fx(() -> {
            editor.initialize(fake.as(CatalogingEditorPresenter.View.class));
            editor.setEditorMode(CatalogingStateEnum.EDIT_BIBLIOGRAPHIC_RECORD);
            editor.editBibliographicRecord("<marcx:record xmlns:marcx=\"info:lc/xmlns/marcxchange-v1\">"
                + "<marcx:datafield tag=\"001\" ind1=\"0\" ind2=\"0\"><marcx:subfield code=\"a\">29876546</marcx:subfield></marcx:datafield>"
                + "<marcx:datafield tag=\"245\" ind1=\"0\" ind2=\"0\"><marcx:subfield code=\"a\">Moby Dick</marcx:subfield></marcx:datafield></marcx:record>");
            editor.updateBibliographicRecord();
        });
        awaitOnFx(60, () -> !editor.getDuplicates().isEmpty());
        CompletableFuture<Object[]> dialog = fake.next("showDuplicateDialog");
        fx(editor::fetchBibliographicRecordDuplicates);
        List<BibliographicRecordInfoForDuplicates> shown = (List<BibliographicRecordInfoForDuplicates>) await(dialog)[0];
        assertEquals(List.of("29876545 Moby Dick Herman Melville"), shown.stream()
            .map(d -> d.getFaustNo() + " " + d.getTitle().getValue() + " " + d.getAuthor().getValue()).toList());

        fx(() -> {
            editor.setDuplicatesSeen(true);
            editor.updateBibliographicRecord();
        });
        BibliographicRecordResource records = StandInClient.bean(BibliographicRecordResource.class);
        awaitOnFx(60, () -> records.getRecordToCatalog(AGENCY, new RecordId("29876546"), AGENCY).getOfficialRecord().getMarcXchange().contains("Moby Dick"));
        assertRefused(ErrorType.CATALOGING_RECORD_RESULT_EMPTY, () -> records.getRecordToCatalog(AGENCY, new RecordId("29999999"), AGENCY));
    }

    @Test
    @SuppressWarnings("unchecked")
    void subscriptionIsFoundByTitleOnTheSubscriptionPageOrNoneIsShown() throws Exception {
        SubscriptionSearchPresenter presenter = StandInClient.bean(SubscriptionSearchPresenter.class);
        FakeView fake = new FakeView();
        CompletableFuture<Object[]> bound = fake.next("showSearchResult");
        fx(() -> {
            presenter.initialize(fake.as(SubscriptionSearchPresenter.View.class));
            presenter.searchSubscriptions(null, "sea stories", null, null, null, null, false, List.of(), null);
        });
        List<SubscriptionSearchResult> found = (List<SubscriptionSearchResult>) await(bound)[0];
        awaitOnFx(60, () -> !found.isEmpty());
        assertEquals("SUB-42", found.get(0).getSupplierSubscriptionNumber());
        assertEquals("29876543", found.get(0).getFaustnr());

        CompletableFuture<Object[]> none = fake.next("showNoResultsMessage");
        fx(() -> presenter.searchSubscriptions(null, null, "SUB-0", null, null, null, false, List.of(), null));
        await(none);
        assertTrue(found.isEmpty());
        List<ReceiveMaterialInfo> issues = StandInClient.bean(MaterialAcquisitionResource.class).findMaterialsOnSubscriptions(AGENCY,
            new ReceiveMaterialsSearchParametersDTO(null, null, null, null, List.of(), null, "SUB-42"));
        assertEquals("T7103", issues.get(0).getItemNumber());
    }

    @Test
    void materialAccountPeriodSumsItsTransactionsAndAReservationIsClosedOnce() {
        MaterialAccountPeriodTaskArgs account = new MaterialAccountPeriodTaskArgs();
        account.setAgencyId(AGENCY);
        account.setAccountId(82L);
        EconomyPeriodDTO period = StandInClient.bean(MaterialAccountPeriodTask.class).onExecuteWith(account).get(0);
        assertEquals(1250.0, period.getActualSumVatIncl().doubleValue());
        assertEquals(1000.0, period.getActualSumExclVat().doubleValue());
        assertEquals(500.0, period.getReservedSumVatIncl().doubleValue());
        assertEquals(48250.0, period.getRemainingAmountVatIncl().doubleValue());

        MaterialAccountTransactionTaskArgs april = new MaterialAccountTransactionTaskArgs();
        april.setAgencyId(AGENCY);
        april.setPeriodId(91L);
        april.setFrom(LocalDate.of(2025, 4, 1));
        april.setTo(LocalDate.of(2025, 4, 2));
        april.setPageSize(10);
        assertEquals(List.of("Order 240002"), StandInClient.bean(MaterialAccountTransactionTask.class).onExecuteWith(april)
            .getData().stream().map(EconomyTransactionEntity::getText).toList());

        EconomyTransactionEntity reservation = new EconomyTransactionEntity();
        reservation.setText("Extra copies");
        reservation.setType(EconomyTransactionType.RESERVATION);
        reservation.setAmountVatIncl(Money.of(250.0));
        EconomyTransactionPeriodPair created = StandInClient.bean(EconomyResource.class).createEconomyTransaction(AGENCY,
            new EconomyTransactionPeriodPair(reservation, new EconomyPeriodDTO(period.getEconomyPeriodEntity(), Money.ZERO, Money.ZERO)));
        assertEquals(750.0, created.getPeriod().getReservedSumVatIncl().doubleValue());
        MaterialAccountTransactionCloseTaskArgs close = new MaterialAccountTransactionCloseTaskArgs();
        close.setAgencyId(AGENCY);
        close.setTransactionId(created.getTransaction().getId());
        assertEquals(500.0, StandInClient.bean(MaterialAccountTransactionCloseTask.class).onExecuteWith(close).getPeriod()
            .getReservedSumVatIncl().doubleValue());
        assertRefused(ErrorType.INVALID_VALUE, () -> StandInClient.bean(MaterialAccountTransactionCloseTask.class).onExecuteWith(close));
    }

    @Test
    void externalCatalogueIsSearchedInTheChosenSourceOnTheCatalogingPage() throws Exception {
        ExternalCatalogingSearchController search = StandInClient.bean(ExternalCatalogingSearchController.class);
        StandInClient.onFx(search::getRoot);
        LabelControlCiceroComboBox<ExternalCatalogueSourceName> sources = field(search, "labelControlCiceroComboBox");
        ContentTableDetailsTemplate<ExternalCatalogingSearchResult> results = field(search, "searchResultTable");
        LabelControlCQLSearchTextField query = field(search, "cqlSearchTextFieldLabelControl");
        awaitOnFx(60, () -> sources.getSelectedItem() != null);
        assertEquals("National catalogue", sources.getSelectedItem().getDisplayName());
        fx(() -> {
            query.getControl().setText("london");
            search.executeCQLSearch();
        });
        awaitOnFx(60, () -> !results.getTableView().getItems().isEmpty());
        assertEquals(List.of("Call of the Wild"), results.getTableView().getItems().stream().map(r -> r.getTitle().getValue()).toList());
        assertEquals("29880001", results.getTableView().getItems().get(0).getId());
        assertTrue(StandInClient.bean(CCLSearchResource.class).searchExternalCatalogue(AGENCY, "union", new PaginationQuery<>("\"wild\"", 0, 10)).getData().isEmpty());
    }

    @Test
    void catalogueRecordFromATemplateIsValidatedBeforeItIsSaved() {
        BibliographicRecordResource records = StandInClient.bean(BibliographicRecordResource.class);
        assertTrue(records.getTemplateNames(AGENCY).contains("book"));
        String template = records.getTemplate(AGENCY, "book");
        assertEquals(1, records.validate(AGENCY, "book", template, null).getBibliographicRecordValidations().size());
        String filled = template.replace("<subfield code=\"a\"></subfield>", "<subfield code=\"a\">The Iron Heel</subfield>");
        assertTrue(records.update(AGENCY, "book", filled, null).getBibliographicRecordValidations().isEmpty());
        assertEquals(1, records.validate(AGENCY, "book", "<record>", null).getBibliographicRecordValidations().size());
        assertEquals(1, records.validate(AGENCY, "book", "<record/>", null).getBibliographicRecordValidations().size());
    }

    @Test
    void extraCopiesOfTheNextIssueAwaitReceivingAndMoveTheNumbering() {
        StockManagementBllResource stock = StandInClient.bean(StockManagementBllResource.class);
        SubscriptionEntity subscription = stock.fetchSubscription(AGENCY, 8801L);
        subscription.setYearNextEdition("2024");
        subscription.setNumberNextEdition("4");
        List<String> created = stock.createExtraPeriodicalMaterials(AGENCY, new SubscriptionExtraMaterialsParametersDTO(subscription, 2, true))
            .stream().map(ReceiveMaterialInfo::getItemNumber).toList();
        assertEquals(2, created.size());
        assertTrue(StandInClient.bean(MaterialAcquisitionResource.class).findMaterialsOnSubscriptions(AGENCY,
            new ReceiveMaterialsSearchParametersDTO(null, null, null, null, List.of(), null, "SUB-42")).stream()
            .map(ReceiveMaterialInfo::getItemNumber).toList().containsAll(created));
        assertEquals("4", stock.fetchSubscription(AGENCY, 8801L).getNumberNextEdition());
    }

    @Test
    void ownCatalogueRecordGetsTheNextControlNumberIsFoundByItsIsbnAndDeletedWithoutMaterialsOnly() {
        CiceroCatalogueCatalogingResource catalogue = StandInClient.bean(CiceroCatalogueCatalogingResource.class);
        String template = catalogue.buildFromTemplate(AGENCY, catalogue.getTemplateSummaries(AGENCY).get(0));
        assertEquals(1, catalogue.validateRecord(AGENCY, template).size());
        assertRefused(ErrorType.CATALOGING_INVALID_RECORD, () -> catalogue.saveRecord(AGENCY, "null", template));
        String saved = catalogue.saveRecord(AGENCY, "null", template.replace("<subfield code=\"a\"></subfield>",
            "<subfield code=\"a\">Martin Eden</subfield></datafield><datafield tag=\"020\" ind1=\" \" ind2=\" \"><subfield code=\"a\">9780140187724</subfield>"));
        String controlNumber = saved.replaceAll("(?s).*tag=\"001\"[^>]*>(\\d+)<.*", "$1");
        assertEquals(saved, catalogue.getRecord(AGENCY, AGENCY, new RecordId(controlNumber)));
        assertEquals(List.of(controlNumber), catalogue.checkForDuplicateRecords(AGENCY, BibliographicItemIdentifierCode.ISBN, "978-0140187724")
            .stream().map(RecordId::getFaustNumber).toList());
        catalogue.deleteRecord(AGENCY, controlNumber);
        assertRefused(ErrorType.ENTITY_NOT_FOUND, () -> catalogue.getRecord(AGENCY, AGENCY, new RecordId(controlNumber)));
        assertRefused(ErrorType.CANNOT_DELETE_RECORD_WITH_MATERIALS, () -> catalogue.deleteRecord(AGENCY, "29876545"));
    }

    @Test
    void eDepotDocumentListsTheRecordsGivenSinceTheLastOne() throws Exception {
        EDepotResource eDepot = StandInClient.bean(EDepotResource.class);
        assertTrue(eDepot.giveToEDepot(AGENCY, List.of("29876544")));
        String document = eDepot.generateGiveToDepotDocument(AGENCY, BranchId.valueOf("DK-999999-1"));
        assertTrue(document.contains("White Fang") && document.contains("Main Library"), document);
        assertTrue(!eDepot.generateGiveToDepotDocument(AGENCY, BranchId.valueOf("DK-999999-1")).contains("White Fang"));
    }

    /** The stand-in refuses the call: the client rebuilds its LibraryException, or leaves the HTTP error of that type. */
    private static void assertRefused(ErrorType type, Executable call) {
        Exception refused = assertThrows(Exception.class, call);
        if (refused instanceof LibraryException library) {
            assertEquals(type, library.getErrorType());
        } else {
            assertEquals(type.getStatusType().getStatusCode(), ((WebApplicationException) refused).getResponse().getStatus());
        }
    }

    private static RecordId record(Long id) {
        RecordId recordId = new RecordId();
        recordId.forceId(id);
        return recordId;
    }

    /** A list holding one item of the record, the way the search screen fills it. */
    private static MaterialSelectionList filledList(String name, Long recordId) {
        MaterialSelectionList list = StandInClient.bean(MaterialSelectionResource.class).createMaterialSelectionList(AGENCY, new MaterialSelectionList(AGENCY, name));
        StandInClient.bean(MaterialAcquisitionResource.class).addRecordItems(AGENCY, new AddRecordsToMaterialsListRequest(list.getId(), List.of(record(recordId))));
        return list;
    }

    private static void purchase(MaterialSelectionList list, int copies) {
        Purchase purchase = new Purchase();
        purchase.setNumberOfCopies(copies);
        purchase.setSupplierAgreement(agreement());
        purchase.setMaterialSelectionListItem(StandInClient.bean(MaterialSelectionResource.class)
            .fetchMaterialSelectionList(AGENCY, list.getId()).getMaterialSelectionListItems().get(0));
        PurchaseDTO dto = new PurchaseDTO(purchase);
        PlacementEntity placement = new PlacementEntity();
        placement.setAgencyId(AGENCY);
        placement.setBranch(StandInClient.bean(StockManagementResource.class).fetchBranchesByAgencyId(AGENCY).get(0));
        dto.setPlacementEntity(placement);
        StandInClient.bean(PurchaseBLResource.class).createPurchase(AGENCY, dto);
    }

    private static SupplierAgreementEntity agreement() {
        return StandInClient.bean(OrderResource.class).getOrder(AGENCY, 8201L).getSupplierAgreement();
    }

    private static void fx(Runnable work) throws Exception {
        StandInClient.onFx(() -> {
            work.run();
            return null;
        });
    }

    private static Object[] await(CompletableFuture<Object[]> call) throws Exception {
        return call.get(60, TimeUnit.SECONDS);
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) throws Exception {
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            for (java.lang.reflect.Field field : type.getDeclaredFields()) {
                if (field.getName().equals(name)) {
                    field.setAccessible(true);
                    return (T) field.get(owner);
                }
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** A presenter step the program runs from a dialog's answer, called directly. */
    private static void call(Object owner, String name, Object argument) {
        try {
            for (Method method : owner.getClass().getDeclaredMethods()) {
                if (method.getName().equals(name) && method.getParameterCount() == 1) {
                    method.setAccessible(true);
                    method.invoke(owner, argument);
                    return;
                }
            }
            throw new IllegalArgumentException(name);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A presenter's view: properties made on first use, answers given by the test, the next call of a method awaited. */
    static final class FakeView implements InvocationHandler {
        private final Map<String, Object> values = new HashMap<>();
        private final Map<String, Function<Object[], Object>> answers = new HashMap<>();
        private final Map<String, CompletableFuture<Object[]>> awaited = new ConcurrentHashMap<>();

        <V> V as(Class<V> type) {
            return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, this));
        }

        FakeView answer(String method, Function<Object[], Object> answer) {
            answers.put(method, answer);
            return this;
        }

        CompletableFuture<Object[]> next(String method) {
            CompletableFuture<Object[]> call = new CompletableFuture<>();
            awaited.put(method, call);
            return call;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            String name = method.getName();
            if (method.getDeclaringClass() == Object.class) {
                return name.equals("equals") ? proxy == args[0] : name.equals("hashCode") ? System.identityHashCode(proxy) : "FakeView";
            }
            Object[] given = args == null ? new Object[0] : args;
            Object result = answers.containsKey(name) ? answers.get(name).apply(given) : value(name, method.getReturnType());
            CompletableFuture<Object[]> call = awaited.remove(name);
            if (call != null) {
                call.complete(given);
            }
            return result;
        }

        private Object value(String name, Class<?> type) {
            if (type == boolean.class) {
                return false;
            } else if (type == int.class || type == long.class) {
                return type == int.class ? (Object) 0 : (Object) 0L;
            } else if (type == List.class || ObservableList.class.isAssignableFrom(type)) {
                return values.computeIfAbsent(name, k -> FXCollections.observableArrayList());
            } else if (type == Set.class || ObservableSet.class.isAssignableFrom(type)) {
                return values.computeIfAbsent(name, k -> FXCollections.observableSet());
            } else if (ObservableValue.class.isAssignableFrom(type)) {
                return values.computeIfAbsent(name, k -> Stream.<Object>of(new SimpleBooleanProperty(), new SimpleStringProperty(""),
                    new SimpleIntegerProperty(), new SimpleObjectProperty<>()).filter(type::isInstance).findFirst().orElseThrow());
            }
            return null;
        }
    }
}
