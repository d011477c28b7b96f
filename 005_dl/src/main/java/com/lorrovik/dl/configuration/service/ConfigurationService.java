/*
 * Provides typed configuration reads by agency, optionally narrowed to a branch, each in an
 * Optional form and a plain form. It also provides branch cleanup and listing of configuration
 * ids.
 */
package com.lorrovik.dl.configuration.service;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.configuration.ConfigurationKey;

import java.util.List;
import java.util.Optional;

public interface ConfigurationService {
    <T> Optional<T> getOptionalValue(AgencyId agencyId, ConfigurationKey<T> key);

    <T> T getValue(AgencyId agencyId, ConfigurationKey<T> key);

    <T> Optional<T> getOptionalValue(AgencyId agencyId, BranchId branchId, ConfigurationKey<T> key);

    <T> T getValue(AgencyId agencyId, BranchId branchId, ConfigurationKey<T> key);

    /**
     * Removes the configuration entries of one branch, given only the branch id.
     */
    void deleteBranchConfigurations(BranchId id);

    List<Long> fetchAgencyConfigurationIdsForAgency(AgencyId agencyId);

    /**
     * Same as the agency listing, but for branch-level entries.
     */
    List<Long> fetchBranchConfigurationIdsForAgency(AgencyId agencyId);

}
