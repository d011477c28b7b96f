/*
 * Shows the supplier of an order to templates, using the supplier reached through the order's
 * agreement.
 */
package com.lorrovik.dl.template.model;

import com.lorrovik.dl.order.domain.OrderEntity;
import com.lorrovik.dl.supplier.domain.SupplierEntity;

public class OrderSupplierDataModel implements TemplateDataModel {

    private final OrderEntity order;
    private final SupplierEntity supplier;

    public OrderSupplierDataModel(OrderEntity order) {
        this.order = order;
        // The supplier is resolved once here, so the order must already have an agreement. A null
        // agreement throws a NullPointerException at construction.
        this.supplier = order.getSupplierAgreement().getSupplier();
    }

    @DocTemplateDataModel(description = "Leverandørens navn", example = "Bogbinderiet Aarhus")
    public String getSupplierName() {
        return supplier.getName();
    }

    @DocTemplateDataModel(description = "Leverandørens CVR-nummer", example = "17260839")
    public String getCvr() {
        return supplier.getCvr();
    }

    @DocTemplateDataModel(description = "Leverandørens Udenlandsk ID", example = "17260839")
    public String getForeignSupplierId() {
        return supplier.getForeignSupplierId();
    }

    @DocTemplateDataModel(description = "Leverandørens EAN-nummer", example = "17260839")
    public String getEan() {
        return supplier.getEan();
    }

    @DocTemplateDataModel(description = "Aftalen for leverandøren der bruges for denne ordre")
    public OrderSupplierAgreementDataModel getSupplierAgreement() {
        // The agreement model is rebuilt on each call from the order's current agreement. The
        // supplier field, by contrast, stays the one captured at construction.
        return new OrderSupplierAgreementDataModel(order.getSupplierAgreement());
    }
}
