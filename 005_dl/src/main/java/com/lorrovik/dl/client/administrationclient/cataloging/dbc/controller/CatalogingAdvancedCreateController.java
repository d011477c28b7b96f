/*
 * Sets up the advanced create page. The editor template keeps its padding without a border, and
 * the editor takes focus each time the view becomes visible. The nested editor controller is
 * exposed so CatalogingCreateController can drive it.
 */
package com.lorrovik.dl.client.administrationclient.cataloging.dbc.controller;

import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.utils.FxUtils;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;

public class CatalogingAdvancedCreateController implements Initializable {
    @FXML
    private ContentColumnTemplate catalogingEditor;

    /**
     * FXMLLoader fills this from the included editor's fx:id plus the "Controller" suffix, so it
     * depends on that fx:id.
     */
    @FXML
    private CatalogingEditorController catalogingEditorController;

    public void initialize(URL location, ResourceBundle resources) {
        catalogingEditor.setExcludeBorderKeepPadding(true);

        ApplicationLifeCycleManager.setOnViewVisible(catalogingEditor, () -> FxUtils.applyFocus(catalogingEditor));
    }

    public CatalogingEditorController getCatalogingEditorController() {
        return catalogingEditorController;
    }
}
