/*
 * Binds the RenewItem request element. The item is named by a required ItemId, and the user by an
 * optional UserId with any number of authentication inputs. Element-type lists, two desired dates,
 * acknowledged and paid fee amounts, and acknowledged use-restriction types can be added. JAXB
 * accesses the fields directly and writes them in propOrder sequence. Single children stay null
 * until set. Repeated children are lists with no setter, created by their getters.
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

/**
 * Each propOrder entry must equal a field name. Inserting a new field means adding it here at the
 * position it should take in the output.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"initiationHeader", "mandatedAction", "authenticationInputs", "userId", "itemId",
        "itemElementTypes", "userElementTypes", "desiredDateDue", "desiredDateForReturn", "acknowledgedFeeAmount",
        "paidFeeAmount", "acknowledgedItemUseRestrictionTypes", "ext"})
@XmlRootElement(name = "RenewItem")
public class RenewItem {

    @XmlElement(name = "InitiationHeader")
    protected InitiationHeader initiationHeader;
    @XmlElement(name = "MandatedAction")
    protected MandatedAction mandatedAction;
    // This field holds repeated AuthenticationInput elements. It stays null when none were read,
    // until getAuthenticationInputs replaces it with an empty list.
    @XmlElement(name = "AuthenticationInput")
    protected List<AuthenticationInput> authenticationInputs;
    @XmlElement(name = "UserId")
    protected UserId userId;
    @XmlElement(name = "ItemId", required = true)
    protected ItemId itemId;
    @XmlElement(name = "ItemElementType")
    protected List<SchemeValuePair> itemElementTypes;
    @XmlElement(name = "UserElementType")
    protected List<SchemeValuePair> userElementTypes;
    // desiredDateDue and desiredDateForReturn are both stored as LocalDateTime and converted by
    // Adapter1 as dateTime strings. A null value writes no element.
    @XmlElement(name = "DesiredDateDue", type = String.class)
    @XmlJavaTypeAdapter(Adapter1.class)
    @XmlSchemaType(name = "dateTime")
    protected LocalDateTime desiredDateDue;
    @XmlElement(name = "DesiredDateForReturn", type = String.class)
    @XmlJavaTypeAdapter(Adapter1.class)
    @XmlSchemaType(name = "dateTime")
    protected LocalDateTime desiredDateForReturn;
    @XmlElement(name = "AcknowledgedFeeAmount")
    protected AcknowledgedFeeAmount acknowledgedFeeAmount;
    @XmlElement(name = "PaidFeeAmount")
    protected PaidFeeAmount paidFeeAmount;
    // This field holds repeated AcknowledgedItemUseRestrictionType elements, each a
    // SchemeValuePair. Like the other lists, it has only a lazily creating getter.
    @XmlElement(name = "AcknowledgedItemUseRestrictionType")
    protected List<SchemeValuePair> acknowledgedItemUseRestrictionTypes;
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

    // Returns the live list, creating it if needed, so callers build the request by adding to the
    // result. An empty list marshals to no AuthenticationInput elements.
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

    public ItemId getItemId() {
        return itemId;
    }

    public void setItemId(ItemId value) {
        this.itemId = value;
    }

    // Same lazy pattern as getAuthenticationInputs. A second call returns the same list instance,
    // so additions made earlier are kept.
    public List<SchemeValuePair> getItemElementTypes() {
        if (itemElementTypes == null) {
            itemElementTypes = new ArrayList<>();
        }
        return this.itemElementTypes;
    }

    public List<SchemeValuePair> getUserElementTypes() {
        if (userElementTypes == null) {
            userElementTypes = new ArrayList<>();
        }
        return this.userElementTypes;
    }

    public LocalDateTime getDesiredDateDue() {
        return desiredDateDue;
    }

    public void setDesiredDateDue(LocalDateTime value) {
        this.desiredDateDue = value;
    }

    public LocalDateTime getDesiredDateForReturn() {
        return desiredDateForReturn;
    }

    public void setDesiredDateForReturn(LocalDateTime value) {
        this.desiredDateForReturn = value;
    }

    public AcknowledgedFeeAmount getAcknowledgedFeeAmount() {
        return acknowledgedFeeAmount;
    }

    public void setAcknowledgedFeeAmount(AcknowledgedFeeAmount value) {
        this.acknowledgedFeeAmount = value;
    }

    public PaidFeeAmount getPaidFeeAmount() {
        return paidFeeAmount;
    }

    public void setPaidFeeAmount(PaidFeeAmount value) {
        this.paidFeeAmount = value;
    }

    // Adding entries to the returned list is the only way to fill this element when building a
    // request, since no setter exists.
    public List<SchemeValuePair> getAcknowledgedItemUseRestrictionTypes() {
        if (acknowledgedItemUseRestrictionTypes == null) {
            acknowledgedItemUseRestrictionTypes = new ArrayList<>();
        }
        return this.acknowledgedItemUseRestrictionTypes;
    }

    public Ext getExt() {
        return ext;
    }

    public void setExt(Ext value) {
        this.ext = value;
    }

}
