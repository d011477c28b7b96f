package com.lorrovik.dl.configuration.types;

import jakarta.validation.constraints.NotBlank;

import java.io.Serializable;

/**
 * A self-service machine allowed to sign in automatically: its IP address, host name and the
 * password it signs in with.
 */
public class WhitelistedSelfServiceClient implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Bean validation requires all three fields to be non-null and to hold a non-whitespace
     * character. The setters do no checking.
     */
    @NotBlank
    private String ip;
    @NotBlank
    private String hostname;
    @NotBlank
    private String password;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getHostname() {
        return hostname;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
