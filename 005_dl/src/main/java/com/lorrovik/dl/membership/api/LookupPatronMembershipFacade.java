package com.lorrovik.dl.membership.api;

import com.lorrovik.dl.api.identifiers.AgencyId;

import java.util.List;

/**
 * Looks up patrons matching membership search criteria.
 */
public interface LookupPatronMembershipFacade {

    /**
     * Generate a list of id's indicating which patrons match a membership search criteria.
     *
     * @param agencyId the agency to search in
     * @param branchIds branches to filter on, may be null
     * @param minYearsOld minimum patron age to filter on, may be null
     * @param maxYearsOld maximum patron age to filter on, may be null
     * @param loanerGroupIds patron groups to filter on, may be null or empty
     * @return a list of patron identifiers matching the search criteria
     */
    List<Long> findPatronIdsByMembershipSearchCriteria(AgencyId agencyId, List<String> branchIds, Integer minYearsOld, Integer maxYearsOld, List<Long> loanerGroupIds);
}
