/*
 * Holds the columns and validation rules shared by the live and anonymized message entities, so
 * both tables map the same agency, loaner, type, protocol, recipient, subject, status and failure
 * fields while each subclass adds its own key. The constructor starts every new message in PENDING
 * status with zero failures. AgencyIdVerifier is registered as the JPA entity listener for every
 * subclass. Enums are stored by name, so renaming a constant changes what is written and stops
 * older rows from mapping back.
 */
package com.lorrovik.dl.domain.message;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;
import com.lorrovik.dl.loaneranonymization.LoanerDataField;
import com.lorrovik.dl.util.ToStringBuilder;

import jakarta.persistence.Column;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.MappedSuperclass;
import jakarta.validation.constraints.Digits;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import org.apache.commons.lang3.StringUtils;

@MappedSuperclass
@EntityListeners(AgencyIdVerifier.class)
public abstract class AbstractMessageEntity extends AbstractEntity implements IsAgencyResource {

    /**
     * Mapped to the column agencyISIL; the native queries in MessageEntity filter on that raw
     * column name, not on agencyId.
     */
    @NotNull
    @Column(name = "agencyISIL", nullable = false)
    private AgencyId agencyId;

    /**
     * A primitive long, while the constructor takes a Long, so passing null there throws
     * NullPointerException on unboxing.
     */
    @NotNull
    @Column(nullable = false)
    @Digits(integer = 19, fraction = 0)
    private long loanerId;

    @NotNull
    @Column(nullable = false)
    @Enumerated(EnumType.STRING)
    private MessageType messageType;

    @NotNull
    @Column(nullable = false)
    @Enumerated(EnumType.STRING)
    private MessageProtocol protocol;

    @Column(nullable = false)
    @Size(max = 255)
    @LoanerDataField
    private String recipientAddress;

    @Column
    @Size(max = 100)
    private String subject;

    @NotNull
    @Column(nullable = false)
    @Enumerated(EnumType.STRING)
    private MessageStatus status;

    /**
     * No constructor sets this, so a new message starts at the primitive default of 0 failures.
     */
    @NotNull
    @Column(nullable = false)
    @Digits(integer = 10, fraction = 0)
    private int numberOfFailures;

    @Column
    @Size(max = 100)
    private String digitalPostMessageId;

    /**
     * The 510-character limit matches the truncation in setFailureCause, so any text passed there
     * fits this constraint.
     */
    @Column
    @Size(max = 510)
    private String failureCause;

    @Column
    @Size(max = 255)
    private String senderEmailOverride; //Optional override of the default email sender address

    public AbstractMessageEntity() {
    }

    /**
     * Leaves numberOfFailures at 0 and digitalPostMessageId, failureCause and senderEmailOverride
     * null; status is always set to PENDING whatever the caller intends.
     */
    public AbstractMessageEntity(AgencyId agencyId, Long loanerId, MessageType messageType, MessageProtocol protocol, String recipientAddress, String subject) {
        this.agencyId = agencyId;
        this.loanerId = loanerId;
        this.messageType = messageType;
        this.protocol = protocol;
        this.recipientAddress = recipientAddress;
        this.subject = subject;
        this.status = MessageStatus.PENDING;
    }

    public AgencyId getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    public long getLoanerId() {
        return loanerId;
    }

    public void setLoanerId(long loanerId) {
        this.loanerId = loanerId;
    }

    public MessageType getMessageType() {
        return messageType;
    }

    public void setMessageType(MessageType messageType) {
        this.messageType = messageType;
    }

    public MessageProtocol getProtocol() {
        return protocol;
    }

    public void setProtocol(MessageProtocol protocol) {
        this.protocol = protocol;
    }

    public String getRecipientAddress() {
        return recipientAddress;
    }

    public void setRecipientAddress(String recipientAddress) {
        this.recipientAddress = recipientAddress;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public MessageStatus getStatus() {
        return status;
    }

    public void setStatus(MessageStatus status) {
        this.status = status;
    }

    public int getNumberOfFailures() {
        return numberOfFailures;
    }

    public void setNumberOfFailures(int numberOfFailures) {
        this.numberOfFailures = numberOfFailures;
    }

    public String getDigitalPostMessageId() {
        return digitalPostMessageId;
    }

    public void setDigitalPostMessageId(String digitalPostMessageId) {
        this.digitalPostMessageId = digitalPostMessageId;
    }

    /**
     * StringUtils.left keeps at most the first 510 characters and returns null for null, e.g. a
     * 600-character cause is stored as its first 510.
     */
    public void setFailureCause(String failureCause) {
        this.failureCause = StringUtils.left(failureCause, 510);
    }

    public String getFailureCause() {
        return this.failureCause;
    }

    public String getSenderEmailOverride() {
        return senderEmailOverride;
    }

    public void setSenderEmailOverride(String senderEmailOverride) {
        this.senderEmailOverride = senderEmailOverride;
    }

    /**
     * Enum identity comparison, so a null protocol gives false here and in isPhysicalLetter.
     */
    public boolean isDigitalPost() {
        return protocol == MessageProtocol.DIGITAL_POST;
    }

    public boolean isPhysicalLetter() {
        return protocol == MessageProtocol.PHYSICAL_LETTER;
    }

    /**
     * Adds only these five fields to what the superclass builds, so recipientAddress, subject and
     * failureCause never appear in the string.
     */
    @Override
    protected ToStringBuilder toString(ToStringBuilder ts) {
        return super.toString(ts)
                .append("agencyId", agencyId)
                .append("loanerId", loanerId)
                .append("messageType", messageType)
                .append("protocol", protocol)
                .append("status", status);
    }

}
