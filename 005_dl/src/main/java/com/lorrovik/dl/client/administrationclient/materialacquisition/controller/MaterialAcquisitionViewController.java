/*
 * Controls the material acquisition view. Once FXML injection finishes, it reads the currently
 * active bibliographic record provider and removes the cataloging tab from the tab pane when that
 * provider is either of two specific ones.
 */
package com.lorrovik.dl.client.administrationclient.materialacquisition.controller;

import com.lorrovik.dl.client.bibliographicrecord.integration.manager.BibliographicRecordServiceIntegrationManager;
import com.lorrovik.dl.ui.controls.tabpane.CustomTab;
import com.systematic.ll.cicero.bibliographicrecord.adapter.Provider;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.TabPane;

public class MaterialAcquisitionViewController implements Initializable {


    @FXML
    private TabPane acquisitionTabPane;

    @FXML
    private CustomTab catalogingTab;

    @Override
    public void initialize(URL location, ResourceBundle resourceBundle) {
        hideCatalogingTabForEdmProvider();
    }

    private void hideCatalogingTabForEdmProvider() {
        Provider provider = BibliographicRecordServiceIntegrationManager.activeProviderProperty().getValue();
        // The provider is read once, at initialization, so a later change of the active provider
        // does not add or remove the tab. Any other provider, including null, keeps the tab.
        if (provider == Provider.CICERO_CATALOGUE_EDM || provider == Provider.DBC_FBI) {
            acquisitionTabPane.getTabs().remove(catalogingTab);
        }
    }
}
