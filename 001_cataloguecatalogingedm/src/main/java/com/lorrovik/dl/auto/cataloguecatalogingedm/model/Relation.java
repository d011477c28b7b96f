/*
 * Holds one relation as a mutable Jackson bean, read and written through the annotated getters and
 * setters under the JSON names in each @JsonProperty. Every field can be set through its setter or
 * through a same-named fluent method that returns this, so calls chain as new
 * Relation().fromEntityId(a).toEntityId(b). Equality, hashing and the text form all cover the same
 * six fields, so two instances that differ only in auditTrail are unequal. Context is the only
 * property not marked required.
 */
package com.lorrovik.dl.auto.cataloguecatalogingedm.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.Objects;

/**
 * A directed relation between two entities; the context is the relation's JSON payload.
 */
@JsonTypeName("Relation")
public class Relation {

    /**
     * Source and target ids are plain strings, and nothing here checks that they differ or are
     * non-empty, so a relation from an entity to itself can be represented.
     */
    private String fromEntityId;
    private String toEntityId;
    private String relationType;
    private String relationName;
    private String context;
    /**
     * Compared in equals and hashCode through AuditTrail's own equals and hashCode, and printed
     * through its toString.
     */
    private AuditTrail auditTrail;

    public Relation() {

    }

    /**
     * Fluent variant of the setter: it assigns the value and returns the same instance, not a
     * copy, so every call in a chain changes one object.
     */
    public Relation fromEntityId(String fromEntityId) {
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

    public Relation toEntityId(String toEntityId) {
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

    public Relation relationType(String relationType) {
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

    public Relation relationName(String relationName) {
        this.relationName = relationName;
        return this;
    }

    @JsonProperty(required = true, value = "relationName")
    public String getRelationName() {
        return this.relationName;
    }

    @JsonProperty(required = true, value = "relationName")
    public void setRelationName(String relationName) {
        this.relationName = relationName;
    }

    public Relation context(String context) {
        this.context = context;
        return this;
    }

    /**
     * Unlike the other properties, context has no required flag, so JSON without it leaves the
     * field null.
     */
    @JsonProperty(value = "context")
    public String getContext() {
        return this.context;
    }

    @JsonProperty(value = "context")
    public void setContext(String context) {
        this.context = context;
    }

    public Relation auditTrail(AuditTrail auditTrail) {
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
        // Comparing getClass rather than using instanceof means a subclass instance is never equal
        // to a plain Relation, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        Relation relation = (Relation) o;
        return Objects.equals(this.fromEntityId, relation.fromEntityId)
                && Objects.equals(this.toEntityId, relation.toEntityId)
                && Objects.equals(this.relationType, relation.relationType)
                && Objects.equals(this.relationName, relation.relationName)
                && Objects.equals(this.context, relation.context)
                && Objects.equals(this.auditTrail, relation.auditTrail);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal relations give equal hash codes.
        // Changing a field after the object is placed in a HashSet, or used as a HashMap key,
        // changes its hash and its bucket.
        return Objects.hash(this.fromEntityId, this.toEntityId, this.relationType, this.relationName, this.context, this.auditTrail);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class Relation {\n");
        sb.append("    fromEntityId: ").append(toIndentedString(this.fromEntityId)).append("\n");
        sb.append("    toEntityId: ").append(toIndentedString(this.toEntityId)).append("\n");
        sb.append("    relationType: ").append(toIndentedString(this.relationType)).append("\n");
        sb.append("    relationName: ").append(toIndentedString(this.relationName)).append("\n");
        sb.append("    context: ").append(toIndentedString(this.context)).append("\n");
        sb.append("    auditTrail: ").append(toIndentedString(this.auditTrail)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Indents every line after the first of a nested value by four spaces so it lines up under its
     * field. For example, an auditTrail whose text is "a\nb" prints as "a\n    b". Null prints as
     * the word null.
     */
    private String toIndentedString(Object o) {
        if (o == null) return "null";
        return o.toString().replace("\n", "\n    ");
    }
}
