/*
 * Wraps a list of RelationPair items for JSON under the single required property relations, with
 * fluent, add and remove helpers that act on that list in place.
 */
package com.lorrovik.dl.auto.cataloguecatalogingedm.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * All relations of an entity, each as a forward/inverse pair.
 */
@JsonTypeName("RelationResponse")
public class RelationResponse {

    /**
     * Starts as an empty list, so add works at once and a fresh response holds no pairs rather
     * than null. relations(...) and setRelations can still replace it with null.
     */
    private List<RelationPair> relations = new ArrayList<>();

    public RelationResponse() {

    }

    public RelationResponse relations(List<RelationPair> relations) {
        this.relations = relations;
        return this;
    }

    @JsonProperty(required = true, value = "relations")
    public List<RelationPair> getRelations() {
        return this.relations;
    }

    @JsonProperty(required = true, value = "relations")
    public void setRelations(List<RelationPair> relations) {
        this.relations = relations;
    }

    /**
     * Recreates the list if a setter left it null, then appends the item. Duplicates are kept.
     */
    public RelationResponse addRelationsItem(RelationPair relationsItem) {
        if (this.relations == null) {
            this.relations = new ArrayList<>();
        }
        this.relations.add(relationsItem);
        return this;
    }

    /**
     * Null items and a null list are ignored. Otherwise List.remove drops only the first pair that
     * is equal by RelationPair's equals.
     */
    public RelationResponse removeRelationsItem(RelationPair relationsItem) {
        if (relationsItem != null && this.relations != null) {
            this.relations.remove(relationsItem);
        }
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RelationResponse relationResponse = (RelationResponse) o;
        return Objects.equals(this.relations, relationResponse.relations);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.relations);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class RelationResponse {\n");
        sb.append("    relations: ").append(toIndentedString(this.relations)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Indents nested multi-line text by four spaces in the same way as toString, and shows null as
     * null.
     */
    private String toIndentedString(Object o) {
        if (o == null) return "null";
        return o.toString().replace("\n", "\n    ");
    }
}
