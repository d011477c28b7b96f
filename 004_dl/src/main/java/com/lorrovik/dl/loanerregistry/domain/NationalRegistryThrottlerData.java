/*
 * Serializable holder pairing one agency with a list of sync status row ids, the shape that the
 * throttler id query returns and FETCH_BY_IDS accepts.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;

import java.io.Serializable;
import java.util.List;

public class NationalRegistryThrottlerData implements Serializable {
    private AgencyId agencyId;
    private List<Long> syncStatusIds;

    public NationalRegistryThrottlerData() {}

    /**
     * Stores the given list reference as is, so later changes the caller makes to that list show
     * through getSyncStatusIds.
     */
    public NationalRegistryThrottlerData(AgencyId agencyId, List<Long> syncStatusIds) {
        this.syncStatusIds = syncStatusIds;
        this.agencyId = agencyId;
    }

    public List<Long> getSyncStatusIds() {
        return syncStatusIds;
    }

    public AgencyId getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    public void setSyncStatusIds(List<Long> syncStatusIds) {
        this.syncStatusIds = syncStatusIds;
    }
}
