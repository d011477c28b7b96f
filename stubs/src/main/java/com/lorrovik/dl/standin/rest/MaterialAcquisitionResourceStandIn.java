// Stand-in for the library system's server (not part of the code): MaterialAcquisitionResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.lorrovik.dl.purchase.domain.Purchase;
import com.lorrovik.dl.domain.money.Money;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.MissingNode;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.domain.AuditTrail;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.materialacquisition.api.AddRecordsToMaterialsListRequest;
import com.lorrovik.dl.materialacquisition.api.MaterialAcquisitionResource;
import com.lorrovik.dl.materialacquisition.domain.*;
import com.lorrovik.dl.materialselection.api.MaterialSelectionListSearchParameters;
import com.lorrovik.dl.materialselection.domain.MaterialSelectionList;
import com.lorrovik.dl.materialselection.domain.MaterialSelectionListItem;
import com.lorrovik.dl.materialselection.domain.MaterialSelectionListState;
import com.lorrovik.dl.materialselection.domain.MaterialSelectionListTemplate;
import com.lorrovik.dl.order.domain.OrderEntity;
import com.lorrovik.dl.pricequery.domain.MaterialPrice;
import com.lorrovik.dl.order.domain.OrderLineEntity;
import com.lorrovik.dl.order.domain.OrderLineStatus;
import com.lorrovik.dl.stockmanagement.domain.Material;
import com.lorrovik.dl.standin.Store;
import com.lorrovik.dl.stockmanagement.domain.MaterialState;
import com.lorrovik.dl.stockmanagement.domain.PlacementEntity;
import com.lorrovik.dl.supplier.domain.SupplierAgreementEntity;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Author;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Title;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * Selection lists ("materialSelectionLists", their items apart in "materialSelectionListItems"),
 * and receiving: materials ("materials") on the lines of orders ("orders") or on subscriptions.
 */
public class MaterialAcquisitionResourceStandIn extends StandInResource implements MaterialAcquisitionResource {
    static final String LISTS = "materialSelectionLists";
    static final String ITEMS = "materialSelectionListItems";
    private static final List<MaterialState> AWAITED = List.of(MaterialState.ORDERED, MaterialState.SENT_FROM_SUPPLIER);

    public MaterialAcquisitionResourceStandIn(StandInContext context) {
        super(context);
    }

    @Override
    public List<MaterialSelectionListInfo> fetchMaterialSelectionListInfo(AgencyId agencyId, MaterialSelectionListSearchParameters p) {
        return infos(agencyId, l -> (p.getState() == null || p.getState() == l.getState())
            && within(createdTime(l), p.getCreatedFrom(), p.getCreatedTo()));
    }

    @Override
    public List<MaterialSelectionListInfo> fetchOpenMaterialSelectionListInfo(AgencyId agencyId) {
        return infos(agencyId, l -> l.getState() == MaterialSelectionListState.OPEN);
    }

    @Override
    public void addRecordItems(AgencyId agencyId, AddRecordsToMaterialsListRequest request) {
        MaterialSelectionList list = selectionList(agencyId, request.getMaterialSelectionListId());
        Set<Long> present = new HashSet<>();
        items(agencyId, list.getId()).forEach(i -> present.add(i.getRecordId()));
        for (var recordId : request.getRecordIdList()) {
            if (present.add(recordId.getId())) {
                save(agencyId, ITEMS, new MaterialSelectionListItem(recordId.getId(), agencyId, shallow(list)));
            }
        }
    }

    @Override
    public long removeMaterialSelectionListItems(AgencyId agencyId, Long listId, List<MaterialSelectionListItem> items) {
        selectionList(agencyId, listId);
        return items.stream().filter(i -> store().delete(agency(agencyId), ITEMS, "id", i.getId())).count();
    }

    @Override
    public FullMaterialSelectionListInfo fetchMaterialSelectionListItemsInfoAndUpdateSupplierAgreement(AgencyId agencyId,
            BranchId filterBranchId, MaterialSelectionListIdAndSupplier idAndSupplier) {
        MaterialSelectionList list = withSupplier(agencyId, idAndSupplier);
        List<MaterialSelectionListItemInfo> infos = new ArrayList<>();
        items(agencyId, list.getId()).forEach(i -> infos.add(itemInfo(agencyId, filterBranchId, i, list.getSupplierAgreement())));
        return new FullMaterialSelectionListInfo(list, infos);
    }

