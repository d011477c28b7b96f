/*
 * Declares a single synchronization request scoped to one agency.
 */
package com.lorrovik.dl.bibliographicrecordbll.api;

import com.lorrovik.dl.api.identifiers.AgencyId;

public interface OnlineHoldingCatalogueSyncBllService {

  void requestSynchronization(AgencyId agencyId);

}
