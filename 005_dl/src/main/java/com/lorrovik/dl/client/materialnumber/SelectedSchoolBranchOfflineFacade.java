/*
 * Selection facade bound to the branches that SchoolOfflineDataProvider reads back from the
 * persistent client state.
 */
package com.lorrovik.dl.client.materialnumber;

import jakarta.inject.Singleton;

@Singleton
public class SelectedSchoolBranchOfflineFacade extends AbstractSelectedSchoolBranchFacade {
    public SelectedSchoolBranchOfflineFacade() {
        super(SchoolOfflineDataProvider.class);
    }
}
