/*
 * Holds the status of an FTP export folder check together with the folder path that was checked.
 */
package com.lorrovik.dl.importexport.domain;

public class FTPExportFolderValidation {
    /**
     * Package-private, so code in the same package can read and write these fields without the
     * accessors.
     */
    ValidationStatus exportFolderStatus;
    String exportFolder;

    public FTPExportFolderValidation(){}

    public FTPExportFolderValidation(ValidationStatus exportFolderStatus) {
        this.exportFolderStatus = exportFolderStatus;
        // Status-only construction stores an empty path rather than null.
        this.exportFolder = "";
    }

    public FTPExportFolderValidation(ValidationStatus exportFolderStatus, String exportFolder) {
        this.exportFolderStatus = exportFolderStatus;
        this.exportFolder = exportFolder;
    }

    public ValidationStatus getExportFolderStatus() {
        return exportFolderStatus;
    }

    public void setExportFolderStatus(ValidationStatus exportFolderStatus) {
        this.exportFolderStatus = exportFolderStatus;
    }

    public String getExportFolder() {
        return exportFolder;
    }

    public void setExportFolder(String exportFolder) {
        this.exportFolder = exportFolder;
    }

    /**
     * A null status yields false, since == against VALID does not dereference it.
     */
    public boolean isValid() {
        return ValidationStatus.VALID == this.exportFolderStatus;
    }
}
