/*
 * Service contract turning an agency id and record data into a DbcSimpleCatalogingResult.
 */
package com.lorrovik.dl.bibliographicrecord.cataloging.dbc;

import com.lorrovik.dl.api.identifiers.AgencyId;

public interface DbcCatalogingService {
    DbcSimpleCatalogingResult createRecord(AgencyId agencyId, DbcSimpleCatalogingRecordData data);
}
