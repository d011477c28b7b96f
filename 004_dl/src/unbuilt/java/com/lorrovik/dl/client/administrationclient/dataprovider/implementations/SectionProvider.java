/*
 * Loads the current user's agency placement descriptors of the Section type and exposes them as
 * section descriptors. It also offers a lookup by id. findSection answers the sentinel id -1 with
 * a new placeholder instead of searching the list.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider.implementations;

import com.lorrovik.dl.client.administrationclient.dataprovider.AbstractDataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.stockmanagement.domain.PlacementDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.PlacementDescriptorType;
import com.lorrovik.dl.stockmanagement.domain.SectionDescriptorEntity;
import com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.user.User;

import java.util.List;
import java.util.stream.Collectors;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
@Login
public class SectionProvider extends AbstractDataProvider<List<SectionDescriptorEntity>> {

	@Inject
	private StockManagementBllResource stockManagementResource;
	@Inject
	private User user;

	@SuppressWarnings({ "unchecked", "rawtypes", "cast" })
	@Override
	protected List<SectionDescriptorEntity> onFetch() {
		// The request is filtered by agency and by Section type, so every element is expected to
		// be a section descriptor.
		List<PlacementDescriptorEntity> placementDescriptorEntities = stockManagementResource
				.fetchPlacementDescriptorsByAgencyAndType(user.getAgencyId(), PlacementDescriptorType.Section);

		// Each element is cast. One of another class would throw ClassCastException while the list
		// is collected.
		return placementDescriptorEntities.stream().map(SectionDescriptorEntity.class::cast)
				.collect(Collectors.toList());
	}

	public SectionDescriptorEntity findSection(Long section) {
		if (section != null) {
			// -1 means no section. A new placeholder is built on each call with a translated label
			// and the shared no-placement id.
			if (section == -1l) {
				SectionDescriptorEntity noSectionDescriptor = new SectionDescriptorEntity(null, null,
						Translations.translate("desk.search.material.nodepartment"));
				noSectionDescriptor.forceId(PlacementDescriptorEntity.NO_PLACEMENT_DESCRIPTOR_ID);
				return noSectionDescriptor;
			}
			// Linear search over the loaded list; it returns null when no descriptor has this id.
			return getCachedData().stream().filter(sectionDescriptor -> sectionDescriptor.getId().equals(section))
					.findFirst().orElse(null);
		} else {
			return null;
		}
	}

}
