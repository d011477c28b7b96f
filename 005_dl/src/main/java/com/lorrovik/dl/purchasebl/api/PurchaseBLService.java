/*
 * Declares the purchase operations behind the REST layer: create, update and fetch-by-id on
 * regular purchases, plus create, update and delete on pseudo purchases.
 */
package com.lorrovik.dl.purchasebl.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.VersionedIdDTO;
import com.lorrovik.dl.purchase.domain.PseudoPurchaseEntity;
import com.lorrovik.dl.purchase.domain.Purchase;
import com.lorrovik.dl.purchasebl.domain.PurchaseDTO;
import com.lorrovik.dl.stockmanagement.domain.PlacementEntity;

public interface PurchaseBLService {

	/**
	 * The purchase and its placement arrive as separate arguments and come back combined in one
	 * PurchaseDTO.
	 */
	PurchaseDTO create(AgencyId agencyId, Purchase purchase, PlacementEntity placeholder);

	PurchaseDTO update(AgencyId agencyId, Purchase purchase, PlacementEntity placementEntity);

	PurchaseDTO fetchPurchaseDetailsByPurchaseId(AgencyId agencyId, Long purchaseId);

	/**
	 * The pseudo purchase operations take no agency id, unlike the regular purchase operations.
	 */
	PseudoPurchaseEntity updatePseudoPurchase(PseudoPurchaseEntity pseudoPurchase);

	PseudoPurchaseEntity createPseudoPurchase(PseudoPurchaseEntity pseudoPurchase);

	void deletePseudoPurchase(VersionedIdDTO idDTO);

}
