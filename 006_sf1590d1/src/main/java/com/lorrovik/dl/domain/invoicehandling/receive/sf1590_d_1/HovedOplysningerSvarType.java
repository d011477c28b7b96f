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
 * Field access binding; propOrder fixes the element order TransaktionsId, TransaktionsTid,
 * SvarReaktion on output.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HovedOplysningerSvarType", namespace = "http://kombit.dk/xml/schemas/kontekst/2017/01/01/", propOrder = {
    "transaktionsId",
    "transaktionsTid",
    "svarReaktion"
})
public class HovedOplysningerSvarType
    implements Serializable
{

    private final static long serialVersionUID = 1L;
    @XmlElement(name = "TransaktionsId", required = true)
    protected String transaktionsId;
    // Bound to the schema as a string through LocalDateTimeConverter, so the text form and any
    // time-zone handling depend on that adapter; LocalDateTime itself carries no zone or offset.
    @XmlElement(name = "TransaktionsTid", required = true, type = String.class)
    @XmlJavaTypeAdapter(LocalDateTimeConverter.class)
    @XmlSchemaType(name = "dateTime")
    protected LocalDateTime transaktionsTid;
    @XmlElement(name = "SvarReaktion")
    protected List<SvarReaktionType> svarReaktion;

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
     * Gets the value of the svarReaktion property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the svarReaktion property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSvarReaktion().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SvarReaktionType }
     * 
     * 
     */
    public List<SvarReaktionType> getSvarReaktion() {
        // Lazy creation keeps the field null until first access, so callers must add through this
        // live list rather than assign one.
        if (svarReaktion == null) {
            svarReaktion = new ArrayList<SvarReaktionType>();
        }
        return this.svarReaktion;
    }

    @Override
    public boolean equals(Object object) {
        // Exact class comparison keeps equals symmetric even if a subclass is introduced.
        if ((object == null)||(this.getClass()!= object.getClass())) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final HovedOplysningerSvarType that = ((HovedOplysningerSvarType) object);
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
                    // LocalDateTime equality compares the full date and time down to nanoseconds,
                    // so values differing only in fractional seconds are unequal.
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
            List<SvarReaktionType> lhsSvarReaktion;
            // Empty and null lists count as the same absent value, so touching getSvarReaktion
            // does not change equality.
            lhsSvarReaktion = (((this.svarReaktion!= null)&&(!this.svarReaktion.isEmpty()))?this.getSvarReaktion():null);
            List<SvarReaktionType> rhsSvarReaktion;
            rhsSvarReaktion = (((that.svarReaktion!= null)&&(!that.svarReaktion.isEmpty()))?that.getSvarReaktion():null);
            if ((this.svarReaktion!= null)&&(!this.svarReaktion.isEmpty())) {
                if ((that.svarReaktion!= null)&&(!that.svarReaktion.isEmpty())) {
                    // Element order matters and each SvarReaktionType is compared by its own
                    // equals.
                    if (!lhsSvarReaktion.equals(rhsSvarReaktion)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if ((that.svarReaktion!= null)&&(!that.svarReaktion.isEmpty())) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Same 31-multiplier scheme as equals' field order; reordering fields changes every hash,
        // so stored hashes must not be relied on across such a change.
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
            List<SvarReaktionType> theSvarReaktion;
            theSvarReaktion = (((this.svarReaktion!= null)&&(!this.svarReaktion.isEmpty()))?this.getSvarReaktion():null);
            // Skips empty lists so the hash stays consistent with equals.
            if ((this.svarReaktion!= null)&&(!this.svarReaktion.isEmpty())) {
                currentHashCode += theSvarReaktion.hashCode();
            }
        }
        return currentHashCode;
    }

}
