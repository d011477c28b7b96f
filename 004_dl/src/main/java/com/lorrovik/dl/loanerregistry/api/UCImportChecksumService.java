/*
 * Declares one import checksum per agency: read as a nullable Long, written as a primitive long,
 * plus listing stored ids.
 */
package com.lorrovik.dl.loanerregistry.api;

import com.lorrovik.dl.api.identifiers.AgencyId;

import java.util.List;

public interface UCImportChecksumService {

    Long getUCImportChecksum(AgencyId agencyId);

    void setUCImportChecksum(AgencyId agencyId, long checksum);

    List<Long> fetchUCImportChecksumIdsForAgency(AgencyId agencyId);

}
