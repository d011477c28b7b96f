package com.lorrovik.dl.loanerregistry.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerFavoritesEntity;

import java.util.List;

/**
 * Favorites are scoped by agency and loaner.
 */
public interface FavoritesService
{
   /**
    * Stores the given collection of favorites in regards to a single loaner
    *
    * @param favorites Can be both new entities as well as modified entities from fetchFavoritesByPatronId. Existing
    *                  favorites that are not part of the given collection will be removed from the loaner
    */
   void saveCompleteFavoritesForPatron(AgencyId agencyId, LoanerEntity patron, List<LoanerFavoritesEntity> favorites);

   /**
    * Retrieves the favorites stored for this patron
    *
    * @return List of stored favorites for this user
    */
   List<LoanerFavoritesEntity> fetchFavoritesByPatronId(AgencyId agencyId, LoanerEntity patron);

   /**
    * Deletes all favorites entries that belong to the provided loaner.
    */
   void deleteFavorites(AgencyId agencyId, LoanerEntity patron);

   /**
    * Gathers the ids of all favorites belonging to a single agency.
    *
    * @return list of generated ids of favorites belonging to this agency
    */
   List<Long> fetchIdsOfAllFavoritesByAgencyId(AgencyId agencyId);

   /**
    * Stores (either creates or updates) a single favorite entry
    * Use saveCompleteFavoritesForPatron if you intend to save the entire set of favorites at the same time
    */
   void saveFavorite(LoanerFavoritesEntity loanerFavorites);

}
