/*
 * Describes one SFTP invoice import source: the folder to read from, the folders for successful
 * and failed files, and a source name. The constructor normalizes the name so that it ends with an
 * FTP marker. The setter does not normalize, so only instances built through the constructor are
 * guaranteed to carry the marker.
 */
package com.lorrovik.dl.configuration.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SFTPInvoiceFolderConfiguration {

    private String externalImportSourceName;
    private String invoicesFolder;
    private String archiveFolder;
    private String failureFolder;


    @JsonCreator
    public SFTPInvoiceFolderConfiguration(@JsonProperty("invoicesFolder") String invoicesFolder,
                            @JsonProperty("archiveFolder") String archiveFolder,
                            @JsonProperty("failureFolder") String failureFolder,
                            @JsonProperty("externalImportSourceName") String externalImportSourceName) {

        this.invoicesFolder = invoicesFolder;
        this.archiveFolder = archiveFolder;
        this.failureFolder = failureFolder;
        // Appends " (FTP)" unless the name already ends with "(FTP)": "Supplier A" becomes
        // "Supplier A (FTP)", while "Supplier A (FTP)" and "Supplier A(FTP)" stay as they are. A
        // null name throws NullPointerException here.
        this.externalImportSourceName = externalImportSourceName.endsWith("(FTP)") ? externalImportSourceName : externalImportSourceName + " (FTP)";
    }

    public String getInvoicesFolder() {
        return invoicesFolder;
    }

    public void setInvoicesFolder(String invoicesFolder) {
        this.invoicesFolder = invoicesFolder;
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

    public String getExternalImportSourceName() {
        return externalImportSourceName;
    }

    public void setExternalImportSourceName(String externalImportSourceName) {
        // Stores the value exactly as given, without the suffix the constructor adds.
        this.externalImportSourceName = externalImportSourceName;
    }

}
