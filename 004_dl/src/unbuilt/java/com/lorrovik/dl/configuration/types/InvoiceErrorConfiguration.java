/*
 * Links a user-facing message key to an error code string, built from JSON by the annotated
 * constructor.
 */
package com.lorrovik.dl.configuration.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.constraints.NotNull;

@JsonIgnoreProperties(ignoreUnknown = true)
public class InvoiceErrorConfiguration {

    @NotNull
    private String userFriendlyKey;
    @NotNull
    private String uuidErrorCode;


    /**
     * Input keys must be spelled userFriendlyKey and uuidErrorCode. An absent one is passed in as
     * null and is reported only when a validator runs. Without equals, instances compare by
     * identity.
     */
    @JsonCreator
    public InvoiceErrorConfiguration(@JsonProperty("userFriendlyKey") String userFriendlyKey,
                                     @JsonProperty("uuidErrorCode") String uuidErrorCode) {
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
