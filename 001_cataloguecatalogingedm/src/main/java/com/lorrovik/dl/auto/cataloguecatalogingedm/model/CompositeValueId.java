/*
 * Identifies a value by three parts: agency, value set and value id. It is a Jackson-mapped bean
 * whose three parts are all declared required for JSON. Chaining setters build it, and equals and
 * hashCode cover all three parts, so it can act as a lookup key while unchanged.
 */
package com.lorrovik.dl.auto.cataloguecatalogingedm.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.Objects;

/**
 * Value id qualified by agency and value set.
 */
@JsonTypeName("CompositeValueId")
public class CompositeValueId {

    /**
     * All three parts belong to the identity: the same valueId under a different valueSetId or
     * agencyId is a different key.
     */
    private String agencyId;
    private String valueSetId;
    private String valueId;

    public CompositeValueId() {

    }

    /**
     * Sets agencyId and returns this, e.g. new
     * CompositeValueId().agencyId("a").valueSetId("s").valueId("v").
     */
    public CompositeValueId agencyId(String agencyId) {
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

    public CompositeValueId valueSetId(String valueSetId) {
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

    public CompositeValueId valueId(String valueId) {
        this.valueId = valueId;
        return this;
    }

    @JsonProperty(required = true, value = "valueId")
    public String getValueId() {
        return this.valueId;
    }

    @JsonProperty(required = true, value = "valueId")
    public void setValueId(String valueId) {
        this.valueId = valueId;
    }

    /**
     * Equal only when all three parts match. For example, ("a","s1","v") and ("a","s2","v") share
     * agency and value id but are unequal because the value sets differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CompositeValueId compositeValueId = (CompositeValueId) o;
        return Objects.equals(this.agencyId, compositeValueId.agencyId)
                && Objects.equals(this.valueSetId, compositeValueId.valueSetId)
                && Objects.equals(this.valueId, compositeValueId.valueId);
    }

    /**
     * Objects.hash depends on argument order, matching the field-by-field equals. Swapping the
     * contents of valueSetId and valueId therefore gives an unequal key that will usually hash
     * differently.
     */
    @Override
    public int hashCode() {
        return Objects.hash(this.agencyId, this.valueSetId, this.valueId);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class CompositeValueId {\n");
        sb.append("    agencyId: ").append(toIndentedString(this.agencyId)).append("\n");
        sb.append("    valueSetId: ").append(toIndentedString(this.valueSetId)).append("\n");
        sb.append("    valueId: ").append(toIndentedString(this.valueId)).append("\n");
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
