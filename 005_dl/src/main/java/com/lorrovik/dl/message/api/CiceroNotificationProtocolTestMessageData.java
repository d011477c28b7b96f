/*
 * A mutable bean carrying what a test send needs: the unsaved protocol, the receiving loaner, and
 * the subject and text. The default constructor creates it, and each value is then filled in
 * through its setter.
 */
package com.lorrovik.dl.message.api;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.configuration.CiceroNotificationProtocol;

/**
 * A test message to send to one loaner through a notification protocol as it is being edited,
 * before the protocol is saved.
 */
public class CiceroNotificationProtocolTestMessageData extends POJO {

    private CiceroNotificationProtocol ciceroNotificationProtocol;
    /**
     * Primitive, so a loaner id that is never set reads as 0 rather than null.
     */
    private long loanerId;
    private String subject;
    /**
     * Body text, kept apart from the subject.
     */
    private String message;

    public CiceroNotificationProtocol getCiceroNotificationProtocol() {
        return ciceroNotificationProtocol;
    }

    public void setCiceroNotificationProtocol(CiceroNotificationProtocol ciceroNotificationProtocol) {
        this.ciceroNotificationProtocol = ciceroNotificationProtocol;
    }

    public long getLoanerId() {
        return loanerId;
    }

    public void setLoanerId(long loanerId) {
        this.loanerId = loanerId;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
