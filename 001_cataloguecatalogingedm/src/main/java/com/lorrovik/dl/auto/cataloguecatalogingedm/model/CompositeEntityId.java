/*
 * Pairs an agency id with an entity id as a Jackson-mapped two-part key. Equality and hashing
 * cover both parts, so it can serve as a map or set key as long as it is not changed afterwards.
 */
package com.lorrovik.dl.auto.cataloguecatalogingedm.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.Objects;

/**
 * Entity id qualified by the owning agency.
 */
@JsonTypeName("CompositeEntityId")
public class CompositeEntityId {

    /**
     * Both parts count, so the same entityId under two different agencyIds gives two unequal keys.
     */
    private String agencyId;
    private String entityId;

    public CompositeEntityId() {

    }

    /**
     * Sets agencyId and returns this, e.g. new CompositeEntityId().agencyId("a").entityId("e").
     */
    public CompositeEntityId agencyId(String agencyId) {
        this.agencyId = agencyId;
        return this;
    }

    @JsonProperty(required = true, value = "agencyId")
    public String getAgencyId() {
        return this.agencyId;
    }

    @JsonProperty(required = true, value = "agencyId")
    public void setAgencyId(String agencyId) {
        this.agencyId = agencyId;
    }

    public CompositeEntityId entityId(String entityId) {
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
     * Compares both parts with Objects.equals, so a key with a null agencyId matches only another
     * key whose agencyId is also null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CompositeEntityId compositeEntityId = (CompositeEntityId) o;
        return Objects.equals(this.agencyId, compositeEntityId.agencyId)
                && Objects.equals(this.entityId, compositeEntityId.entityId);
    }

    /**
     * Objects.hash combines the parts in order, matching the fields that equals compares. Mutating
     * either part while the key sits in a HashMap or HashSet leaves the entry unreachable by
     * lookup.
     */
    @Override
    public int hashCode() {
        return Objects.hash(this.agencyId, this.entityId);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class CompositeEntityId {\n");
        sb.append("    agencyId: ").append(toIndentedString(this.agencyId)).append("\n");
        sb.append("    entityId: ").append(toIndentedString(this.entityId)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Returns "null" for null. Otherwise it indents continuation lines by four spaces.
     */
    private String toIndentedString(Object o) {
        if (o == null) return "null";
        return o.toString().replace("\n", "\n    ");
    }
}
