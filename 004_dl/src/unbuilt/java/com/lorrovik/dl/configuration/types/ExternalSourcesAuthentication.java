/*
 * Carries credentials for one external source: the source name plus an optional username and
 * password, read from JSON through its only constructor.
 */
package com.lorrovik.dl.configuration.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

/**
 * Without equals or hashCode overrides, two instances compare by identity, not by field values.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ExternalSourcesAuthentication implements Serializable {

    @NotNull
    private String externalSource;

    /**
     * Unlike externalSource, username and password carry no constraint and may be null.
     */
    private String username;

    private String password;

    /**
     * With no no-arg constructor, Jackson must use this annotated constructor; keys absent from
     * the JSON arrive as null.
     */
    @JsonCreator
    public ExternalSourcesAuthentication(@JsonProperty("externalSource") String externalSource,
                                         @JsonProperty("username") String username,
                                         @JsonProperty("password") String password) {
        this.externalSource = externalSource;
        this.username = username;
        this.password = password;
    }

    public String getExternalSource() {
        return externalSource;
    }

    public void setExternalSource(String externalSource) {
        this.externalSource = externalSource;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
