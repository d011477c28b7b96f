/*
 * Contract for one search over several sources that returns a page of results paired with the
 * query that produced them.
 */
package com.lorrovik.dl.ccl.search;

import com.lorrovik.dl.api.PaginationQuery;
import com.lorrovik.dl.api.identifiers.AgencyId;

public interface CCLSearchMultipleSourcesService {

    CCLSearchResultWithQuery getCCLSearchResultMultipleSources(AgencyId agencyId, PaginationQuery<CCLSearchQueryDTO> paginationQuery);
}
