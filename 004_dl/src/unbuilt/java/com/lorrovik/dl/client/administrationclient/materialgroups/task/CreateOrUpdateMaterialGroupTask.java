/*
 * Saves the material group being edited in the details model and then reflects the result in the
 * groups list. onExecute copies the loaning profiles out of their wrappers into the entity. It
 * then calls create when the entity has no id and update otherwise, both under the entity's agency
 * id. onSucceeded clears the details model's change flag, then adds a new wrapper or swaps the
 * entity into the matching one. Finally it reselects that wrapper in the table and has the data
 * provider manager reload the material group provider.
 */
package com.lorrovik.dl.client.administrationclient.materialgroups.task;

import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderManager;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.MaterialGroupProvider;
import com.lorrovik.dl.client.administrationclient.materialgroups.LoaningProfileEntityWrapper;
import com.lorrovik.dl.client.administrationclient.materialgroups.MaterialGroupDetailsModel;
import com.lorrovik.dl.client.administrationclient.materialgroups.MaterialGroupEntityWrapper;
import com.lorrovik.dl.client.administrationclient.materialgroups.MaterialGroupsModel;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.stockmanagement.domain.MaterialGroupEntity;
import com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource;
import com.lorrovik.dl.translation.client.Translations;

import java.util.Optional;
import java.util.stream.Collectors;

import javax.inject.Inject;

/**
 * Takes no input (Void); everything it saves is read from the injected details model when it
 * executes.
 */
public class CreateOrUpdateMaterialGroupTask extends BusyTask<MaterialGroupEntity, Void> {

    @Inject
    private MaterialGroupDetailsModel materialGroupDetailsModel;
    @Inject
    private MaterialGroupsModel materialGroupsModel;

    @Inject
    private StockManagementBllResource stockManagementBllResource;
    @Inject
    private DataProviderManager dataProviderManager;

    @Override
    public MaterialGroupEntity onExecute() {
        MaterialGroupEntity materialGroupEntity = materialGroupDetailsModel.getActiveMaterialGroup();
        // Replaces the entity's loaning profiles with the unwrapped profiles from the model's
        // list, so edits made through the wrappers are part of what gets sent.
        materialGroupEntity.setLoaningProfiles(materialGroupDetailsModel.getLoaningProfilesList().stream()
                .map(LoaningProfileEntityWrapper::getLoaningProfile).collect(Collectors.toList()));

        // A null id means the group is new; the result of either call becomes the onSucceeded
        // argument.
        if (materialGroupEntity.getId() == null) {
            return stockManagementBllResource.createMaterialGroup(materialGroupEntity.getAgencyId(),
                    materialGroupEntity);
        }
        return stockManagementBllResource.updateMaterialGroup(materialGroupEntity.getAgencyId(),
                materialGroupEntity);

    }

    @Override
    public void onSucceeded(MaterialGroupEntity result) {
        MaterialGroupEntity changedOrCreatedMaterialGroup = result;

        // Clears the details model's change flag so it no longer reports pending edits after a
        // save.
        materialGroupDetailsModel.clearHasChangedProperty();
        materialGroupDetailsModel.getActiveLoaningProfile();

        //füge die neu erstellte MaterialGroupEntity hinzu bzw. suche die bearbeitete
        Optional<MaterialGroupEntityWrapper> materialGroupEntityWrapperOpt = materialGroupsModel.getMaterialGroupsList().stream()
                .filter(wrapper -> wrapper.getMaterialGroupEntity().equals(changedOrCreatedMaterialGroup)).findFirst();

        // Matching uses the entity's equals. When no wrapper's entity equals the result, the
        // result counts as newly created and gets a fresh wrapper in the list.
        MaterialGroupEntityWrapper wrapperToBeSelected;
        if (!materialGroupEntityWrapperOpt.isPresent()) {
            wrapperToBeSelected = new MaterialGroupEntityWrapper(changedOrCreatedMaterialGroup);
            materialGroupsModel.getMaterialGroupsList().add(wrapperToBeSelected);
            messageService.showInformalNotification(Translations
                    .translate("administration.materialgroups.materialgroupcreated"));

        } else {
            //teile dem vorhandenen Wrapper die aktualisierte MaterialGroupEntity mit
            wrapperToBeSelected = materialGroupEntityWrapperOpt.get();
            int currentIndex = materialGroupsModel.getMaterialGroupsList().indexOf(wrapperToBeSelected);
            MaterialGroupEntityWrapper materialGroupEntityWrapper = materialGroupsModel.getMaterialGroupsList().get(currentIndex);
            materialGroupEntityWrapper.setMaterialGroupEntity(changedOrCreatedMaterialGroup);

            //ForceRefresh
            materialGroupsModel.refreshTableProperty().setValue(false);
            // Setting true right after false fires a change even when the property was already
            // true, so listeners see every update.
            materialGroupsModel.refreshTableProperty().setValue(true);
            messageService.showInformalNotification(Translations
                    .translate("administration.materialgroups.materialgroupupdated"));
        }

        //Nachfolgend wird der Selektions-Fokus erst gelöscht...
        if (0 <= materialGroupsModel.getMaterialGroupsTableSelectionModel().getSelectedIndex()) {
            // A selected index below zero means nothing is selected, so clearing is skipped in
            // that case.
            materialGroupsModel.getMaterialGroupsTableSelectionModel().clearSelection();
        }
        //...und dann auf den zuvor bearbeiteten oder neu erstellten MaterialGroupEntityWrapper gesetzt.
        materialGroupsModel.getMaterialGroupsTableSelectionModel().select(wrapperToBeSelected);

        //aktualisieren DataProvider
        dataProviderManager.refreshData(MaterialGroupProvider.class);

    }

}
