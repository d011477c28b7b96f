/*
 * Material number field for offline use. The selection comes from
 * SelectedSchoolBranchOfflineFacade and the school list from SchoolOfflineDataProvider, which
 * reads the schools last persisted to client state.
 */
package com.lorrovik.dl.client.materialnumber;

import com.lorrovik.dl.client.administrationclient.dataprovider.DataProvider;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;

import java.util.List;

public class MaterialNumberOfflineTextField extends AbstractMaterialNumberTextField {
    @Override
    protected Class<? extends AbstractSelectedSchoolBranchFacade> provideSelectedSchoolFacadeType() {
        return SelectedSchoolBranchOfflineFacade.class;
    }

    @Override
    protected Class<? extends DataProvider<List<BranchEntity>>> provideDataProviderType() {
        return SchoolOfflineDataProvider.class;
    }
}
