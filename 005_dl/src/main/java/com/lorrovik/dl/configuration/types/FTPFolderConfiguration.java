/*
 * Names the records, archive and failure folders for one external source. It also holds a flag
 * that marks the source as online holding, and FTPImportConfigurationHelper checks that flag. The
 * object can be read from JSON or built with a four-argument constructor that leaves the flag
 * false.
 */
package com.lorrovik.dl.configuration.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown JSON properties are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FTPFolderConfiguration {
    private String recordsFolder;
    private String archiveFolder;
    private String failureFolder;
    private String externalSourceName;
    /**
     * This is a primitive, so it is false rather than null when unset.
     */
    private boolean onlineHoldingSource;

    public FTPFolderConfiguration(String recordsFolder, String archiveFolder, String failureFolder, String externalSourceName) {
        // Delegates with FALSE, so the flag is off.
        this(recordsFolder, archiveFolder, failureFolder, externalSourceName, Boolean.FALSE);
    }

    @JsonCreator
    public FTPFolderConfiguration(@JsonProperty("recordsFolder") String recordsFolder,
                                  @JsonProperty("archiveFolder") String archiveFolder,
                                  @JsonProperty("failureFolder") String failureFolder,
                                  @JsonProperty("externalSourceName") String externalSourceName,
                                  @JsonProperty("onlineHoldingSource") Boolean onlineHoldingSource) {
        this.recordsFolder = recordsFolder;
        this.archiveFolder = archiveFolder;
        this.failureFolder = failureFolder;
        this.externalSourceName = externalSourceName;
        // Only an explicit TRUE sets the flag. A null or FALSE value gives false.
        this.onlineHoldingSource = Boolean.TRUE.equals(onlineHoldingSource);
    }

    public String getRecordsFolder() {
        return recordsFolder;
    }

    public void setRecordsFolder(String recordsFolder) {
        this.recordsFolder = recordsFolder;
    }

    public String getArchiveFolder() {
        return archiveFolder;
    }

    public void setArchiveFolder(String archiveFolder) {
        this.archiveFolder = archiveFolder;
    }

    public String getFailureFolder() {
        return failureFolder;
    }

    public void setFailureFolder(String failureFolder) {
        this.failureFolder = failureFolder;
    }

    public String getExternalSourceName() {
        return externalSourceName;
    }

    public void setExternalSourceName(String externalSourceName) {
        this.externalSourceName = externalSourceName;
    }

    public boolean isOnlineHoldingSource() {
        return onlineHoldingSource;
    }

    public void setOnlineHoldingSource(boolean onlineHoldingSource) {
        this.onlineHoldingSource = onlineHoldingSource;
    }
}
