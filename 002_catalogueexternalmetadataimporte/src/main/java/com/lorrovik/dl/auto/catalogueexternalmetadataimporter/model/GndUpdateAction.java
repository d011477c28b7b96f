/*
 * Names the GND id whose authority is to be updated and, optionally, an entity id, as a
 * Jackson-bound bean. Only gndId is declared a required property; entityId carries no such flag
 * and may be left null. Each field has a chaining method that returns this alongside its getter
 * and setter, and equals, hashCode and toString use both fields.
 */
package com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.Objects;

/**
 * Update of the authority with the given GND id.
 */
@JsonTypeName("GndUpdateAction")
public class GndUpdateAction {

    private String gndId;
    private String entityId;

    public GndUpdateAction() {

    }

    public GndUpdateAction gndId(String gndId) {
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

    public GndUpdateAction entityId(String entityId) {
        this.entityId = entityId;
        return this;
    }

    /**
     * Not marked required, so JSON without entityId leaves the field null, and equals then treats
     * two such actions with the same gndId as equal.
     */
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
        GndUpdateAction gndUpdateAction = (GndUpdateAction) o;
        return Objects.equals(this.gndId, gndUpdateAction.gndId)
                && Objects.equals(this.entityId, gndUpdateAction.entityId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.gndId, this.entityId);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class GndUpdateAction {\n");
        sb.append("    gndId: ").append(toIndentedString(this.gndId)).append("\n");
        sb.append("    entityId: ").append(toIndentedString(this.entityId)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    private String toIndentedString(Object o) {
        if (o == null) return "null";
        // A null field prints as null rather than throwing.
        return o.toString().replace("\n", "\n    ");
    }
}
