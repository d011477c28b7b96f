/*
 * Pairs an entity id with an optional display name in a Jackson-mapped bean with fluent setters,
 * two-field equality and a labelled debug string.
 */
package com.lorrovik.dl.auto.cataloguecatalogingedm.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.Objects;

/**
 * Reference from an authority record to another entity, with its resolved display name.
 */
@JsonTypeName("RelatedEntity")
public class RelatedEntity {

    private String entityId;
    /**
     * Not marked required in the JSON mapping, so it may be absent and stay null.
     */
    private String displayName;

    public RelatedEntity() {

    }

    /**
     * Assigns and returns this so entityId and displayName setters can be chained.
     */
    public RelatedEntity entityId(String entityId) {
        this.entityId = entityId;
        return this;
    }

    @JsonProperty(required = true, value = "entityId")
    public String getEntityId() {
        return this.entityId;
    }

    @JsonProperty(required = true, value = "entityId")
    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public RelatedEntity displayName(String displayName) {
        this.displayName = displayName;
        return this;
    }

    @JsonProperty(value = "displayName")
    public String getDisplayName() {
        return this.displayName;
    }

    @JsonProperty(value = "displayName")
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RelatedEntity relatedEntity = (RelatedEntity) o;
        // Both fields take part, so the same entity id with different display names gives unequal
        // objects.
        return Objects.equals(this.entityId, relatedEntity.entityId)
                && Objects.equals(this.displayName, relatedEntity.displayName);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields equals compares.
        return Objects.hash(this.entityId, this.displayName);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class RelatedEntity {\n");
        sb.append("    entityId: ").append(toIndentedString(this.entityId)).append("\n");
        sb.append("    displayName: ").append(toIndentedString(this.displayName)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Gives null as null and indents each newline by four spaces, so a display name containing a
     * line break prints its second line four spaces in.
     */
    private String toIndentedString(Object o) {
        if (o == null) return "null";
        return o.toString().replace("\n", "\n    ");
    }
}
