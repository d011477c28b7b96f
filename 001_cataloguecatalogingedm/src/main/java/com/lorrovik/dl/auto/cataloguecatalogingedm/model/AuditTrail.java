/*
 * Pairs two Modification values, one for creation and one for the latest change, as a
 * Jackson-mapped bean. Chaining setters return this, and the bean accessors carry the JSON names.
 * equals, hashCode and toString all work on both fields together.
 */
package com.lorrovik.dl.auto.cataloguecatalogingedm.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.Objects;

/**
 * Who created and who last changed an entity, value or relation, and when; each side is a
 * Modification.
 */
@JsonTypeName("AuditTrail")
public class AuditTrail {

    /**
     * Both fields start null and nothing here checks them, so a trail built with only
     * creation(...) keeps a null lastModification.
     */
    private Modification creation;
    private Modification lastModification;

    public AuditTrail() {

    }

    /**
     * Sets creation and returns this, so both sides can be set in one chain, e.g. new
     * AuditTrail().creation(a).lastModification(b).
     */
    public AuditTrail creation(Modification creation) {
        this.creation = creation;
        return this;
    }

    @JsonProperty(required = true, value = "creation")
    public Modification getCreation() {
        return this.creation;
    }

    @JsonProperty(required = true, value = "creation")
    public void setCreation(Modification creation) {
        this.creation = creation;
    }

    public AuditTrail lastModification(Modification lastModification) {
        this.lastModification = lastModification;
        return this;
    }

    @JsonProperty(required = true, value = "lastModification")
    public Modification getLastModification() {
        return this.lastModification;
    }

    @JsonProperty(required = true, value = "lastModification")
    public void setLastModification(Modification lastModification) {
        this.lastModification = lastModification;
    }

    /**
     * Two trails are equal only when creation and lastModification are each equal by
     * Modification.equals, with null matching null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AuditTrail auditTrail = (AuditTrail) o;
        return Objects.equals(this.creation, auditTrail.creation)
                && Objects.equals(this.lastModification, auditTrail.lastModification);
    }

    /**
     * Hashes the same two fields that equals compares, so equal trails share a hash. Changing a
     * field after the trail is put in a hash set or map changes its hash and leaves the stored
     * entry misplaced.
     */
    @Override
    public int hashCode() {
        return Objects.hash(this.creation, this.lastModification);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class AuditTrail {\n");
        sb.append("    creation: ").append(toIndentedString(this.creation)).append("\n");
        sb.append("    lastModification: ").append(toIndentedString(this.lastModification)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Adds four spaces after each line break in the nested Modification text, so its lines sit
     * indented under "creation:" or "lastModification:".
     */
    private String toIndentedString(Object o) {
        if (o == null) return "null";
        return o.toString().replace("\n", "\n    ");
    }
}