    @Override
    public MaterialSelectionListItemInfo fetchMaterialSelectionListItemInfo(AgencyId agencyId, BranchId filterBranchId,
            Long itemId, MaterialSelectionListIdAndSupplier idAndSupplier) {
        MaterialSelectionList list = withSupplier(agencyId, idAndSupplier);
        return itemInfo(agencyId, filterBranchId, byId(agencyId, ITEMS, itemId, MaterialSelectionListItem.class), list.getSupplierAgreement());
    }

    @Override
    public ReceiveMaterialInfo fetchReceiveMaterialInfo(AgencyId agencyId, String itemNumber) {
        Material material = store().find(agency(agencyId), "materials", "itemNumber", itemNumber, Material.class).orElse(null);
        if (material == null) {
            // an unknown number is answered as a material not found (its messages say so), not as an error;
            // the row's material holds just the number, as the client's receive table matches rows by material
            ReceiveMaterialInfo notFound = new ReceiveMaterialInfo();
            Material unknown = new Material();
            unknown.setItemNumber(itemNumber);
            notFound.setMaterial(unknown);
            notFound.setAgencyId(agencyId);
            notFound.setItemNumber(itemNumber);
            notFound.getMessages().setMaterialFound(false);
            return notFound;
        }
        // a copy that is no longer awaited is shown with its state, and the client does not check it
        return receiveInfo(store(), agencyId, material);
    }

    @Override
    public List<ReceiveMaterialInfo> findMaterialsOnOrders(AgencyId agencyId, ReceiveMaterialsSearchParametersDTO p) {
        List<ReceiveMaterialInfo> result = new ArrayList<>();
        for (OrderEntity order : list(agencyId, "orders", OrderEntity.class)) {
            if (!matches(p.getOrderNumber(), order.getOrderNumber()) || !within(createdTime(order), p.getCreatedFrom(), p.getCreatedTo())
                || p.getSupplierId() != null && !p.getSupplierId().equals(supplierId(order))) {
                continue;
            }
            for (OrderLineEntity line : order.getOrderLines()) {
                if (!matches(p.getOrderLineNumber(), line.getOrderLineNumber())
                    || !faustMatches(this, agencyId, p.getFaustNumber(), line.getRecordId())
                    || !isbnMatches(agencyId, p.getIsbn(), line.getRecordId())) {
                    continue;
                }
                for (Long materialId : line.getMaterialIds()) {
                    store().find(agency(agencyId), "materials", "id", materialId, Material.class)
                        .filter(m -> awaited(m, p)).ifPresent(m -> result.add(receiveInfo(store(), agencyId, m)));
                }
            }
        }
        return result;
    }

    @Override
    public List<ReceiveMaterialInfo> findMaterialsOnSubscriptions(AgencyId agencyId, ReceiveMaterialsSearchParametersDTO p) {
        List<ReceiveMaterialInfo> result = new ArrayList<>();
        for (Material m : list(agencyId, "materials", Material.class)) {
            if (m.getSubscriptionId() == null) {
                continue;
            }
            // the title is the periodical's (its subscription's name) or its record's, the supplier the subscription's
            JsonNode subscription = store().find(agency(agencyId), "subscriptions", "id", m.getSubscriptionId(), JsonNode.class)
                .orElse(MissingNode.getInstance());
            if (awaited(m, p)
                && faustMatches(this, agencyId, p.getFaustNumber(), m.getRecordId())
                && (p.getSubscriptionNumber() == null || p.getSubscriptionNumber().isBlank()
                    || subscriptionNumbers(agencyId, m.getSubscriptionId()).contains(p.getSubscriptionNumber()))
                && (p.getSupplierId() == null || p.getSupplierId() == subscription.path("supplierId").asLong())
                && (InterLibraryLoanListResourceStandIn.has(subscription.path("subscriptionBasicData").path("name").asText(null), p.getTitle())
                    || InterLibraryLoanListResourceStandIn.has(record(this, agencyId, m.getRecordId()).map(r -> r.path("title").asText(null)).orElse(null), p.getTitle()))) {
                result.add(receiveInfo(store(), agencyId, m));
            }
        }
        return result;
    }

