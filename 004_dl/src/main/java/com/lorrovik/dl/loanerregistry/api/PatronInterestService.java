/*
 * Declares per-agency loaner interest handling: reading the allowed interests, deleting stored
 * ones outside that set, and listing ids of all stored interests.
 */
package com.lorrovik.dl.loanerregistry.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.configuration.types.LoanerInterest;

import java.util.List;

public interface PatronInterestService {

    List<LoanerInterest> fetchAllowedInterests(AgencyId agencyId);

    void deleteInterestsFromAgencyThatAreNoLongerAllowed(AgencyId agencyId);

    List<Long> fetchIdsOfAllInterestsByAgencyId(AgencyId agencyId);

}
