/*
 * Deletes a saved search by id for the user's agency and returns the same entity, so success
 * handlers can drop it from the local list.
 */
package com.lorrovik.dl.client.searches.task;

import com.lorrovik.dl.searches.domain.CQLSearchEntity;

public class CQLSearchDeleteTask extends AbstractSavedSearchTask<CQLSearchEntity, CQLSearchEntity> {

    public CQLSearchDeleteTask() {
        onExecuteWith(ent -> {
            resource.delete(user.getAgencyId(), ent.getId());
            return ent;
        });
    }
}
