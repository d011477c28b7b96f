/*
 * Holds the placements of the current user's agency and answers two id queries over the loaded
 * list: whether a placement exists, and which entity it is.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider.implementations;

import com.lorrovik.dl.client.administrationclient.dataprovider.AbstractDataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.stockmanagement.domain.PlacementEntity;
import com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource;
import com.lorrovik.dl.user.User;

import java.util.List;
import java.util.Optional;

import javax.inject.Inject;
import javax.inject.Singleton;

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

    /**
     * The id is a primitive, so null cannot be passed. It is boxed to Long for the equals check
     * against each placement id.
     */
    public boolean containsPlacement(long id) {
        Optional<PlacementEntity> optionalPlacement = getCachedData().stream()
                .filter(p -> p.getId().equals(id))
                .findFirst();

        return optionalPlacement.isPresent();
    }

    /**
     * A null id gives null. Otherwise the first placement with an equal id is returned, or null
     * when none matches.
     */
    public PlacementEntity findPlacementEntity(Long id) {
        if (id == null) {
            return null;
        }
        Optional<PlacementEntity> optionalPlacement = getCachedData().stream()
                .filter(p -> p.getId().equals(id))
                .findFirst();

        return optionalPlacement.orElse(null);
    }

}
