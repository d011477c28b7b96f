/*
 * Exercises the material acquisition and cataloging jobs end to end, driving client presenters,
 * FXML-loaded screens, tasks and Resource proxies that StandInClient.bean supplies, then reading
 * the outcome back through the Resources. All UI work goes through fx or StandInClient.onFx, and
 * asynchronous results are awaited by polling with awaitOnFx or StandInClient.await, or through
 * futures from FakeView.next. FakeView stands in for screen and message-service interfaces, and
 * the reflective helpers call, inject and field reach private members of controllers and
 * presenters. The tests share one StandInClient started for the whole class, and several of them
 * change records that other tests read, such as order 8201 and subscription 8801.
 */
package com.lorrovik.dl.client.administrationclient.materialacquisition;

import static com.lorrovik.dl.standin.StandInClient.awaitOnFx;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static com.lorrovik.dl.translation.client.Translations.translate;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.PaginationQuery;
import com.lorrovik.dl.api.PaginationResult;
import com.lorrovik.dl.bibliographicrecord.api.BibliographicRecordResource;
import com.lorrovik.dl.bibliographicrecord.api.discogs.DiscogsResource;
import com.lorrovik.dl.bibliographicrecord.api.discogs.DiscogsSearchResult;
import com.lorrovik.dl.ccl.search.CCLSearchQueryDTO;
import com.lorrovik.dl.ccl.search.CCLSearchResource;
import com.lorrovik.dl.ccl.search.CCLSearchResult;
import com.lorrovik.dl.bibliographicrecord.api.CiceroCatalogueRecordHelper;
import com.lorrovik.dl.bibliographicrecord.domain.TemplateSummary;
import com.lorrovik.dl.client.administrationclient.order.controller.ShipNoticeMessageController;
import com.lorrovik.dl.client.administrationclient.order.controller.invoicedetails.InvoiceDetailsController;
import com.lorrovik.dl.client.administrationclient.order.controller.orderdetails.OrderDetailsController;
import com.lorrovik.dl.client.administrationclient.order.presenter.orderdetails.OrderPresenter;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.administrationclient.search.presenter.AbstractAcquisitionSearchPresenter;
import com.lorrovik.dl.client.administrationclient.search.presenter.MaterialAcquisitionSearchPresenter;
import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.administrationclient.customtable.TableItemForSlidingPaneChangedEvent;
import com.lorrovik.dl.client.sortingprofilemanager.SortingProfileManager;
import com.lorrovik.dl.ui.controls.templates.content.ContentCQLTableTemplate;
import com.lorrovik.dl.ui.controls.templates.master.radio.RadioButtonPageContent;
import com.lorrovik.dl.ccl.search.externalcatalogue.ExternalCatalogingSearchResult;
import com.lorrovik.dl.ccl.search.externalcatalogue.ExternalCatalogueSourceName;
import com.lorrovik.dl.client.administrationclient.materialaccounts.MaterialAccountPeriodTask;
import com.lorrovik.dl.client.administrationclient.materialaccounts.MaterialAccountPeriodTaskArgs;
import com.lorrovik.dl.client.administrationclient.materialaccounts.MaterialAccountTransactionCloseTask;
import com.lorrovik.dl.client.administrationclient.materialaccounts.MaterialAccountTransactionCloseTaskArgs;
import com.lorrovik.dl.client.administrationclient.materialaccounts.MaterialAccountTransactionTask;
import com.lorrovik.dl.client.administrationclient.materialaccounts.MaterialAccountTransactionTaskArgs;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.client.administrationclient.FakeView;
import com.lorrovik.dl.client.administrationclient.LoginBranchManager;
import com.lorrovik.dl.client.administrationclient.cataloging.cicerocatalogue.CiceroCatalogueTabController;
import com.lorrovik.dl.client.administrationclient.cataloging.dbc.CatalogingStateEnum;
import com.lorrovik.dl.client.administrationclient.cataloging.dbc.controller.CatalogingDraftsController;
import com.lorrovik.dl.bibliographicrecord.domain.cataloging.BibliographicRecordInfoForDuplicates;
import com.lorrovik.dl.client.administrationclient.cataloging.dbc.model.Field;
import com.lorrovik.dl.client.administrationclient.cataloging.dbc.presenter.CatalogingEditorPresenter;
import com.lorrovik.dl.client.administrationclient.cataloging.dbc.topic.BibliographicRecordDraftUpdatedTopic;
import com.lorrovik.dl.client.administrationclient.cataloging.externalcatalogingsearch.ExternalCatalogingSearchController;
import com.lorrovik.dl.client.administrationclient.materialselection.presenter.MaterialSelectionPresenter;
import com.lorrovik.dl.client.administrationclient.materialselection.purchase.presenter.PurchasePresenter;
import com.lorrovik.dl.client.administrationclient.materialselection.purchase.controller.PurchaseController;
import com.lorrovik.dl.stockmanagement.domain.MaterialGroupEntity;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.ui.controls.templates.content.ContentTemplate;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationFacade;
import com.lorrovik.dl.configuration.service.ConfigurationResource;
import com.lorrovik.dl.bibliographicrecord.api.BibliographicRecordConfigurationKeys;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.SupplierAgreementProvider;
import jakarta.enterprise.util.AnnotationLiteral;
import com.lorrovik.dl.supplier.domain.SupplierInfo;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlLabel;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlNumericTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlPlacementHierarchicalControl;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlBranchComboBox;
import com.lorrovik.dl.client.administrationclient.order.OrderEntityWrapper;
import com.lorrovik.dl.client.administrationclient.order.presenter.OrderSearchPresenter;
import com.lorrovik.dl.client.administrationclient.order.presenter.InvoiceSearchPresenter;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.administrationclient.subscription.presenter.SubscriptionSearchPresenter;
import com.lorrovik.dl.client.administrationclient.subscription.controller.SubscriptionDetailsController;
import com.lorrovik.dl.client.administrationclient.search.controller.MaterialSearchPresenter;
import com.lorrovik.dl.client.administrationclient.search.model.MaterialInfoSearchModel;
import com.lorrovik.dl.client.administrationclient.edepot.print.EDepotPrintHelper;
import com.lorrovik.dl.client.administrationclient.search.model.IMSMaterialListSearchData;
import com.lorrovik.dl.client.administrationclient.sendimsmaterialslist.SendIMSMaterialsListPresenter;
import com.lorrovik.dl.materiallogistics.domain.MaterialLogisticsOrderType;
import com.lorrovik.dl.client.cclsearchui.LabelControlCQLSearchTextField;
import com.lorrovik.dl.economy.api.domain.EconomyAccountEntity;
import com.lorrovik.dl.materialacquisition.domain.MaterialSelectionListInfo;
import com.lorrovik.dl.materialacquisition.domain.MaterialSelectionListItemInfo;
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
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlCheckBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlCiceroComboBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlResourceComboBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlDatePicker;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;
import com.lorrovik.dl.client.administrationclient.subscription.controller.SearchSubscriptionDialogController;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlPeriodDatePicker;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableTemplate;
import com.lorrovik.dl.client.materialnumber.searchbox.SearchMaterialBox;
import com.lorrovik.dl.ui.controls.templates.master.radio.MasterRadioSelectionPagesTemplate;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.economy.api.EconomyPeriodDTO;
import com.lorrovik.dl.client.administrationclient.materialaccounts.EconomyPeriodEntityTableWrapper;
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
import com.lorrovik.dl.bibliographicrecord.api.CiceroCatalogueImageResource;
import com.lorrovik.dl.client.administrationclient.bibliographicrecord.task.GetRecordsForLabelPrintTask;
import com.lorrovik.dl.client.administrationclient.configuration.PrintJobConfiguration;
import com.lorrovik.dl.client.administrationclient.receive.controller.ReceiveMaterialTableController;
import com.lorrovik.dl.client.administrationclient.receive.presenter.ReceiveMaterialTablePresenterActions;
import com.lorrovik.dl.client.administrationclient.task.TransformAndPrintService;
import com.lorrovik.dl.template.model.TemplateDataModel;
import com.lorrovik.dl.stockmanagement.domain.Material;
import com.lorrovik.dl.stockmanagement.domain.MaterialState;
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
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javafx.application.Platform;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TabPane;
import javafx.scene.control.TreeItem;

import jakarta.enterprise.inject.Any;
import jakarta.ws.rs.WebApplicationException;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

/** The acquisition screens' jobs, through the client's presenters, tasks and Resource proxies, reach the stand-in and read back. */
class AcquisitionJobsTest {
    /**
     * Each Resource call is made for this agency, and the cataloging calls also pass it as the
     * record's owning agency.
     */
    private static final AgencyId AGENCY = StandInClient.AGENCY;

    /**
     * Started once, before any test of the class runs.
     */
    @BeforeAll
    static void start() {
        StandInClient.start();
    }

    /**
     * Covers a selection list's life cycle through the Resources alone: a duplicate record is
     * added once, a rename bumps the version, a stale update is refused, and a delete removes the
     * list from the open lists.
     */
    @Test
    void selectionListIsCreatedFilledRenamedAndDeletedWithItsVersion() {
        MaterialAcquisitionResource acquisition = StandInClient.bean(MaterialAcquisitionResource.class);
        MaterialSelectionResource lists = StandInClient.bean(MaterialSelectionResource.class);
        MaterialSelectionList list = lists.createMaterialSelectionList(AGENCY, new MaterialSelectionList(AGENCY, "Autumn"));
        // The request names record 5002 twice, and the size check below expects one item, so the
        // repeated record is not added a second time.
        acquisition.addRecordItems(AGENCY, new AddRecordsToMaterialsListRequest(list.getId(), List.of(record(5002L), record(5002L))));
        // Fetched anew so that the items the server added are counted, not the locally built
        // object's items.
        list = lists.fetchMaterialSelectionList(AGENCY, list.getId());
        assertEquals(1, list.getMaterialSelectionListItems().size());
        list.setName("Autumn fiction");
        // The returned list carries the new version, while list keeps the version from before the
        // rename.
        MaterialSelectionList renamed = lists.updateMaterialSelectionList(AGENCY, list);
        assertEquals(1, renamed.getMaterialSelectionListItems().size());
        // The copy is needed because list is reassigned above and the lambda can only capture an
        // effectively final variable. Its version is one behind renamed, so the update is refused
        // with an optimistic lock violation.
        MaterialSelectionList stale = list;
        assertRefused(ErrorType.OPTIMISTIC_LOCK_VIOLATION, () -> lists.updateMaterialSelectionList(AGENCY, stale));

        // The delete carries renamed's versioned id, which matches the stored version; the stale
        // one would not.
        lists.deleteMaterialSelectionList(AGENCY, renamed.getVersionedIdDTO());
        // The id is captured in its own variable so the lambda below can use it.
        Long id = renamed.getId();
        assertTrue(acquisition.fetchOpenMaterialSelectionListInfo(AGENCY).stream().noneMatch(l -> l.getId().equals(id)));
    }

    /**
     * Drives MaterialSelectionPresenter on a FakeView: the lists are fetched, one is chosen, its
     * items load, and ordering it sends an order.
     */
    @Test
    @SuppressWarnings("unchecked")
    void selectionScreenShowsTheListWithItsItemsAndOrdersIt() throws Exception {
        // A list holding record 5004 with one purchased copy, which the presenter then counts as
        // ordered.
        MaterialSelectionList list = filledList("Logbooks", 5004L);
        purchase(list, 1);
        FakeView fake = new FakeView();
        // selected holds whatever the presenter last reported as the chosen list, and the view's
        // getter returns it, so the presenter reads back its own choice.
        AtomicReference<MaterialSelectionListInfo> selected = new AtomicReference<>();
        fake.answer("getSelectedMaterialSelectionList", a -> selected.get())
            .answer("replaceSelectedMaterialSelectionList", a -> { selected.set((MaterialSelectionListInfo) a[0]); return null; });
        MaterialSelectionPresenter presenter = StandInClient.bean(MaterialSelectionPresenter.class);
        // The future is asked for before the work that makes the call, so the call made while
        // fetching is caught.
        CompletableFuture<Object[]> shown = fake.next("setMaterialSelectionListValues");
        fx(() -> {
            presenter.initialize(fake.as(MaterialSelectionPresenter.View.class));
            presenter.fetchMaterialSelectionLists();
        });
        // The first argument passed to setMaterialSelectionListValues is the fetched list of
        // infos. The one with this test's id is kept as the view's selection, and the load below
        // uses it.
        selected.set(((List<MaterialSelectionListInfo>) await(shown)[0]).stream()
            .filter(l -> l.getId().equals(list.getId())).findFirst().orElseThrow());

        CompletableFuture<Object[]> loaded = fake.next("setCustomPagination");
        // The first argument passed to setCustomPagination is compared with 1, the one item that
        // filledList put into the list.
        fx(presenter::loadMaterialSelectionListItems);
        assertEquals(1, await(loaded)[0]);
        assertEquals("Whaling Logbook", presenter.getMaterialSelectionListItemInfos().get(0).getTitle().getValue());
        // the purchased copy is counted as ordered, which enables ordering the list
        assertEquals(1L, presenter.numberOfOrderedMaterialsProperty().get());

        // The clearMaterialSelectionListSelection call is taken as the end of the ordering job.
        CompletableFuture<Object[]> ordered = fake.next("clearMaterialSelectionListSelection");
        fx(() -> presenter.onOrderMaterialSelectionList(false));
        await(ordered);
        // The order search sets only its fifth parameter. Comparing the result with a one-element
        // list checks that exactly one order is found and that it was sent.
        assertEquals(List.of(OrderStatus.SENT), StandInClient.bean(OrderBLResource.class).findOrders(AGENCY,
            new BLLOrderSearchParamtersDTO(null, null, null, null, "29876546", null, null)).stream().map(OrderEntity::getStatus).toList());
    }

