/*
 * Checks the order line rules: the line total from unit price and copies, which line statuses are
 * final and drop their materials, and the link an order sets on the lines it is given.
 */
package com.lorrovik.dl.order.domain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorrovik.dl.domain.money.Money;

import java.util.List;

import org.junit.jupiter.api.Test;

class OrderLineRulesTest {

    @Test
    void lineSumIsUnitPriceTimesCopies() {
        OrderLineEntity line = new OrderLineEntity();
        assertNull(line.getPriceSumVatIncl());
        line.setPriceVatIncl(Money.of(129.95));
        // A price alone is not enough; the total stays null until the number of copies is set too.
        assertNull(line.getPriceSumVatIncl());
        line.setNumberOfCopies(3);
        // 129.95 × 3 = 389.85.
        assertEquals(Money.of(389.85), line.getPriceSumVatIncl());
    }

    @Test
    void lineStatesThatEndALineAndDropItsMaterials() {
        assertFalse(OrderLineStatus.ORDERED.isEndState());
        assertFalse(OrderLineStatus.PARTIALLY_RECEIVED.isEndState());
        // received is final but keeps the materials; the other end states drop them
        assertTrue(OrderLineStatus.RECEIVED.isEndState());
        assertFalse(OrderLineStatus.RECEIVED.hasDeletedMaterials());
        for (OrderLineStatus status : List.of(OrderLineStatus.SOLD_OUT, OrderLineStatus.NOT_ACQUIRABLE, OrderLineStatus.CANCELLED)) {
            assertTrue(status.isEndState());
            assertTrue(status.hasDeletedMaterials());
        }
    }

    @Test
    void orderOwnsItsLines() {
        OrderEntity order = new OrderEntity();
        OrderLineEntity first = new OrderLineEntity();
        OrderLineEntity second = new OrderLineEntity();
        order.setOrderLines(List.of(first, second));
        // setOrderLines sets each line's back reference to the order.
        assertSame(order, first.getOrder());
        assertSame(order, second.getOrder());

        order.setOrderLines(List.of(second));
        // Replacing the lines leaves only the second one; assertEquals compares the list contents.
        assertEquals(List.of(second), order.getOrderLines());
    }
}
