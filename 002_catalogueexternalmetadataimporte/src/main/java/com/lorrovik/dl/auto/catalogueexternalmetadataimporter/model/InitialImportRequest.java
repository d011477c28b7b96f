/*
 * Carries the request for an initial import: a file request and a string-to-string map named
 * externalSourceNameMappings, both marked required in JSON. Each field has annotated getters and
 * setters plus a fluent method that assigns it and returns this. The map also has put and remove
 * helpers that cope with a null map. equals, hashCode and toString cover both fields.
 */
package com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

@JsonTypeName("InitialImportRequest")
public class InitialImportRequest {
    private FileRequest fileRequest;

    /**
     * Starts as an empty HashMap so entries can be put without any setup; the setters replace it
     * with the caller's map reference.
     */
    private Map<String, String> externalSourceNameMappings = new HashMap<String, String>();

    public InitialImportRequest fileRequest(FileRequest fileRequest) {
        this.fileRequest = fileRequest;
        return this;
    }

    /**
     * Get fileRequest
     *
     * @return fileRequest
     */
    @JsonProperty(required = true, value = "fileRequest")
    public FileRequest getFileRequest() {
        return fileRequest;
    }

    @JsonProperty(required = true, value = "fileRequest")
    public void setFileRequest(FileRequest fileRequest) {
        this.fileRequest = fileRequest;
    }

    /**
     * Stores the caller's map directly; a null here is later replaced by a fresh map on the first
     * putExternalSourceNameMappingsItem.
     */
    public InitialImportRequest externalSourceNameMappings(Map<String, String> externalSourceNameMappings) {
        this.externalSourceNameMappings = externalSourceNameMappings;
        return this;
    }

    /**
     * Get externalSourceNameMappings
     *
     * @return externalSourceNameMappings
     */
    @JsonProperty(required = true, value = "externalSourceNameMappings")
    public Map<String, String> getExternalSourceNameMappings() {
        return externalSourceNameMappings;
    }

    @JsonProperty(required = true, value = "externalSourceNameMappings")
    public void setExternalSourceNameMappings(Map<String, String> externalSourceNameMappings) {
        this.externalSourceNameMappings = externalSourceNameMappings;
    }

    /**
     * Creates the map if it is null, then adds or replaces the value for key, so each key maps to
     * one value at a time.
     */
    public InitialImportRequest putExternalSourceNameMappingsItem(String key, String externalSourceNameMappingsItem) {
        if (this.externalSourceNameMappings == null) {
            this.externalSourceNameMappings = new HashMap<String, String>();
        }

        this.externalSourceNameMappings.put(key, externalSourceNameMappingsItem);
        return this;
    }

    /**
     * Does nothing for a null map or an absent key.
     */
    public InitialImportRequest removeExternalSourceNameMappingsItem(String key) {
        if (this.externalSourceNameMappings != null) {
            this.externalSourceNameMappings.remove(key);
        }

        return this;
    }


    /**
     * Two requests are equal when both the file request and the map are equal; the map is compared
     * by its entries, not by reference.
     */
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        InitialImportRequest initialImportRequest = (InitialImportRequest) o;
        return Objects.equals(this.fileRequest, initialImportRequest.fileRequest) &&
                Objects.equals(this.externalSourceNameMappings, initialImportRequest.externalSourceNameMappings);
    }

    @Override
    public int hashCode() {
        return Objects.hash(fileRequest, externalSourceNameMappings);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class InitialImportRequest {\n");

        sb.append("    fileRequest: ").append(toIndentedString(fileRequest)).append("\n");
        sb.append("    externalSourceNameMappings: ").append(toIndentedString(externalSourceNameMappings)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

}
