package com.lorrovik.dl.client.administrationclient.receive.presenter;

import com.lorrovik.dl.client.administrationclient.receive.controller.ReceiveMaterialTableView;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.materialacquisition.domain.ReceiveMaterialInfo;

import java.util.List;

import javafx.collections.ObservableList;

/**
 * The table of materials to receive, shared by the auto, manual and periodical receive views.
 */
public interface ReceiveMaterialTablePresenterActions extends Presenter<ReceiveMaterialTableView> {

    void addMaterials(List<ReceiveMaterialInfo> materials);

    /**
     * Selection is separate from the check marks that receiveMaterials acts on.
     */
    void selectMaterials(List<ReceiveMaterialInfo> materials);

    boolean isMaterialInTable(String materialNumber);

    ObservableList<ReceiveMaterialInfo> getMaterials();

    void refreshTable();

    ReceiveMaterialInfo getMaterial(String materialNumber);

    void clearMaterials();

    /**
     * Receives the checked materials at the server.
     */
    void receiveMaterials();

    /**
     * Both checks concern only the checked materials, not the selected ones.
     */
    boolean isAllCheckedMaterialsValid();

    boolean isAllCheckedMaterialsFound();

    void printLabels();
}
