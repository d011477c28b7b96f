/*
 * Carries a pair of GND ids, the one being replaced and the one replacing it, for JSON binding
 * through Jackson. Both ids are declared required properties, and each has a chaining method
 * returning this beside its getter and setter. equals and hashCode compare both ids with null-safe
 * Objects.equals, and equals uses getClass, so an instance of a subclass never equals an instance
 * of this class.
 */
package com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.Objects;

/**
 * Replacement of one GND id by another.
 */
@JsonTypeName("GndRedirectionAction")
public class GndRedirectionAction {

    private String fromGndId;
    private String toGndId;

    public GndRedirectionAction() {

    }

    public GndRedirectionAction fromGndId(String fromGndId) {
        this.fromGndId = fromGndId;
        return this;
    }

    @JsonProperty(required = true, value = "fromGndId")
    public String getFromGndId() {
        return this.fromGndId;
    }

    @JsonProperty(required = true, value = "fromGndId")
    public void setFromGndId(String fromGndId) {
        this.fromGndId = fromGndId;
    }

    public GndRedirectionAction toGndId(String toGndId) {
        this.toGndId = toGndId;
        return this;
    }

    @JsonProperty(required = true, value = "toGndId")
    public String getToGndId() {
        return this.toGndId;
    }

    @JsonProperty(required = true, value = "toGndId")
    public void setToGndId(String toGndId) {
        this.toGndId = toGndId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GndRedirectionAction gndRedirectionAction = (GndRedirectionAction) o;
        // Order matters: swapping the from and to ids gives a different, unequal action.
        return Objects.equals(this.fromGndId, gndRedirectionAction.fromGndId)
                && Objects.equals(this.toGndId, gndRedirectionAction.toGndId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.fromGndId, this.toGndId);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class GndRedirectionAction {\n");
        sb.append("    fromGndId: ").append(toIndentedString(this.fromGndId)).append("\n");
        sb.append("    toGndId: ").append(toIndentedString(this.toGndId)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    private String toIndentedString(Object o) {
        if (o == null) return "null";
        // Null fields print as the word null; otherwise each embedded line break is followed by
        // four spaces of indent.
        return o.toString().replace("\n", "\n    ");
    }
}
