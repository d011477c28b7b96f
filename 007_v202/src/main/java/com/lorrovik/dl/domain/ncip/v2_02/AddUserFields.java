/*
 * Holds the fields sent when adding a user: authentication inputs, name, addresses, birth date,
 * languages, privileges, blocks or traps, and an optional Ext. JAXB fills the fields directly and
 * writes them in the propOrder sequence. The five repeatable elements have getters but no setters,
 * so callers populate them by adding to the returned list.
 */
package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "authenticationInputs",
    "nameInformation",
    "userAddressInformations",
    "dateOfBirth",
    "userLanguages",
    "userPrivileges",
    "blockOrTraps",
    "ext"
})
@XmlRootElement(name = "AddUserFields")
public class AddUserFields {

    // Each AuthenticationInput child becomes one list entry, and the list stays null until JAXB or
    // the getter creates it.
    @XmlElement(name = "AuthenticationInput")
    protected List<AuthenticationInput> authenticationInputs;
    @XmlElement(name = "NameInformation")
    protected NameInformation nameInformation;
    @XmlElement(name = "UserAddressInformation")
    protected List<UserAddressInformation> userAddressInformations;
    // Uses the same Adapter1 conversion as the other date fields, so the birth date is carried as
    // a full LocalDateTime rather than a date alone.
    @XmlElement(name = "DateOfBirth", type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    protected LocalDateTime dateOfBirth;
    @XmlElement(name = "UserLanguage")
    protected List<SchemeValuePair> userLanguages;
    @XmlElement(name = "UserPrivilege")
    protected List<UserPrivilege> userPrivileges;
    @XmlElement(name = "BlockOrTrap")
    protected List<BlockOrTrap> blockOrTraps;
    @XmlElement(name = "Ext")
    protected Ext ext;

    // Creates the list on the first call and afterwards returns the live instance, so additions
    // show up when the object is marshalled. An empty list writes no AuthenticationInput elements.
    public List<AuthenticationInput> getAuthenticationInputs() {
        if (authenticationInputs == null) {
            authenticationInputs = new ArrayList<>();
        }
        return this.authenticationInputs;
    }

    public NameInformation getNameInformation() {
        return nameInformation;
    }

    public void setNameInformation(final NameInformation value) {
        this.nameInformation = value;
    }

    public List<UserAddressInformation> getUserAddressInformations() {
        if (userAddressInformations == null) {
            userAddressInformations = new ArrayList<>();
        }
        return this.userAddressInformations;
    }

    public LocalDateTime getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(final LocalDateTime value) {
        this.dateOfBirth = value;
    }

    // Language entries are SchemeValuePair values, and each is written as its own UserLanguage
    // element.
    public List<SchemeValuePair> getUserLanguages() {
        if (userLanguages == null) {
            userLanguages = new ArrayList<>();
        }
        return this.userLanguages;
    }

    public List<UserPrivilege> getUserPrivileges() {
        if (userPrivileges == null) {
            userPrivileges = new ArrayList<>();
        }
        return this.userPrivileges;
    }

    public List<BlockOrTrap> getBlockOrTraps() {
        if (blockOrTraps == null) {
            blockOrTraps = new ArrayList<>();
        }
        return this.blockOrTraps;
    }

    public Ext getExt() {
        return ext;
    }

    public void setExt(final Ext value) {
        this.ext = value;
    }

}
