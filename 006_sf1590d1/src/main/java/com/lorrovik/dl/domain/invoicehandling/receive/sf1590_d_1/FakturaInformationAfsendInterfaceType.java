/*
 * Holds the AfsendFakturaInformationSvar request and response elements (_I and _O) and the Ping
 * request and response elements as one Jakarta XML Binding value type. JAXB reads and writes the
 * four fields directly in the propOrder sequence. No element is marked required, so any missing
 * element leaves its field null. The getters and setters work on those same fields with no checks
 * or copying. equals and hashCode walk the four fields in the same order, so instances compare and
 * hash by content.
 */
package com.lorrovik.dl.domain.invoicehandling.receive.sf1590_d_1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.io.Serializable;

/**
 * <p>Java class for FakturaInformationAfsendInterfaceType complex type.</p>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FakturaInformationAfsendInterfaceType", propOrder = {
    "afsendFakturaInformationO",
    "afsendFakturaInformationI",
    "pingO",
    "pingI"
})
public class FakturaInformationAfsendInterfaceType
    implements Serializable
{

    // Fixed version id for Java serialization; a stream written with a different id fails with
    // InvalidClassException when read back.
    private final static long serialVersionUID = 1L;
    // The XML element name differs from the field name by its underscore suffix. This annotation
    // is what maps the two; without it JAXB would expect an element named like the field.
    @XmlElement(name = "AfsendFakturaInformation_O")
    protected AfsendFakturaInformationO afsendFakturaInformationO;
    // Same mapping for the request element of the send operation; absent in the XML means null
    // here.
    @XmlElement(name = "AfsendFakturaInformation_I")
    protected AfsendFakturaInformationI afsendFakturaInformationI;
    // The Ping elements sit beside the send elements, so one instance can carry any mix of the
    // four.
    @XmlElement(name = "Ping_O")
    protected PingO pingO;
    @XmlElement(name = "Ping_I")
    protected PingI pingI;

    /**
     * Gets the value of the afsendFakturaInformationO property.
     *
     * @return
     *     possible object is
     *     {@link AfsendFakturaInformationO }
     *
     */
    public AfsendFakturaInformationO getAfsendFakturaInformationO() {
        return afsendFakturaInformationO;
    }

    /**
     * Sets the value of the afsendFakturaInformationO property.
     *
     * @param value
     *     allowed object is
     *     {@link AfsendFakturaInformationO }
     *
     */
    public void setAfsendFakturaInformationO(AfsendFakturaInformationO value) {
        this.afsendFakturaInformationO = value;
    }

    /**
     * Gets the value of the afsendFakturaInformationI property.
     *
     * @return
     *     possible object is
     *     {@link AfsendFakturaInformationI }
     *
     */
    public AfsendFakturaInformationI getAfsendFakturaInformationI() {
        return afsendFakturaInformationI;
    }

    /**
     * Sets the value of the afsendFakturaInformationI property.
     *
     * @param value
     *     allowed object is
     *     {@link AfsendFakturaInformationI }
     *
     */
    public void setAfsendFakturaInformationI(AfsendFakturaInformationI value) {
        this.afsendFakturaInformationI = value;
    }

    /**
     * Gets the value of the pingO property.
     *
     * @return
     *     possible object is
     *     {@link PingO }
     *
     */
    public PingO getPingO() {
        return pingO;
    }

    /**
     * Sets the value of the pingO property.
     *
     * @param value
     *     allowed object is
     *     {@link PingO }
     *
     */
    public void setPingO(PingO value) {
        this.pingO = value;
    }

    /**
     * Gets the value of the pingI property.
     *
     * @return
     *     possible object is
     *     {@link PingI }
     *
     */
    public PingI getPingI() {
        return pingI;
    }

    /**
     * Sets the value of the pingI property.
     *
     * @param value
     *     allowed object is
     *     {@link PingI }
     *
     */
    public void setPingI(PingI value) {
        this.pingI = value;
    }

    // Content equality over all four fields, each handled three ways: both null counts as equal,
    // exactly one null means unequal, and otherwise the element type's own equals decides.
    public boolean equals(Object object) {
        // Tests the exact runtime class rather than instanceof, so a subclass instance never
        // equals an instance of this class. This keeps the relation symmetric. The null test has
        // to come first so getClass is never called on null.
        if ((object == null)||(this.getClass()!= object.getClass())) {
            return false;
        }
        // Identity shortcut, reached only after the class check has passed.
        if (this == object) {
            return true;
        }
        // The cast cannot fail because the runtime classes were just shown to be identical.
        final FakturaInformationAfsendInterfaceType that = ((FakturaInformationAfsendInterfaceType) object);
        {
            AfsendFakturaInformationO lhsAfsendFakturaInformationO;
            lhsAfsendFakturaInformationO = this.getAfsendFakturaInformationO();
            AfsendFakturaInformationO rhsAfsendFakturaInformationO;
            rhsAfsendFakturaInformationO = that.getAfsendFakturaInformationO();
            // Nullness is tested on the fields, but the comparison uses the getter results. These
            // are the same object because each getter returns its field unchanged.
            if (this.afsendFakturaInformationO!= null) {
                if (that.afsendFakturaInformationO == null) {
                    return false;
                }
                // How deep this comparison goes depends entirely on the element type's equals.
                if (!lhsAfsendFakturaInformationO.equals(rhsAfsendFakturaInformationO)) {
                    return false;
                }
            } else {
                // This side is null, so the objects are equal here only when the other side is
                // null too.
                if (that.afsendFakturaInformationO!= null) {
                    return false;
                }
            }
        }
        {
            // Same three-way check for the request element of the send operation.
            AfsendFakturaInformationI lhsAfsendFakturaInformationI;
            lhsAfsendFakturaInformationI = this.getAfsendFakturaInformationI();
            AfsendFakturaInformationI rhsAfsendFakturaInformationI;
            rhsAfsendFakturaInformationI = that.getAfsendFakturaInformationI();
            if (this.afsendFakturaInformationI!= null) {
                if (that.afsendFakturaInformationI == null) {
                    return false;
                }
                if (!lhsAfsendFakturaInformationI.equals(rhsAfsendFakturaInformationI)) {
                    return false;
                }
            } else {
                if (that.afsendFakturaInformationI!= null) {
                    return false;
                }
            }
        }
        {
            // Same check for Ping_O.
            PingO lhsPingO;
            lhsPingO = this.getPingO();
            PingO rhsPingO;
            rhsPingO = that.getPingO();
            if (this.pingO!= null) {
                if (that.pingO == null) {
                    return false;
                }
                if (!lhsPingO.equals(rhsPingO)) {
                    return false;
                }
            } else {
                if (that.pingO!= null) {
                    return false;
                }
            }
        }
        {
            // Same check for Ping_I, the last field in propOrder.
            PingI lhsPingI;
            lhsPingI = this.getPingI();
            PingI rhsPingI;
            rhsPingI = that.getPingI();
            if (this.pingI!= null) {
                if (that.pingI == null) {
                    return false;
                }
                if (!lhsPingI.equals(rhsPingI)) {
                    return false;
                }
            } else {
                if (that.pingI!= null) {
                    return false;
                }
            }
        }
        // Reached only when all four fields matched.
        return true;
    }

    // Combines the field hashes with the 31-multiplier scheme, in the same order as equals.
    // Objects that equals accepts therefore hash alike, as long as each element type keeps its own
    // equals and hashCode consistent.
    public int hashCode() {
        // With every field null each step only multiplies: 1, 31, 961, 29791, 923521. An empty
        // instance therefore hashes to 923521. Larger sums wrap silently in int arithmetic.
        int currentHashCode = 1;
        {
            // Multiplying before each addition makes a field's position matter. Equal hashes held
            // in different fields give different totals.
            currentHashCode *= 31;
            AfsendFakturaInformationO theAfsendFakturaInformationO;
            theAfsendFakturaInformationO = this.getAfsendFakturaInformationO();
            // A null field adds nothing, the same as a field whose hash is 0.
            if (this.afsendFakturaInformationO!= null) {
                currentHashCode += theAfsendFakturaInformationO.hashCode();
            }
        }
        {
            currentHashCode *= 31;
            AfsendFakturaInformationI theAfsendFakturaInformationI;
            theAfsendFakturaInformationI = this.getAfsendFakturaInformationI();
            if (this.afsendFakturaInformationI!= null) {
                currentHashCode += theAfsendFakturaInformationI.hashCode();
            }
        }
        {
            currentHashCode *= 31;
            PingO thePingO;
            thePingO = this.getPingO();
            if (this.pingO!= null) {
                currentHashCode += thePingO.hashCode();
            }
        }
        {
            // Last field, so its hash is added without a further multiplication. An instance
            // holding only a Ping_I with hash h hashes to 923521 + h.
            currentHashCode *= 31;
            PingI thePingI;
            thePingI = this.getPingI();
            if (this.pingI!= null) {
                currentHashCode += thePingI.hashCode();
            }
        }
        return currentHashCode;
    }

}
