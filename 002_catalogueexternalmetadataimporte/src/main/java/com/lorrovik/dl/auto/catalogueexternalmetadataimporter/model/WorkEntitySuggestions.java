/*
 * Holds one text value plus five typed lists of suggestions, and Jackson maps each of them to a
 * JSON property of the same name through the annotated getters and setters. Each list starts empty
 * and can be handled in three ways: replaced whole through a fluent method or a setter, grown
 * through an add method, or shrunk through a remove method. The fluent methods and the add and
 * remove methods return the same instance, so calls can be chained. The equals, hashCode and
 * toString methods all cover the same six fields.
 */
package com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The type name is the logical name Jackson uses when polymorphic type handling is enabled for
 * this class.
 */
@JsonTypeName("WorkEntitySuggestions")
public class WorkEntitySuggestions {

    /**
     * Plain text carried alongside the suggestions; nothing here checks or derives it.
     */
    private String content;

    /**
     * Each list is created empty so that getters return an empty list rather than null for a fresh
     * instance, but a setter or fluent call can still store null later.
     */
    private List<AssociatedWithSuggestion> associatedWithSuggestions = new ArrayList<>();

    private List<SubjectSuggestion> subjectSuggestions = new ArrayList<>();

    private List<GenreSuggestion> genreSuggestions = new ArrayList<>();

    private List<IsPartOfRelationSuggestion> isPartOfRelationSuggestions = new ArrayList<>();

    private List<ContributorSuggestion> contributorSuggestions = new ArrayList<>();

    /**
     * Jackson needs this no-argument constructor to create the object before it calls the
     * annotated setters during deserialisation.
     */
    public WorkEntitySuggestions() {
    }

    /**
     * Fluent counterpart of setContent, returning this so that calls can be chained, as in new
     * WorkEntitySuggestions().content(text).
     */
    public WorkEntitySuggestions content(String content) {
        this.content = content;
        return this;
    }

    /**
     * Get content
     * @return content
     */
    @JsonProperty("content")
    public String getContent() {
        return content;
    }

    @JsonProperty("content")
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * show through this object, and the add and remove methods change the caller's list.
     */
    public WorkEntitySuggestions associatedWithSuggestions(List<AssociatedWithSuggestion> associatedWithSuggestions) {
        this.associatedWithSuggestions = associatedWithSuggestions;
        return this;
    }

    /**
     * Get associatedWithSuggestions
     * @return associatedWithSuggestions
     */
    @JsonProperty("associatedWithSuggestions")
    public List<AssociatedWithSuggestion> getAssociatedWithSuggestions() {
        return associatedWithSuggestions;
    }

    @JsonProperty("associatedWithSuggestions")
    public void setAssociatedWithSuggestions(List<AssociatedWithSuggestion> associatedWithSuggestions) {
        this.associatedWithSuggestions = associatedWithSuggestions;
    }

    /**
     * Recreates the list when an earlier setter stored null, so adding after
     * setAssociatedWithSuggestions(null) gives a one-element list. Duplicates and null items are
     * not checked. If the stored list is unmodifiable or fixed-size, the List contract lets add
     * throw UnsupportedOperationException.
     */
    public WorkEntitySuggestions addAssociatedWithSuggestionsItem(AssociatedWithSuggestion associatedWithSuggestionsItem) {
        if (this.associatedWithSuggestions == null) {
            this.associatedWithSuggestions = new ArrayList<>();
        }
        this.associatedWithSuggestions.add(associatedWithSuggestionsItem);
        return this;
    }

    /**
     * A null item or a null list makes this a no-op. Otherwise List.remove drops only the first
     * element that equals the item, so after adding the same suggestion twice, one copy remains.
     */
    public WorkEntitySuggestions removeAssociatedWithSuggestionsItem(AssociatedWithSuggestion associatedWithSuggestionsItem) {
        if (associatedWithSuggestionsItem != null && this.associatedWithSuggestions != null) {
            this.associatedWithSuggestions.remove(associatedWithSuggestionsItem);
        }
        return this;
    }

    /**
     * Like the other fluent list methods, it keeps the given reference rather than copying it, and
     * null is accepted.
     */
    public WorkEntitySuggestions subjectSuggestions(List<SubjectSuggestion> subjectSuggestions) {
        this.subjectSuggestions = subjectSuggestions;
        return this;
    }

