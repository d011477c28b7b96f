/*
 * Declares three per-agency operations: send a start request, synchronize, and send an end
 * request.
 */
package com.lorrovik.dl.materiallogistics.api.internal;

import com.lorrovik.dl.api.identifiers.AgencyId;

public interface MaterialLogisticsSynchronizerService {
    void sendStartRequest(AgencyId agencyId);

    void synchronize(AgencyId agencyId);

    void sendEndRequest(AgencyId agencyId);
}
