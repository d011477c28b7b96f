/*
 * Jackson model wrapping one optional name string, with fluent, getter and setter access and value
 * equality on that name.
 */
package com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.Objects;

/**
 * A place name found in the MARC record.
 */
@JsonTypeName("PlaceSuggestion")
public class PlaceSuggestion {

    /**
     * Starts null; no JSON required flag is set on it, unlike the required fields of the other
     * models.
     */
    private String name;

    public PlaceSuggestion() {

    }

    public PlaceSuggestion name(String name) {
        this.name = name;
        return this;
    }

    @JsonProperty(value = "name")
    public String getName() {
        return this.name;
    }

    @JsonProperty(value = "name")
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Two suggestions with the same name are equal, and two with no name are equal too.
        PlaceSuggestion placeSuggestion = (PlaceSuggestion) o;
        return Objects.equals(this.name, placeSuggestion.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.name);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class PlaceSuggestion {\n");
        sb.append("    name: ").append(toIndentedString(this.name)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * A null name prints as the word null; newlines in a name get a four-space indent.
     */
    private String toIndentedString(Object o) {
        if (o == null) return "null";
        return o.toString().replace("\n", "\n    ");
    }
}