    /**
     * Creates a purchase through PurchasePresenter on a FakeView, with the price queried from the
     * agreement. It checks the saved copies and price quality, the item's ordered count per
     * branch, and the order line's total.
     */
    @Test
    void purchaseIsCreatedAtTheAgreementsPriceOnThePurchasePanel() throws Exception {
        MaterialSelectionList list = filledList("Sea novels", 5001L);
        // With a null branch and a null supplier the item infos for the list are fetched, and the
        // first item is the one record that filledList added.
        MaterialSelectionListItemInfo item = StandInClient.bean(MaterialAcquisitionResource.class)
            .fetchMaterialSelectionListItemsInfoAndUpdateSupplierAgreement(AGENCY, null, new MaterialSelectionListIdAndSupplier(list.getId(), null))
            .getMaterialSelectionListItemInfoList().get(0);
        // isAutomaticPriceShown answers true, so the price query whose result arrives through
        // setFetchedPrice is made.
        FakeView fake = new FakeView().answer("isAutomaticPriceShown", a -> true);
        PurchasePresenter.View view = fake.as(PurchasePresenter.View.class);
        PurchasePresenter presenter = StandInClient.bean(PurchasePresenter.class);
        EconomyAccountEntity account = StandInClient.bean(EconomyResource.class).getAllOpenMaterialLeafAccountsByAgency(AGENCY).get(0);
        // The account and material group lists are put into the view before initialize, so the
        // presenter starts with them filled.
        view.accountsProperty().set(FXCollections.observableArrayList(account));
        view.materialGroupsProperty().set(FXCollections.observableArrayList(StandInClient.bean(StockManagementResource.class).fetchMaterialGroups(AGENCY)));
        // Initializing, activating the item and starting a new purchase happen in one FX call, so
        // the purchase is made for that item.
        fx(() -> {
            presenter.initialize(view);
            presenter.setActiveMaterialSelectionListItemInfo(item);
            presenter.createPurchase();
        });
        // Taken before the selections below, because one of them starts the price query.
        CompletableFuture<Object[]> priced = fake.next("setFetchedPrice");
        SupplierAgreementEntity agreement = agreement();
        // The first branch of the agency is the purchase's placement. The ordered count below is 2
        // on this branch and 0 on branch DK-999999-2.
        BranchEntity branch = StandInClient.bean(StockManagementResource.class).fetchBranchesByAgencyId(AGENCY).get(0);
        // The agreement, two copies, the account, the first material group and the branch are set
        // together, which makes the purchase complete for its validators.
        fx(() -> {
            view.selectedSupplierAgreementProperty().set(agreement);
            view.numberOfCopiesProperty().set(2);
            view.selectedAccountProperty().set(account);
            view.selectedMaterialGroupProperty().set(view.materialGroupsProperty().get().get(0));
            view.selectedBranchProperty().set(branch);
        });
        // The first argument passed to setFetchedPrice is the queried MaterialPrice, whose
        // VAT-inclusive amount is 249.95.
        assertEquals(249.95, ((MaterialPrice) await(priced)[0]).getPriceVatIncl().doubleValue());

        CompletableFuture<Object[]> created = fake.next("selectFirstPurchase");
        fx(() -> {
            // Both validators are read on the FX thread before saving, so an incomplete form fails
            // here and not inside savePurchase.
            assertTrue(presenter.getPurchaseValidator().isValidProperty().get() && presenter.getPlacementValidator().isValidProperty().get());
            presenter.savePurchase();
        });
        // The selectFirstPurchase call is taken as the sign that the saved purchase has been
        // listed.
        await(created);
        // The first entry of the combined list is the purchase just saved, and it now carries its
        // server id.
        Purchase saved = presenter.getPurchaseCombinedList().get(0).getPurchaseDTO().getPurchase();
        assertEquals(2, saved.getNumberOfCopies());
        assertEquals(PriceQualityEnum.NET_PRICE_PUBLISHER, saved.getMaterialPrice().getPriceQuality());
        // Exactly one purchase is stored for the item, and it is the one saved here.
        assertEquals(List.of(saved.getId()), StandInClient.bean(PurchaseInputDataResource.class)
            .fetchPurchaseInfosByMaterialSelectionListItemId(AGENCY, item.getMaterialSelectionListItem().getId(), null).stream()
            .map(p -> p.getPurchaseDTO().getPurchase().getId()).toList());
        // the item's copies count as ordered when filtered on the purchase's branch, not on another
        assertEquals(List.of(2L, 0L), List.of(branch.getBranchId(), BranchId.valueOf("DK-999999-2")).stream().map(b -> StandInClient.bean(MaterialAcquisitionResource.class)
            .fetchMaterialSelectionListItemInfo(AGENCY, b, item.getMaterialSelectionListItem().getId(), new MaterialSelectionListIdAndSupplier(list.getId(), null)).getNumberOfOrdered()).toList());
        // ordered, the line costs the purchase's price times its copies
        OrderEntity order = StandInClient.bean(OrderResource.class).createOrder(AGENCY,
            StandInClient.bean(MaterialSelectionResource.class).fetchMaterialSelectionList(AGENCY, list.getId()).getVersionedIdDTO()).getOrders().get(0);
        // The line's total is the purchase price times its copies: 249.95 × 2 = 499.9.
        assertEquals(499.9, order.getOrderLines().get(0).getPriceSumVatIncl().doubleValue());
    }

    /** On the real purchase panel a purchase is made from its boxes at the queried price, and the saved row shows its supplier, customer number and branch again. */
    @Test
    void purchaseMadeOnThePurchasePanelShowsItsPriceAndIsReloadedWithItsSupplierAndCustomerNumber() throws Exception {
        // A list with record 5002, and its first item info fetched without a branch or a supplier
        // filter.
        MaterialSelectionList list = filledList("Wolf tales", 5002L);
        MaterialSelectionListItemInfo item = StandInClient.bean(MaterialAcquisitionResource.class)
            .fetchMaterialSelectionListItemsInfoAndUpdateSupplierAgreement(AGENCY, null, new MaterialSelectionListIdAndSupplier(list.getId(), null))
            .getMaterialSelectionListItemInfoList().get(0);
        // the customer number box lists the agreements loaded at sign-in
        SupplierAgreementProvider signInAgreements = StandInClient.bean(SupplierAgreementProvider.class, new AnnotationLiteral<Login>() { });
        // Polls for up to 60 seconds until the provider has cached the agreements, because the
        // customer number box is filled from that cache.
        StandInClient.await(60, () -> signInAgreements.getCachedData() != null);
        // fx:id values in Purchase.fxml are keys in the loader's namespace, and box casts each
        // looked-up node to a typed combo box.
        com.lorrovik.dl.javafx.CiceroFXMLLoader loader = StandInClient.loadOnFx("/fxml/materialselection/materialselectionlistitem/Purchase.fxml");
        Map<String, Object> panel = loader.getNamespace();
        PurchaseController controller = loader.getController();
        LabelControlCiceroComboBox<EconomyAccountEntity> accounts = box(panel, "accountCombobox");
        LabelControlCiceroComboBox<MaterialGroupEntity> groups = box(panel, "materialGroupsCombobox");
        LabelControlCiceroComboBox<SupplierInfo> suppliers = box(panel, "supplierComboBox");
        LabelControlCiceroComboBox<SupplierAgreementEntity> customerNumbers = box(panel, "customerNumberCombobox");
        // The branch box is not in the namespace by its own id, so it is reached through the
        // placement control.
        LabelControlBranchComboBox branches = ((LabelControlPlacementHierarchicalControl) panel.get("placementHierarchicalControl")).getControl().getBranchComboBox();
        // Waits until each box holds at least one real item, because selections made before the
        // items arrive would not match anything.
        awaitOnFx(60, () -> filled(accounts) && filled(groups) && filled(suppliers) && filled(branches));
        // The panel's title is read on the FX thread and compared with the translated tab title.
        assertEquals(com.lorrovik.dl.translation.client.Translations.translate("fxml.area.materialacquisition_materialselection_materialselctionlistitemdetails_purchase_tab"), StandInClient.onFx(controller.getRoot()::getTitle));

        // The first cached agreement supplies both the supplier to pick and the customer number to
        // pick after it.
        SupplierAgreementEntity agreement = signInAgreements.getCachedData().get(0);
        fx(() -> {
            controller.getPresenter().setActiveMaterialSelectionListItemInfo(item);
            ((Button) panel.get("createNewPurchaseButton")).fire();
            // The supplier is picked as a new SupplierInfo built from the agreement's supplier,
            // and the customer number box fills only after that, hence the wait below.
            suppliers.setSelectedItem(new SupplierInfo(agreement.getSupplier()));
        });
        awaitOnFx(60, () -> filled(customerNumbers));
        fx(() -> {
            customerNumbers.setSelectedItem(agreement);
            // The item lists can hold null entries, so the first non-null account, group and
            // branch are the ones picked.
            accounts.setSelectedItem(accounts.getItems().stream().filter(Objects::nonNull).findFirst().orElseThrow());
            groups.setSelectedItem(groups.getItems().stream().filter(Objects::nonNull).findFirst().orElseThrow());
            branches.setSelectedItem(branches.getItems().stream().filter(Objects::nonNull).findFirst().orElseThrow());
            ((LabelControlNumericTextField) panel.get("numberOfMaterialsToOrderTextfield")).numberProperty().set(2);
        });
        // the queried amount and its quality stand in the price label
        awaitOnFx(60, () -> String.valueOf(((LabelControlLabel) panel.get("priceLabel")).getText()).matches(".*189.50.*\\(.+\\)"));

        // Pressing save runs asynchronously. The saved row is recognised by the selected item's
        // purchase now having an id.
        fx(() -> ((Button) panel.get("createSaveButton")).fire());
        awaitOnFx(60, () -> controller.getSelectedItem() != null && controller.getSelectedItem().getPurchaseDTO().getPurchase().getId() != null);
        // The boxes are filled again when the saved purchase is reloaded, so the test waits until
        // the customer number box shows an item before reading the three boxes.
        awaitOnFx(60, () -> shown(customerNumbers) != null);
        // The saved row shows the agreement's supplier name, its customer number and the first
        // non-null branch.
        assertEquals(List.of(agreement.getSupplier().getName(), agreement.getCustomerNumber(), branches.getItems().stream().filter(Objects::nonNull).findFirst().orElseThrow()),
            StandInClient.onFx(() -> List.of(((SupplierInfo) shown(suppliers)).getName(), ((SupplierAgreementEntity) shown(customerNumbers)).getCustomerNumber(), shown(branches))));
    }

    /**
     * Map.get returns null for an unknown id, and the unchecked cast lets that null through, so a
     * wrong id fails at the caller's first use of the box.
     */
    @SuppressWarnings("unchecked")
    private static <T> LabelControlCiceroComboBox<T> box(Map<String, Object> view, String id) {
        return (LabelControlCiceroComboBox<T>) view.get(id);
    }

    /**
     * True only when the box has an item list and at least one entry in it is not null; a list of
     * nulls only counts as empty.
     */
    private static boolean filled(LabelControlCiceroComboBox<?> box) {
        return box.getItems() != null && box.getItems().stream().anyMatch(Objects::nonNull);
    }

    /** The listed item the box shows as chosen, or null when it shows none of its items. */
    private static Object shown(LabelControlCiceroComboBox<?> box) {
        // The box's control node is searched for the first ComboBox child, and orElseThrow fails
        // the test if the control holds none.
        javafx.scene.control.ComboBox<?> shown = (javafx.scene.control.ComboBox<?>) box.getControl().getNode().getChildrenUnmodifiable().stream()
            .filter(javafx.scene.control.ComboBox.class::isInstance).findFirst().orElseThrow();
        // A selected index of -1, meaning no selection, gives null. Otherwise, for example at
        // index 0, the first item wrapper in the list is unwrapped to the item it holds.
        int index = shown.getSelectionModel().getSelectedIndex();
        return index < 0 ? null : ((com.lorrovik.dl.ui.controls.comboboxes.CiceroComboBox.ItemWrapper<?>) shown.getItems().get(index)).getItem();
    }

    /**
     * The first hit of a CCL search for "moby" is added from the search page's presenter to a
     * newly created list, which then holds one item.
     */
    @Test
    void recordsFoundOnTheSearchPageAreAddedToTheChosenList() throws Exception {
        MaterialSelectionList list = StandInClient.bean(MaterialSelectionResource.class).createMaterialSelectionList(AGENCY, new MaterialSelectionList(AGENCY, "Whales"));
        CCLSearchResult found = StandInClient.bean(CCLSearchResource.class).getSearchResult(AGENCY, CCLSearchQueryDTO.of(q -> q.setQuery("moby"))).get(0);
        // The view reports the hit as the only checked item and the new list as the chosen one.
        FakeView fake = new FakeView().answer("getCheckedItems", a -> FXCollections.observableSet(found))
            .answer("getSelectedMaterialSelectionList", a -> new MaterialSelectionListInfo(list));
        MaterialAcquisitionSearchPresenter presenter = StandInClient.bean(MaterialAcquisitionSearchPresenter.class);
        // The message service is replaced before initialize, so any message the presenter shows
        // goes to the fake.
        inject(presenter, "messageService", fake.as(MessageService.class));
        // The clearCCLSearchResultTableSelection call is taken as the end of the adding job.
        CompletableFuture<Object[]> added = fake.next("clearCCLSearchResultTableSelection");
        fx(() -> {
            presenter.initialize(fake.as(AbstractAcquisitionSearchPresenter.View.class));
            presenter.addBibliographicRecordsToList();
        });
        await(added);
        assertEquals(1, StandInClient.bean(MaterialSelectionResource.class).fetchMaterialSelectionList(AGENCY, list.getId()).getMaterialSelectionListItems().size());
    }

    /** Under the own catalogue's provider the owner check reads the agency's full id, which the agency's own records then carry. */
    @Test
    void recordsFoundOnTheSearchPageAreAddedToTheChosenListUnderTheOwnCatalogue() throws Exception {
        // The provider key is set both on the server and in the client's ConfigurationFacade,
        // since the presenter reads the configuration the facade holds.
        ConfigurationResource configuration = StandInClient.bean(ConfigurationResource.class);
        ConfigurationFacade facade = StandInClient.bean(ConfigurationFacade.class);
        configuration.setAgencyValueAsString(AGENCY, BibliographicRecordConfigurationKeys.bibliographicRecordProvider, "CICERO_CATALOGUE");
        facade.setConfigurations(configuration.getCompositeConfiguration(AGENCY));
        // The other test is run as a plain method call, so this run creates a second list named
        // "Whales".
        try {
            recordsFoundOnTheSearchPageAreAddedToTheChosenList();
        } finally {
            // The finally block removes the key and reloads the facade even if the inner test
            // fails, so the tests after it run with the default provider.
            configuration.deleteKeyValuePairAgency(AGENCY, BibliographicRecordConfigurationKeys.bibliographicRecordProvider);
            facade.setConfigurations(configuration.getCompositeConfiguration(AGENCY));
        }
    }

    /**
     * Covers receiving ordered copies: the server-side searches by ISBN and by order number, the
     * manual receive page's search buttons, receiving one of two copies, and the search after
     * receiving.
     */
    @Test
    void orderedCopiesAreFoundAndReceivedOnTheManualReceivePage() throws Exception {
        MaterialSelectionList list = filledList("Classics", 5001L);
        // A list whose item has no purchase cannot be ordered; the refusal comes as INVALID_VALUE.
        assertRefused(ErrorType.INVALID_VALUE, () -> StandInClient.bean(OrderResource.class).createOrder(AGENCY, list.getVersionedIdDTO()));
        // Two copies are bought, so the order sent below carries two materials to receive.
        purchase(list, 2);
        OrderResource orders = StandInClient.bean(OrderResource.class);
        // The order is created from the list's current version and sent at once, and the first
        // order of the result is the one used below.
        OrderEntity order = orders.sendOrders(AGENCY, orders.createOrder(AGENCY,
            StandInClient.bean(MaterialSelectionResource.class).fetchMaterialSelectionList(AGENCY, list.getId()).getVersionedIdDTO())).getOrders().get(0);
        // the ISBN narrows the search: the record's (typed with hyphens) finds the copies, another record's none; the seed order is its supplier's
        MaterialAcquisitionResource receive = StandInClient.bean(MaterialAcquisitionResource.class);
        // The ISBN is typed with hyphens, yet both ordered copies are found, so hyphens are
        // ignored when the ISBN is matched.
        assertEquals(2, receive.findMaterialsOnOrders(AGENCY, new ReceiveMaterialsSearchParametersDTO(null, null, order.getOrderNumber(), null, null, null, null, "978-0-14-139408-4")).size());
        assertTrue(receive.findMaterialsOnOrders(AGENCY, new ReceiveMaterialsSearchParametersDTO(null, null, order.getOrderNumber(), null, null, null, null, "9780141321110")).isEmpty());
        // This search uses the seven-argument parameters, with 97 as the first value and the order
        // number 240001, and expects two materials.
        assertEquals(2, receive.findMaterialsOnOrders(AGENCY, new ReceiveMaterialsSearchParametersDTO(97L, null, "240001", null, List.of(), null, null)).size());

        // The receive job needs a login branch and a sorting profile, which this sets when none is
        // present.
        signedInAtABranchWithASortingProfile();
        // Radio page 1 of the receive tab is the manual receive page.
        Node page = page("MATERIALACQUISITION_RECEIVE_MATERIAL_TAB", 1);
        ContentTableDetailsTemplate<ReceiveMaterialInfo> table = lookup(page, "#root");
        // an ISBN typed and emptied again, or reset, leaves the empty form's search disabled
        LabelControlTextField isbn = lookup(page, "#isbnLabelControlTextField");
        // The search button's disabled state is read after each change, so both typing and
        // resetting are checked against the same button.
        Button search = lookup(page, "#searchButton");
        // Typing and clearing happen in one FX call, so the form is seen empty again before the
        // button is read.
        fx(() -> { isbn.setTextFieldText("978"); isbn.setTextFieldText(""); });
        assertTrue(StandInClient.onFx(search::isDisabled));
        fx(() -> { isbn.setTextFieldText("978"); AcquisitionJobsTest.<Button>lookup(page, "#resetSearchButton").fire(); });
        assertTrue(StandInClient.onFx(search::isDisabled));
        fx(() -> {
            // Looked up again inside the lambda because table, isbn and search are the only nodes
            // held outside it.
            AcquisitionJobsTest.<LabelControlTextField>lookup(page, "#orderNumberLabelControl").setTextFieldText(order.getOrderNumber());
            AcquisitionJobsTest.<Button>lookup(page, "#searchButton").fire();
        });
        // Both copies of the order are listed before one of them is checked.
        awaitOnFx(60, () -> table.getTableView().getItems().size() == 2);

        // Only the first row is checked, so the receive job handles one of the two copies.
        fx(() -> table.tableView().checkedItems().add(table.getTableView().getItems().get(0)));
        receiveChecked(table);
        // With one of the two copies received, the order line's status becomes PARTIALLY_RECEIVED,
        // which the polling waits for.
        StandInClient.await(60, () -> StandInClient.bean(OrderBLResource.class).getOrderLineInfos(AGENCY, order.getId()).get(0).getOrderLine().getStatus()
            == OrderLineStatus.PARTIALLY_RECEIVED);
        // the search finds the awaited copy, and with received materials included the received one too
        fx(() -> AcquisitionJobsTest.<Button>lookup(page, "#searchButton").fire());
        // The received copy drops out of a plain search, leaving the one still awaited.
        awaitOnFx(60, () -> table.getTableView().getItems().size() == 1);
        fx(() -> {
            AcquisitionJobsTest.<LabelControlCheckBox>lookup(page, "#includeReceivedMaterialsCheckbox").getControl().setSelected(true);
            AcquisitionJobsTest.<Button>lookup(page, "#searchButton").fire();
        });
        // With received materials included, both copies are listed again.
        awaitOnFx(60, () -> table.getTableView().getItems().size() == 2);
        // sent again, the order keeps the two copies it was first sent with
        assertEquals(2, orders.sendOrder(AGENCY, orders.getOrder(AGENCY, order.getId())).getOrderLines().get(0).getMaterialIds().size());
    }

