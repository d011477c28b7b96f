package com.lorrovik.dl.biblioteksentralenorder;

import java.util.ArrayList;
import java.util.List;

/**
 * Data structure for the parsed order file sent by the Biblioteksentralen.
 * Just a POJO for transporting the order data around.
 */
public class BiblioteksentralenOrderInfo {

    /**
     * The order number assigned to the order by the Biblioteksentralen
     */
    private String orderNumber;

    /**
     * The text of the original Biblioteksentralen order
     */
    private String originalOrderText;

    /**
     * List of data parsed for each orderline in the order
     */
    private List<BiblioteksentralenOrderLineInfo> orderLines;

    /**
     * Create a new instance of BiblioteksentralenOrderInfo with an already parsed list of
     * BiblioteksentralenOrderLineInfo
     *
     * @param orderNumber       The Biblioteksentralen order number
     * @param originalOrderText The original order text
     * @param orderLines        List of BiblioteksentralenOrderLineInfo containing the parsed list of orderlines
     */
    public BiblioteksentralenOrderInfo(String orderNumber, String originalOrderText, List<BiblioteksentralenOrderLineInfo> orderLines) {
        this.orderNumber = orderNumber;
        this.originalOrderText = originalOrderText;
        // The supplied list is stored as given, so later calls to addOrderLine change the caller's
        // list too; an unmodifiable list makes addOrderLine throw.
        this.orderLines = orderLines;
    }

    /**
     * Create a new instance of BiblioteksentralenOrderInfo with no parsed orderlines
     *
     * @param orderNumber       The Biblioteksentralen order number
     * @param originalOrderText The original order text
     */
    public BiblioteksentralenOrderInfo(String orderNumber, String originalOrderText) {
        this.orderNumber = orderNumber;
        this.originalOrderText = originalOrderText;
        // Starts with an empty mutable list so addOrderLine can be used right away.
        this.orderLines = new ArrayList<>();
    }

    /**
     * @return The Biblioteksentralen order number
     */
    public String getOrderNumber() {
        return this.orderNumber;
    }

    /**
     * @return List of all parsed orderlines
     */
    public List<BiblioteksentralenOrderLineInfo> getOrderLines() {
        // Returns the live list, not a copy; changes made through it are visible to this order.
        return this.orderLines;
    }

    /**
     * Adds a parsed orderline to this order
     *
     * @param orderLineInfo The orderline to add
     */
    public void addOrderLine(BiblioteksentralenOrderLineInfo orderLineInfo) {
        // Throws NullPointerException if the first constructor was given a null list.
        this.orderLines.add(orderLineInfo);
    }

    /**
     * @return The original Biblioteksentralen order text
     */
    public String getOriginalOrderText() {
        return this.originalOrderText;
    }
}
