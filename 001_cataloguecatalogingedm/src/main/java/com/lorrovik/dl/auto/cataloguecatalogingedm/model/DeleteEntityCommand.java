/*
 * Names the entity to delete and the version it must have, as a Jackson-mapped bean with fluent
 * setters, equality over both fields and a labelled debug string.
 */
package com.lorrovik.dl.auto.cataloguecatalogingedm.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.Objects;

/**
 * Unit-of-work command deleting an entity at the given version.
 */
@JsonTypeName("DeleteEntityCommand")
public class DeleteEntityCommand {

    private String entityId;
    /**
     * Boxed Long that starts null; here, unlike in CreateOrUpdateEntityCommand, it is marked
     * required in the JSON mapping.
     */
    private Long version;

    public DeleteEntityCommand() {

    }

    public DeleteEntityCommand entityId(String entityId) {
        this.entityId = entityId;
        return this;
    }

    @JsonProperty(required = true, value = "entityId")
    public String getEntityId() {
        return this.entityId;
    }

    @JsonProperty(required = true, value = "entityId")
    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public DeleteEntityCommand version(Long version) {
        this.version = version;
        return this;
    }

    @JsonProperty(required = true, value = "version")
    public Long getVersion() {
        return this.version;
    }

    @JsonProperty(required = true, value = "version")
    public void setVersion(Long version) {
        this.version = version;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Equal only when the other object has exactly this class and both entityId and version
        // match, with nulls matching nulls.
        DeleteEntityCommand deleteEntityCommand = (DeleteEntityCommand) o;
        return Objects.equals(this.entityId, deleteEntityCommand.entityId)
                && Objects.equals(this.version, deleteEntityCommand.version);
    }

    @Override
    public int hashCode() {
        // Hash over the same two fields as equals.
        return Objects.hash(this.entityId, this.version);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class DeleteEntityCommand {\n");
        sb.append("    entityId: ").append(toIndentedString(this.entityId)).append("\n");
        sb.append("    version: ").append(toIndentedString(this.version)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Prints null as null and pushes every following line four spaces right, so nested output
     * stays aligned under its label.
     */
    private String toIndentedString(Object o) {
        if (o == null) return "null";
        return o.toString().replace("\n", "\n    ");
    }
}
