/*
 * Serializable holder for a contact's name, email and phone number. Because of the JsonAutoDetect
 * setting, Jackson maps it through its fields rather than its accessors, so a field rename changes
 * the JSON property name.
 */
package com.lorrovik.dl.loanerservice.api;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import java.io.Serializable;

/**
 * A guardian or contact person of an imported loaner.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class ContactModel implements Serializable {

    /**
     * The setters apply no format check to these strings, and each may be null.
     */
    private String name;
    private String email;
    private String phoneNumber;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
