// Stand-in for the library system's server (not part of the code): PurchaseBLResource and PurchaseInputDataResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.domain.VersionedIdDTO;
import com.lorrovik.dl.purchase.domain.PseudoPurchaseEntity;
import com.lorrovik.dl.purchasebl.api.PurchaseBLResource;
import com.lorrovik.dl.purchasebl.api.PurchaseInputDataResource;
import com.lorrovik.dl.purchasebl.domain.PurchaseCombinedDTO;
import com.lorrovik.dl.purchasebl.domain.PurchaseDTO;

import java.util.List;

/** Answered by the purchases PurchaseResourceStandIn keeps. */
public class PurchaseBLResourceStandIn implements PurchaseBLResource {
    private final PurchaseResourceStandIn purchases;

    public PurchaseBLResourceStandIn(PurchaseResourceStandIn purchases) {
        this.purchases = purchases;
    }

    @Override
    public PurchaseDTO createPurchase(AgencyId agencyId, PurchaseDTO purchaseDTO) {
        return purchases.createPurchase(agencyId, purchaseDTO);
    }

    @Override
    public PurchaseDTO updatePurchase(AgencyId agencyId, PurchaseDTO purchaseDTO) {
        return purchases.updatePurchase(agencyId, purchaseDTO);
    }

    @Override
    public PurchaseDTO fetchPurchaseDetailsByPurchaseId(AgencyId agencyId, Long purchaseId) {
        return purchases.fetchPurchaseDetailsByPurchaseId(agencyId, purchaseId);
    }

    @Override
    public PseudoPurchaseEntity createPseudoPurchase(AgencyId agencyId, PseudoPurchaseEntity pseudoPurchase) {
        return purchases.createPseudoPurchase(agencyId, pseudoPurchase);
    }

    @Override
    public PseudoPurchaseEntity updatePseudoPurchase(AgencyId agencyId, PseudoPurchaseEntity pseudoPurchase) {
        return purchases.updatePseudoPurchase(agencyId, pseudoPurchase);
    }

    @Override
    public void deletePseudoPurchase(AgencyId agencyId, VersionedIdDTO versionedIdDTO) {
        purchases.deletePseudoPurchase(agencyId, versionedIdDTO);
    }

    /** The input data of the purchase screen, listed by PurchaseInputDataResource. */
    public static class InputData implements PurchaseInputDataResource {
        private final PurchaseResourceStandIn purchases;

        public InputData(PurchaseResourceStandIn purchases) {
            this.purchases = purchases;
        }

        @Override
        public List<PurchaseCombinedDTO> fetchPurchaseInfosByMaterialSelectionListItemId(AgencyId agencyId, Long itemId, BranchId filterBranchId) {
            return purchases.fetchPurchaseInfosByMaterialSelectionListItemId(agencyId, itemId, filterBranchId);
        }
    }
}
