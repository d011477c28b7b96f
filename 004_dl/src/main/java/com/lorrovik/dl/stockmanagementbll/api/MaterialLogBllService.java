package com.lorrovik.dl.stockmanagementbll.api;

import com.lorrovik.dl.api.PaginationQuery;
import com.lorrovik.dl.api.PaginationResult;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.stockmanagement.domain.MaterialLogDTO;

/**
 * Read-only lookup of the change log kept for materials, paginated per agency and material.
 */
public interface MaterialLogBllService {

    /**
     * Searchs material log entries for given material
     *
     * @param agencyId        agency the entry was modified in
     * @param materialId      material whose log entries are searched
     * @param paginationQuery pagination info
     * @return material log entries
     */
    PaginationResult<MaterialLogDTO> getLogEntries(AgencyId agencyId, Long materialId, PaginationQuery<?> paginationQuery);
}
