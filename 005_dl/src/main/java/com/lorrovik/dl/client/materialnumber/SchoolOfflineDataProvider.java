/*
 * Supplies the branch list from the copy last stored in the persistent client state, so each
 * branch carries only its id, name and license number.
 */
package com.lorrovik.dl.client.materialnumber;

import com.lorrovik.dl.client.administrationclient.dataprovider.AbstractDataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.OfflineLogin;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;

import jakarta.inject.Inject;
import jakarta.inject.Singleton;

import java.util.List;

@OfflineLogin
@Singleton
public class SchoolOfflineDataProvider extends AbstractDataProvider<List<BranchEntity>> {
    @Inject
    private SchoolClientStatePersistence persistence;
    @Override
    protected List<BranchEntity> onFetch() {
        return persistence.readSchools();
    }
}
