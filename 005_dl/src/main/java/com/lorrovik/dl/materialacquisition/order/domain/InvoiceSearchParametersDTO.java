/*
 * Filter built by Jackson through the annotated constructor, which copies five named JSON
 * properties into final fields; the getters return them unchanged and nothing can reset them.
 * Values are not checked here, so an empty or reversed received range passes on to the code that
 * runs the search.
 */
package com.lorrovik.dl.materialacquisition.order.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.invoice.domain.InvoiceStatus;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.LocalDateTime;

/**
 * Immutable invoice search filter. Invoices received from receivedFrom (inclusive) up to
 * receivedTo (exclusive); status, order number and order line number are nullable, and null
 * stands for no filter on that field.
 */
public class InvoiceSearchParametersDTO extends POJO {

    private static final long serialVersionUID = 1L;

    private final LocalDateTime receivedFrom;
    private final LocalDateTime receivedTo;
    private final InvoiceStatus invoiceStatus;
    /**
     * Order number and order line number are strings kept exactly as sent, with no trimming.
     */
    private final String orderNumber;
    private final String orderLineNumber;

    @JsonCreator
    public InvoiceSearchParametersDTO(
            @JsonProperty("receivedFrom") LocalDateTime receivedFrom,
            @JsonProperty("receivedTo") LocalDateTime receivedTo,
            @JsonProperty("invoiceStatus") InvoiceStatus invoiceStatus,
            @JsonProperty("orderNumber") String orderNumber,
            @JsonProperty("orderLineNumber") String orderLineNumber) {
        this.receivedFrom = receivedFrom;
        this.receivedTo = receivedTo;
        this.invoiceStatus = invoiceStatus;
        this.orderNumber = orderNumber;
        this.orderLineNumber = orderLineNumber;
    }

    public LocalDateTime getReceivedFrom() {
        return receivedFrom;
    }

    public LocalDateTime getReceivedTo() {
        return receivedTo;
    }

    public InvoiceStatus getInvoiceStatus() {
        return invoiceStatus;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getOrderLineNumber() {
        return orderLineNumber;
    }
}
