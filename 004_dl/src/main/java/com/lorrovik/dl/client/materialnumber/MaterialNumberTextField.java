/*
 * Material number field for online use. Schools come from SchoolDataProvider, which fetches them
 * for the user's agency from the stock management resource, and SelectedSchoolBranchFacade holds
 * the selection; the class also implements AllowBusyInput.
 */
package com.lorrovik.dl.client.materialnumber;

import com.lorrovik.dl.client.administrationclient.dataprovider.DataProvider;
import com.lorrovik.dl.client.javafx.utils.AllowBusyInput;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;

import java.util.List;

public class MaterialNumberTextField extends AbstractMaterialNumberTextField implements AllowBusyInput {

    @Override
    protected Class<? extends AbstractSelectedSchoolBranchFacade> provideSelectedSchoolFacadeType() {
        return SelectedSchoolBranchFacade.class;
    }

    @Override
    protected Class<? extends DataProvider<List<BranchEntity>>> provideDataProviderType() {
        return SchoolDataProvider.class;
    }

}
