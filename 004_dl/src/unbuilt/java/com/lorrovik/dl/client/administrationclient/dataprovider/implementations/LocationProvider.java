/*
 * Loads the current user's agency placement descriptors of the Location type and exposes them as
 * location descriptors. It also offers a lookup by id over the loaded list. findLocation answers
 * the sentinel id -1 with a freshly built placeholder instead of searching.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider.implementations;

import com.lorrovik.dl.client.administrationclient.dataprovider.AbstractDataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.stockmanagement.domain.LocationDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.PlacementDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.PlacementDescriptorType;
import com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.user.User;

import java.util.List;
import java.util.stream.Collectors;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
@Login
public class LocationProvider extends AbstractDataProvider<List<LocationDescriptorEntity>> {

	@Inject
	private StockManagementBllResource stockManagementResource;
	@Inject
	private User user;

	@SuppressWarnings({ "unchecked", "rawtypes", "cast" })
	@Override
	protected List<LocationDescriptorEntity> onFetch() {
		// The request is filtered by agency and by Location type, so every element is expected to
		// be a location descriptor.
		List<PlacementDescriptorEntity> placementDescriptorEntities = stockManagementResource
				.fetchPlacementDescriptorsByAgencyAndType(user.getAgencyId(), PlacementDescriptorType.Location);

		// Each element is cast. An element of another class would make the cast throw
		// ClassCastException while the list is collected.
		return placementDescriptorEntities.stream().map(LocationDescriptorEntity.class::cast)
				.collect(Collectors.toList());
	}

	public LocationDescriptorEntity findLocation(Long location) {
		if (location != null) {
			// -1 stands for no location. A new placeholder with a translated label and the shared
			// no-placement id is built on every call, never taken from the list.
			if (location == -1l) {
				LocationDescriptorEntity noLocationDescriptor = new LocationDescriptorEntity(null, null,
						Translations.translate("desk.search.material.nodepartment"));
				noLocationDescriptor.forceId(PlacementDescriptorEntity.NO_PLACEMENT_DESCRIPTOR_ID);
				return noLocationDescriptor;
			}
			// Linear search over the list from getCachedData(); it returns null when no loaded
			// descriptor has this id.
			return getCachedData().stream().filter(locationDescriptor -> locationDescriptor.getId().equals(location))
					.findFirst().orElse(null);
		} else {
			return null;
		}
	}

}