    /**
     * Get subjectSuggestions
     * @return subjectSuggestions
     */
    @JsonProperty("subjectSuggestions")
    public List<SubjectSuggestion> getSubjectSuggestions() {
        return subjectSuggestions;
    }

    @JsonProperty("subjectSuggestions")
    public void setSubjectSuggestions(List<SubjectSuggestion> subjectSuggestions) {
        this.subjectSuggestions = subjectSuggestions;
    }

    /**
     * Follows the same lazy-creation rule as the other add methods, so the list is non-null after
     * any add.
     */
    public WorkEntitySuggestions addSubjectSuggestionsItem(SubjectSuggestion subjectSuggestionsItem) {
        if (this.subjectSuggestions == null) {
            this.subjectSuggestions = new ArrayList<>();
        }
        this.subjectSuggestions.add(subjectSuggestionsItem);
        return this;
    }

    /**
     * Removes only the first equal element and does nothing for a null item or a null list.
     */
    public WorkEntitySuggestions removeSubjectSuggestionsItem(SubjectSuggestion subjectSuggestionsItem) {
        if (subjectSuggestionsItem != null && this.subjectSuggestions != null) {
            this.subjectSuggestions.remove(subjectSuggestionsItem);
        }
        return this;
    }

    /**
     * Replaces the whole genre list with the given reference, which may be null.
     */
    public WorkEntitySuggestions genreSuggestions(List<GenreSuggestion> genreSuggestions) {
        this.genreSuggestions = genreSuggestions;
        return this;
    }

    /**
     * Get genreSuggestions
     * @return genreSuggestions
     */
    @JsonProperty("genreSuggestions")
    public List<GenreSuggestion> getGenreSuggestions() {
        return genreSuggestions;
    }

    @JsonProperty("genreSuggestions")
    public void setGenreSuggestions(List<GenreSuggestion> genreSuggestions) {
        this.genreSuggestions = genreSuggestions;
    }

    /**
     * Creates the list if it is null, then appends the item without checking for duplicates.
     */
    public WorkEntitySuggestions addGenreSuggestionsItem(GenreSuggestion genreSuggestionsItem) {
        if (this.genreSuggestions == null) {
            this.genreSuggestions = new ArrayList<>();
        }
        this.genreSuggestions.add(genreSuggestionsItem);
        return this;
    }

    /**
     * Removes the first equal element and skips null input silently.
     */
    public WorkEntitySuggestions removeGenreSuggestionsItem(GenreSuggestion genreSuggestionsItem) {
        if (genreSuggestionsItem != null && this.genreSuggestions != null) {
            this.genreSuggestions.remove(genreSuggestionsItem);
        }
        return this;
    }

    /**
     * Replaces the whole relation list with the given reference, which may be null.
     */
    public WorkEntitySuggestions isPartOfRelationSuggestions(List<IsPartOfRelationSuggestion> isPartOfRelationSuggestions) {
        this.isPartOfRelationSuggestions = isPartOfRelationSuggestions;
        return this;
    }

    /**
     * Get isPartOfRelationSuggestions
     * @return isPartOfRelationSuggestions
     */
    @JsonProperty("isPartOfRelationSuggestions")
    public List<IsPartOfRelationSuggestion> getIsPartOfRelationSuggestions() {
        return isPartOfRelationSuggestions;
    }

    @JsonProperty("isPartOfRelationSuggestions")
    public void setIsPartOfRelationSuggestions(List<IsPartOfRelationSuggestion> isPartOfRelationSuggestions) {
        this.isPartOfRelationSuggestions = isPartOfRelationSuggestions;
    }

    /**
     * Creates the list if it is null, then appends the item without checking for duplicates.
     */
    public WorkEntitySuggestions addIsPartOfRelationSuggestionsItem(IsPartOfRelationSuggestion isPartOfRelationSuggestionsItem) {
        if (this.isPartOfRelationSuggestions == null) {
            this.isPartOfRelationSuggestions = new ArrayList<>();
        }
        this.isPartOfRelationSuggestions.add(isPartOfRelationSuggestionsItem);
        return this;
    }

