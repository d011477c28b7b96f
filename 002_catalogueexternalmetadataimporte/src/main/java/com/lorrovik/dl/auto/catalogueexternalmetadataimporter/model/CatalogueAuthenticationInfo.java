/*
 * Wraps the access token string in a JSON object under the key accessToken, which is declared
 * required on both the getter and the setter. The fluent accessToken method sets the same field
 * and returns this, so a caller can build and pass the object in one expression.
 */
package com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.Objects;

/**
 * Token the importer uses to call the catalogue on behalf of the agency.
 */
@JsonTypeName("CatalogueAuthenticationInfo")
public class CatalogueAuthenticationInfo {

    /**
     * Plain String with no default; it stays null until a setter or Jackson fills it.
     */
    private String accessToken;

    public CatalogueAuthenticationInfo() {

    }

    public CatalogueAuthenticationInfo accessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    @JsonProperty(required = true, value = "accessToken")
    public String getAccessToken() {
        return this.accessToken;
    }

    @JsonProperty(required = true, value = "accessToken")
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CatalogueAuthenticationInfo catalogueAuthenticationInfo = (CatalogueAuthenticationInfo) o;
        // Objects.equals treats two null tokens as equal, so two freshly constructed instances
        // compare equal.
        return Objects.equals(this.accessToken, catalogueAuthenticationInfo.accessToken);
    }

    @Override
    public int hashCode() {
        // Uses the same single field as equals, which keeps equal objects on equal hash codes.
        return Objects.hash(this.accessToken);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class CatalogueAuthenticationInfo {\n");
        sb.append("    accessToken: ").append(toIndentedString(this.accessToken)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    private String toIndentedString(Object o) {
        if (o == null) return "null";
        return o.toString().replace("\n", "\n    ");
    }
}
