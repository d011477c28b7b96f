/*
 * Declares sending and resending of order entities, each returning an entity, plus a send of
 * pseudo orders with no result.
 */
package com.lorrovik.dl.supplier.api;

import com.lorrovik.dl.order.domain.OrderEntity;
import com.lorrovik.dl.order.domain.PseudoOrderDTO;

public interface SendOrderService {

    OrderEntity sendOrder(OrderEntity orderEntity);

    OrderEntity resendOrder(OrderEntity orderEntity);

    void sendPseudoOrder(PseudoOrderDTO pseudoOrderDTO);

}
