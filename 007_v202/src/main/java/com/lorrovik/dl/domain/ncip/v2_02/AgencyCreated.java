/*
 * Binds an AgencyCreated message: an optional InitiationHeader, the required AgencyId, six
 * repeatable agency data groups and an optional Ext. The six groups match those of AddAgencyFields
 * in element name, type and order, so data can be moved between the two by calling addAll on each
 * pair of getters. The lists are created lazily by their getters and have no setters, while the
 * header, id and Ext use plain getters and setters.
 */
package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Notification that an agency was created.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "initiationHeader",
    "agencyId",
    "organizationNameInformations",
    "agencyAddressInformations",
    "authenticationPrompts",
    "applicationProfileSupportedTypes",
    "consortiumAgreements",
    "agencyUserPrivilegeTypes",
    "ext"
})
@XmlRootElement(name = "AgencyCreated")
public class AgencyCreated {

    // Optional here, so when it is absent the field stays null and no InitiationHeader element is
    // written.
    @XmlElement(name = "InitiationHeader")
    protected InitiationHeader initiationHeader;
    // AgencyId is the only element marked required, and that marking shapes a generated schema
    // without keeping the Java field from being null.
    @XmlElement(name = "AgencyId", required = true)
    protected SchemeValuePair agencyId;
    @XmlElement(name = "OrganizationNameInformation")
    protected List<OrganizationNameInformation> organizationNameInformations;
    @XmlElement(name = "AgencyAddressInformation")
    protected List<AgencyAddressInformation> agencyAddressInformations;
    @XmlElement(name = "AuthenticationPrompt")
    protected List<AuthenticationPrompt> authenticationPrompts;
    // These three lists share SchemeValuePair and are told apart only by their element names.
    @XmlElement(name = "ApplicationProfileSupportedType")
    protected List<SchemeValuePair> applicationProfileSupportedTypes;
    @XmlElement(name = "ConsortiumAgreement")
    protected List<SchemeValuePair> consortiumAgreements;
    @XmlElement(name = "AgencyUserPrivilegeType")
    protected List<SchemeValuePair> agencyUserPrivilegeTypes;
    @XmlElement(name = "Ext")
    protected Ext ext;

    public InitiationHeader getInitiationHeader() {
        return initiationHeader;
    }

    public void setInitiationHeader(final InitiationHeader value) {
        this.initiationHeader = value;
    }

    public SchemeValuePair getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(final SchemeValuePair value) {
        this.agencyId = value;
    }

    // Because of lazy creation, a message read without these elements still returns an empty list
    // rather than null.
    public List<OrganizationNameInformation> getOrganizationNameInformations() {
        if (organizationNameInformations == null) {
            organizationNameInformations = new ArrayList<OrganizationNameInformation>();
        }
        return this.organizationNameInformations;
    }

    public List<AgencyAddressInformation> getAgencyAddressInformations() {
        if (agencyAddressInformations == null) {
            agencyAddressInformations = new ArrayList<AgencyAddressInformation>();
        }
        return this.agencyAddressInformations;
    }

    // Each AuthenticationPrompt added here is written as its own element, in list order.
    public List<AuthenticationPrompt> getAuthenticationPrompts() {
        if (authenticationPrompts == null) {
            authenticationPrompts = new ArrayList<AuthenticationPrompt>();
        }
        return this.authenticationPrompts;
    }

    public List<SchemeValuePair> getApplicationProfileSupportedTypes() {
        if (applicationProfileSupportedTypes == null) {
            applicationProfileSupportedTypes = new ArrayList<SchemeValuePair>();
        }
        return this.applicationProfileSupportedTypes;
    }

    public List<SchemeValuePair> getConsortiumAgreements() {
        if (consortiumAgreements == null) {
            consortiumAgreements = new ArrayList<SchemeValuePair>();
        }
        return this.consortiumAgreements;
    }

    // Returns the same list instance on every call once it exists, so a caller may hold it and
    // keep adding entries.
    public List<SchemeValuePair> getAgencyUserPrivilegeTypes() {
        if (agencyUserPrivilegeTypes == null) {
            agencyUserPrivilegeTypes = new ArrayList<SchemeValuePair>();
        }
        return this.agencyUserPrivilegeTypes;
    }

    public Ext getExt() {
        return ext;
    }

    public void setExt(final Ext value) {
        this.ext = value;
    }

}
