/*
 * Coordinates viewing and editing the contained materials of a material collection, keeping all
 * state in the shared MaterialCollectionModel. Selecting a material stores it in the model, whose
 * contained item numbers then feed the fetch task that fills the baseline and working lists; add
 * and remove only edit the working list. Saving merges the working list into the selected Material
 * and sends it to the update task, whose success resets the baseline and swaps in the returned
 * Material.
 */
package com.lorrovik.dl.client.administrationclient.detailedviewmaterial.presenter;

import com.lorrovik.dl.client.administrationclient.detailedviewmaterial.model.MaterialCollectionModel;
import com.lorrovik.dl.client.administrationclient.detailedviewmaterial.task.FetchMaterialInfoByItemNumberTask;
import com.lorrovik.dl.client.administrationclient.detailedviewmaterial.task.UpdateMaterialTask;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialInfo;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialUpdate;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialValidationState;

import java.util.List;

import jakarta.inject.Inject;

public class MaterialCollectionPresenter implements Presenter<MaterialCollectionPresenter.View> {
    @Inject
    private FetchMaterialInfoByItemNumberTask fetchMaterialInfoByItemNumberTask;
    @Inject
    private UpdateMaterialTask updateMaterialTask;
    @Inject
    private MaterialCollectionModel materialCollectionModel;

    private View view;

    @Override
    public void initialize(View view) {
        this.view = view;
        // initialize must run before saveChanges, or a successful update never reaches the model
        // and the view.
        updateMaterialTask.onSucceeded(this::onMaterialCollectionUpdatedSuccessfully);
    }

    public void fetchMaterialsThatArePartOfCollection(MaterialInfo selected) {
        // Must come before the fetch, because getContainedMaterialItemNumbers reads the item
        // numbers that setSelected has just stored.
        materialCollectionModel.setSelected(selected);

        fetchMaterialInfoByItemNumberTask.onSucceeded(materialCollectionModel::setInitialContainedMaterials);
        fetchMaterialInfoByItemNumberTask.runWith(materialCollectionModel.getContainedMaterialItemNumbers());
    }

    public void addMaterialToCollection(MaterialInfo material) {
        materialCollectionModel.addToWorkingContainedMaterials(material);
    }

    public void removeMaterialsFromCollection(List<MaterialInfo> selected) {
        materialCollectionModel.removeFromWorkingContainedMaterials(selected);
    }

    public void discardChanges() {
        materialCollectionModel.discardChanges();
    }

    public void saveChanges() {
        updateMaterialTask.runWith(materialCollectionModel.mergeChanges());
    }

    private void onMaterialCollectionUpdatedSuccessfully(MaterialUpdate materialUpdateResult) {
        // The baseline is reset from the working list before the selected entry takes the Material
        // returned by the update.
        materialCollectionModel.changesSaved();
        materialCollectionModel.getSelected().setMaterial(materialUpdateResult.getMaterial());
        view.onMaterialCollectionUpdatedSuccessfully(materialUpdateResult.getState());
    }

    public interface View {
        void onMaterialCollectionUpdatedSuccessfully(MaterialValidationState state);
    }
}
