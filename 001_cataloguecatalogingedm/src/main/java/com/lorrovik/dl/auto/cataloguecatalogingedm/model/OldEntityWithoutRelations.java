/*
 * Describes one entity by id, version, type and creation time in milliseconds, as a mutable bean
 * that Jackson maps through the annotated accessors. It holds no content, only these identifying
 * fields, and compares, hashes and prints by all four. The fluent setters let a caller fill a
 * record in one chained expression.
 */
package com.lorrovik.dl.auto.cataloguecatalogingedm.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.Objects;

/**
 * An entity older than the asked threshold that has no relations left.
 */
@JsonTypeName("OldEntityWithoutRelations")
public class OldEntityWithoutRelations {

    /**
     * id and version are marked required in the JSON mapping; entityType and createdTimeMillis are
     * not, so they may be null.
     */
    private String id;
    private Long version;
    private String entityType;
    /**
     * Boxed Long of milliseconds; stays null when never set, and toString then prints null.
     */
    private Long createdTimeMillis;

    public OldEntityWithoutRelations() {

    }

    public OldEntityWithoutRelations id(String id) {
        this.id = id;
        return this;
    }

    @JsonProperty(required = true, value = "id")
    public String getId() {
        return this.id;
    }

    @JsonProperty(required = true, value = "id")
    public void setId(String id) {
        this.id = id;
    }

    public OldEntityWithoutRelations version(Long version) {
        this.version = version;
        return this;
    }

    @JsonProperty(required = true, value = "version")
    public Long getVersion() {
        return this.version;
    }

    @JsonProperty(required = true, value = "version")
    public void setVersion(Long version) {
        this.version = version;
    }

    public OldEntityWithoutRelations entityType(String entityType) {
        this.entityType = entityType;
        return this;
    }

    @JsonProperty(value = "entityType")
    public String getEntityType() {
        return this.entityType;
    }

    @JsonProperty(value = "entityType")
    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    /**
     * Sets the value and returns this; it takes a boxed Long, so passing null clears the field.
     */
    public OldEntityWithoutRelations createdTimeMillis(Long createdTimeMillis) {
        this.createdTimeMillis = createdTimeMillis;
        return this;
    }

    @JsonProperty(value = "createdTimeMillis")
    public Long getCreatedTimeMillis() {
        return this.createdTimeMillis;
    }

    @JsonProperty(value = "createdTimeMillis")
    public void setCreatedTimeMillis(Long createdTimeMillis) {
        this.createdTimeMillis = createdTimeMillis;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class match, so subclass instances are never equal.
        if (o == null || getClass() != o.getClass()) return false;
        OldEntityWithoutRelations oldEntityWithoutRelations = (OldEntityWithoutRelations) o;
        // Version is part of equality, so the same id at two versions gives two unequal records.
        return Objects.equals(this.id, oldEntityWithoutRelations.id)
                && Objects.equals(this.version, oldEntityWithoutRelations.version)
                && Objects.equals(this.entityType, oldEntityWithoutRelations.entityType)
                && Objects.equals(this.createdTimeMillis, oldEntityWithoutRelations.createdTimeMillis);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields equals checks.
        return Objects.hash(this.id, this.version, this.entityType, this.createdTimeMillis);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class OldEntityWithoutRelations {\n");
        sb.append("    id: ").append(toIndentedString(this.id)).append("\n");
        sb.append("    version: ").append(toIndentedString(this.version)).append("\n");
        sb.append("    entityType: ").append(toIndentedString(this.entityType)).append("\n");
        sb.append("    createdTimeMillis: ").append(toIndentedString(this.createdTimeMillis)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Returns the text null for a missing value and indents any line break by four spaces; Long
     * values and strings without newlines print unchanged.
     */
    private String toIndentedString(Object o) {
        if (o == null) return "null";
        return o.toString().replace("\n", "\n    ");
    }
}
