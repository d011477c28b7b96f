/*
 * Immutable event payload naming one record by agency and numeric record id, with a delayed flag;
 * BibliographicRecordCacheEntityListener fires one after an entity is persisted.
 */
package com.lorrovik.dl.bibliographicrecord.api;

import com.lorrovik.dl.api.identifiers.AgencyId;

public class CacheBibliographicRecord {
    private final AgencyId agencyId;
    private final Long recordId;
    private final boolean delayed;

    /**
     * Sets delayed to false; the persist listener uses this form.
     */
    public CacheBibliographicRecord(AgencyId agencyId, Long recordId) {
        this(agencyId, recordId, false);
    }

    public CacheBibliographicRecord(AgencyId agencyId, Long recordId, boolean delayed) {
        this.agencyId = agencyId;
        this.recordId = recordId;
        this.delayed = delayed;
    }

    public AgencyId getAgencyId() {
        return agencyId;
    }

    public Long getRecordId() {
        return recordId;
    }

    public boolean isDelayed() {
        return delayed;
    }
}
