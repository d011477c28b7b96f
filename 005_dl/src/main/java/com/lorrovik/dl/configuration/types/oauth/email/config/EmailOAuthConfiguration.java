/*
 * Groups the OAuth setup for notification mail. A required config type names the sign-in method,
 * and each method has its own credential object. Nothing in this class ties the two together, so
 * the credentials that match the chosen type have to be looked up after reading configType.
 */
package com.lorrovik.dl.configuration.types.oauth.email.config;

import jakarta.validation.constraints.NotNull;

import java.io.Serializable;

/**
 * OAuth sign-in for sending notification mail. Only the credentials of the chosen config type are
 * used; the other may be left empty.
 */
public class EmailOAuthConfiguration implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Bean validation rejects the configuration when no type is set. The credential fields carry
     * no constraint, so either of them, or both, may be null.
     */
    @NotNull
    private ConfigType configType;
    /**
     * Only one of these two fields needs a value, the one that belongs to the chosen type.
     */
    private MicrosoftOAuthSharedSecretCredentials microsoftOAuthSharedSecretCredentials;
    private GoogleOAuthServiceAccountCredentials googleOAuthServiceAccountCredentials;

    public ConfigType getConfigType() {
        return configType;
    }

    public void setConfigType(ConfigType configType) {
        this.configType = configType;
    }

    public MicrosoftOAuthSharedSecretCredentials getMicrosoftOAuthSharedSecretCredentials() {
        return microsoftOAuthSharedSecretCredentials;
    }

    public void setMicrosoftOAuthSharedSecretCredentials(MicrosoftOAuthSharedSecretCredentials microsoftOAuthSharedSecretCredentials) {
        this.microsoftOAuthSharedSecretCredentials = microsoftOAuthSharedSecretCredentials;
    }

    public GoogleOAuthServiceAccountCredentials getGoogleOAuthServiceAccountCredentials() {
        return googleOAuthServiceAccountCredentials;
    }

    public void setGoogleOAuthServiceAccountCredentials(GoogleOAuthServiceAccountCredentials googleOAuthServiceAccountCredentials) {
        this.googleOAuthServiceAccountCredentials = googleOAuthServiceAccountCredentials;
    }
}
