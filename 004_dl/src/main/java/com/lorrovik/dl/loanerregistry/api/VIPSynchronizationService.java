/*
 * Declares one lookup returning the agency's VIP synchronization entity, creating it when absent.
 */
package com.lorrovik.dl.loanerregistry.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.loanerregistry.domain.VIPSynchronizationEntity;

public interface VIPSynchronizationService {

    VIPSynchronizationEntity findOrCreateByAgencyId(AgencyId agencyId);
}
