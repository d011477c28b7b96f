package com.lorrovik.dl.client.administrationclient.materialacquisition;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.bibliographicrecord.api.BibliographicRecordDraftResource;
import com.lorrovik.dl.bibliographicrecord.domain.BibliographicRecordDraftListItem;
import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.invoice.domain.InvoiceStatus;
import com.lorrovik.dl.materialacquisition.api.AddRecordsToMaterialsListRequest;
import com.lorrovik.dl.materialacquisition.api.MaterialAcquisitionResource;
import com.lorrovik.dl.materialacquisition.domain.FullMaterialSelectionListInfo;
import com.lorrovik.dl.materialacquisition.domain.MaterialSelectionListIdAndSupplier;
import com.lorrovik.dl.materialacquisition.domain.ReceiveMaterialInfo;
import com.lorrovik.dl.materialacquisition.domain.ReceiveMaterialsRequest;
import com.lorrovik.dl.materialacquisition.domain.ReceiveMaterialsSearchParametersDTO;
import com.lorrovik.dl.materialacquisition.order.api.BLLOrderSearchParamtersDTO;
import com.lorrovik.dl.materialacquisition.order.api.InvoiceBLLResource;
import com.lorrovik.dl.materialacquisition.order.api.OrderBLResource;
import com.lorrovik.dl.materialacquisition.order.domain.InvoiceInfo;
import com.lorrovik.dl.materialacquisition.order.domain.InvoiceSearchParametersDTO;
import com.lorrovik.dl.materialselection.api.MaterialSelectionListSearchParameters;
import com.lorrovik.dl.materialselection.api.MaterialSelectionResource;
import com.lorrovik.dl.materialselection.domain.MaterialSelectionList;
import com.lorrovik.dl.materialselection.domain.MaterialSelectionListState;
import com.lorrovik.dl.order.api.OrderLogResource;
import com.lorrovik.dl.order.api.OrderResource;
import com.lorrovik.dl.order.domain.OrderEntity;
import com.lorrovik.dl.order.domain.OrderLineStatus;
import com.lorrovik.dl.order.domain.OrderLogType;
import com.lorrovik.dl.order.domain.PurchaseOrdersDTO;
import com.lorrovik.dl.purchase.domain.Purchase;
import com.lorrovik.dl.purchasebl.api.PurchaseBLResource;
import com.lorrovik.dl.purchasebl.domain.PurchaseDTO;
import com.lorrovik.dl.shipnotice.api.ShipNoticeMessageResource;
import com.lorrovik.dl.shipnotice.api.ShipNoticeResource;
import com.lorrovik.dl.shipnotice.api.ShipNoticeSearchParameters;
import com.lorrovik.dl.shipnotice.domain.ShipNoticeStatus;
import com.lorrovik.dl.standin.StandInClient;
import com.lorrovik.dl.stockmanagement.domain.SubscriptionSearchParametersDTO;
import com.lorrovik.dl.stockmanagement.domain.SubscriptionSearchResult;
import com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource;

import java.util.List;

import jakarta.ws.rs.WebApplicationException;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

