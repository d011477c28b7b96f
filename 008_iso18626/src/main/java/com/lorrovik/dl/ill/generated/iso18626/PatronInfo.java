/*
 * Binds patron details to XML with FIELD access. Each field maps to an element of the same name in
 * propOrder order, identity strings first and the repeating addresses last. The scalar accessors
 * pass references through, and the address list is created lazily by its getter.
 */
package com.lorrovik.dl.ill.generated.iso18626;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The patron the request is made for. sendToPatron says whether the supplier may ship straight to
 * the patron.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "patronId",
    "surname",
    "givenName",
    "patronType",
    "sendToPatron",
    "address"
})
@XmlRootElement(name = "patronInfo")
public class PatronInfo
    implements Serializable
{

    private final static long serialVersionUID = 1L;
    protected String patronId;
    protected String surname;
    protected String givenName;
    protected TypeSchemeValuePair patronType;
    // A TypeYesNo value rather than a boolean, so an unset value stays null and the element is
    // omitted instead of defaulting to false.
    protected TypeYesNo sendToPatron;
    protected List<Address> address;

    public String getPatronId() {
        return patronId;
    }

    public void setPatronId(String value) {
        this.patronId = value;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String value) {
        this.surname = value;
    }

    public String getGivenName() {
        return givenName;
    }

    public void setGivenName(String value) {
        this.givenName = value;
    }

    public TypeSchemeValuePair getPatronType() {
        return patronType;
    }

    public void setPatronType(TypeSchemeValuePair value) {
        this.patronType = value;
    }

    public TypeYesNo getSendToPatron() {
        return sendToPatron;
    }

    public void setSendToPatron(TypeYesNo value) {
        this.sendToPatron = value;
    }

    // Lazily creates and returns the live list. Add addresses to it directly, since there is no
    // setter; it may hold any number of Address entries.
    public List<Address> getAddress() {
        if (address == null) {
            address = new ArrayList<Address>();
        }
        return this.address;
    }

}
