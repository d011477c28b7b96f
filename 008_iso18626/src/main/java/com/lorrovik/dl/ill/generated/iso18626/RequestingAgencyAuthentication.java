package com.lorrovik.dl.ill.generated.iso18626;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.io.Serializable;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "accountId",
    "securityCode"
})
@XmlRootElement(name = "requestingAgencyAuthentication")
public class RequestingAgencyAuthentication implements Serializable {

    // Both credentials are optional plain strings and go out in clear text within the XML.
    private final static long serialVersionUID = 1L;
    protected String accountId;
    protected String securityCode;

    public RequestingAgencyAuthentication() {
    }

    /**
     * Gets the value of the accountId property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getAccountId() {
        return accountId;
    }

    /**
     * Sets the value of the accountId property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setAccountId(String value) {
        this.accountId = value;
    }

    /**
     * Gets the value of the securityCode property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getSecurityCode() {
        return securityCode;
    }

    /**
     * Sets the value of the securityCode property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setSecurityCode(String value) {
        this.securityCode = value;
    }

}
