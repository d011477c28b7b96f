/*
 * Wraps the list of ValidationMessage findings under the required JSON property
 * validationMessages, with add and remove helpers that edit the list in place.
 */
package com.lorrovik.dl.auto.cataloguecatalogingedm.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Result of a content validation; an empty list means valid.
 */
@JsonTypeName("ValidationResponse")
public class ValidationResponse {

    /**
     * Starts as an empty list, so a fresh response already holds no messages. A setter can still
     * replace it with null, which addValidationMessagesItem repairs.
     */
    private List<ValidationMessage> validationMessages = new ArrayList<>();

    public ValidationResponse() {

    }

    /**
     * Keeps the caller's list itself, not a copy, so adding through this object also changes that
     * list. If the list is unmodifiable, such as one from List.of, the add helper throws
     * UnsupportedOperationException.
     */
    public ValidationResponse validationMessages(List<ValidationMessage> validationMessages) {
        this.validationMessages = validationMessages;
        return this;
    }

    @JsonProperty(required = true, value = "validationMessages")
    public List<ValidationMessage> getValidationMessages() {
        return this.validationMessages;
    }

    @JsonProperty(required = true, value = "validationMessages")
    public void setValidationMessages(List<ValidationMessage> validationMessages) {
        this.validationMessages = validationMessages;
    }

    public ValidationResponse addValidationMessagesItem(ValidationMessage validationMessagesItem) {
        if (this.validationMessages == null) {
            this.validationMessages = new ArrayList<>();
        }
        this.validationMessages.add(validationMessagesItem);
        return this;
    }

    /**
     * Skips null items and a null list. Otherwise it removes the first message equal by
     * ValidationMessage.equals and leaves any later duplicates.
     */
    public ValidationResponse removeValidationMessagesItem(ValidationMessage validationMessagesItem) {
        if (validationMessagesItem != null && this.validationMessages != null) {
            this.validationMessages.remove(validationMessagesItem);
        }
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ValidationResponse validationResponse = (ValidationResponse) o;
        return Objects.equals(this.validationMessages, validationResponse.validationMessages);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.validationMessages);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class ValidationResponse {\n");
        sb.append("    validationMessages: ").append(toIndentedString(this.validationMessages)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Indents nested multi-line text by four spaces; null prints as null.
     */
    private String toIndentedString(Object o) {
        if (o == null) return "null";
        return o.toString().replace("\n", "\n    ");
    }
}
