/*
 * Holds the from and to entity ids, relation type and optional context of one relation to create,
 * as a mutable bean serialized by Jackson through its annotated accessors and buildable with
 * chained fluent setters. Equals and hashCode include context as well as the other three fields,
 * so two commands differing only in context are unequal.
 */
package com.lorrovik.dl.auto.cataloguecatalogingedm.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.Objects;

/**
 * Unit-of-work command creating a relation; fails if it already exists.
 */
@JsonTypeName("CreateRelationCommand")
public class CreateRelationCommand {

    private String fromEntityId;
    private String toEntityId;
    private String relationType;
    /**
     * Not marked required in the JSON mapping, unlike the other three fields, so it may be null.
     */
    private String context;

    public CreateRelationCommand() {

    }

    /**
     * Fluent setter that returns this so a command can be built in one chained expression; the
     * other three fluent setters follow the same pattern.
     */
    public CreateRelationCommand fromEntityId(String fromEntityId) {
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

    public CreateRelationCommand toEntityId(String toEntityId) {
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

    public CreateRelationCommand relationType(String relationType) {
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

    public CreateRelationCommand context(String context) {
        this.context = context;
        return this;
    }

    @JsonProperty(value = "context")
    public String getContext() {
        return this.context;
    }

    @JsonProperty(value = "context")
    public void setContext(String context) {
        this.context = context;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class match, so a subclass instance is never equal; the field comparisons go
        // through Objects.equals, which treats two nulls as equal.
        if (o == null || getClass() != o.getClass()) return false;
        CreateRelationCommand createRelationCommand = (CreateRelationCommand) o;
        return Objects.equals(this.fromEntityId, createRelationCommand.fromEntityId)
                && Objects.equals(this.toEntityId, createRelationCommand.toEntityId)
                && Objects.equals(this.relationType, createRelationCommand.relationType)
                && Objects.equals(this.context, createRelationCommand.context);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields equals compares, so equal commands always produce the same
        // hash.
        return Objects.hash(this.fromEntityId, this.toEntityId, this.relationType, this.context);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class CreateRelationCommand {\n");
        sb.append("    fromEntityId: ").append(toIndentedString(this.fromEntityId)).append("\n");
        sb.append("    toEntityId: ").append(toIndentedString(this.toEntityId)).append("\n");
        sb.append("    relationType: ").append(toIndentedString(this.relationType)).append("\n");
        sb.append("    context: ").append(toIndentedString(this.context)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Writes null as null and indents each line break by four spaces so multi-line values nest
     * under their label.
     */
    private String toIndentedString(Object o) {
        if (o == null) return "null";
        return o.toString().replace("\n", "\n    ");
    }
}
