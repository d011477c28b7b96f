/*
 * Saves a search for the user's agency and returns the entity the server sends back.
 */
package com.lorrovik.dl.client.searches.task;

import com.lorrovik.dl.searches.domain.CQLSearchEntity;

public class CQLSearchSaveTask extends AbstractSavedSearchTask<CQLSearchEntity, CQLSearchEntity> {

    @Override
    public CQLSearchEntity onExecuteWith(CQLSearchEntity searchEntity) {
        // A search with no loaner is tied to the login branch before it is sent.
        if (searchEntity.getLoanerId() == null) {
            searchEntity.setBranchId(getLoginBranch());
        }
        return resource.add(user.getAgencyId(), searchEntity);
    }
}
