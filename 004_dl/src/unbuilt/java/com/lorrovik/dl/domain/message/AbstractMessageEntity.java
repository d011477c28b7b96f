/*
 * Declares the columns and validation that every message entity shares: agency, loaner, type,
 * protocol, recipient, subject, status, failure count and the optional delivery fields. Subclasses
 * add the primary key; `MessageAnonymizedEntity` is one of them. The entity is checked by
 * `AgencyIdVerifier` as a JPA listener. The full constructor starts each new message as `PENDING`
 * with zero failures.
 */
package com.lorrovik.dl.domain.message;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;
import com.lorrovik.dl.loaneranonymization.LoanerDataField;
import com.lorrovik.dl.util.ToStringBuilder;

import javax.persistence.Column;
import javax.persistence.EntityListeners;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.MappedSuperclass;
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.apache.commons.lang3.StringUtils;

/**
 * As a mapped superclass it has no table of its own; each entity subclass gets these columns in
 * its own table.
 */
@MappedSuperclass
@EntityListeners(AgencyIdVerifier.class)
public abstract class AbstractMessageEntity extends AbstractEntity implements IsAgencyResource {

    /**
     * Stored in the `agencyISIL` column, not a column named after the field.
     */
    @NotNull
    @Column(name = "agencyISIL", nullable = false)
    private AgencyId agencyId;

    @NotNull
    @Column(nullable = false)
    @Digits(integer = 19, fraction = 0)
    private long loanerId;

    /**
     * Stored by enum constant name, so renaming a `MessageType` constant stops existing rows from
     * mapping back.
     */
    @NotNull
    @Column(nullable = false)
    @Enumerated(EnumType.STRING)
    private MessageType messageType;

    @NotNull
    @Column(nullable = false)
    @Enumerated(EnumType.STRING)
    private MessageProtocol protocol;

    /**
     * Marked as loaner data for anonymization; the limit of 255 characters is checked by Bean
     * Validation.
     */
    @Column(nullable = false)
    @Size(max = 255)
    @LoanerDataField
    private String recipientAddress;

    @Size(max = 100)
    @Column
    private String subject;

    @NotNull
    @Column(nullable = false)
    @Enumerated(EnumType.STRING)
    private MessageStatus status;

    /**
     *  Number of times retrying message delivery has failed.
     */
    @NotNull
    @Column(nullable = false)
    @Digits(integer = 10, fraction = 0)
    private int numberOfFailures;

    /** Unique identifier in Digital Post */
    @Column
    @Size(max = 100)
    private String digitalPostMessageId;

    /** Optional cause for the message failure */
    @Column
    @Size(max = 510)
    private String failureCause;

    /**
     * Optional sender address, at most 255 characters.
     */
    @Column
    @Size(max = 255)
    private String senderEmailOverride;

    /**
     * Default constructor for Hibernate
     */
    public AbstractMessageEntity() {
    }

    /** Full constructor. */
    public AbstractMessageEntity(final AgencyId agencyId, final Long loanerId, final MessageType messageType,
                                 final MessageProtocol protocol, final String recipientAddress, final String subject) {
        // `loanerId` is unboxed from `Long`, so a null argument throws `NullPointerException`.
        this.agencyId = agencyId;
        this.loanerId = loanerId;
        this.messageType = messageType;
        this.protocol = protocol;
        this.recipientAddress = recipientAddress;
        this.subject = subject;
        // Every message built through this constructor starts as `PENDING` regardless of protocol.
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

    public void setFailureCause(String failureCause) {
        // `StringUtils.left` keeps the value within the column's 510-character limit: a
        // 600-character cause is stored as its first 510 characters, a shorter one unchanged, and
        // null stays null.
        this.failureCause = StringUtils.left(failureCause, 510);
    }

    public String getFailureCause() {
        return failureCause;
    }

    public String getSenderEmailOverride() {
        return senderEmailOverride;
    }

    public void setSenderEmailOverride(String senderEmailOverride) {
        this.senderEmailOverride = senderEmailOverride;
    }

    /**
     * Compares by identity against the enum constant, so this is false when `protocol` is null.
     */
    public boolean isDigitalPost() {
        return protocol == MessageProtocol.DIGITAL_POST;
    }

    public boolean isPhysicalLetter() {
        return protocol == MessageProtocol.PHYSICAL_LETTER;
    }

    /**
     * Adds only agency, loaner, type, protocol and status to the superclass output; recipient
     * address, subject and failure cause do not appear.
     */
    @Override
    protected ToStringBuilder toString(ToStringBuilder ts) {
        return super.toString(ts).append("agencyId", agencyId)
                .append("loanerId", loanerId).append("messageType", messageType)
                .append("protocol", protocol)
                .append("status", status);
    }
}
