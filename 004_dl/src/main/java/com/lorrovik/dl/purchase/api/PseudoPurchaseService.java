package com.lorrovik.dl.purchase.api;

import com.lorrovik.dl.domain.VersionedIdDTO;
import com.lorrovik.dl.purchase.domain.PseudoPurchaseEntity;

import java.util.List;
import java.util.Set;

/**
 * The pseudo purchase service interface
 */
public interface PseudoPurchaseService {

    /**
     * Fetch pseudo purchase by {@link com.lorrovik.dl.materialselection.domain.MaterialSelectionListItem} id
     *
     * @param materialSelectionListItemId the material selection list item id
     * @return the pseudo purchases
     */
    List<PseudoPurchaseEntity> fetchPseudoPurchasesByMaterialSelectionListItemId(long materialSelectionListItemId);


    /**
     * Fetch pseudo purchases by {@link com.lorrovik.dl.materialselection.domain.MaterialSelectionList} id
     *
     * @param materialSelectionListId the material selection list id
     * @return the pseudo purchases
     */
    List<PseudoPurchaseEntity> fetchPseudoPurchasesByMaterialSelectionListId(long materialSelectionListId);

    /**
     * Fetch pseudo purchases by {@link com.lorrovik.dl.materialselection.domain.MaterialSelectionListItem}
     * ids
     *
     * @param materialSelectionListItemIds the material selection list item ids
     * @return the pseudo purchases
     */
    List<PseudoPurchaseEntity> fetchPseudoPurchasesByMaterialSelectionListItemIds(Set<Long> materialSelectionListItemIds);

    /**
     * Update pseudo purchase
     *
     * @param pseudoPurchaseEntity the updated pseudo purchase
     * @return the updated pseudo purchase
     */
    PseudoPurchaseEntity updatePseudoPurchase(PseudoPurchaseEntity pseudoPurchaseEntity);

    /**
     * Create a new pseudo purchase
     *
     * @param pseudoPurchaseEntity the new pseudo purchase
     * @return the new pseudo purchase
     */
    PseudoPurchaseEntity createPseudoPurchase(PseudoPurchaseEntity pseudoPurchaseEntity);

    /**
     * Delete a pseudo purchase
     *
     * @param identifier the pseudo purchase id
     */
    void deletePseudoPurchase(VersionedIdDTO identifier);

}
