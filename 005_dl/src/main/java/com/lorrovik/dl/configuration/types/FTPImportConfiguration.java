/*
 * Holds the import switch, the SFTP credentials, and two lists of folder configurations, one for
 * bibliographic records and one for material selection lists. Each list is copied on construction,
 * on set and on get, so callers never hold the stored list. FTPImportConfigurationHelper reads the
 * bibliographic list.
 */
package com.lorrovik.dl.configuration.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FTPImportConfiguration {
    /**
     * Read through a primitive creator parameter, so a missing property gives false.
     */
    private boolean enabled;
    /**
     * In JSON this field is named ftpAuthentication, not sftpAuthentication.
     */
    private SFTPAuthentication sftpAuthentication;
    private List<FTPFolderConfiguration> bibligraphicRecordFtpFolderConfigurations;
    private List<FTPFolderConfiguration> materialSelectionListFtpFolderConfigurations;

    @JsonCreator
    public FTPImportConfiguration(
            @JsonProperty("enabled") boolean enabled,
            @JsonProperty("ftpAuthentication") SFTPAuthentication sftpAuthentication,
            @JsonProperty("bibligraphicRecordFtpFolderConfigurations") List<FTPFolderConfiguration> bibligraphicRecordFtpFolderConfigurations,
            @JsonProperty("materialSelectionListFtpFolderConfigurations") List<FTPFolderConfiguration> materialSelectionListFtpFolderConfigurations) {
        this.enabled = enabled;
        this.sftpAuthentication = sftpAuthentication;
        // Neither list may be null, because the ArrayList copy constructor throws
        // NullPointerException.
        this.bibligraphicRecordFtpFolderConfigurations = new ArrayList<>(bibligraphicRecordFtpFolderConfigurations);
        this.materialSelectionListFtpFolderConfigurations = new ArrayList<>(materialSelectionListFtpFolderConfigurations);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Pins the JSON name to match the creator parameter, so reading and writing use the same key.
     */
    @JsonProperty("ftpAuthentication")
    public SFTPAuthentication getSftpAuthentication() {
        return sftpAuthentication;
    }

    @JsonProperty("ftpAuthentication")
    public void setSftpAuthentication(SFTPAuthentication sftpAuthentication) {
        this.sftpAuthentication = sftpAuthentication;
    }

    public List<FTPFolderConfiguration> getBibligraphicRecordFtpFolderConfigurations() {
        // The copy is shallow: the list is new but the FTPFolderConfiguration objects are shared.
        return new ArrayList<>(bibligraphicRecordFtpFolderConfigurations);
    }

    public void setBibligraphicRecordFtpFolderConfigurations(List<FTPFolderConfiguration> bibligraphicRecordFtpFolderConfigurations) {
        // A null argument throws NullPointerException, as in the constructor.
        this.bibligraphicRecordFtpFolderConfigurations = new ArrayList<>(bibligraphicRecordFtpFolderConfigurations);
    }

    public List<FTPFolderConfiguration> getMaterialSelectionListFtpFolderConfigurations() {
        return new ArrayList<>(materialSelectionListFtpFolderConfigurations);
    }

    public void setMaterialSelectionListFtpFolderConfigurations(List<FTPFolderConfiguration> materialSelectionListFtpFolderConfigurations) {
        this.materialSelectionListFtpFolderConfigurations = new ArrayList<>(materialSelectionListFtpFolderConfigurations);
    }
}
