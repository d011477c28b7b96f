// Stand-in for the library system's server (not part of the code): PurchaseResource on the stand-in server, with what PurchaseBLResource and PurchaseInputDataResource answer.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.stockmanagement.domain.PlacementEntity;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.money.Money;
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
        context.store().mapper().addMixIn(PurchaseCombinedDTO.class, PurchaseRowOnTheWire.class);
    }

    /** A purchase row goes over the wire with its sum as the money it holds; the client formats it when shown. */
    abstract static class PurchaseRowOnTheWire {
        @JsonProperty("subTotal")
        Money subTotal;

        @JsonIgnore
        abstract String getSubTotal();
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
        PlacementEntity placement = placement(agencyId, dto);
        return new PurchaseDTO(created(agencyId, PURCHASES, purchase), dto.getFloatGroupName(), placement);
    }

    public PurchaseDTO updatePurchase(AgencyId agencyId, PurchaseDTO dto) {
        Purchase purchase = dto.getPurchase();
        purchase.setMaterialSelectionListItem(item(agencyId, purchase.getMaterialSelectionListItem()));
        PlacementEntity placement = placement(agencyId, dto);
        return new PurchaseDTO(changed(agencyId, PURCHASES, purchase), dto.getFloatGroupName(), placement);
    }

    /** The placement sent with a purchase is kept, and the purchase refers to it by id. */
    private PlacementEntity placement(AgencyId agencyId, PurchaseDTO dto) {
        PlacementEntity placement = dto.getPlacementEntity();
        if (placement != null) {
            placement = save(agencyId, "placements", placement);
            dto.getPurchase().setPlacementId(placement.getId());
        }
        return placement;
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
            .forEach(p -> {
                // The purchase is listed with the placement kept for it, and only in the branch filtered on.
                PlacementEntity placement = placement(this, agencyId, p);
                if (inBranch(placement, filterBranchId)) {
                    result.add(new PurchaseCombinedDTO(new PurchaseDTO(p, null, placement)));
                }
            });
        store().list(agency(agencyId), PSEUDO, PseudoPurchaseEntity.class, p -> p.path("materialSelectionListItem").path("id").asLong() == itemId)
            .forEach(p -> result.add(new PurchaseCombinedDTO(p)));
        return result;
    }

    /** The placement kept for a purchase (null when it has none). */
    static PlacementEntity placement(StandInResource resource, AgencyId agencyId, Purchase purchase) {
        return purchase.getPlacementId() == null ? null
            : resource.store().find(resource.agency(agencyId), "placements", "id", purchase.getPlacementId(), PlacementEntity.class).orElse(null);
    }

    /** Whether a placement is in the branch filtered on; with no branch filter, every placement is. */
    static boolean inBranch(PlacementEntity placement, BranchId filterBranchId) {
        return filterBranchId == null || placement != null && placement.getBranch() != null && filterBranchId.equals(placement.getBranch().getBranchId());
    }

    /** The stored item a purchase is made on. */
    private MaterialSelectionListItem item(AgencyId agencyId, MaterialSelectionListItem item) {
        if (item == null || item.getId() == null) {
            throw notFound("Material selection list item");
        }
        return byId(agencyId, ITEMS, item.getId(), MaterialSelectionListItem.class);
    }
}
