/*
 * Holds what an OAuth client-credentials request needs. The tenant selects the directory, the
 * client id and secret sign the application in, and the scope names the resource the token is
 * issued for.
 */
package com.lorrovik.dl.configuration.types.oauth.email.config;

import java.io.Serializable;

/**
 * Client-credentials sign-in with a shared secret: tenant, application (client) id, secret and the
 * scope the token is asked for.
 */
public class MicrosoftOAuthSharedSecretCredentials implements Serializable {

    private static final long serialVersionUID = 1L;

    private String tenant;
    private String clientId;
    /**
     * Kept as a plain string and included when the object is serialized.
     */
    private String clientSecret;
    /**
     * The client-credentials grant expects a resource-wide scope that ends in /.default.
     */
    private String scope;

    public String getTenant() {
        return tenant;
    }

    public void setTenant(String tenant) {
        this.tenant = tenant;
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

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }
}
