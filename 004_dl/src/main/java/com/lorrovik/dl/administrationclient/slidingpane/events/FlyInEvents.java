/*
 * Fires a ShowBibliographicRecordFlyInEvent carrying the given record id through CDI, but only
 * after the injected SlidingPane's allowDisregardEdit returns true.
 */
package com.lorrovik.dl.administrationclient.slidingpane.events;

import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;

import jakarta.enterprise.event.Event;
import jakarta.inject.Inject;
import jakarta.inject.Singleton;

@Singleton
public class FlyInEvents {

    @Inject
    private SlidingPane slidingPane;

    @Inject
    private Event<ShowBibliographicRecordFlyInEvent> showBibliographicRecordFlyinEventEvent;

    public void fireShowBibliographicRecordFlyinEvent(String bibliographicRecordId) {
        // When allowDisregardEdit returns false the request is dropped silently, and no event
        // reaches observers.
        if (slidingPane.allowDisregardEdit()) {
            showBibliographicRecordFlyinEventEvent.fire(new ShowBibliographicRecordFlyInEvent(bibliographicRecordId));
        }
    }
}
