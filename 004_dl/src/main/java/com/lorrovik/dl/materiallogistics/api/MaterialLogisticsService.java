package com.lorrovik.dl.materiallogistics.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.materiallogistics.MaterialLogisticsSystem;

/**
 * Service interface for interacting with Material Logistics Systems (MLS)
 */
public interface MaterialLogisticsService {

    /**
     * Determines if any integration with a Material Logistics System is enabled for the given {@link AgencyId}.
     *
     * @param agencyId the {@link AgencyId} to check.
     * @return is any MLS enabled for the given {@link AgencyId}
     */
    boolean isIntegrationEnabled(AgencyId agencyId);

    /**
     * Determines if integration with a given mls is enabled for the given {@link AgencyId}.
     *
     * @param agencyId the {@link AgencyId} to check.
     * @param materialLogisticsSystem the {@link MaterialLogisticsSystem} to check for.
     * @return is MLS enabled for the given {@link AgencyId}
     */
    boolean isIntegrationEnabled(AgencyId agencyId, MaterialLogisticsSystem materialLogisticsSystem);

}
