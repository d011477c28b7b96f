package com.lorrovik.dl.ill.generated.iso18626;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.io.Serializable;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "confirmationHeader",
    "action",
    "errorData"
})
@XmlRootElement(name = "requestingAgencyMessageConfirmation")
public class RequestingAgencyMessageConfirmation implements Serializable {

    // Unlike RequestingAgencyMessage, action here carries no required flag, so a confirmation may
    // omit it.
    private final static long serialVersionUID = 1L;
    @XmlElement(required = true)
    protected ConfirmationHeader confirmationHeader;
    // Enum stored by its schema string value; an unknown incoming value cannot map to a constant.
    @XmlSchemaType(name = "string")
    protected TypeAction action;
    // Present only when the confirmation reports a problem.
    protected ErrorData errorData;

    public RequestingAgencyMessageConfirmation() {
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
     * Gets the value of the action property.
     *
     * @return possible object is {@link TypeAction }
     *
     */
    public TypeAction getAction() {
        return action;
    }

    /**
     * Sets the value of the action property.
     *
     * @param value allowed object is {@link TypeAction }
     *
     */
    public void setAction(TypeAction value) {
        this.action = value;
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
