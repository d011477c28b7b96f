/*
 * A serializable pair of client id and secret. The no-argument constructor leaves both fields null
 * until the setters run, and the second constructor sets both at once. Bean Validation rejects
 * either field when it is null, empty or blank.
 */
package com.lorrovik.dl.configuration;

import jakarta.validation.constraints.NotBlank;

import java.io.Serializable;

/**
 * Client credentials for the cover image service.
 */
public class DDBCoverImageConfiguration implements Serializable {

    private static final long serialVersionUID = 1L;

    @NotBlank
    private String clientId;
    @NotBlank
    private String clientSecret;

    public DDBCoverImageConfiguration() {
    }

    public DDBCoverImageConfiguration(String clientId, String clientSecret) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }
}
