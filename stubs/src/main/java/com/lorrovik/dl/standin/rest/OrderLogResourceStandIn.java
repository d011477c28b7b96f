// Stand-in for the library system's server (not part of the code): OrderLogResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.order.api.OrderLogResource;
import com.lorrovik.dl.order.domain.OrderLogEntity;

import java.util.List;

/** The log OrderResourceStandIn writes. */
public class OrderLogResourceStandIn implements OrderLogResource {
    private final OrderResourceStandIn orders;

    public OrderLogResourceStandIn(OrderResourceStandIn orders) {
        this.orders = orders;
    }

    @Override
    public List<OrderLogEntity> getOrderLogEntries(AgencyId agencyId, Long orderId) {
        return orders.getOrderLogEntries(agencyId, orderId);
    }
}
