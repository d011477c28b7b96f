/*
 * Declares deleting one catalogue record by id, or all of an agency's records without holdings.
 */
package com.lorrovik.dl.bibliographicrecord.api;

import com.lorrovik.dl.api.identifiers.AgencyId;

public interface CiceroCatalogueDeleteRecordService {
    void deleteRecord(AgencyId agencyId, String recordId);

    void deleteRecordsWithoutHoldings(AgencyId agencyId);
}
