/*
 * Pairs a merge-rule name with the data fields it applies to, as a Jackson-bound bean. The name is
 * a free string declared required, with no check in this class against a fixed set of values;
 * dataFields is optional and starts as an empty list. Fields are set through chaining methods
 * returning this, plain setters, or item-by-item list edits, and equals, hashCode and toString use
 * both fields.
 */
package com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * How incoming data is merged into an existing record (e.g. KEEP_EXISTING_DATA) and for which data
 * fields.
 */
@JsonTypeName("MergeRule")
public class MergeRule {

    private String mergeRule;
    /**
     * Empty by default, so a rule read from JSON without dataFields gets an empty list rather than
     * null.
     */
    private List<String> dataFields = new ArrayList<>();

    public MergeRule() {

    }

    public MergeRule mergeRule(String mergeRule) {
        this.mergeRule = mergeRule;
        return this;
    }

    @JsonProperty(required = true, value = "mergeRule")
    public String getMergeRule() {
        return this.mergeRule;
    }

    @JsonProperty(required = true, value = "mergeRule")
    public void setMergeRule(String mergeRule) {
        this.mergeRule = mergeRule;
    }

    public MergeRule dataFields(List<String> dataFields) {
        this.dataFields = dataFields;
        return this;
    }

    @JsonProperty(value = "dataFields")
    public List<String> getDataFields() {
        return this.dataFields;
    }

    @JsonProperty(value = "dataFields")
    public void setDataFields(List<String> dataFields) {
        this.dataFields = dataFields;
    }

    public MergeRule addDataFieldsItem(String dataFieldsItem) {
        // Recreates the list if it was set to null; items are appended in call order without
        // deduplication.
        if (this.dataFields == null) {
            this.dataFields = new ArrayList<>();
        }
        this.dataFields.add(dataFieldsItem);
        return this;
    }

    public MergeRule removeDataFieldsItem(String dataFieldsItem) {
        // Skips null arguments; List.remove takes out only the first equal entry.
        if (dataFieldsItem != null && this.dataFields != null) {
            this.dataFields.remove(dataFieldsItem);
        }
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Field order in the list counts, so the same data fields listed in another order make
        // unequal rules.
        MergeRule mergeRule = (MergeRule) o;
        return Objects.equals(this.mergeRule, mergeRule.mergeRule)
                && Objects.equals(this.dataFields, mergeRule.dataFields);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.mergeRule, this.dataFields);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class MergeRule {\n");
        sb.append("    mergeRule: ").append(toIndentedString(this.mergeRule)).append("\n");
        sb.append("    dataFields: ").append(toIndentedString(this.dataFields)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    private String toIndentedString(Object o) {
        if (o == null) return "null";
        return o.toString().replace("\n", "\n    ");
    }
}
