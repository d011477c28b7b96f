/*
 * Login-time provider that caches the department placement descriptors of the logged-in user's
 * agency. findDepartment resolves an id against that cache and treats -1 as a special "no
 * department" entry built on the fly.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider.implementations;

import com.lorrovik.dl.client.administrationclient.dataprovider.AbstractDataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.stockmanagement.domain.DepartmentDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.PlacementDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.PlacementDescriptorType;
import com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;
import jakarta.inject.Singleton;

import java.util.List;
import java.util.stream.Collectors;

@Singleton
@Login
public class DepartmentProvider extends AbstractDataProvider<List<DepartmentDescriptorEntity>> {

	@Inject
	private StockManagementBllResource stockManagementResource;

	@Inject
	private User user;

	@Override
	protected List<DepartmentDescriptorEntity> onFetch() {
		List<PlacementDescriptorEntity> placementDescriptorEntities = stockManagementResource.fetchPlacementDescriptorsByAgencyAndType(
			user.getAgencyId(), PlacementDescriptorType.Department);
		// Each descriptor fetched with type Department is cast to DepartmentDescriptorEntity; any
		// element of another class throws ClassCastException and the fetch fails.
		return placementDescriptorEntities.stream().map(DepartmentDescriptorEntity.class::cast).collect(
			Collectors.toList());

	}

	public DepartmentDescriptorEntity findDepartment(final Long departmentId) {
		if (departmentId == null) {
			return null;
		}
		// -1 is not looked up in the cache; each call builds a fresh entity with the translated
		// "no department" label and forces its id to NO_PLACEMENT_DESCRIPTOR_ID.
		if (departmentId == -1L) {
			final DepartmentDescriptorEntity noDepartmentDescriptor = new DepartmentDescriptorEntity(null, null,
				Translations.translate("desk.search.material.nodepartment"));
			noDepartmentDescriptor.forceId(PlacementDescriptorEntity.NO_PLACEMENT_DESCRIPTOR_ID);
			return noDepartmentDescriptor;
		}
		// Any other id returns the first cached department with an equal id, or null.
		return getCachedData().stream().filter(departmentDescriptor -> departmentDescriptor.getId().equals(departmentId))
			.findFirst().orElse(null);
	}
}
