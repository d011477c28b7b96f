/*
 * Declares one query that takes an agency, a list of BranchId values and a list of Long record ids
 * and returns ExternalCatalogMaterialInfo objects.
 */
package com.lorrovik.dl.stockmanagement.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.stockmanagement.domain.ExternalCatalogMaterialInfo;

import java.util.List;

public interface ExternalApiStockManagementDataService {

    List<ExternalCatalogMaterialInfo> fetchMaterialsNotDiscardedOrLostOrTemporary(AgencyId agencyId, List<BranchId> branchIds,
                                                                                  List<Long> recordIds);
}
