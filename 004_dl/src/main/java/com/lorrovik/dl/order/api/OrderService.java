package com.lorrovik.dl.order.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.lorrovik.dl.order.domain.OrderEntity;
import com.lorrovik.dl.order.domain.OrderLineEntity;
import com.lorrovik.dl.order.domain.OrderLineStatus;
import com.lorrovik.dl.order.domain.OrderStatus;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/**
 * Orders API
 */
public interface OrderService {

    /**
     * Create a new order.
     *
     * @param orderEntity the order to create.
     * @param username of the user creating the order
     * @return Created (from DB) and validated record.
     */
    OrderEntity createOrder(OrderEntity orderEntity, String username);

    /**
     * Update an existing order. Validation and Updating of order lines.
     *
     * @param orderEntity with the updates to apply to the order.
     * @param username of the user performing the update
     * @return Updated (from DB) and validated record.
     */
    OrderEntity updateOrder(OrderEntity orderEntity, String username);

    /**
     * Find an order based on its context.
     *
     * @param orderId the id of the order to find
     * @return An entity comprised of all order attributes.
     */
    OrderEntity fetchById(Long orderId);

    /**
     * Find an order based on its context and detach from the hibernate session.
     *
     * @param orderId the id of the order to find
     * @return An entity comprised of all order attributes.
     */
    OrderEntity fetchByIdAndDetach(Long orderId);

    /**
     * Create a list of specification objects to pass to create Criteria query
     *
     * @param givenAgencyId of the order
     * @param orderTimeStampRangeStart
     * @param orderTimeStampRangeEnd
     * @param supplierId
     * @param orderStatus
     * @param recordId
     * @param orderNumber
     * @param proposalNumber
     * @param orderIds
     * @return
     */
    List<OrderEntity> findOrder(AgencyId givenAgencyId, LocalDateTime orderTimeStampRangeStart, LocalDateTime orderTimeStampRangeEnd, Long supplierId, OrderStatus orderStatus, RecordId recordId, final String orderNumber, final String proposalNumber, List<Long> orderIds);

    /**
     * Create a list of specification objects to pass to create Criteria query and search order lines.
     *
     * @param agencyId
     * @param orderId
     * @param recordId
     * @param orderLineNumber
     * @param status
     * @param lastUpdated
     * @param lastUpdatedTo
     * @return
     */
    List<OrderLineEntity> findOrderLines(AgencyId agencyId, Long orderId, RecordId recordId, String orderLineNumber, String status, LocalDate lastUpdated, LocalDate lastUpdatedTo);

    /**
     * Find a list of orderline entities given the orderId.
     *
     * @param orderId
     * @return
     */
    List<OrderLineEntity> getOrderLinesOnOrder(Long orderId);

    /**
     * Fetch Order Line by order line number.
     *
     * @param orderLineNumber order line number search term
     * @return
     */
    Optional<OrderLineEntity> getOrderLine(AgencyId agencyId, String orderLineNumber);

    /**
     * Get an order line by a known id.
     *
     * @param orderLineId
     * @return entity if present
     */
    OrderLineEntity getOrderLine(Long orderLineId);

    /**
     * Update an existing orderline.
     *
     * @param agencyId        agency of the orderline
     * @param orderLineEntity entity with the updates to apply.
     * @return Updated (from DB) and validated orderline.
     */
    OrderLineEntity updateOrderLine(AgencyId agencyId, OrderLineEntity orderLineEntity);

    /**
     * Find many order line based on a list of order line numbers. Unknown order line numbers will not return any results.
     *
     * @param collect list of unique order line numbers to find.
     * @return A Map where each key is the requested order line number with each it's order lines found. Will be empty if none were found.
     */
    Map<String, List<OrderLineEntity>> getOrderLinesByOrderLineNumbers(List<String> collect);

    /**
     * Get a related Order Line given a known Economy Transaction ID.
     *
     * @param economyTransactionId The known Economy Transaction ID.
     * @return A related Order Line if one can be found.
     */
    OrderLineEntity getOrderLineWithEconomyTransaction(long economyTransactionId);