    @Override
    public ReceiveMaterialsResponse receiveMaterials(AgencyId agencyId, ReceiveMaterialsRequest request) {
        ReceiveMaterialsResponse response = new ReceiveMaterialsResponse();
        for (ReceiveMaterialInfo info : request.getMaterialInfos()) {
            Material material = byId(agencyId, "materials", info.getMaterialId(), Material.class);
            if (!AWAITED.contains(material.getState())) {
                throw new LibraryException(ErrorType.INVALID_VALUE, "Material " + material.getItemNumber() + " was received already");
            }
            material.setState(MaterialState.AVAILABLE);
            material.setAcquisitionDate(LocalDateTime.now());
            material.forceVersion(material.getVersion() + 1);
            update(agencyId, "materials", material);
            markLineReceived(agencyId, material.getId());
            info.setMaterial(material);
            ReceiveResponseMaterialInfo received = new ReceiveResponseMaterialInfo(info);
            // the material goes to its own placement (its active one when it has no default)
            received.setPlacementWhereMaterialShouldBe(material.getDefaultPlacementEntity() != null
                ? material.getDefaultPlacementEntity() : material.getActivePlacementEntity());
            response.getProcessedMaterials().add(received);
        }
        return response;
    }

    @Override
    public Map<String, ErrorType> generateMaterialSelectionLists(AgencyId agencyId, List<WeekModel> weeks) {
        List<MaterialSelectionListTemplate> templates = list(agencyId, "materialSelectionListTemplates", MaterialSelectionListTemplate.class)
            .stream().filter(MaterialSelectionListTemplate::isEnabled).toList();
        if (templates.isEmpty()) {
            throw new LibraryException(ErrorType.NO_SEARCH_RESULT, "No active material selection list templates");
        }
        for (MaterialSelectionListTemplate template : templates) {
            for (WeekModel week : weeks) {
                MaterialSelectionList list = new MaterialSelectionList(agencyId,
                    template.getName() + " " + week.getWeekNumber() + "/" + week.getYearNumber());
                list.setAccountId(template.getDefaultAccountId());
                if (template.getDefaultSupplierAgreementId() != null) {
                    store().find(agency(agencyId), "supplierAgreements", "id", template.getDefaultSupplierAgreementId(),
                        SupplierAgreementEntity.class).ifPresent(list::setSupplierAgreement);
                }
                createList(agencyId, list);
            }
        }
        return new LinkedHashMap<>();
    }

    @Override
    public boolean testMaterialSelectionListTemplate(AgencyId agencyId, MaterialSelectionListTemplate template) {
        // a query that cannot be read is refused; one that reads finds the catalogue's records it names, or none
        String cql = template.getCql();
        if (cql == null || cql.isBlank() || cql.chars().filter(c -> c == '"').count() % 2 != 0
                || cql.chars().filter(c -> c == '(').count() != cql.chars().filter(c -> c == ')').count()) {
            throw new LibraryException(ErrorType.CQL_WRONG_SYNTAX, "The query cannot be read: " + cql);
        }
        return !new DeskData(store(), agency(agencyId)).searchRecords(cql, record -> true).isEmpty();
    }

    @Override
    public List<MaterialSelectionListItem> markMaterialSelectionListItemsForDiscard(AgencyId agencyId, MarkMaterialSelectionListItemsForDiscardDTO dto) {
        return changeItems(agencyId, dto.getMaterialSelectionListItemIds(),
            i -> i.setMarkPreviousEditionsForDiscarding(dto.isMarkPreviousEditionsForDiscarding()));
    }

    @Override
    public List<MaterialSelectionListItem> markMaterialSelectionListItemsAsOverbygningsmateriale(AgencyId agencyId,
            MarkMaterialSelectionListItemsAsOverbygningsmaterialeDTO dto) {
        return changeItems(agencyId, dto.getMaterialSelectionListItemIds(),
            i -> i.setMarkAsOverbygningsmaterialeTemplate(dto.getMarkAsOverbygningsmaterialeTemplate()));
    }

