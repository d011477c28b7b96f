package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "responseHeader",
        "agencyId",
        "organizationNameInformations",
        "agencyAddressInformations",
        "authenticationPrompts",
        "applicationProfileSupportedTypes",
        "consortiumAgreements",
        "agencyUserPrivilegeTypes",
        "problems",
        "ext"
})
@XmlRootElement(name = "LookupAgencyResponse")
public class LookupAgencyResponse {

    // Every element in this response is optional, so any getter may return null or an empty list
    // after unmarshalling a sparse reply.
    @XmlElement(name = "ResponseHeader")
    protected ResponseHeader responseHeader;
    @XmlElement(name = "AgencyId")
    protected SchemeValuePair agencyId;
    @XmlElement(name = "OrganizationNameInformation")
    protected List<OrganizationNameInformation> organizationNameInformations;
    @XmlElement(name = "AgencyAddressInformation")
    protected List<AgencyAddressInformation> agencyAddressInformations;
    @XmlElement(name = "AuthenticationPrompt")
    protected List<AuthenticationPrompt> authenticationPrompts;
    @XmlElement(name = "ApplicationProfileSupportedType")
    protected List<SchemeValuePair> applicationProfileSupportedTypes;
    @XmlElement(name = "ConsortiumAgreement")
    protected List<SchemeValuePair> consortiumAgreements;
    @XmlElement(name = "AgencyUserPrivilegeType")
    protected List<SchemeValuePair> agencyUserPrivilegeTypes;
    // Problem entries are kept in a list separate from the data fields, so a response can hold
    // both partial data and problems at once.
    @XmlElement(name = "Problem")
    protected List<Problem> problems;
    @XmlElement(name = "Ext")
    protected Ext ext;

    /**
     * Gets the value of the responseHeader property.
     * 
     * @return
     *     possible object is
     *     {@link ResponseHeader }
     *     
     */
    public ResponseHeader getResponseHeader() {
        return responseHeader;
    }

    /**
     * Sets the value of the responseHeader property.
     * 
     * @param value
     *     allowed object is
     *     {@link ResponseHeader }
     *     
     */
    public void setResponseHeader(ResponseHeader value) {
        this.responseHeader = value;
    }

    /**
     * Gets the value of the agencyId property.
     * 
     * @return
     *     possible object is
     *     {@link SchemeValuePair }
     *     
     */
    public SchemeValuePair getAgencyId() {
        return agencyId;
    }

    /**
     * Sets the value of the agencyId property.
     * 
     * @param value
     *     allowed object is
     *     {@link SchemeValuePair }
     *     
     */
    public void setAgencyId(SchemeValuePair value) {
        this.agencyId = value;
    }

    /**
     * Gets the value of the organizationNameInformations property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the organizationNameInformations property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getOrganizationNameInformations().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link OrganizationNameInformation }
     * 
     * 
     */
    public List<OrganizationNameInformation> getOrganizationNameInformations() {
        // Lazily created so that getters never return null, and add calls go straight into the
        // list that gets marshalled.
        if (organizationNameInformations == null) {
            organizationNameInformations = new ArrayList<>();
        }
        return this.organizationNameInformations;
    }

    /**
     * Gets the value of the agencyAddressInformations property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the agencyAddressInformations property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getAgencyAddressInformations().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link AgencyAddressInformation }
     * 
     * 
     */
    public List<AgencyAddressInformation> getAgencyAddressInformations() {
        // Same lazy creation as the other lists, and an empty list produces no elements in the
        // output.
        if (agencyAddressInformations == null) {
            agencyAddressInformations = new ArrayList<>();
        }
        return this.agencyAddressInformations;
    }

    /**
     * Gets the value of the authenticationPrompts property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the authenticationPrompts property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getAuthenticationPrompts().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link AuthenticationPrompt }
     * 
     * 
     */
    public List<AuthenticationPrompt> getAuthenticationPrompts() {
        // The returned list is live, so clearing it removes every AuthenticationPrompt from the
        // marshalled output.
        if (authenticationPrompts == null) {
            authenticationPrompts = new ArrayList<>();
        }
        return this.authenticationPrompts;
    }

    /**
     * Gets the value of the applicationProfileSupportedTypes property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the applicationProfileSupportedTypes property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getApplicationProfileSupportedTypes().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link SchemeValuePair }
     * 
     * 
     */
    public List<SchemeValuePair> getApplicationProfileSupportedTypes() {
        if (applicationProfileSupportedTypes == null) {
            applicationProfileSupportedTypes = new ArrayList<>();
        }
        return this.applicationProfileSupportedTypes;
    }

    /**
     * Gets the value of the consortiumAgreements property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the consortiumAgreements property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getConsortiumAgreements().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link SchemeValuePair }
     * 
     * 
     */
    public List<SchemeValuePair> getConsortiumAgreements() {
        if (consortiumAgreements == null) {
            consortiumAgreements = new ArrayList<>();
        }
        return this.consortiumAgreements;
    }

    /**
     * Gets the value of the agencyUserPrivilegeTypes property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the agencyUserPrivilegeTypes property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getAgencyUserPrivilegeTypes().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link SchemeValuePair }
     * 
     * 
     */
    public List<SchemeValuePair> getAgencyUserPrivilegeTypes() {
        if (agencyUserPrivilegeTypes == null) {
            agencyUserPrivilegeTypes = new ArrayList<>();
        }
        return this.agencyUserPrivilegeTypes;
    }

    /**
     * Gets the value of the problems property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the problems property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getProblems().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link Problem }
     * 
     * 
     */
    public List<Problem> getProblems() {
        // Callers that test for problems should check isEmpty rather than null, because the list
        // is created here.
        if (problems == null) {
            problems = new ArrayList<>();
        }
        return this.problems;
    }

    /**
     * Gets the value of the ext property.
     * 
     * @return
     *     possible object is
     *     {@link Ext }
     *     
     */
    public Ext getExt() {
        return ext;
    }

    /**
     * Sets the value of the ext property.
     * 
     * @param value
     *     allowed object is
     *     {@link Ext }
     *     
     */
    public void setExt(Ext value) {
        this.ext = value;
    }

}
