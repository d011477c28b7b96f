package com.lorrovik.dl.domain.invoicehandling.receive.sf1590_d_1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.io.Serializable;

/**
 * <p>Java class for AuthorityContextType complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="AuthorityContextType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;all>
 *         &lt;element name="MunicipalityCVR" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/all>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AuthorityContextType", namespace = "http://kombit.dk/xml/schemas/kontekst/2017/01/01/", propOrder = {

})
public class AuthorityContextType implements Serializable
{
    private static final long serialVersionUID = 1L;

    // Required by the schema but null until set; equals and hashCode accept null.
    @XmlElement(name = "MunicipalityCVR", required = true)
    protected String municipalityCVR;

    /**
     * Gets the value of the municipalityCVR property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getMunicipalityCVR() {
        return municipalityCVR;
    }

    /**
     * Sets the value of the municipalityCVR property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setMunicipalityCVR(String value) {
        this.municipalityCVR = value;
    }

    // A subclass never equals this class, because the class check comes first.
    @Override
    public boolean equals(Object object) {
        if ((object == null) || (this.getClass() != object.getClass())) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final AuthorityContextType that = ((AuthorityContextType) object);
        // The string is compared exactly, so different case or surrounding whitespace makes the
        // objects unequal.
        if (this.municipalityCVR != null) {
            if (that.municipalityCVR == null) {
                return false;
            }
            if (!this.getMunicipalityCVR().equals(that.getMunicipalityCVR())) {
                return false;
            }
        } else if (that.municipalityCVR != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // With a null value the hash is 1*31+0 = 31; otherwise it is 31 plus the string's hash,
        // with int overflow wrapping silently.
        int currentHashCode = 1;
        {
            int themunicipalityCVR;
            currentHashCode *= 31;
            themunicipalityCVR = (((this.municipalityCVR!= null)?this.getMunicipalityCVR().hashCode():0));
            currentHashCode += themunicipalityCVR;
        }
        return currentHashCode;
    }

}
