/*
 * Names one authority to delete by its required GND id, with an optional entity id alongside. Both
 * are plain strings. The fluent methods set the same fields as the setters and return this.
 */
package com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.Objects;

/**
 * Deletion of the authority with the given GND id.
 */
@JsonTypeName("GndDeleteAction")
public class GndDeleteAction {

    /**
     * Declared required in JSON, unlike entityId; nothing here checks its format.
     */
    private String gndId;
    /**
     * Optional, so it stays null when the JSON leaves it out.
     */
    private String entityId;

    public GndDeleteAction() {

    }

    public GndDeleteAction gndId(String gndId) {
        this.gndId = gndId;
        return this;
    }

    @JsonProperty(required = true, value = "gndId")
    public String getGndId() {
        return this.gndId;
    }

    @JsonProperty(required = true, value = "gndId")
    public void setGndId(String gndId) {
        this.gndId = gndId;
    }

    public GndDeleteAction entityId(String entityId) {
        this.entityId = entityId;
        return this;
    }

    @JsonProperty(value = "entityId")
    public String getEntityId() {
        return this.entityId;
    }

    @JsonProperty(value = "entityId")
    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GndDeleteAction gndDeleteAction = (GndDeleteAction) o;
        // Both ids take part: the same gndId with and without an entityId does not compare equal.
        return Objects.equals(this.gndId, gndDeleteAction.gndId)
                && Objects.equals(this.entityId, gndDeleteAction.entityId);
    }

    @Override
    public int hashCode() {
        // Hashes both ids in the same order as equals, keeping equal actions on equal hashes.
        return Objects.hash(this.gndId, this.entityId);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class GndDeleteAction {\n");
        sb.append("    gndId: ").append(toIndentedString(this.gndId)).append("\n");
        // Prints entityId as null when it is unset.
        sb.append("    entityId: ").append(toIndentedString(this.entityId)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    private String toIndentedString(Object o) {
        if (o == null) return "null";
        return o.toString().replace("\n", "\n    ");
    }
}
