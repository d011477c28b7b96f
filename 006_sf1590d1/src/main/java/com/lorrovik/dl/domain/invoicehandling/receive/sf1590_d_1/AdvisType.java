package com.lorrovik.dl.domain.invoicehandling.receive.sf1590_d_1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * JAXB binding for AdvisType in the kontekst namespace. Field access means binding bypasses the
 * accessors.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AdvisType", namespace = "http://kombit.dk/xml/schemas/kontekst/2017/01/01/", propOrder = {"advisId", "advisTekst", "kildeId", "identifikation"})
public class AdvisType implements Serializable {

    // Fixed serial version; keep it in step with incompatible field changes.
    private final static long serialVersionUID = 1L;
    @XmlElement(name = "AdvisId", required = true)
    protected String advisId;
    @XmlElement(name = "AdvisTekst", required = true)
    protected String advisTekst;
    @XmlElement(name = "KildeId")
    protected String kildeId;
    // Repeating optional element. The field stays null until getIdentifikation is called or JAXB
    // fills it.
    @XmlElement(name = "Identifikation")
    protected List<Identifikation> identifikation;

    /**
     * Gets the value of the advisId property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getAdvisId() {
        return advisId;
    }

    /**
     * Sets the value of the advisId property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setAdvisId(String value) {
        this.advisId = value;
    }

    /**
     * Gets the value of the advisTekst property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getAdvisTekst() {
        return advisTekst;
    }

    /**
     * Sets the value of the advisTekst property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setAdvisTekst(String value) {
        this.advisTekst = value;
    }

    /**
     * Gets the value of the kildeId property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getKildeId() {
        return kildeId;
    }

    /**
     * Sets the value of the kildeId property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setKildeId(String value) {
        this.kildeId = value;
    }

    /**
     * Gets the value of the identifikation property.
     *
     * <p>This accessor method returns a reference to the live list, not a snapshot.
     * Therefore any modification you make to the returned list will be present inside the Jakarta XML Binding object.
     * This is why there is not a <CODE>set</CODE> method for the identifikation property.</p>
     * <p>For example, to add a new item, do as follows:</p>
     * <pre>
     *    getIdentifikation().add(newItem);
     * </pre>
     *
     * <p>Objects of the following type(s) are allowed in the list
     * {@link Identifikation }
     */
    public List<Identifikation> getIdentifikation() {
        // Never returns null; the first call stores a new empty list in the field, so a getter
        // call alone does not change equality or hash.
        if (identifikation == null) {
            identifikation = new ArrayList<Identifikation>();
        }
        return this.identifikation;
    }

    // Compares the fields in propOrder order, returning false at the first difference. Strings are
    // compared exactly, so case and whitespace count.
    @Override
    public boolean equals(Object object) {
        if ((object == null) || (getClass() != object.getClass())) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final AdvisType that = ((AdvisType) object);
        String lhsAdvisId;
        lhsAdvisId = this.getAdvisId();
        String rhsAdvisId;
        rhsAdvisId = that.getAdvisId();
        if (this.advisId != null) {
            if (that.advisId == null || !(lhsAdvisId.equals(rhsAdvisId))) {
                return false;
            }
        } else if (that.advisId != null) {
            return false;
        }
        String lhsAdvisTekst;
        lhsAdvisTekst = this.getAdvisTekst();
        String rhsAdvisTekst;
        rhsAdvisTekst = that.getAdvisTekst();
        if (this.advisTekst != null) {
            if (that.advisTekst == null || !(lhsAdvisTekst.equals(rhsAdvisTekst))) {
                return false;
            }
        } else if (that.advisTekst != null) {
            return false;
        }
        String lhsKildeId;
        lhsKildeId = this.getKildeId();
        String rhsKildeId;
        rhsKildeId = that.getKildeId();
        if (this.kildeId != null) {
            if (that.kildeId == null || !(lhsKildeId.equals(rhsKildeId))) {
                return false;
            }
        } else if (that.kildeId != null) {
            return false;
        }
        List<Identifikation> lhsIdentifikation;
        // A null or empty identifikation list is treated as absent on both sides, so neither
        // equals nor hashCode depends on whether the lazy getter has run.
        lhsIdentifikation = ((this.identifikation != null) && (!this.identifikation.isEmpty())) ? this.getIdentifikation() : null;
        List<Identifikation> rhsIdentifikation;
        rhsIdentifikation = ((that.identifikation != null) && (!that.identifikation.isEmpty())) ? that.getIdentifikation() : null;
        if ((this.identifikation != null) && (!this.identifikation.isEmpty())) {
            // List order matters, because List.equals compares element by element.
            if ((that.identifikation == null) || (that.identifikation.isEmpty()) || !(lhsIdentifikation.equals(rhsIdentifikation))) {
                return false;
            }
        } else if ((that.identifikation != null) && (!that.identifikation.isEmpty())) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Four fields folded as hash = hash * 31 + fieldHash, with 0 for null or an empty list.
        // With every field absent the result is 31^4 = 923521. Overflow wraps without error.
        int currentHashCode = 1;
        currentHashCode *= 31;
        String theAdvisId;
        theAdvisId = this.getAdvisId();
        if (advisId != null) {
            currentHashCode += theAdvisId.hashCode();
        }
        currentHashCode *= 31;
        String theAdvisTekst;
        theAdvisTekst = this.getAdvisTekst();
        if (advisTekst != null) {
            currentHashCode += theAdvisTekst.hashCode();
        }
        currentHashCode *= 31;
        String theKildeId;
        theKildeId = this.getKildeId();
        if (kildeId != null) {
            currentHashCode += theKildeId.hashCode();
        }
        currentHashCode *= 31;
        List<Identifikation> theIdentifikation;
        theIdentifikation = ((this.identifikation != null) && (!this.identifikation.isEmpty())) ? this.getIdentifikation() : null;
        if ((identifikation != null) && (!identifikation.isEmpty())) {
            currentHashCode += theIdentifikation.hashCode();
        }
        return currentHashCode;
    }

}
