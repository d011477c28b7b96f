package com.lorrovik.dl.bibliographicrecord.api;

import com.lorrovik.dl.bibliographicrecord.domain.HasRecordId;

import jakarta.enterprise.event.Event;
import jakarta.inject.Inject;
import jakarta.persistence.PostPersist;

// Fires a cache event for an entity only after it has been persisted.
public class BibliographicRecordCacheEntityListener {
    /**
     * Stays null when the listener is created outside CDI injection, which is why postPersist
     * checks it before firing.
     */
    @Inject
    // Event field can be null when nothing has been injected
    private Event<CacheBibliographicRecord> event;

    @PostPersist
    public void postPersist(HasRecordId entity) {
        // Without this guard a listener built without injection would throw on every persist.
        if (event != null)
            event.fire(new CacheBibliographicRecord(entity.getAgencyId(), entity.getRecordId()));
    }
}