    /** The current week and the four before it, the weeks lists can be generated for. */
    @Override
    public List<WeekModel> fetchWeeks(AgencyId agencyId, Locale locale) {
        agency(agencyId);
        List<WeekModel> weeks = new ArrayList<>();
        for (int i = 4; i >= 0; i--) {
            weeks.add(new WeekModel(LocalDateTime.now().minusWeeks(i), locale == null ? Locale.getDefault() : locale));
        }
        return weeks;
    }

    @Override
    public void copyMaterialSelectionListToBranches(AgencyId agencyId, Long id, List<BranchId> branchIds) {
        MaterialSelectionList original = selectionList(agencyId, id);
        List<MaterialSelectionListItem> items = items(agencyId, id);
        for (BranchId branchId : branchIds) {
            MaterialSelectionList copy = shallow(original);
            copy.forceId(null);
            copy.forceVersion(0L);
            copy.setBranchId(branchId);
            MaterialSelectionList saved = createList(agencyId, copy);
            for (MaterialSelectionListItem item : items) {
                MaterialSelectionListItem itemCopy = new MaterialSelectionListItem(item.getRecordId(), agencyId, shallow(saved));
                itemCopy.setNote(item.getNote());
                save(agencyId, ITEMS, itemCopy);
            }
        }
    }

    /** Stores a new list without its items, with its creation time and creator. */
    MaterialSelectionList createList(AgencyId agencyId, MaterialSelectionList list) {
        MaterialSelectionList stored = shallow(list);
        stored.getAuditTrail().setCreatedTime(LocalDateTime.now());
        stored.getAuditTrail().setCreatedBy(session() == null ? null : session().username());
        if (stored.getState() == null) {
            stored.setState(MaterialSelectionListState.OPEN);
        }
        return save(agencyId, LISTS, stored);
    }

    MaterialSelectionList selectionList(AgencyId agencyId, Long id) {
        return byId(agencyId, LISTS, id, MaterialSelectionList.class);
    }

    List<MaterialSelectionListItem> items(AgencyId agencyId, Long listId) {
        return store().list(agency(agencyId), ITEMS, MaterialSelectionListItem.class,
            i -> i.path("materialSelectionList").path("id").asLong() == listId);
    }

    /** The list without its items, as items refer to it. */
    static MaterialSelectionList shallow(MaterialSelectionList list) {
        MaterialSelectionList copy = new MaterialSelectionList(list.getAgencyId(), list.getName());
        copy.setState(list.getState());
        copy.setSupplierAgreement(list.getSupplierAgreement());
        copy.setDeadline(list.getDeadline());
        copy.setBranchId(list.getBranchId());
        copy.setOrderProposalNumber(list.getOrderProposalNumber());
        copy.setAccountId(list.getAccountId());
        copy.forceId(list.getId());
        copy.forceVersion(list.getVersion());
        copyTrail(list, copy);
        return copy;
    }

    static void copyTrail(AbstractEntity from, AbstractEntity to) {
        AuditTrail trail = from.getAuditTrail();
        if (trail != null) {
            to.getAuditTrail().setCreatedTime(trail.getCreatedTime());
            to.getAuditTrail().setCreatedBy(trail.getCreatedBy());
            to.getAuditTrail().setModifiedTime(trail.getModifiedTime());
            to.getAuditTrail().setModifiedBy(trail.getModifiedBy());
        }
    }

    private MaterialSelectionList withSupplier(AgencyId agencyId, MaterialSelectionListIdAndSupplier idAndSupplier) {
        MaterialSelectionList list = selectionList(agencyId, idAndSupplier.getId());
        list.setSupplierAgreement(idAndSupplier.getSupplierAgreement());
        update(agencyId, LISTS, list);
        return list;
    }

    private List<MaterialSelectionListInfo> infos(AgencyId agencyId, Predicate<MaterialSelectionList> filter) {
        Map<String, String> shortNames = new LinkedHashMap<>();
        store().list(agency(agencyId), "branches", JsonNode.class)
            .forEach(b -> shortNames.put(b.path("branchId").asText(), b.path("shortName").asText(null)));
        List<MaterialSelectionListInfo> result = new ArrayList<>();
        for (MaterialSelectionList list : list(agencyId, LISTS, MaterialSelectionList.class)) {
            if (filter.test(list)) {
                MaterialSelectionListInfo info = new MaterialSelectionListInfo(list);
                if (list.getBranchId() != null) {
                    info.setBranchShortName(shortNames.get(list.getBranchId().getFullId()));
                }
                result.add(info);
            }
        }
        return result;
    }

