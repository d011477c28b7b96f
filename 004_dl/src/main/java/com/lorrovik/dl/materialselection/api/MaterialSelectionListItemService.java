package com.lorrovik.dl.materialselection.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.VersionedId;
import com.lorrovik.dl.materialselection.domain.MaterialSelectionListItem;

import java.util.Collection;
import java.util.List;

/**
 * Fetch, update, delete and flag operations on material selection list items.
 */
public interface MaterialSelectionListItemService {
    /*
     * Method to fetch a materialselectionlistitem with the specific id in the environment that corresponds to the agency.
     * It's important that calling code make sure the agency's environment is set, in order for this
     * operation to succeed.
     */
    MaterialSelectionListItem fetchMaterialSelectionListItem(Long id);

    /**
     * Method to fetch materialselectionlistitems with the specific recordIds in the environment that corresponds to the agency.
     * It's important that calling code make sure the agency's environment is set, in order for this
     * operation to succeed.
     * @param agencyId
     * @param recordIds
     *
     * @return
     */
    List<MaterialSelectionListItem> fetchMaterialSelectionListItemsByRecordIds(AgencyId agencyId, Collection<Long> recordIds);

    /**
     * Method to count the number of materialselectionlistitems connected to at least one of the specific recordIds in the environment that corresponds to the agency.
     * It's important that calling code make sure the agency's environment is set, in order for this
     * operation to succeed.
     * @param agencyId
     * @param recordIds
     *
     * @return
     */
    long countMaterialSelectionListItemsByRecordIds(AgencyId agencyId, Collection<Long> recordIds);

    /**
     * Update a materialselectionlistitem
     */
    MaterialSelectionListItem updateMaterialSelectionListItem(MaterialSelectionListItem materialSelectionListItem);

    /**
     * Delete a materialselectionlistitem
     */
    void deleteMaterialSelectionListItem(MaterialSelectionListItem materialSelectionListItem);

    /**
     * Delete a materialselectionlistitem
     */
    void deleteMaterialSelectionListItem(VersionedId versionedId);

    /**
     * Sets the ToBeDiscarded flag on a list of materialselectionlistitems
     */
    List<MaterialSelectionListItem> markMaterialSelectionListItemsForDiscard(List<Long> listItemIds, boolean toBeDiscarded);

    /**
     * Sets the overbygningsmateriale flag on a list of materialselectionlistitems
     * @param listItemIds
     * @param lowerId
     * @return
     */
    List<MaterialSelectionListItem> markMaterialSelectionListItemsAsOverbygningsmateriale(List<Long> listItemIds, String lowerId);


}
