/*
 * Identifies one relation to remove by its from entity id, to entity id and relation type, as a
 * mutable bean that Jackson maps through the annotated accessors. It has the same three keys as
 * DeleteRelationCommand and carries no context or version, so the relation is named only by those
 * endpoints and type. Instances built through the fluent setters compare, hash and print by all
 * three fields.
 */
package com.lorrovik.dl.auto.cataloguecatalogingedm.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.Objects;

/**
 * Unit-of-work command deleting a relation if it exists.
 */
@JsonTypeName("DeleteOrSkipRelationCommand")
public class DeleteOrSkipRelationCommand {

    /**
     * All three fields start null and are marked required in the JSON mapping.
     */
    private String fromEntityId;
    private String toEntityId;
    private String relationType;

    public DeleteOrSkipRelationCommand() {

    }

    /**
     * Assigns and returns this, so fluent calls can chain.
     */
    public DeleteOrSkipRelationCommand fromEntityId(String fromEntityId) {
        this.fromEntityId = fromEntityId;
        return this;
    }

    @JsonProperty(required = true, value = "fromEntityId")
    public String getFromEntityId() {
        return this.fromEntityId;
    }

    @JsonProperty(required = true, value = "fromEntityId")
    public void setFromEntityId(String fromEntityId) {
        this.fromEntityId = fromEntityId;
    }

    public DeleteOrSkipRelationCommand toEntityId(String toEntityId) {
        this.toEntityId = toEntityId;
        return this;
    }

    @JsonProperty(required = true, value = "toEntityId")
    public String getToEntityId() {
        return this.toEntityId;
    }

    @JsonProperty(required = true, value = "toEntityId")
    public void setToEntityId(String toEntityId) {
        this.toEntityId = toEntityId;
    }

    public DeleteOrSkipRelationCommand relationType(String relationType) {
        this.relationType = relationType;
        return this;
    }

    @JsonProperty(required = true, value = "relationType")
    public String getRelationType() {
        return this.relationType;
    }

    @JsonProperty(required = true, value = "relationType")
    public void setRelationType(String relationType) {
        this.relationType = relationType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison keeps this type from being equal to a DeleteRelationCommand
        // holding the same three values.
        if (o == null || getClass() != o.getClass()) return false;
        DeleteOrSkipRelationCommand deleteOrSkipRelationCommand = (DeleteOrSkipRelationCommand) o;
        return Objects.equals(this.fromEntityId, deleteOrSkipRelationCommand.fromEntityId)
                && Objects.equals(this.toEntityId, deleteOrSkipRelationCommand.toEntityId)
                && Objects.equals(this.relationType, deleteOrSkipRelationCommand.relationType);
    }

    @Override
    public int hashCode() {
        // Hashes the three fields equals compares; changing the field set of one needs the other
        // changed too.
        return Objects.hash(this.fromEntityId, this.toEntityId, this.relationType);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class DeleteOrSkipRelationCommand {\n");
        sb.append("    fromEntityId: ").append(toIndentedString(this.fromEntityId)).append("\n");
        sb.append("    toEntityId: ").append(toIndentedString(this.toEntityId)).append("\n");
        sb.append("    relationType: ").append(toIndentedString(this.relationType)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Renders null as null and adds four spaces after every newline so multi-line values stay
     * nested.
     */
    private String toIndentedString(Object o) {
        if (o == null) return "null";
        return o.toString().replace("\n", "\n    ");
    }
}
