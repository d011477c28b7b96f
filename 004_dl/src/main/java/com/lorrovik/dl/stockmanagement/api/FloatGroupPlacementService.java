/*
 * Declares lookups and creation of FloatGroupPlacementEntity. getOrCreatePlacement takes and
 * returns the same entity type as createPlacement, and fetchPlacement matches on agency, branch
 * and four placement-level ids.
 */
package com.lorrovik.dl.stockmanagement.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagement.domain.FloatGroupPlacementEntity;

import java.util.List;

public interface FloatGroupPlacementService {

    List<Long> fetchIdsByAgency(AgencyId agencyId);

    /**
     * Takes a BranchEntity rather than a BranchId, plus four boxed Long ids, so each of those ids
     * may be passed as null.
     */
    FloatGroupPlacementEntity fetchPlacement(AgencyId agencyId, BranchEntity branch, Long departmentId, Long sectionId, Long locationId,
                                             Long subLocationId);

    FloatGroupPlacementEntity createPlacement(FloatGroupPlacementEntity domain);

    FloatGroupPlacementEntity fetchPlacementById(Long placementId);

    FloatGroupPlacementEntity getOrCreatePlacement(FloatGroupPlacementEntity domain);
}