/** The acquisition screens' calls, through the client's Resource proxies, reach the stand-in and read back. */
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
        assertTrue(acquisition.fetchMaterialSelectionListInfo(AGENCY, new MaterialSelectionListSearchParameters(MaterialSelectionListState.OPEN, null, null))
            .stream().anyMatch(l -> l.getName().equals("New fiction")));

        MaterialSelectionList list = lists.createMaterialSelectionList(AGENCY, new MaterialSelectionList(AGENCY, "Autumn"));
        acquisition.addRecordItems(AGENCY, new AddRecordsToMaterialsListRequest(list.getId(), List.of(record(5002L), record(5002L))));
        FullMaterialSelectionListInfo full = acquisition.fetchMaterialSelectionListItemsInfoAndUpdateSupplierAgreement(AGENCY, null,
            new MaterialSelectionListIdAndSupplier(list.getId(), null));
        assertEquals(1, full.getMaterialSelectionListItemInfoList().size());
        assertEquals("White Fang", full.getMaterialSelectionListItemInfoList().get(0).getTitle().getValue());

        list = lists.fetchMaterialSelectionList(AGENCY, list.getId());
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
    void purchaseIsOrderedSentAndReceivedCopyByCopy() {
        MaterialAcquisitionResource acquisition = StandInClient.bean(MaterialAcquisitionResource.class);
        OrderResource orders = StandInClient.bean(OrderResource.class);
        MaterialSelectionList list = StandInClient.bean(MaterialSelectionResource.class)
            .createMaterialSelectionList(AGENCY, new MaterialSelectionList(AGENCY, "Classics"));
        assertRefused(ErrorType.INVALID_VALUE, () -> orders.createOrder(AGENCY, list.getVersionedIdDTO()));

        acquisition.addRecordItems(AGENCY, new AddRecordsToMaterialsListRequest(list.getId(), List.of(record(5001L))));
        Purchase purchase = new Purchase();
        purchase.setNumberOfCopies(2);
        purchase.setSupplierAgreement(orders.getOrder(AGENCY, 8201L).getSupplierAgreement());
        purchase.setMaterialSelectionListItem(StandInClient.bean(MaterialSelectionResource.class)
            .fetchMaterialSelectionList(AGENCY, list.getId()).getMaterialSelectionListItems().get(0));
        StandInClient.bean(PurchaseBLResource.class).createPurchase(AGENCY, new PurchaseDTO(purchase));

        PurchaseOrdersDTO sent = orders.sendOrders(AGENCY, orders.createOrder(AGENCY, list.getVersionedIdDTO()));
        String orderNumber = sent.getOrders().get(0).getOrderNumber();
        List<ReceiveMaterialInfo> awaited = acquisition.findMaterialsOnOrders(AGENCY,
            new ReceiveMaterialsSearchParametersDTO(null, "29876543", orderNumber, null, List.of(), null, null));
        assertEquals(2, awaited.size());

        acquisition.receiveMaterials(AGENCY, new ReceiveMaterialsRequest(awaited.subList(0, 1), null, false, null));
        assertEquals(OrderLineStatus.PARTIALLY_RECEIVED,
            StandInClient.bean(OrderBLResource.class).getOrderLineInfos(AGENCY, sent.getOrders().get(0).getId()).get(0).getOrderLine().getStatus());
        assertRefused(ErrorType.INVALID_VALUE, () -> acquisition.receiveMaterials(AGENCY, new ReceiveMaterialsRequest(awaited.subList(0, 1), null, false, null)));
        assertRefused(ErrorType.INVALID_VALUE, () -> orders.sendOrder(AGENCY, orders.getOrder(AGENCY, sent.getOrders().get(0).getId())));
    }

    @Test
    void orderIsFoundByFaustNumberAndItsNoteChangeIsLogged() {
        List<OrderEntity> found = StandInClient.bean(OrderBLResource.class).findOrders(AGENCY,
            new BLLOrderSearchParamtersDTO(null, null, null, null, "29876545", null, null));
        assertEquals(List.of("240001"), found.stream().map(OrderEntity::getOrderNumber).toList());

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
    void draftIsListedWithItsTitleCreatedAndDeleted() {
        BibliographicRecordDraftResource drafts = StandInClient.bean(BibliographicRecordDraftResource.class);
        BibliographicRecordDraftListItem seeded = drafts.getBibliographicRecordDraftListItems(AGENCY).stream()
            .filter(d -> "29870001".equals(d.getFaustNumber())).findFirst().orElseThrow();
        assertEquals("Draft of a sea novel", seeded.getTitle().getValue());
        Long id = drafts.create(AGENCY, "book", "<record/>").getId();
        assertEquals("book", drafts.getBibliographicRecordDraft(AGENCY, id).getTemplateName());
        drafts.delete(AGENCY, id);
        assertTrue(drafts.getBibliographicRecordDraftListItems(AGENCY).stream().noneMatch(d -> d.getId().equals(id)));
    }

    @Test
    void subscriptionIsFoundByTitleAndItsIssueAwaitsReceiving() {
        List<SubscriptionSearchResult> found = StandInClient.bean(StockManagementBllResource.class).findSubscriptions(AGENCY,
            new SubscriptionSearchParametersDTO(AGENCY, null, "sea stories", null, null, null, null, false, List.of(), null));
        assertEquals("SUB-42", found.get(0).getSupplierSubscriptionNumber());
        assertEquals("29876543", found.get(0).getFaustnr());
        List<ReceiveMaterialInfo> issues = StandInClient.bean(MaterialAcquisitionResource.class).findMaterialsOnSubscriptions(AGENCY,
            new ReceiveMaterialsSearchParametersDTO(null, null, null, null, List.of(), null, "SUB-42"));
        assertEquals("T7103", issues.get(0).getItemNumber());
        assertNull(StandInClient.bean(MaterialAcquisitionResource.class).findMaterialsOnSubscriptions(AGENCY,
            new ReceiveMaterialsSearchParametersDTO(null, null, null, null, List.of(), null, "SUB-0")).stream().findFirst().orElse(null));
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
}
