/*
 * Declares the lookups that supply purchase input: the reference data needed to enter a purchase,
 * and the purchase rows for one material selection list item.
 */
package com.lorrovik.dl.purchasebl.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.purchasebl.domain.PurchaseCombinedDTO;
import com.lorrovik.dl.purchasebl.domain.PurchaseInputData;

import java.util.List;

public interface PurchaseInputDataService {

	PurchaseInputData getPurchaseData(AgencyId agencyId);

	/**
	 * filterBranchId is passed through as the branch filter and may be null when the caller sends
	 * none.
	 */
	List<PurchaseCombinedDTO> fetchPurchasesDetailsByMaterialSelectionListItemId(AgencyId agencyId, Long materialSelectionListItemId,
			BranchId filterBranchId);
}
