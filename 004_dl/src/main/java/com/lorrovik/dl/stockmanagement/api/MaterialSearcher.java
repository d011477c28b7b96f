/*
 * Declares a generic paged search scoped to one agency. The query payload is
 * MaterialSearchParameters and each result must implement HasLongId.
 */
package com.lorrovik.dl.stockmanagement.api;

import com.lorrovik.dl.api.PaginationQuery;
import com.lorrovik.dl.api.PaginationResult;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.HasLongId;
import com.lorrovik.dl.stockmanagement.domain.MaterialSearchParameters;

/**
 * RESULT is bounded by HasLongId, so every implementation's results expose a long id.
 */
public interface MaterialSearcher<RESULT extends HasLongId> {
    PaginationResult<RESULT> search(AgencyId agencyId, PaginationQuery<MaterialSearchParameters> query);
}
