/*
 * Supplies the sorting profiles of the injected User's agency from SortingProfileResource.
 * getSortingProfile looks a profile up by id in the list from getCachedData() and never fetches.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider.implementations;

import com.lorrovik.dl.client.administrationclient.dataprovider.AbstractDataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.stockmanagement.domain.SortingProfileEntity;
import com.lorrovik.dl.stockmanagementbll.api.SortingProfileResource;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;
import jakarta.inject.Singleton;

import java.util.List;

@Singleton
@Login
public class SortingProfileProvider extends AbstractDataProvider<List<SortingProfileEntity>> {

    @Inject
    private SortingProfileResource sortingProfileResource;
    @Inject
    private User user;

    @Override
    protected List<SortingProfileEntity> onFetch() {
        return sortingProfileResource.fetchSortingProfiles(user.getAgencyId());
    }

    public SortingProfileEntity getSortingProfile(Long sortingProfileId) {
        // A null id gives null at once, before the list is touched.
        if(sortingProfileId == null) {
            return null;
        }

        // The first profile with an equal id wins; if none matches, null is returned.
        return getCachedData().stream()
                .filter(sortingProfile -> sortingProfile.getId().equals(sortingProfileId))
                .findFirst()
                .orElse(null);
    }
}