    /**
     * Removes the first equal element and skips null input silently.
     */
    public WorkEntitySuggestions removeIsPartOfRelationSuggestionsItem(IsPartOfRelationSuggestion isPartOfRelationSuggestionsItem) {
        if (isPartOfRelationSuggestionsItem != null && this.isPartOfRelationSuggestions != null) {
            this.isPartOfRelationSuggestions.remove(isPartOfRelationSuggestionsItem);
        }
        return this;
    }

    /**
     * Replaces the whole contributor list with the given reference, which may be null.
     */
    public WorkEntitySuggestions contributorSuggestions(List<ContributorSuggestion> contributorSuggestions) {
        this.contributorSuggestions = contributorSuggestions;
        return this;
    }

    /**
     * Get contributorSuggestions
     * @return contributorSuggestions
     */
    @JsonProperty("contributorSuggestions")
    public List<ContributorSuggestion> getContributorSuggestions() {
        return contributorSuggestions;
    }

    @JsonProperty("contributorSuggestions")
    public void setContributorSuggestions(List<ContributorSuggestion> contributorSuggestions) {
        this.contributorSuggestions = contributorSuggestions;
    }

    /**
     * Creates the list if it is null, then appends the item without checking for duplicates.
     */
    public WorkEntitySuggestions addContributorSuggestionsItem(ContributorSuggestion contributorSuggestionsItem) {
        if (this.contributorSuggestions == null) {
            this.contributorSuggestions = new ArrayList<>();
        }
        this.contributorSuggestions.add(contributorSuggestionsItem);
        return this;
    }

    /**
     * Removes the first equal element and skips null input silently.
     */
    public WorkEntitySuggestions removeContributorSuggestionsItem(ContributorSuggestion contributorSuggestionsItem) {
        if (contributorSuggestionsItem != null && this.contributorSuggestions != null) {
            this.contributorSuggestions.remove(contributorSuggestionsItem);
        }
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing exact runtime classes means an instance of a subclass is never equal to a
        // plain WorkEntitySuggestions, even with identical fields.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        WorkEntitySuggestions workEntitySuggestions = (WorkEntitySuggestions) o;
        // List equality depends on order, so two objects holding the same suggestions in a
        // different order are not equal. A null list and an empty list also differ.
        return Objects.equals(content, workEntitySuggestions.content) &&
                Objects.equals(associatedWithSuggestions, workEntitySuggestions.associatedWithSuggestions) &&
                Objects.equals(subjectSuggestions, workEntitySuggestions.subjectSuggestions) &&
                Objects.equals(genreSuggestions, workEntitySuggestions.genreSuggestions) &&
                Objects.equals(isPartOfRelationSuggestions, workEntitySuggestions.isPartOfRelationSuggestions) &&
                Objects.equals(contributorSuggestions, workEntitySuggestions.contributorSuggestions);
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, so equal objects produce equal hash
        // codes as the HashMap and HashSet contracts require.
        return Objects.hash(content, associatedWithSuggestions, subjectSuggestions, genreSuggestions, isPartOfRelationSuggestions, contributorSuggestions);
    }

    @Override
    public String toString() {
        // Builds a multi-line description with one indented line per field, and nested multi-line
        // values are re-indented by toIndentedString.
        StringBuilder sb = new StringBuilder();
        sb.append("class WorkEntitySuggestions {\n");
        sb.append("    content: ").append(toIndentedString(content)).append("\n");
        sb.append("    associatedWithSuggestions: ").append(toIndentedString(associatedWithSuggestions)).append("\n");
        sb.append("    subjectSuggestions: ").append(toIndentedString(subjectSuggestions)).append("\n");
        sb.append("    genreSuggestions: ").append(toIndentedString(genreSuggestions)).append("\n");
        sb.append("    isPartOfRelationSuggestions: ").append(toIndentedString(isPartOfRelationSuggestions)).append("\n");
        sb.append("    contributorSuggestions: ").append(toIndentedString(contributorSuggestions)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        // Each line break in the nested text gains four spaces, so a nested value printed as
        // "class X {\n    a: 1\n}" becomes "class X {\n        a: 1\n    }" and lines up under its
        // field name.
        return o.toString().replace("\n", "\n    ");
    }

}
