/*
 * Holds an agency's ISIL, name, phone number and email, all set once through the constructor; the
 * class has no setters and no equals or hashCode of its own.
 */
package com.lorrovik.dl.ill.domain;

public class NNCIPAgency {

    private String isil;
    private String name;
    private String phoneNumber;
    private String email;

    public NNCIPAgency(String isil, String name, String phoneNumber, String email) {
        this.isil = isil;
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.email = email;
    }

    public String getIsil() {
        return isil;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getEmail() {
        return email;
    }
}
