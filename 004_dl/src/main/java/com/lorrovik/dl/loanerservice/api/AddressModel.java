/*
 * Serializable data holder for the four parts of a postal address. The JsonAutoDetect setting
 * hides getters and setters from Jackson, so Jackson reads and writes the private fields directly.
 * Renaming a field therefore renames its JSON property.
 */
package com.lorrovik.dl.loanerservice.api;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import java.io.Serializable;

/**
 * Postal address of an imported loaner.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class AddressModel implements Serializable {

    /**
     * Each part is a free-form string. Nothing here checks its format, and any of them may be
     * null.
     */
    private String street;
    private String zipCode;
    private String city;
    private String country;

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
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
}
