/*
 * Carries the data for one create-or-update request as a mutable bean that Jackson reads and
 * writes through the annotated getters and setters, and that callers can also build with chained
 * fluent setters. Equality, hashing and the debug string all cover the same five fields, so two
 * commands with equal id, type, version, content and external-id map count as the same.
 */
package com.lorrovik.dl.auto.cataloguecatalogingedm.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Unit-of-work command creating the entity if it is missing, otherwise updating it; version is
 * only checked on update.
 */
@JsonTypeName("CreateOrUpdateEntityCommand")
public class CreateOrUpdateEntityCommand {

    private String entityId;
    private String entityType;
    /**
     * Boxed so it can be null; unlike entityId, entityType and content it is not marked required
     * in the JSON mapping and may stay null.
     */
    private Long version;
    private String content;
    /**
     * Starts as an empty map so putExternalIdsItem and readers see no ids rather than null, though
     * the fluent and JSON setters may still replace it with null.
     */
    private Map<String, List<String>> externalIds = new HashMap<>();

    public CreateOrUpdateEntityCommand() {

    }

    /**
     * Fluent setter: assigns and returns this so calls chain, e.g. new
     * CreateOrUpdateEntityCommand().entityId(...).entityType(...).content(...).
     */
    public CreateOrUpdateEntityCommand entityId(String entityId) {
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

    public CreateOrUpdateEntityCommand entityType(String entityType) {
        this.entityType = entityType;
        return this;
    }

    @JsonProperty(required = true, value = "entityType")
    public String getEntityType() {
        return this.entityType;
    }

    @JsonProperty(required = true, value = "entityType")
    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    public CreateOrUpdateEntityCommand version(Long version) {
        this.version = version;
        return this;
    }

    @JsonProperty(value = "version")
    public Long getVersion() {
        return this.version;
    }

    @JsonProperty(value = "version")
    public void setVersion(Long version) {
        this.version = version;
    }

    public CreateOrUpdateEntityCommand content(String content) {
        this.content = content;
        return this;
    }

    @JsonProperty(required = true, value = "content")
    public String getContent() {
        return this.content;
    }

    @JsonProperty(required = true, value = "content")
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Stores the caller's map itself, not a copy, so later changes to that map show up in this
     * command.
     */
    public CreateOrUpdateEntityCommand externalIds(Map<String, List<String>> externalIds) {
        this.externalIds = externalIds;
        return this;
    }

    @JsonProperty(value = "externalIds")
    public Map<String, List<String>> getExternalIds() {
        return this.externalIds;
    }

    @JsonProperty(value = "externalIds")
    public void setExternalIds(Map<String, List<String>> externalIds) {
        this.externalIds = externalIds;
    }

    /**
     * Recreates the map if a setter left it null, then puts the list under key; an existing key
     * has its list replaced, not merged.
     */
    public CreateOrUpdateEntityCommand putExternalIdsItem(String key, List<String> externalIdsItem) {
        if (this.externalIds == null) {
            this.externalIds = new HashMap<>();
        }
        this.externalIds.put(key, externalIdsItem);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an instance of a subclass never equals this
        // one.
        if (o == null || getClass() != o.getClass()) return false;
        CreateOrUpdateEntityCommand createOrUpdateEntityCommand = (CreateOrUpdateEntityCommand) o;
        return Objects.equals(this.entityId, createOrUpdateEntityCommand.entityId)
                && Objects.equals(this.entityType, createOrUpdateEntityCommand.entityType)
                && Objects.equals(this.version, createOrUpdateEntityCommand.version)
                && Objects.equals(this.content, createOrUpdateEntityCommand.content)
                && Objects.equals(this.externalIds, createOrUpdateEntityCommand.externalIds);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.entityId, this.entityType, this.version, this.content, this.externalIds);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class CreateOrUpdateEntityCommand {\n");
        sb.append("    entityId: ").append(toIndentedString(this.entityId)).append("\n");
        sb.append("    entityType: ").append(toIndentedString(this.entityType)).append("\n");
        sb.append("    version: ").append(toIndentedString(this.version)).append("\n");
        sb.append("    content: ").append(toIndentedString(this.content)).append("\n");
        sb.append("    externalIds: ").append(toIndentedString(this.externalIds)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Turns null into the text null and shifts every line after the first by four spaces, so a
     * nested value's multi-line toString stays indented under its field label.
     */
    private String toIndentedString(Object o) {
        if (o == null) return "null";
        return o.toString().replace("\n", "\n    ");
    }
}
