// Stand-in for the library system's server (not part of the code): the saved CQL searches.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.searches.api.SavedSearchFetchParametersDTO;
import com.lorrovik.dl.searches.api.SavedSearchResource;
import com.lorrovik.dl.searches.domain.CQLSearchEntity;

import java.util.List;
import java.util.Objects;

/** Saved searches of a context; one without a branch or loaner is shown at every branch or loaner. */
public class SavedSearchResourceStandIn extends StandInResource implements SavedSearchResource {
    private static final String SEARCHES = "cqlSearches";

    public SavedSearchResourceStandIn(StandInContext context) {
        super(context);
    }

    @Override
    public List<CQLSearchEntity> fetch(AgencyId agencyId, SavedSearchFetchParametersDTO parameters) {
        return list(agencyId, SEARCHES, CQLSearchEntity.class).stream()
            .filter(s -> s.getContext() == parameters.getSearchContext())
            .filter(s -> s.getBranchId() == null || Objects.equals(s.getBranchId(), parameters.getBranchId()))
            .filter(s -> s.getLoanerId() == null || Objects.equals(s.getLoanerId(), parameters.getLoanerId()))
            .toList();
    }

    @Override
    public CQLSearchEntity add(AgencyId agencyId, CQLSearchEntity savedSearch) {
        return save(agencyId, SEARCHES, savedSearch);
    }

    @Override
    public void delete(AgencyId agencyId, Long entityId) {
        delete(agencyId, SEARCHES, entityId);
    }
}
