/*
 * Identifies a value set by agency id and value set id, as a Jackson-mapped bean with both parts
 * declared required for JSON. Chaining setters build it, and equals and hashCode cover both parts,
 * so it can serve as a key while unchanged.
 */
package com.lorrovik.dl.auto.cataloguecatalogingedm.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.Objects;

/**
 * Value set id qualified by the owning agency.
 */
@JsonTypeName("CompositeValueSetId")
public class CompositeValueSetId {

    /**
     * Holds the first two of the three parts that CompositeValueId uses, so the two types are not
     * interchangeable and are never equal to each other.
     */
    private String agencyId;
    private String valueSetId;

    public CompositeValueSetId() {

    }

    /**
     * Sets agencyId and returns this, e.g. new
     * CompositeValueSetId().agencyId("a").valueSetId("s").
     */
    public CompositeValueSetId agencyId(String agencyId) {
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

    public CompositeValueSetId valueSetId(String valueSetId) {
        this.valueSetId = valueSetId;
        return this;
    }

    @JsonProperty(required = true, value = "valueSetId")
    public String getValueSetId() {
        return this.valueSetId;
    }

    @JsonProperty(required = true, value = "valueSetId")
    public void setValueSetId(String valueSetId) {
        this.valueSetId = valueSetId;
    }

    /**
     * Compares both parts with Objects.equals; keys are equal only when agencyId and valueSetId
     * both match, with null matching null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CompositeValueSetId compositeValueSetId = (CompositeValueSetId) o;
        return Objects.equals(this.agencyId, compositeValueSetId.agencyId)
                && Objects.equals(this.valueSetId, compositeValueSetId.valueSetId);
    }

    /**
     * Hashes the two parts in order, consistent with equals. Changing a part after use as a map
     * key loses the entry.
     */
    @Override
    public int hashCode() {
        return Objects.hash(this.agencyId, this.valueSetId);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class CompositeValueSetId {\n");
        sb.append("    agencyId: ").append(toIndentedString(this.agencyId)).append("\n");
        sb.append("    valueSetId: ").append(toIndentedString(this.valueSetId)).append("\n");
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
