/*
 * Supplies the template that writes order data into user-defined order files: the order entity,
 * its prepared order line models and the server language. The raw OrderEntity is kept and wrapped
 * in a new OrderDataModel each time getOrder is called. The line list is exposed only through a
 * read-only view.
 */
package com.lorrovik.dl.template.model;

import com.lorrovik.dl.order.domain.OrderEntity;

import java.util.Collections;
import java.util.List;

@DocTemplate(
        chapter = DocTemplate.Chapter.OTHER,
        title = "Skabelon for ordredata for brugerdefinerede ordrefiler",
        description = "Model til skabelon der definerer ordredata for brugerdefinerede ordrefiler, " +
                "når der sendes bestillinger til leverandører.",
        configurationKeys = @DocTemplate.ConfigurationKey(
                key = "order.userDefined.templateForOrders",
                description = "Skabelon der definerer ordredata for brugerdefinerede ordrefiler, " +
                        "når der sendes bestillinger til leverandører.")
)
public class UserDefinedOrdersDataModel implements TemplateDataModel {

    private final OrderEntity order;
    private final List<OrderLineDataModel> orderLineDataModels;
    private final String serverLanguage;

    public UserDefinedOrdersDataModel(OrderEntity order,
                                      List<OrderLineDataModel> orderLineDataModels,
                                      String serverLanguage) {
        this.order = order;
        this.orderLineDataModels = orderLineDataModels;
        this.serverLanguage = serverLanguage;
    }

    @DocTemplateDataModel(
            description = "Metadata for ordren, og den leverandør ordren sendes til"
    )
    public OrderDataModel getOrder() {
        // A new wrapper is built on each call and nothing is cached, so repeated access from a
        // template creates separate instances over the same entity.
        return new OrderDataModel(order);
    }

    @DocTemplateDataModel(
            description = "Ordrelinjerne"
    )
    public List<OrderLineDataModel> getOrderLines() {
        // Returns a read-only view of the constructor's list, not a copy. Templates cannot modify
        // it, but changes the caller makes to the original list still show through. A null list
        // throws here.
        return Collections.unmodifiableList(orderLineDataModels);
    }

    @DocTemplateDataModel(
            description = "Det sprog, der bruges af serveren",
            example = "da-DK"
    )
    public String getServerLanguage() {
        return serverLanguage;
    }
}
