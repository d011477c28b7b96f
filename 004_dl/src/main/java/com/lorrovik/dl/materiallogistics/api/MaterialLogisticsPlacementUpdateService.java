package com.lorrovik.dl.materiallogistics.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.materiallogistics.domain.DestinationType;
import com.lorrovik.dl.materiallogistics.domain.MaterialLogisticsMaterialUpdateResult;
import com.lorrovik.dl.stockmanagement.domain.Material;

/**
 * Service responsible for changing the placement of a {@link Material} to another branch.
 */
public interface MaterialLogisticsPlacementUpdateService {

    /**
     * Updates the placement of the given {@link Material} to the given {@link BranchId}.
     *
     * @param agencyId the agency to search branches by
     * @param newPlacement the target {@link BranchId} to send the {@link Material} to
     * @param material the {@link Material} who needs its placement updated
     * @return the {@link MaterialLogisticsMaterialUpdateResult} of the update
     */
    MaterialLogisticsMaterialUpdateResult updatePlacementOnMaterial(AgencyId agencyId, BranchId newPlacement, Material material);

    /**
     * A caller object that can be used in a MLS specific implementation.
     *
     */
    interface GetDestinationBranchCaller {
        /**
         * Answers where an item should go, given its agency, item number and current MLS status
         * code (a value from MaterialStateToMaterialLogisticsMaterialStatusCode). An MLS-specific
         * implementation supplies the answer.
         */
        DestinationType getDestinationForItem(AgencyId agencyId, String itemNumber, String materialStatusCode);
    }

}
