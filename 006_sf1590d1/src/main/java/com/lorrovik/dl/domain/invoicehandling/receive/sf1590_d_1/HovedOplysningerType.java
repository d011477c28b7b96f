package com.lorrovik.dl.domain.invoicehandling.receive.sf1590_d_1;

import com.lorrovik.dl.auto.xml.adapter.LocalDateTimeConverter;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

/**
 * Field access binding; propOrder lists all eight elements in the order they must appear on
 * output, and any new field must be added here too.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HovedOplysningerType", namespace = "http://kombit.dk/xml/schemas/kontekst/2017/01/01/", propOrder = {
    "transaktionsId",
    "transaktionsTid",
    "onBehalfOfUser",
    "callersServiceCallIdentifier",
    "accountingInfo",
    "authorityContext",
    "rute",
    "processing"
})
public class HovedOplysningerType
    implements Serializable
{

    private final static long serialVersionUID = 1L;
    // TransaktionsId and TransaktionsTid are the only required elements; the rest may be absent
    // and stay null after unmarshalling.
    @XmlElement(name = "TransaktionsId", required = true)
    protected String transaktionsId;
    // Written as a string through LocalDateTimeConverter; the adapter, not this class, decides the
    // exact lexical form and how any zone in the input is handled.
    @XmlElement(name = "TransaktionsTid", required = true, type = String.class)
    @XmlJavaTypeAdapter(LocalDateTimeConverter.class)
    @XmlSchemaType(name = "dateTime")
    protected LocalDateTime transaktionsTid;
    @XmlElement(name = "OnBehalfOfUser")
    protected String onBehalfOfUser;
    @XmlElement(name = "CallersServiceCallIdentifier")
    protected String callersServiceCallIdentifier;
    @XmlElement(name = "AccountingInfo")
    protected String accountingInfo;
    // Nested objects are held by reference; the setter stores the given instance and later changes
    // to it show up here.
    @XmlElement(name = "AuthorityContext")
    protected AuthorityContextType authorityContext;
    @XmlElement(name = "Rute")
    protected RuteType rute;
    @XmlElement(name = "Processing")
    protected List<ProcessingType> processing;

    /**
     * Gets the value of the transaktionsId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTransaktionsId() {
        return transaktionsId;
    }

    /**
     * Sets the value of the transaktionsId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTransaktionsId(String value) {
        this.transaktionsId = value;
    }

    /**
     * Gets the value of the transaktionsTid property.
     * 
     * @return
     *     possible object is
     *     {@link LocalDateTime }
     *     
     */
    public LocalDateTime getTransaktionsTid() {
        return transaktionsTid;
    }

    /**
     * Sets the value of the transaktionsTid property.
     * 
     * @param value
     *     allowed object is
     *     {@link LocalDateTime }
     *     
     */
    public void setTransaktionsTid(LocalDateTime value) {
        this.transaktionsTid = value;
    }

    /**
     * Gets the value of the onBehalfOfUser property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOnBehalfOfUser() {
        return onBehalfOfUser;
    }

    /**
     * Sets the value of the onBehalfOfUser property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOnBehalfOfUser(String value) {
        this.onBehalfOfUser = value;
    }

    /**
     * Gets the value of the callersServiceCallIdentifier property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCallersServiceCallIdentifier() {
        return callersServiceCallIdentifier;
    }

    /**
     * Sets the value of the callersServiceCallIdentifier property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCallersServiceCallIdentifier(String value) {
        this.callersServiceCallIdentifier = value;
    }

    /**
     * Gets the value of the accountingInfo property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAccountingInfo() {
        return accountingInfo;
    }

    /**
     * Sets the value of the accountingInfo property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAccountingInfo(String value) {
        this.accountingInfo = value;
    }

    /**
     * Gets the value of the authorityContext property.
     * 
     * @return
     *     possible object is
     *     {@link AuthorityContextType }
     *     
     */
    public AuthorityContextType getAuthorityContext() {
        return authorityContext;
    }

    /**
     * Sets the value of the authorityContext property.
     * 
     * @param value
     *     allowed object is
     *     {@link AuthorityContextType }
     *     
     */
    public void setAuthorityContext(AuthorityContextType value) {
        this.authorityContext = value;
    }

    /**
     * Gets the value of the rute property.
     * 
     * @return
     *     possible object is
     *     {@link RuteType }
     *     
     */
    public RuteType getRute() {
        return rute;
    }

    /**
     * Sets the value of the rute property.
     * 
     * @param value
     *     allowed object is
     *     {@link RuteType }
     *     
     */
    public void setRute(RuteType value) {
        this.rute = value;
    }

    /**
     * Gets the value of the processing property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the processing property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getProcessing().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ProcessingType }
     * 
     * 
     */
    public List<ProcessingType> getProcessing() {
        // Created on first access, so an instance with no Processing elements keeps a null field
        // until read.
        if (processing == null) {
            processing = new ArrayList<ProcessingType>();
        }
        return this.processing;
    }

    @Override
    public boolean equals(Object object) {
        // getClass comparison rules out subclasses and keeps the relation symmetric.
        if ((object == null)||(this.getClass()!= object.getClass())) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final HovedOplysningerType that = ((HovedOplysningerType) object);
        {
            String lhsTransaktionsId;
            lhsTransaktionsId = this.getTransaktionsId();
            String rhsTransaktionsId;
            rhsTransaktionsId = that.getTransaktionsId();
            if (this.transaktionsId!= null) {
                if (that.transaktionsId!= null) {
                    if (!lhsTransaktionsId.equals(rhsTransaktionsId)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if (that.transaktionsId!= null) {
                    return false;
                }
            }
        }
        {
            LocalDateTime lhsTransaktionsTid;
            lhsTransaktionsTid = this.getTransaktionsTid();
            LocalDateTime rhsTransaktionsTid;
            rhsTransaktionsTid = that.getTransaktionsTid();
            if (this.transaktionsTid!= null) {
                if (that.transaktionsTid!= null) {
                    if (!lhsTransaktionsTid.equals(rhsTransaktionsTid)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if (that.transaktionsTid!= null) {
                    return false;
                }
            }
        }
        {
            String lhsOnBehalfOfUser;
            lhsOnBehalfOfUser = this.getOnBehalfOfUser();
            String rhsOnBehalfOfUser;
            rhsOnBehalfOfUser = that.getOnBehalfOfUser();
            if (this.onBehalfOfUser!= null) {
                if (that.onBehalfOfUser!= null) {
                    if (!lhsOnBehalfOfUser.equals(rhsOnBehalfOfUser)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if (that.onBehalfOfUser!= null) {
                    return false;
                }
            }
        }
        {
            String lhsCallersServiceCallIdentifier;
            lhsCallersServiceCallIdentifier = this.getCallersServiceCallIdentifier();
            String rhsCallersServiceCallIdentifier;
            rhsCallersServiceCallIdentifier = that.getCallersServiceCallIdentifier();
            if (this.callersServiceCallIdentifier!= null) {
                if (that.callersServiceCallIdentifier!= null) {
                    if (!lhsCallersServiceCallIdentifier.equals(rhsCallersServiceCallIdentifier)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if (that.callersServiceCallIdentifier!= null) {
                    return false;
                }
            }
        }
        {
            String lhsAccountingInfo;
            lhsAccountingInfo = this.getAccountingInfo();
            String rhsAccountingInfo;
            rhsAccountingInfo = that.getAccountingInfo();
            if (this.accountingInfo!= null) {
                if (that.accountingInfo!= null) {
                    if (!lhsAccountingInfo.equals(rhsAccountingInfo)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if (that.accountingInfo!= null) {
                    return false;
                }
            }
        }
        {
            AuthorityContextType lhsAuthorityContext;
            lhsAuthorityContext = this.getAuthorityContext();
            AuthorityContextType rhsAuthorityContext;
            rhsAuthorityContext = that.getAuthorityContext();
            // Delegates to AuthorityContextType.equals, so this comparison is only as deep as that
            // type's own equals.
            if (this.authorityContext!= null) {
                if (that.authorityContext!= null) {
                    if (!lhsAuthorityContext.equals(rhsAuthorityContext)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if (that.authorityContext!= null) {
                    return false;
                }
            }
        }
        {
            RuteType lhsRute;
            lhsRute = this.getRute();
            RuteType rhsRute;
            rhsRute = that.getRute();
            // Delegates to RuteType.equals in the same way.
            if (this.rute!= null) {
                if (that.rute!= null) {
                    if (!lhsRute.equals(rhsRute)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if (that.rute!= null) {
                    return false;
                }
            }
        }
        {
            List<ProcessingType> lhsProcessing;
            // Folding empty to null makes a read of getProcessing invisible to equality.
            lhsProcessing = (((this.processing!= null)&&(!this.processing.isEmpty()))?this.getProcessing():null);
            List<ProcessingType> rhsProcessing;
            rhsProcessing = (((that.processing!= null)&&(!that.processing.isEmpty()))?that.getProcessing():null);
            if ((this.processing!= null)&&(!this.processing.isEmpty())) {
                if ((that.processing!= null)&&(!that.processing.isEmpty())) {
                    // Ordered list comparison; the same processing entries in another order are
                    // unequal.
                    if (!lhsProcessing.equals(rhsProcessing)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if ((that.processing!= null)&&(!that.processing.isEmpty())) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Multiplies by 31 before each of the eight fields, so the field order here must match
        // equals' fields for useful spread; overflow wraps and is harmless.
        int currentHashCode = 1;
        currentHashCode *= 31;
        {
            String theTransaktionsId;
            theTransaktionsId = this.getTransaktionsId();
            if (this.transaktionsId!= null) {
                currentHashCode += theTransaktionsId.hashCode();
            }
        }
        currentHashCode *= 31;
        {
            LocalDateTime theTransaktionsTid;
            theTransaktionsTid = this.getTransaktionsTid();
            if (this.transaktionsTid!= null) {
                currentHashCode += theTransaktionsTid.hashCode();
            }
        }
        currentHashCode *= 31;
        {
            String theOnBehalfOfUser;
            theOnBehalfOfUser = this.getOnBehalfOfUser();
            if (this.onBehalfOfUser!= null) {
                currentHashCode += theOnBehalfOfUser.hashCode();
            }
        }
        currentHashCode *= 31;
        {
            String theCallersServiceCallIdentifier;
            theCallersServiceCallIdentifier = this.getCallersServiceCallIdentifier();
            if (this.callersServiceCallIdentifier!= null) {
                currentHashCode += theCallersServiceCallIdentifier.hashCode();
            }
        }
        currentHashCode *= 31;
        {
            String theAccountingInfo;
            theAccountingInfo = this.getAccountingInfo();
            if (this.accountingInfo!= null) {
                currentHashCode += theAccountingInfo.hashCode();
            }
        }
        currentHashCode *= 31;
        {
            AuthorityContextType theAuthorityContext;
            theAuthorityContext = this.getAuthorityContext();
            // Uses the nested hashCode, so equal nested values must hash equally for this hash to
            // agree with equals.
            if (this.authorityContext!= null) {
                currentHashCode += theAuthorityContext.hashCode();
            }
        }
        currentHashCode *= 31;
        {
            RuteType theRute;
            theRute = this.getRute();
            if (this.rute!= null) {
                currentHashCode += theRute.hashCode();
            }
        }
        currentHashCode *= 31;
        {
            List<ProcessingType> theProcessing;
            theProcessing = (((this.processing!= null)&&(!this.processing.isEmpty()))?this.getProcessing():null);
            // Empty lists add nothing, matching equals.
            if ((this.processing!= null)&&(!this.processing.isEmpty())) {
                currentHashCode += theProcessing.hashCode();
            }
        }
        return currentHashCode;
    }

}
