/*
 * Declares two lookups that return MaterialHoldingRequestDTO lists for one agency. One takes a set
 * of material ids and the other a set of record ids.
 */
package com.lorrovik.dl.stockmanagement.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.stockmanagement.domain.MaterialHoldingRequestDTO;

import java.util.List;
import java.util.Set;

public interface HoldingRequestDataService {

    List<MaterialHoldingRequestDTO> findHoldingRequestDataByMaterialIds(AgencyId agencyId, Set<Long> materialIds);

    List<MaterialHoldingRequestDTO> findHoldingRequestDataByRecordIds(AgencyId agencyId, Set<Long> recordIds);
}
