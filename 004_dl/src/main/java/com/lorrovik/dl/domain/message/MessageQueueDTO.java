/*
 * Flattens a stored MessageEntity, plus loaner details supplied by the caller, into a view that
 * has no setters and is used for queue listings and printing. The public constructor copies every
 * value once; after that the object only answers getters. Through PrintMessage it can be handed to
 * rendering code, and through HasLoanerData and HasLongId it exposes the loaner id and row id.
 * Fields tagged LoanerDataField carry personal-data markers: the recipient address and body use
 * the default type, loanerName uses LOANER_NAME, and loanerNumber and loanerPickupBranch are
 * marked DO_NOT_ANONYMIZE.
 */
package com.lorrovik.dl.domain.message;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.domain.HasLongId;
import com.lorrovik.dl.loaneranonymization.HasLoanerData;
import com.lorrovik.dl.loaneranonymization.LoanerDataField;
import com.lorrovik.dl.loaneranonymization.LoanerFieldType;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.time.LocalDateTime;

public class MessageQueueDTO extends POJO implements PrintMessage, HasLoanerData, HasLongId {
    private Long id;
    private Long loanerId;
    @LoanerDataField
    private String recipientAddress;
    private AgencyId agencyId;
    private MessageType messageType;
    private MessageProtocol protocol;
    private MessageStatus status;
    private LocalDateTime modifiedTime;
    private LocalDateTime createdTime;
    private String digitalPostMessageId;
    private int numberOfFailures;
    private String failureCause;
    private String subject;
    @LoanerDataField
    private String message;
    @LoanerDataField(fieldType = LoanerFieldType.LOANER_NAME)
    private String loanerName;
    @LoanerDataField(fieldType = LoanerFieldType.DO_NOT_ANONYMIZE)
    private String loanerNumber;
    @LoanerDataField(fieldType = LoanerFieldType.DO_NOT_ANONYMIZE)
    private BranchId loanerPickupBranch;

    /**
     * This package-private constructor leaves every reference field null and numberOfFailures at
     * 0.
     */
    MessageQueueDTO() {
    }

    /**
     * Both message and its audit trail must be non-null, or this throws NullPointerException. The
     * body is taken from MessageEntity.getMessage, so a transient override text wins over the
     * stored body, and a null body arrives here as "" rather than null. Loaner name, number,
     * pickup branch and recipient address come from the caller, not from the entity.
     */
    public MessageQueueDTO(MessageEntity message, String loanerName, String loanerNumber, BranchId loanerPickupBranch, String recipientAddress) {
        this.id = message.getId();
        this.loanerId = message.getLoanerId();
        this.recipientAddress = recipientAddress;
        this.agencyId = message.getAgencyId();
        this.messageType = message.getMessageType();
        this.protocol = message.getProtocol();
        this.status = message.getStatus();
        // Both timestamps are copied once, so later changes to the entity's audit trail are not
        // reflected in this view.
        this.modifiedTime = message.getAuditTrail().getModifiedTime();
        this.createdTime = message.getAuditTrail().getCreatedTime();
        this.digitalPostMessageId = message.getDigitalPostMessageId();
        this.numberOfFailures = message.getNumberOfFailures();
        this.failureCause = message.getFailureCause();
        this.subject = message.getSubject();
        this.message = message.getMessage();
        this.loanerName = loanerName;
        this.loanerNumber = loanerNumber;
        this.loanerPickupBranch = loanerPickupBranch;
    }

    public Long getId() {
        return id;
    }

    @Override
    public Long getLoanerId() {
        return loanerId;
    }

    public String getRecipientAddress() {
        return recipientAddress;
    }

    public AgencyId getAgencyId() {
        return agencyId;
    }

    public MessageType getMessageType() {
        return messageType;
    }

    @Override
    public MessageProtocol getProtocol() {
        return protocol;
    }

    public MessageStatus getStatus() {
        return status;
    }

    @Override
    public LocalDateTime getModifiedTime() {
        return modifiedTime;
    }

    public LocalDateTime getCreatedTime() {
        return createdTime;
    }

    public String getDigitalPostMessageId() {
        return digitalPostMessageId;
    }

    public int getNumberOfFailures() {
        return numberOfFailures;
    }

    public String getFailureCause() {
        return failureCause;
    }

    @Override
    public String getSubject() {
        return subject;
    }

    @Override
    public String getMessage() {
        return message;
    }

    /**
     * This is a case-insensitive search for an opening "<html" anywhere in the body. For example,
     * "<HTML><body>" gives true, "<p>hi</p>" gives false, and a null body gives false. JsonIgnore
     * keeps this derived flag out of serialized JSON.
     */
    @Override
    @JsonIgnore
    public boolean isHtml() {
        return this.message != null && this.message.toLowerCase().contains("<html");
    }

    /**
     * This satisfies PrintMessage by returning the same value as getId, so print code sees the
     * queue row's own id.
     */
    @Override
    public Long getMessageId() {
        return getId();
    }

    public String getLoanerName() {
        return loanerName;
    }

    public String getLoanerNumber() {
        return loanerNumber;
    }

    public BranchId getLoanerPickupBranch() {
        return loanerPickupBranch;
    }
}
