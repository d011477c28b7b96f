/*
 * Selection facade bound to the branches that SchoolDataProvider fetches from the stock management
 * resource.
 */
package com.lorrovik.dl.client.materialnumber;

import jakarta.inject.Singleton;

@Singleton
public class SelectedSchoolBranchFacade extends AbstractSelectedSchoolBranchFacade {
    public SelectedSchoolBranchFacade() {
        super(SchoolDataProvider.class);
    }
}
