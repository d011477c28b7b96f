// Stand-in for the library system's server (not part of the code): OrderResource on the stand-in server, with what OrderBLResource and OrderLogResource answer.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.stockmanagement.domain.PlacementEntity;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.VersionedIdDTO;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.materialacquisition.order.api.BLLOrderSearchParamtersDTO;
import com.lorrovik.dl.materialacquisition.order.domain.OrderLineInfo;
import com.lorrovik.dl.materialselection.domain.MaterialSelectionList;
import com.lorrovik.dl.order.api.OrderResource;
import com.lorrovik.dl.order.domain.*;
import com.lorrovik.dl.purchase.domain.Purchase;
import com.lorrovik.dl.stockmanagement.domain.Material;
import com.lorrovik.dl.stockmanagement.domain.MaterialState;
import com.lorrovik.dl.supplier.domain.SupplierAgreementEntity;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import static com.lorrovik.dl.standin.rest.MaterialAcquisitionResourceStandIn.createdTime;
import static com.lorrovik.dl.standin.rest.MaterialAcquisitionResourceStandIn.faustMatches;
import static com.lorrovik.dl.standin.rest.MaterialAcquisitionResourceStandIn.matches;
import static com.lorrovik.dl.standin.rest.MaterialAcquisitionResourceStandIn.within;

/**
 * Orders ("orders", their lines inside), made from the purchases on a selection list's items;
 * sending an order puts its copies on order as materials with temporary numbers. What happens
 * to an order is logged ("orderLogs").
 */
public class OrderResourceStandIn extends AcquisitionStandInResource implements OrderResource {
    static final String ORDERS = "orders";
    private final MaterialAcquisitionResourceStandIn lists;

    public OrderResourceStandIn(StandInContext context, MaterialAcquisitionResourceStandIn lists) {
        super(context);
        this.lists = lists;
    }

    /** One order per supplier agreement from the purchases on the list's items. */
    @Override
    public PurchaseOrdersDTO createOrder(AgencyId agencyId, VersionedIdDTO listId) {
        MaterialSelectionList list = lists.selectionList(agencyId, listId.getId());
        checkVersion(list, listId);
        Map<Long, OrderEntity> orders = new LinkedHashMap<>();
        for (Purchase purchase : PurchaseResourceStandIn.purchasesOnList(this, agencyId, list.getId())) {
            SupplierAgreementEntity agreement = purchase.getSupplierAgreement() != null ? purchase.getSupplierAgreement() : list.getSupplierAgreement();
            if (agreement == null) {
                throw new LibraryException(ErrorType.INVALID_VALUE, "A purchase on list " + list.getName() + " has no supplier");
            }
            OrderEntity order = orders.computeIfAbsent(agreement.getId(), id -> newOrder(agencyId, agreement));
            OrderLineEntity line = new OrderLineEntity();
            line.forceId(store().newId());
            line.setAgencyId(agencyId);
            line.setOrderLineNumber(order.getOrderNumber() + "-" + (order.getOrderLines().size() + 1));
            line.setRecordId(purchase.getMaterialSelectionListItem().getRecordId());
            line.setNumberOfCopies(purchase.getNumberOfCopies());
            line.setPriceVatIncl(purchase.getMaterialPrice() == null ? null : purchase.getMaterialPrice().getPriceVatIncl());
            line.setAccountNumber(purchase.getAccountNumber());
            line.setPlacementId(purchase.getPlacementId());
            line.setMaterialGroupId(purchase.getMaterialGroupId());
            line.setStatus(OrderLineStatus.ORDERED);
            order.addOrderLine(line);
        }
        if (orders.isEmpty()) {
            throw new LibraryException(ErrorType.INVALID_VALUE, "Nothing is purchased on list " + list.getName());
        }
        List<OrderEntity> result = new ArrayList<>();
        for (OrderEntity order : orders.values()) {
            OrderEntity saved = created(agencyId, ORDERS, order);
            log(agencyId, saved.getId(), OrderLogType.ORDER_CREATED, saved.getOrderNumber());
            result.add(saved);
        }
        return new PurchaseOrdersDTO(result);
    }

