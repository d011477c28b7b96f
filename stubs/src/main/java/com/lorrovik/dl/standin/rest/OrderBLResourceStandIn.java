// Stand-in for the library system's server (not part of the code): OrderBLResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.materialacquisition.order.api.BLLOrderSearchParamtersDTO;
import com.lorrovik.dl.materialacquisition.order.api.OrderBLResource;
import com.lorrovik.dl.materialacquisition.order.domain.OrderLineInfo;
import com.lorrovik.dl.order.domain.OrderEntity;

import java.util.List;

/** Answered by the orders OrderResourceStandIn keeps. */
public class OrderBLResourceStandIn implements OrderBLResource {
    private final OrderResourceStandIn orders;

    public OrderBLResourceStandIn(OrderResourceStandIn orders) {
        this.orders = orders;
    }

    @Override
    public List<OrderLineInfo> getOrderLineInfos(AgencyId agencyId, Long orderId) {
        return orders.getOrderLineInfos(agencyId, orderId);
    }

    @Override
    public List<OrderEntity> findOrders(AgencyId agencyId, BLLOrderSearchParamtersDTO searchParameters) {
        return orders.findOrders(agencyId, searchParameters);
    }

    @Override
    public OrderLineInfo updateOrderLine(AgencyId agencyId, OrderLineInfo orderLineInfo) {
        return orders.updateOrderLine(agencyId, orderLineInfo);
    }
}
