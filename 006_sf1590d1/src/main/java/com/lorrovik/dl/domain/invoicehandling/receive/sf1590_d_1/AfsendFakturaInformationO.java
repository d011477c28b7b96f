/*
 * Makes the output type usable as a root XML element named AfsendFakturaInformation_O, adding only
 * an optional revision attribute on top of the inherited fields. Its equals and hashCode first
 * defer to the superclass and then take the revision into account.
 */
package com.lorrovik.dl.domain.invoicehandling.receive.sf1590_d_1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.io.Serializable;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "AfsendFakturaInformation_O")
public class AfsendFakturaInformationO
    extends AfsendFakturaInformationOType
    implements Serializable
{

    private final static long serialVersionUID = 1L;
    /**
     * Optional XML attribute; null when the attribute is absent.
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
        if ((object == null)||(this .getClass()!= object .getClass())) {
            return false;
        }
        if (this == object) {
            return true;
        }
        // The superclass check also compares getClass, which passes because both objects are known
        // to be this class, and then compares the four inherited fields.
        if (super.equals(object)==false) {
            return false;
        }
        final AfsendFakturaInformationO that = ((AfsendFakturaInformationO) object);
        {
            String lhsRevision;
            lhsRevision = this.getRevision();
            String rhsRevision;
            rhsRevision = that.getRevision();
            if (this .revision!= null) {
                if (that.revision == null) {
                    return false;
                }
                if (!lhsRevision.equals(rhsRevision)) {
                    return false;
                }
            } else {
                if (that.revision!= null) {
                    return false;
                }
            }
        }
        // Reached only when the inherited fields and the revision all match.
        return true;
    }

    @Override
    public int hashCode() {
        int currentHashCode = 1;
        // Result is 961 + 31·S + r, with S the superclass hash and r the revision's hash, or 0
        // when the revision is null.
        currentHashCode = currentHashCode*31+super.hashCode();
        currentHashCode *= 31;
        {
            String theRevision;
            theRevision = this.getRevision();
            if (this.revision!= null) {
                currentHashCode += theRevision.hashCode();
            }
        }
        return currentHashCode;
    }

}