    @Override
    public OrderEntity getOrder(AgencyId agencyId, Long orderId) {
        return byId(agencyId, ORDERS, orderId, OrderEntity.class);
    }

    /** Changes of status and note are logged. */
    @Override
    public OrderEntity updateOrder(AgencyId agencyId, OrderEntity order) {
        OrderEntity stored = getOrder(agencyId, order.getId());
        OrderEntity saved = changed(agencyId, ORDERS, order);
        if (stored.getStatus() != order.getStatus()) {
            log(agencyId, order.getId(), OrderLogType.ORDER_STATUS_CHANGED, String.valueOf(order.getStatus()));
        }
        if (!Objects.equals(blankToNull(stored.getNote()), blankToNull(order.getNote()))) {
            OrderLogType type = blankToNull(stored.getNote()) == null ? OrderLogType.NOTE_ADDED
                : blankToNull(order.getNote()) == null ? OrderLogType.NOTE_REMOVED : OrderLogType.NOTE_CHANGED;
            log(agencyId, order.getId(), type, order.getNote());
        }
        return saved;
    }

    @Override
    public PurchaseOrdersDTO sendOrders(AgencyId agencyId, PurchaseOrdersDTO purchaseOrders) {
        List<OrderEntity> sent = new ArrayList<>();
        purchaseOrders.getOrders().forEach(o -> sent.add(sendOrder(agencyId, o)));
        return new PurchaseOrdersDTO(sent);
    }

    /** An order not sent yet or sent already can be sent; its copies become ordered materials when it is first sent. */
    @Override
    public OrderEntity sendOrder(AgencyId agencyId, OrderEntity order) {
        OrderEntity stored = getOrder(agencyId, order.getId());
        checkVersion(stored, order);
        if (stored.getStatus() != OrderStatus.NOT_SENT && stored.getStatus() != OrderStatus.SENT) {
            throw new LibraryException(ErrorType.INVALID_VALUE, "Order " + stored.getOrderNumber() + " is " + stored.getStatus());
        }
        for (OrderLineEntity line : stored.getStatus() == OrderStatus.SENT ? List.<OrderLineEntity>of() : stored.getOrderLines()) {
            for (int i = 0; i < (line.getNumberOfCopies() == null ? 0 : line.getNumberOfCopies()); i++) {
                Material material = new Material();
                material.setAgencyId(agencyId);
                material.setItemNumber("T" + store().newId());
                material.setRecordId(line.getRecordId());
                material.setState(MaterialState.ORDERED);
                material.setDefaultMaterialGroupId(line.getMaterialGroupId());
                material.setActiveMaterialGroupId(line.getMaterialGroupId());
                if (line.getPlacementId() != null) {
                    PlacementEntity placement = byId(agencyId, "placements", line.getPlacementId(), PlacementEntity.class);
                    material.setDefaultPlacementEntity(placement);
                    material.setActivePlacementEntity(placement);
                }
                line.getMaterialIds().add(save(agencyId, "materials", material).getId());
            }
        }
        stored.setStatus(OrderStatus.SENT);
        OrderEntity saved = changed(agencyId, ORDERS, stored);
        log(agencyId, saved.getId(), OrderLogType.ORDER_SENT, saved.getOrderNumber());
        return saved;
    }

    public List<OrderLineInfo> getOrderLineInfos(AgencyId agencyId, Long orderId) {
        List<OrderLineInfo> infos = new ArrayList<>();
        getOrder(agencyId, orderId).getOrderLines().forEach(line -> infos.add(lineInfo(agencyId, line)));
        return infos;
    }

