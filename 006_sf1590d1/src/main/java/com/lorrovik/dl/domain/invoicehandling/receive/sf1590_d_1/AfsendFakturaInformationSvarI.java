/*
 * Maps the root element AfsendFakturaInformationSvar_I onto Java by adding one revision attribute
 * to the content inherited from AfsendFakturaInformationSvarIType, and extends the inherited
 * equality and hashing so they also cover that attribute.
 */
package com.lorrovik.dl.domain.invoicehandling.receive.sf1590_d_1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.io.Serializable;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "AfsendFakturaInformationSvar_I")
public class AfsendFakturaInformationSvarI
    extends AfsendFakturaInformationSvarIType
    implements Serializable
{

    /**
     * Fixed serialization version id; changing it makes instances serialized earlier fail to
     * deserialize.
     */
    private final static long serialVersionUID = 1L;
    /**
     * Bound as an XML attribute, not a child element, and read directly from the field because of
     * FIELD access; null means the attribute is absent.
     */
    @XmlAttribute(name = "revision")
    protected String revision;

    /**
     * Gets the value of the revision property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRevision() {
        return revision;
    }

    /**
     * Sets the value of the revision property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRevision(String value) {
        this.revision = value;
    }

    @Override
    public boolean equals(Object object) {
        // Comparing exact runtime classes means this class never equals an instance of its
        // superclass, even when every shared field matches.
        if ((object == null)||(this.getClass()!= object.getClass())) {
            return false;
        }
        if (this == object) {
            return true;
        }
        // The superclass compares the inherited fields first, so only revision is left to check
        // here.
        if (!super.equals(object)) {
            return false;
        }
        final AfsendFakturaInformationSvarI that = ((AfsendFakturaInformationSvarI) object);
        {
            String lhsRevision;
            lhsRevision = this.getRevision();
            String rhsRevision;
            rhsRevision = that.getRevision();
            // Two null revisions count as equal, one null and one set do not, and two set values
            // are compared with String.equals.
            if (this.revision!= null) {
                if (that.revision!= null) {
                    if (!lhsRevision.equals(rhsRevision)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if (that.revision != null) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is 31 times (31 plus the superclass hash), plus the revision hash when one is
        // set, in wrapping int arithmetic; with a superclass hash of 0 and no revision this gives
        // 31, then 961.
        int currentHashCode = 1;
        currentHashCode = ((currentHashCode * 31)+ super.hashCode());
        currentHashCode *= 31;
        String theRevision;
        theRevision = this.getRevision();
        if (this.revision!= null) {
            currentHashCode += theRevision.hashCode();
        }
        return currentHashCode;
    }

}
