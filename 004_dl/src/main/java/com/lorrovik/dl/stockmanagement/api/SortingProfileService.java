/*
 * Declares sorting-profile operations. Profiles are listed by agency, looked up by versioned or
 * plain id, created, updated and deleted. Profile-branch data can be removed for a branch.
 */
package com.lorrovik.dl.stockmanagement.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.domain.VersionedId;
import com.lorrovik.dl.stockmanagement.domain.SortingProfileEntity;

import java.util.List;
import java.util.Optional;

public interface SortingProfileService {

    List<SortingProfileEntity> getSortingProfilesByAgencyId(AgencyId agencyId);

    /**
     * Returns the entity directly, whereas getById wraps its result in Optional.
     */
    SortingProfileEntity getByVersionedId(VersionedId id);

    SortingProfileEntity create(SortingProfileEntity sortingProfile);

    SortingProfileEntity update(SortingProfileEntity sortingProfile);

    void delete(SortingProfileEntity sortingProfile);

    Optional<SortingProfileEntity> getById(Long id);

    void deleteSortingProfileBranches(BranchId branchId);

    List<Long> fetchSortingProfileIdsByAgencyId(AgencyId agencyId);

}
