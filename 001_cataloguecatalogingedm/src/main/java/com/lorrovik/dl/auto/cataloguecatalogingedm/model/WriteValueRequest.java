/*
 * A Jackson-bound request body that carries a value's display names keyed by string, a list of
 * ExternalCode entries, string id lists grouped under keys, and an end-user string. Callers can
 * fill it through the fluent methods, which return the same instance so they can be chained, or
 * through the bean getters and setters that Jackson uses. The put, add and remove helpers work on
 * whatever collection the field currently holds, creating it first if it is null. equals, hashCode
 * and toString all cover the same four fields, so two requests with equal contents compare and
 * hash alike.
 */
package com.lorrovik.dl.auto.cataloguecatalogingedm.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Write request for the value object
 */
@JsonTypeName("WriteValueRequest")
public class WriteValueRequest {

    /**
     * Starts as an empty map rather than null, so a freshly built request serialises an empty
     * object for this required property unless a caller assigns null.
     */
    private Map<String, String> displayNameTranslations = new HashMap<>();

    private List<ExternalCode> externalCodes = new ArrayList<>();

    /**
     * Each key maps to a whole list of ids, so a key can carry several ids at once.
     */
    private Map<String, List<String>> externalIds = new HashMap<>();

    private String endUser;

    public WriteValueRequest() {
    }

    /**
     * Stores the caller's map itself, with no copy, so later put or remove calls on this request
     * also change the caller's map.
     */
    public WriteValueRequest displayNameTranslations(Map<String, String> displayNameTranslations) {
        this.displayNameTranslations = displayNameTranslations;
        return this;
    }

    /**
     * The required flag is Jackson property metadata on both the getter and the setter; whether a
     * missing property is rejected depends on how the mapper is configured.
     */
    @JsonProperty(required = true, value = "displayNameTranslations")
    public Map<String, String> getDisplayNameTranslations() {
        return this.displayNameTranslations;
    }

    @JsonProperty(required = true, value = "displayNameTranslations")
    public void setDisplayNameTranslations(Map<String, String> displayNameTranslations) {
        this.displayNameTranslations = displayNameTranslations;
    }

    /**
     * A setter or fluent call may have left the field null, so the map is created on demand before
     * the put; an existing key has its value replaced.
     */
    public WriteValueRequest putDisplayNameTranslationsItem(String key, String displayNameTranslationsItem) {
        if (this.displayNameTranslations == null) {
            this.displayNameTranslations = new HashMap<>();
        }
        this.displayNameTranslations.put(key, displayNameTranslationsItem);
        return this;
    }

    /**
     * When the map is null this call does nothing and still returns this, so chained calls keep
     * working.
     */
    public WriteValueRequest removeDisplayNameTranslationsItem(String key) {
        if (this.displayNameTranslations != null) {
            this.displayNameTranslations.remove(key);
        }
        return this;
    }

    public WriteValueRequest externalCodes(List<ExternalCode> externalCodes) {
        this.externalCodes = externalCodes;
        return this;
    }

    @JsonProperty(required = true, value = "externalCodes")
    public List<ExternalCode> getExternalCodes() {
        return this.externalCodes;
    }

    @JsonProperty(required = true, value = "externalCodes")
    public void setExternalCodes(List<ExternalCode> externalCodes) {
        this.externalCodes = externalCodes;
    }

    /**
     * Mirrors the lazy creation in putDisplayNameTranslationsItem, so an add made after
     * setExternalCodes(null) does not fail.
     */
    public WriteValueRequest addExternalCodesItem(ExternalCode externalCodesItem) {
        if (this.externalCodes == null) {
            this.externalCodes = new ArrayList<>();
        }
        this.externalCodes.add(externalCodesItem);
        return this;
    }

    /**
     * List.remove(Object) drops only the first element equal to the argument, so with duplicates
     * one copy remains; a null argument is ignored.
     */
    public WriteValueRequest removeExternalCodesItem(ExternalCode externalCodesItem) {
        if (externalCodesItem != null && this.externalCodes != null) {
            this.externalCodes.remove(externalCodesItem);
        }

        return this;
    }

    public WriteValueRequest externalIds(Map<String, List<String>> externalIds) {
        this.externalIds = externalIds;
        return this;
    }

    @JsonProperty("externalIds")
    public Map<String, List<String>> getExternalIds() {
        return this.externalIds;
    }

    @JsonProperty("externalIds")
    public void setExternalIds(Map<String, List<String>> externalIds) {
        this.externalIds = externalIds;
    }

    /**
     * Replaces any list already stored under the key instead of merging into it.
     */
    public WriteValueRequest putExternalIdsItem(String key, List<String> externalIdsItem) {
        if (this.externalIds == null) {
            this.externalIds = new HashMap<>();
        }
        this.externalIds.put(key, externalIdsItem);
        return this;
    }

    public WriteValueRequest removeExternalIdsItem(String key) {
        if (this.externalIds != null) {
            this.externalIds.remove(key);
        }

        return this;
    }

    public WriteValueRequest endUser(String endUser) {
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
     * The getClass comparison means an instance of a subclass never equals a WriteValueRequest,
     * even when every field matches.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            WriteValueRequest writeValueRequest = (WriteValueRequest)o;
            return Objects.equals(this.displayNameTranslations, writeValueRequest.displayNameTranslations) && Objects.equals(this.externalCodes, writeValueRequest.externalCodes) && Objects.equals(this.externalIds, writeValueRequest.externalIds) && Objects.equals(this.endUser, writeValueRequest.endUser);
        } else {
            return false;
        }
    }

    /**
     * Hashes the same four fields that equals compares, keeping the two consistent for use in
     * hash-based collections.
     */
    public int hashCode() {
        return Objects.hash(new Object[]{this.displayNameTranslations, this.externalCodes, this.externalIds, this.endUser});
    }

    /**
     * Lists each field on its own line, and nested values go through toIndentedString so that
     * their own lines sit inside this block.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class WriteValueRequest {\n");
        sb.append("    displayNameTranslations: ").append(this.toIndentedString(this.displayNameTranslations)).append("\n");
        sb.append("    externalCodes: ").append(this.toIndentedString(this.externalCodes)).append("\n");
        sb.append("    externalIds: ").append(this.toIndentedString(this.externalIds)).append("\n");
        sb.append("    endUser: ").append(this.toIndentedString(this.endUser)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Adds four spaces after every newline, so a nested "class X {\n    a: 1\n}" prints with its
     * inner lines shifted one more level; a null field prints as "null".
     */
    private String toIndentedString(Object o) {
        return o == null ? "null" : o.toString().replace("\n", "\n    ");
    }

}
