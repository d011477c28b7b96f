/*
 * JAXB binds the DeleteUser request to these fields in the propOrder sequence, with an optional
 * UserId and a repeatable AuthenticationInput list, neither marked required.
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
 * Asks the responder to delete a user. UserId and AuthenticationInput are alternatives.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "initiationHeader",
    "mandatedAction",
    "userId",
    "authenticationInputs",
    "ext"
})
@XmlRootElement(name = "DeleteUser")
public class DeleteUser {

    @XmlElement(name = "InitiationHeader")
    protected InitiationHeader initiationHeader;
    @XmlElement(name = "MandatedAction")
    protected MandatedAction mandatedAction;
    // Nothing in this class checks that at least one of userId and authenticationInputs is filled,
    // or that only one is, so a request can be marshalled with neither or with both.
    @XmlElement(name = "UserId")
    protected UserId userId;
    @XmlElement(name = "AuthenticationInput")
    protected List<AuthenticationInput> authenticationInputs;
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

    public UserId getUserId() {
        return userId;
    }

    // Stores the reference unchecked, null included.
    public void setUserId(final UserId value) {
        this.userId = value;
    }

    // Allocates the list on the first call and returns the live instance, so inputs are added
    // through it. Each entry is written as its own AuthenticationInput element, in list order.
    public List<AuthenticationInput> getAuthenticationInputs() {
        if (authenticationInputs == null) {
            authenticationInputs = new ArrayList<AuthenticationInput>();
        }
        return this.authenticationInputs;
    }

    public Ext getExt() {
        return ext;
    }

    public void setExt(final Ext value) {
        this.ext = value;
    }

}
