/*
 * Loads the current user's agency placement descriptors of the Sublocation type and exposes them
 * as sublocation descriptors. It also offers a lookup by id. findSublocation answers the sentinel
 * id -1 with a new placeholder instead of searching the list.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider.implementations;

import com.lorrovik.dl.client.administrationclient.dataprovider.AbstractDataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.stockmanagement.domain.PlacementDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.PlacementDescriptorType;
import com.lorrovik.dl.stockmanagement.domain.SublocationDescriptorEntity;
import com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.user.User;

import java.util.List;
import java.util.stream.Collectors;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
@Login
public class SublocationProvider extends AbstractDataProvider<List<SublocationDescriptorEntity>> {

	@Inject
	private StockManagementBllResource stockManagementResource;
	@Inject
	private User user;

	@SuppressWarnings({ "unchecked", "rawtypes", "cast" })
	@Override
	protected List<SublocationDescriptorEntity> onFetch() {
		// The request is filtered by agency and by Sublocation type, so every element is expected
		// to be a sublocation descriptor.
		List<PlacementDescriptorEntity> placementDescriptorEntities = stockManagementResource
				.fetchPlacementDescriptorsByAgencyAndType(user.getAgencyId(), PlacementDescriptorType.Sublocation);

		// Each element is cast. One of another class would throw ClassCastException while the list
		// is collected.
		return placementDescriptorEntities.stream().map(SublocationDescriptorEntity.class::cast)
				.collect(Collectors.toList());
	}

	public SublocationDescriptorEntity findSublocation(Long sublocationId) {
		if (sublocationId != null) {
			// -1 means no sublocation. A new placeholder is built on each call with a translated
			// label and the shared no-placement id.
			if (sublocationId == -1l) {
				SublocationDescriptorEntity noSublocationDescriptor = new SublocationDescriptorEntity(null, null,
						Translations.translate("desk.search.material.nodepartment"));
				noSublocationDescriptor.forceId(PlacementDescriptorEntity.NO_PLACEMENT_DESCRIPTOR_ID);
				return noSublocationDescriptor;
			}
			// Linear search over the loaded list; it returns null when no descriptor has this id.
			return getCachedData().stream()
					.filter(sublocationDescriptor -> sublocationDescriptor.getId().equals(sublocationId)).findFirst()
					.orElse(null);
		} else {
			return null;
		}
	}

}
