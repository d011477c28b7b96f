/*
 * Jackson model holding one list of merge rules under the required JSON name "mergeRules"; all
 * mutators act on that same list, and equality, hash code and text form derive from it alone.
 */
package com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The merge rules applied to Libris imports.
 */
@JsonTypeName("MergeSpecification")
public class MergeSpecification {

    /**
     * Starts as an empty list, but mergeRules and setMergeRules accept null, which is why the add
     * and remove helpers check for it.
     */
    private List<MergeRule> mergeRules = new ArrayList<>();

    public MergeSpecification() {

    }

    /**
     * Stores the caller's list itself, so later addMergeRulesItem calls change that list too.
     */
    public MergeSpecification mergeRules(List<MergeRule> mergeRules) {
        this.mergeRules = mergeRules;
        return this;
    }

    @JsonProperty(required = true, value = "mergeRules")
    public List<MergeRule> getMergeRules() {
        return this.mergeRules;
    }

    @JsonProperty(required = true, value = "mergeRules")
    public void setMergeRules(List<MergeRule> mergeRules) {
        this.mergeRules = mergeRules;
    }

    public MergeSpecification addMergeRulesItem(MergeRule mergeRulesItem) {
        if (this.mergeRules == null) {
            this.mergeRules = new ArrayList<>();
        }
        this.mergeRules.add(mergeRulesItem);
        return this;
    }

    /**
     * A null item or a null list makes this a no-op; otherwise only the first equal rule is taken
     * out.
     */
    public MergeSpecification removeMergeRulesItem(MergeRule mergeRulesItem) {
        if (mergeRulesItem != null && this.mergeRules != null) {
            this.mergeRules.remove(mergeRulesItem);
        }
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MergeSpecification mergeSpecification = (MergeSpecification) o;
        return Objects.equals(this.mergeRules, mergeSpecification.mergeRules);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.mergeRules);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class MergeSpecification {\n");
        sb.append("    mergeRules: ").append(toIndentedString(this.mergeRules)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Indents every line after the first by four spaces so a nested rule's own toString lines up
     * under its field.
     */
    private String toIndentedString(Object o) {
        if (o == null) return "null";
        return o.toString().replace("\n", "\n    ");
    }
}