    /**
     * Finds the order with number 240001 on the order search page, then checks that a note change
     * made through OrderResource is written to the order log.
     */
    @Test
    void orderIsFoundByFaustNumberOnTheOrderPageAndItsNoteChangeIsLogged() throws Exception {
        OrderSearchPresenter presenter = StandInClient.bean(OrderSearchPresenter.class);
        // A listener fills the future on the first change of the order list. Later changes are
        // ignored because a completed CompletableFuture keeps its first value.
        CompletableFuture<List<String>> found = new CompletableFuture<>();
        fx(() -> {
            presenter.initialize(new FakeView().as(OrderSearchPresenter.View.class));
            // The listener is added before the search in the same FX call, so the list change that
            // the search causes is seen.
            presenter.getOrderList().addListener((ListChangeListener<OrderEntityWrapper>) c ->
                found.complete(presenter.getOrderList().stream().map(w -> w.getOrder().getOrderNumber()).toList()));
            presenter.searchOrders(LocalDate.of(2024, 1, 1), LocalDate.of(2024, 12, 31), null, null, null, "29876545");
        });
        // Exactly one order, 240001, matches the date range and the number given as the search's
        // last argument.
        assertEquals(List.of("240001"), found.get(60, TimeUnit.SECONDS));

        OrderResource orders = StandInClient.bean(OrderResource.class);
        // Order 8201 is read and written here, and several later tests use it too.
        OrderEntity order = orders.getOrder(AGENCY, 8201L);
        order.setNote("Spring order, part 1");
        orders.updateOrder(AGENCY, order);
        // The log must hold a NOTE_CHANGED entry whose new value is the note just saved.
        assertTrue(StandInClient.bean(OrderLogResource.class).getOrderLogEntries(AGENCY, 8201L).stream()
            .anyMatch(e -> e.getOrderLogType() == OrderLogType.NOTE_CHANGED && e.getNewValue().equals("Spring order, part 1")));
    }

    /**
     * Opens order 8201 in OrderDetailsController and reads its lines table and its log table
     * through private fields.
     */
    @Test
    void orderOpensInTheOrderViewWithItsLinesAndLog() throws Exception {
        OrderDetailsController details = StandInClient.bean(OrderDetailsController.class);
        // The root is asked for on the FX thread before show is called, as with the other
        // controllers shown in this class.
        StandInClient.onFx(details::getRoot);
        fx(() -> details.show(8201L));
        // field is applied twice: first to reach the sub-controller, then to reach that
        // sub-controller's own table.
        ContentTableDetailsTemplate<?> lines = field(field(details, "orderLinesController"), "root");
        ContentTableDetailsTemplate<?> log = field(field(details, "orderController"), "orderLogTable");
        // Lines and log load asynchronously, so the test waits for one line and a non-empty log
        // before reading cells.
        awaitOnFx(60, () -> lines.getTableView().getItems().size() == 1 && !log.getTableView().getItems().isEmpty());
        // Columns 0 and 1 of the first line give its line number and its title with author.
        assertEquals(List.of("240001-1", "Moby Dick, Herman Melville"), firstRow(lines, 0, 1));
        // Each table's title is the translation of its key, not the key itself.
        assertEquals(List.of(translate("fxml.order.lines"), translate("fxml.order")),
            List.of(lines.getTitle(), ((ContentTemplate) field(field(details, "orderController"), "root")).getTitle()));
    }

