/*
 * Shows or hides the material selection list template tab in the administration tab pane,
 * depending on the active bibliographic record provider. The tab is present only while the
 * provider is DBC or DBC_FBI. This is checked once when the FXML is initialised, and again by a
 * listener on every later provider change.
 */
package com.lorrovik.dl.client.administrationclient.administration.controller;

import com.lorrovik.dl.client.bibliographicrecord.integration.manager.BibliographicRecordServiceIntegrationManager;
import com.lorrovik.dl.ui.controls.tabpane.CustomTab;
import com.lorrovik.dl.ui.controls.tabpane.CustomTabPane;
import com.systematic.ll.cicero.bibliographicrecord.adapter.Provider;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.property.ReadOnlyProperty;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;

public class AdministrationController implements Initializable {

    @FXML
    private CustomTabPane administrationTabPane;

    @FXML
    private CustomTab materialSelectionListTemplateTab;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        initMaterialSelectionListTemplateTab();
    }

    private void initMaterialSelectionListTemplateTab() {
        // The position is taken before any removal, so a later re-add puts the tab back where it
        // sat in the FXML order.
        int tabIndex = administrationTabPane.getTabs().indexOf(materialSelectionListTemplateTab);

        ReadOnlyProperty<Provider> activeProviderProperty = BibliographicRecordServiceIntegrationManager.activeProviderProperty();
        if (!(activeProviderProperty.getValue() == Provider.DBC || activeProviderProperty.getValue() == Provider.DBC_FBI)) {
            administrationTabPane.getTabs().remove(tabIndex);
        }
        activeProviderProperty.addListener((observable, oldProvider, newProvider) -> {
            if (oldProvider == newProvider) {
                return;
            }
            if (newProvider == Provider.DBC || newProvider == Provider.DBC_FBI) {
                // The contains check stops the same tab from being inserted twice when the
                // provider switches between DBC and DBC_FBI.
                if (!administrationTabPane.getTabs().contains(materialSelectionListTemplateTab)) {
                    administrationTabPane.getTabs().add(tabIndex, materialSelectionListTemplateTab);
                }
            } else {
                administrationTabPane.getTabs().remove(materialSelectionListTemplateTab);
            }
        });

    }

}
