package com.lorrovik.dl.client.administrationclient.order;

import com.lorrovik.dl.order.domain.OrderEntity;
import com.lorrovik.dl.order.domain.OrderStatus;
import com.lorrovik.dl.order.domain.OrderType;

/**
 * A row of the order search table. The order it holds is replaced when the order is saved in the
 * details pane, so the row shows the saved state without a new search. The getters other than
 * getOrder name the table's columns.
 */
public class OrderEntityWrapper {

    private OrderEntity order;

    public OrderEntityWrapper(OrderEntity order) {
        this.order = order;
    }

    public OrderEntity getOrder() {
        return order;
    }

    /**
     * The column getters read through to this order, so after this call they return the saved
     * values.
     */
    public void setOrder(OrderEntity order) {
        this.order = order;
    }

    public String getOrderNumber() {
        // A null order makes every column getter throw NullPointerException.
        return order.getOrderNumber();
    }

    public OrderStatus getStatus() {
        return order.getStatus();
    }

    public OrderType getType() {
        return order.getType();
    }
}
