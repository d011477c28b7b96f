/*
 * Carries an AgencyId and a SearchContext as public final fields, assigned once by the constructor
 * without null checks.
 */
package com.lorrovik.dl.searches.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.profile.SearchContext;

public class CQLSearchRequest {
    public final AgencyId agencyId;
    public final SearchContext context;

    public CQLSearchRequest(AgencyId agencyId, SearchContext context) {
        this.agencyId = agencyId;
        this.context = context;
    }
}
