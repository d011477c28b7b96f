/*
 * Holds the loaner details an import step needs: the internal id, loaner number, date of birth and
 * type. The single constructor sets all four, and each can be changed through its setter.
 */
package com.lorrovik.dl.importexport.domain;

import java.time.LocalDate;

public class ImportLoanerInfo {
    private Long loanerId;
    private String loanerNumber;
    /**
     * Kept as a LocalDate, so unlike the string dates in the CSV rows, users of this class need
     * not parse it.
     */
    private LocalDate dateOfBirth;
    private String loanerType;

    public ImportLoanerInfo(final Long loanerId, final String loanerNumber, final LocalDate dateOfBirth,
                            final String loanerType) {
        this.loanerId = loanerId;
        this.loanerNumber = loanerNumber;
        this.dateOfBirth = dateOfBirth;
        this.loanerType = loanerType;
    }

    public Long getLoanerId() {
        return loanerId;
    }

    public void setLoanerId(Long loanerId) {
        this.loanerId = loanerId;
    }

    public String getLoanerNumber() {
        return loanerNumber;
    }

    public void setLoanerNumber(String loanerNumber) {
        this.loanerNumber = loanerNumber;
    }

    public LocalDate getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(LocalDate dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getLoanerType() {
        return loanerType;
    }

    public void setLoanerType(String loanerType) {
        this.loanerType = loanerType;
    }
}
