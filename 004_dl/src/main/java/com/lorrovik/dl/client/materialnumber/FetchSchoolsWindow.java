/*
 * Popup selector that lists the schools delivered by the given data provider, shows each branch by
 * name and uses a translated title. Null selection is allowed, so the user can clear the chosen
 * school.
 */
package com.lorrovik.dl.client.materialnumber;

import com.lorrovik.dl.client.administrationclient.dataprovider.DataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderManager;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.popupselector.EntityPopupCell;
import com.lorrovik.dl.ui.controls.popupselector.FetchPopupSelectorWindow;

import java.util.List;

public class FetchSchoolsWindow extends FetchPopupSelectorWindow<BranchEntity, Void> {
    public FetchSchoolsWindow(final DataProviderManager manager, Class<? extends DataProvider<List<BranchEntity>>> providerType) {
        // The provider class is passed as a raw Class to the superclass constructor.
        super(manager, (Class) providerType, view -> new EntityPopupCell<>(BranchEntity::getName));
        setTitle(Translations.translate("general.material.no.school.popuptitle"));
        setNullSelectionAllowed(true);
        setMinimumHeightImplied(false);
    }

}
