/*
 * Pairs an external source name with an order number. The pair can be read from JSON through the
 * annotated constructor, or built empty and filled through setters.
 */
package com.lorrovik.dl.configuration.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.validation.constraints.NotNull;

import java.io.Serializable;
import java.util.Objects;

/**
 * Extra JSON properties are skipped rather than failing the read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ExternalSourceWithOrder implements Serializable {
    /**
     * The not-null rules apply only when bean validation runs. Neither constructor checks them.
     */
    @NotNull
    private Integer orderNumber;
    @NotNull
    private String externalSource;

    /**
     * Leaves both fields null until the setters are called.
     */
    public ExternalSourceWithOrder() {
    }

    @JsonCreator
    public ExternalSourceWithOrder(@JsonProperty("orderNumber") Integer orderNumber, @JsonProperty("externalSource") String externalSource) {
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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ExternalSourceWithOrder that = (ExternalSourceWithOrder) o;
        // Two instances are equal only when both fields match, and two nulls count as a match.
        return Objects.equals(orderNumber, that.orderNumber) && Objects.equals(externalSource, that.externalSource);
    }

    @Override
    public int hashCode() {
        return Objects.hash(orderNumber, externalSource);
    }
}
