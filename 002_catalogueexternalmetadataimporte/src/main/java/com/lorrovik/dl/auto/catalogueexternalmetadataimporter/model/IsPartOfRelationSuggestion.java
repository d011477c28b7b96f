/*
 * Pairs a series title with a number in that collection, both optional strings in JSON. The fluent
 * methods assign a field and return this for chaining. equals, hashCode and toString each use both
 * fields.
 */
package com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.Objects;

@JsonTypeName("IsPartOfRelationSuggestion")
public class IsPartOfRelationSuggestion {
    private String seriesTitle;

    /**
     * Kept as a String, so values such as "12a" or "007" pass through unchanged and no numeric
     * check is made.
     */
    private String numberInCollection;

    public IsPartOfRelationSuggestion seriesTitle(String seriesTitle) {
        this.seriesTitle = seriesTitle;
        return this;
    }

    /**
     * Get seriesTitle
     *
     * @return seriesTitle
     */
    @JsonProperty(value = "seriesTitle")
    public String getSeriesTitle() {
        return seriesTitle;
    }

    @JsonProperty(value = "seriesTitle")
    public void setSeriesTitle(String seriesTitle) {
        this.seriesTitle = seriesTitle;
    }

    public IsPartOfRelationSuggestion numberInCollection(String numberInCollection) {
        this.numberInCollection = numberInCollection;
        return this;
    }

    /**
     * Get numberInCollection
     *
     * @return numberInCollection
     */
    @JsonProperty(value = "numberInCollection")
    public String getNumberInCollection() {
        return numberInCollection;
    }

    @JsonProperty(value = "numberInCollection")
    public void setNumberInCollection(String numberInCollection) {
        this.numberInCollection = numberInCollection;
    }

    /**
     * Objects.equals treats two nulls as equal, so two suggestions with no title and the same
     * number are equal.
     */
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        IsPartOfRelationSuggestion isPartOfRelationSuggestion = (IsPartOfRelationSuggestion) o;
        return Objects.equals(this.seriesTitle, isPartOfRelationSuggestion.seriesTitle) &&
                Objects.equals(this.numberInCollection, isPartOfRelationSuggestion.numberInCollection);
    }

    /**
     * Uses the same two fields as equals so equal suggestions hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(seriesTitle, numberInCollection);
    }

    /**
     * With seriesTitle "A" and no number, the output holds the lines "    seriesTitle: A" and "
     * numberInCollection: null".
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class IsPartOfRelationSuggestion {\n");

        sb.append("    seriesTitle: ").append(toIndentedString(seriesTitle)).append("\n");
        sb.append("    numberInCollection: ").append(toIndentedString(numberInCollection)).append("\n");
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
