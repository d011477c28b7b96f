/*
 * Binds the ReportCirculationStatusChange request element. A required ItemId can be given with
 * optional user identification and authentication inputs. Four separate fields report the item as
 * missing, lost, never borrowed or returned. Item and user element-type lists and an Ext can also
 * be given. JAXB accesses the fields directly and writes them in propOrder sequence. Single
 * children stay null until set, and the three repeated children are lists created by their
 * getters.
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
 * Unlike RenewItem, propOrder places ItemId before AuthenticationInput and UserId here. Field
 * order in the class is irrelevant to the output; only this list decides it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"initiationHeader", "mandatedAction", "itemId", "authenticationInputs", "userId",
        "itemReportedMissing", "itemReportedLost", "itemReportedNeverBorrowed", "itemReportedReturned",
        "itemElementTypes", "userElementTypes", "ext"})
@XmlRootElement(name = "ReportCirculationStatusChange")
public class ReportCirculationStatusChange {

    @XmlElement(name = "InitiationHeader")
    protected InitiationHeader initiationHeader;
    @XmlElement(name = "MandatedAction")
    protected MandatedAction mandatedAction;
    // The required flag lives only in the mapping. setItemId stores any value, including null.
    @XmlElement(name = "ItemId", required = true)
    protected ItemId itemId;
    @XmlElement(name = "AuthenticationInput")
    protected List<AuthenticationInput> authenticationInputs;
    @XmlElement(name = "UserId")
    protected UserId userId;
    // The four ItemReported fields are independent. Nothing in this class limits how many are set,
    // and each non-null one is written in the order listed.
    @XmlElement(name = "ItemReportedMissing")
    protected ItemReportedMissing itemReportedMissing;
    @XmlElement(name = "ItemReportedLost")
    protected ItemReportedLost itemReportedLost;
    @XmlElement(name = "ItemReportedNeverBorrowed")
    protected ItemReportedNeverBorrowed itemReportedNeverBorrowed;
    @XmlElement(name = "ItemReportedReturned")
    protected ItemReportedReturned itemReportedReturned;
    @XmlElement(name = "ItemElementType")
    protected List<SchemeValuePair> itemElementTypes;
    @XmlElement(name = "UserElementType")
    protected List<SchemeValuePair> userElementTypes;
    @XmlElement(name = "Ext")
    protected Ext ext;

    public InitiationHeader getInitiationHeader() {
        return initiationHeader;
    }

    public void setInitiationHeader(InitiationHeader value) {
        this.initiationHeader = value;
    }

    public MandatedAction getMandatedAction() {
        return mandatedAction;
    }

    public void setMandatedAction(MandatedAction value) {
        this.mandatedAction = value;
    }

    public ItemId getItemId() {
        return itemId;
    }

    public void setItemId(ItemId value) {
        this.itemId = value;
    }

    // Returns the live list, creating it on first use. There is no setter, so authentication
    // inputs are supplied by adding to the result.
    public List<AuthenticationInput> getAuthenticationInputs() {
        if (authenticationInputs == null) {
            authenticationInputs = new ArrayList<>();
        }
        return this.authenticationInputs;
    }

    public UserId getUserId() {
        return userId;
    }

    public void setUserId(UserId value) {
        this.userId = value;
    }

    public ItemReportedMissing getItemReportedMissing() {
        return itemReportedMissing;
    }

    public void setItemReportedMissing(ItemReportedMissing value) {
        this.itemReportedMissing = value;
    }

    public ItemReportedLost getItemReportedLost() {
        return itemReportedLost;
    }

    public void setItemReportedLost(ItemReportedLost value) {
        this.itemReportedLost = value;
    }

    public ItemReportedNeverBorrowed getItemReportedNeverBorrowed() {
        return itemReportedNeverBorrowed;
    }

    public void setItemReportedNeverBorrowed(ItemReportedNeverBorrowed value) {
        this.itemReportedNeverBorrowed = value;
    }

    public ItemReportedReturned getItemReportedReturned() {
        return itemReportedReturned;
    }

    public void setItemReportedReturned(ItemReportedReturned value) {
        this.itemReportedReturned = value;
    }

    // Same lazy pattern. Repeated calls return one instance, and an empty list writes no
    // ItemElementType elements.
    public List<SchemeValuePair> getItemElementTypes() {
        if (itemElementTypes == null) {
            itemElementTypes = new ArrayList<>();
        }
        return this.itemElementTypes;
    }

    // Lazily creates and returns the live UserElementType list, just as getItemElementTypes does.
    public List<SchemeValuePair> getUserElementTypes() {
        if (userElementTypes == null) {
            userElementTypes = new ArrayList<>();
        }
        return this.userElementTypes;
    }

    public Ext getExt() {
        return ext;
    }

    public void setExt(Ext value) {
        this.ext = value;
    }

}
