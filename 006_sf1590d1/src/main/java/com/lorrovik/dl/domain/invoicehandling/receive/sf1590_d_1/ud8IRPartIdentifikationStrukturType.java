/*
 * A JAXB-bound value holder for the ØIRPartIdentifikationStrukturType complex type: with field
 * access, JAXB reads and writes the two fields directly, in propOrder order, and skips the getters
 * and setters. It nests a required ud8IRPartStrukturType and an optional OprettetAfStrukturType.
 * equals and hashCode work field by field and defer to the nested types' own equals and hashCode,
 * so value equality follows theirs.
 */
package com.lorrovik.dl.domain.invoicehandling.receive.sf1590_d_1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.io.Serializable;

/**
 * <p>
 * Java class for ØIRPartIdentifikationStrukturType complex type, holding a required ØIRPartStruktur element and an
 * optional OprettetAfStruktur element.
 */
@SuppressWarnings("PMD")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ØIRPartIdentifikationStrukturType", propOrder = {
    "øirPartStruktur",
    "oprettetAfStruktur"
})
public class ud8IRPartIdentifikationStrukturType
implements Serializable {

    // Fixed at 1; changing it stops earlier serialized instances from deserializing.
    private static final long serialVersionUID = 1L;

    // required marks the element mandatory in the schema, but the field can still be null, for
    // example after setØIRPartStruktur(null), and equals and hashCode accept that.
    @XmlElement(name = "ØIRPartStruktur", required = true)
    protected ud8IRPartStrukturType øirPartStruktur;

    // Null when the element is absent; JAXB leaves a null element field out when marshalling.
    @XmlElement(name = "OprettetAfStruktur")
    protected OprettetAfStrukturType oprettetAfStruktur;

    /**
     * Gets the value of the øirPartStruktur property.
     *
     * @return possible object is
     *         {@link ud8IRPartStrukturType }
     */
    public ud8IRPartStrukturType getØIRPartStruktur() {
        return øirPartStruktur;
    }

    /**
     * Sets the value of the øirPartStruktur property.
     *
     * @param value allowed object is
     *              {@link ud8IRPartStrukturType }
     */
    public void setØIRPartStruktur(ud8IRPartStrukturType value) {
        øirPartStruktur = value;
    }

    /**
     * Gets the value of the oprettetAfStruktur property.
     *
     * @return possible object is
     *         {@link OprettetAfStrukturType }
     */
    public OprettetAfStrukturType getOprettetAfStruktur() {
        return oprettetAfStruktur;
    }

    /**
     * Sets the value of the oprettetAfStruktur property.
     *
     * @param value allowed object is
     *              {@link OprettetAfStrukturType }
     */
    public void setOprettetAfStruktur(OprettetAfStrukturType value) {
        oprettetAfStruktur = value;
    }

    @SuppressWarnings("checkstyle:needbraces")
    public boolean equals(Object object) {
        // The exact class comparison means a subclass instance never equals an instance of this
        // class, even with identical fields.
        if (object == null || getClass() != object.getClass()) return false;
        if (this == object) return true;
        final ud8IRPartIdentifikationStrukturType that = (ud8IRPartIdentifikationStrukturType) object;
        {
            ud8IRPartStrukturType lhsØIRPartStruktur;
            lhsØIRPartStruktur = this.getØIRPartStruktur();
            ud8IRPartStrukturType rhsØIRPartStruktur;
            rhsØIRPartStruktur = that.getØIRPartStruktur();
            // Two nulls count as equal; one null and one non-null count as unequal.
            if (this.øirPartStruktur!= null) {
                if (that.øirPartStruktur == null) return false;
                // This defers to ud8IRPartStrukturType.equals, which compares its id string and
                // UUID.
                if (!lhsØIRPartStruktur.equals(rhsØIRPartStruktur)) return false;
            }
            else if (that.øirPartStruktur != null) return false;
        }
        {
            OprettetAfStrukturType lhsOprettetAfStruktur;
            lhsOprettetAfStruktur = this.getOprettetAfStruktur();
            OprettetAfStrukturType rhsOprettetAfStruktur;
            rhsOprettetAfStruktur = that.getOprettetAfStruktur();
            if (this.oprettetAfStruktur!= null) {
                if (that.oprettetAfStruktur == null) return false;
                if (!lhsOprettetAfStruktur.equals(rhsOprettetAfStruktur)) return false;
            }
            else if (that.oprettetAfStruktur != null) return false;
        }
        return true;
    }

    public int hashCode() {
        // A null field adds 0. With both fields null the result is 1*31*31 = 961; with only the
        // first field set, having hash h, it is (31+h)*31.
        int currentHashCode = 1;
        currentHashCode *= 31;
        {
            ud8IRPartStrukturType theØIRPartStruktur;
            theØIRPartStruktur = this.getØIRPartStruktur();
            if (this.øirPartStruktur!= null) {
                currentHashCode += theØIRPartStruktur.hashCode();
            }
        }
        // Multiplying between fields makes the result depend on field order, so swapped values
        // usually hash differently.
        currentHashCode *= 31;
        {
            OprettetAfStrukturType theOprettetAfStruktur;
            theOprettetAfStruktur = this.getOprettetAfStruktur();
            if (this.oprettetAfStruktur!= null) {
                currentHashCode += theOprettetAfStruktur.hashCode();
            }
        }
        return currentHashCode;
    }

}
