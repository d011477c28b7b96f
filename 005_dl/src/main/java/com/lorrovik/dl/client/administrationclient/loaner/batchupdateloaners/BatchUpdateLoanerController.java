/*
 * Modal dialog where a user picks one preferred language and applies it to a list of loaner ids in
 * one batch. initialize builds the stage and prepares the combo box, then hands itself to the
 * presenter as its View. showDialog fills the shared id list and blocks until the dialog closes.
 * The presenter reads the ids and the chosen language code back through the View methods, and
 * calls closeDialog when saving.
 */
package com.lorrovik.dl.client.administrationclient.loaner.batchupdateloaners;

import com.lorrovik.dl.client.javafx.utils.DialogBuilder;
import com.lorrovik.dl.configuration.types.LocalizedData;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlPreferredLanguageComboBox;

import jakarta.inject.Inject;

import java.net.URL;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.geometry.Insets;
import javafx.scene.control.Button;
import javafx.stage.Stage;

@LoadFxml("/fxml/loaner/batchupdateloaners/BatchUpdateLoanerView.fxml")
public class BatchUpdateLoanerController implements Initializable, FbsComponent<ContentColumnTemplate>,
    BatchUpdateLoanerPresenter.View {

  @FXML
  private ContentColumnTemplate root;
  @FXML
  private LabelControlPreferredLanguageComboBox preferredLanguageComboBox;
  @FXML
  private Button saveButton;

  @Inject
  private BatchUpdateLoanerPresenter presenter;

  private Stage stage;

  /**
   * Kept as one instance for the dialog's lifetime. showDialog replaces only its contents, so
   * getLoanerIdsToUpdate hands the presenter the same list every time.
   */
  private ObservableList<Long> loanerIdsToUpdate = FXCollections.observableArrayList();

  /**
   * Sentinel entry, compared by identity in getSelectedPreferredLanguageCode, so choosing it
   * yields a null language code instead of a key.
   */
  private LocalizedData nullPreferredLanguage = new LocalizedData(
      Translations.translate("desk.batchUpdateLoaners.combobox.null.state"));

  @Override
  public void initialize(URL location, ResourceBundle resources) {
    root.setPadding(new Insets(20, 20, 20, 20));

    stage = new DialogBuilder()
        .component(root)
        .build();
    stage.setTitle(Translations.translate("desk.batchUpdateLoaners.dialog.title"));

    // combo box
    var items = preferredLanguageComboBox.getItems();
    // Sorts by display text in the default locale's language before the sentinel is inserted, so
    // the sentinel always ends up first.
    items.sort(Comparator.comparing(localizedData -> localizedData.getDisplayText(Locale.getDefault().getLanguage())));
    items.add(0, nullPreferredLanguage);
    preferredLanguageComboBox.setItems(items);

    // button
    saveButton.disableProperty().bind(preferredLanguageComboBox.selectedItemProperty().isNull());

    // Runs last, once the stage and combo box are ready, because the presenter stores this view
    // for its later calls.
    presenter.initialize(this);
  }

  @Override
  public ContentColumnTemplate getRoot() {
    return root;
  }

  @FXML
  private void onCancelDialog() {
    closeDialog();
  }

  @FXML
  private void onSaveChanges() {
    presenter.updateLoaners();
  }

  @Override
  public void closeDialog() {
    stage.close();
  }

  @Override
  public ObservableList<Long> getLoanerIdsToUpdate() {
    return loanerIdsToUpdate;
  }

  @Override
  public String getSelectedPreferredLanguageCode() {
    LocalizedData selected = preferredLanguageComboBox.valueProperty().getValue();

    // No selection and the sentinel both give null. The save button is disabled only while nothing
    // is selected, so picking the sentinel still allows saving with a null code.
    if (selected == null || selected == nullPreferredLanguage) {
      return null;
    }

    return selected.getKey();
  }

  /**
   * Needs initialize to have run, since the stage is created there. showAndWait blocks the caller
   * until closeDialog is called or the window is closed.
   */
  public void showDialog(List<Long> loanerIdsToUpdate) {
    this.loanerIdsToUpdate.clear();
    this.loanerIdsToUpdate.addAll(loanerIdsToUpdate);
    stage.showAndWait();
  }

}
