/*
 * Maps an error body with a message and a retriable flag to and from JSON. Neither property is
 * declared required, so either may be null after reading. Each field has a chaining method that
 * returns this, a getter and a setter, and equals, hashCode and toString use both.
 */
package com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.Objects;

/**
 * Error body from Libris; retriable tells whether trying again may succeed.
 */
@JsonTypeName("LibrisErrorResponse")
public class LibrisErrorResponse {

    private String message;
    /**
     * Boxed Boolean with three states: true, false, or null when the body omits the flag; unboxing
     * a null into a boolean throws NullPointerException, so check it before use.
     */
    private Boolean retriable;

    public LibrisErrorResponse() {

    }

    public LibrisErrorResponse message(String message) {
        this.message = message;
        return this;
    }

    @JsonProperty(value = "message")
    public String getMessage() {
        return this.message;
    }

    @JsonProperty(value = "message")
    public void setMessage(String message) {
        this.message = message;
    }

    public LibrisErrorResponse retriable(Boolean retriable) {
        this.retriable = retriable;
        return this;
    }

    @JsonProperty(value = "retriable")
    public Boolean getRetriable() {
        return this.retriable;
    }

    @JsonProperty(value = "retriable")
    public void setRetriable(Boolean retriable) {
        this.retriable = retriable;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LibrisErrorResponse librisErrorResponse = (LibrisErrorResponse) o;
        // Boolean equality keeps null and false apart, so an absent flag and an explicit false
        // make unequal responses.
        return Objects.equals(this.message, librisErrorResponse.message)
                && Objects.equals(this.retriable, librisErrorResponse.retriable);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.message, this.retriable);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class LibrisErrorResponse {\n");
        sb.append("    message: ").append(toIndentedString(this.message)).append("\n");
        sb.append("    retriable: ").append(toIndentedString(this.retriable)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    private String toIndentedString(Object o) {
        if (o == null) return "null";
        return o.toString().replace("\n", "\n    ");
    }
}
