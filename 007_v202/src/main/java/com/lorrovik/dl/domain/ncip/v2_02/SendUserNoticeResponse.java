package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

/**
 * Response from instruction to send a notice to the user - like an overdue notice.
 *
 * <p>Java class for anonymous complex type.
 *
 * @see ResponseHeader
 * @see UserId
 * @see Problem
 */
@SuppressWarnings("unused")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "responseHeader",
        "userId",
        "dateWillSend",
        "dateSent",
        "problems",
        "ext"
})
@XmlRootElement(name = "SendUserNoticeResponse")
public class SendUserNoticeResponse {

    // All elements are optional, so a response may hold only problems, only dates, or nothing at
    // all.
    @XmlElement(name = "ResponseHeader")
    protected ResponseHeader responseHeader;
    @XmlElement(name = "UserId")
    protected UserId userId;
    // Converted to and from a dateTime string by Adapter1. This class does not check how it
    // relates to dateSent.
    @XmlElement(name = "DateWillSend", type = String.class)
    @XmlJavaTypeAdapter(Adapter1.class)
    @XmlSchemaType(name = "dateTime")
    protected LocalDateTime dateWillSend;
    // Converted in the same way as dateWillSend. The two fields are independent, and either or
    // both may be null.
    @XmlElement(name = "DateSent", type = String.class)
    @XmlJavaTypeAdapter(Adapter1.class)
    @XmlSchemaType(name = "dateTime")
    protected LocalDateTime dateSent;
    // Repeated Problem elements, kept in document order.
    @XmlElement(name = "Problem")
    protected List<Problem> problems;
    @XmlElement(name = "Ext")
    protected Ext ext;

    /**
     * Gets the value of the responseHeader property.
     *
     * @return possible object is
     * {@link ResponseHeader }
     */
    public ResponseHeader getResponseHeader() {
        return responseHeader;
    }

    /**
     * Sets the value of the responseHeader property.
     *
     * @param value allowed object is
     *              {@link ResponseHeader }
     */
    public void setResponseHeader(ResponseHeader value) {
        this.responseHeader = value;
    }

    /**
     * Gets the value of the userId property.
     *
     * @return possible object is
     * {@link UserId }
     */
    public UserId getUserId() {
        return userId;
    }

    /**
     * Sets the value of the userId property.
     *
     * @param value allowed object is
     *              {@link UserId }
     */
    public void setUserId(UserId value) {
        this.userId = value;
    }

    /**
     * Gets the value of the dateWillSend property.
     *
     * @return possible object is
     * {@link LocalDateTime }
     */
    public LocalDateTime getDateWillSend() {
        return dateWillSend;
    }

    /**
     * Sets the value of the dateWillSend property.
     *
     * @param value allowed object is
     *              {@link LocalDateTime }
     */
    public void setDateWillSend(LocalDateTime value) {
        this.dateWillSend = value;
    }

    /**
     * Gets the value of the dateSent property.
     *
     * @return possible object is
     * {@link LocalDateTime }
     */
    public LocalDateTime getDateSent() {
        return dateSent;
    }

    /**
     * Sets the value of the dateSent property.
     *
     * @param value allowed object is
     *              {@link LocalDateTime }
     */
    public void setDateSent(LocalDateTime value) {
        this.dateSent = value;
    }

    /**
     * Gets the value of the problems property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the Jakarta XML
     * Binding object. This is why there is no {@code set} method for the problems property.
     *
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getProblems().add(newItem);
     * </pre>
     *
     * <p>Objects of the following type(s) are allowed in the list {@link Problem }
     */
    public List<Problem> getProblems() {
        // Lazy creation means callers can add entries without first checking for null.
        if (problems == null) {
            problems = new ArrayList<>();
        }
        return this.problems;
    }

    /**
     * Gets the value of the ext property.
     *
     * @return possible object is
     * {@link Ext }
     */
    public Ext getExt() {
        return ext;
    }

    /**
     * Sets the value of the ext property.
     *
     * @param value allowed object is
     *              {@link Ext }
     */
    public void setExt(Ext value) {
        this.ext = value;
    }
}
