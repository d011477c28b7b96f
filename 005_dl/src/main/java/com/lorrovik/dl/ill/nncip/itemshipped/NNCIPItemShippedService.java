package com.lorrovik.dl.ill.nncip.itemshipped;

import com.lorrovik.dl.api.identifiers.AgencyId;

public interface NNCIPItemShippedService {
    /**
     * Sends NNCIP "ItemShipped" message synchronously to the requesting Transfer API.
     *
     * @param requestingAgency Used to retrieve the requesting Transfer API.
     * @param requestId External identifier for the item requested NNCIP call.
     * @param userId User for whom the item should be reserved.
     */
    NNCIPItemShippedOperationResult sendMessage(AgencyId requestingAgency, String requestId, String userId);
}
