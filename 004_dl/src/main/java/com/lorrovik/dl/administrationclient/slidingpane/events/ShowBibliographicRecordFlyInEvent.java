/*
 * Immutable event payload holding one bibliographic record id, stored as given without a null
 * check and read back through the getter.
 */
package com.lorrovik.dl.administrationclient.slidingpane.events;

public final class ShowBibliographicRecordFlyInEvent {

    private final String bibliographicRecordId;

    public ShowBibliographicRecordFlyInEvent(String bibliographicRecordId) {
        this.bibliographicRecordId = bibliographicRecordId;
    }

    public String getBibliographicRecordId() {
        return bibliographicRecordId;
    }

}
