/*
 * Declares per-agency access to stored bibliographic record data: lookup of existing entities by
 * record id, creation, and two id listings.
 */
package com.lorrovik.dl.bibliographicrecord.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.bibliographicrecord.domain.BibliographicRecordDataEntity;

import java.util.List;

public interface BibliographicRecordDataService {

    List<BibliographicRecordDataEntity> getExistingBibliographicRecordData(AgencyId agencyId, List<Long> recordIds);

    void createBibliographicRecordData(BibliographicRecordDataEntity bibliographicRecordData);

    List<Long> fetchBibliographicRecordDataIdsByAgency(AgencyId agencyId);

    /**
     * Returns record ids rather than the ids returned by the method above, even though both take
     * only an agency.
     */
    List<Long> fetchBibliographicRecordDataRecordIdsByAgency(AgencyId agencyId);

}
