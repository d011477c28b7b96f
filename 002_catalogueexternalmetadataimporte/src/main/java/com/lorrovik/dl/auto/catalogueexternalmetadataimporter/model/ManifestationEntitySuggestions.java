/*
 * Groups suggestions for one manifestation entity: a content string and four lists, one each for
 * associated-with, contributor, is-part-of relation and place suggestions. Every list follows the
 * same pattern: it starts empty, and a fluent method and a setter replace it by reference. An add
 * helper creates a list if it is null before appending, and a remove helper skips a null item or
 * list. Getters and setters carry matching optional JsonProperty names. equals and hashCode
 * compare the content and all four lists, and toString prints them as an indented block through
 * toIndentedString.
 */
package com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@JsonTypeName("ManifestationEntitySuggestions")
public class ManifestationEntitySuggestions {
    /**
     * Optional in JSON; nothing in this class links it to the suggestion lists.
     */
    private String content;

    /**
     * Each of the four lists starts empty, so the add helpers can append without first calling a
     * setter.
     */
    private List<AssociatedWithSuggestion> associatedWithSuggestions = new ArrayList<AssociatedWithSuggestion>();

    private List<ContributorSuggestion> contributorSuggestions = new ArrayList<ContributorSuggestion>();

    private List<IsPartOfRelationSuggestion> isPartOfRelationSuggestions = new ArrayList<IsPartOfRelationSuggestion>();

    private List<PlaceSuggestion> placeSuggestions = new ArrayList<PlaceSuggestion>();

    public ManifestationEntitySuggestions content(String content) {
        this.content = content;
        return this;
    }

    /**
     * Get content
     *
     * @return content
     */
    @JsonProperty(value = "content")
    public String getContent() {
        return content;
    }

    @JsonProperty(value = "content")
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Stores the caller's list reference, so a null here leaves the field null until
     * addAssociatedWithSuggestionsItem recreates it.
     */
    public ManifestationEntitySuggestions associatedWithSuggestions(List<AssociatedWithSuggestion> associatedWithSuggestions) {
        this.associatedWithSuggestions = associatedWithSuggestions;
        return this;
    }

    /**
     * Get associatedWithSuggestions
     *
     * @return associatedWithSuggestions
     */
    @JsonProperty(value = "associatedWithSuggestions")
    public List<AssociatedWithSuggestion> getAssociatedWithSuggestions() {
        return associatedWithSuggestions;
    }

    @JsonProperty(value = "associatedWithSuggestions")
    public void setAssociatedWithSuggestions(List<AssociatedWithSuggestion> associatedWithSuggestions) {
        this.associatedWithSuggestions = associatedWithSuggestions;
    }

    /**
     * Recreates the list if it is null, then appends; duplicates are kept, so the same suggestion
     * added twice appears twice.
     */
    public ManifestationEntitySuggestions addAssociatedWithSuggestionsItem(AssociatedWithSuggestion associatedWithSuggestionsItem) {
        if (this.associatedWithSuggestions == null) {
            this.associatedWithSuggestions = new ArrayList<AssociatedWithSuggestion>();
        }

        this.associatedWithSuggestions.add(associatedWithSuggestionsItem);
        return this;
    }

    /**
     * Ignores a null item or null list; otherwise only the first element equal to the item is
     * removed.
     */
    public ManifestationEntitySuggestions removeAssociatedWithSuggestionsItem(AssociatedWithSuggestion associatedWithSuggestionsItem) {
        if (associatedWithSuggestionsItem != null && this.associatedWithSuggestions != null) {
            this.associatedWithSuggestions.remove(associatedWithSuggestionsItem);
        }

        return this;
    }

    /**
     * Replaces the contributor list wholesale with the caller's reference, dropping any items
     * added before.
     */
    public ManifestationEntitySuggestions contributorSuggestions(List<ContributorSuggestion> contributorSuggestions) {
        this.contributorSuggestions = contributorSuggestions;
        return this;
    }

    /**
     * Get contributorSuggestions
     *
     * @return contributorSuggestions
     */
    @JsonProperty(value = "contributorSuggestions")
    public List<ContributorSuggestion> getContributorSuggestions() {
        return contributorSuggestions;
    }

    @JsonProperty(value = "contributorSuggestions")
    public void setContributorSuggestions(List<ContributorSuggestion> contributorSuggestions) {
        this.contributorSuggestions = contributorSuggestions;
    }

    /**
     * Appends a contributor suggestion, creating the list first if a setter set it to null.
     */
    public ManifestationEntitySuggestions addContributorSuggestionsItem(ContributorSuggestion contributorSuggestionsItem) {
        if (this.contributorSuggestions == null) {
            this.contributorSuggestions = new ArrayList<ContributorSuggestion>();
        }

        this.contributorSuggestions.add(contributorSuggestionsItem);
        return this;
    }

    /**
     * Removes one matching contributor suggestion at most; a second equal entry stays in the list.
     */
    public ManifestationEntitySuggestions removeContributorSuggestionsItem(ContributorSuggestion contributorSuggestionsItem) {
        if (contributorSuggestionsItem != null && this.contributorSuggestions != null) {
            this.contributorSuggestions.remove(contributorSuggestionsItem);
        }

        return this;
    }

