/*
 * Pairs a composite entity id with a count of relations for a JSON response, with both fields
 * marked required under the names compositeEntityId and relationCount. Each field is set either
 * through a fluent method that returns this, so both can be set in one chain, or through a plain
 * setter. equals and hashCode cover both fields, and toString indents the nested id's own output.
 */
package com.lorrovik.dl.auto.cataloguecatalogingedm.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.Objects;

@JsonTypeName("RelationCountResponse")
public class RelationCountResponse {

    private CompositeEntityId compositeEntityId;
    /**
     * A boxed Long, so the count stays null until one of its setters runs.
     */
    private Long relationCount;

    public RelationCountResponse() {

    }

    public RelationCountResponse compositeEntityId(CompositeEntityId compositeEntityId) {
        this.compositeEntityId = compositeEntityId;
        return this;
    }

    @JsonProperty(required = true, value = "compositeEntityId")
    public CompositeEntityId getCompositeEntityId() {
        return this.compositeEntityId;
    }

    @JsonProperty(required = true, value = "compositeEntityId")
    public void setCompositeEntityId(CompositeEntityId compositeEntityId) {
        this.compositeEntityId = compositeEntityId;
    }

    public RelationCountResponse relationCount(Long relationCount) {
        this.relationCount = relationCount;
        return this;
    }

    @JsonProperty(required = true, value = "relationCount")
    public Long getRelationCount() {
        return this.relationCount;
    }

    @JsonProperty(required = true, value = "relationCount")
    public void setRelationCount(Long relationCount) {
        this.relationCount = relationCount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires an exact class match, so instances of a subclass are never equal to this class.
        if (o == null || getClass() != o.getClass()) return false;
        RelationCountResponse relationCountResponse = (RelationCountResponse) o;
        // The id is compared through its own equals, so two responses with equal ids and equal
        // counts are equal.
        return Objects.equals(this.compositeEntityId, relationCountResponse.compositeEntityId)
                && Objects.equals(this.relationCount, relationCountResponse.relationCount);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.compositeEntityId, this.relationCount);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class RelationCountResponse {\n");
        sb.append("    compositeEntityId: ").append(toIndentedString(this.compositeEntityId)).append("\n");
        sb.append("    relationCount: ").append(toIndentedString(this.relationCount)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    private String toIndentedString(Object o) {
        if (o == null) return "null";
        // Each newline gains four spaces, aligning the id's multi-line text under its field.
        return o.toString().replace("\n", "\n    ");
    }
}
