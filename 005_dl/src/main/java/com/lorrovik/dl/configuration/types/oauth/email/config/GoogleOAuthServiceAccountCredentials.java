/*
 * Maps a service account key file onto fields. Each field names its JSON key explicitly because
 * the file uses snake_case, so "private_key" fills privateKey. Keys in the file with no matching
 * field here, such as auth_uri, are ignored on reading instead of making parsing fail.
 */
package com.lorrovik.dl.configuration.types.oauth.email.config;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A service account key as downloaded in JSON form; it is pasted into the editor as is, so the
 * property names are those of the key file.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GoogleOAuthServiceAccountCredentials implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The kind marker from the key file. It reads service_account for this kind of key.
     */
    @JsonProperty("type")
    private String type;
    @JsonProperty("project_id")
    private String projectId;
    @JsonProperty("private_key_id")
    private String privateKeyId;
    /**
     * Holds the PEM text of the key. JSON parsing turns the file's \n escapes into real line
     * breaks, so the text arrives here as multi-line PEM.
     */
    @JsonProperty("private_key")
    private String privateKey;
    @JsonProperty("client_email")
    private String clientEmail;
    @JsonProperty("client_id")
    private String clientId;
    /**
     * The endpoint where a signed assertion is exchanged for an access token.
     */
    @JsonProperty("token_uri")
    private String tokenUri;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getPrivateKeyId() {
        return privateKeyId;
    }

    public void setPrivateKeyId(String privateKeyId) {
        this.privateKeyId = privateKeyId;
    }

    public String getPrivateKey() {
        return privateKey;
    }

    public void setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
    }

    public String getClientEmail() {
        return clientEmail;
    }

    public void setClientEmail(String clientEmail) {
        this.clientEmail = clientEmail;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getTokenUri() {
        return tokenUri;
    }

    public void setTokenUri(String tokenUri) {
        this.tokenUri = tokenUri;
    }
}
