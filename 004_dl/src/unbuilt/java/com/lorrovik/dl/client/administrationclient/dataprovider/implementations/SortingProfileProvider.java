/*
 * Holds the sorting profiles of the current user's agency, fetched through the sorting profile
 * resource, and finds one by id in the loaded list.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider.implementations;

import com.lorrovik.dl.client.administrationclient.dataprovider.AbstractDataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.stockmanagement.domain.SortingProfileEntity;
import com.lorrovik.dl.stockmanagementbll.api.SortingProfileResource;
import com.lorrovik.dl.user.User;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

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

	/**
	 * A null id gives null without a search. Otherwise the first profile with an equal id is
	 * returned, or null when none matches.
	 */
	public SortingProfileEntity getSortingProfile(Long sortingProfileId) {
		if (sortingProfileId == null) {
			return null;
		} else {
			return getCachedData().stream().filter(sp -> sp.getId().equals(sortingProfileId)).findFirst().orElse(null);
		}
	}

}
