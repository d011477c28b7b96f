// Stand-in for the library system's server (not part of the code): PurchaseResource on the stand-in server, with what PurchaseBLResource and PurchaseInputDataResource answer.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.domain.VersionedIdDTO;
import com.lorrovik.dl.materialselection.domain.MaterialSelectionListItem;
import com.lorrovik.dl.purchase.api.PurchaseResource;
import com.lorrovik.dl.purchase.domain.PseudoPurchaseEntity;
import com.lorrovik.dl.purchase.domain.Purchase;
import com.lorrovik.dl.purchasebl.domain.PurchaseCombinedDTO;
import com.lorrovik.dl.purchasebl.domain.PurchaseDTO;

import java.util.ArrayList;
import java.util.List;

import static com.lorrovik.dl.standin.rest.MaterialAcquisitionResourceStandIn.ITEMS;

/** Purchases ("purchases") and pseudo purchases ("pseudoPurchases") on the items of selection lists. */
public class PurchaseResourceStandIn extends AcquisitionStandInResource implements PurchaseResource {
    static final String PURCHASES = "purchases";
    static final String PSEUDO = "pseudoPurchases";

    public PurchaseResourceStandIn(StandInContext context) {
        super(context);
    }

    static List<Purchase> purchasesOnList(StandInResource resource, AgencyId agencyId, Long listId) {
        return resource.store().list(resource.agency(agencyId), PURCHASES, Purchase.class,
            p -> p.path("materialSelectionListItem").path("materialSelectionList").path("id").asLong() == listId);
    }

    @Override
    public void deletePurchase(AgencyId agencyId, Long id) {
        delete(agencyId, PURCHASES, id);
    }

    @Override
    public Purchase fetchPurchase(AgencyId agencyId, Long id) {
        return byId(agencyId, PURCHASES, id, Purchase.class);
    }

    public PurchaseDTO createPurchase(AgencyId agencyId, PurchaseDTO dto) {
        Purchase purchase = dto.getPurchase();
        purchase.setMaterialSelectionListItem(item(agencyId, purchase.getMaterialSelectionListItem()));
        return new PurchaseDTO(created(agencyId, PURCHASES, purchase), dto.getFloatGroupName(), dto.getPlacementEntity());
    }

    public PurchaseDTO updatePurchase(AgencyId agencyId, PurchaseDTO dto) {
        Purchase purchase = dto.getPurchase();
        purchase.setMaterialSelectionListItem(item(agencyId, purchase.getMaterialSelectionListItem()));
        return new PurchaseDTO(changed(agencyId, PURCHASES, purchase), dto.getFloatGroupName(), dto.getPlacementEntity());
    }

    public PurchaseDTO fetchPurchaseDetailsByPurchaseId(AgencyId agencyId, Long purchaseId) {
        return new PurchaseDTO(fetchPurchase(agencyId, purchaseId));
    }

    public PseudoPurchaseEntity createPseudoPurchase(AgencyId agencyId, PseudoPurchaseEntity pseudoPurchase) {
        pseudoPurchase.setMaterialSelectionListItem(item(agencyId, pseudoPurchase.getMaterialSelectionListItem()));
        return created(agencyId, PSEUDO, pseudoPurchase);
    }

    public PseudoPurchaseEntity updatePseudoPurchase(AgencyId agencyId, PseudoPurchaseEntity pseudoPurchase) {
        pseudoPurchase.setMaterialSelectionListItem(item(agencyId, pseudoPurchase.getMaterialSelectionListItem()));
        return changed(agencyId, PSEUDO, pseudoPurchase);
    }

    public void deletePseudoPurchase(AgencyId agencyId, VersionedIdDTO versionedIdDTO) {
        checkVersion(byId(agencyId, PSEUDO, versionedIdDTO.getId(), PseudoPurchaseEntity.class), versionedIdDTO);
        delete(agencyId, PSEUDO, versionedIdDTO.getId());
    }

    public List<PurchaseCombinedDTO> fetchPurchaseInfosByMaterialSelectionListItemId(AgencyId agencyId, Long itemId, BranchId filterBranchId) {
        List<PurchaseCombinedDTO> result = new ArrayList<>();
        store().list(agency(agencyId), PURCHASES, Purchase.class, p -> p.path("materialSelectionListItem").path("id").asLong() == itemId)
            .forEach(p -> result.add(new PurchaseCombinedDTO(new PurchaseDTO(p))));
        store().list(agency(agencyId), PSEUDO, PseudoPurchaseEntity.class, p -> p.path("materialSelectionListItem").path("id").asLong() == itemId)
            .forEach(p -> result.add(new PurchaseCombinedDTO(p)));
        return result;
    }

    /** The stored item a purchase is made on. */
    private MaterialSelectionListItem item(AgencyId agencyId, MaterialSelectionListItem item) {
        if (item == null || item.getId() == null) {
            throw notFound("Material selection list item");
        }
        return byId(agencyId, ITEMS, item.getId(), MaterialSelectionListItem.class);
    }
}
