package com.lorrovik.dl.order.domain;

import com.lorrovik.dl.api.POJO;

import java.util.ArrayList;
import java.util.List;

import jakarta.validation.Valid;

/**
 * The orders created from one material selection list (one per supplier agreement), sent on
 * together.
 */
public class PurchaseOrdersDTO extends POJO {

    private static final long serialVersionUID = 1L;

    /**
     * Valid makes bean validation check each order in the list as well.
     */
    @Valid
    private List<OrderEntity> orders = new ArrayList<>();

    public PurchaseOrdersDTO() {
    }

    /**
     * Goes through setOrders, so a null list also becomes an empty one.
     */
    public PurchaseOrdersDTO(List<OrderEntity> orders) {
        setOrders(orders);
    }

    public List<OrderEntity> getOrders() {
        return orders;
    }

    public void setOrders(List<OrderEntity> orders) {
        this.orders = orders == null ? new ArrayList<>() : orders;
    }
}
