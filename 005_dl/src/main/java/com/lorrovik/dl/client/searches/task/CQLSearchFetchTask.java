/*
 * Fetches the saved searches that match the given parameters for the user's agency.
 */
package com.lorrovik.dl.client.searches.task;

import com.lorrovik.dl.searches.api.SavedSearchFetchParametersDTO;
import com.lorrovik.dl.searches.domain.CQLSearchEntity;

import java.util.List;

public class CQLSearchFetchTask
            extends AbstractSavedSearchTask<List<CQLSearchEntity>, SavedSearchFetchParametersDTO> {

    @Override
    public List<CQLSearchEntity> onExecuteWith(SavedSearchFetchParametersDTO savedSearchFetchParametersDTO) {
        // Without a loaner, the fetch is scoped to the login branch, which is written into the
        // caller's parameter object.
        if (savedSearchFetchParametersDTO.getLoanerId() == null) {
            savedSearchFetchParametersDTO.setBranchId(getLoginBranch());
        }
        return resource.fetch(user.getAgencyId(), savedSearchFetchParametersDTO);
    }
}
