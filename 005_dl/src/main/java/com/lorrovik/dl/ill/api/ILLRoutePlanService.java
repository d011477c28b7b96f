/*
 * Builds the route plans for the route-plan endpoints, with the body's fields unpacked into plain
 * arguments.
 */
package com.lorrovik.dl.ill.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.material.PrintRoutePlanOnSupplyingAgencyRequest;

import java.util.List;

public interface ILLRoutePlanService {
    List<String> generateRoutePlansOnRequestingAgency(
            AgencyId agencyId,
            BranchId sendingBranchId,
            List<Long> ids,
            boolean forcePrinting);

    /**
     * Has no forcePrinting parameter, so the flag in GenerateRoutePlansArg only reaches the
     * requesting-agency variant.
     */
    List<String> generateRoutePlansOnSupplyingAgency(
            AgencyId agencyId,
            BranchId sendingBranchId,
            List<PrintRoutePlanOnSupplyingAgencyRequest> args);
}
