/*
 * Singleton facade whose selected school is resolved against the list persisted for
 * SchoolOfflineDataProvider.
 */
package com.lorrovik.dl.client.materialnumber;

import javax.inject.Singleton;

@Singleton
public class SelectedSchoolBranchOfflineFacade extends AbstractSelectedSchoolBranchFacade {
    public SelectedSchoolBranchOfflineFacade() {
        super(SchoolOfflineDataProvider.class);
    }
}
