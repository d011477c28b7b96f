/*
 * Describes a connection to a file-transfer host: host, port, username, protocol and an optional
 * private key, plus a host type whose enum or class subclasses choose through T. The private key
 * is stored Base64-encoded and decoded again when read.
 */
package com.lorrovik.dl.configuration.types;

import com.lorrovik.dl.api.POJO;

import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.apache.commons.lang3.StringUtils;

public class FTPConnectionHostConfiguration<T extends Serializable> extends POJO {

    @NotNull
    private T hostType;

    // ftp-sftp connection host configuration
    @NotNull
    @Size(min = 1, max = 255)
    private String customPlatformHost;
    @NotNull
    private Integer customPlatformPort;
    @NotNull
    @Size(min = 1, max = 255)
    private String customPlatformUsername;
    @NotNull
    private FTPProtocol customPlatformProtocol;
    /**
     * Holds the encoded form. Because empty input is stored as null, a value that is present
     * always has at least one character.
     */
    @Size(min = 1)
    private String customPlatformSFTPPrivateKey;

    public T getHostType() {
        return hostType;
    }

    public void setHostType(T hostType) {
        this.hostType = hostType;
    }

    public String getCustomPlatformHost() {
        return customPlatformHost;
    }

    public void setCustomPlatformHost(String customPlatformHost) {
        this.customPlatformHost = customPlatformHost;
    }

    public Integer getCustomPlatformPort() {
        return customPlatformPort;
    }

    public void setCustomPlatformPort(Integer customPlatformPort) {
        this.customPlatformPort = customPlatformPort;
    }

    public String getCustomPlatformUsername() {
        return customPlatformUsername;
    }

    public void setCustomPlatformUsername(String customPlatformUsername) {
        this.customPlatformUsername = customPlatformUsername;
    }

    public FTPProtocol getCustomPlatformProtocol() {
        return customPlatformProtocol;
    }

    public void setCustomPlatformProtocol(FTPProtocol customPlatformProtocol) {
        this.customPlatformProtocol = customPlatformProtocol;
    }

    public String getCustomPlatformSFTPPrivateKey() {
        // A null or empty stored value yields null rather than an empty string.
        if (StringUtils.isEmpty(this.customPlatformSFTPPrivateKey)) {
            return null;
        }

        // ISO-8859-1 maps each byte to one char, so a key set as "ab" is stored as "YWI=" and read
        // back as "ab".
        return new String(Base64.getDecoder().decode(this.customPlatformSFTPPrivateKey), StandardCharsets.ISO_8859_1);
    }

    public void setCustomPlatformSFTPPrivateKey(String customPlatformSFTPPrivateKey) {
        // An empty string is stored as null, the same as a null input.
        if (StringUtils.isEmpty(customPlatformSFTPPrivateKey)) {
            this.customPlatformSFTPPrivateKey = null;
        } else {
            // Characters above U+00FF cannot be encoded in ISO-8859-1 and are written as '?'.
            this.customPlatformSFTPPrivateKey = Base64.getEncoder().encodeToString(customPlatformSFTPPrivateKey.getBytes(StandardCharsets.ISO_8859_1));
        }
    }
}
