/*
 * Opens a dialog that hosts the embedded material details view, either to create a material for a
 * periodical record or to edit an existing one. Each show method stores the record id, the reload
 * action and the material (null for create), sets the title and the IMS settings, and then blocks
 * until the dialog closes. The shown handler hands the stage and reload action to the details
 * controller, fetches its presenter, and then loads the stored material or starts creation.
 * Closing through the window resets the presenter's view.
 */
package com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.controller;

import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.lorrovik.dl.client.administrationclient.detailedviewmaterial.controller.MaterialDetailsController;
import com.lorrovik.dl.client.administrationclient.detailedviewmaterial.presenter.MaterialDetailsPresenter;
import com.lorrovik.dl.client.javafx.utils.DialogBuilder;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialInfo;
import com.lorrovik.dl.translation.client.Translations;

import java.net.URL;
import java.util.Optional;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.ScrollPane;
import javafx.stage.Stage;

@LoadFxml("/fxml/detailedviewbibliographicrecord/PeriodicalMaterialDetailsDialog.fxml")
public class PeriodicalMaterialDetailsDialogController implements Initializable,
    FbsComponent<ScrollPane> {

  /**
   * Minimum, maximum and current size are all set to these values, so although the stage is marked
   * resizable its size stays fixed at 1000 by 850.
   */
  private static final double DIMENSION_HEIGHT = 850.0;
  private static final double DIMENSION_WIDTH = 1000.0;

  @FXML
  private MaterialDetailsController materialDetailsController;
  @FXML
  private ScrollPane root;

  /**
   * Fetched again on each showing, so it stays null until the dialog has been shown once.
   */
  private MaterialDetailsPresenter materialDetailsPresenter;

  private MaterialInfo currentMaterialInfo;
  private RecordId recordId;
  private Runnable reloadAction;

  private Stage stage;

  public PeriodicalMaterialDetailsDialogController() {
    // nothing specific
  }

  @Override
  public void initialize(URL location, ResourceBundle resources) {

    stage = new DialogBuilder().component(root).build();
    stage.setResizable(true);
    stage.setMinHeight(DIMENSION_HEIGHT);
    stage.setMaxHeight(DIMENSION_HEIGHT);
    stage.setHeight(DIMENSION_HEIGHT);

    stage.setWidth(DIMENSION_WIDTH);
    stage.setMinWidth(DIMENSION_WIDTH);
    stage.setMaxWidth(DIMENSION_WIDTH);

    stage.setOnShown(event -> {

      materialDetailsController.setStage(stage, reloadAction);
      materialDetailsPresenter = materialDetailsController.getMaterialDetailsPresenter(true);
      // Create mode is on exactly when the show method stored no material.
      materialDetailsPresenter.createMaterialModeProperty().setValue(currentMaterialInfo == null);

      if (currentMaterialInfo != null) {
        // Logistics information may be absent, so it is passed as an Optional.
        materialDetailsPresenter.setSelectedMaterial(currentMaterialInfo.getMaterial(),
            currentMaterialInfo.getTotalNumberOfLoans(), currentMaterialInfo.getMaterialDetails()
                .isPeriodicalRecord(), Optional.ofNullable(currentMaterialInfo
                .getMaterialLogisticsInformation()));
      } else {
        materialDetailsPresenter.startCreateNewMaterial(recordId, false);
      }
    });
    // Only a window close request resets the view; close() hides the stage without raising this
    // event.
    stage.setOnCloseRequest(event -> clearView());
  }

  private void clearView() {
    materialDetailsPresenter.resetView();
  }

  public void showCreateDialog(final boolean hasEditions, RecordId recordId, Runnable reloadAction) {

    // Clearing the stored material makes the shown handler start creation instead of loading a
    // material.
    currentMaterialInfo = null;
    this.recordId = recordId;
    this.reloadAction = reloadAction;

    stage.setTitle(Translations.translate("bibliographicview.periodicalMaterials.addButtonText"));
    materialDetailsController.setIMSVisibilityForMaterialCreation();
    // On create, IMS fields are editable only when the record has no editions; the edit dialog
    // always locks them.
    materialDetailsController.setIMSEditable(!hasEditions);
    stage.showAndWait();
  }

  public void showEditDialog(final MaterialInfo materialInfo, RecordId recordId,
      Runnable reloadAction) {

    currentMaterialInfo = materialInfo;
    this.recordId = recordId;
    this.reloadAction = reloadAction;

    stage.setTitle(Translations.translate("bibliographicview.periodicalMaterials.editmaterial"));
    materialDetailsController.setIMSVisibilityForMaterialUpdate();
    materialDetailsController.setIMSEditable(Boolean.FALSE);
    stage.showAndWait();
  }

  public void close() {
    stage.hide();
  }

  @Override
  public ScrollPane getRoot() {
    return root;
  }
}
