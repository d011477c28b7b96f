/*
 * Bundles the answer to an FTP invoice configuration check: an overall status plus the connection
 * and folder validation details.
 */
package com.lorrovik.dl.importexport.domain;

public class FTPInvoiceConfigurationValidationResponse {
    /**
     * Stored as supplied, not derived from the two detail objects, so the caller must keep it
     * consistent with them.
     */
    private OverallStatus result;
    private FTPConfigurationValidation ftpConfiguration;
    private FTPFolderConfigurationValidation ftpFolderConfiguration;

    /**
     * The only constructor, so every instance starts with all three parts supplied, though any of
     * them may be null.
     */
    public FTPInvoiceConfigurationValidationResponse(OverallStatus result, FTPConfigurationValidation ftpConfiguration,
                                              FTPFolderConfigurationValidation ftpFolderConfiguration) {
        this.result = result;
        this.ftpConfiguration = ftpConfiguration;
        this.ftpFolderConfiguration = ftpFolderConfiguration;
    }

    public OverallStatus getResult() {
        return result;
    }

    public void setResult(OverallStatus result) {
        this.result = result;
    }

    public FTPConfigurationValidation getFtpConfiguration() {
        return ftpConfiguration;
    }

    public void setFtpConfiguration(FTPConfigurationValidation ftpConfiguration) {
        this.ftpConfiguration = ftpConfiguration;
    }

    public FTPFolderConfigurationValidation getFtpFolderConfiguration() {
        return ftpFolderConfiguration;
    }

    public void setFtpFolderConfiguration(FTPFolderConfigurationValidation ftpFolderConfiguration) {
        this.ftpFolderConfiguration = ftpFolderConfiguration;
    }
}
