/*
 * A Jackson-bound request body for writing a value set, holding a URL prefix, display names keyed
 * by string and an end-user string. It follows the same pattern as WriteValueRequest: chainable
 * fluent setters that return this, bean accessors annotated for Jackson, a put or remove helper
 * that creates the map first if it is null, and equals, hashCode and toString that cover all three
 * fields.
 */
package com.lorrovik.dl.auto.cataloguecatalogingedm.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Write request for the value set object
 */
@JsonTypeName("WriteValueSetRequest")
public class WriteValueSetRequest {

    /**
     * Has no default value, so unlike the translations map it stays null until a caller or Jackson
     * sets it.
     */
    private String urlPrefix;

    private Map<String, String> displayNameTranslations = new HashMap<>();

    private String endUser;

    public WriteValueSetRequest() {
    }

    public WriteValueSetRequest urlPrefix(String urlPrefix) {
        this.urlPrefix = urlPrefix;
        return this;
    }

    @JsonProperty(required = true, value = "urlPrefix")
    public String getUrlPrefix() {
        return this.urlPrefix;
    }

    @JsonProperty(required = true, value = "urlPrefix")
    public void setUrlPrefix(String urlPrefix) {
        this.urlPrefix = urlPrefix;
    }

    /**
     * Keeps a reference to the passed map rather than a copy, so later item edits made through
     * this request are visible to the caller.
     */
    public WriteValueSetRequest displayNameTranslations(Map<String, String> displayNameTranslations) {
        this.displayNameTranslations = displayNameTranslations;
        return this;
    }

    @JsonProperty(required = true, value = "displayNameTranslations")
    public Map<String, String> getDisplayNameTranslations() {
        return this.displayNameTranslations;
    }

    @JsonProperty(required = true, value = "displayNameTranslations")
    public void setDisplayNameTranslations(Map<String, String> displayNameTranslations) {
        this.displayNameTranslations = displayNameTranslations;
    }

    /**
     * Creates the map on demand because the setter may have stored null; putting an existing key
     * overwrites its previous translation.
     */
    public WriteValueSetRequest putDisplayNameTranslationsItem(String key, String displayNameTranslationsItem) {
        if (this.displayNameTranslations == null) {
            this.displayNameTranslations = new HashMap<>();
        }
        this.displayNameTranslations.put(key, displayNameTranslationsItem);
        return this;
    }

    /**
     * When the map is null this call does nothing, so it is safe to chain after the map has been
     * cleared to null.
     */
    public WriteValueSetRequest removeDisplayNameTranslationsItem(String key) {
        if (this.displayNameTranslations != null) {
            this.displayNameTranslations.remove(key);
        }
        return this;
    }

    public WriteValueSetRequest endUser(String endUser) {
        this.endUser = endUser;
        return this;
    }

    @JsonProperty("endUser")
    public String getEndUser() {
        return this.endUser;
    }

    @JsonProperty("endUser")
    public void setEndUser(String endUser) {
        this.endUser = endUser;
    }

    /**
     * Uses getClass rather than instanceof, so subclass instances are never equal to this type;
     * all three fields must match through null-tolerant Objects.equals.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            WriteValueSetRequest writeValueSetRequest = (WriteValueSetRequest)o;
            return Objects.equals(this.urlPrefix, writeValueSetRequest.urlPrefix) && Objects.equals(this.displayNameTranslations, writeValueSetRequest.displayNameTranslations) && Objects.equals(this.endUser, writeValueSetRequest.endUser);
        } else {
            return false;
        }
    }

    public int hashCode() {
        return Objects.hash(new Object[]{this.urlPrefix, this.displayNameTranslations, this.endUser});
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class WriteValueSetRequest {\n");
        sb.append("    urlPrefix: ").append(this.toIndentedString(this.urlPrefix)).append("\n");
        sb.append("    displayNameTranslations: ").append(this.toIndentedString(this.displayNameTranslations)).append("\n");
        sb.append("    endUser: ").append(this.toIndentedString(this.endUser)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Indents each line break by four spaces so that multi-line values nest under their field
     * label; null becomes the text "null".
     */
    private String toIndentedString(Object o) {
        return o == null ? "null" : o.toString().replace("\n", "\n    ");
    }

}
