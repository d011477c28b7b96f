/*
 * Supplies the school list for offline sessions by reading what SchoolDataProvider last persisted
 * through SchoolClientStatePersistence.
 */
package com.lorrovik.dl.client.materialnumber;

import com.lorrovik.dl.client.administrationclient.dataprovider.AbstractDataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.OfflineLogin;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
@OfflineLogin
public class SchoolOfflineDataProvider extends AbstractDataProvider<List<BranchEntity>> {
    @Inject
    private SchoolClientStatePersistence persistence;

    @Override
    protected List<BranchEntity> onFetch() {
        return persistence.readSchools();
    }
}
