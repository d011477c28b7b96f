/*
 * A serializable bean for one such protocol, read and written through its getters and setters, for
 * example as an element of the list held by ConfigurationConstants.ciceroNotificationProtocols.
 * Bean Validation rejects any of the four fields when it is null, empty or only whitespace.
 */
package com.lorrovik.dl.configuration;

import jakarta.validation.constraints.NotBlank;

import java.io.Serializable;

/**
 * A notification protocol the agency adds itself: notifications for it are posted to url, signed
 * with the shared secret.
 */
public class CiceroNotificationProtocol implements Serializable {

    /**
     * Declared explicitly so the serialized form does not depend on a computed default id.
     */
    private static final long serialVersionUID = 1L;

    @NotBlank
    private String name;
    @NotBlank
    private String displayName;
    @NotBlank
    private String url;
    @NotBlank
    private String sharedSecret;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSharedSecret() {
        return sharedSecret;
    }

    public void setSharedSecret(String sharedSecret) {
        this.sharedSecret = sharedSecret;
    }
}
