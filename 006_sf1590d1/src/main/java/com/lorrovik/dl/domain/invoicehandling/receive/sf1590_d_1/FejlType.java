package com.lorrovik.dl.domain.invoicehandling.receive.sf1590_d_1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * JAXB binds the fields directly, not the getters, so renaming a field changes nothing in the XML
 * but reordering propOrder changes element order on output.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FejlType", namespace = "http://kombit.dk/xml/schemas/kontekst/2017/01/01/", propOrder = {
    "fejlId",
    "fejlTekst",
    "kildeId",
    "identifikation"
})
public class FejlType
    implements Serializable
{

    // Kept fixed at 1 so serialized instances stay compatible; change it only when the field
    // layout changes in a way old streams cannot be read into.
    private final static long serialVersionUID = 1L;
    // Marked required for schema generation and validation; a plain setter still accepts null, and
    // equals and hashCode treat null as a distinct value.
    @XmlElement(name = "FejlId", required = true)
    protected String fejlId;
    @XmlElement(name = "FejlTekst", required = true)
    protected String fejlTekst;
    @XmlElement(name = "KildeId")
    protected String kildeId;
    @XmlElement(name = "Identifikation")
    protected List<Identifikation> identifikation;

    /**
     * Gets the value of the fejlId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFejlId() {
        return fejlId;
    }

    /**
     * Sets the value of the fejlId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFejlId(String value) {
        this.fejlId = value;
    }

    /**
     * Gets the value of the fejlTekst property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFejlTekst() {
        return fejlTekst;
    }

    /**
     * Sets the value of the fejlTekst property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFejlTekst(String value) {
        this.fejlTekst = value;
    }

    /**
     * Gets the value of the kildeId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getKildeId() {
        return kildeId;
    }

    /**
     * Sets the value of the kildeId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setKildeId(String value) {
        this.kildeId = value;
    }

    /**
     * Gets the value of the identifikation property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the identifikation property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getIdentifikation().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Identifikation }
     * 
     * 
     */
    public List<Identifikation> getIdentifikation() {
        // Created lazily so an unmarshalled instance with no Identifikation elements never holds
        // an empty list until a caller asks for one.
        if (identifikation == null) {
            identifikation = new ArrayList<Identifikation>();
        }
        return this.identifikation;
    }

    @Override
    public boolean equals(Object object) {
        // Class identity, not instanceof, so a subclass instance never equals a FejlType and
        // symmetry holds.
        if ((object == null)||(this.getClass()!= object.getClass())) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final FejlType that = ((FejlType) object);
        {
            String lhsFejlId;
            lhsFejlId = this.getFejlId();
            String rhsFejlId;
            rhsFejlId = that.getFejlId();
            // Reads the fields for the null test but the getters for the values; both agree here
            // because these getters return the field unchanged.
            if (this.fejlId!= null) {
                if (that.fejlId!= null) {
                    if (!lhsFejlId.equals(rhsFejlId)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if (that.fejlId!= null) {
                    return false;
                }
            }
        }
        {
            String lhsFejlTekst;
            lhsFejlTekst = this.getFejlTekst();
            String rhsFejlTekst;
            rhsFejlTekst = that.getFejlTekst();
            if (this.fejlTekst!= null) {
                if (that.fejlTekst!= null) {
                    if (!lhsFejlTekst.equals(rhsFejlTekst)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if (that.fejlTekst!= null) {
                    return false;
                }
            }
        }
        {
            String lhsKildeId;
            lhsKildeId = this.getKildeId();
            String rhsKildeId;
            rhsKildeId = that.getKildeId();
            if (this.kildeId!= null) {
                if (that.kildeId!= null) {
                    if (!lhsKildeId.equals(rhsKildeId)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if (that.kildeId!= null) {
                    return false;
                }
            }
        }
        {
            List<Identifikation> lhsIdentifikation;
            // A null list and an empty list are folded together to null, so an instance that has
            // called getIdentifikation once still equals one that never did.
            lhsIdentifikation = (((this.identifikation!= null)&&(!this.identifikation.isEmpty()))?this.getIdentifikation():null);
            List<Identifikation> rhsIdentifikation;
            rhsIdentifikation = (((that.identifikation!= null)&&(!that.identifikation.isEmpty()))?that.getIdentifikation():null);
            if ((this.identifikation!= null)&&(!this.identifikation.isEmpty())) {
                if ((that.identifikation!= null)&&(!that.identifikation.isEmpty())) {
                    // List equality is ordered and relies on Identifikation.equals, so the same
                    // identifiers in a different order make two errors unequal.
                    if (!lhsIdentifikation.equals(rhsIdentifikation)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if ((that.identifikation!= null)&&(!that.identifikation.isEmpty())) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and multiplies by 31 before each field, so with only fejlId "A" (hash 65)
        // set the result is ((1*31+65)*31)*31*31 = 2859936; int overflow wraps silently.
        int currentHashCode = 1;
        currentHashCode *= 31;
        {
            String theFejlId;
            theFejlId = this.getFejlId();
            if (this.fejlId!= null) {
                currentHashCode += theFejlId.hashCode();
            }
        }
        currentHashCode *= 31;
        {
            String theFejlTekst;
            theFejlTekst = this.getFejlTekst();
            if (this.fejlTekst!= null) {
                currentHashCode += theFejlTekst.hashCode();
            }
        }
        currentHashCode *= 31;
        {
            String theKildeId;
            theKildeId = this.getKildeId();
            if (this.kildeId!= null) {
                currentHashCode += theKildeId.hashCode();
            }
        }
        currentHashCode *= 31;
        {
            List<Identifikation> theIdentifikation;
            theIdentifikation = (((this.identifikation!= null)&&(!this.identifikation.isEmpty()))?this.getIdentifikation():null);
            // Adds nothing for an empty list, matching equals, which treats null and empty alike.
            if ((this.identifikation!= null)&&(!this.identifikation.isEmpty())) {
                currentHashCode += theIdentifikation.hashCode();
            }
        }
        return currentHashCode;
    }

}
