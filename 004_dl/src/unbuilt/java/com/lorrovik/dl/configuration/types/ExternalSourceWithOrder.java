/*
 * Pairs an external source name with an integer order number as a serializable value, read from
 * JSON through the annotated constructor or filled through setters.
 */
package com.lorrovik.dl.configuration.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Objects;

import javax.validation.constraints.NotNull;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ExternalSourceWithOrder implements Serializable {

    @NotNull
    private Integer orderNumber;
    @NotNull
    private String externalSource;

    public ExternalSourceWithOrder() {
    }

    @JsonCreator
    public ExternalSourceWithOrder(@JsonProperty("orderNumber") Integer orderNumber,
                                   @JsonProperty("externalSource") String externalSource) {
        this.orderNumber = orderNumber;
        this.externalSource = externalSource;
    }

    public Integer getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(Integer orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getExternalSource() {
        return externalSource;
    }

    public void setExternalSource(String externalSource) {
        this.externalSource = externalSource;
    }

    /**
     * Two instances are equal when both the order number and the source name match, with null
     * matching null; Integer values are compared by value through Objects.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ExternalSourceWithOrder that = (ExternalSourceWithOrder) o;
        return Objects.equals(orderNumber, that.orderNumber) &&
                Objects.equals(externalSource, that.externalSource);
    }

    /**
     * Uses the same two fields as equals, keeping hash-based collections consistent with equality.
     */
    @Override
    public int hashCode() {
        return Objects.hash(orderNumber, externalSource);
    }
}
