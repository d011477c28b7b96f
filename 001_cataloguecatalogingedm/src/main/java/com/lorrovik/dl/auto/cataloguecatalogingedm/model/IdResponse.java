/*
 * Carries a list of entity id strings in a Jackson-mapped bean with list helpers, list-based
 * equality and a labelled debug string.
 */
package com.lorrovik.dl.auto.cataloguecatalogingedm.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Entity ids reserved by the id generator.
 */
@JsonTypeName("IdResponse")
public class IdResponse {

    /**
     * Starts empty, not null; the fluent and JSON setters store the given list itself and can set
     * it to null.
     */
    private List<String> ids = new ArrayList<>();

    public IdResponse() {

    }

    public IdResponse ids(List<String> ids) {
        this.ids = ids;
        return this;
    }

    @JsonProperty(required = true, value = "ids")
    public List<String> getIds() {
        return this.ids;
    }

    @JsonProperty(required = true, value = "ids")
    public void setIds(List<String> ids) {
        this.ids = ids;
    }

    /**
     * Creates a list if a setter left null, then appends; duplicates are kept.
     */
    public IdResponse addIdsItem(String idsItem) {
        if (this.ids == null) {
            this.ids = new ArrayList<>();
        }
        this.ids.add(idsItem);
        return this;
    }

    /**
     * Ignores a null item or null list and removes only the first equal entry, e.g. [a, b, a]
     * minus a gives [b, a].
     */
    public IdResponse removeIdsItem(String idsItem) {
        if (idsItem != null && this.ids != null) {
            this.ids.remove(idsItem);
        }
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        IdResponse idResponse = (IdResponse) o;
        // List equality, so the same ids in a different order are unequal.
        return Objects.equals(this.ids, idResponse.ids);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.ids);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class IdResponse {\n");
        sb.append("    ids: ").append(toIndentedString(this.ids)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    private String toIndentedString(Object o) {
        if (o == null) return "null";
        return o.toString().replace("\n", "\n    ");
    }
}
