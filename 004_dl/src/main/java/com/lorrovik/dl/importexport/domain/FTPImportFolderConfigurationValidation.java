/*
 * Describes the folder check for one external import source: a status and a path for each of the
 * invoices, archive and failure folders. The constructor takes all seven values at once, while the
 * setters allow filling or changing them one by one. overallResult folds the three statuses into a
 * single pass or fail value that ignores the source name and the paths.
 */
package com.lorrovik.dl.importexport.domain;

public class FTPImportFolderConfigurationValidation {
    /**
     * Identifies which import source the checks belong to; it plays no part in overallResult.
     */
    private String externalImportSource;
    private ValidationStatus invoicesFolderStatus;
    private ValidationStatus archiveFolderStatus;
    private ValidationStatus failureFolderStatus;

    /**
     * Paths matching the three status fields, so a result can report which folder was checked.
     */
    private String invoicesFolder;
    private String archiveFolder;
    private String failureFolder;

    public FTPImportFolderConfigurationValidation(){}

    /**
     * Argument order is source, the three statuses, then the three paths in the same invoices,
     * archive, failure order. Swapping two status arguments or two path arguments still compiles,
     * so the order must be kept by hand.
     */
    public FTPImportFolderConfigurationValidation(String externalImportSource, ValidationStatus invoicesFolderStatus,
                                           ValidationStatus archiveFolderStatus, ValidationStatus failureFolderStatus,
                                           String invoicesFolder, String archiveFolder, String failureFolder) {
        this.externalImportSource = externalImportSource;
        this.invoicesFolderStatus = invoicesFolderStatus;
        this.archiveFolderStatus = archiveFolderStatus;
        this.failureFolderStatus = failureFolderStatus;
        this.invoicesFolder = invoicesFolder;
        this.archiveFolder = archiveFolder;
        this.failureFolder = failureFolder;
    }

    public String getExternalImportSource() {
        return externalImportSource;
    }

    public void setExternalImportSource(String externalImportSource) {
        this.externalImportSource = externalImportSource;
    }

    public ValidationStatus getInvoicesFolderStatus() {
        return invoicesFolderStatus;
    }

    public void setInvoicesFolderStatus(ValidationStatus invoicesFolderStatus) {
        this.invoicesFolderStatus = invoicesFolderStatus;
    }

    public ValidationStatus getArchiveFolderStatus() {
        return archiveFolderStatus;
    }

    public void setArchiveFolderStatus(ValidationStatus archiveFolderStatus) {
        this.archiveFolderStatus = archiveFolderStatus;
    }

    public ValidationStatus getFailureFolderStatus() {
        return failureFolderStatus;
    }

    public void setFailureFolderStatus(ValidationStatus failureFolderStatus) {
        this.failureFolderStatus = failureFolderStatus;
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

    /**
     * True only if all three statuses are VALID. For example, VALID, VALID and a null failure
     * status gives false, as does any single status that is not VALID.
     */
    public boolean overallResult() {
        return this.invoicesFolderStatus == ValidationStatus.VALID && this.archiveFolderStatus == ValidationStatus.VALID && this.failureFolderStatus == ValidationStatus.VALID;
    }

}
