/*
 * Carries one optional title string to and from JSON under the key title. The fluent title method
 * and setTitle write the same field, and equality, hashing and toString all work on that field
 * alone.
 */
package com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.Objects;

/**
 * A title the record is associated with, as found in the MARC record.
 */
@JsonTypeName("AssociatedWithSuggestion")
public class AssociatedWithSuggestion {

    private String title;

    public AssociatedWithSuggestion() {

    }

    public AssociatedWithSuggestion title(String title) {
        this.title = title;
        return this;
    }

    @JsonProperty(value = "title")
    public String getTitle() {
        return this.title;
    }

    @JsonProperty(value = "title")
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an instance of a subclass never equals an
        // instance of this class.
        if (o == null || getClass() != o.getClass()) return false;
        AssociatedWithSuggestion associatedWithSuggestion = (AssociatedWithSuggestion) o;
        return Objects.equals(this.title, associatedWithSuggestion.title);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.title);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class AssociatedWithSuggestion {\n");
        sb.append("    title: ").append(toIndentedString(this.title)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Puts four spaces after each line break so a multi-line value stays indented under its label:
     * "a\nb" becomes "a\n    b", and null prints as the text null.
     */
    private String toIndentedString(Object o) {
        if (o == null) return "null";
        return o.toString().replace("\n", "\n    ");
    }
}
