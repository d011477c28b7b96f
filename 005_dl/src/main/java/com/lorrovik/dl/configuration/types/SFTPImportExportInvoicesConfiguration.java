/*
 * Carries the SFTP invoice import and export settings, built by Jackson through the annotated
 * constructor. The authentication block uses the JSON key "ftpAuthentication" rather than the
 * field name. The folder list is copied on construction, on each set and on each get, so no caller
 * shares the stored list instance. The copies are shallow, so the folder configuration objects
 * themselves are shared.
 */
package com.lorrovik.dl.configuration.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SFTPImportExportInvoicesConfiguration {

    /**
     * Under Jackson's default settings, a primitive creator parameter whose key is absent receives
     * false, so a missing flag means disabled.
     */
    private boolean importEnabled;
    private boolean exportEnabled;
    /**
     * Bound to "ftpAuthentication" in the constructor and on both accessors, so reading and
     * writing JSON use the same key.
     */
    private SFTPAuthentication sftpAuthentication;

    private List<SFTPInvoiceFolderConfiguration> importInvoicesFtpFolderConfigurations;

    private String exportFolder;

    @JsonCreator
    public SFTPImportExportInvoicesConfiguration(@JsonProperty("importEnabled") boolean importEnabled,
                                                 @JsonProperty("exportEnabled") boolean exportEnabled,
                                                 @JsonProperty("ftpAuthentication") SFTPAuthentication sftpAuthentication,
                                                 @JsonProperty("importInvoicesFtpFolderConfigurations") List<SFTPInvoiceFolderConfiguration> importInvoicesFtpFolderConfigurations,
                                                 @JsonProperty("exportFolder") String exportFolder) {
        this.importEnabled = importEnabled;
        this.exportEnabled = exportEnabled;
        this.sftpAuthentication = sftpAuthentication;
        // new ArrayList throws NullPointerException on null, so JSON that omits this key or sets
        // it to null fails construction; an empty array gives an empty list.
        this.importInvoicesFtpFolderConfigurations = new ArrayList<>(importInvoicesFtpFolderConfigurations);
        this.exportFolder = exportFolder;
    }

    public boolean isImportEnabled() {
        return importEnabled;
    }

    public void setImportEnabled(boolean importEnabled) {
        this.importEnabled = importEnabled;
    }

    public boolean isExportEnabled() {
        return exportEnabled;
    }

    public void setExportEnabled(boolean exportEnabled) {
        this.exportEnabled = exportEnabled;
    }

    @JsonProperty("ftpAuthentication")
    public SFTPAuthentication getSftpAuthentication() {
        return sftpAuthentication;
    }

    @JsonProperty("ftpAuthentication")
    public void setSftpAuthentication(SFTPAuthentication sftpAuthentication) {
        this.sftpAuthentication = sftpAuthentication;
    }

    public List<SFTPInvoiceFolderConfiguration> getImportInvoicesFtpFolderConfigurations() {
        // Returns a fresh copy, so adding or removing entries on the result leaves this
        // configuration unchanged.
        return new ArrayList<>(importInvoicesFtpFolderConfigurations);
    }

    public void setImportInvoicesFtpFolderConfigurations(List<SFTPInvoiceFolderConfiguration> importInvoicesFtpFolderConfigurations) {
        this.importInvoicesFtpFolderConfigurations = new ArrayList<>(importInvoicesFtpFolderConfigurations);
    }

    public String getExportFolder() {
        return exportFolder;
    }

    public void setExportFolder(String exportFolder) {
        this.exportFolder = exportFolder;
    }
}
