package com.lorrovik.dl.domain.invoicehandling.receive.sf1590_d_1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAnyElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.io.Serializable;

import org.w3c.dom.Element;

/**
 * Identifikerer en given forretningsentitet. identifikatoren er enten lige nævnt eller refereret til via XML referencer
 * 
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;any/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "any"
})
@XmlRootElement(name = "Identifikation", namespace = "http://kombit.dk/xml/schemas/kontekst/2017/01/01/")
public class Identifikation
    implements Serializable
{

    // Kept at 1; org.w3c.dom.Element is an interface, so whether serialization of an instance
    // holding one succeeds depends on the DOM implementation behind it.
    private final static long serialVersionUID = 1L;
    // Holds whichever single element appears in the wildcard slot, unparsed, as a DOM node.
    @XmlAnyElement
    protected Element any;

    /**
     * Gets the value of the any property.
     * 
     * @return
     *     possible object is
     *     {@link Element }
     *     
     */
    public Element getAny() {
        return any;
    }

    /**
     * Sets the value of the any property.
     * 
     * @param value
     *     allowed object is
     *     {@link Element }
     *     
     */
    public void setAny(Element value) {
        this.any = value;
    }

    @Override
    public boolean equals(Object object) {
        // Exact class check keeps equals symmetric.
        if ((object == null)||(this.getClass()!= object.getClass())) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final Identifikation that = ((Identifikation) object);
        {
            Element lhsAny;
            lhsAny = this.getAny();
            Element rhsAny;
            rhsAny = that.getAny();
            if (this.any!= null) {
                if (that.any!= null) {
                    // Compares the DOM Element with its own equals, which for common DOM
                    // implementations is identity, so two separately parsed but textually
                    // identical elements are generally unequal.
                    if (!lhsAny.equals(rhsAny)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if (that.any!= null) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int currentHashCode = 1;
        currentHashCode *= 31;
        {
            Element theAny;
            theAny = this.getAny();
            if (this.any!= null) {
                // Uses the Element's own hashCode, matching the equals above, so equal-looking
                // content from different parses generally hashes differently.
                currentHashCode += theAny.hashCode();
            }
        }
        return currentHashCode;
    }

}
