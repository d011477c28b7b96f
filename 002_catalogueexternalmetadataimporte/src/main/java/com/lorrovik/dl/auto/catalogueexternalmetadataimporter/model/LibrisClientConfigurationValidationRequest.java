/*
 * Carries a Libris client id and client secret as the JSON body of a request to check that pair.
 * Both are declared required properties, and each has a chaining method returning this, a getter
 * and a setter over the same field. equals and hashCode compare both strings, so two requests with
 * the same id but different secrets are unequal.
 */
package com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.Objects;

/**
 * Libris client credentials to check.
 */
@JsonTypeName("LibrisClientConfigurationValidationRequest")
public class LibrisClientConfigurationValidationRequest {

    private String clientId;
    /**
     * Read and written only through the accessors below; nothing in this class checks its format
     * or length.
     */
    private String clientSecret;

    public LibrisClientConfigurationValidationRequest() {

    }

    public LibrisClientConfigurationValidationRequest clientId(String clientId) {
        this.clientId = clientId;
        return this;
    }

    @JsonProperty(required = true, value = "clientId")
    public String getClientId() {
        return this.clientId;
    }

    @JsonProperty(required = true, value = "clientId")
    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public LibrisClientConfigurationValidationRequest clientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
        return this;
    }

    @JsonProperty(required = true, value = "clientSecret")
    public String getClientSecret() {
        return this.clientSecret;
    }

    @JsonProperty(required = true, value = "clientSecret")
    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LibrisClientConfigurationValidationRequest librisClientConfigurationValidationRequest = (LibrisClientConfigurationValidationRequest) o;
        // Objects.equals is null-safe, so two requests with both fields unset compare equal.
        return Objects.equals(this.clientId, librisClientConfigurationValidationRequest.clientId)
                && Objects.equals(this.clientSecret, librisClientConfigurationValidationRequest.clientSecret);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.clientId, this.clientSecret);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class LibrisClientConfigurationValidationRequest {\n");
        sb.append("    clientId: ").append(toIndentedString(this.clientId)).append("\n");
        sb.append("    clientSecret: ").append(toIndentedString(this.clientSecret)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    private String toIndentedString(Object o) {
        if (o == null) return "null";
        // Each line break inside a value gets four spaces after it so the output stays aligned
        // under the field label.
        return o.toString().replace("\n", "\n    ");
    }
}
