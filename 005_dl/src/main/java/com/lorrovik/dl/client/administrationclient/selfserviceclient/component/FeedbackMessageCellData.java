/*
 * A mutable holder that pairs one feedback message text with a circulation bibliographic record
 * and a FeedbackMessageType. It does no checks of its own, so whatever combination is passed in,
 * including nulls, is what a reader gets back.
 */
package com.lorrovik.dl.client.administrationclient.selfserviceclient.component;

import com.lorrovik.dl.stockmanagement.domain.CirculationBibliographicRecordData;

public class FeedbackMessageCellData {
    private String message;
    private CirculationBibliographicRecordData circulationBibliographicRecordData;
    private FeedbackMessageType messageType;

    /**
     * All three fields stay null until they are set through the setters.
     */
    public FeedbackMessageCellData() {
    }

    /**
     * The references are stored as given, with no null checks and no copying.
     */
    public FeedbackMessageCellData(String message, CirculationBibliographicRecordData circulationBibliographicRecordData,
                                   FeedbackMessageType messageType) {
        this.message = message;
        this.circulationBibliographicRecordData = circulationBibliographicRecordData;
        this.messageType = messageType;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public CirculationBibliographicRecordData getCirculationBibliographicRecordData() {
        return circulationBibliographicRecordData;
    }

    public void setCirculationBibliographicRecordData(CirculationBibliographicRecordData circulationBibliographicRecordData) {
        this.circulationBibliographicRecordData = circulationBibliographicRecordData;
    }

    public FeedbackMessageType getMessageType() {
        return messageType;
    }

    public void setMessageType(FeedbackMessageType messageType) {
        this.messageType = messageType;
    }
}
