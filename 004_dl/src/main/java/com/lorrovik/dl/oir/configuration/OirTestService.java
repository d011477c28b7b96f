/*
 * Service contract with the same signature as the REST testIntegration method.
 */
package com.lorrovik.dl.oir.configuration;

import com.lorrovik.dl.api.identifiers.AgencyId;

public interface OirTestService {
    TestOIRIntegrationResponse testIntegration(AgencyId agencyId, TestOIRIntegrationDTO testOIRIntegrationDTO);
}
