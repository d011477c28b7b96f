package com.lorrovik.dl.loanerregistry.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.loanerregistry.domain.NationalRegistryConfiguration;

public interface NationalRegistryConfigService {
    /**
     * Each agency has its own national registry settings.
     */
    NationalRegistryConfiguration fetchNationalRegistryConfig(AgencyId agencyId);
}
