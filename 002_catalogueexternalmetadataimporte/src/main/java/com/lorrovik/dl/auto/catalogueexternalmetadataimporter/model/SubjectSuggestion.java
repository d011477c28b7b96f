/*
 * Jackson model wrapping one optional term string, with fluent, getter and setter access and value
 * equality on the term.
 */
package com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.Objects;

/**
 * A subject term found in the MARC record.
 */
@JsonTypeName("SubjectSuggestion")
public class SubjectSuggestion {

    /**
     * Starts null and is stored exactly as given, with no trimming or case folding, so "Art" and
     * "art" are different suggestions.
     */
    private String term;

    public SubjectSuggestion() {

    }

    public SubjectSuggestion term(String term) {
        this.term = term;
        return this;
    }

    /**
     * Not marked required, so a JSON object without "term" leaves it null.
     */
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
        SubjectSuggestion subjectSuggestion = (SubjectSuggestion) o;
        return Objects.equals(this.term, subjectSuggestion.term);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.term);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class SubjectSuggestion {\n");
        sb.append("    term: ").append(toIndentedString(this.term)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * A null term prints as the word null; newlines gain a four-space indent.
     */
    private String toIndentedString(Object o) {
        if (o == null) return "null";
        return o.toString().replace("\n", "\n    ");
    }
}
