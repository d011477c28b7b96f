package com.lorrovik.dl.domain.invoicehandling.receive.sf1590_d_1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.io.Serializable;

/**
 * Indeholder besked om status på aktiviteten pga. den specifikke forespørgsel.
 * 				
 * <p>Java class for SvarReaktionType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SvarReaktionType", namespace = "http://kombit.dk/xml/schemas/kontekst/2017/01/01/", propOrder = {
    "advis",
    "fejl"
})
public class SvarReaktionType
    implements Serializable
{

	// Must be bumped when advis or fejl change shape, so that stale serialized data is rejected.
	private static final long serialVersionUID = 1L;
    
	// Both advis and fejl are optional. Either, both or neither may be present, and this class
	// does not enforce that only one is set.
	@XmlElement(name = "Advis")
    protected AdvisType advis;
    @XmlElement(name = "Fejl")
    protected FejlType fejl;

    /**
     * Gets the value of the advis property.
     * 
     * @return
     *     possible object is
     *     {@link AdvisType }
     *     
     */
    public AdvisType getAdvis() {
        return advis;
    }

    /**
     * Sets the value of the advis property.
     * 
     * @param value
     *     allowed object is
     *     {@link AdvisType }
     *     
     */
    public void setAdvis(AdvisType value) {
        this.advis = value;
    }

    /**
     * Gets the value of the fejl property.
     * 
     * @return
     *     possible object is
     *     {@link FejlType }
     *     
     */
    public FejlType getFejl() {
        return fejl;
    }

    /**
     * Sets the value of the fejl property.
     * 
     * @param value
     *     allowed object is
     *     {@link FejlType }
     *     
     */
    public void setFejl(FejlType value) {
        this.fejl = value;
    }

    // Compares advis and then fejl with null-aware equality. The outcome relies on AdvisType and
    // FejlType overriding equals; otherwise they compare by identity.
    @Override
    public boolean equals(Object object) {
        if ((object == null)||(this.getClass()!= object.getClass())) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final SvarReaktionType that = ((SvarReaktionType) object);
        {
            AdvisType lhsAdvis;
            lhsAdvis = this.getAdvis();
            AdvisType rhsAdvis;
            rhsAdvis = that.getAdvis();
            if (this.advis!= null) {
                if (that.advis == null) {
                    return false;
                }
                if (!lhsAdvis.equals(rhsAdvis)) {
                    return false;
                }
            } else {
                if (that.advis!= null) {
                    return false;
                }
            }
        }
        {
            FejlType lhsFejl;
            lhsFejl = this.getFejl();
            FejlType rhsFejl;
            rhsFejl = that.getFejl();
            if (this.fejl!= null) {
                if (that.fejl == null) {
                    return false;
                }
                if (!lhsFejl.equals(rhsFejl)) {
                    return false;
                }
            } else {
                if (that.fejl!= null) {
                    return false;
                }
            }
        }
        return true;
    }

    // With both fields null the result is 961. The result depends on the hashCode of AdvisType and
    // FejlType.
    @Override
    public int hashCode() {
        int currentHashCode = 1;
        {
            currentHashCode *= 31;
            AdvisType theAdvis;
            theAdvis = this.getAdvis();
            if (this.advis!= null) {
                currentHashCode += theAdvis.hashCode();
            }
        }
        {
            currentHashCode *= 31;
            FejlType theFejl;
            theFejl = this.getFejl();
            if (this.fejl!= null) {
                currentHashCode += theFejl.hashCode();
            }
        }
        return currentHashCode;
    }

}
