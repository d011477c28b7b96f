/*
 * Plain mutable carrier for order header data, namely identity, supplier and status, without any
 * persistence mapping. It has no behaviour or validation: every field starts null and each getter
 * returns what the last setter stored, so readers must handle null themselves.
 */
package com.lorrovik.dl.order.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.supplier.domain.SupplierEntity;

public class PseudoOrderDTO {
    private AgencyId agencyId;
    /**
     * Holds the supplier as a full entity reference rather than an identifier, unlike agencyId.
     */
    private SupplierEntity supplier;
    private String libraryOrder;
    private String orderNumber;
    private OrderStatus status;

    public AgencyId getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    public SupplierEntity getSupplier() {
        return supplier;
    }

    public void setSupplier(SupplierEntity supplier) {
        this.supplier = supplier;
    }

    public String getLibraryOrder() {
        return libraryOrder;
    }

    public void setLibraryOrder(String libraryOrder) {
        this.libraryOrder = libraryOrder;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public OrderStatus getStatus() {
        return status;
    }

    public void setStatus(OrderStatus status) {
        this.status = status;
    }
}
