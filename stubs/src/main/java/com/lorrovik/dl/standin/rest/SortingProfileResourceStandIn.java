// Stand-in for the library system's server (not part of the code): SortingProfileResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.stockmanagementbll.api.*;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.stockmanagement.domain.SortingProfileEntity;
import java.util.List;

public class SortingProfileResourceStandIn extends StandInResource implements SortingProfileResource {

    public SortingProfileResourceStandIn(StandInContext context) {
        super(context);
    }

    @Override
    public List<SortingProfileEntity> fetchSortingProfiles(AgencyId agencyId) {
        return list(agencyId, "sortingProfiles", SortingProfileEntity.class);
    }

    @Override
    public SortingProfileEntity createSortingProfile(AgencyId agencyId, SortingProfileEntity sortingProfile) {
        return save(agencyId, "sortingProfiles", sortingProfile);
    }

    @Override
    public SortingProfileEntity updateSortingProfile(AgencyId agencyId, SortingProfileEntity sortingProfile) {
        return update(agencyId, "sortingProfiles", sortingProfile);
    }

    @Override
    public void deleteSortingProfile(AgencyId agencyId, SortingProfileEntity sortingProfile) {
        delete(agencyId, "sortingProfiles", sortingProfile.getId());
    }
}
