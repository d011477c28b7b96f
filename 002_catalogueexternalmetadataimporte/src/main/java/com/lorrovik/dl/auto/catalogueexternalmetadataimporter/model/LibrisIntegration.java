/*
 * Holds an agency's Libris integration settings: an on/off flag, client credentials and a list of
 * sigils, bound to JSON through Jackson. Only enabled is declared required; the credentials and
 * sigils may be absent, which leaves the strings null and the list at its empty default. Each
 * field has a chaining method that returns this beside its getter and setter, and the sigil list
 * can also be changed one item at a time. equals, hashCode and toString cover all four fields.
 */
package com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Libris integration settings of an agency.
 */
@JsonTypeName("LibrisIntegration")
public class LibrisIntegration {

    /**
     * Boxed, so it is null until set; reading it into a boolean without a null check throws
     * NullPointerException.
     */
    private Boolean enabled;
    private String clientId;
    private String clientSecret;
    /**
     * Empty by default, so JSON without sigils yields an empty list; a setter or chaining call can
     * still make it null.
     */
    private List<String> sigils = new ArrayList<>();

    public LibrisIntegration() {

    }

    public LibrisIntegration enabled(Boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    @JsonProperty(required = true, value = "enabled")
    public Boolean getEnabled() {
        return this.enabled;
    }

    @JsonProperty(required = true, value = "enabled")
    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public LibrisIntegration clientId(String clientId) {
        this.clientId = clientId;
        return this;
    }

    @JsonProperty(value = "clientId")
    public String getClientId() {
        return this.clientId;
    }

    @JsonProperty(value = "clientId")
    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public LibrisIntegration clientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
        return this;
    }

    @JsonProperty(value = "clientSecret")
    public String getClientSecret() {
        return this.clientSecret;
    }

    @JsonProperty(value = "clientSecret")
    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public LibrisIntegration sigils(List<String> sigils) {
        this.sigils = sigils;
        return this;
    }

    @JsonProperty(value = "sigils")
    public List<String> getSigils() {
        return this.sigils;
    }

    @JsonProperty(value = "sigils")
    public void setSigils(List<String> sigils) {
        this.sigils = sigils;
    }

    public LibrisIntegration addSigilsItem(String sigilsItem) {
        // Rebuilds the list after a null was set; sigils are appended in call order, duplicates
        // and nulls included.
        if (this.sigils == null) {
            this.sigils = new ArrayList<>();
        }
        this.sigils.add(sigilsItem);
        return this;
    }

    public LibrisIntegration removeSigilsItem(String sigilsItem) {
        // A null argument is ignored, and only the first matching sigil is removed.
        if (sigilsItem != null && this.sigils != null) {
            this.sigils.remove(sigilsItem);
        }
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LibrisIntegration librisIntegration = (LibrisIntegration) o;
        // Sigil lists compare element by element in order, so [A, B] and [B, A] make unequal
        // settings.
        return Objects.equals(this.enabled, librisIntegration.enabled)
                && Objects.equals(this.clientId, librisIntegration.clientId)
                && Objects.equals(this.clientSecret, librisIntegration.clientSecret)
                && Objects.equals(this.sigils, librisIntegration.sigils);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.enabled, this.clientId, this.clientSecret, this.sigils);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class LibrisIntegration {\n");
        sb.append("    enabled: ").append(toIndentedString(this.enabled)).append("\n");
        sb.append("    clientId: ").append(toIndentedString(this.clientId)).append("\n");
        sb.append("    clientSecret: ").append(toIndentedString(this.clientSecret)).append("\n");
        sb.append("    sigils: ").append(toIndentedString(this.sigils)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    private String toIndentedString(Object o) {
        if (o == null) return "null";
        return o.toString().replace("\n", "\n    ");
    }
}
