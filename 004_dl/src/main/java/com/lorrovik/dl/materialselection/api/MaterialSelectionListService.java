package com.lorrovik.dl.materialselection.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.domain.VersionedId;
import com.lorrovik.dl.materialselection.domain.MaterialSelectionList;
import com.lorrovik.dl.materialselection.domain.MaterialSelectionListItem;

import java.util.List;
import java.util.Set;

/**
 * Access to material selection lists by id, versioned id, name, or agency.
 */
public interface MaterialSelectionListService {

    /**
     * Fetch the MaterialSelectionList having the given id.
     */
    MaterialSelectionList fetchMaterialSelectionList(Long id);

    /**
     * Fetch the MaterialSelectionList having the given id and then detach the MaterialSelectionListItems from
     * the hibernate session
     */
    MaterialSelectionList fetchMaterialSelectionListAndDetach(Long id);

    /**
     * Fetch the MaterialSelectionList having the given id.
     */
    MaterialSelectionList fetchMaterialSelectionList(VersionedId versionedId);

    /**
     * Fetch the MaterialSelectionList having the given name and branch
     */
    MaterialSelectionList fetchMaterialSelectionList(
            AgencyId agencyId, BranchId branchId, String name);

    /**
     * Lists matching the given search parameters within the agency.
     */
    List<MaterialSelectionList> fetchMaterialSelectionLists(
            AgencyId agencyId, MaterialSelectionListSearchParameters searchParameters);

    /**
     * Only open lists for the agency.
     */
    List<MaterialSelectionList> fetchOpenMaterialSelectionLists(AgencyId agencyId);

    /**
     * Create a new MaterialSelectionList in the database.
     */
    MaterialSelectionList createMaterialSelectionList(MaterialSelectionList materialSelectionList);

    /**
     * Update an existing MaterialSelectionList in the database.
     */
    MaterialSelectionList updateMaterialSelectionList(MaterialSelectionList materialSelectionList);

    /**
     * Delete a MaterialSelectionList from the database.
     */
    void deleteMaterialSelectionList(VersionedId versionedId);

    /**
     * Return a set of all MaterialSelectionList names for the given agency
     */
    Set<String> fetchMaterialSelectionListNames(AgencyId agencyId);

    /**
     * Checks whether the given order proposal number is already in use for the agency
     * @return boolean
     * @param agencyId
     */
    boolean doesOrderProposalNumberExist(AgencyId agencyId, String orderNumber);

    /**
     * Sets ToBeDiscarded flag on MaterialSelectionListItem with id given by listItemIds
     */
    List<MaterialSelectionListItem> markMaterialSelectionListItemsForDiscard(List<Long> listItemIds, boolean toBeDiscarded);

    /**
     * Fetch the ids of all MaterialSelectionLists for the agency.
     */
    List<Long> fetchMaterialSelectionListIdsByAgency(AgencyId agencyId);

    /**
     * Fetch the MaterialSelectionList having the given name
     */
    List<MaterialSelectionList> fetchMaterialSelectionListsByName(AgencyId impersonatedAgency, String typeName);
}
