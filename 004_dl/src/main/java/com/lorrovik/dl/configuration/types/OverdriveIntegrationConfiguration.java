/*
 * Carries the client id, key and secret as a serializable configuration value; the bean validation
 * constraints reject a null, empty or whitespace-only value for any of them, while the
 * constructors and setters accept anything.
 */
package com.lorrovik.dl.configuration.types;

import jakarta.validation.constraints.NotBlank;

import java.io.Serializable;

/**
 * Credentials of the agency's e-book platform integration.
 */
public class OverdriveIntegrationConfiguration implements Serializable {

    private static final long serialVersionUID = 1L;

    @NotBlank
    private String clientId;
    @NotBlank
    private String clientKey;
    @NotBlank
    private String clientSecret;

    /**
     * This constructor leaves all three fields null, so such an instance passes validation only
     * after every setter has been given non-blank text.
     */
    public OverdriveIntegrationConfiguration() {
    }

    public OverdriveIntegrationConfiguration(String clientId, String clientKey, String clientSecret) {
        this.clientId = clientId;
        this.clientKey = clientKey;
        this.clientSecret = clientSecret;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientKey() {
        return clientKey;
    }

    public void setClientKey(String clientKey) {
        this.clientKey = clientKey;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }
}
