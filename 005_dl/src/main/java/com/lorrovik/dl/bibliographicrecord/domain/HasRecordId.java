package com.lorrovik.dl.bibliographicrecord.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;

/**
 * Entities tied to one bibliographic record of one agency.
 */
public interface HasRecordId {

    /**
     * The record is identified by agency and record id together.
     */
    AgencyId getAgencyId();

    Long getRecordId();
}
