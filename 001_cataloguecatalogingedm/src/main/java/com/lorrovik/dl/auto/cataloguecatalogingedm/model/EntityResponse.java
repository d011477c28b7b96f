/*
 * Holds one entity's id, version, type, content string, external ids keyed by source and an
 * AuditTrail object, all mapped to JSON by Jackson through the annotated accessors. Callers can
 * fill it with fluent setters, or add one source's ids at a time with putExternalIdsItem.
 * Equality, hashing and the debug string cover all six fields, so two responses match only if
 * their audit trails also match by AuditTrail's own equals.
 */
package com.lorrovik.dl.auto.cataloguecatalogingedm.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * One EDM entity: its JSON content as a string, its external ids by source and its audit trail.
 */
@JsonTypeName("EntityResponse")
public class EntityResponse {

    private String id;
    /**
     * Boxed and marked required in the JSON mapping; it starts null until set.
     */
    private Long version;
    private String entityType;
    private String content;
    /**
     * Keyed by source with a list of ids per source; starts empty rather than null, but a setter
     * can replace it with null or with a map the caller keeps changing, since the reference is
     * stored directly.
     */
    private Map<String, List<String>> externalIds = new HashMap<>();
    /**
     * Nested object that is compared, hashed and printed through its own methods.
     */
    private AuditTrail auditTrail;

    public EntityResponse() {

    }

    public EntityResponse id(String id) {
        this.id = id;
        return this;
    }

    @JsonProperty(required = true, value = "id")
    public String getId() {
        return this.id;
    }

    @JsonProperty(required = true, value = "id")
    public void setId(String id) {
        this.id = id;
    }

    public EntityResponse version(Long version) {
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

    public EntityResponse entityType(String entityType) {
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

    public EntityResponse content(String content) {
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

    public EntityResponse externalIds(Map<String, List<String>> externalIds) {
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
     * If the map was set to null, creates a new HashMap first; putting a key that is already
     * present replaces that source's whole list.
     */
    public EntityResponse putExternalIdsItem(String key, List<String> externalIdsItem) {
        if (this.externalIds == null) {
            this.externalIds = new HashMap<>();
        }
        this.externalIds.put(key, externalIdsItem);
        return this;
    }

    /**
     * Stores the reference as given, so the response shares the AuditTrail instance with the
     * caller.
     */
    public EntityResponse auditTrail(AuditTrail auditTrail) {
        this.auditTrail = auditTrail;
        return this;
    }

    @JsonProperty(required = true, value = "auditTrail")
    public AuditTrail getAuditTrail() {
        return this.auditTrail;
    }

    @JsonProperty(required = true, value = "auditTrail")
    public void setAuditTrail(AuditTrail auditTrail) {
        this.auditTrail = auditTrail;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class match, so a subclass instance never equals this one.
        if (o == null || getClass() != o.getClass()) return false;
        EntityResponse entityResponse = (EntityResponse) o;
        return Objects.equals(this.id, entityResponse.id)
                && Objects.equals(this.version, entityResponse.version)
                && Objects.equals(this.entityType, entityResponse.entityType)
                && Objects.equals(this.content, entityResponse.content)
                && Objects.equals(this.externalIds, entityResponse.externalIds)
                && Objects.equals(this.auditTrail, entityResponse.auditTrail);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.id, this.version, this.entityType, this.content, this.externalIds, this.auditTrail);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class EntityResponse {\n");
        sb.append("    id: ").append(toIndentedString(this.id)).append("\n");
        sb.append("    version: ").append(toIndentedString(this.version)).append("\n");
        sb.append("    entityType: ").append(toIndentedString(this.entityType)).append("\n");
        sb.append("    content: ").append(toIndentedString(this.content)).append("\n");
        sb.append("    externalIds: ").append(toIndentedString(this.externalIds)).append("\n");
        // The audit trail's toString may span lines; toIndentedString shifts those lines four
        // spaces so they sit under this label.
        sb.append("    auditTrail: ").append(toIndentedString(this.auditTrail)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * null becomes the text null; otherwise each newline is followed by four spaces, so a two-line
     * value keeps its second line indented.
     */
    private String toIndentedString(Object o) {
        if (o == null) return "null";
        return o.toString().replace("\n", "\n    ");
    }
}
