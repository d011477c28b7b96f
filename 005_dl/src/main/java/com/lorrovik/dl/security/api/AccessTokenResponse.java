/*
 * Jackson binds the identity server's snake_case JSON keys to these camel-case fields through the
 * @JsonProperty names and ignores any other key, so extra fields in a response do not break
 * parsing.
 */
package com.lorrovik.dl.security.api;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * OAuth2 token response of the identity server: the access token sent as bearer token, its
 * lifetime in seconds, the refresh token and the OpenID id token (a JWT naming the user).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AccessTokenResponse {

    @JsonProperty("access_token")
    private String token;

    /**
     * A primitive long, so a response without expires_in leaves 0 here rather than null, and a
     * missing lifetime reads like a zero one.
     */
    @JsonProperty("expires_in")
    private long expiresIn;

    /**
     * Same default of 0 when the key is absent.
     */
    @JsonProperty("refresh_expires_in")
    private long refreshExpiresIn;

    @JsonProperty("refresh_token")
    private String refreshToken;

    @JsonProperty("token_type")
    private String tokenType;

    @JsonProperty("id_token")
    private String idToken;

    /**
     * Returns the value of the access_token key; the getter is named after the field, not the JSON
     * key.
     */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }

    public long getRefreshExpiresIn() {
        return refreshExpiresIn;
    }

    public void setRefreshExpiresIn(long refreshExpiresIn) {
        this.refreshExpiresIn = refreshExpiresIn;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public String getIdToken() {
        return idToken;
    }

    public void setIdToken(String idToken) {
        this.idToken = idToken;
    }
}
