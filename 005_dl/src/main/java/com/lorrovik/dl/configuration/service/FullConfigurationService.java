/*
 * Reads and writes configuration at three levels: global, agency and branch. Each value is written
 * as a string, with a ConfigurationKey naming the entry. Agency and branch writes and deletes
 * return a ConfigurationInfoDTO, while the global write returns nothing. Agency setting and agency
 * deletion each come in two overloads, one of which adds a propagate flag.
 */
package com.lorrovik.dl.configuration.service;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.configuration.ConfigurationInfoDTO;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.configuration.ConfigurationValue;

import java.util.Map;

public interface FullConfigurationService {

    public Map<ConfigurationKey, ConfigurationValue> fetchGlobalConfigurationValues();

    /**
     * Map keyed by ConfigurationKey, the same shape that ConfigurationResource returns from its
     * complete endpoint.
     */
    public Map<ConfigurationKey, ConfigurationInfoDTO> getCompositeConfiguration(AgencyId agencyId);

    public ConfigurationInfoDTO getAgencyAndBranchConfiguration(AgencyId agencyId, ConfigurationKey configurationKey);

    public void setGlobalValueAsString(ConfigurationKey configurationKey,
                                       String value);

    public ConfigurationInfoDTO setAgencyValueAsString(AgencyId agencyId,
                                                       ConfigurationKey configurationKey,
                                                       String value);

    /**
     * The boolean lets callers choose explicitly whether propagation happens for this write.
     */
    public ConfigurationInfoDTO setAgencyValueAsString(AgencyId agencyId, ConfigurationKey configurationKey, String value, boolean propagate);

    public ConfigurationInfoDTO setBranchValueAsString(AgencyId agencyId, BranchId branchId,
                                                       ConfigurationKey configurationKey,
                                                       String value);

    public ConfigurationInfoDTO deleteKeyValuePairAgency(AgencyId agencyId, ConfigurationKey configurationKey);

    public ConfigurationInfoDTO deleteKeyValuePairAgency(AgencyId agencyId, ConfigurationKey configurationKey, boolean propagate);

    public ConfigurationInfoDTO deleteKeyValuePairBranch(AgencyId agencyId, BranchId branchId, ConfigurationKey configurationKey);
}
