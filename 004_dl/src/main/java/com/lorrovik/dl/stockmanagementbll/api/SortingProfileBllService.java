package com.lorrovik.dl.stockmanagementbll.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.stockmanagement.domain.SortingProfileEntity;

import java.util.List;

/**
 * Sservice class for handling material sorting crud
 *
 */
public interface SortingProfileBllService {

    /**
     * fetch overview of all sorting profiles for agencyId
     * @param agencyId to which agency does the sorting profile belongs to
     * @return overview of all sorting profiles
     */
    List<SortingProfileEntity> fetchSortingProfiles(AgencyId agencyId);

    /**
     * creates a new SortingProfile to an agencyId
     *
     * @param agencyId agency id which created the resource
     * @param sortingProfile fully constructured sortingProfileEntity where each sorting profile value is present
     * @return sorting profile with it's persisted id
     */
    SortingProfileEntity create(AgencyId agencyId, SortingProfileEntity sortingProfile);

    /**
     * Update an already existing sortingProfile
     *
     * @param agencyId of the agency which want to update sortingProfile
     * @param sortingProfile the sorting profile to be updated
     * @return the updated sorting profile
     */
    SortingProfileEntity update(AgencyId agencyId, SortingProfileEntity sortingProfile);

    /**
     * deletes an already existing and unused
     * @param agencyId of the agency which want to delete a sorting profile
     * @param sortingProfile which is to be deleted
     */
    void delete(AgencyId agencyId, SortingProfileEntity sortingProfile);
}
