/*
 * Extends the FTP host settings with a folder path on the custom host, fixing the host type to
 * ImportCSVFromFTPServerHostType.
 */
package com.lorrovik.dl.configuration.types;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import javax.validation.constraints.NotNull;

/**
 * Neither this class nor its parent declares a creator, so Jackson binds the inherited fields
 * through the parent's setters, and a private key in the input is Base64-encoded on the way in.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ImportCSVFromFTPServerConfiguration extends FTPConnectionHostConfiguration<ImportCSVFromFTPServerHostType> {

    @NotNull
    private String customPlatformFolderPath;

    public String getCustomPlatformFolderPath() {
        return customPlatformFolderPath;
    }

    public void setCustomPlatformFolderPath(String customPlatformFolderPath) {
        this.customPlatformFolderPath = customPlatformFolderPath;
    }
}
