/*
 * Declares operations to anonymize an agency's messages against two time bounds, drop
 * material-loan links from messages by id, and list anonymized message ids.
 */
package com.lorrovik.dl.api.message;

import com.lorrovik.dl.api.identifiers.AgencyId;

import java.time.LocalDateTime;
import java.util.List;

public interface MessageAnonymizationRegistryService {

  void anonymize(AgencyId agencyId, LocalDateTime startTime, LocalDateTime minDateLastSendAttempt);

  void removeMaterialLoansLink(List<Long> ids);

  List<Long> fetchIdsForMessageAnonymizedByAgencyId(AgencyId agencyId);
}
