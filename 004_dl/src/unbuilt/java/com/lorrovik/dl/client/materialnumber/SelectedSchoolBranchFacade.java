/*
 * Singleton facade whose selected school is resolved against SchoolDataProvider's list.
 */
package com.lorrovik.dl.client.materialnumber;

import javax.inject.Singleton;

@Singleton
public class SelectedSchoolBranchFacade extends AbstractSelectedSchoolBranchFacade {
    public SelectedSchoolBranchFacade() {
        super(SchoolDataProvider.class);
    }
}
