/*
 * Supplies the sublocation descriptors of the injected User's agency and resolves a sublocation id
 * to its descriptor. onFetch asks for descriptors of type Sublocation and narrows them to
 * SublocationDescriptorEntity; findSublocation searches the list from getCachedData() and handles
 * -1L as a special id.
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

import jakarta.inject.Inject;
import jakarta.inject.Singleton;

import java.util.List;
import java.util.stream.Collectors;

@Singleton
@Login
public class SublocationProvider extends AbstractDataProvider<List<SublocationDescriptorEntity>> {

    @Inject
    private StockManagementBllResource stockManagementResource;
    @Inject
    private User user;

    @Override
    protected List<SublocationDescriptorEntity> onFetch() {
        List<PlacementDescriptorEntity> placementDescriptorEntities = stockManagementResource.fetchPlacementDescriptorsByAgencyAndType(user.getAgencyId(), PlacementDescriptorType.Sublocation);

        // Each cast throws ClassCastException if the resource returns an element that is not a
        // SublocationDescriptorEntity.
        return placementDescriptorEntities
                .stream()
                .map(SublocationDescriptorEntity.class::cast)
                .collect(Collectors.toList());
    }

    public SublocationDescriptorEntity findSublocation(Long sublocationId) {
        if (sublocationId == null) {
            return null;
        } else if (sublocationId == -1L) {
            SublocationDescriptorEntity noSublocationDescriptor = new SublocationDescriptorEntity(null, null, Translations.translate("desk.search.material.nodepartment"));
            noSublocationDescriptor.forceId(PlacementDescriptorEntity.NO_PLACEMENT_DESCRIPTOR_ID);
            return noSublocationDescriptor;
        } else {
            // Any other id is searched in the cached list; an id that is not found gives null,
            // just as a null id does.
            return getCachedData().stream()
                    .filter(sublocationDescriptor -> sublocationDescriptor.getId().equals(sublocationId))
                    .findFirst()
                    .orElse(null);
        }
    }
}
