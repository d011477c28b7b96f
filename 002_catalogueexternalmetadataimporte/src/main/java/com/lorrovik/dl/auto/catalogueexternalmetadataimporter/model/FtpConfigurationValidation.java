/*
 * Reports two separate checks of an FTP setup, one for the host and one for the credentials, each
 * as a ValidationStatus under its own required JSON key. The two fields are independent: setting
 * one leaves the other untouched. The fluent methods return this, so both can be set in one chain.
 */
package com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.Objects;

/**
 * Validation of the FTP host and the credentials.
 */
@JsonTypeName("FtpConfigurationValidation")
public class FtpConfigurationValidation {

    /**
     * Kept apart from credentialsStatus, so a caller can tell which of the two checks gave which
     * result.
     */
    private ValidationStatus hostStatus;
    private ValidationStatus credentialsStatus;

    public FtpConfigurationValidation() {

    }

    public FtpConfigurationValidation hostStatus(ValidationStatus hostStatus) {
        this.hostStatus = hostStatus;
        return this;
    }

    @JsonProperty(required = true, value = "hostStatus")
    public ValidationStatus getHostStatus() {
        return this.hostStatus;
    }

    @JsonProperty(required = true, value = "hostStatus")
    public void setHostStatus(ValidationStatus hostStatus) {
        this.hostStatus = hostStatus;
    }

    public FtpConfigurationValidation credentialsStatus(ValidationStatus credentialsStatus) {
        this.credentialsStatus = credentialsStatus;
        return this;
    }

    @JsonProperty(required = true, value = "credentialsStatus")
    public ValidationStatus getCredentialsStatus() {
        return this.credentialsStatus;
    }

    @JsonProperty(required = true, value = "credentialsStatus")
    public void setCredentialsStatus(ValidationStatus credentialsStatus) {
        this.credentialsStatus = credentialsStatus;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FtpConfigurationValidation ftpConfigurationValidation = (FtpConfigurationValidation) o;
        // Compares the two statuses with their own equals; both must match, and two unset statuses
        // count as equal.
        return Objects.equals(this.hostStatus, ftpConfigurationValidation.hostStatus)
                && Objects.equals(this.credentialsStatus, ftpConfigurationValidation.credentialsStatus);
    }

    @Override
    public int hashCode() {
        // Order matters in Objects.hash, so swapping the host and credentials values generally
        // changes the hash.
        return Objects.hash(this.hostStatus, this.credentialsStatus);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class FtpConfigurationValidation {\n");
        // Prints each status through its toString, indented under its label.
        sb.append("    hostStatus: ").append(toIndentedString(this.hostStatus)).append("\n");
        sb.append("    credentialsStatus: ").append(toIndentedString(this.credentialsStatus)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    private String toIndentedString(Object o) {
        if (o == null) return "null";
        return o.toString().replace("\n", "\n    ");
    }
}
