package com.lorrovik.dl.configuration.service;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.configuration.ConfigurationKey;

import java.util.Collection;
import java.util.List;

public interface CrossAgencyConfigurationService {
    /**
     * Returns the agency ids where the list value of the given configuration key contains the given value.
     */
    Collection<AgencyId> getAgenciesWhereListValueForKeyContainsValue(ConfigurationKey<List<String>> configurationKey, String listValue);
}