    private MaterialSelectionListItemInfo itemInfo(AgencyId agencyId, BranchId filterBranchId, MaterialSelectionListItem item, SupplierAgreementEntity agreement) {
        Optional<JsonNode> record = record(this, agencyId, item.getRecordId());
        // the author has no setter (the server extracts it from the record), so the item is read in with it
        MaterialSelectionListItemInfo info = store().mapper().convertValue(Map.of("@class", MaterialSelectionListItemInfo.class.getName(),
            "author", new Author(record.map(r -> r.path("author").asText()).orElse(""))), MaterialSelectionListItemInfo.class);
        info.setMaterialSelectionListItem(item);
        record.ifPresent(r -> {
            info.setTitle(new Title(r.path("title").asText()));
            RecordId recordId = new RecordId(r.path("faustNumber").asText());
            recordId.forceId(item.getRecordId());
            info.setRecordId(recordId);
            // the record's price in the list's agreement's price list ("supplierPrices"), as the price query reads it
            store().list(agency(agencyId), "supplierPrices", JsonNode.class, p -> agreement != null
                    && p.path("supplierAgreementId").asLong() == agreement.getId() && recordId.getFaustNumber().equals(p.path("faustNumber").asText()))
                .stream().findFirst().ifPresent(p -> info.setMaterialPrice(store().mapper().convertValue(p, MaterialPrice.class)));
        });
        // the copies the item's purchases (in the branch filtered on) order, and what they cost: price (VAT incl.) times copies
        long ordered = 0;
        Money subtotal = Money.ZERO;
        for (Purchase purchase : list(agencyId, PurchaseResourceStandIn.PURCHASES, Purchase.class)) {
            if (purchase.getMaterialSelectionListItem() != null && Objects.equals(purchase.getMaterialSelectionListItem().getId(), item.getId())
                && purchase.getNumberOfCopies() != null && PurchaseResourceStandIn.inBranch(PurchaseResourceStandIn.placement(this, agencyId, purchase), filterBranchId)) {
                ordered += purchase.getNumberOfCopies();
                if (purchase.getMaterialPrice() != null && purchase.getMaterialPrice().getPriceVatIncl() != null) {
                    subtotal = subtotal.plus(purchase.getMaterialPrice().getPriceVatIncl().multiply((long) purchase.getNumberOfCopies()));
                }
            }
        }
        info.setNumberOfOrdered(ordered);
        info.setSubtotal(subtotal);
        return info;
    }

    private List<MaterialSelectionListItem> changeItems(AgencyId agencyId, List<Long> ids, Consumer<MaterialSelectionListItem> change) {
        List<MaterialSelectionListItem> changed = new ArrayList<>();
        for (Long id : ids) {
            MaterialSelectionListItem item = byId(agencyId, ITEMS, id, MaterialSelectionListItem.class);
            change.accept(item);
            item.forceVersion(item.getVersion() + 1);
            changed.add(update(agencyId, ITEMS, item));
        }
        return changed;
    }

    static ReceiveMaterialInfo receiveInfo(Store store, AgencyId agencyId, Material material) {
        ReceiveMaterialInfo info = new ReceiveMaterialInfo();
        info.setCirculationBibliographicRecordData(new DeskData(store, agencyId.getFullId()).brData(material.getRecordId()));
        info.setAgencyId(agencyId);
        info.setMaterial(material);
        info.setMaterialId(material.getId());
        info.setItemNumber(material.getItemNumber());
        info.getMessages().setMaterialFound(true);
        info.getMessages().setCompleteSet(true);
        info.getMessages().setMaterialState(material.getState());
        info.setExpectedDeliveryDate(material.getExpectedDeliveryDate());
        info.setMaterialNote(material.getMaterialNote());
        // the issue, named as the client names it again after a material update (fetchMaterialPeriodicalNames)
        info.setPeriodicalName(StockManagementResourceStandIn.periodicalName(material));
        PlacementEntity placement = placement(material);
        if (placement != null && placement.getBranch() != null) {
            info.setBranchName(placement.getBranch().getName());
        }
        return info;
    }