    public List<OrderEntity> findOrders(AgencyId agencyId, BLLOrderSearchParamtersDTO p) {
        List<OrderEntity> result = new ArrayList<>();
        for (OrderEntity order : list(agencyId, ORDERS, OrderEntity.class)) {
            Long supplierId = order.getSupplierAgreement() == null || order.getSupplierAgreement().getSupplier() == null
                ? null : order.getSupplierAgreement().getSupplier().getId();
            if (within(createdTime(order), p.getCreatedFrom(), p.getCreatedTo())
                && (p.getSupplierId() == null || p.getSupplierId().equals(supplierId))
                && (p.getOrderStatus() == null || p.getOrderStatus() == order.getStatus())
                && matches(p.getOrderNumber(), order.getOrderNumber())
                && ((blankToNull(p.getFaustNumber()) == null && blankToNull(p.getOrderLineNumber()) == null)
                    || order.getOrderLines().stream().anyMatch(l -> matches(p.getOrderLineNumber(), l.getOrderLineNumber())
                        && faustMatches(this, agencyId, p.getFaustNumber(), l.getRecordId())))) {
                result.add(order);
            }
        }
        return result;
    }

    public OrderLineInfo updateOrderLine(AgencyId agencyId, OrderLineInfo orderLineInfo) {
        OrderLineEntity changedLine = orderLineInfo.getOrderLine();
        for (OrderEntity order : list(agencyId, ORDERS, OrderEntity.class)) {
            List<OrderLineEntity> lines = new ArrayList<>(order.getOrderLines());
            for (int i = 0; i < lines.size(); i++) {
                if (Objects.equals(lines.get(i).getId(), changedLine.getId())) {
                    checkVersion(lines.get(i), changedLine);
                    changedLine.forceVersion(changedLine.getVersion() + 1);
                    changedLine.setMaterialIds(lines.get(i).getMaterialIds());
                    lines.set(i, changedLine);
                    order.setOrderLines(lines);
                    update(agencyId, ORDERS, order);
                    return lineInfo(agencyId, changedLine);
                }
            }
        }
        throw notFound("Order line " + changedLine.getId());
    }

    public List<OrderLogEntity> getOrderLogEntries(AgencyId agencyId, Long orderId) {
        return store().list(agency(agencyId), "orderLogs", OrderLogEntity.class, l -> l.path("orderId").asLong() == orderId);
    }

    private OrderLineInfo lineInfo(AgencyId agencyId, OrderLineEntity line) {
        long received = line.getMaterialIds().stream()
            .map(id -> store().find(agency(agencyId), "materials", "id", id, Material.class))
            .filter(m -> m.isPresent() && m.get().getState() != MaterialState.ORDERED && m.get().getState() != MaterialState.SENT_FROM_SUPPLIER)
            .count();
        // the line's record as the order view shows it
        OrderLineRecordData record = new DeskData(store(), agency(agencyId)).record(line.getRecordId()).map(r -> {
            OrderLineRecordData data = new OrderLineRecordData();
            data.setRecordId(r.getRecordId());
            data.setTitle(r.getTitle());
            data.setAuthor(r.getAuthor());
            return data;
        }).orElse(null);
        return new OrderLineInfo(record, null, received, line, false, false);
    }

    private OrderEntity newOrder(AgencyId agencyId, SupplierAgreementEntity agreement) {
        OrderEntity order = new OrderEntity();
        order.setAgencyId(agencyId);
        order.setOrderNumber(String.valueOf(store().newId()));
        order.setStatus(OrderStatus.NOT_SENT);
        order.setSupplierAgreement(agreement);
        return order;
    }

    private void log(AgencyId agencyId, Long orderId, OrderLogType type, String newValue) {
        OrderLogEntity entry = new OrderLogEntity();
        entry.setOrderId(orderId);
        entry.setOrderLogType(type);
        entry.setNewValue(newValue);
        entry.setUsername(session() == null ? null : session().username());
        ObjectNode node = store().mapper().valueToTree(entry);
        node.put("timeStamp", LocalDateTime.now().toString());
        save(agencyId, "orderLogs", store().mapper().convertValue(node, OrderLogEntity.class));
    }

    private static String blankToNull(String text) {
        return text == null || text.isBlank() ? null : text;
    }
}
