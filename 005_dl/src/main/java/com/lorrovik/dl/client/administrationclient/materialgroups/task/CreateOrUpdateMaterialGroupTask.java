/*
 * Saves the material group being edited in the details model, creating it on the stock management
 * backend when it has no id and updating it otherwise. onExecute copies the edited loaning
 * profiles onto the active entity and makes the create or update call. onSucceeded takes the saved
 * entity and resets the details model's change tracking. It then adds or replaces the matching row
 * in the groups list, announces the result, selects that row and reloads MaterialGroupProvider
 * data.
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

import jakarta.inject.Inject;

import java.util.Optional;
import java.util.stream.Collectors;

public class CreateOrUpdateMaterialGroupTask extends BusyTask<MaterialGroupEntity,Void> {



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
        // The active entity is changed in place, so the details model's active group carries the
        // new loaning profiles even if the backend call fails.
        MaterialGroupEntity materialGroupEntity = materialGroupDetailsModel.getActiveMaterialGroup();

        // The list of profile wrappers is unwrapped and replaces the entity's profiles, so what is
        // sent matches the profiles currently shown.
        materialGroupEntity.setLoaningProfiles(materialGroupDetailsModel.getLoaningProfilesList().stream()
                .map(LoaningProfileEntityWrapper::getLoaningProfile).collect(Collectors.toList()));

        // A null id marks a group that has never been saved. Both branches use the group's own
        // agency id, and the entity returned by the backend is the task's result.
        if(materialGroupEntity.getId() == null) {
            return stockManagementBllResource.createMaterialGroup(materialGroupEntity.getAgencyId(), materialGroupEntity);
        } else {
            return stockManagementBllResource.updateMaterialGroup(materialGroupEntity.getAgencyId(), materialGroupEntity);
        }
    }

    @Override
    public void onSucceeded(MaterialGroupEntity materialGroupEntity) {
        // Storing the returned entity as the original and clearing the changed flag makes the form
        // count as unchanged, so later edits are compared against the saved state.
        materialGroupDetailsModel.setOriginalMaterialGroupEntity(materialGroupEntity);
        materialGroupDetailsModel.clearHasChangedProperty();
        materialGroupDetailsModel.getActiveLoaningProfile();

        MaterialGroupEntityWrapper wrapperToBeSelected;
        // Rows are matched with equals against the returned entity. With no match the group counts
        // as new, and the first match is used if there are duplicates.
        Optional<MaterialGroupEntityWrapper> materialGroupEntityWrapperOpt = materialGroupsModel.getMaterialGroupsList().stream()
                .filter(wrapper -> wrapper.getMaterialGroupEntity().equals(materialGroupEntity)).findFirst();

        // A new group gets a fresh wrapper appended to the list, followed by the "created"
        // notification.
        if (!materialGroupEntityWrapperOpt.isPresent()) {
            wrapperToBeSelected = new MaterialGroupEntityWrapper(materialGroupEntity);
            materialGroupsModel.getMaterialGroupsList().add(wrapperToBeSelected);
            messageService.showInformalNotification(Translations.translate("administration.materialgroups.materialgroupcreated"));
        } else {
            // An existing group keeps its wrapper and its position in the list, and only the
            // wrapped entity is swapped for the saved one.
            wrapperToBeSelected = materialGroupEntityWrapperOpt.get();
            int currentIndex = materialGroupsModel.getMaterialGroupsList().indexOf(wrapperToBeSelected);
            MaterialGroupEntityWrapper materialGroupEntityWrapper = materialGroupsModel.getMaterialGroupsList().get(currentIndex);
            materialGroupEntityWrapper.setMaterialGroupEntity(materialGroupEntity);
            // Setting false and then true makes the property actually change value. JavaFX
            // notifies listeners only on a change, so this triggers a table refresh even when the
            // value was already true.
            materialGroupsModel.refreshTableProperty().setValue(false);
            materialGroupsModel.refreshTableProperty().setValue(true);
            messageService.showInformalNotification(Translations.translate("administration.materialgroups.materialgroupupdated"));
        }

        // A selected index of 0 or more means a row is selected, and it is cleared before the
        // saved wrapper is selected.
        if (0 <= materialGroupsModel.getMaterialGroupsTableSelectionModel().getSelectedIndex()) {
            materialGroupsModel.getMaterialGroupsTableSelectionModel().clearSelection();
        }
        materialGroupsModel.getMaterialGroupsTableSelectionModel().select(wrapperToBeSelected);

        // MaterialGroupProvider data is reloaded so that data served through the provider includes
        // the saved group.
        dataProviderManager.refreshData(MaterialGroupProvider.class);
    }
}
