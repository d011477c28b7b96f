/*
 * Jackson model carrying one required version string, settable fluently or through the mapped
 * setter, with equality and hash code based on that string alone.
 */
package com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.Objects;

/**
 * Jackson model of the service version answer.
 */
@JsonTypeName("VersionResponse")
public class VersionResponse {

    /**
     * Kept as plain text; nothing here parses or compares it as a version number, so "1.10" and
     * "1.1" are simply different strings.
     */
    private String version;

    public VersionResponse() {

    }

    public VersionResponse version(String version) {
        this.version = version;
        return this;
    }

    /**
     * Getter and setter share the name and required flag, so the property maps as "version" in
     * both directions.
     */
    @JsonProperty(required = true, value = "version")
    public String getVersion() {
        return this.version;
    }

    @JsonProperty(required = true, value = "version")
    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        VersionResponse versionResponse = (VersionResponse) o;
        return Objects.equals(this.version, versionResponse.version);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.version);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class VersionResponse {\n");
        sb.append("    version: ").append(toIndentedString(this.version)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * A null version prints as the word null.
     */
    private String toIndentedString(Object o) {
        if (o == null) return "null";
        return o.toString().replace("\n", "\n    ");
    }
}
