// Stand-in for the library system's server (not part of the code): CCLSearchResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.ccl.search.*;

import com.lorrovik.dl.api.PaginationQuery;
import com.lorrovik.dl.api.PaginationResult;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.ccl.search.externalcatalogue.ExternalCatalogingSearchResult;
import com.lorrovik.dl.ccl.search.externalcatalogue.ExternalCatalogueSourceName;
import java.util.List;

public class CCLSearchResourceStandIn extends StandInResource implements CCLSearchResource {

    public CCLSearchResourceStandIn(StandInContext context) {
        super(context);
    }

    @Override
    public List<CCLSearchResult> getSearchResult(AgencyId agencyId, CCLSearchQueryDTO query) {
        return DeskData.records(store(), agency(agencyId), query);
    }

    @Override
    public PaginationResult<CCLSearchResult> getSearchResultPagination(AgencyId agencyId, PaginationQuery<CCLSearchQueryDTO> paginationQuery) {
        return DeskData.page(DeskData.records(store(), agency(agencyId), paginationQuery.getServiceArgument()), paginationQuery);
    }

    @Override
    public List<String> getProfiles(AgencyId agencyId, AgencyId profileAgencyId) {
        return list(agencyId, "cclProfiles", String.class);
    }

    @Override
    public CCLSearchResultWithQuery getCCLSearchResultMultipleSources(AgencyId agencyId, PaginationQuery<CCLSearchQueryDTO> paginationQuery) {
        return DeskData.multipleSources(store(), agency(agencyId), paginationQuery);
    }

    @Override
    public PaginationResult<ExternalCatalogingSearchResult> searchExternalCatalogue(AgencyId agencyId, String endPoint, PaginationQuery<String> paginationQuery) {
        // the records the named external catalogue holds that meet the query
        return DeskData.page(store().list(agency(agencyId), "externalCatalogueRecords", ExternalCatalogingSearchResult.class,
            r -> r.path("source").asText().equals(endPoint) && DeskData.matches(paginationQuery.getServiceArgument(), r)), paginationQuery);
    }

    @Override
    public List<ExternalCatalogueSourceName> getExternalCatalogueSources(AgencyId agencyId) {
        return list(agencyId, "externalCatalogueSources", ExternalCatalogueSourceName.class);
    }
}
