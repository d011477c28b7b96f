/*
 * Request and answer object for faust-number overrides: a handler reads the number and replies by
 * setting a FaustNumberInfo on the same event, which stays null until set.
 */
package com.lorrovik.dl.ui.controls.header;

import com.lorrovik.dl.ui.controls.transfer.FaustNumberInfo;

import javafx.event.Event;
import javafx.event.EventType;

public class FaustNumberInfoEvent extends Event {

    /**
     * One shared event type, a direct subtype of Event.ANY, used for every instance.
     */
    public static final EventType ACTION = new EventType(Event.ANY, "TRANSFER_FAUST_NUMBER_EVENT");

    private final String faustNumber;
    private FaustNumberInfo faustNumberInfo;

    public FaustNumberInfoEvent(String faustNumber) {
        super(ACTION);
        this.faustNumber = faustNumber;
    }

    public String getFaustNumber() {
        return faustNumber;
    }

    public FaustNumberInfo getFaustNumberInfo() {
        return faustNumberInfo;
    }

    public void setFaustNumberInfo(FaustNumberInfo faustNumberInfo) {
        this.faustNumberInfo = faustNumberInfo;
    }
}
