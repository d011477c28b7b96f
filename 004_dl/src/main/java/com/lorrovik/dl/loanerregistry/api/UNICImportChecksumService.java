package com.lorrovik.dl.loanerregistry.api;

import com.lorrovik.dl.api.identifiers.AgencyId;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Checksums here are keyed by agency plus institution id, whereas UCImportChecksumService keeps
 * one per agency.
 */
public interface UNICImportChecksumService {

    /**
     * Returns checksums as map for given agency and institutions.
     * @param agencyId agencyId
     * @param institutionIds external identifiers of the UNICs to get checksums for
     * @return map of checksums by institution
     */
    Map<String, Long> getUNICImportChecksums(AgencyId agencyId, Set<String> institutionIds);

    /**
     * Insert or Update checksum for given agency and institution
     * @param agencyId agencyId
     * @param institutionId external identifier of the UNIC
     * @param checksum checksum
     */
    void setUNICImportChecksum(AgencyId agencyId, String institutionId, long checksum);

    List<Long> fetchUNICImportChecksumIdsForAgency(AgencyId agencyId);

}
