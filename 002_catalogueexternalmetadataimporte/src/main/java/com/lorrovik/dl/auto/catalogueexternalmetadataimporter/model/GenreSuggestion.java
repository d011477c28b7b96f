/*
 * Wraps a single optional genre term for JSON under the key term. The fluent term method and
 * setTerm write the same field, and equality and hashing depend on it alone.
 */
package com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.Objects;

/**
 * A genre term found in the MARC record.
 */
@JsonTypeName("GenreSuggestion")
public class GenreSuggestion {

    /**
     * No default, so the term stays null until set.
     */
    private String term;

    public GenreSuggestion() {

    }

    public GenreSuggestion term(String term) {
        this.term = term;
        return this;
    }

    @JsonProperty(value = "term")
    public String getTerm() {
        return this.term;
    }

    @JsonProperty(value = "term")
    public void setTerm(String term) {
        this.term = term;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GenreSuggestion genreSuggestion = (GenreSuggestion) o;
        // Term comparison is exact and case-sensitive, since it uses String.equals through
        // Objects.equals.
        return Objects.equals(this.term, genreSuggestion.term);
    }

    @Override
    public int hashCode() {
        // For a null term this gives 31.
        return Objects.hash(this.term);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class GenreSuggestion {\n");
        sb.append("    term: ").append(toIndentedString(this.term)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    private String toIndentedString(Object o) {
        if (o == null) return "null";
        // Indents every line after the first by four spaces.
        return o.toString().replace("\n", "\n    ");
    }
}
