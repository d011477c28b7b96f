/*
 * Declares shelf operations scoped by agency. Shelves are looked up by id, identifier, branch and
 * type, or placement criteria, and are created, updated and deleted here. Export rows and shelf
 * ids can be fetched, the latter also from each placement descriptor level.
 */
package com.lorrovik.dl.stockmanagement.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.domain.VersionedIdDTO;
import com.lorrovik.dl.importexport.domain.ShelfExportDto;
import com.lorrovik.dl.stockmanagement.domain.PlacementDTO;
import com.lorrovik.dl.stockmanagement.domain.ShelfEntity;
import com.lorrovik.dl.stockmanagement.domain.ShelfType;

import java.util.List;

public interface ShelfService {

    List<Long> fetchShelfIdsByAgencyId(AgencyId agencyId);

    List<ShelfEntity> fetchShelvesForAgency(final AgencyId agencyId);

    List<ShelfEntity> fetchShelvesByBranchAndType(final AgencyId agencyId, final BranchId branchId, final ShelfType shelfType);

    ShelfEntity fetchShelfById(Long id);

    ShelfEntity fetchShelfByIdentifier(AgencyId agencyId, String identifier);

    /**
     * Create and update return a Long, not the saved entity.
     */
    Long createShelf(ShelfEntity shelf);

    Long updateShelf(ShelfEntity shelf);

    /**
     * Deletion takes a VersionedIdDTO instead of an entity.
     */
    void deleteShelf(AgencyId agencyId, VersionedIdDTO versionedIdDTO);

    /**
     * Takes one list per placement level: branches as BranchId, and descriptors as Long ids.
     */
    List<ShelfEntity> fetchShelvesByMultiplePlacementCriteria(
            AgencyId agencyId,
            List<BranchId> branchIds,
            List<Long> departmentIds,
            List<Long> sectionIds,
            List<Long> locationIds,
            List<Long> subLocationIds);

    /**
     * Returns a String sorting value for one placement rather than a shelf.
     */
    String fetchRegularShelfSortingValueForPlacement(AgencyId agencyId, PlacementDTO placement);

    List<ShelfEntity> fetchShelvesByIdentifiers(AgencyId agencyId, List<String> identifiers);

    List<ShelfExportDto> fetchShelvesForExport(AgencyId agencyId, List<Long> shelfIds);

    List<Long> getShelfIdsBySubLocation(Long subLocationId);

    List<Long> getShelfIdsByLocation(Long locationId);

    List<Long> getShelfIdsByDepartment(Long departmentId);

    List<Long> getShelfIdsBySection(Long sectionId);
}
