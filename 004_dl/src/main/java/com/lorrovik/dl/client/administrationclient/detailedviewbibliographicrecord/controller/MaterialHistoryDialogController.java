/*
 * Shows the history of one material in a non-resizable dialog that wraps an embedded history tab.
 * The stage is built once in initialize. showDialog stores the material id and blocks until the
 * dialog closes. The shown handler passes the stored id to the tab's presenter, and the hidden
 * handler resets the presenter's id to null, so the id must be stored before the stage is shown.
 */
package com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.controller;

import com.lorrovik.dl.client.administrationclient.detailedviewmaterial.controller.MaterialHistoryTabController;
import com.lorrovik.dl.client.javafx.utils.DialogBuilder;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.translation.client.Translations;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.ScrollPane;
import javafx.stage.Stage;

@LoadFxml("/fxml/detailedviewbibliographicrecord/MaterialHistoryDialog.fxml")
public class MaterialHistoryDialogController implements Initializable, FbsComponent<ScrollPane> {

  @FXML
  private MaterialHistoryTabController materialHistoryTabController;

  @FXML
  private ScrollPane root;

  /**
   * Boxed, so it stays null until the first showDialog call; the shown handler reads it.
   */
  private Long materialId;

  private Stage stage;

  public MaterialHistoryDialogController() {
    // nothing specific
  }

  @Override
  public void initialize(URL location, ResourceBundle resources) {

    stage = new DialogBuilder().component(root).build();
    stage.setResizable(false);

    stage.setTitle(Translations.translate("materialhistory.dialog.title"));
    stage.setOnShown(event -> materialHistoryTabController.getPresenter()
        .showHistoryForMaterial(materialId));
    stage.setOnHidden(event -> materialHistoryTabController.getPresenter().setMaterialId(null));
  }

  @Override
  public ScrollPane getRoot() {
    return root;
  }

  public void showDialog(final long materialId) {
    this.materialId = materialId;
    // Blocks the caller until the dialog is closed, after the hidden handler has cleared the
    // presenter's id.
    stage.showAndWait();
  }
}
