/*
 * Wraps a LoanerMessage for display in the notifications table. It reads each field from the
 * message once, in the constructor, and serves those values through getters. Category and status
 * are not returned raw: each is turned into a translation key built from the enum value and
 * resolved through Translations, and the status text also receives the failure count.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.notificationstab.model;

import com.lorrovik.dl.domain.message.LoanerMessage;
import com.lorrovik.dl.domain.message.MessageProtocol;
import com.lorrovik.dl.domain.message.MessageStatus;
import com.lorrovik.dl.domain.message.MessageType;
import com.lorrovik.dl.translation.client.Translations;

import java.text.MessageFormat;
import java.time.LocalDateTime;

public class MessageViewModel {

    private LoanerMessage loanerMessage;

    private MessageType messageType;

    private MessageProtocol protocol;

    private MessageStatus status;

    private int numberOfFailures;

    private String subject;

    private String message;

    private String recipientAddress;

    private LocalDateTime createdTime;

    private LocalDateTime modifiedTime;

    private Boolean isHtml;

    /**
     * Every field is read here, so the getters return what the message held at construction time.
     * The wrapped message is kept as well so it can be handed back, for example for printing.
     */
    public MessageViewModel(LoanerMessage loanerMessage) {
        this.loanerMessage = loanerMessage;
        this.messageType = loanerMessage.getMessageType();
        this.protocol = loanerMessage.getProtocol();
        this.status = loanerMessage.getStatus();
        this.numberOfFailures = loanerMessage.getNumberOfFailures();
        this.subject = loanerMessage.getSubject();
        this.message = loanerMessage.getMessage();
        this.recipientAddress = loanerMessage.getRecipientAddress();
        this.createdTime = loanerMessage.getCreatedTime();
        this.modifiedTime = loanerMessage.getModifiedTime();
        this.isHtml = loanerMessage.isHtml();
    }

    public LoanerMessage getLoanerMessage() {
        return loanerMessage;
    }

    public LocalDateTime getDateTime() {
        return this.createdTime;
    }

    public LocalDateTime getModifiedDateTime() {
        return this.modifiedTime;
    }

    public String getCategory() {
        return Translations.translate(getCategoryTranslationKey(this.messageType));
    }

    public MessageProtocol getProtocol() {
        return this.protocol;
    }

    /**
     * The failure count is passed as a format argument, so the translated status text can include
     * how many attempts failed.
     */
    public String getStatus() {
        return Translations.translate(getStatusTranslationKey(this.status), this.numberOfFailures);
    }

    public String getMessage() {
        return this.message;
    }

    public String getRecipientAddress() {
        return this.recipientAddress;
    }

    public String getSubject() {
        return this.subject;
    }

    /**
     * Only a null subject counts as no title. An empty subject still returns true, which makes the
     * presenter show the title label.
     */
    public boolean hasTitle() {
        return this.subject != null;
    }

    /**
     * MessageFormat inserts the enum's string form, so a type printing as X gives the key
     * desk.loaner.messages.category.X. A null type puts the text null into the key.
     */
    private static String getCategoryTranslationKey(MessageType type) {
        return MessageFormat.format("desk.loaner.messages.category.{0}", type);
    }

    private static String getStatusTranslationKey(MessageStatus status) {
        return MessageFormat.format("desk.loaner.messages.status.{0}", status);
    }

    public boolean isHtml() {
        return this.isHtml;
    }
}
