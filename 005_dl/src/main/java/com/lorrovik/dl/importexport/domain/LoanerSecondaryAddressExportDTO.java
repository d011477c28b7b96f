/*
 * Holds one secondary address of a loaner for CSV export as eight text fields, with
 * orderedFieldsForCSV naming them as the row's columns; the class formats and checks nothing, and
 * each field is null until set.
 */
package com.lorrovik.dl.importexport.domain;

import com.lorrovik.dl.api.OrderedCSVResult;

import java.lang.reflect.Field;
import java.util.List;

/**
 * A loaner's secondary (temporary) address as a CSV row, keyed by the loaner's number.
 */
public class LoanerSecondaryAddressExportDTO implements OrderedCSVResult {
    private String loanerNumber;
    private String address;
    private String coName;
    private String zipCode;
    private String city;
    private String country;
    /**
     * Text, not a date; the class does not check that validFrom comes before validTo, and either
     * may be null.
     */
    private String validFrom;
    private String validTo;

    @Override
    public List<Field> orderedFieldsForCSV() {
        // Eight names in declaration order; as plain strings they must be changed by hand when a
        // field is renamed, added or removed.
        return orderedFields("loanerNumber", "address", "coName", "zipCode", "city", "country", "validFrom", "validTo");
    }

    public String getLoanerNumber() {
        return loanerNumber;
    }

    public void setLoanerNumber(String loanerNumber) {
        this.loanerNumber = loanerNumber;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCoName() {
        return coName;
    }

    public void setCoName(String coName) {
        this.coName = coName;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getValidFrom() {
        return validFrom;
    }

    public void setValidFrom(String validFrom) {
        this.validFrom = validFrom;
    }

    public String getValidTo() {
        return validTo;
    }

    /**
     * Stores the value as given, null included.
     */
    public void setValidTo(String validTo) {
        this.validTo = validTo;
    }
}
