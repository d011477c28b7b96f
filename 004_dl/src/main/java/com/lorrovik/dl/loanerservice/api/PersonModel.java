/*
 * Serializable holder of one person's personal data. Jackson binds it field by field, with getters
 * and setters hidden from it, so the field names are also the JSON property names. Each property
 * has a plain getter and setter with no checks.
 */
package com.lorrovik.dl.loanerservice.api;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import java.io.Serializable;
import java.time.LocalDate;

/**
 * Name, birth date, national identifier and municipality of an imported person.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class PersonModel implements Serializable {

    private String firstName;
    private String lastName;
    /**
     * LocalDate carries only the calendar day, with no time or zone. For Jackson to read or write
     * it, the mapper must have support for java.time types registered.
     */
    private LocalDate birthDate;
    /**
     * This is stored as an unchecked string: no format rule such as the Cpr pattern is applied
     * here.
     */
    private String socialSecurityNumber;
    private String municipalityCode;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public LocalDate getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(LocalDate birthDate) {
        this.birthDate = birthDate;
    }

    public String getSocialSecurityNumber() {
        return socialSecurityNumber;
    }

    public void setSocialSecurityNumber(String socialSecurityNumber) {
        this.socialSecurityNumber = socialSecurityNumber;
    }

    public String getMunicipalityCode() {
        return municipalityCode;
    }

    public void setMunicipalityCode(String municipalityCode) {
        this.municipalityCode = municipalityCode;
    }
}
