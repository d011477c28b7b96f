package com.lorrovik.dl.configuration.types.oauth.email.config;

/**
 * How the agency's mail account is authorised for sending notifications.
 */
public enum ConfigType {
    /**
     * Each constant pairs with one credentials field of EmailOAuthConfiguration.
     */
    MICROSOFT_SHARED_SECRET,
    GOOGLE_SERVICE_ACCOUNT
}
