/*
 * Adapts a MessageQueueDTO for display in the message table. Most getters read straight through to
 * the current DTO, while the status text and modified time are also held in JavaFX properties so
 * that bound cells update. setMessageQueueDTO swaps the DTO and refreshes both properties; other
 * values change without any notification. Category and status labels are looked up through
 * translation keys built from the DTO's enum values.
 */
package com.lorrovik.dl.client.administrationclient.communication.model;

import com.lorrovik.dl.domain.message.MessageProtocol;
import com.lorrovik.dl.domain.message.MessageQueueDTO;
import com.lorrovik.dl.domain.message.MessageStatus;
import com.lorrovik.dl.domain.message.MessageType;
import com.lorrovik.dl.translation.client.Translations;

import java.text.MessageFormat;
import java.time.LocalDateTime;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyStringProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

public class MessageQueueViewModel {

    private MessageQueueDTO messageQueueDTO;

    /**
     * These are written only in the constructor and in setMessageQueueDTO, so they must be
     * refreshed there whenever the DTO changes.
     */
    private final ObjectProperty<LocalDateTime> dateTime;
    private final StringProperty status;

    public MessageQueueViewModel(MessageQueueDTO messageQueueDTO) {
        this.messageQueueDTO = messageQueueDTO;

        // getStatus and getDateTime are final, so a subclass cannot override the methods this
        // constructor calls.
        status = new SimpleStringProperty(getStatus());
        dateTime = new SimpleObjectProperty<>(getDateTime());
    }

    public void setMessageQueueDTO(MessageQueueDTO message) {
        messageQueueDTO = message;

        status.setValue(getStatus());
        dateTime.setValue(getDateTime());
    }

    public MessageQueueDTO getMessageQueueDTO() {
        return messageQueueDTO;
    }

    public MessageType getMessageType() {
        return messageQueueDTO.getMessageType();
    }

    public LocalDateTime getCreatedTime() {
        return messageQueueDTO.getCreatedTime();
    }

    public int getNumberOfFailures() {
        return messageQueueDTO.getNumberOfFailures();
    }

    public String getLoanerName() {
        return messageQueueDTO.getLoanerName();
    }

    public String getLoanerNumber() {
        return messageQueueDTO.getLoanerNumber();
    }

    public ObjectProperty<LocalDateTime> dateTimeProperty() {
        return dateTime;
    }

    public final LocalDateTime getDateTime() {
        // The displayed date is the DTO's modified time, not its created time.
        return messageQueueDTO.getModifiedTime();
    }

    public String getCategory() {
        return Translations.translate(getCategoryTranslationKey(messageQueueDTO.getMessageType()));
    }

    public String getStringProtocol() {
        // For CICERO the recipient address is shown in place of the protocol; any other protocol
        // shows its translated enum name.
        return getProtocol() == MessageProtocol.CICERO ? messageQueueDTO.getRecipientAddress() : Translations.translateEnumValue(getProtocol());
    }

    public MessageProtocol getProtocol() {
        return messageQueueDTO.getProtocol();
    }

    public ReadOnlyStringProperty statusProperty() {
        return status;
    }

    public final String getStatus() {
        // The failure count is passed as an argument to the translation, e.g. the key
        // "desk.loaner.messages.status.FAILED" along with 3 failures.
        String translatedStatus = Translations.translate(getStatusTranslationKey(messageQueueDTO.getStatus()), getNumberOfFailures());
        return translatedStatus;
    }

    public String getSubject() {
        return messageQueueDTO.getSubject();
    }

    public String getMessage() {
        return messageQueueDTO.getMessage();
    }

    public String getFailureCause() {
        return messageQueueDTO.getFailureCause();
    }

    public long getId() {
        return messageQueueDTO.getId();
    }

    public boolean handled() {
        // True only for HANDLED; every other status, FAILED included, counts as not handled.
        return messageQueueDTO.getStatus() == MessageStatus.HANDLED;
    }

    private static String getCategoryTranslationKey(MessageType messageType) {
        // MessageFormat inserts the enum's toString into the key; a null type gives the text
        // "null" in the key.
        return MessageFormat.format("desk.loaner.messages.category.{0}", messageType);
    }

    private static String getStatusTranslationKey(MessageStatus status) {
        return MessageFormat.format("desk.loaner.messages.status.{0}", status);
    }
}
