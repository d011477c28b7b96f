/*
 * Maps a user-facing key to an error code string. It is read from JSON through the annotated
 * constructor.
 */
package com.lorrovik.dl.configuration.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.validation.constraints.NotNull;

@JsonIgnoreProperties(ignoreUnknown = true)
public class InvoiceErrorConfiguration {
    @NotNull
    private String userFriendlyKey;
    /**
     * Both fields are checked only by bean validation, not by the constructor.
     */
    @NotNull
    private String uuidErrorCode;

    @JsonCreator
    public InvoiceErrorConfiguration(@JsonProperty("userFriendlyKey") String userFriendlyKey, @JsonProperty("uuidErrorCode") String uuidErrorCode) {
        this.userFriendlyKey = userFriendlyKey;
        this.uuidErrorCode = uuidErrorCode;
    }

    public String getUserFriendlyKey() {
        return userFriendlyKey;
    }

    public void setUserFriendlyKey(String userFriendlyKey) {
        this.userFriendlyKey = userFriendlyKey;
    }

    public String getUuidErrorCode() {
        return uuidErrorCode;
    }

    public void setUuidErrorCode(String uuidErrorCode) {
        this.uuidErrorCode = uuidErrorCode;
    }
}