    /**
     * Assigns the relation list by reference and returns this, so it can be chained with the other
     * fluent methods.
     */
    public ManifestationEntitySuggestions isPartOfRelationSuggestions(List<IsPartOfRelationSuggestion> isPartOfRelationSuggestions) {
        this.isPartOfRelationSuggestions = isPartOfRelationSuggestions;
        return this;
    }

    /**
     * Get isPartOfRelationSuggestions
     *
     * @return isPartOfRelationSuggestions
     */
    @JsonProperty(value = "isPartOfRelationSuggestions")
    public List<IsPartOfRelationSuggestion> getIsPartOfRelationSuggestions() {
        return isPartOfRelationSuggestions;
    }

    @JsonProperty(value = "isPartOfRelationSuggestions")
    public void setIsPartOfRelationSuggestions(List<IsPartOfRelationSuggestion> isPartOfRelationSuggestions) {
        this.isPartOfRelationSuggestions = isPartOfRelationSuggestions;
    }

    /**
     * Appends an IsPartOfRelationSuggestion; two suggestions with the same title and number are
     * both kept, since a List allows duplicates.
     */
    public ManifestationEntitySuggestions addIsPartOfRelationSuggestionsItem(IsPartOfRelationSuggestion isPartOfRelationSuggestionsItem) {
        if (this.isPartOfRelationSuggestions == null) {
            this.isPartOfRelationSuggestions = new ArrayList<IsPartOfRelationSuggestion>();
        }

        this.isPartOfRelationSuggestions.add(isPartOfRelationSuggestionsItem);
        return this;
    }

    /**
     * Matching uses IsPartOfRelationSuggestion.equals, so any suggestion with the same seriesTitle
     * and numberInCollection removes the first such entry even if it is a different object.
     */
    public ManifestationEntitySuggestions removeIsPartOfRelationSuggestionsItem(IsPartOfRelationSuggestion isPartOfRelationSuggestionsItem) {
        if (isPartOfRelationSuggestionsItem != null && this.isPartOfRelationSuggestions != null) {
            this.isPartOfRelationSuggestions.remove(isPartOfRelationSuggestionsItem);
        }

        return this;
    }

    /**
     * Stores the place list reference without copying it.
     */
    public ManifestationEntitySuggestions placeSuggestions(List<PlaceSuggestion> placeSuggestions) {
        this.placeSuggestions = placeSuggestions;
        return this;
    }

    /**
     * Get placeSuggestions
     *
     * @return placeSuggestions
     */
    @JsonProperty(value = "placeSuggestions")
    public List<PlaceSuggestion> getPlaceSuggestions() {
        return placeSuggestions;
    }

    @JsonProperty(value = "placeSuggestions")
    public void setPlaceSuggestions(List<PlaceSuggestion> placeSuggestions) {
        this.placeSuggestions = placeSuggestions;
    }

    /**
     * Creates the place list when null, then appends.
     */
    public ManifestationEntitySuggestions addPlaceSuggestionsItem(PlaceSuggestion placeSuggestionsItem) {
        if (this.placeSuggestions == null) {
            this.placeSuggestions = new ArrayList<PlaceSuggestion>();
        }

        this.placeSuggestions.add(placeSuggestionsItem);
        return this;
    }

    /**
     * Skips null arguments and a null list, so calling it on an unset list never throws.
     */
    public ManifestationEntitySuggestions removePlaceSuggestionsItem(PlaceSuggestion placeSuggestionsItem) {
        if (placeSuggestionsItem != null && this.placeSuggestions != null) {
            this.placeSuggestions.remove(placeSuggestionsItem);
        }

        return this;
    }


    /**
     * Lists are compared element by element in order, so the same suggestions in a different order
     * make two objects unequal; a null list and an empty list also differ.
     */
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ManifestationEntitySuggestions manifestationEntitySuggestions = (ManifestationEntitySuggestions) o;
        return Objects.equals(this.content, manifestationEntitySuggestions.content) &&
                Objects.equals(this.associatedWithSuggestions, manifestationEntitySuggestions.associatedWithSuggestions) &&
                Objects.equals(this.contributorSuggestions, manifestationEntitySuggestions.contributorSuggestions) &&
                Objects.equals(this.isPartOfRelationSuggestions, manifestationEntitySuggestions.isPartOfRelationSuggestions) &&
                Objects.equals(this.placeSuggestions, manifestationEntitySuggestions.placeSuggestions);
    }

    /**
     * Hashes the same five fields equals compares, so equal objects give equal hash codes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(content, associatedWithSuggestions, contributorSuggestions, isPartOfRelationSuggestions, placeSuggestions);
    }

    /**
     * Each list prints through its own toString, and nested line breaks inside it are indented by
     * toIndentedString.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class ManifestationEntitySuggestions {\n");

        sb.append("    content: ").append(toIndentedString(content)).append("\n");
        sb.append("    associatedWithSuggestions: ").append(toIndentedString(associatedWithSuggestions)).append("\n");
        sb.append("    contributorSuggestions: ").append(toIndentedString(contributorSuggestions)).append("\n");
        sb.append("    isPartOfRelationSuggestions: ").append(toIndentedString(isPartOfRelationSuggestions)).append("\n");
        sb.append("    placeSuggestions: ").append(toIndentedString(placeSuggestions)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

}
