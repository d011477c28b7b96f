/*
 * Root XML element that adds a revision attribute to the content it inherits from
 * AfsendFakturaInformationIType. It extends equals and hashCode so that revision is included after
 * the inherited part.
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
@XmlRootElement(name = "AfsendFakturaInformation_I")
public class AfsendFakturaInformationI extends AfsendFakturaInformationIType implements Serializable {

    private final static long serialVersionUID = 1L;
    /**
     * Bound as an attribute of the root element, not as a child element, and null when the
     * attribute is absent.
     */
    @XmlAttribute(name = "revision")
    protected String revision;

    /**
     * Gets the value of the revision property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getRevision() {
        return revision;
    }

    /**
     * Sets the value of the revision property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setRevision(String value) {
        this.revision = value;
    }

    @Override
    public boolean equals(Object object) {
        if ((object == null) || (getClass() != object.getClass())) {
            return false;
        }
        if (this == object) {
            return true;
        }
        // Inherited state is checked first through the superclass equals. Revision is compared
        // only if that passes, and null equals only null.
        if (!super.equals(object)) {
            return false;
        }
        final AfsendFakturaInformationI that = ((AfsendFakturaInformationI) object);
        String lhsRevision;
        lhsRevision = this.getRevision();
        String rhsRevision;
        rhsRevision = that.getRevision();
        if (this.revision != null) {
            if (that.revision == null || !(lhsRevision.equals(rhsRevision))) {
                return false;
            }
        } else if (that.revision != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int currentHashCode = 1;
        // Mixes in the superclass hash first. The result is ((31 + superHash) * 31) +
        // revisionHash, with 0 for a null revision, so a change in either part usually changes the
        // total.
        currentHashCode = ((currentHashCode * 31) + super.hashCode());
        currentHashCode *= 31;
        String theRevision;
        theRevision = this.getRevision();
        if (revision != null) {
            currentHashCode += theRevision.hashCode();
        }
        return currentHashCode;
    }

}
