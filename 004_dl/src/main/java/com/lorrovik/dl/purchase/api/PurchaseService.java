package com.lorrovik.dl.purchase.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.materialselection.domain.MaterialSelectionList;
import com.lorrovik.dl.purchase.domain.Purchase;

import java.util.List;

/**
 * Only the delete and fetch methods document whether permission checks or a missing row apply.
 */
public interface PurchaseService {

    Purchase createPurchase(Purchase purchase) ;

    List<Purchase> fetchPurchasesByMaterialSelectionListId(Long materialSelectionListId);

    List<Purchase> fetchPurchasesByMaterialSelectionListItemId(Long id);

    /**
     * Takes a list, so duplicate ids are allowed and passed on to the IN query.
     */
    List<Purchase> fetchPurchasesByMaterialSelectionListItemIds(List<Long> ids);


    /**
     * Delete purchase. No validation is done whether this deletion is allowed. It just deletes the purchase.
     * @param agencyId the agency id
     * @param id the purchase id
     */
    public void deletePurchase(final AgencyId agencyId, final Long id);

    /**
     * Delete purchase. No validation is done whether this deletion is allowed. It just deletes the purchase.
     * @param purchase the purchase to delete
     */
    public void deletePurchase(final Purchase purchase);

    /**
     * Delete multiple items and the attached purchase entries
     */
    void deletePurchasesAndMaterialSelectionListItems(MaterialSelectionList msl, List<Long> listItemIds);

    /**
     * Returns the updated purchase, which callers should use in place of the argument.
     */
    Purchase updatePurchase(Purchase purchase);

    /**
     * Fetch purchase given by agency id and purchase id, if a purchase with the given ids is in the database.
     *
     * @param agencyId the agency id
     * @param id the purchase id
     * @return the attached purchase
     * @throws javax.persistence.NoResultException if no purchase
     *         with the given agency id and purchase id is present in the DB
     */
    Purchase fetchPurchase(AgencyId agencyId, Long id);

    /**
     * Fetch purchase given by agency id and purchase id (detached from MSL), if a purchase with the given ids is in the database.
     *
     * @param agencyId the agency id
     * @param id the purchase id
     * @return the detached purchase
     * @throws javax.persistence.NoResultException if no purchase
     *         with the given agency id and purchase id is present in the DB
     */
    Purchase fetchPurchaseDetached(AgencyId agencyId, Long id);

    /**
     * Fetch all purchases by agency id and float group id.
     *
     * @throws javax.persistence.NoResultException if no purchase
     *         with the given agency id and float group id is present in the DB
     */
    List<Purchase> fetchPurchaseByFloatGroupId(AgencyId agencyId, Long floatGroupId);

    /**
     * Returns the number of purchases assigned to a Material Group where the purchases are not in a closed Material
     * Selection List.
     *
     * @param agencyId The agency id
     * @param materialGroupId The material group id
     * @return The number of open purchases
     */
    Long countOpenPurchasesByMaterialGroupId(final AgencyId agencyId, final Long materialGroupId);

    /**
     * Returns the number of purchases assigned to a Material Group where the purchases are in a
     * closed Material Selection List.
     *
     * @param agencyId The agency id
     * @param materialGroupId The material group id
     * @return The number of closed purchases
     */
    Long countClosedPurchasesByMaterialGroupId(final AgencyId agencyId, final Long materialGroupId);

    /**
     * Moves every purchase from one material group to another, with no agency filter, through a
     * bulk update query.
     */
    void updateMaterialGroupIdsOnPurchase(Long materialGroupId, Long newMaterialGroupId);

    /**
     * Bulk update that bumps version and audit fields directly, bypassing entity callbacks and any
     * purchases already loaded in memory.
     */
    void updatePurchasePlacementWithNewPlacement(Long placementId, Long newPlacementId);
}
