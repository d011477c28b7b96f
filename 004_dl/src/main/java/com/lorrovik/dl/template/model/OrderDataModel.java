/*
 * Wraps an order for templates, exposing its number, a date and a supplier view built from the
 * same order.
 */
package com.lorrovik.dl.template.model;

import com.lorrovik.dl.order.domain.OrderEntity;
import com.lorrovik.dl.util.CiceroDateTime;

import java.time.ZoneId;
import java.util.Date;

public class OrderDataModel implements TemplateDataModel {

    private OrderEntity order;

    public OrderDataModel(OrderEntity order) {
        this.order = order;
    }

    @DocTemplateDataModel(description = "Ordrenummer", example = "123456789")
    public String getOrderNumber() {
        return order.getOrderNumber();
    }

    @DocTemplateDataModel(description = "Bestillingsdato", example = "21. marts 2015")
    public Date getOrderDate() {
        // The date comes from CiceroDateTime.now() at each call, not from the order entity, cut to
        // midnight in the default time zone.
        return Date.from(CiceroDateTime.now().toLocalDate().atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    @DocTemplateDataModel(description = "Leverandøren som ordren sendes til")
    public OrderSupplierDataModel getSupplier() {
        return new OrderSupplierDataModel(order);
    }
}
