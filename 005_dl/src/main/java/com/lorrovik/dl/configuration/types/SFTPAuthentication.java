/*
 * Holds the connection details for an SFTP sign-in as a plain mutable bean. Jackson fills it
 * through the setters and skips JSON properties it has no field for, so extra keys in stored
 * configuration do not fail parsing.
 */
package com.lorrovik.dl.configuration.types;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Sign-in to an (S)FTP server: host, port, user and password.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SFTPAuthentication {
    private String host;
    /**
     * Boxed so that it can stay null when no port is given.
     */
    private Integer port;
    private String username;
    private String password;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public Integer getPort() {
        return port;
    }

    public void setPort(Integer port) {
        this.port = port;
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
