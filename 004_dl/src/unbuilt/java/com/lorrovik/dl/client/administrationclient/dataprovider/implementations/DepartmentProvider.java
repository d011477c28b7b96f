/*
 * Loads the agency's placement descriptors of type Department and casts each one to
 * DepartmentDescriptorEntity. findDepartment then resolves an id against that cached list, with a
 * synthetic entry for the id -1.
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

import java.util.List;
import java.util.stream.Collectors;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
@Login
public class DepartmentProvider extends AbstractDataProvider<List<DepartmentDescriptorEntity>> {

    @Inject
    private StockManagementBllResource stockManagementResource;

    @Inject
    private User user;

    @Override
    protected List<DepartmentDescriptorEntity> onFetch() {
        // Every returned element must really be a DepartmentDescriptorEntity, or the cast inside
        // the stream throws ClassCastException.
        List<PlacementDescriptorEntity> placementDescriptorEntities = stockManagementResource.fetchPlacementDescriptorsByAgencyAndType(user.getAgencyId(), PlacementDescriptorType.Department);
        return placementDescriptorEntities.stream().map(DepartmentDescriptorEntity.class::cast).collect(Collectors.toList());
    }

    /**
     * Handles three cases. A null id gives null. An id of -1 gives a descriptor with a translated
     * label and its id forced to NO_PLACEMENT_DESCRIPTOR_ID, built anew on every call. Any other
     * id gives the first cached department with an equal id, or null if there is none; for
     * example, 42 with cached ids 17 and 42 returns the second entry.
     */
    public DepartmentDescriptorEntity findDepartment(Long departmentId) {
        if (departmentId == null) {
            return null;
        } else if (departmentId == -1) {
            DepartmentDescriptorEntity noDepartmentDescriptor = new DepartmentDescriptorEntity(null, null, Translations.translate("desk.search.material.nodepartment"));
            noDepartmentDescriptor.forceId(PlacementDescriptorEntity.NO_PLACEMENT_DESCRIPTOR_ID);
            return noDepartmentDescriptor;
        } else {
            return getCachedData().stream()
                    .filter(departmentDescriptor -> departmentDescriptor.getId().equals(departmentId))
                    .findFirst()
                    .orElse(null);
        }
    }
}
