/*
 * Contract for catalogue searches driven by CCLSearchQueryDTO: plain list searches, paged
 * searches, and related-record searches by series or edition. The generic methods are bounded by
 * BibliographicInformationPOJO, so callers choose the concrete result class, and one performSearch
 * overload also takes a maxRows limit.
 */
package com.lorrovik.dl.ccl.search;

import com.lorrovik.dl.api.PaginationQuery;
import com.lorrovik.dl.api.PaginationResult;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.bibliographicrecord.domain.BibliographicInformationPOJO;
import com.lorrovik.dl.profile.SearchContext;

import java.util.List;

public interface CCLSearchService {

    // Repository / Exchange Search
    List<CCLSearchResult> performSearch(CCLSearchQueryDTO query);

    <T extends BibliographicInformationPOJO> List<T> performSearch(CCLSearchQueryDTO query, Class<T> resultClass);

    <T extends BibliographicInformationPOJO> List<T> performSearch(CCLSearchQueryDTO query, Class<T> resultClass, int maxRows);

    /**
     * Fixed to CCLSearchResult, whereas performSearchPagination maps into a caller-chosen class.
     */
    PaginationResult<CCLSearchResult> performSearchPaginationWithAlreadyLoanedFeedback(PaginationQuery<CCLSearchQueryDTO> paginationQuery);


    // Related (BibliographicInformation) Search
    <T extends BibliographicInformationPOJO> List<T> performInSameSeriesSearch(
            AgencyId agencyId,
            List<String> seriesTitles,
            List<String> recordIds,
            SearchContext searchContext,
            String profile,
            Class<T> resultClass
    );

    <T extends BibliographicInformationPOJO> PaginationResult<T> performSearchPagination(
            PaginationQuery<CCLSearchQueryDTO> paginationQuery, Class<T> resultClass);

    <T extends BibliographicInformationPOJO> List<T> performCurrentAndFormerEditionsSearch(
            AgencyId agencyId,
            String repositoryId,
            SearchContext searchContext,
            String profile,
            Class<T> resultClass,
            boolean includeFormerEditions
    );

}
