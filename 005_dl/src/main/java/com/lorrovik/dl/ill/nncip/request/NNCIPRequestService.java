/*
 * Lookups over NNCIPRequestEntity rows: the ids for one agency, and a single entity by agency and
 * external reservation number.
 */
package com.lorrovik.dl.ill.nncip.request;

import com.lorrovik.dl.api.identifiers.AgencyId;

import java.util.List;

public interface NNCIPRequestService {
    List<Long> findRequestIdsForAgency(AgencyId agencyId);

    NNCIPRequestEntity findByExternalReservationNumber(AgencyId agencyId, String externalReservationNumber);
}
