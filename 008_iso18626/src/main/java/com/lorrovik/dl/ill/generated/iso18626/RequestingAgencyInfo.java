/*
 * Binds the requesting library's details to XML under FIELD access. Element names are taken from
 * the field names and written in propOrder order.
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
 * Name, contact person and addresses of the requesting library.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "name",
    "contactName",
    "address"
})
@XmlRootElement(name = "requestingAgencyInfo")
public class RequestingAgencyInfo
    implements Serializable
{

    private final static long serialVersionUID = 1L;
    // Plain text with no checks. A null value omits the element.
    protected String name;
    protected String contactName;
    protected List<Address> address;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String value) {
        this.contactName = value;
    }

    // Creates the list on first call and returns the same live instance afterwards. Whatever is
    // added through it is what gets marshalled; there is no setter.
    public List<Address> getAddress() {
        if (address == null) {
            address = new ArrayList<Address>();
        }
        return this.address;
    }

}
