package com.lorrovik.dl.stockmanagementbll.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialInfo;

import java.util.Collection;

/**
 * Service providing methods for search and fetching bunches of material (item numbers or faust numbers)
 * for group loaning.
 *
 */
public interface GroupLoanService {

    /**
     * Fetches existing materials from collection of material numbers
     *
     * @return collection of fetched material infos
     */
    Collection<MaterialInfo> fetchMaterialOrMaterialsFromCollection(AgencyId agencyId, String materialNumber);
}
