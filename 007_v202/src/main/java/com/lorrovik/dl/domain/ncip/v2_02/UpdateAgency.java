/*
 * Binds an UpdateAgency request: optional initiation header and mandated action, the required
 * agency id, optional delete and add field groups, and Ext. JAXB maps the fields directly and
 * writes them in propOrder order, so DeleteAgencyFields comes before AddAgencyFields in the XML.
 * This class only carries the two groups; applying the deletions before the additions is up to the
 * code that processes the request.
 */
package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Asks the responder to change an agency; deletions are applied before additions.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "initiationHeader",
    "mandatedAction",
    "agencyId",
    "deleteAgencyFields",
    "addAgencyFields",
    "ext"
})
@XmlRootElement(name = "UpdateAgency")
public class UpdateAgency {

    @XmlElement(name = "InitiationHeader")
    protected InitiationHeader initiationHeader;
    @XmlElement(name = "MandatedAction")
    protected MandatedAction mandatedAction;
    // A bare coded value, not a wrapper type like the agency fields in ResponseHeader.
    @XmlElement(name = "AgencyId", required = true)
    protected SchemeValuePair agencyId;
    // Both groups are optional and can be set independently; with both null, the request carries
    // no changes.
    @XmlElement(name = "DeleteAgencyFields")
    protected DeleteAgencyFields deleteAgencyFields;
    @XmlElement(name = "AddAgencyFields")
    protected AddAgencyFields addAgencyFields;
    @XmlElement(name = "Ext")
    protected Ext ext;

    public InitiationHeader getInitiationHeader() {
        return initiationHeader;
    }

    public void setInitiationHeader(final InitiationHeader value) {
        this.initiationHeader = value;
    }

    public MandatedAction getMandatedAction() {
        return mandatedAction;
    }

    public void setMandatedAction(final MandatedAction value) {
        this.mandatedAction = value;
    }

    public SchemeValuePair getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(final SchemeValuePair value) {
        this.agencyId = value;
    }

    public DeleteAgencyFields getDeleteAgencyFields() {
        return deleteAgencyFields;
    }

    public void setDeleteAgencyFields(final DeleteAgencyFields value) {
        this.deleteAgencyFields = value;
    }

    public AddAgencyFields getAddAgencyFields() {
        return addAgencyFields;
    }

    public void setAddAgencyFields(final AddAgencyFields value) {
        this.addAgencyFields = value;
    }

    public Ext getExt() {
        return ext;
    }

    public void setExt(final Ext value) {
        this.ext = value;
    }

}
