package com.lorrovik.dl.shipnotice.api;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.shipnotice.domain.ShipNoticeStatus;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.LocalDateTime;

/**
 * Immutable ship notice search filter: received between dateFrom and dateTo, with the given
 * status and order number. Each field is nullable, and null stands for no filter on that field.
 */
public class ShipNoticeSearchParameters extends POJO {

    /**
     * Fixed, so serialized forms stay readable after the class changes.
     */
    private static final long serialVersionUID = 1L;

    private final LocalDateTime dateFrom;
    private final LocalDateTime dateTo;
    private final ShipNoticeStatus status;
    private final String orderNumber;

    /**
     * The fields are final and there are no setters, so Jackson builds the object through this
     * constructor. A key missing from the JSON arrives as null, which means no filter on that
     * field.
     */
    @JsonCreator
    public ShipNoticeSearchParameters(
            @JsonProperty("dateFrom") LocalDateTime dateFrom,
            @JsonProperty("dateTo") LocalDateTime dateTo,
            @JsonProperty("status") ShipNoticeStatus status,
            @JsonProperty("orderNumber") String orderNumber) {
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        this.status = status;
        this.orderNumber = orderNumber;
    }

    public LocalDateTime getDateFrom() {
        return dateFrom;
    }

    public LocalDateTime getDateTo() {
        return dateTo;
    }

    public ShipNoticeStatus getStatus() {
        return status;
    }

    public String getOrderNumber() {
        return orderNumber;
    }
}
