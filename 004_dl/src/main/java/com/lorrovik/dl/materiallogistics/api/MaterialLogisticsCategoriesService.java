package com.lorrovik.dl.materiallogistics.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.materiallogistics.domain.Category;

import java.util.List;

/**
 * The service that recieves Categories from a Material Logistics Management System, that the Library has registred.
 */
public interface MaterialLogisticsCategoriesService {

    /**
     * Fetches a list of {@link Category} from the provided {@link AgencyId}, then updates the repository with the new or updated categories
     * and returns them from the repository.
     *
     * @param agencyId   the {@link AgencyId} that categories will be fetched from
     * @return a list of {@link Category} with the Content aggregate updated from the fetched updated categories
     */
    List<Category> getMaterialLogisticsCategories(AgencyId agencyId);

    /**
     * Fetches a list of their building categories from a bibliographic record id using the relevant {@link AgencyId}.
     *
     * @param agencyId the {@link AgencyId} of the MLMS partner to target
     * @param bibliographicRecordId the bibliographic record id of the member to grab its building categories
     * @return the list of building categories for a bibliographic record for the given {@link AgencyId}
     */
    List<String> getMaterialLogisticsCategoriesForBibliographicRecord(AgencyId agencyId, String bibliographicRecordId);

    /**
     * A strategy for loading categories for one agency, so one MLS's fetching can be swapped for
     * another's.
     */
    interface CategoriesFetcher {
        List<Category> getCategories(AgencyId agencyId);
    }


}
