package com.lorrovik.dl.ill.generated.iso18626;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.io.Serializable;

/**
 * The error type is a required enum, written as a string. The offending value is optional.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "errorType",
    "errorValue"
})
@XmlRootElement(name = "errorData")
public class ErrorData
    implements Serializable
{

    private final static long serialVersionUID = 1L;
    // This is bound through the schema type string, so the XML carries the enum's string value.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected TypeErrorType errorType;
    // The value is optional and may be null when the error type alone is enough.
    protected String errorValue;

    /**
     * Gets the value of the errorType property.
     * 
     * @return
     *     possible object is
     *     {@link TypeErrorType }
     *     
     */
    public TypeErrorType getErrorType() {
        return errorType;
    }

    /**
     * Sets the value of the errorType property.
     * 
     * @param value
     *     allowed object is
     *     {@link TypeErrorType }
     *     
     */
    public void setErrorType(TypeErrorType value) {
        this.errorType = value;
    }

    /**
     * Gets the value of the errorValue property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getErrorValue() {
        return errorValue;
    }

    /**
     * Sets the value of the errorValue property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setErrorValue(String value) {
        this.errorValue = value;
    }

}
