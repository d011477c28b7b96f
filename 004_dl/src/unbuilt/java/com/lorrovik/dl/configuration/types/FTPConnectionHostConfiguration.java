/*
 * Describes how to reach an FTP-style host: a host type whose class each subclass chooses, plus a
 * custom host, port, username, protocol and an optional SFTP private key. The key is held
 * Base64-encoded in the field. Its getter and setter convert on the way out and in, so callers
 * pass and receive the plain text.
 */
package com.lorrovik.dl.configuration.types;

import com.lorrovik.dl.api.POJO;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.apache.commons.lang3.StringUtils;

/**
 * T lets a subclass fix its own host type, as ImportCSVFromFTPServerConfiguration does with
 * ImportCSVFromFTPServerHostType.
 */
public class FTPConnectionHostConfiguration<T extends Serializable> extends POJO {

    @NotNull
    private T hostType;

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

    @Size(min = 1)
    private String customPlatformSFTPPrivateKey; // base64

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

    /**
     * Returns null for a null or empty stored value; otherwise it decodes the Base64 bytes and
     * reads them as ISO-8859-1, which maps each byte to exactly one char.
     */
    public String getCustomPlatformSFTPPrivateKey() {
        if (StringUtils.isEmpty(customPlatformSFTPPrivateKey)) {
            return null;
        }
        return new String(Base64.getDecoder().decode(customPlatformSFTPPrivateKey), StandardCharsets.ISO_8859_1);
    }

    /**
     * Null or empty input clears the key to null. Anything else is turned into ISO-8859-1 bytes
     * and then Base64, so "ab" is stored as "YWI=". Characters outside that charset are replaced
     * during encoding.
     */
    public void setCustomPlatformSFTPPrivateKey(String customPlatformSFTPPrivateKey) {
        if (StringUtils.isEmpty(customPlatformSFTPPrivateKey)) {
            this.customPlatformSFTPPrivateKey = null;
        } else {
            this.customPlatformSFTPPrivateKey = Base64.getEncoder().encodeToString(customPlatformSFTPPrivateKey.getBytes(StandardCharsets.ISO_8859_1));
        }
    }
}
