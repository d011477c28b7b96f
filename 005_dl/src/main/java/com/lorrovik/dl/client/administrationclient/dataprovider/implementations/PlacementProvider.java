/*
 * Supplies the placements of the injected User's agency from StockManagementBllResource and
 * answers lookups by id. Both lookup methods only search the list returned by the inherited
 * getCachedData(); neither fetches.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider.implementations;

import com.lorrovik.dl.client.administrationclient.dataprovider.AbstractDataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.stockmanagement.domain.PlacementEntity;
import com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;
import jakarta.inject.Singleton;

import java.util.List;
import java.util.Optional;

@Singleton
@Login
public class PlacementProvider extends AbstractDataProvider<List<PlacementEntity>> {

    @Inject
    private StockManagementBllResource stockManagementBllResource;
    @Inject
    private User user;

    @Override
    protected List<PlacementEntity> onFetch() {
        return stockManagementBllResource.fetchPlacements(user.getAgencyId());
    }

    public boolean containsPlacement(long id) {
        // The primitive id is boxed before the equals check, so it matches a Long id of the same
        // value; an empty list gives false.
        Optional<PlacementEntity> optionalPlacement = getCachedData().stream()
                .filter(placement -> placement.getId().equals(id))
                .findFirst();
        return optionalPlacement.isPresent();
    }
    public PlacementEntity findPlacementEntity(Long id) {
        // A null id short-circuits to null; an id that is not in the list also gives null.
        if (id == null) {
            return null;
        } else {
            Optional<PlacementEntity> optionalPlacement = getCachedData().stream()
                    .filter(branch -> branch.getId().equals(id))
                    .findFirst();
            return optionalPlacement.orElse(null);
        }
    }
}