    private static boolean awaited(Material m, ReceiveMaterialsSearchParametersDTO p) {
        // an empty list asks for every state ("include received materials")
        List<MaterialState> states = p.getMaterialStates() == null ? AWAITED : p.getMaterialStates();
        PlacementEntity placement = placement(m);
        BranchId branch = placement == null || placement.getBranch() == null ? null : placement.getBranch().getBranchId();
        return (states.isEmpty() || states.contains(m.getState()))
            && (p.getBranchIds() == null || p.getBranchIds().isEmpty() || p.getBranchIds().contains(branch));
    }

    /** A line whose materials are all received is RECEIVED, one with some received PARTIALLY_RECEIVED. */
    private void markLineReceived(AgencyId agencyId, Long materialId) {
        for (OrderEntity order : list(agencyId, "orders", OrderEntity.class)) {
            for (OrderLineEntity line : order.getOrderLines()) {
                if (line.getMaterialIds().contains(materialId)) {
                    long waiting = line.getMaterialIds().stream()
                        .map(id -> store().find(agency(agencyId), "materials", "id", id, Material.class))
                        .filter(m -> m.isPresent() && AWAITED.contains(m.get().getState())).count();
                    line.setStatus(waiting == 0 ? OrderLineStatus.RECEIVED : OrderLineStatus.PARTIALLY_RECEIVED);
                    update(agencyId, "orders", order);
                    return;
                }
            }
        }
    }

    private Set<String> subscriptionNumbers(AgencyId agencyId, Long subscriptionId) {
        Set<String> numbers = new HashSet<>();
        store().find(agency(agencyId), "subscriptions", "id", subscriptionId, JsonNode.class)
            .ifPresent(s -> s.findValuesAsText("supplierSubscriptionNumber").forEach(numbers::add));
        return numbers;
    }

    private static Long supplierId(OrderEntity order) {
        return order.getSupplierAgreement() == null || order.getSupplierAgreement().getSupplier() == null
            ? null : order.getSupplierAgreement().getSupplier().getId();
    }

    static LocalDateTime createdTime(AbstractEntity entity) {
        return entity.getAuditTrail() == null ? null : entity.getAuditTrail().getCreatedTime();
    }

    private static PlacementEntity placement(Material material) {
        return material.getActivePlacementEntity() != null ? material.getActivePlacementEntity() : material.getDefaultPlacementEntity();
    }

    /** The bibliographic record ("records": id, faustNumber, title, ...) of a record id. */
    static Optional<JsonNode> record(StandInResource resource, AgencyId agencyId, Long recordId) {
        return recordId == null ? Optional.empty() : resource.store().find(resource.agency(agencyId), "records", "id", recordId, JsonNode.class);
    }

    /** A faust number is wanted by its record's faust number (or the record id itself). */
    static boolean faustMatches(StandInResource resource, AgencyId agencyId, String wanted, Long recordId) {
        return matches(wanted, Objects.toString(recordId, null))
            || matches(wanted, record(resource, agencyId, recordId).map(r -> r.path("faustNumber").asText(null)).orElse(null));
    }

    /** An ISBN is wanted as typed, with or without hyphens, among the record's ISBNs. */
    private boolean isbnMatches(AgencyId agencyId, String wanted, Long recordId) {
        return wanted == null || wanted.isBlank() || record(this, agencyId, recordId)
            .map(r -> r.path("isbn").toString().replaceAll("[\\s-]", "").contains("\"" + wanted.replaceAll("[\\s-]", "") + "\"")).orElse(false);
    }

    static boolean matches(String wanted, String value) {
        return wanted == null || wanted.isBlank() || wanted.trim().equalsIgnoreCase(value);
    }

    static boolean within(LocalDateTime time, LocalDateTime from, LocalDateTime to) {
        return (from == null || time != null && !time.isBefore(from)) && (to == null || time != null && time.isBefore(to));
    }

    static boolean within(LocalDateTime time, LocalDate from, LocalDate to) {
        return within(time, from == null ? null : from.atStartOfDay(), to == null ? null : to.plusDays(1).atStartOfDay());
    }
}
