/*
 * A JavaFX event carrying the reference string of an activated link. Every instance uses the
 * shared HYPERLINK_EVENT type, which is the type handlers register for.
 */
package com.lorrovik.dl.administrationclient.hyperlink;

import javafx.event.Event;
import javafx.event.EventType;

public final class HyperlinkEvent extends Event {
    private static final long serialVersionUID = 20160301L;

    public static final EventType<HyperlinkEvent> HYPERLINK_EVENT = new EventType<>("hyperLinkListEvent");

    private final String reference;

    public HyperlinkEvent(String reference) {
        super(HYPERLINK_EVENT);
        this.reference = reference;
    }

    public String getReference() {
        return reference;
    }
}
