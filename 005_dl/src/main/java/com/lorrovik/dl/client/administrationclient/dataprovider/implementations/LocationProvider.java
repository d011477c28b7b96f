/*
 * Caches the location placement descriptors of the logged-in user's agency and finds one by id.
 * onFetch asks the stock-management resource for placement descriptors of type Location and
 * narrows them to LocationDescriptorEntity. findLocation looks ids up in that list and also treats
 * -1 as a request for a synthetic no-location entry.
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

import jakarta.inject.Inject;
import jakarta.inject.Singleton;

import java.util.List;
import java.util.stream.Collectors;

@Singleton
@Login
public class LocationProvider extends AbstractDataProvider<List<LocationDescriptorEntity>> {

    @Inject
    private StockManagementBllResource stockManagementResource;

    @Inject
    private User user;

    @Override
    protected List<LocationDescriptorEntity> onFetch() {
        final List<PlacementDescriptorEntity> placementDescriptorEntities = stockManagementResource.fetchPlacementDescriptorsByAgencyAndType(user.getAgencyId(), PlacementDescriptorType.Location);
        // The cast assumes every descriptor of type Location is a LocationDescriptorEntity; any
        // other subtype throws ClassCastException during the fetch.
        return placementDescriptorEntities.stream()
                .map(LocationDescriptorEntity.class::cast)
                .collect(Collectors.toList());
    }

    public LocationDescriptorEntity findLocation(Long location) {
        if (location == null) {
            return null;
        }
        // For -1, a new descriptor is built on each call, labelled with the translated
        // no-department text and forced to the shared no-placement id, so it never comes from the
        // cache.
        if (location.longValue() == -1L) {
            final LocationDescriptorEntity noLocationDescriptor = new LocationDescriptorEntity(null, null, Translations.translate("desk.search.material.nodepartment"));
            noLocationDescriptor.forceId(PlacementDescriptorEntity.NO_PLACEMENT_DESCRIPTOR_ID);
            return noLocationDescriptor;
        }
        // Entity ids must be non-null here, because equals is called on each one.
        return getCachedData().stream().filter(locationDescriptor -> locationDescriptor.getId().equals(location)).findFirst().orElse(null);
    }
}
