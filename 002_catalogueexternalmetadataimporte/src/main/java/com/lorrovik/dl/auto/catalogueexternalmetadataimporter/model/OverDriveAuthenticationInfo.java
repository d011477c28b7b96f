/*
 * Jackson model with three required string properties, clientKey, clientSecret and libraryId. Each
 * has a fluent method returning this for chained building, plus a getter and setter that Jackson
 * maps to the same JSON name. Equality and hash code cover all three fields, so two instances
 * match only when every value matches, null matching null.
 */
package com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.Objects;

/**
 * Credentials of the agency's OverDrive account.
 */
@JsonTypeName("OverDriveAuthenticationInfo")
public class OverDriveAuthenticationInfo {

    /**
     * All three start null and nothing in this class checks them; the required flag on the JSON
     * names is the only mark that they are mandatory.
     */
    private String clientKey;
    private String clientSecret;
    private String libraryId;

    public OverDriveAuthenticationInfo() {

    }

    /**
     * Returns this so setup chains, for example info.clientKey(k).clientSecret(s).libraryId(id)
     * sets all three in one expression.
     */
    public OverDriveAuthenticationInfo clientKey(String clientKey) {
        this.clientKey = clientKey;
        return this;
    }

    /**
     * Getter and setter carry the same name and required flag, so the property reads and writes as
     * "clientKey" both ways.
     */
    @JsonProperty(required = true, value = "clientKey")
    public String getClientKey() {
        return this.clientKey;
    }

    @JsonProperty(required = true, value = "clientKey")
    public void setClientKey(String clientKey) {
        this.clientKey = clientKey;
    }

    public OverDriveAuthenticationInfo clientSecret(String clientSecret) {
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

    public OverDriveAuthenticationInfo libraryId(String libraryId) {
        this.libraryId = libraryId;
        return this;
    }

    @JsonProperty(required = true, value = "libraryId")
    public String getLibraryId() {
        return this.libraryId;
    }

    @JsonProperty(required = true, value = "libraryId")
    public void setLibraryId(String libraryId) {
        this.libraryId = libraryId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OverDriveAuthenticationInfo overDriveAuthenticationInfo = (OverDriveAuthenticationInfo) o;
        return Objects.equals(this.clientKey, overDriveAuthenticationInfo.clientKey)
                && Objects.equals(this.clientSecret, overDriveAuthenticationInfo.clientSecret)
                && Objects.equals(this.libraryId, overDriveAuthenticationInfo.libraryId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.clientKey, this.clientSecret, this.libraryId);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class OverDriveAuthenticationInfo {\n");
        sb.append("    clientKey: ").append(toIndentedString(this.clientKey)).append("\n");
        sb.append("    clientSecret: ").append(toIndentedString(this.clientSecret)).append("\n");
        sb.append("    libraryId: ").append(toIndentedString(this.libraryId)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Any newline in a value is followed by four spaces, so multi-line values stay indented inside
     * the printed block.
     */
    private String toIndentedString(Object o) {
        if (o == null) return "null";
        return o.toString().replace("\n", "\n    ");
    }
}
