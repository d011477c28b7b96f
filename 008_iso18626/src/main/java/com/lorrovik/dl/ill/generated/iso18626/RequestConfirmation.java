package com.lorrovik.dl.ill.generated.iso18626;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.io.Serializable;

/**
 * <p>Java class for anonymous complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "confirmationHeader",
    "errorData"
})
@XmlRootElement(name = "requestConfirmation")
public class RequestConfirmation implements Serializable {

    // Only confirmationHeader is mandatory; errorData stays null when nothing is reported.
    private final static long serialVersionUID = 1L;
    @XmlElement(required = true)
    protected ConfirmationHeader confirmationHeader;
    protected ErrorData errorData;

    public RequestConfirmation() {
    }

    /**
     * Gets the value of the confirmationHeader property.
     *
     * @return possible object is {@link ConfirmationHeader }
     *
     */
    public ConfirmationHeader getConfirmationHeader() {
        return confirmationHeader;
    }

    /**
     * Sets the value of the confirmationHeader property.
     *
     * @param value allowed object is {@link ConfirmationHeader }
     *
     */
    public void setConfirmationHeader(ConfirmationHeader value) {
        this.confirmationHeader = value;
    }

    /**
     * Gets the value of the errorData property.
     *
     * @return possible object is {@link ErrorData }
     *
     */
    public ErrorData getErrorData() {
        return errorData;
    }

    /**
     * Sets the value of the errorData property.
     *
     * @param value allowed object is {@link ErrorData }
     *
     */
    public void setErrorData(ErrorData value) {
        this.errorData = value;
    }

}
