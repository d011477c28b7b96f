/*
 * Holds one validation finding as a mutable Jackson bean with four string properties, code, path,
 * schemaPath and message, none of them marked required. Each has a getter and setter bound to its
 * JSON name plus a fluent method that returns this, so a finding can be built as new
 * ValidationMessage().code(c).path(p).message(m). equals, hashCode and toString cover all four
 * fields.
 */
package com.lorrovik.dl.auto.cataloguecatalogingedm.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.Objects;

/**
 * One JSON-schema validation finding: the JSON path in the content, the schema path and a
 * translated message.
 */
@JsonTypeName("ValidationMessage")
public class ValidationMessage {

    /**
     * A free-form string; nothing in this class restricts its values.
     */
    private String code;
    private String path;
    private String schemaPath;
    private String message;

    public ValidationMessage() {

    }

    public ValidationMessage code(String code) {
        this.code = code;
        return this;
    }

    /**
     * No property here has the required flag, so any of them may be absent from JSON and read back
     * as null.
     */
    @JsonProperty(value = "code")
    public String getCode() {
        return this.code;
    }

    @JsonProperty(value = "code")
    public void setCode(String code) {
        this.code = code;
    }

    public ValidationMessage path(String path) {
        this.path = path;
        return this;
    }

    @JsonProperty(value = "path")
    public String getPath() {
        return this.path;
    }

    @JsonProperty(value = "path")
    public void setPath(String path) {
        this.path = path;
    }

    public ValidationMessage schemaPath(String schemaPath) {
        this.schemaPath = schemaPath;
        return this;
    }

    @JsonProperty(value = "schemaPath")
    public String getSchemaPath() {
        return this.schemaPath;
    }

    @JsonProperty(value = "schemaPath")
    public void setSchemaPath(String schemaPath) {
        this.schemaPath = schemaPath;
    }

    public ValidationMessage message(String message) {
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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ValidationMessage validationMessage = (ValidationMessage) o;
        // Compares field by field, so two findings that differ only in message text are unequal.
        // ValidationResponse.removeValidationMessagesItem relies on this equality to find the item
        // it removes.
        return Objects.equals(this.code, validationMessage.code)
                && Objects.equals(this.path, validationMessage.path)
                && Objects.equals(this.schemaPath, validationMessage.schemaPath)
                && Objects.equals(this.message, validationMessage.message);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields as equals; null fields contribute 0 to Objects.hash.
        return Objects.hash(this.code, this.path, this.schemaPath, this.message);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class ValidationMessage {\n");
        sb.append("    code: ").append(toIndentedString(this.code)).append("\n");
        sb.append("    path: ").append(toIndentedString(this.path)).append("\n");
        sb.append("    schemaPath: ").append(toIndentedString(this.schemaPath)).append("\n");
        sb.append("    message: ").append(toIndentedString(this.message)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Null prints as null. A message that spans lines gets four spaces after each break, so "x\ny"
     * prints as "x\n    y".
     */
    private String toIndentedString(Object o) {
        if (o == null) return "null";
        return o.toString().replace("\n", "\n    ");
    }
}
