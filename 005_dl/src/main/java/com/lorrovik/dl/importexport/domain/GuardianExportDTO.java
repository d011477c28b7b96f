/*
 * Holds one guardian row for CSV export as plain text fields, and names through
 * orderedFieldsForCSV which fields form the row and in what order. The class does no formatting:
 * dates such as birthDate and activationDate arrive as finished strings, and every field is null
 * until set. Guardian rows are joined to loaner rows through loanerNumber.
 */
package com.lorrovik.dl.importexport.domain;

import com.lorrovik.dl.api.OrderedCSVResult;

import java.lang.reflect.Field;
import java.util.List;

/**
 * One loaner's guardian (financially responsible person) as a CSV row, keyed by the loaner's number.
 */
public class GuardianExportDTO implements OrderedCSVResult {
    /**
     * First name in the column list, so each row starts with the loaner it belongs to.
     */
    private String loanerNumber;
    private String name;
    private String nationalIdNumber;
    /**
     * Text rather than a date type; the filler chooses its format, and this class neither checks
     * nor converts it.
     */
    private String birthDate;
    private String gender;
    private String mobile;
    private String phone;
    private String work;
    private String address;
    private String email;
    private String zipCode;
    private String city;
    private String country;
    private String activationDate;

    /**
     * Passes the 14 field names to orderedFields in the same order as the declarations above; the
     * names are plain strings, so renaming, adding or removing a field means updating this list
     * too, or a name here no longer matches a field.
     */
    @Override
    public List<Field> orderedFieldsForCSV() {
        return orderedFields("loanerNumber", "name", "nationalIdNumber", "birthDate", "gender", "mobile", "phone", "work", "address", "email", "zipCode", "city", "country", "activationDate");
    }

    public String getLoanerNumber() {
        return loanerNumber;
    }

    public void setLoanerNumber(String loanerNumber) {
        this.loanerNumber = loanerNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNationalIdNumber() {
        return nationalIdNumber;
    }

    public void setNationalIdNumber(String nationalIdNumber) {
        this.nationalIdNumber = nationalIdNumber;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWork() {
        return work;
    }

    public void setWork(String work) {
        this.work = work;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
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

    public String getActivationDate() {
        return activationDate;
    }

    /**
     * Like every setter here, stores the value as given, null included.
     */
    public void setActivationDate(String activationDate) {
        this.activationDate = activationDate;
    }
}
