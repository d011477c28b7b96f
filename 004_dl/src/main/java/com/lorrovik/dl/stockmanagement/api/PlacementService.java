/*
 * Declares the contract for placements and their descriptors. A placement is found by agency,
 * branch and four descriptor levels (department, section, location, sub-location), by id, or in
 * bulk by agency, branch or id set. Get-or-create comes in two transaction variants, and each
 * takes either an entity or the branch plus four Long descriptor ids. Descriptors are created,
 * updated and deleted here too. Reference flags, the ids of placements using a descriptor and the
 * ids of materials placed on it can be read before a deletion. Several reads have FromDB variants,
 * and invalidatePlacementCache and flushPlacements are exposed alongside them.
 */
package com.lorrovik.dl.stockmanagement.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagement.domain.DepartmentDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.PlacementDTO;
import com.lorrovik.dl.stockmanagement.domain.PlacementDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.PlacementDescriptorType;
import com.lorrovik.dl.stockmanagement.domain.PlacementEntity;
import com.lorrovik.dl.stockmanagement.domain.PlacementReferenceFlagsDTO;
import com.lorrovik.dl.stockmanagement.domain.SectionDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.SimilarPlacementPair;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface PlacementService {

    PlacementEntity createPlacement(PlacementEntity placement);

    /**
     * Section is typed SectionDescriptorEntity here but plain PlacementDescriptorEntity in
     * fetchPlacementFromDB, so the two calls need different argument types.
     */
    PlacementEntity fetchPlacement(
            AgencyId agencyId,
            BranchEntity branch,
            PlacementDescriptorEntity department,
            SectionDescriptorEntity section,
            PlacementDescriptorEntity location,
            PlacementDescriptorEntity subLocation);

    /**
     * One overload takes only the id; the next also takes the agency.
     */
    PlacementEntity fetchPlacementById(Long id);

    PlacementEntity fetchPlacementById(AgencyId agencyId, Long id);

    List<DepartmentDescriptorEntity> fetchDepartmentsByBranch(AgencyId agencyId, BranchId branchId);

    List<PlacementEntity> fetchPlacements(AgencyId agencyId);

    List<PlacementEntity> fetchPlacementsByBranchId(BranchId branchId);

    List<Long> fetchPlacementIdsByBranches(AgencyId agencyId, Collection<BranchId> branchIds);

    /**
     * Results come back keyed by placement id rather than as a list.
     */
    Map<Long, PlacementEntity> fetchPlacementsByIds(AgencyId agencyId, Collection<Long> placementIds);

    List<Long> fetchPlacementAndChildrenIds(AgencyId agencyId, PlacementDTO placement);

    /**
     * The names separate these two from the SameTransaction pair below, which offers the same two
     * argument shapes.
     */
    PlacementEntity getOrCreatePlacementInNewTransaction(PlacementEntity placement);

    PlacementEntity getOrCreatePlacementInNewTransaction(
            AgencyId agencyId,
            BranchEntity branch,
            Long departmentId,
            Long sectionId,
            Long locationId,
            Long subLocationId);

    PlacementEntity getOrCreatePlacementInSameTransaction(PlacementEntity placement);

    PlacementEntity getOrCreatePlacementInSameTransaction(
            AgencyId agencyId,
            BranchEntity branch,
            Long departmentId,
            Long sectionId,
            Long locationId,
            Long subLocationId);

    /**
     * Returns one checksum string per agency in a single map.
     */
    Map<AgencyId, String> fetchChecksums();

    List<PlacementDescriptorEntity> fetchPlacementDescriptorsByAgency(AgencyId agencyId);

    List<PlacementDescriptorEntity> fetchPlacementDescriptorsByAgencyAndType(
            AgencyId agencyId,
            PlacementDescriptorType type);

    /**
     * The three single-descriptor reads all take a Long id; the later two carry FromDB and
     * DirectlyFromDB in their names.
     */
    PlacementDescriptorEntity fetchPlacementDescriptorById(Long descriptorId);

    List<PlacementDescriptorEntity> fetchPlacementDescriptorByIds(List<Long> descriptorId);

    PlacementDescriptorEntity fetchPlacementDescriptorByIdFromDB(Long descriptorId);

    PlacementDescriptorEntity fetchPlacementDescriptorByIdDirectlyFromDB(Long descriptorId);

    PlacementDescriptorEntity createPlacementDescriptor(PlacementDescriptorEntity descriptor);

    PlacementDescriptorEntity updatePlacementDescriptor(PlacementDescriptorEntity descriptor);

    void deletePlacementDescriptor(PlacementDescriptorEntity descriptor);

    /**
     * Returns, as named, the ids of placements that use the descriptor.
     */
    List<Long> fetchUsedPlacementIdsByDescriptor(PlacementDescriptorEntity descriptor);

    void deletePlacements(List<Long> ids);

    void deleteUnusedPlacements(AgencyId agencyId);

    PlacementDescriptorEntity fetchPlacementDescriptorByTypeAndShortName(
            AgencyId agencyId, PlacementDescriptorType type, String shortName);

    /**
     * List form of the short-name lookup above, taking many short names for one agency and type.
     */
    List<PlacementDescriptorEntity> fetchPlacementDescriptorByTypeAndShortNames(
            final AgencyId agencyId, final PlacementDescriptorType type, final List<String> shortNames);

    PlacementEntity fetchPlacementFromDB(
            AgencyId agencyId,
            BranchEntity branch,
            PlacementDescriptorEntity department,
            PlacementDescriptorEntity section,
            PlacementDescriptorEntity location,
            PlacementDescriptorEntity subLocation);

    List<SimilarPlacementPair> fetchSimilarPlacementsDifferentBranch(Long id, Long branchId);

    /**
     * Takes source and target branch ids as raw Longs, in from-then-to order.
     */
    void updateBranchForPlacements(Long from, Long to);

    void invalidatePlacementCache(AgencyId agencyId);

    List<Long> fetchPlacementIdsForAgency(AgencyId agencyId);

    List<Long> fetchPlacementDescriptorIdsForAgency(AgencyId agencyId);

    List<Long> fetchDiscardRulePlacementIdsForAgency(AgencyId agencyId);

    PlacementReferenceFlagsDTO getPlacementReferenceFlagsByDescriptor(PlacementDescriptorEntity descriptor);

    /**
     * Unlike deletePlacementDescriptor, this one names reference clearing;
     * getPlacementReferenceFlagsByDescriptor above reports flags for the same descriptor type.
     */
    void forceDeleteWithReferencesCleared(PlacementDescriptorEntity descriptor);

    Set<Long> fetchMaterialIdsActivelyPlacedOnDescriptor(PlacementDescriptorEntity descriptor);

    void flushPlacements();
}
