/*
 * Groups the per-source import folder checks with the export folder check into one folder-level
 * result. It only stores the parts and computes no combined status itself.
 */
package com.lorrovik.dl.importexport.domain;

import java.util.ArrayList;
import java.util.List;

public class FTPFolderConfigurationValidation {
    /**
     * Starts as an empty list, so an object built with the no-argument constructor returns an
     * empty list instead of null.
     */
    private List<FTPImportFolderConfigurationValidation> ftpInvalidImportFolderConfigurations = new ArrayList<>();
    private FTPExportFolderValidation ftpExportFolder;

    public FTPFolderConfigurationValidation(){}

    public FTPFolderConfigurationValidation( List<FTPImportFolderConfigurationValidation> ftpImportFolderConfigurations, FTPExportFolderValidation ftpExportFolder) {
        // Stores the caller's list reference directly, replacing the initial empty list; later
        // changes to that list show through the getter.
        this.ftpInvalidImportFolderConfigurations = ftpImportFolderConfigurations;
        this.ftpExportFolder = ftpExportFolder;
    }

    public List<FTPImportFolderConfigurationValidation> getFtpInvalidImportFolderConfigurations() {
        return ftpInvalidImportFolderConfigurations;
    }

    public void setFtpInvalidImportFolderConfigurations(List<FTPImportFolderConfigurationValidation> ftpInvalidImportFolderConfigurations) {
        this.ftpInvalidImportFolderConfigurations = ftpInvalidImportFolderConfigurations;
    }

    public FTPExportFolderValidation getFtpExportFolder() {
        return ftpExportFolder;
    }

    public void setFtpExportFolder(FTPExportFolderValidation ftpExportFolder) {
        this.ftpExportFolder = ftpExportFolder;
    }

}