    /**
     * Get a new unique purchase order number.
     *
     * @return new order number.
     */
    String generateOrderNumber();

    /**
     * Get a new unique order line number.
     *
     * @return new order line number.
     */
    String generateOrderLineNumber();

    /**
     * Looks up orders within the given agency whose lines refer to any of the given material ids.
     */
    List<OrderEntity> fetchOrdersByMaterialIds(AgencyId agencyId, Set<Long> materialIds);

    /**
     * True while any order on the agreement is not yet finished; checked before the agreement is
     * changed or removed.
     */
    boolean isNotFinishedOrderOnSupplierAgreement(long id);

    /**
     * Count the number of order lines in a given agency by a given record id.
     *
     * @param agencyId Agency of the order lines to count against.
     * @param id       Record of the order lines to count against.
     * @return Number of order lines found for the given agency and the given record id.
     */
    long countOrderLinesByRecordId(AgencyId agencyId, long id);

    /**
     * Count the number of order lines in a given agency by a given record id, whose status match the given statuses.
     *
     * @param agencyId Agency of the order lines to count against.
     * @param id       Record of the order lines to count against.
     * @param statuses Collection of statuses to whose MATCH the order lines will be filtered on. Can be specified as NULL, or empty values.
     * @return Number of order lines found for the given agency and record id and that also match the given statuses.
     */
    long countOrderLinesByRecordIdAndStatuses(AgencyId agencyId, long id, Collection<OrderLineStatus> statuses);

    /**
     * Update all order lines currently attached to a particular order line placement.
     *
     * @param currentOrderLinePlacementId
     * @param newOrderLinePlacementId
     */
    void updateOrderLinesWithNewPlacement(Long currentOrderLinePlacementId, Long newOrderLinePlacementId);

    /**
     * Find all orders for a given agency. Returns only orderIds.
     *
     * @param agencyId
     * @return
     */
    List<Long> fetchOrderIdsForAgency(AgencyId agencyId);

    /**
     * Retrieve all orders attached to the provided order numbers.
     * <p>
     * Only restricted orders from the provided agency will be returned.
     *
     * @param agencyId
     * @param orderNumbers
     * @return
     */
    List<OrderEntity> fetchOrdersByOrderNumbers(AgencyId agencyId, Collection<String> orderNumbers);

    /**
     * Of a collection of order numbers, return the subset which are recognised.
     *
     * @param agencyId
     * @param orderNumbers
     * @return
     */
    List<String> filterExistingOrderNumbers(AgencyId agencyId, Collection<String> orderNumbers);

    /**
     * Retrieve all orders attached to the provided order ids.
     * Note: No restriction to agency.
     *
     * @param orderIds array of order ids
     * @return list of orders
     */
    List<OrderEntity> fetchOrdersByIds(List<Long> orderIds);

    /**
     * Retrieve all orderlines attached to the provided orderline ids.
     *
     * @param orderLineIds array of orderline ids
     * @return list of order lines
     */
    List<OrderLineEntity> fetchOrderLinesByIds(List<Long> orderLineIds);

    /**
     * Returns only ids, so callers must fetch entities separately when they need details.
     */
    List<Long> fetchOrderLineIdsForAgency(AgencyId agencyId);

    /**
     * Existence check within one agency; the same proposal number may exist under another agency.
     */
    boolean doesOrderProposalNumberExist(AgencyId agencyId, String proposalNumber);

    /**
     * Order lines whose material id is in the given list; unlike most lookups here, it takes no
     * agency filter.
     */
    List<OrderLineEntity> getOrderlinesFromMaterialIds(List<Long> ids);

    /**
     * Existence check within one agency; the same order number may exist under another agency.
     */
    boolean doesOrderNumberExist(AgencyId agencyId, String orderNumber);

    /**
     * Get a list of  Order Lines given a set of known Economy Transaction IDs.
     *
     * @param ids
     * @return A list of related Order Line if one can be found.
     */
    List<OrderLineEntity> fetchOrderLinesByEconomyTransactions(Set<Long> ids);
}
