/*
 * Builds and shows the modal support-info dialog and acts as the presenter's view. openDialog
 * first hands itself to the injected presenter and starts collection. It then builds a grid with a
 * label, a screenshot checkbox and a spinner, and blocks in showAndWait until the dialog closes.
 * The Save button's action passes through an event filter to the presenter, which can consume it
 * to keep the dialog open. The spinner is hidden by a five-second timer, by stopProgressIndicator,
 * or through the exposed visibility property, and the checkbox state is exposed read-only for the
 * presenter.
 */
package com.lorrovik.dl.client.supportinfo;

import com.lorrovik.dl.translation.client.Translations;

import java.io.File;

import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.event.ActionEvent;
import javafx.geometry.Pos;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressIndicator;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;
import javafx.stage.FileChooser;
import javafx.util.Duration;

import jakarta.inject.Inject;

public class SupportInfoController implements SupportInfoPresenter.View {

  /**
   * Maximum width and height of the spinner, in pixels.
   */
  private static final int PROGRESSINDICATOR_BOX_SIZE = 30;
  @Inject
  private SupportInfoActions presenter;
  @Inject
  private Scene scene;
  /**
   * Delay in milliseconds after which the spinner is hidden, whatever state collection is in.
   */
  private static final int PROGRESSINDICATOR_TIMEOUT = 5000;
  /**
   * Both nodes are created by createDialog; the property accessors below return their properties,
   * so they need createDialog to have run first.
   */
  private CheckBox screenshotCheckBox;
  private ProgressIndicator progressIndicator;

  /**
   * Order matters: the presenter must hold this view before collection starts, and the dialog
   * nodes exist only once createDialog has run.
   */
  public void openDialog() {
    presenter.initialize(this);
    presenter.collectSupportInfo();
    createDialog();
  }

  public void stopProgressIndicator() {
    progressIndicator.setVisible(false);
  }

  @Override
  public File openFileDialog(File initialDir, String initialFileName) {

    // Display the fileDialog
    final FileChooser fileChooser = new FileChooser();
    // set initialDir only if exists
    if (initialDir != null && initialDir.isDirectory()) {
      fileChooser.setInitialDirectory(initialDir);
    }
    fileChooser.setTitle(Translations.translate("supportinfo.filedialog.title"));
    // Extension filter
    fileChooser.getExtensionFilters().setAll(
        new FileChooser.ExtensionFilter(Translations.translate("supportinfo.filedialog.zipfiles"), "*.zip"));
    // initialfilename
    fileChooser.setInitialFileName(initialFileName);

    // Show save file dialog
    // scene might be null
    final File file = fileChooser.showSaveDialog(scene != null ? scene.getWindow() : null);
    // Null when the user cancels the chooser; the presenter treats that as nothing saved.
    return file;
  }

  private void createDialog() {
    GridPane dialogPane = createDialogPane();
    createCheckbox();
    Pane progressIndicatorPane = createProgressIndicator();

    // Row 0 already holds the label from createDialogPane, so the checkbox goes in row 1 and the
    // spinner in row 2.
    dialogPane.add(screenshotCheckBox, 0, 1);
    dialogPane.add(progressIndicatorPane, 0, 2);

    Alert alert = createAlert(dialogPane);
    // The timer starts before showAndWait because that call blocks until the dialog closes; the
    // timeline still fires on the FX thread meanwhile.
    startProgressInfoTimer();
    alert.showAndWait();
  }

  private Alert createAlert(GridPane grid) {
    Alert alert = new Alert(Alert.AlertType.INFORMATION);
    alert.setTitle(Translations.translate("supportinfo.dialog.title"));
    // A null header removes the header area, so only the grid content is shown.
    alert.setHeaderText(null);
    alert.getDialogPane().setContent(grid);

    createAlertButtons(alert);
    return alert;
  }

  private void createAlertButtons(Alert alert) {
    // Add Save and Cancel key to Alert modal.
    ButtonType buttonTypeSave = new ButtonType(Translations.translate("Save"),
        ButtonBar.ButtonData.OK_DONE);
    ButtonType buttonTypeCancel = new ButtonType(Translations.translate("Cancel"),
        ButtonBar.ButtonData.CANCEL_CLOSE);
    alert.getButtonTypes().setAll(buttonTypeSave, buttonTypeCancel);
    Button buttonSave = (Button)alert.getDialogPane().lookupButton(buttonTypeSave);
    // An event filter runs before the dialog's own close handling, so when the presenter consumes
    // the event the dialog stays open; Cancel has no filter and closes normally.
    buttonSave.addEventFilter(ActionEvent.ACTION, presenter::saveActionEvent);
  }

  private Pane createProgressIndicator() {
    VBox vbox = new VBox();
    vbox.setAlignment(Pos.CENTER);
    progressIndicator = new ProgressIndicator();
    progressIndicator.setMaxSize(PROGRESSINDICATOR_BOX_SIZE, PROGRESSINDICATOR_BOX_SIZE);
    vbox.getChildren().add(progressIndicator);
    return vbox;
  }

  private void createCheckbox() {
    screenshotCheckBox = new CheckBox(
        Translations.translate("supportinfo.dialog.checkbox.label"));
    screenshotCheckBox.setIndeterminate(false);
    // Starts checked, so a screenshot is included unless the user unticks it.
    screenshotCheckBox.setSelected(true);
  }

  private GridPane createDialogPane() {
    // Create the custom dialog pane.
    GridPane grid = new GridPane();
    grid.setHgap(10);
    grid.setVgap(10);

    // Create the label.
    Label labeltext = new Label(Translations.translate("supportinfo.dialog.label"));
    grid.add(labeltext, 0, 0);
    return grid;
  }

  private void startProgressInfoTimer() {
    // A single keyframe: after 5000 ms it hides the spinner once, and then the timeline ends.
    Timeline timeline = new Timeline(new KeyFrame(Duration.millis(PROGRESSINDICATOR_TIMEOUT),
        event -> stopProgressIndicator()));
    timeline.play();

  }

  @Override
  public BooleanProperty progressIndicatorVisibleProperty() {
    // A writable handle on the spinner's visibility; the presenter sets it true while saving and
    // false when collection or saving ends.
    return progressIndicator.visibleProperty();
  }

  @Override
  public ReadOnlyBooleanProperty includeScreenshotProperty() {
    // Read-only because the presenter only reads the user's choice when Save is pressed.
    return screenshotCheckBox.selectedProperty();
  }

}
