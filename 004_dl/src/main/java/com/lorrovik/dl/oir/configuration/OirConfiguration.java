/*
 * Mutable bean holding the integration settings, filled by Jackson through the implicit no-arg
 * constructor and the setters. Its jakarta.validation annotations state what a complete
 * configuration must contain: present identifiers, a start date, a non-blank backup address, and
 * both Boolean flags non-null.
 */
package com.lorrovik.dl.oir.configuration;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.domain.NullOrNotBlank;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.time.LocalDate;

import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

/**
 * Unknown JSON properties are skipped instead of failing deserialization, so JSON carrying extra
 * fields still loads.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OirConfiguration extends POJO {

    @Uuid
    @NotNull
    private String debitorkontoOrganisatoriskReference;

    @Uuid
    @NotNull
    private String afsenderItSystemInstans;

    @Cvr
    @NotNull
    private String organisationCvr;

    /**
     * Only presence is checked here; no constraint ties the date to the past or the future.
     */
    @NotNull
    private LocalDate sendFromDate;

    @NotNull
    @NotBlank
    @Size(max = 255)
    private String backupAddressStreet;

    @NotNull
    @NotBlank
    @Size(max = 255)
    private String backupAddressZipCode;

    @NotNull
    @NotBlank
    @Size(max = 255)
    private String backupAddressCity;

    @NotNull
    private Boolean deleteBalancesByMessageDistributorEnabled;

    @NotNull
    private Boolean sendForReplacementCprNumbers = true;

    @NullOrNotBlank
    @Size(max = 255)
    private String libraryLoanerDefaultContactPerson;

    public String getDebitorkontoOrganisatoriskReference() {
        return debitorkontoOrganisatoriskReference;
    }

    public void setDebitorkontoOrganisatoriskReference(String debitorOrganisatoriskReference) {
        this.debitorkontoOrganisatoriskReference = debitorOrganisatoriskReference;
    }

    public String getAfsenderItSystemInstans() {
        return afsenderItSystemInstans;
    }

    public void setAfsenderItSystemInstans(String afsenderItSystemInstans) {
        this.afsenderItSystemInstans = afsenderItSystemInstans;
    }

    public String getOrganisationCvr() {
        return organisationCvr;
    }

    public void setOrganisationCvr(String organisationCvr) {
        this.organisationCvr = organisationCvr;
    }

    public LocalDate getSendFromDate() {
        return sendFromDate;
    }

    public void setSendFromDate(LocalDate sendFromDate) {
        this.sendFromDate = sendFromDate;
    }

    public String getBackupAddressStreet() {
        return backupAddressStreet;
    }

    public void setBackupAddressStreet(String backupAddressStreet) {
        this.backupAddressStreet = backupAddressStreet;
    }

    public String getBackupAddressZipCode() {
        return backupAddressZipCode;
    }

    public void setBackupAddressZipCode(String backupAddressZipCode) {
        this.backupAddressZipCode = backupAddressZipCode;
    }

    public String getBackupAddressCity() {
        return backupAddressCity;
    }

    public void setBackupAddressCity(String backupAddressCity) {
        this.backupAddressCity = backupAddressCity;
    }

    public Boolean getDeleteBalancesByMessageDistributorEnabled() {
        return deleteBalancesByMessageDistributorEnabled;
    }

    public void setDeleteBalancesByMessageDistributorEnabled(Boolean deleteBalancesByMessageDistributorEnabled) {
        this.deleteBalancesByMessageDistributorEnabled = deleteBalancesByMessageDistributorEnabled;
    }

    public Boolean getSendForReplacementCprNumbers() {
        return sendForReplacementCprNumbers;
    }

    public void setSendForReplacementCprNumbers(Boolean sendForReplacementCprNumbers) {
        this.sendForReplacementCprNumbers = sendForReplacementCprNumbers;
    }

    public String getLibraryLoanerDefaultContactPerson() {
        return libraryLoanerDefaultContactPerson;
    }

    public void setLibraryLoanerDefaultContactPerson(String libraryLoanerDefaultContactPerson) {
        this.libraryLoanerDefaultContactPerson = libraryLoanerDefaultContactPerson;
    }
}
