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
    "header",
    "action",
    "note"
})
@XmlRootElement(name = "requestingAgencyMessage")
public class RequestingAgencyMessage implements Serializable {

    private final static long serialVersionUID = 1L;
    @XmlElement(required = true)
    protected Header header;
    // The action enum is written by its string value; a required value left null is not rejected
    // by this class.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected TypeAction action;
    // Optional free text; null omits the element.
    protected String note;

    public RequestingAgencyMessage() {
    }

    /**
     * Gets the value of the header property.
     *
     * @return possible object is {@link Header }
     *
     */
    public Header getHeader() {
        return header;
    }

    /**
     * Sets the value of the header property.
     *
     * @param value allowed object is {@link Header }
     *
     */
    public void setHeader(Header value) {
        this.header = value;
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
     * Gets the value of the note property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getNote() {
        return note;
    }

    /**
     * Sets the value of the note property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setNote(String value) {
        this.note = value;
    }

}
