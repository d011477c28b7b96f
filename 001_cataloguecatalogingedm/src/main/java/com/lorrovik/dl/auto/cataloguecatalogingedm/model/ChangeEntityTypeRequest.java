/*
 * Holds the three values of an entity-type change request: the entity id, the version and the new
 * type name. All three are declared required for JSON. Chaining setters build the request, and
 * equals, hashCode and toString cover all three fields.
 */
package com.lorrovik.dl.auto.cataloguecatalogingedm.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.Objects;

/**
 * Request to give an entity another entity type; version is the entity version the change is based
 * on.
 */
@JsonTypeName("ChangeEntityTypeRequest")
public class ChangeEntityTypeRequest {

    private String entityId;
    /**
     * Boxed Long, so it is null until set. Nothing in this class compares it with any stored
     * entity version.
     */
    private Long version;
    private String newEntityType;

    public ChangeEntityTypeRequest() {

    }

    /**
     * Sets entityId and returns this, so a request can be built in one chain, e.g. new
     * ChangeEntityTypeRequest().entityId("e1").version(3L).newEntityType("t").
     */
    public ChangeEntityTypeRequest entityId(String entityId) {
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

    /**
     * Takes a boxed Long, so passing a plain int literal needs the L suffix, e.g. version(3L).
     */
    public ChangeEntityTypeRequest version(Long version) {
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

    public ChangeEntityTypeRequest newEntityType(String newEntityType) {
        this.newEntityType = newEntityType;
        return this;
    }

    @JsonProperty(required = true, value = "newEntityType")
    public String getNewEntityType() {
        return this.newEntityType;
    }

    @JsonProperty(required = true, value = "newEntityType")
    public void setNewEntityType(String newEntityType) {
        this.newEntityType = newEntityType;
    }

    /**
     * Equal when all three fields are equal. Objects.equals calls Long.equals, so two separately
     * boxed versions of 1000L compare equal by value, unlike ==.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ChangeEntityTypeRequest changeEntityTypeRequest = (ChangeEntityTypeRequest) o;
        return Objects.equals(this.entityId, changeEntityTypeRequest.entityId)
                && Objects.equals(this.version, changeEntityTypeRequest.version)
                && Objects.equals(this.newEntityType, changeEntityTypeRequest.newEntityType);
    }

    /**
     * Hashes the same three fields that equals compares, keeping hashCode consistent with equals.
     */
    @Override
    public int hashCode() {
        return Objects.hash(this.entityId, this.version, this.newEntityType);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class ChangeEntityTypeRequest {\n");
        sb.append("    entityId: ").append(toIndentedString(this.entityId)).append("\n");
        sb.append("    version: ").append(toIndentedString(this.version)).append("\n");
        sb.append("    newEntityType: ").append(toIndentedString(this.newEntityType)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Returns "null" for null. Otherwise it indents continuation lines by four spaces; single-line
     * values such as ids pass through unchanged.
     */
    private String toIndentedString(Object o) {
        if (o == null) return "null";
        return o.toString().replace("\n", "\n    ");
    }
}
