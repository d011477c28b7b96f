/*
 * Binds a SendUserNotice request: optional initiation header and mandated action, the target user,
 * an optional send date, the required notice details, and Ext. JAXB fills and reads the fields
 * directly and writes the elements in propOrder order. A caller builds the request with the
 * setters; nothing here checks that the required user and notice details are set before
 * marshalling.
 */
package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.time.LocalDateTime;

/**
 * Asks the responder to send a notice to a user.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "initiationHeader",
    "mandatedAction",
    "userId",
    "dateToSend",
    "userNoticeDetails",
    "ext"
})
@XmlRootElement(name = "SendUserNotice")
public class SendUserNotice {

    @XmlElement(name = "InitiationHeader")
    protected InitiationHeader initiationHeader;
    @XmlElement(name = "MandatedAction")
    protected MandatedAction mandatedAction;
    // Required by the schema; holds the reference passed to the setter.
    @XmlElement(name = "UserId", required = true)
    protected UserId userId;
    // Carried in the XML as text; Adapter1 turns it into a LocalDateTime on reading and back into
    // text on writing, and xs:dateTime is recorded for schema output. A null value means the
    // element is omitted.
    @XmlElement(name = "DateToSend", type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    protected LocalDateTime dateToSend;
    @XmlElement(name = "UserNoticeDetails", required = true)
    protected UserNoticeDetails userNoticeDetails;
    @XmlElement(name = "Ext")
    protected Ext ext;

    public InitiationHeader getInitiationHeader() {
        return initiationHeader;
    }

    public void setInitiationHeader(final InitiationHeader value) {
        this.initiationHeader = value;
    }

    public MandatedAction getMandatedAction() {
        return mandatedAction;
    }

    public void setMandatedAction(final MandatedAction value) {
        this.mandatedAction = value;
    }

    public UserId getUserId() {
        return userId;
    }

    public void setUserId(final UserId value) {
        this.userId = value;
    }

    public LocalDateTime getDateToSend() {
        return dateToSend;
    }

    public void setDateToSend(final LocalDateTime value) {
        this.dateToSend = value;
    }

    public UserNoticeDetails getUserNoticeDetails() {
        return userNoticeDetails;
    }

    public void setUserNoticeDetails(final UserNoticeDetails value) {
        this.userNoticeDetails = value;
    }

    public Ext getExt() {
        return ext;
    }

    public void setExt(final Ext value) {
        this.ext = value;
    }

}
