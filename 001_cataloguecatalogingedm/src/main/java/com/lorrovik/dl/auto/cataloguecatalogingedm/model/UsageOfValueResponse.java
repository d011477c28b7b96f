/*
 * Reports a usage count for one value, identified by valueSetId and valueId, as a mutable Jackson
 * bean whose three properties are all marked required. Each field has a getter and setter bound to
 * its JSON name, plus a fluent method that returns this. equals, hashCode and toString cover all
 * three fields.
 */
package com.lorrovik.dl.auto.cataloguecatalogingedm.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.Objects;

/**
 * How many entities use a value.
 */
@JsonTypeName("UsageOfValueResponse")
public class UsageOfValueResponse {

    private String valueSetId;
    private String valueId;
    /**
     * Boxed Long, so an unset count is null rather than 0. Nothing here checks that it is
     * non-negative.
     */
    private Long usageCount;

    public UsageOfValueResponse() {

    }

    public UsageOfValueResponse valueSetId(String valueSetId) {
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

    public UsageOfValueResponse valueId(String valueId) {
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
     * Takes a Long, so callers pass a long literal, as in usageCount(5L). usageCount(5) does not
     * compile, because an int is not boxed to Long.
     */
    public UsageOfValueResponse usageCount(Long usageCount) {
        this.usageCount = usageCount;
        return this;
    }

    @JsonProperty(required = true, value = "usageCount")
    public Long getUsageCount() {
        return this.usageCount;
    }

    @JsonProperty(required = true, value = "usageCount")
    public void setUsageCount(Long usageCount) {
        this.usageCount = usageCount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UsageOfValueResponse usageOfValueResponse = (UsageOfValueResponse) o;
        // Two responses match only when set id, value id and count all match, so the same value
        // with a different count is unequal.
        return Objects.equals(this.valueSetId, usageOfValueResponse.valueSetId)
                && Objects.equals(this.valueId, usageOfValueResponse.valueId)
                && Objects.equals(this.usageCount, usageOfValueResponse.usageCount);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.valueSetId, this.valueId, this.usageCount);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class UsageOfValueResponse {\n");
        sb.append("    valueSetId: ").append(toIndentedString(this.valueSetId)).append("\n");
        sb.append("    valueId: ").append(toIndentedString(this.valueId)).append("\n");
        sb.append("    usageCount: ").append(toIndentedString(this.usageCount)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Null prints as null, and any line break in a value is followed by four spaces.
     */
    private String toIndentedString(Object o) {
        if (o == null) return "null";
        return o.toString().replace("\n", "\n    ");
    }
}
