/*
 * Carries a stored template as a mutable Jackson bean whose id, entityType, version and content
 * are marked required and whose auditTrail is optional. Each field has a getter and setter bound
 * to the same JSON name, plus a fluent method that returns this. equals, hashCode and toString all
 * cover the five fields.
 */
package com.lorrovik.dl.auto.cataloguecatalogingedm.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.Objects;

/**
 * A stored entity template.
 */
@JsonTypeName("TemplateResponse")
public class TemplateResponse {

    private String id;
    private String entityType;
    /**
     * Boxed Long, so an unset version is null rather than 0, and equals treats two null versions
     * as equal.
     */
    private Long version;
    /**
     * Content is held as a raw string; this class neither parses nor validates it.
     */
    private String content;
    private AuditTrail auditTrail;

    public TemplateResponse() {

    }

    public TemplateResponse id(String id) {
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

    public TemplateResponse entityType(String entityType) {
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

    /**
     * Fluent setter that returns this instance, so calls chain as new
     * TemplateResponse().id(x).version(2L).
     */
    public TemplateResponse version(Long version) {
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

    public TemplateResponse content(String content) {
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

    public TemplateResponse auditTrail(AuditTrail auditTrail) {
        this.auditTrail = auditTrail;
        return this;
    }

    /**
     * auditTrail is the only property here without the required flag, so a template response may
     * omit it and the field stays null.
     */
    @JsonProperty(value = "auditTrail")
    public AuditTrail getAuditTrail() {
        return this.auditTrail;
    }

    @JsonProperty(value = "auditTrail")
    public void setAuditTrail(AuditTrail auditTrail) {
        this.auditTrail = auditTrail;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Rejects null and any other runtime class, subclasses included, before the cast.
        if (o == null || getClass() != o.getClass()) return false;
        TemplateResponse templateResponse = (TemplateResponse) o;
        return Objects.equals(this.id, templateResponse.id)
                && Objects.equals(this.entityType, templateResponse.entityType)
                && Objects.equals(this.version, templateResponse.version)
                && Objects.equals(this.content, templateResponse.content)
                && Objects.equals(this.auditTrail, templateResponse.auditTrail);
    }

    @Override
    public int hashCode() {
        // Objects.hash over the same fields as equals keeps the hashCode contract. A null field
        // contributes 0.
        return Objects.hash(this.id, this.entityType, this.version, this.content, this.auditTrail);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class TemplateResponse {\n");
        sb.append("    id: ").append(toIndentedString(this.id)).append("\n");
        sb.append("    entityType: ").append(toIndentedString(this.entityType)).append("\n");
        sb.append("    version: ").append(toIndentedString(this.version)).append("\n");
        sb.append("    content: ").append(toIndentedString(this.content)).append("\n");
        sb.append("    auditTrail: ").append(toIndentedString(this.auditTrail)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Null prints as null. Other values get four spaces after each line break, so nested
     * multi-line output stays indented.
     */
    private String toIndentedString(Object o) {
        if (o == null) return "null";
        return o.toString().replace("\n", "\n    ");
    }
}
