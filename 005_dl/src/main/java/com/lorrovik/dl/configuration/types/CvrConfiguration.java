/*
 * Mutable JSON bean with two independent flags, one for integration and one for subscription.
 * Unknown properties are ignored.
 */
package com.lorrovik.dl.configuration.types;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CvrConfiguration implements Serializable {
    /**
     * Primitive booleans, so both flags start as false and stay false when the JSON omits them.
     */
    private boolean integrationEnabled;
    private boolean subscriptionEnabled;

    public boolean isIntegrationEnabled() {
        return integrationEnabled;
    }

    public void setIntegrationEnabled(boolean integrationEnabled) {
        this.integrationEnabled = integrationEnabled;
    }

    public boolean isSubscriptionEnabled() {
        return subscriptionEnabled;
    }

    public void setSubscriptionEnabled(boolean subscriptionEnabled) {
        this.subscriptionEnabled = subscriptionEnabled;
    }
}
