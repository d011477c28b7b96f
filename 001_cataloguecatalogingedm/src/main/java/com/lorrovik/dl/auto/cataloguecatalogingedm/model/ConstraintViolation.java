/*
 * Holds four optional strings describing a single validation failure, as a Jackson-mapped bean.
 * None of the fields is declared required, so any may be null after reading JSON. Chaining setters
 * build it, and equals, hashCode and toString cover all four fields.
 */
package com.lorrovik.dl.auto.cataloguecatalogingedm.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.Objects;

/**
 * One bean-validation failure reported by the service: where it happened, the message and the
 * rejected value.
 */
@JsonTypeName("ConstraintViolation")
public class ConstraintViolation {

    /**
     * All four fields are plain Strings. value must therefore be turned into text before it is
     * set, whatever kind of input it came from.
     */
    private String constraintType;
    private String path;
    private String message;
    private String value;

    public ConstraintViolation() {

    }

    /**
     * Sets constraintType and returns this, e.g. new ConstraintViolation().path("p").message("m").
     */
    public ConstraintViolation constraintType(String constraintType) {
        this.constraintType = constraintType;
        return this;
    }

    @JsonProperty(value = "constraintType")
    public String getConstraintType() {
        return this.constraintType;
    }

    @JsonProperty(value = "constraintType")
    public void setConstraintType(String constraintType) {
        this.constraintType = constraintType;
    }

    public ConstraintViolation path(String path) {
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

    public ConstraintViolation message(String message) {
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

    /**
     * Accepts null, since value is not declared required. toString then prints "null" for it.
     */
    public ConstraintViolation value(String value) {
        this.value = value;
        return this;
    }

    @JsonProperty(value = "value")
    public String getValue() {
        return this.value;
    }

    @JsonProperty(value = "value")
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Equal only when all four strings match. Two violations on the same path with different
     * messages are therefore distinct, e.g. when collected into a HashSet.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ConstraintViolation constraintViolation = (ConstraintViolation) o;
        return Objects.equals(this.constraintType, constraintViolation.constraintType)
                && Objects.equals(this.path, constraintViolation.path)
                && Objects.equals(this.message, constraintViolation.message)
                && Objects.equals(this.value, constraintViolation.value);
    }

    /**
     * Hashes the same four fields that equals compares, so equal violations share a hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(this.constraintType, this.path, this.message, this.value);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class ConstraintViolation {\n");
        sb.append("    constraintType: ").append(toIndentedString(this.constraintType)).append("\n");
        sb.append("    path: ").append(toIndentedString(this.path)).append("\n");
        sb.append("    message: ").append(toIndentedString(this.message)).append("\n");
        sb.append("    value: ").append(toIndentedString(this.value)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Keeps multi-line text readable. For example, the message "a\nb" prints as "    message: a"
     * followed by "    b" on the next line.
     */
    private String toIndentedString(Object o) {
        if (o == null) return "null";
        return o.toString().replace("\n", "\n    ");
    }
}