    /** A line set to sold out in the order view is saved, the order is fetched anew into the Ordre tab, and a note saved there keeps the line sold out. */
    @Test
    void soldOutOrderLineIsSavedAndTheOrderStaysEditable() throws Exception {
        // A fresh list with one bought copy, ordered and sent, gives an order of its own, so order
        // 8201 is left unchanged.
        MaterialSelectionList list = filledList("Sold out", 5001L);
        purchase(list, 1);
        OrderResource orders = StandInClient.bean(OrderResource.class);
        OrderEntity order = orders.sendOrders(AGENCY, orders.createOrder(AGENCY,
            StandInClient.bean(MaterialSelectionResource.class).fetchMaterialSelectionList(AGENCY, list.getId()).getVersionedIdDTO())).getOrders().get(0);
        // The controller bean is obtained on the FX thread here, as is the editor presenter in the
        // cataloging tests.
        OrderDetailsController details = StandInClient.onFx(() -> StandInClient.bean(OrderDetailsController.class));
        StandInClient.onFx(details::getRoot);
        fx(() -> details.show(order.getId()));
        Object linesController = field(details, "orderLinesController");
        // The orderController field is read as the OrderPresenter.View it is used as below.
        OrderPresenter.View orderView = field(details, "orderController");
        ContentTableDetailsTemplate<?> lines = field(linesController, "root");
        // Waits both for the one line and for the order's state to be shown, since the save
        // further down needs the loaded order.
        awaitOnFx(60, () -> lines.getTableView().getItems().size() == 1 && orderView.getOrderStateProperty().get() != null);
        // The lines presenter's message service is replaced with one that answers yes to every
        // question, so the confirmation for saving the line goes through.
        inject(field(linesController, "presenter"), "messageService", new FakeView().answer("ask", a -> true).as(MessageService.class));
        Object orderPresenter = field(orderView, "presenter");
        // The Supplier reads the order presenter's mapper entity on each call and wraps the
        // checked exception from field, which Supplier.get cannot throw.
        java.util.function.Supplier<OrderEntity> held = () -> {
            try {
                return AcquisitionJobsTest.<Mapper<OrderEntity>>field(orderPresenter, "mapper").getEntity();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        };
        // The order object held before the line save. Comparing it by identity after the save, as
        // the wait after the save does, detects that the order was fetched anew, even if its
        // fields are equal.
        OrderEntity shown = StandInClient.onFx(held::get);
        LabelControlCiceroComboBox<OrderLineStatus> lineState = field(linesController, "orderLineStateComboBox");
        fx(() -> {
            // The row is selected first so that the state box and the save apply to that line.
            lines.getTableView().getSelectionModel().select(0);
            lineState.setSelectedItem(OrderLineStatus.SOLD_OUT);
            // onSaveButton is private, so call invokes it by reflection.
            call(linesController, "onSaveButton");
        });
        // the order is fetched anew into the Ordre tab
        awaitOnFx(60, () -> held.get() != shown);
        fx(() -> {
            // Saving the note from the refetched order checks that the order can still be saved
            // after the line changed.
            orderView.getOrderNoteProperty().set("Sold out line");
            call(orderView, "onSaveButton");
        });
        StandInClient.await(60, () -> StandInClient.bean(OrderLogResource.class).getOrderLogEntries(AGENCY, order.getId()).stream()
            .anyMatch(e -> "Sold out line".equals(e.getNewValue())));
        // After the note save the line is still SOLD_OUT, so saving the order did not overwrite
        // the line's state.
        assertEquals(OrderLineStatus.SOLD_OUT, StandInClient.bean(OrderBLResource.class).getOrderLineInfos(AGENCY, order.getId()).get(0).getOrderLine().getStatus());
    }

    /**
     * Searches invoices by order number, reads one invoice's details, refuses an invoice without
     * its file, approves the found one, shows its details and refuses its disapproval.
     */
    @Test
    void invoiceIsFoundWithItsDetailsAndApprovedOnce() throws Exception {
        InvoiceBLLResource invoices = StandInClient.bean(InvoiceBLLResource.class);
        // Every question is answered yes, so the approval's confirmation goes through.
        FakeView fake = new FakeView().answer("ask", a -> true);
        InvoiceSearchPresenter presenter = StandInClient.bean(InvoiceSearchPresenter.class);
        inject(presenter, "messageService", fake.as(MessageService.class));
        // The setInvoices call marks the end of the search.
        CompletableFuture<Object[]> found = fake.next("setInvoices");
        fx(() -> {
            presenter.initialize(fake.as(InvoiceSearchPresenter.View.class));
            // The range ends at the current date and the order number 240001 is the filter.
            presenter.searchInvoices(LocalDate.of(2024, 1, 1), LocalDate.now(), null, "240001", null);
        });
        await(found);
        // The presenter's own list may fill after setInvoices is called, so the test polls until
        // it holds the one invoice.
        awaitOnFx(60, () -> presenter.getInvoices().size() == 1);
        InvoiceInfo invoice = presenter.getInvoices().get(0);
        assertEquals("Moby Dick", invoices.getInvoiceDetails(AGENCY, invoice.getInvoiceId()).get(0).getTitle().getValue());

        // an invoice without its source file is refused before the server is asked
        InvoiceInfo withoutFile = new InvoiceInfo();
        // A bare InvoiceInfo has no file, and the presenter answers it with showErrorMessage.
        CompletableFuture<Object[]> refused = fake.next("showErrorMessage");
        fx(() -> presenter.approveInvoice(withoutFile));
        await(refused);

        // The refreshTable call marks the end of the approval.
        CompletableFuture<Object[]> approved = fake.next("refreshTable");
        fx(() -> presenter.approveInvoice(invoice));
        await(approved);
        // The second assert argument prints the recorded calls when no informal notification was
        // among them.
        assertTrue(fake.calls.contains("showInformalNotification"), fake.calls.toString());
        // Read again from the server, the invoice now has status PAID.
        InvoiceInfo paid = invoices.findInvoices(AGENCY, new InvoiceSearchParametersDTO(null, null, null, "240001", null)).get(0);
        assertEquals(InvoiceStatus.PAID, paid.getStatus());
        // its details show the translated status and its line
        InvoiceDetailsController details = StandInClient.bean(InvoiceDetailsController.class);
        // The root is built before the details are shown on it.
        StandInClient.onFx(details::getRoot);
        fx(() -> details.showInvoiceDetails(paid, invoices.getInvoiceDetails(AGENCY, paid.getInvoiceId())));
        // The check fails when the shown status string starts with "???"; the status is printed as
        // the failure message.
        assertTrue(!StandInClient.onFx(details.statusStringProperty()::get).startsWith("???"), details.statusStringProperty().get());
        // Columns 1 and 2 of the first detail row hold the line number and the title.
        assertEquals(List.of("240001-1", "Moby Dick"), firstRow(field(details, "contentTableTemplate"), 1, 2));
        // A paid invoice cannot be disapproved; the refusal comes as INVALID_VALUE.
        assertRefused(ErrorType.INVALID_VALUE, () -> invoices.disapproveInvoice(AGENCY, invoice.getInvoiceId()));
    }

    @Test
    void shipNoticeIsFoundWithItsMessages() throws Exception {
        // Only the status and the order number are set in the search parameters, and the first
        // notice found is SN-77.
        var notices = StandInClient.bean(ShipNoticeResource.class).fetchShipNotices(AGENCY,
            new ShipNoticeSearchParameters(null, null, ShipNoticeStatus.PARTIALLY_OK, "240001"));
        assertEquals("SN-77", notices.get(0).getShipNoticeNumber());
        // the notice's file is there to get, and its messages fill the messages view
        assertTrue(notices.get(0).getEditxShipNotice().contains("SN-77"));
        // The messages view is shown for the notice's id and number, and its private table is
        // read.
        ShipNoticeMessageController messages = StandInClient.bean(ShipNoticeMessageController.class);
        StandInClient.onFx(messages::getRoot);
        fx(() -> messages.show(notices.get(0).getId(), "SN-77"));
        ContentTableTemplate<?> table = field(messages, "messageTable");
        awaitOnFx(60, () -> !table.getTableView().getItems().isEmpty());
        // Columns 0 and 2 of the first message row hold the value 1 and the copy number T9999.
        assertEquals(List.of(1, "T9999"), firstRow(table, 0, 2));
        assertEquals("T9999", StandInClient.bean(ShipNoticeMessageResource.class).fetchShipNoticeMessages(AGENCY, notices.get(0).getId())
            .get(0).getCopyNumber());
        // No notice has status NOT_OK, so that search is empty.
        assertTrue(StandInClient.bean(ShipNoticeResource.class).fetchShipNotices(AGENCY,
            new ShipNoticeSearchParameters(null, null, ShipNoticeStatus.NOT_OK, null)).isEmpty());
    }

    /**
     * A record opened in the editor is saved as a draft, appears on the drafts page, keeps its
     * template name, and leaves the page once it is deleted and the update topic fires.
     */
    @Test
    void draftIsSavedFromTheEditorAndListedOnTheDraftsPage() throws Exception {
        // The editor's tree root is an empty TreeItem that the fake view returns, and the selected
        // template is "book".
        TreeItem<Field> tree = new TreeItem<>();
        FakeView fake = new FakeView().answer("getRootTreeItem", a -> tree).answer("getSelectedTemplateName", a -> "book");
        CatalogingEditorPresenter editor = StandInClient.onFx(() -> StandInClient.bean(CatalogingEditorPresenter.class));
        CatalogingDraftsController drafts = StandInClient.bean(CatalogingDraftsController.class);
        StandInClient.onFx(drafts::getRoot);
        // The drafts page's private list is the one the page fills, so polling it shows when the
        // saved draft arrives.
        ObservableList<BibliographicRecordDraftListItem> listed = field(drafts, "items");
        fx(() -> {
            editor.initialize(fake.as(CatalogingEditorPresenter.View.class));
            // A minimal MARCXchange record whose 245 a subfield holds the title the drafts list
            // shows.
            editor.editBibliographicRecord("<marcx:record xmlns:marcx=\"info:lc/xmlns/marcxchange-v1\"><marcx:datafield tag=\"245\" ind1=\"0\" ind2=\"0\">"
                + "<marcx:subfield code=\"a\">The Iron Heel</marcx:subfield></marcx:datafield></marcx:record>");
            editor.saveBibliographicRecordDraft();
        });
        // The draft list refreshes asynchronously after the save.
        awaitOnFx(60, () -> listed.stream().anyMatch(d -> "The Iron Heel".equals(d.getTitle().getValue())));
        // The table is read by its private field, and its first visible column is the page's title
        // column.
        ContentTableTemplate<BibliographicRecordDraftListItem> table = field(drafts, "bibliographicRecordDraftTable");
        // the page's title column
        assertTrue(StandInClient.onFx(() -> java.util.stream.IntStream.range(0, table.getTableView().getItems().size())
            .mapToObj(table.getTableView().getVisibleLeafColumn(0)::getCellData).toList()).contains("Draft of a sea novel"));
        // The draft being edited carries the server id assigned when it was saved.
        Long id = editor.getDraftBeingEdited().getId();
        // The stored draft keeps "book", the template name the fake view returned.
        assertEquals("book", StandInClient.bean(BibliographicRecordDraftResource.class).getBibliographicRecordDraft(AGENCY, id).getTemplateName());
        // The draft is deleted through the Resource, then the update topic is published on the FX
        // thread so that the drafts page reloads.
        StandInClient.bean(BibliographicRecordDraftResource.class).delete(AGENCY, id);
        fx(() -> StandInClient.bean(BibliographicRecordDraftUpdatedTopic.class).publishUpdate(null));
        awaitOnFx(60, () -> listed.stream().noneMatch(d -> d.getId().equals(id)));
    }

    @Test
    @SuppressWarnings("unchecked")
    void recordTitledAsAnotherShowsTheDuplicateAndIsSavedOnceItIsSeen() throws Exception {
        // The same empty tree and "book" template are used as in the draft test.
        TreeItem<Field> tree = new TreeItem<>();
        FakeView fake = new FakeView().answer("getRootTreeItem", a -> tree).answer("getSelectedTemplateName", a -> "book");
        // The record has control number 29876547 and the title Moby Dick, which record 29876545
        // already has, so the update finds a duplicate.
        CatalogingEditorPresenter editor = updatedInEditor(fake, "<marcx:record xmlns:marcx=\"info:lc/xmlns/marcxchange-v1\">"
            + "<marcx:datafield tag=\"001\" ind1=\"0\" ind2=\"0\"><marcx:subfield code=\"a\">29876547</marcx:subfield></marcx:datafield>"
            + "<marcx:datafield tag=\"245\" ind1=\"0\" ind2=\"0\"><marcx:subfield code=\"a\">Moby Dick</marcx:subfield></marcx:datafield></marcx:record>");
        // The duplicate check runs during the update in updatedInEditor, so the test waits for the
        // editor's duplicate list to fill.
        awaitOnFx(60, () -> !editor.getDuplicates().isEmpty());
        CompletableFuture<Object[]> dialog = fake.next("showDuplicateDialog");
        // Fetching the duplicates shows the duplicate dialog, and its first argument is the list
        // shown.
        fx(editor::fetchBibliographicRecordDuplicates);
        List<BibliographicRecordInfoForDuplicates> shown = (List<BibliographicRecordInfoForDuplicates>) await(dialog)[0];
        // One duplicate is listed, formatted as faust number, title and author.
        assertEquals(List.of("29876545 Moby Dick Herman Melville"), shown.stream()
            .map(d -> d.getFaustNo() + " " + d.getTitle().getValue() + " " + d.getAuthor().getValue()).toList());

        fx(() -> {
            // Marked as seen, the same update no longer stops at the duplicate and the record is
            // saved.
            editor.setDuplicatesSeen(true);
            editor.updateBibliographicRecord();
        });
        BibliographicRecordResource records = StandInClient.bean(BibliographicRecordResource.class);
        // Polled because the save is asynchronous; the official record then contains the title.
        awaitOnFx(60, () -> records.getRecordToCatalog(AGENCY, new RecordId("29876547"), AGENCY).getOfficialRecord().getMarcXchange().contains("Moby Dick"));
        // the catalogue's search finds the record by its saved title
        assertTrue(StandInClient.bean(CCLSearchResource.class).getSearchResult(AGENCY, CCLSearchQueryDTO.of(q -> q.setQuery("moby"))).stream()
            .anyMatch(r -> "29876547".equals(r.getFaustNo())));
        // A record id the catalogue does not hold is refused with CATALOGING_RECORD_RESULT_EMPTY.
        assertRefused(ErrorType.CATALOGING_RECORD_RESULT_EMPTY, () -> records.getRecordToCatalog(AGENCY, new RecordId("29999999"), AGENCY));
    }

    /**
     * Searches subscriptions by title on the subscription page, then searches by a number with no
     * match, then checks the periodical receive search by title and supplier number.
     */
    @Test
    @SuppressWarnings("unchecked")
    void subscriptionIsFoundByTitleOnTheSubscriptionPageOrNoneIsShown() throws Exception {
        SubscriptionSearchPresenter presenter = StandInClient.bean(SubscriptionSearchPresenter.class);
        FakeView fake = new FakeView();
        // showSearchResult's first argument is the list the page binds, and it is kept as found.
        CompletableFuture<Object[]> bound = fake.next("showSearchResult");
        fx(() -> {
            presenter.initialize(fake.as(SubscriptionSearchPresenter.View.class));
            // Only the title is given; the other criteria are null, false or an empty list.
            presenter.searchSubscriptions(null, "sea stories", null, null, null, null, false, List.of(), null);
        });
        // found is the presenter's own list object. The emptiness check after the second search
        // therefore shows that the search without hits cleared this same list.
        List<SubscriptionSearchResult> found = (List<SubscriptionSearchResult>) await(bound)[0];
        // The bound list may fill after showSearchResult is called, so the test polls until it is
        // non-empty.
        awaitOnFx(60, () -> !found.isEmpty());
        assertEquals("SUB-42", found.get(0).getSupplierSubscriptionNumber());
        assertEquals("29876543", found.get(0).getFaustnr());

        CompletableFuture<Object[]> none = fake.next("showNoResultsMessage");
        // SUB-0 is given in the third argument and matches no subscription, so
        // showNoResultsMessage is called.
        fx(() -> presenter.searchSubscriptions(null, null, "SUB-0", null, null, null, false, List.of(), null));
        await(none);
        assertTrue(found.isEmpty());
        // the periodical receive search narrows by the title and the supplier too
        List<ReceiveMaterialInfo> issues = StandInClient.bean(MaterialAcquisitionResource.class).findMaterialsOnSubscriptions(AGENCY,
            new ReceiveMaterialsSearchParametersDTO(97L, null, null, null, List.of(), "sea stories", "SUB-42"));
        // The receive search with the title and SUB-42 finds the issue T7103 first.
        assertEquals("T7103", issues.get(0).getItemNumber());
        // An unknown title returns nothing, even with the right number.
        assertTrue(StandInClient.bean(MaterialAcquisitionResource.class).findMaterialsOnSubscriptions(AGENCY,
            new ReceiveMaterialsSearchParametersDTO(null, null, null, null, List.of(), "Zzqx", "SUB-42")).isEmpty());
    }

    /** On the subscription's details tab the boxes are filled from the stand-in, and the seed subscription is saved as it opens. */
    @Test
    @SuppressWarnings("unchecked")
    void subscriptionIsCompletedAndSavedOnItsDetailsTab() throws Exception {
        // Loading the FXML builds the tab and its controller, and its namespace gives the boxes by
        // fx:id.
        com.lorrovik.dl.javafx.CiceroFXMLLoader loader = StandInClient.loadOnFx("/fxml/subscription/SubscriptionDetails.fxml");
        Map<String, Object> tab = loader.getNamespace();
        SubscriptionDetailsController details = loader.getController();
        LabelControlCiceroComboBox<EconomyAccountEntity> accounts = box(tab, "accountComboBox");
        LabelControlCiceroComboBox<MaterialGroupEntity> newest = box(tab, "materialGroupNewestComboBox");
        LabelControlCiceroComboBox<MaterialGroupEntity> other = box(tab, "materialGroupOtherComboBox");
        LabelControlCiceroComboBox<BranchEntity> branches = box(tab, "deliveryBranchComboBox");
        LabelControlCiceroComboBox<SupplierInfo> suppliers = box(tab, "supplierComboBox");
        // Waits for all five boxes to hold real items before editing, because the subscription's
        // values are selected among them.
        awaitOnFx(60, () -> filled(accounts) && filled(newest) && filled(other) && filled(branches) && filled(suppliers));
        // Only the id 8801 is set on the search result passed to edit, so everything else shown
        // comes from the server.
        SubscriptionSearchResult subscription = new SubscriptionSearchResult();
        subscription.setId(8801L);
        fx(() -> details.edit(subscription));
        // the delivery branch kept for the subscription is shown
        awaitOnFx(60, () -> shown(branches) != null);

        // the seed subscription is complete: it opens with its supplier, and changing only the copies and the number makes it savable
        Button save = (Button) tab.get("saveButton");
        // The supplier box shows an item only once the subscription has loaded into it.
        awaitOnFx(60, () -> shown(suppliers) != null);
        // Two copies and the next number 5 are the only changes made before saving.
        fx(() -> {
            ((LabelControlNumericTextField) tab.get("numberOfOrderedMaterialsNumericTextField")).numberProperty().set(2);
            ((LabelControlTextField) tab.get("numberNextEditionTextField")).setTextFieldText("5");
        });
        // The save button enables once the form has changes and is valid.
        awaitOnFx(60, () -> !save.isDisabled());
        fx(save::fire);
        // Integer.valueOf(2).equals stays false while the stored count is null, instead of
        // throwing on unboxing.
        StandInClient.await(60, () -> Integer.valueOf(2).equals(StandInClient.bean(StockManagementBllResource.class).fetchSubscription(AGENCY, 8801L).getNumberOfOrderedMaterials()));
        // The next edition number is stored as text, so "5" comes back as a string.
        assertEquals("5", StandInClient.bean(StockManagementBllResource.class).fetchSubscription(AGENCY, 8801L).getNumberNextEdition());

        // with the subscription page listing it and no row selected, a further save from the tab shows in its row there
        com.lorrovik.dl.javafx.CiceroFXMLLoader listing = StandInClient.loadOnFx("/fxml/materialacquisition/SubscriptionSearch.fxml");
        // The search page is loaded separately; its result table shows the subscription's row.
        ContentTableTemplate<SubscriptionSearchResult> listed = (ContentTableTemplate<SubscriptionSearchResult>) listing.getNamespace().get("searchResultTable");
        fx(() -> {
            ((LabelControlTextField) listing.getNamespace().get("titleTextField")).setTextFieldText("sea stories");
            ((Button) listing.getNamespace().get("searchButton")).fire();
        });
        // Waits for the row before the second save, so the row there can show the change.
        awaitOnFx(60, () -> !listed.getTableView().getItems().isEmpty());
        // Ticking automatic receiving is one more change, which enables save again.
        fx(() -> ((LabelControlCheckBox) tab.get("receivePeriodicalsAutomatically")).setCheckBoxChecked(true));
        awaitOnFx(60, () -> !save.isDisabled());
        fx(save::fire);
        // The button disables again once the save has completed, so that is what the test waits
        // for.
        awaitOnFx(60, save::isDisabled);
        // Column 7 of the first row shows the translated "yes" for automatic receiving.
        assertEquals(List.of(translate("general.yes")), firstRow(listed, 7));
    }

    /**
     * Works through material account 82: its period sums, a one-day transaction listing, and a
     * reservation that is created, closed once and refused on a second close.
     */
    @Test
    void materialAccountPeriodSumsItsTransactionsAndAReservationIsClosedOnce() {
        // The task args name account 82 for the agency, and the first period returned is checked.
        MaterialAccountPeriodTaskArgs account = new MaterialAccountPeriodTaskArgs();
        account.setAgencyId(AGENCY);
        account.setAccountId(82L);
        EconomyPeriodDTO period = StandInClient.bean(MaterialAccountPeriodTask.class).onExecuteWith(account).get(0);
        // The VAT-inclusive figures 1250 actual, 500 reserved and 48250 remaining add up to 50000,
        // and the actual sum without VAT is 1000.
        assertEquals(1250.0, period.getActualSumVatIncl().doubleValue());
        assertEquals(1000.0, period.getActualSumExclVat().doubleValue());
        assertEquals(500.0, period.getReservedSumVatIncl().doubleValue());
        assertEquals(48250.0, period.getRemainingAmountVatIncl().doubleValue());

        // The listing asks for period 91 with from and to on the same day and a page size of 10;
        // one transaction falls on that day.
        MaterialAccountTransactionTaskArgs april = new MaterialAccountTransactionTaskArgs();
        april.setAgencyId(AGENCY);
        april.setPeriodId(91L);
        april.setFrom(LocalDate.of(2025, 4, 1));
        april.setTo(LocalDate.of(2025, 4, 1));
        april.setPageSize(10);
        assertEquals(List.of("Order 240002"), StandInClient.bean(MaterialAccountTransactionTask.class).onExecuteWith(april)
            .getData().stream().map(EconomyTransactionEntity::getText).toList());

        // The reservation is built with only text, type and amount; the server assigns its id.
        EconomyTransactionEntity reservation = new EconomyTransactionEntity();
        reservation.setText("Extra copies");
        reservation.setType(EconomyTransactionType.RESERVATION);
        reservation.setAmountVatIncl(Money.of(250.0));
        // The period DTO passed in carries the period entity with zero sums, and the returned pair
        // carries the period as recalculated.
        EconomyTransactionPeriodPair created = StandInClient.bean(EconomyResource.class).createEconomyTransaction(AGENCY,
            new EconomyTransactionPeriodPair(reservation, new EconomyPeriodDTO(period.getEconomyPeriodEntity(), Money.ZERO, Money.ZERO)));
        // Reserved grows from 500 to 750 by the new 250 reservation.
        assertEquals(750.0, created.getPeriod().getReservedSumVatIncl().doubleValue());
        MaterialAccountTransactionCloseTaskArgs close = new MaterialAccountTransactionCloseTaskArgs();
        close.setAgencyId(AGENCY);
        close.setTransactionId(created.getTransaction().getId());
        // Closing the reservation brings the reserved sum back from 750 to 500.
        assertEquals(500.0, StandInClient.bean(MaterialAccountTransactionCloseTask.class).onExecuteWith(close).getPeriod()
            .getReservedSumVatIncl().doubleValue());
        // The same transaction cannot be closed twice; the second close is refused with
        // INVALID_VALUE.
        assertRefused(ErrorType.INVALID_VALUE, () -> StandInClient.bean(MaterialAccountTransactionCloseTask.class).onExecuteWith(close));
    }

    /**
     * Searches the external catalogue page, first in the default source and then after switching
     * to another source, and builds a new record from a hit.
     */
    @Test
    void externalCatalogueIsSearchedInTheChosenSourceOnTheCatalogingPage() throws Exception {
        ExternalCatalogingSearchController search = StandInClient.bean(ExternalCatalogingSearchController.class);
        StandInClient.onFx(search::getRoot);
        // The source box, the results table and the query field are private fields of the
        // controller, read by reflection.
        LabelControlCiceroComboBox<ExternalCatalogueSourceName> sources = field(search, "labelControlCiceroComboBox");
        ContentTableDetailsTemplate<ExternalCatalogingSearchResult> results = field(search, "searchResultTable");
        LabelControlCQLSearchTextField query = field(search, "cqlSearchTextFieldLabelControl");
        // The default source is selected asynchronously after the root is built, hence the wait.
        awaitOnFx(60, () -> sources.getSelectedItem() != null);
        assertEquals("National catalogue", sources.getSelectedItem().getDisplayName());
        fx(() -> {
            query.getControl().setText("london");
            // executeCQLSearch is called with the query set in the same FX call, so the search
            // reads the new text.
            search.executeCQLSearch();
        });
        awaitOnFx(60, () -> !results.getTableView().getItems().isEmpty());
        // Exactly one hit is listed, titled Call of the Wild.
        assertEquals(List.of("Call of the Wild"), results.getTableView().getItems().stream().map(r -> r.getTitle().getValue()).toList());
        // Columns 1 and 3 of the first row hold the title and the faust number.
        assertEquals(List.of("Call of the Wild", "29880001"), firstRow(results, 1, 3));
        // a hit opens in the editor as a new record built from it
        String built = StandInClient.bean(CiceroCatalogueCatalogingResource.class).buildFromBibliographicRecord(AGENCY, results.getTableView().getItems().get(0).getMarc21());
        // The record built from the hit's MARC21 has the title in the first subfield of its first
        // datafield.
        assertEquals("Call of the Wild", StandInClient.bean(CiceroCatalogueRecordHelper.class).toRecordType(built).getDatafield().get(0).getSubfield().get(0).getValue());
        // The union source has no hit for "wild", so the page checked below can only have come
        // from the national source.
        assertTrue(StandInClient.bean(CCLSearchResource.class).searchExternalCatalogue(AGENCY, "union", new PaginationQuery<>("\"wild\"", 0, 10)).getData().isEmpty());

        // a next page asked for after the union catalogue is chosen still comes from the national one, which holds the query's record
        fx(() -> {
            // A fresh search for "wild" in the national source sets up the page fetcher used
            // below.
            query.getControl().setText("wild");
            search.executeCQLSearch();
        });
        awaitOnFx(60, () -> !results.getTableView().getItems().isEmpty());
        // The controller's private search task is reached so that its next result can be captured.
        BusyTask<PaginationResult<ExternalCatalogingSearchResult>, Integer> pages = field(search, "searchTask");
        ObjectProperty<PaginationResult<ExternalCatalogingSearchResult>> page = new SimpleObjectProperty<>();
        fx(() -> {
            // The result is bound before the source changes, and the page is then reloaded at the
            // current offset. The new page is produced after the source has changed.
            pages.bindResult(page);
            sources.setSelectedItem(sources.getItems().stream().filter(s -> s != null && "union".equals(s.getName())).findFirst().orElseThrow());
            results.getTableView().pageFetcherObjectProperty().get().loadPage(results.getTableView().paginationModelObjectProperty().get().getPageOffset());
        });
        awaitOnFx(60, () -> page.get() != null);
        // A total of 1 means the page came from the national source, since the union source has no
        // hit for the query.
        assertEquals(1, page.get().getTotalCount());
    }

    /** The cataloging tab's CQL search page: criteria in the page's radio box, results in its table template, whose actions hold create and print. */
    @Test
    void catalogingSearchPageFindsTheRecordsOfTheQuery() throws Exception {
        // The page is loaded directly from its FXML, not through the module's tabs.
        com.lorrovik.dl.javafx.CiceroFXMLLoader loader = StandInClient.loadOnFx("/fxml/materialacquisition/CatalogingCQLSearch.fxml");
        java.util.Map<String, Object> page = loader.getNamespace();
        RadioButtonPageContent root = loader.getRoot();
        ContentCQLTableTemplate results = (ContentCQLTableTemplate) page.get("searchResultTable");
        Parent details = (Parent) page.get("cqlSearchDetails");
        // The radio page's content template is the results table, and its radio box holds exactly
        // the search details node.
        assertEquals(results, root.getContentTemplate());
        assertEquals(List.of(details), root.getContentRadioButtonBox());
        // The results table's left side holds a single action.
        assertEquals(1, results.getLeftActions().size());
        // The search field and the button are looked up inside the details node, where they live.
        fx(() -> {
            ((LabelControlCQLSearchTextField) details.lookup("#cqlSearchTextFieldLabelControl")).getControl().setText("london");
            ((Button) details.lookup("#searchButton")).fire();
        });
        // The query "london" gives three rows here, against one in the external catalogue test.
        awaitOnFx(60, () -> results.getTableView().getItems().size() == 3);
    }

    /**
     * Checks validation of a "book" template record: the empty template, the filled one, and two
     * bad inputs.
     */
    @Test
    void catalogueRecordFromATemplateIsValidatedBeforeItIsSaved() {
        BibliographicRecordResource records = StandInClient.bean(BibliographicRecordResource.class);
        assertTrue(records.getTemplateNames(AGENCY).contains("book"));
        String template = records.getTemplate(AGENCY, "book");
        // The template as delivered has an empty a subfield, which gives exactly one validation
        // message.
        assertEquals(1, records.validate(AGENCY, "book", template, null).getBibliographicRecordValidations().size());
        // Replacing the empty a subfield with a title is enough to clear it.
        String filled = template.replace("<subfield code=\"a\"></subfield>", "<subfield code=\"a\">The Iron Heel</subfield>");
        // Update both validates and saves; an empty validation list means the record was accepted.
        assertTrue(records.update(AGENCY, "book", filled, null).getBibliographicRecordValidations().isEmpty());
        // An unclosed root element and an empty record each give exactly one validation message,
        // rather than an exception.
        assertEquals(1, records.validate(AGENCY, "book", "<record>", null).getBibliographicRecordValidations().size());
        assertEquals(1, records.validate(AGENCY, "book", "<record/>", null).getBibliographicRecordValidations().size());
    }

    /**
     * Creates two extra copies of subscription 8801's next issue and finds them in the periodical
     * receive search by supplier number.
     */
    @Test
    void extraCopiesOfTheNextIssueAwaitReceivingAndMoveTheNumbering() {
        StockManagementBllResource stock = StandInClient.bean(StockManagementBllResource.class);
        SubscriptionEntity subscription = stock.fetchSubscription(AGENCY, 8801L);
        // Year and number are set on the fetched entity only, and reach the server through the
        // parameters object.
        subscription.setYearNextEdition("2024");
        subscription.setNumberNextEdition("4");
        // Two copies are asked for, with true as the last parameter, and their item numbers are
        // collected.
        List<String> created = stock.createExtraPeriodicalMaterials(AGENCY, new SubscriptionExtraMaterialsParametersDTO(subscription, 2, true))
            .stream().map(ReceiveMaterialInfo::getItemNumber).toList();
        assertEquals(2, created.size());
        // The receive search by SUB-42 must list both new copies among the issues awaiting
        // receiving.
        assertTrue(StandInClient.bean(MaterialAcquisitionResource.class).findMaterialsOnSubscriptions(AGENCY,
            new ReceiveMaterialsSearchParametersDTO(null, null, null, null, List.of(), null, "SUB-42")).stream()
            .map(ReceiveMaterialInfo::getItemNumber).toList().containsAll(created));
        // After creation the stored next number reads 4, the value sent with the parameters.
        assertEquals("4", stock.fetchSubscription(AGENCY, 8801L).getNumberNextEdition());
    }

    /**
     * Saves a new own-catalogue record, reads it back by its control number, finds it by ISBN, and
     * deletes it. It then checks that a record with materials cannot be deleted and that an
     * existing record can be saved again.
     */
    @Test
    void ownCatalogueRecordGetsTheNextControlNumberIsFoundByItsIsbnAndDeletedWithoutMaterialsOnly() {
        CiceroCatalogueCatalogingResource catalogue = StandInClient.bean(CiceroCatalogueCatalogingResource.class);
        // The record is built from the first template summary and still has its required subfield
        // empty.
        String template = catalogue.buildFromTemplate(AGENCY, catalogue.getTemplateSummaries(AGENCY).get(0));
        // The empty template gives exactly one validation error.
        assertEquals(1, catalogue.validateRecord(AGENCY, template).size());
        // The string "null" is passed as the id of a new record; saving the invalid template is
        // refused.
        assertRefused(ErrorType.CATALOGING_INVALID_RECORD, () -> catalogue.saveRecord(AGENCY, "null", template));
        // The replacement fills the empty a subfield with the title, closes its datafield and
        // opens a 020 field with the ISBN, so the saved record holds both.
        String saved = catalogue.saveRecord(AGENCY, "null", template.replace("<subfield code=\"a\"/>",
            "<subfield code=\"a\">Martin Eden</subfield></datafield><datafield tag=\"020\" ind1=\" \" ind2=\" \"><subfield code=\"a\">9780140187724</subfield>"));
        // (?s) lets ".*" run across line breaks. The group takes the digits of the 001 field, and
        // if there is no 001 field the whole string is left unchanged.
        String controlNumber = saved.replaceAll("(?s).*tag=\"001\"[^>]*>(\\d+)<.*", "$1");
        // The record read back equals, character for character, the string saveRecord returned.
        assertEquals(saved, catalogue.getRecord(AGENCY, AGENCY, new RecordId(controlNumber)));
        // The ISBN is searched with a hyphen and still finds the record, so hyphens are ignored in
        // the duplicate check.
        assertEquals(List.of(controlNumber), catalogue.checkForDuplicateRecords(AGENCY, BibliographicItemIdentifierCode.ISBN, "978-0140187724")
            .stream().map(RecordId::getFaustNumber).toList());
        // After the delete the record is gone, and reading it is refused with ENTITY_NOT_FOUND.
        catalogue.deleteRecord(AGENCY, controlNumber);
        assertRefused(ErrorType.ENTITY_NOT_FOUND, () -> catalogue.getRecord(AGENCY, AGENCY, new RecordId(controlNumber)));
        // Record 29876545 has materials, so deleting it is refused.
        assertRefused(ErrorType.CANNOT_DELETE_RECORD_WITH_MATERIALS, () -> catalogue.deleteRecord(AGENCY, "29876545"));
        // a record of the catalogue that was never saved in the editor is saved as edited
        String edited = catalogue.saveRecord(AGENCY, "29876545", catalogue.getRecord(AGENCY, AGENCY, new RecordId("29876545")));
        // The record saved unchanged reads back equal to what the save returned.
        assertEquals(edited, catalogue.getRecord(AGENCY, AGENCY, new RecordId("29876545")));
    }

    @Test
    void musicRecordOfTheOwnCatalogueIsFoundInTheDiscogsSearchByItsCatalogueNumberAndReadAsARelease() {
        // A music record with a 028 catalogue number, a title and a bracketed 264 c date is saved
        // as a new record.
        CiceroCatalogueCatalogingResource catalogue = StandInClient.bean(CiceroCatalogueCatalogingResource.class);
        String saved = catalogue.saveRecord(AGENCY, "null", "<record xmlns=\"http://www.loc.gov/MARC21/slim\"><leader>00000njm  2200000   4500</leader>"
            + "<datafield tag=\"028\" ind1=\"0\" ind2=\"0\"><subfield code=\"a\">SEA 1951</subfield></datafield>"
            + "<datafield tag=\"245\" ind1=\"0\" ind2=\"0\"><subfield code=\"a\">Sea Shanties</subfield></datafield>"
            + "<datafield tag=\"264\" ind1=\" \" ind2=\"1\"><subfield code=\"c\">[1951]</subfield></datafield></record>");
        // The same pattern as in the ISBN test pulls the control number out of the saved record.
        String controlNumber = saved.replaceAll("(?s).*tag=\"001\"[^>]*>(\\d+)<.*", "$1");
        DiscogsResource discogs = StandInClient.bean(DiscogsResource.class);
        // The query "sea1951" differs in case and spacing from the stored "SEA 1951" and still
        // finds it, so the Discogs search ignores both.
        DiscogsSearchResult found = discogs.searchDiscogs(AGENCY, "sea1951");
        // The hit's id is the control number as a Long and its title is the 245 a subfield.
        assertEquals(List.of(Long.valueOf(controlNumber), "Sea Shanties"), List.of(found.getId(), found.getTitle()));
        // The year 1951 is read from the 264 c subfield even though it is written in brackets.
        assertEquals(1951, discogs.getReleaseById(AGENCY, controlNumber).getYear());
        // A number not in the catalogue returns null rather than an empty result.
        assertNull(discogs.searchDiscogs(AGENCY, "SEA 1952"));
        // The record is deleted so it does not turn up in later searches.
        catalogue.deleteRecord(AGENCY, controlNumber);
    }

    @Test
    void ownCatalogueEditorOffersTheRecordTypesAndLevelsOfMarc21() throws Exception {
        // The editor's root is placed in a Scene and given CSS on the FX thread, which creates the
        // skins that the id lookups below search.
        Node root = StandInClient.onFx(() -> {
            Parent view = StandInClient.bean(CiceroCatalogueTabController.class, Any.Literal.INSTANCE).getRoot();
            new javafx.scene.Scene(view);
            view.applyCss();
            return view;
        });
        LabelControlResourceComboBox types = lookup(root, "#typeOfRecord");
        LabelControlResourceComboBox levels = lookup(root, "#bibliographicLevel");
        // The two resource boxes fill asynchronously; the test waits until both have items.
        awaitOnFx(60, () -> types.getItems() != null && !types.getItems().isEmpty() && levels.getItems() != null && !levels.getItems().isEmpty());
        // the template list shows the templates by their names
        LabelControlCiceroComboBox<TemplateSummary> templates = lookup(root, "#templatesComboBox");
        // The templates box's converter shows a template by its display name.
        assertEquals("Book", templates.getConverter().toString(new TemplateSummary("book", "Book")));
    }

    /** Discarding the last copy of a record on the material search offers it to the e-depot by title, and a yes gives it there. */
    @Test
    void lastCopyDiscardedOnTheMaterialSearchIsOfferedToTheEDepotAndGiven() throws Exception {
        // The copy with item number 3003 is the one discarded.
        MaterialInfoSearchModel copy = new MaterialInfoSearchModel(StandInClient.bean(StockManagementBllResource.class).fetchMaterials(AGENCY, List.of("3003")).get(0), null);
        // A concurrent list, since the questions are added by the fake on the FX thread while the
        // test thread reads them.
        List<String> questions = new java.util.concurrent.CopyOnWriteArrayList<>();
        // List.add returns true, so each question is recorded and also answered yes.
        FakeView fake = new FakeView()
            .answer("ask", a -> questions.add((String) a[1]))
            .answer("checkedTableItems", a -> FXCollections.observableSet(copy))
            .answer("tableItems", a -> FXCollections.observableArrayList(copy));
        MaterialSearchPresenter presenter = StandInClient.bean(MaterialSearchPresenter.class);
        inject(presenter, "messageService", fake.as(MessageService.class));
        CompletableFuture<Integer> printed = new CompletableFuture<>();
        // The print helper is replaced with one that only records the number of copies, so no real
        // printing happens.
        inject(presenter, "eDepotPrintHelper", new EDepotPrintHelper() {
            @Override
            public void printDocument(int numberOfCopies) {
                printed.complete(numberOfCopies);
            }
        });
        // The refreshTableContent call is taken as the end of the discard job.
        CompletableFuture<Object[]> discarded = fake.next("refreshTableContent");
        fx(() -> {
            presenter.initialize(fake.as(MaterialSearchPresenter.View.class));
            presenter.discardMaterials();
        });
        await(discarded);
        // Two questions are asked: the discard confirmation and then the e-depot offer.
        assertEquals(2, questions.size(), questions.toString());
        // The second question names the record by title and faust number.
        assertTrue(questions.get(1).contains("White Fang") && questions.get(1).contains("29876544"), questions.get(1));
        // given to the e-depot, its delivery document is printed once
        assertEquals(1, printed.get(60, TimeUnit.SECONDS));
    }

    /** A second CSV file uploaded on the material search shows its own materials only, not the first file's rows. */
    @Test
    void secondCsvFileOnTheMaterialSearchShowsOnlyItsOwnMaterials() throws Exception {
        FakeView fake = new FakeView();
        MaterialSearchPresenter presenter = StandInClient.bean(MaterialSearchPresenter.class);
        inject(presenter, "messageService", fake.as(MessageService.class));
        // Each CSV holds one item number per line; the first file names two copies and the second
        // one.
        java.io.File first = java.nio.file.Files.write(java.nio.file.Files.createTempFile("materials", ".csv"), List.of("3001", "3003")).toFile();
        java.io.File second = java.nio.file.Files.write(java.nio.file.Files.createTempFile("materials", ".csv"), List.of("3003")).toFile();
        fx(() -> {
            presenter.initialize(fake.as(MaterialSearchPresenter.View.class));
            presenter.performMaterialSearchFromFile(first);
        });
        // The first file's two numbers are recorded before the second file is read.
        awaitOnFx(60, () -> presenter.getImsMaterialListSearchData().getMaterialsSearchedAndAddedByItemNumber().size() == 2);
        fx(() -> presenter.performMaterialSearchFromFile(second));
        // After the second file only its own number remains, so the earlier file's numbers are
        // replaced, not added to.
        awaitOnFx(60, () -> presenter.getImsMaterialListSearchData().getMaterialsSearchedAndAddedByItemNumber().equals(java.util.Set.of("3003")));
        // The second argument of the last startPagination call is the pagination model holding the
        // shown rows.
        com.lorrovik.dl.administrationclient.customtable.PaginationModel<?> shown =
            (com.lorrovik.dl.administrationclient.customtable.PaginationModel<?>) fake.lastArguments.get("startPagination")[1];
        // The rows are read on the FX thread; the one row listed is copy 3003.
        assertEquals(List.of("3003"), StandInClient.onFx(() -> shown.getItems().stream()
            .map(m -> ((MaterialInfoSearchModel) m).getMaterialInfo().getMaterial().getItemNumber()).toList()));
    }

    /** The IMS list dialog's named list of the searched materials is sent, the dialog closes and the sending is confirmed. */
    @Test
    void materialListIsSentToImsFromItsDialog() throws Exception {
        // The search data holds only item 3001 and is what the view returns to the presenter.
        IMSMaterialListSearchData searched = new IMSMaterialListSearchData();
        searched.getMaterialsSearchedAndAddedByItemNumber().add("3001");
        FakeView fake = new FakeView().answer("getImsMaterialListSearchData", a -> searched);
        SendIMSMaterialsListPresenter presenter = StandInClient.bean(SendIMSMaterialsListPresenter.class);
        inject(presenter, "messageService", fake.as(MessageService.class));
        SendIMSMaterialsListPresenter.View view = fake.as(SendIMSMaterialsListPresenter.View.class);
        CompletableFuture<Object[]> sent = fake.next("showInformalNotification");
        fx(() -> {
            presenter.initialize(view);
            // initializeMapper comes after initialize, and the list name and type are set after
            // it, so the validator sees them.
            presenter.initializeMapper();
            view.getListNameProperty().set("Weeding spring");
            view.getTypeOfList().set(MaterialLogisticsOrderType.COLLECT);
            // The validator must be valid inside the same FX call, before sending.
            assertTrue(presenter.getValidator().isValidProperty().get());
            presenter.sendMaterialsToIMS();
        });
        await(sent);
        // The dialog is closed as well as the notification shown; the recorded calls are printed
        // if not.
        assertTrue(fake.calls.contains("closePopUp"), fake.calls.toString());
    }

    @Test
    void eDepotDocumentListsTheRecordsGivenSinceTheLastOne() throws Exception {
        EDepotResource eDepot = StandInClient.bean(EDepotResource.class);
        // The record is given by its faust number, and the call reports success.
        assertTrue(eDepot.giveToEDepot(AGENCY, List.of("29876544")));
        // The document is made for branch DK-999999-1 and names the given title and the branch's
        // name.
        String document = eDepot.generateGiveToDepotDocument(AGENCY, BranchId.valueOf("DK-999999-1"));
        assertTrue(document.contains("White Fang") && document.contains("Main Library"), document);
        // The second document comes right after the first and no longer lists the title, so each
        // document covers only what was given since the one before it.
        assertTrue(!eDepot.generateGiveToDepotDocument(AGENCY, BranchId.valueOf("DK-999999-1")).contains("White Fang"));
    }

    @Test
    void selectionListsAreFetchedOnTheSelectionPageAndTheChosenListShowsItsItems() throws Exception {
        // Radio page 0 of the selection tab is the page with the list box and the items table.
        Node page = page("MATERIALACQUISITION_MATERIALSELECTION_TAB", 0);
        LabelControlCiceroComboBox<MaterialSelectionListInfo> lists = lookup(page, "#materialSelectionListComboBox");
        ContentTableDetailsTemplate<MaterialSelectionListItemInfo> items = lookup(page, "#materialSelectionListDetailsTable");
        fx(() -> {
            // A from date is set before fetching so that the seeded lists fall inside the creation
            // period.
            AcquisitionJobsTest.<LabelControlPeriodDatePicker>lookup(page, "#creationPeriodDatePicker").getControl().getFromControl().setValue(LocalDate.of(2024, 1, 1));
            AcquisitionJobsTest.<Button>lookup(page, "#fetchListsButton").fire();
        });
        // Waits until the list named "New fiction" is among the box's items; null entries are
        // skipped.
        awaitOnFx(60, () -> lists.getItems() != null && lists.getItems().stream().anyMatch(l -> l != null && "New fiction".equals(l.getName())));
        fx(() -> lists.setSelectedItem(lists.getItems().stream().filter(l -> l != null && "New fiction".equals(l.getName())).findFirst().orElseThrow()));
        // Choosing the list loads its items into the details table, which is then visible.
        awaitOnFx(60, () -> !items.getTableView().getItems().isEmpty());
        assertTrue(StandInClient.onFx(items::isVisible));
        // The failure message prints every title shown.
        assertTrue(items.getTableView().getItems().stream().anyMatch(i -> "White Fang".equals(i.getTitle().getValue())),
            items.getTableView().getItems().stream().map(i -> i.getTitle().getValue()).toList().toString());
        // the item shows its record's author in the Author column
        assertEquals("Jack London", StandInClient.onFx(() -> items.getTableColumns().stream().filter(c -> translate("fxml.author").equals(c.getText()))
            .findFirst().orElseThrow().getCellData(items.getTableView().getItems().stream().filter(i -> "White Fang".equals(i.getTitle().getValue())).findFirst().orElseThrow())));
    }

    @Test
    void ordersShipNoticesAndInvoicesOfTheSpringAreListedInTheirColumnsOnTheOrdersTab() throws Exception {
        // Columns 0, 1 and 3 of the first order row hold the order number, its status and its
        // supplier's name.
        assertEquals(List.of("240001", OrderStatus.SENT, "Nordic Books"), firstRow(
            search(page("MATERIALACQUISITION_ORDER_TAB", 0), "#dateFrom", "#orderSearchButton", "#orderSearchTable"), 0, 1, 3));
        // Columns 0, 1 and 3 of the first ship notice row hold its number, its status and its
        // order number.
        assertEquals(List.of("SN-77", ShipNoticeStatus.PARTIALLY_OK, "240001"), firstRow(
            search(page("MATERIALACQUISITION_ORDER_TAB", 1), "#dateFrom", "#shipNoticeSearchButton", "#shipNoticeResults"), 0, 1, 3));
        // Column 4 of the first invoice row holds a list of order numbers, not a single value.
        assertEquals(List.of("INV-1001", List.of("240001")), firstRow(
            search(page("MATERIALACQUISITION_ORDER_TAB", 2), "#fromLabelControlDatePicker", "#searchButton", "#invoiceContentTableTemplate"), 0, 4));
    }

    @Test
    void orderedCopyIsShownByItsNumberAndReceivedOnTheAutomaticReceivePage() throws Exception {
        // Radio page 0 of the receive tab is the automatic receive page, found by material number.
        Node page = page("MATERIALACQUISITION_RECEIVE_MATERIAL_TAB", 0);
        SearchMaterialBox box = lookup(page, "#searchMaterialNumberBox");
        ContentTableDetailsTemplate<ReceiveMaterialInfo> table = lookup(page, "#root");
        fx(() -> {
            // The number is typed and searched in one FX call, so the search reads the typed
            // number.
            box.setSearchMaterialNumberText("T7102");
            box.getSearchButton().fire();
        });
        awaitOnFx(60, () -> !table.getTableView().getItems().isEmpty());
        // Columns 0 and 1 of the first row hold the copy number and its title.
        assertEquals(List.of("T7102", "Moby Dick"), firstRow(table, 0, 1));

        // the found copy is checked; receiving it through the options dialog unchecks it, and the server keeps it received
        signedInAtABranchWithASortingProfile();
        // A found copy is checked already, so receiveChecked receives it without the test checking
        // it.
        receiveChecked(table);
        // The copy leaves the checked set once it has been received.
        awaitOnFx(60, () -> table.tableView().checkedItems().isEmpty());
        Material received = StandInClient.bean(MaterialAcquisitionResource.class).fetchReceiveMaterialInfo(AGENCY, "T7102").getMaterial();
        // Read from the server, the received copy is now AVAILABLE.
        assertEquals(MaterialState.AVAILABLE, received.getState());
        // the label the receive prints when asked reads the copy's record
        assertEquals(1, StandInClient.bean(GetRecordsForLabelPrintTask.class).onExecuteWith(List.of(received)).size());
    }

    private static void signedInAtABranchWithASortingProfile() {
        // Sets a value only when none is set, so a login branch that is already present is kept.
        LoginBranchManager branch = StandInClient.bean(LoginBranchManager.class);
        if (branch.getLoginBranch() == null) {
            // the branch the employee chose at sign-in
            branch.setLoginBranch(BranchId.valueOf("DK-999999-1"));
        }
        SortingProfileManager sorting = StandInClient.bean(SortingProfileManager.class);
        // getSortingProfileId gives an Optional here, and a profile is set only when it is empty.
        if (sorting.getSortingProfileId().isEmpty()) {
            // the branch's sorting profile, which the profile view sets at sign-in
            sorting.setSortingProfileId(9501L);
        }
    }

    /** The receive options of each table, kept once found: their dialog takes them out of the table when it first shows them. */
    private static final Map<Object, ScrollPane> RECEIVE_OPTIONS = new java.util.HashMap<>();

    /** Presses the table's Receive button and, in the options dialog it opens, receives without printing. */
    private static void receiveChecked(ContentTableDetailsTemplate<ReceiveMaterialInfo> table) throws Exception {
        // The table's own Receive button is found inside the table.
        Button receive = lookup(table, "#receiveButton");
        // computeIfAbsent looks the options up in the table only on the first call for this table,
        // and later calls use the node kept in the map.
        ScrollPane options = RECEIVE_OPTIONS.computeIfAbsent(table, t -> lookup(table, "#receiveMaterialsOptionsView"));
        // Waits up to 10 seconds for the button to enable, which needs checked rows.
        awaitOnFx(10, () -> !receive.isDisabled());
        // the Receive button opens the options dialog and waits for it, so it is pressed without waiting here
        Platform.runLater(receive::fire);
        // The options dialog counts as open when its node is in a scene whose window is showing.
        awaitOnFx(30, () -> options.getScene() != null && options.getScene().getWindow().isShowing());
        fx(() -> {
            // Unticking print before pressing the dialog's own Receive button keeps the job from
            // printing labels.
            AcquisitionJobsTest.<LabelControlCheckBox>lookup(options, "#printLabelControl").getControl().setSelected(false);
            AcquisitionJobsTest.<Button>lookup(options, "#receiveButton").fire();
        });
    }

    /** The page's search from the first of January 2024, its results table once it has rows. */
    private static <T> ContentTableTemplate<T> search(Node page, String fromDate, String button, String results) throws Exception {
        // The results table is looked up before the search so that its items can be polled.
        ContentTableTemplate<T> table = lookup(page, results);
        fx(() -> {
            // The date field is set and the button fired in one FX call, so the search uses that
            // date.
            AcquisitionJobsTest.<LabelControlDatePicker>lookup(page, fromDate).getControl().setValue(LocalDate.of(2024, 1, 1));
            AcquisitionJobsTest.<Button>lookup(page, button).fire();
        });
        awaitOnFx(60, () -> !table.getTableView().getItems().isEmpty());
        return table;
    }

    /**
     * Reads the first row's cells for the given column numbers, counted as if there were no
     * checkbox column.
     */
    private static List<Object> firstRow(ContentTableTemplate<?> table, int... columns) throws Exception {
        // When the checkbox column is visible, each column number is moved up by one. For example,
        // columns 0 and 1 read visible leaf columns 1 and 2.
        return StandInClient.onFx(() -> java.util.Arrays.stream(columns)
            .mapToObj(c -> table.getTableView().getVisibleLeafColumn(c + (table.getTableView().getIsCheckBoxColumnVisible() ? 1 : 0)).getCellData(0))
            .map(Object.class::cast).toList());
    }

    @Test
    void foundRecordOpensInTheCatalogingEditorFromTheCqlSearchPage() throws Exception {
        // Radio page 0 of the cataloging tab is the CQL search page.
        Node page = page("MATERIALACQUISITION_CATALOGING_TAB", 0);
        ContentCQLTableTemplate results = lookup(page, "#searchResultTable");
        fx(() -> {
            AcquisitionJobsTest.<LabelControlCQLSearchTextField>lookup(page, "#cqlSearchTextFieldLabelControl").getControl().setText("moby");
            AcquisitionJobsTest.<Button>lookup(page, "#searchButton").fire();
        });
        awaitOnFx(60, () -> !results.getTableView().getItems().isEmpty());
        // The table's sliding-pane handler is called directly with the first hit, in the way the
        // table passes a chosen row to it.
        fx(() -> results.getOnTableItemForSlidingPaneChanged().handle(new TableItemForSlidingPaneChangedEvent<>(results.getTableView().getItems().get(0), false)));
        // the editor fills its record tabs and then opens in the sliding pane
        awaitOnFx(60, () -> StandInClient.bean(SlidingPane.class).isVisible());
    }

    @Test
    void materialAccountsPageOffersTheAgencysMaterialAccountsAndShowsThePeriodsOfTheFirst() throws Exception {
        // Radio page 0 of the material account tab holds the account box and the period table.
        Node page = page("MATERIALACQUISITION_MATERIAL_ACCOUNT_TAB", 0);
        LabelControlCiceroComboBox<EconomyAccountEntity> accounts = lookup(page, "#accountListComboBox");
        awaitOnFx(60, () -> accounts.getItems() != null && !accounts.getItems().isEmpty());
        // Account 82 is picked by id; null entries are filtered out first so getId is not called
        // on them.
        fx(() -> accounts.setSelectedItem(accounts.getItems().stream().filter(a -> a != null && a.getId() == 82L).findFirst().orElseThrow()));
        ContentTableDetailsTemplate<EconomyPeriodEntityTableWrapper> periods = lookup(page, "#periodTable");
        awaitOnFx(60, () -> !periods.getTableView().getItems().isEmpty());
        // The first period of account 82 shows the same actual sum of 1250 as the period task
        // test.
        assertEquals(1250.0, periods.getTableView().getItems().get(0).getPeriod().getActualSumVatIncl().doubleValue());
    }

    @Test
    void subscriptionToReceiveIsFoundByTitleInThePeriodicalReceivePagesSearchDialog() throws Exception {
        // The dialog's root is built on the FX thread before its nodes are looked up.
        SearchSubscriptionDialogController dialog = StandInClient.bean(SearchSubscriptionDialogController.class);
        Node root = StandInClient.onFx(dialog::getRoot);
        ContentTableTemplate<SubscriptionSearchResult> results = lookup(root, "#searchResultTable");
        fx(() -> {
            // Only the title is entered, and the search fills the dialog's result table.
            AcquisitionJobsTest.<LabelControlTextField>lookup(root, "#titleTextField").setTextFieldText("sea stories");
            AcquisitionJobsTest.<Button>lookup(root, "#searchButton").fire();
        });
        awaitOnFx(60, () -> !results.getTableView().getItems().isEmpty());
        // Columns 0 and 2 of the first row hold the subscription number and the faust number.
        assertEquals(List.of("SUB-42", "29876543"), firstRow(results, 0, 2));
        // a row selected and then cancelled is not returned as the choice
        AtomicReference<java.util.Optional<SubscriptionSearchResult>> chosen = new AtomicReference<>();
        fx(() -> {
            // Selecting and cancelling are queued before showDialog, so they run only after it has
            // opened and is waiting on the FX thread.
            Platform.runLater(() -> {
                results.getTableView().getSelectionModel().select(0);
                AcquisitionJobsTest.<Button>lookup(root, "#cancelButton").fire();
            });
            // showDialog returns when cancel closes the dialog, and its result is stored for the
            // check below.
            chosen.set(dialog.showDialog());
        });
        // Cancelling gives an empty Optional even though a row was selected.
        assertTrue(chosen.get().isEmpty());
    }

    /** The stand-in refuses the call: the client rebuilds its LibraryException, or leaves the HTTP error of that type. */
    private static void assertRefused(ErrorType type, Executable call) {
        // Any exception counts as a refusal; the checks below then require it to be of one of two
        // kinds.
        Exception refused = assertThrows(Exception.class, call);
        // When the client rebuilt the exception, its error type is compared directly.
        if (refused instanceof LibraryException library) {
            assertEquals(type, library.getErrorType());
        } else {
            // Otherwise the exception must be a WebApplicationException, or the cast fails. Its
            // HTTP status must equal the status code of the error type.
            assertEquals(type.getStatusType().getStatusCode(), ((WebApplicationException) refused).getResponse().getStatus());
        }
    }

    /**
     * Builds a RecordId that carries only the given numeric id.
     */
    private static RecordId record(Long id) {
        RecordId recordId = new RecordId();
        recordId.forceId(id);
        return recordId;
    }

    /** A list holding one item of the record, the way the search screen fills it. */
    private static MaterialSelectionList filledList(String name, Long recordId) {
        // The list is created first so that its id can go into the add request.
        MaterialSelectionList list = StandInClient.bean(MaterialSelectionResource.class).createMaterialSelectionList(AGENCY, new MaterialSelectionList(AGENCY, name));
        // Exactly one record is added, so callers can take the list's first item.
        StandInClient.bean(MaterialAcquisitionResource.class).addRecordItems(AGENCY, new AddRecordsToMaterialsListRequest(list.getId(), List.of(record(recordId))));
        return list;
    }

    /**
     * Buys the given number of copies of the list's first item, on the supplier agreement of order
     * 8201, placed at the agency's first branch.
     */
    private static void purchase(MaterialSelectionList list, int copies) {
        Purchase purchase = new Purchase();
        purchase.setNumberOfCopies(copies);
        // priced, as the purchase panel makes it, so the order view can total its lines
        purchase.setMaterialPrice(new MaterialPrice(Money.of(199.0), null, null, null));
        // The agreement of order 8201 is used so that the purchase has a real supplier.
        purchase.setSupplierAgreement(agreement());
        // The list is fetched anew so that the item carries its server id.
        purchase.setMaterialSelectionListItem(StandInClient.bean(MaterialSelectionResource.class)
            .fetchMaterialSelectionList(AGENCY, list.getId()).getMaterialSelectionListItems().get(0));
        PurchaseDTO dto = new PurchaseDTO(purchase);
        PlacementEntity placement = new PlacementEntity();
        placement.setAgencyId(AGENCY);
        // The placement uses the agency's first branch, the same branch the purchase panel test
        // picks.
        placement.setBranch(StandInClient.bean(StockManagementResource.class).fetchBranchesByAgencyId(AGENCY).get(0));
        dto.setPlacementEntity(placement);
        // The purchase is created through the business Resource, without going through any
        // presenter.
        StandInClient.bean(PurchaseBLResource.class).createPurchase(AGENCY, dto);
    }

    private static SupplierAgreementEntity agreement() {
        // Each call reads order 8201 again from the server.
        return StandInClient.bean(OrderResource.class).getOrder(AGENCY, 8201L).getSupplierAgreement();
    }

    /** The module's tab as the main window shows it, on the radio page of that index. */
    private static Node page(String tabId, int radioPage) throws Exception {
        return StandInClient.onFx(() -> {
            // The module's root is a TabPane, and the tab with the given id is the one used.
            TabPane tabs = (TabPane) StandInClient.bean(MaterialAcquisitionModule.class).getRoot();
            Node content = tabs.getTabs().stream().filter(t -> tabId.equals(t.getId())).findFirst().orElseThrow().getContent();
            // For a tab with radio pages, the page at the index is selected, which puts that
            // page's content in the tab.
            if (content instanceof MasterRadioSelectionPagesTemplate pages) {
                pages.getRadioButtonPages().get(radioPage).selectRadioButton();
            }
            // A ScrollPane is unwrapped, so lookups start at its content.
            return content instanceof ScrollPane scroll ? scroll.getContent() : content;
        });
    }

    @SuppressWarnings("unchecked")
    private static <T> T lookup(Node page, String selector) {
        // A missing node fails with the selector as the message. The unchecked cast means a node
        // of the wrong type fails at the caller's assignment instead.
        return (T) Objects.requireNonNull(page.lookup(selector), selector);
    }

    /** The catalogue's editor on the fake view, with the given record opened in it and saved (Update). */
    private static CatalogingEditorPresenter updatedInEditor(FakeView fake, String marcXchange) throws Exception {
        // The editor bean is obtained on the FX thread, as it is in the draft test.
        CatalogingEditorPresenter editor = StandInClient.onFx(() -> StandInClient.bean(CatalogingEditorPresenter.class));
        fx(() -> {
            editor.initialize(fake.as(CatalogingEditorPresenter.View.class));
            // The mode is set before the record is opened, so that updateBibliographicRecord
            // treats it as an edited record.
            editor.setEditorMode(CatalogingStateEnum.EDIT_BIBLIOGRAPHIC_RECORD);
            editor.editBibliographicRecord(marcXchange);
            editor.updateBibliographicRecord();
        });
        return editor;
    }

    /**
     * Adapts a Runnable to StandInClient.onFx by returning null, since onFx takes a lambda that
     * gives a value.
     */
    private static void fx(Runnable work) throws Exception {
        StandInClient.onFx(() -> {
            work.run();
            return null;
        });
    }

    private static Object[] await(CompletableFuture<Object[]> call) throws Exception {
        // Waits at most 60 seconds; a call that never comes fails with TimeoutException.
        return call.get(60, TimeUnit.SECONDS);
    }

    /** Puts a value into the named field, as the container would inject it. */
    /** The own catalogue's cover image page: a record without a cover shows the placeholder, a file that is no image is refused, an uploaded cover is kept and shown, then deleted after the question. */
    @Test
    void coverImageIsUploadedShownAndDeletedOnItsPage() throws Exception {
        com.lorrovik.dl.javafx.CiceroFXMLLoader loader = StandInClient.loadOnFx("/fxml/cataloging/cicerocatalogue/CiceroCatalogueImage.fxml");
        Map<String, Object> page = loader.getNamespace();
        // The page's presenter is a private field of its controller, read by reflection so that
        // its message service can be replaced.
        Object presenter = field(loader.getController(), "ciceroCatalogueImagePresenter");
        FakeView fake = new FakeView().answer("ask", a -> true);
        inject(presenter, "messageService", fake.as(MessageService.class));
        Button delete = (Button) page.get("deleteButton");
        javafx.scene.image.ImageView cover = (javafx.scene.image.ImageView) page.get("coverImage");
        // Record 29876599 has no cover, so the page shows an image with delete disabled.
        RecordId record = new RecordId("29876599");
        // initializeImageInformation is called by reflection with the record id.
        fx(() -> call(loader.getController(), "initializeImageInformation", record));
        awaitOnFx(60, () -> cover.getImage() != null && delete.isDisabled());

        byte[] png;
        // The PNG comes from the test class path; try-with-resources closes the stream.
        try (java.io.InputStream in = AcquisitionJobsTest.class.getClassLoader().getResourceAsStream("default_cover_image.png")) {
            png = in.readAllBytes();
        }
        CompletableFuture<Object[]> refused = fake.next("showErrorMessage");
        // The bytes of a plain string are not an image, so the upload fails and showErrorMessage
        // is called with the translated format error title.
        fx(() -> call(presenter, "uploadCoverImage", (Object) "no image".getBytes()));
        assertEquals(com.lorrovik.dl.translation.client.Translations.translate(
            "materialacquisition.cataloging.cicero.catalogue.image.upload.error.title.format"), await(refused)[0]);
        CompletableFuture<Object[]> uploaded = fake.next("showInformalNotification");
        // The real PNG is uploaded, and the informal notification marks success.
        fx(() -> call(presenter, "uploadCoverImage", (Object) png));
        await(uploaded);
        // Delete enables and the metadata label fills once the stored cover is read back.
        awaitOnFx(60, () -> !delete.isDisabled() && !((LabelControlLabel) page.get("metadataLabel")).getText().isEmpty());
        // The stored image bytes equal the uploaded file byte for byte.
        assertArrayEquals(png, StandInClient.bean(CiceroCatalogueImageResource.class).getImageInformation(AGENCY, record).getImage());

        CompletableFuture<Object[]> deleted = fake.next("showInformalNotification");
        // The delete asks a question first, which the fake answers yes.
        fx(delete::fire);
        await(deleted);
        awaitOnFx(60, delete::isDisabled);
        // After deletion the record has no stored image, and delete is disabled again.
        assertNull(StandInClient.bean(CiceroCatalogueImageResource.class).getImageInformation(AGENCY, record).getImage());
    }

    // --- the own catalogue's cataloging (provider CICERO_CATALOGUE) ---

    /** A record built in the own catalogue's editor is saved as a new record under the control number it was built with; a record of the catalogue is saved again without the duplicate question. */
    @Test
    void builtOwnCatalogueRecordIsSavedAsNewAndAnExistingOneWithoutTheDuplicateQuestion() throws Exception {
        com.lorrovik.dl.javafx.CiceroFXMLLoader loader = StandInClient.loadOnFx("/fxml/cataloging/cicerocatalogue/CiceroCatalogueCataloging.fxml");
        // The presenter is a private field of the controller, and its message service is replaced
        // so that saves report to the fake.
        Object presenter = field(loader.getController(), "ciceroCatalogueCatalogingPresenter");
        FakeView fake = new FakeView();
        inject(presenter, "messageService", fake.as(MessageService.class));
        LabelControlLabel id = (LabelControlLabel) loader.getNamespace().get("id");
        // The MARC21 record has an ISBN and a title but no 001 field, so building it assigns a
        // control number, which the id label shows.
        fx(() -> call(presenter, "buildFromBibliographicRecord", "<record xmlns=\"http://www.loc.gov/MARC21/slim\"><leader>00000nam  2200000   4500</leader>"
            + "<datafield tag=\"020\" ind1=\" \" ind2=\" \"><subfield code=\"a\">9780140447934</subfield></datafield>"
            + "<datafield tag=\"245\" ind1=\"1\" ind2=\"0\"><subfield code=\"a\">Anna Karenina</subfield></datafield></record>"));
        // The control number appears in the label asynchronously.
        awaitOnFx(60, () -> id.getText() != null && !id.getText().isEmpty());
        String controlNumber = id.getText();
        CompletableFuture<Object[]> saved = fake.next("showInformalNotification");
        // onSave is private and is called by reflection. The informal notification marks the save.
        fx(() -> call(presenter, "onSave"));
        await(saved);
        // The ISBN finds exactly the number shown when the record was built, so the record was
        // saved under that number.
        assertEquals(List.of(controlNumber), StandInClient.bean(CiceroCatalogueCatalogingResource.class)
            .checkForDuplicateRecords(AGENCY, BibliographicItemIdentifierCode.ISBN, "9780140447934").stream().map(RecordId::getFaustNumber).toList());

        // Opening record 29876545 by its agency and id puts its number in the id label.
        fx(() -> call(presenter, "editBibliographicRecord", AGENCY, new RecordId("29876545"), null));
        awaitOnFx(60, () -> "29876545".equals(id.getText()));
        CompletableFuture<Object[]> savedAgain = fake.next("showInformalNotification");
        fx(() -> call(presenter, "onSave"));
        await(savedAgain);
        // Saving an existing record did not ask the duplicate question with a warning sign.
        assertFalse(fake.calls.contains("askWithWarningSign"));

        // a record imported from a file with another title counts as an unsaved change
        java.io.File file = java.io.File.createTempFile("29876545", ".xml");
        // The temporary file is removed when the JVM exits.
        file.deleteOnExit();
        // The record is written to the file, its title is changed in the file, and it is read back
        // in.
        fx(() -> call(presenter, "writeRecordToFile", file));
        java.nio.file.Files.writeString(file.toPath(), java.nio.file.Files.readString(file.toPath()).replace("Moby Dick", "Moby-Dick; or, The Whale"));
        fx(() -> call(presenter, "importRecordFromFile", file));
        // The private edited flag is true after the import, because the imported title differs
        // from the record's.
        javafx.beans.property.BooleanProperty edited = field(presenter, "edited");
        assertTrue(StandInClient.onFx(edited::get));
    }

    /** The record panel copies a record of another agency's search into the own catalogue: one whose ISBN the catalogue holds is refused as a duplicate, one without is saved under a new number. */
    @Test
    void recordOfAnotherAgencyIsCopiedToTheOwnCatalogueUnlessItsIsbnIsThere() throws Exception {
        // The toggle panel's controller is loaded from its FXML, and its private fields are set by
        // reflection below.
        Object toggle = StandInClient.loadOnFx("/fxml/homebounddelivery/BibliographicRecordToggle.fxml").getController();
        FakeView fake = new FakeView();
        inject(toggle, "messageService", fake.as(MessageService.class));
        // The search agency is set to another agency, so the record counts as foreign to the own
        // catalogue.
        inject(toggle, "searchAgency", AgencyId.valueOf("DK-761500"));
        List<com.lorrovik.dl.bibliographicrecordbll.domain.BibliographicInformation> copied = new java.util.concurrent.CopyOnWriteArrayList<>();
        // Each record copied into the catalogue is collected, so that its new id can be read.
        inject(toggle, "onRecordCopiedToOwnCatalogueConsumer", (java.util.function.Consumer<com.lorrovik.dl.bibliographicrecordbll.domain.BibliographicInformation>) copied::add);
        // Record 29876544 is fetched and handed to the panel as the record to copy.
        com.lorrovik.dl.bibliographicrecordbll.domain.BibliographicInformation record = StandInClient.bean(com.lorrovik.dl.bibliographicrecordbll.api.BibliographicRecordBllResource.class)
            .fetchBibliographicInformation(AGENCY, new RecordId("29876544"));
        inject(toggle, "bibliographicInformation", record);
        // The catalogue holds the record's ISBN, so the copy is refused with a warning whose
        // second argument names that ISBN.
        CompletableFuture<Object[]> duplicate = fake.next("showWarning");
        fx(() -> call(toggle, "onCopyRecordToCatalogue"));
        assertTrue(((String) await(duplicate)[1]).contains("9780141321110"));

        // With the ISBN list emptied, there is nothing for the duplicate check to match, and the
        // copy goes ahead.
        record.setIsbn(List.of());
        CompletableFuture<Object[]> done = fake.next("showInformalNotification");
        fx(() -> call(toggle, "onCopyRecordToCatalogue"));
        await(done);
        // The copied record's new number differs from the source's, and the catalogue's record
        // under it has the source's title.
        String copy = copied.get(0).getRecordId().getFaustNumber();
        assertTrue(!copy.equals("29876544") && StandInClient.bean(CiceroCatalogueCatalogingResource.class).getRecord(AGENCY, AGENCY, new RecordId(copy)).contains("White Fang"));
    }

    /**
     * Invokes the first method with this name and this number of arguments, searching the object's
     * class and then each superclass. Parameter types are not compared.
     */
    private static void call(Object owner, String name, Object... args) {
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            for (java.lang.reflect.Method method : type.getDeclaredMethods()) {
                // Only the argument count is matched, so with overloads of the same count,
                // whichever getDeclaredMethods lists first is used.
                if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                    try {
                        method.setAccessible(true);
                        method.invoke(owner, args);
                        return;
                    } catch (ReflectiveOperationException e) {
                        // InvocationTargetException is a ReflectiveOperationException, so an
                        // exception thrown inside the called method is wrapped here as well.
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        // Reached only when no class in the chain declares a matching method.
        throw new IllegalArgumentException(name);
    }

    private static void inject(Object owner, String name, Object value) throws Exception {
        // Sets the field even when it is private, replacing whatever value it held.
        declared(owner, name).set(owner, value);
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) throws Exception {
        // The unchecked cast means a wrong type fails at the caller's assignment.
        return (T) declared(owner, name).get(owner);
    }

    /**
     * Searches from the object's own class upward, so a field in a subclass wins over a superclass
     * field of the same name.
     */
    private static java.lang.reflect.Field declared(Object owner, String name) throws NoSuchFieldException {
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            for (java.lang.reflect.Field field : type.getDeclaredFields()) {
                if (field.getName().equals(name)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        // Reached only when no class in the chain declares a field with this name.
        throw new NoSuchFieldException(name);
    }

    /** Print labels on the receive table makes the label of a copy on order, named by its material group, and hands it to the printer. */
    @Test
    void labelOfACopyOnOrderIsPrintedFromTheReceiveTable() throws Exception {
        com.lorrovik.dl.javafx.CiceroFXMLLoader loader = StandInClient.loadOnFx("/fxml/materialacquisition/ReceiveMaterialTable.fxml");
        ReceiveMaterialTableController controller = loader.getController();
        ReceiveMaterialTablePresenterActions presenter = controller.getPresenter();
        // The real print service is kept so that its transform can still turn the job into
        // documents.
        TransformAndPrintService printing = StandInClient.bean(TransformAndPrintService.class);
        CompletableFuture<String> printed = new CompletableFuture<>();
        // The replacement service transforms the job with the real one and keeps the first
        // document, instead of queuing it for printing.
        inject(presenter, "transformAndPrintService", new TransformAndPrintService() {
            @Override
            public <T extends TemplateDataModel> void transformAndAddToPrintQueue(PrintJobConfiguration<T> job) {
                printed.complete(printing.transform(job).get(0));
            }
        });
        ReceiveMaterialInfo copy = StandInClient.bean(MaterialAcquisitionResource.class).fetchReceiveMaterialInfo(AGENCY, "T7101");
        ContentTableDetailsTemplate<ReceiveMaterialInfo> table = (ContentTableDetailsTemplate<ReceiveMaterialInfo>) loader.getNamespace().get("root");
        fx(() -> {
            // The copy is added, checked and printed in one FX call, so the label job sees it
            // checked.
            presenter.addMaterials(List.of(copy));
            table.tableView().checkedItems().add(copy);
            presenter.printLabels();
        });
        String label = printed.get(60, TimeUnit.SECONDS);
        // The label text names both the copy number and its title; the label is printed if not.
        assertTrue(label.contains("T7101") && label.contains("Moby Dick"), label);
    }

    /** An unknown number on the automatic receive page stands as a row not found, and the next number is still found and received. */
    @Test
    void unknownNumberStandsAsNotFoundAndTheNextIsReceivedOnTheAutomaticReceivePage() throws Exception {
        Node page = page("MATERIALACQUISITION_RECEIVE_MATERIAL_TAB", 0);
        SearchMaterialBox box = lookup(page, "#searchMaterialNumberBox");
        ContentTableDetailsTemplate<ReceiveMaterialInfo> table = lookup(page, "#root");
        fx(() -> {
            // X12345 is a number the server does not know, yet it is listed as a row.
            box.setSearchMaterialNumberText("X12345");
            box.getSearchButton().fire();
        });
        awaitOnFx(60, () -> table.getTableView().getItems().stream().anyMatch(i -> "X12345".equals(i.getItemNumber())));
        // The row's messages say that no material was found.
        assertFalse(StandInClient.onFx(() -> table.getTableView().getItems().stream()
            .filter(i -> "X12345".equals(i.getItemNumber())).findFirst().orElseThrow().getMessages().isMaterialFound()));

        fx(() -> {
            box.setSearchMaterialNumberText("T7101");
            box.getSearchButton().fire();
        });
        // A found copy is checked on arrival, so the test waits for T7101 to be checked rather
        // than checking it.
        awaitOnFx(60, () -> table.tableView().checkedItems().stream().anyMatch(i -> "T7101".equals(i.getItemNumber())));
        signedInAtABranchWithASortingProfile();
        // Only T7101 is checked, so only it is received; the unknown row is left alone.
        receiveChecked(table);
        awaitOnFx(60, () -> table.tableView().checkedItems().isEmpty());
        assertEquals(MaterialState.AVAILABLE, StandInClient.bean(MaterialAcquisitionResource.class).fetchReceiveMaterialInfo(AGENCY, "T7101").getMaterial().getState());
        // the page's Reset search empties the table again for the page's other jobs
        fx(() -> page.lookupAll(".button").stream().map(Button.class::cast)
            .filter(b -> translate("fxml.reset.search").equals(b.getText())).findFirst().orElseThrow().fire());
    }

    /** Resend on the sent order 240001 sends it again: the sending is logged, and the order keeps its line and copies. */
    @Test
    void sentOrderIsResentFromTheOrderViewAndKeepsItsLineAndCopies() throws Exception {
        OrderDetailsController details = StandInClient.onFx(() -> StandInClient.bean(OrderDetailsController.class));
        StandInClient.onFx(details::getRoot);
        fx(() -> details.show(8201L));
        // The presenter is a private field of the order view, reached through the controller.
        Object presenter = field(field(details, "orderController"), "presenter");
        // Waits until the mapper holds order 8201, so the resend acts on the loaded order.
        awaitOnFx(60, () -> {
            try {
                return Long.valueOf(8201L).equals(AcquisitionJobsTest.<Mapper<OrderEntity>>field(presenter, "mapper").getEntity().getId());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // resendOrder runs on the FX thread, and its result is read from the order log.
        fx(((OrderPresenter) presenter)::resendOrder);
        StandInClient.await(60, () -> StandInClient.bean(OrderLogResource.class).getOrderLogEntries(AGENCY, 8201L).stream()
            .anyMatch(e -> e.getOrderLogType() == OrderLogType.ORDER_SENT));
        OrderEntity order = StandInClient.bean(OrderResource.class).getOrder(AGENCY, 8201L);
        assertEquals(OrderStatus.SENT, order.getStatus());
        // The order keeps its one line with the copies 7101 and 7102.
        assertEquals(List.of(7101L, 7102L), order.getOrderLines().get(0).getMaterialIds());
    }

    /** The basic data lookup dialog shows each found row's name and its type as the type box beside it reads it. */
    @Test
    void basicDataFoundInTheLookupDialogShowsItsNameAndType() throws Exception {
        com.lorrovik.dl.client.administrationclient.subscription.controller.SearchBasicDataDialogController dialog =
            StandInClient.bean(com.lorrovik.dl.client.administrationclient.subscription.controller.SearchBasicDataDialogController.class);
        Node root = StandInClient.onFx(dialog::getRoot);
        // the dialog waits until it is closed, so it is opened without waiting here
        CompletableFuture<Object> chosen = new CompletableFuture<>();
        // The dialog's result completes the future once it closes.
        Platform.runLater(() -> chosen.complete(dialog.showDialog()));
        // The dialog counts as open when the root's scene has a window that is showing.
        awaitOnFx(30, () -> root.getScene() != null && root.getScene().getWindow() != null && root.getScene().getWindow().isShowing());
        fx(() -> {
            AcquisitionJobsTest.<LabelControlTextField>lookup(root, "#nameTextField").setTextFieldText("sea stories");
            AcquisitionJobsTest.<Button>lookup(root, "#searchButton").fire();
        });
        // Cells are read as Labeled, and both the name and the translated type must be among their
        // texts.
        awaitOnFx(60, () -> root.lookupAll(".table-cell").stream().map(c -> ((javafx.scene.control.Labeled) c).getText()).toList()
            .containsAll(List.of("Sea Stories Monthly", translate("com.lorrovik.dl.order.domain.SubscriptionBasicDataType.MAGAZINE"))));
        // a row selected and then cancelled is not chosen
        fx(() -> {
            javafx.scene.control.TableView<com.lorrovik.dl.stockmanagement.domain.SubscriptionBasicDataEntity> rows =
                AcquisitionJobsTest.<ContentTableTemplate<com.lorrovik.dl.stockmanagement.domain.SubscriptionBasicDataEntity>>lookup(root, "#searchResultTable").getTableView();
            // The row is picked by its name, not by position.
            rows.getSelectionModel().select(rows.getItems().stream().filter(b -> "Sea Stories Monthly".equals(b.getName())).findFirst().orElseThrow());
        });
        fx(AcquisitionJobsTest.<Button>lookup(root, "#cancelButton")::fire);
        // Cancelling gives a null result, even though a row was selected.
        assertNull(chosen.get(60, TimeUnit.SECONDS));
    }

    /** With an agreement chosen on the selection page, an item shows its price in the agreement's price list, and an item it has no price for none. */
    @Test
    void selectionListItemsShowTheirPriceInTheChosenAgreement() throws Exception {
        MaterialSelectionList list = filledList("Priced", 5001L);
        // Record 5003 is added to the list that filledList made, so it holds two items.
        StandInClient.bean(MaterialAcquisitionResource.class).addRecordItems(AGENCY, new AddRecordsToMaterialsListRequest(list.getId(), List.of(record(5003L))));
        SupplierAgreementEntity agreement = agreement();
        // The view reports the new list and the agreement of order 8201 as the chosen ones.
        FakeView fake = new FakeView().answer("getSelectedMaterialSelectionList", a -> new MaterialSelectionListInfo(list))
            .answer("getSelectedSupplierAgreement", a -> agreement);
        MaterialSelectionPresenter presenter = StandInClient.bean(MaterialSelectionPresenter.class);
        CompletableFuture<Object[]> loaded = fake.next("setCustomPagination");
        fx(() -> {
            presenter.initialize(fake.as(MaterialSelectionPresenter.View.class));
            presenter.loadMaterialSelectionListItems();
        });
        // The first argument passed to setCustomPagination is 2, the two items of the list.
        assertEquals(2, await(loaded)[0]);
        Map<String, MaterialPrice> prices = new java.util.HashMap<>();
        // Prices are keyed by title. A HashMap stores the null price of an item without a price,
        // and get returns it as null.
        presenter.getMaterialSelectionListItemInfos().forEach(i -> prices.put(i.getTitle().getValue(), i.getMaterialPrice()));
        // The Sea Wolf has a price in the agreement's list: 249.95 including VAT, of net publisher
        // quality, with the list's end date as its valid-to date.
        assertEquals(249.95, prices.get("The Sea Wolf").getPriceVatIncl().doubleValue());
        assertEquals(PriceQualityEnum.NET_PRICE_PUBLISHER, prices.get("The Sea Wolf").getPriceQuality());
        assertEquals(LocalDate.of(2026, 12, 31), prices.get("The Sea Wolf").getValidToDate().toLocalDate());
        // Moby Dick has no price in this agreement, so its price is null.
        assertNull(prices.get("Moby Dick"));
    }

    /** Show duplicates lists the record titled alike with its faust number, title, author and classification, and shows the selected row's record. */
    @Test
    void duplicatesDialogShowsTheRecordTitledAlikeAndTheSelectedRowsRecord() throws Exception {
        com.lorrovik.dl.client.administrationclient.cataloging.dbc.controller.DuplicatesDialogController dialog =
            StandInClient.bean(com.lorrovik.dl.client.administrationclient.cataloging.dbc.controller.DuplicatesDialogController.class);
        Node root = StandInClient.onFx(dialog::getRoot);
        // The duplicate carries only a faust number, and the record infos are fetched from it.
        com.lorrovik.dl.bibliographicrecord.domain.BibliographicRecordDuplicate duplicate = new com.lorrovik.dl.bibliographicrecord.domain.BibliographicRecordDuplicate();
        duplicate.setFaustNumber("29876544");
        List<BibliographicRecordInfoForDuplicates> infos = StandInClient.bean(com.lorrovik.dl.bibliographicrecordbll.api.BibliographicRecordBllResource.class)
            .getBibliographicRecordsBasedOnRecordIds(AGENCY, List.of(duplicate));
        // the dialog waits until it is closed, so it is opened without waiting here
        Platform.runLater(() -> dialog.showDialog(infos));
        // The row cells must show the faust number, title, author and classification. The record
        // pane, which has Text nodes, must show the ISBN.
        awaitOnFx(60, () -> root.lookupAll(".table-cell").stream().map(c -> ((javafx.scene.control.Labeled) c).getText()).toList()
            .containsAll(List.of("29876544", "White Fang", "Jack London", "83.8"))
            // the selected row's record, fetched by its record id, shows its ISBN
            && root.lookupAll("Text").stream().anyMatch(t -> "9780141321110".equals(((javafx.scene.text.Text) t).getText())));
        // The OK button is found by its translated text and closes the dialog.
        fx(() -> root.lookupAll(".button").stream().map(Button.class::cast).filter(b -> translate("fxml.ok").equals(b.getText())).findFirst().orElseThrow().fire());
    }

    /** A new record (no 001) saved from the editor under the national catalogue gets the next faust number and is found by the CQL search. */
    @Test
    void newRecordSavedFromTheEditorGetsAFaustNumberAndIsFoundByTheSearch() throws Exception {
        TreeItem<Field> tree = new TreeItem<>();
        FakeView fake = new FakeView().answer("getRootTreeItem", a -> tree).answer("getSelectedTemplateName", a -> "book");
        // The record has a leader and a title but no 001, so saving assigns a new faust number.
        updatedInEditor(fake, "<marcx:record xmlns:marcx=\"info:lc/xmlns/marcxchange-v1\"><marcx:leader>00000nam</marcx:leader>"
            + "<marcx:datafield tag=\"245\" ind1=\"0\" ind2=\"0\"><marcx:subfield code=\"a\">The Star Rover</marcx:subfield></marcx:datafield></marcx:record>");
        CCLSearchResource search = StandInClient.bean(CCLSearchResource.class);
        // Polls the CQL search for the quoted title until the saved record is indexed.
        StandInClient.await(60, () -> !search.getSearchResult(AGENCY, CCLSearchQueryDTO.of(q -> q.setQuery("\"star rover\""))).isEmpty());
        String faust = search.getSearchResult(AGENCY, CCLSearchQueryDTO.of(q -> q.setQuery("\"star rover\""))).get(0).getFaustNo();
        // The assigned faust number is exactly eight digits.
        assertTrue(faust.matches("\\d{8}"), faust);
        // The official record contains the faust number as an element's whole text.
        assertTrue(StandInClient.bean(BibliographicRecordResource.class).getRecordToCatalog(AGENCY, new RecordId(faust), AGENCY)
            .getOfficialRecord().getMarcXchange().contains(">" + faust + "<"));
    }
}
