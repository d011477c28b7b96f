package com.lorrovik.dl.loanerservice.api;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import java.io.Serializable;

/**
 * The loaner's UNI-Login user id, the identifier of the school login.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class UnicLoginModel implements Serializable {

    /**
     * The only field; Jackson maps it by field name, so it appears as userId in JSON.
     */
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
