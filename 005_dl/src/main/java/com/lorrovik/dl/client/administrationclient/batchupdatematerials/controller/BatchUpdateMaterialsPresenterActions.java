/*
 * Lists what the batch-update dialog can ask of its presenter: save, cancel, reset the chosen
 * values, supply the materials to update, and register the callback for successful updates.
 */
package com.lorrovik.dl.client.administrationclient.batchupdatematerials.controller;

import com.lorrovik.dl.stockmanagement.domain.Material;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialUpdate;

import java.util.List;
import java.util.function.Consumer;

public interface BatchUpdateMaterialsPresenterActions {

    void onSaveChanges();

    void onCancel();

    void resetSelectedValues();

    void setMaterialsToUpdate(List<Material> materialsToUpdate);

    void setOnSucceesfullyUpdateMaterialsAction(Consumer<List<MaterialUpdate>> onSucceesfullyUpdateMaterialsAction);

}
