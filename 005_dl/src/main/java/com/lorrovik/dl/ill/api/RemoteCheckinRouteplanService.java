package com.lorrovik.dl.ill.api;

import com.lorrovik.dl.api.identifiers.AgencyId;

/**
 * Builds the route plan for a material that another library returns to a member of the receiving
 * agency.
 */
public interface RemoteCheckinRouteplanService {
    /**
     * @param agencyId The agencyId of the agency receiving books.
     * @param sourceIsil The isil of the library that will be returning the book.
     * @param targetIsil The isil of the targeted library. i.e. the member of the agencyId that will be receiving the books.
     * @param requestNumberString The material number of the ILL.
     * @return A routeplan.
     */
    String getRemoteCheckinRouteplan(AgencyId agencyId, String sourceIsil, String targetIsil, String requestNumberString);
}
