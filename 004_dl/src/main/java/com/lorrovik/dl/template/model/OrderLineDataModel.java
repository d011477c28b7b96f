/*
 * Presents one order line and its materials to templates. Number, copy count and prices are read
 * straight from the line entity on each call.
 */
package com.lorrovik.dl.template.model;

import com.lorrovik.dl.order.domain.OrderLineEntity;

import java.util.Collections;
import java.util.List;

public class OrderLineDataModel implements TemplateDataModel {

    private final OrderLineEntity orderLine;
    private final List<OrdersMaterialModel> materials;

    public OrderLineDataModel(OrderLineEntity orderLine, List<OrdersMaterialModel> materials) {
        this.orderLine = orderLine;
        this.materials = materials;
    }

    @DocTemplateDataModel(description = "Ordrelinjens nummer", example = "C12345")
    public String getOrderLineNumber() {
        return orderLine.getOrderLineNumber();
    }

    @DocTemplateDataModel(description = "Ordrelinjens antal eksemplarer", example = "3")
    public Integer getNumberOfCopies() {
        return orderLine.getNumberOfCopies();
    }

    @DocTemplateDataModel(description = "Ordrelinjens pris pr materiale", example = "479.99")
    public Double getPriceVatIncl() {
        // A missing price stays null instead of becoming 0.0, so templates can tell an absent
        // price from a zero one. A present price is converted with doubleValue.
        return orderLine.getPriceVatIncl() != null ? orderLine.getPriceVatIncl().doubleValue() : null;
    }

    @DocTemplateDataModel(description = "Ordrelinjens totale pris (pris pr materiale * antal eksemplarer)", example = "1439.97")
    public Double getPriceSumVatIncl() {
        return orderLine.getPriceSumVatIncl() != null ? orderLine.getPriceSumVatIncl().doubleValue() : null;
    }

    @DocTemplateDataModel(description = "Ordrelinjens materialer")
    public List<OrdersMaterialModel> getMaterials() {
        // Each call returns a fresh read-only view over the list given to the constructor.
        // Templates cannot change it, but later changes by the caller still show.
        return Collections.unmodifiableList(materials);
    }
}
