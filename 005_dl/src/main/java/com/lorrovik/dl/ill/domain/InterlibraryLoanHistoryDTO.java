/*
 * The constructor takes the message information and the note as two arguments and packs them into
 * a nested MessageInformationWithNote. The separate string representation is passed in as given,
 * and it is the only field with a setter. The nested class is built through a Jackson creator, so
 * it can be read from JSON despite its final fields.
 */
package com.lorrovik.dl.ill.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.ill.states.InterLibraryLoanStatus;
import com.lorrovik.dl.reservationregistry.domain.InterlibraryLoanHistoryEntity;
import com.lorrovik.dl.reservationregistry.domain.InterlibraryLoanHistoryEventType;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.LocalDateTime;

/**
 * DTO class for a history event of an interlibrary loan: its event type, status, creation time,
 * user and message information with note.
 */
public class InterlibraryLoanHistoryDTO extends POJO {
    private Long illId;
    private InterlibraryLoanHistoryEventType eventType;
    private InterLibraryLoanStatus status;
    private LocalDateTime creationTime;
    private String username;
    private MessageInformationWithNote messageInformationWithNote;
    private String messageInformationWithNoteStringRepresentation;

    /**
     * Leaves every field null, including the message wrapper; apart from the string
     * representation, nothing in this class can fill them afterwards.
     */
    public InterlibraryLoanHistoryDTO() {
    }

    public InterlibraryLoanHistoryDTO(Long illId, InterlibraryLoanHistoryEventType eventType, InterLibraryLoanStatus status,
                                      LocalDateTime creationTime, String username, InterlibraryLoanHistoryEntity.MessageInformation messageInformation, String note, String messageInformationWithNoteStringRepresentation) {
        this.illId = illId;
        this.eventType = eventType;
        this.status = status;
        this.creationTime = creationTime;
        this.username = username;
        // A wrapper is created even when both the message information and the note are null, so
        // instances from this constructor never return null from getMessageInformationWithNote.
        this.messageInformationWithNote = new MessageInformationWithNote(messageInformation, note);
        // Taken as passed and not computed from the wrapper above, so nothing here keeps the two
        // in agreement.
        this.messageInformationWithNoteStringRepresentation = messageInformationWithNoteStringRepresentation;
    }

    public Long getIllId() {
        return illId;
    }

    public InterlibraryLoanHistoryEventType getEventType() {
        return eventType;
    }

    public InterLibraryLoanStatus getStatus() {
        return status;
    }

    public LocalDateTime getCreationTime() {
        return creationTime;
    }

    public String getUsername() {
        return username;
    }

    public MessageInformationWithNote getMessageInformationWithNote() {
        return messageInformationWithNote;
    }

    public static class MessageInformationWithNote {
        private final InterlibraryLoanHistoryEntity.MessageInformation messageInformation;
        private final String note;

        /**
         * The fields are final and there are no setters, so Jackson has to go through this
         * constructor, mapping the JSON properties messageInformation and note onto its
         * parameters.
         */
        @JsonCreator
        public MessageInformationWithNote(@JsonProperty("messageInformation") InterlibraryLoanHistoryEntity.MessageInformation messageInformation,
                                          @JsonProperty("note") String note) {
            this.messageInformation = messageInformation;
            this.note = note;
        }

        public InterlibraryLoanHistoryEntity.MessageInformation getMessageInformation() {
            return messageInformation;
        }

        public String getNote() {
            return note;
        }
    }

    public String getMessageInformationWithNoteStringRepresentation() {
        return messageInformationWithNoteStringRepresentation;
    }

    public void setMessageInformationWithNoteStringRepresentation(String messageInformationWithNoteStringRepresentation) {
        this.messageInformationWithNoteStringRepresentation = messageInformationWithNoteStringRepresentation;
    }
}
