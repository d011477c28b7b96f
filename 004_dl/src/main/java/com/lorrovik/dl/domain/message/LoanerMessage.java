/*
 * Carries one message's stored state for a loaner as a plain value that Jackson can build from
 * JSON or code can build from a persisted message entity. The JSON path copies every property as
 * given; the entity path reads the common columns from the entity and takes the pickup branch and
 * recipient address from the caller. Only a `MessageEntity` source supplies a body and HTML flag;
 * any other entity subtype yields an empty body and plain text. The `message` and
 * `recipientAddress` fields are marked as loaner data for the anonymization code.
 */
package com.lorrovik.dl.domain.message;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.loaneranonymization.HasLoanerData;
import com.lorrovik.dl.loaneranonymization.LoanerDataField;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.LocalDateTime;

public class LoanerMessage extends POJO implements HasLoanerData, PrintMessage {

    private Long messageId;
    private Long loanerId;
    private Long version;
    private MessageType messageType;
    private MessageProtocol protocol;
    private MessageStatus status;
    private int numberOfFailures;
    private String subject;

    @LoanerDataField
    private String message;

    @LoanerDataField
    private String recipientAddress;

    private boolean isHtml;
    private LocalDateTime modifiedTime;
    private LocalDateTime createdTime;
    private BranchId loanerPickupBranch;

    /**
     * Jackson maps each JSON property onto the parameter of the same name. `isHtml` arrives boxed
     * and is unboxed into the primitive field, so the JSON must carry a non-null value.
     */
    @JsonCreator
    public LoanerMessage(@JsonProperty("loanerId") Long loanerId, @JsonProperty("messageId") Long messageId,
                         @JsonProperty("version") Long version, @JsonProperty("messageType") MessageType messageType,
                         @JsonProperty("protocol") MessageProtocol protocol, @JsonProperty("status") MessageStatus status,
                         @JsonProperty("numberOfFailures") int numberOfFailures, @JsonProperty("subject") String subject,
                         @JsonProperty("message") String message,
                         @JsonProperty("recipientAddress") String recipientAddress,
                         @JsonProperty("isHtml") Boolean isHtml,
                         @JsonProperty("modifiedTime") LocalDateTime modifiedTime,
                         @JsonProperty("createdTime") LocalDateTime createdTime,
                         @JsonProperty("loanerPickupBranch") BranchId loanerPickupBranch) {
        this.loanerId = loanerId;
        this.version = version;
        this.messageId = messageId;
        this.messageType = messageType;
        this.protocol = protocol;
        this.status = status;
        this.numberOfFailures = numberOfFailures;
        this.subject = subject;
        this.message = message;
        this.recipientAddress = recipientAddress;
        // Unboxing happens here; a JSON `"isHtml": true` becomes `true`.
        this.isHtml = isHtml;
        this.modifiedTime = modifiedTime;
        this.createdTime = createdTime;
        this.loanerPickupBranch = loanerPickupBranch;
    }

    /**
     * The recipient address comes from the caller rather than from the entity, so it can differ
     * from the entity's own stored address.
     */
    public LoanerMessage(AbstractMessageEntity messageEntity, BranchId loanerPickupBranch, String recipientAddress) {
        // The entity's primitive `long` loaner id is boxed into the `Long` field, so this path
        // never leaves `loanerId` null.
        this.messageId = messageEntity.getId();
        this.loanerId = messageEntity.getLoanerId();
        this.version = messageEntity.getVersion();
        this.messageType = messageEntity.getMessageType();
        this.protocol = messageEntity.getProtocol();
        this.status = messageEntity.getStatus();
        this.numberOfFailures = messageEntity.getNumberOfFailures();
        this.subject = messageEntity.getSubject();
        this.recipientAddress = recipientAddress;
        // The entity must have an audit trail, because both timestamps are read from it without a
        // null check.
        this.modifiedTime = messageEntity.getAuditTrail().getModifiedTime();
        this.createdTime = messageEntity.getAuditTrail().getCreatedTime();
        this.loanerPickupBranch = loanerPickupBranch;

        // Only `MessageEntity` has a body and HTML flag. For example, a `MessageAnonymizedEntity`
        // passed here ends with `message` equal to `""` and `isHtml` false.
        if (messageEntity instanceof MessageEntity) {
            this.message = ((MessageEntity) messageEntity).getMessage();
            this.isHtml = ((MessageEntity) messageEntity).isHtml();
        } else {
            this.message = "";
            this.isHtml = false;
        }
    }

    @Override
    public Long getLoanerId() {
        return loanerId;
    }

    @Override
    public Long getMessageId() {
        return messageId;
    }

    public Long getVersion() {
        return version;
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

    public int getNumberOfFailures() {
        return numberOfFailures;
    }

    @Override
    public String getSubject() {
        return subject;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public String getRecipientAddress() {
        return recipientAddress;
    }

    @Override
    public boolean isHtml() {
        return isHtml;
    }

    @Override
    public LocalDateTime getModifiedTime() {
        return modifiedTime;
    }

    public LocalDateTime getCreatedTime() {
        return createdTime;
    }

    public BranchId getLoanerPickupBranch() {
        return loanerPickupBranch;
    }
}
