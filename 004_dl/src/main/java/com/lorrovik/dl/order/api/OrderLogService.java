package com.lorrovik.dl.order.api;

import com.lorrovik.dl.order.domain.OrderEntity;
import com.lorrovik.dl.order.domain.OrderLogEntity;
import com.lorrovik.dl.order.domain.OrderLogType;

import java.util.List;

/**
 * Log entries are keyed by order id; the caller supplies ids of existing orders.
 */
public interface OrderLogService {

    /**
     * Get the order log entries for a specific order.
     *
     * @param orderId
     */
    public List<OrderLogEntity> fetchOrderLogEntries(Long orderId);

    /**
     * Add an order log entry. NOT computed price.
     *
     * @param orderId
     * @param logType
     * @param message
     * @return
     */
    public OrderLogEntity addOrderLogEntry(Long orderId, OrderLogType logType, String message);

    /**
     * Test a new and existing order, and add an entry if anything has changed.
     *
     * @param existingOrder
     * @param newOrder
     * @param userId
     */
    public void updateOrderLog(OrderEntity existingOrder, OrderEntity newOrder, String userId);

    /**
     * Add an order log entry. May contain computed price.
     *
     * @param orderId
     * @param computedPrice
     * @param logType
     * @param message
     * @return
     */
    public OrderLogEntity addOrderLogEntry(Long orderId, String computedPrice, OrderLogType logType, String message);

    /**
     * Returns ids of order line log entries belonging to any of the given orders; an empty id list
     * gives no matching entries.
     */
    List<Long> fetchOrderlineLogIdsForOrderIds(List<Long> orderIds);
}
