/*
 * Jackson builds this filter through the annotated constructor, mapping each named JSON property
 * to one final field, and the getters hand the values out unchanged. With no setters, a filter
 * cannot be altered after it is built. Nothing here checks that createdFrom lies before createdTo
 * or that either is given.
 */
package com.lorrovik.dl.materialacquisition.order.api;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.order.domain.OrderStatus;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.LocalDateTime;

/**
 * Immutable order search filter. Orders created from createdFrom (inclusive) up to createdTo
 * (exclusive); every other field is nullable, and null stands for no filter on that field.
 */
public class BLLOrderSearchParamtersDTO extends POJO {

    /**
     * Fixed serial version, so the serialized form stays readable after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = 1L;

    private final LocalDateTime createdFrom;
    private final LocalDateTime createdTo;
    private final Long supplierId;
    private final OrderStatus orderStatus;
    /**
     * The three number filters are strings kept as given, without trimming.
     */
    private final String faustNumber;
    private final String orderLineNumber;
    private final String orderNumber;

    @JsonCreator
    public BLLOrderSearchParamtersDTO(
            @JsonProperty("createdFrom") LocalDateTime createdFrom,
            @JsonProperty("createdTo") LocalDateTime createdTo,
            @JsonProperty("supplierId") Long supplierId,
            @JsonProperty("orderStatus") OrderStatus orderStatus,
            @JsonProperty("faustNumber") String faustNumber,
            @JsonProperty("orderLineNumber") String orderLineNumber,
            @JsonProperty("orderNumber") String orderNumber) {
        this.createdFrom = createdFrom;
        this.createdTo = createdTo;
        this.supplierId = supplierId;
        this.orderStatus = orderStatus;
        this.faustNumber = faustNumber;
        this.orderLineNumber = orderLineNumber;
        this.orderNumber = orderNumber;
    }

    public LocalDateTime getCreatedFrom() {
        return createdFrom;
    }

    public LocalDateTime getCreatedTo() {
        return createdTo;
    }

    public Long getSupplierId() {
        return supplierId;
    }

    public OrderStatus getOrderStatus() {
        return orderStatus;
    }

    public String getFaustNumber() {
        return faustNumber;
    }

    public String getOrderLineNumber() {
        return orderLineNumber;
    }

    public String getOrderNumber() {
        return orderNumber;
    }
}
