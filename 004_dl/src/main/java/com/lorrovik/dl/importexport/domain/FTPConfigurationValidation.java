/*
 * Records the outcome of checking an FTP host and its credentials as two separate statuses, which
 * overallResult combines.
 */
package com.lorrovik.dl.importexport.domain;

public class FTPConfigurationValidation {
    private ValidationStatus hostStatus;
    private ValidationStatus credentialsStatus;

    public FTPConfigurationValidation(){}

    public FTPConfigurationValidation(ValidationStatus hostStatus, ValidationStatus credentialsStatus) {
        this.hostStatus = hostStatus;
        this.credentialsStatus = credentialsStatus;
    }

    public ValidationStatus getHostStatus() {
        return hostStatus;
    }

    public void setHostStatus(ValidationStatus hostStatus) {
        this.hostStatus = hostStatus;
    }

    public ValidationStatus getCredentialsStatus() {
        return credentialsStatus;
    }

    public void setCredentialsStatus(ValidationStatus credentialsStatus) {
        this.credentialsStatus = credentialsStatus;
    }

    /**
     * True only when both statuses are VALID; comparing the enum with == means a null status
     * counts as not valid instead of throwing.
     */
    public boolean overallResult() {
        return ValidationStatus.VALID == this.hostStatus && ValidationStatus.VALID == this.credentialsStatus;
    }

}
