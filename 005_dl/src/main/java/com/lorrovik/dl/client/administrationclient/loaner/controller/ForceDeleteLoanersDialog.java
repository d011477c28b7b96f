/*
 * Modal dialog offering to force-delete loaners that a normal delete refused, given a map from
 * loaner id to the reasons it was refused. showForceDeleteDialog shows one row per reason found in
 * that map, prefills the fee and compensation amount fields from configuration, and blocks until
 * the stage closes. The force-delete button passes the map to the presenter. The presenter reads
 * the checkbox states and amounts through the View getters and ends the dialog through
 * closeForceDeleteDialog, whose ids become the method's return value.
 */
package com.lorrovik.dl.client.administrationclient.loaner.controller;

import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationFacade;
import com.lorrovik.dl.client.javafx.utils.DialogBuilder;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.loaner.domain.DeleteLoanerError;
import com.lorrovik.dl.translation.client.Translations;

import jakarta.inject.Inject;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.stream.Collectors;

import javafx.beans.Observable;
import javafx.beans.binding.Bindings;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

@LoadFxml("/fxml/loaner/ForceDeleteLoaners.fxml")
public class ForceDeleteLoanersDialog implements Initializable, ForceDeleteLoanersPresenter.View, FbsComponent<VBox> {

  @FXML
  private VBox root;
  @FXML
  private CheckBox activeLoansCheckbox;
  @FXML
  private CheckBox activeBookingsCheckbox;
  @FXML
  private CheckBox activeFeesCheckBox;
  @FXML
  private CheckBox activeCompensationsCheckbox;
  @FXML
  private TextField activeFeesTextField;
  @FXML
  private TextField activeCompensationsTextField;
  @FXML
  private HBox activeLoans;
  @FXML
  private HBox activeBookings;
  @FXML
  private HBox activeFees;
  @FXML
  private HBox activeCompensations;
  @FXML
  private Label interLibraryLoans;
  @FXML
  private Button forceDeleteButton;

  @Inject
  private ConfigurationFacade configurationFacade;
  @Inject
  private ForceDeleteLoanersPresenter presenter;

  private Stage stage;
  /**
   * The four selectable checkboxes. The force-delete button binding watches the selected property
   * of each one.
   */
  private ObservableList<CheckBox> checkBoxes;
  /**
   * Map from the current showForceDeleteDialog call, passed unchanged to the presenter on force
   * delete.
   */
  private Map<Long, Set<DeleteLoanerError>> nonDeletedLoaners;
  /**
   * Result of the dialog. It stays empty unless closeForceDeleteDialog supplies ids.
   */
  private List<Long> deletedLoaners = Collections.emptyList();

  @Override
  public void initialize(URL location, ResourceBundle resources) {
    stage = new DialogBuilder()
        .component(root)
        .build();
    stage.setResizable(false);
    stage.setTitle(Translations.translate("desk.loaner.force.delete.dialog.title"));
    // Moves focus to the root each time the dialog is shown.
    stage.setOnShown(event -> root.requestFocus());
    checkBoxes = FXCollections.observableArrayList(Arrays.asList(activeLoansCheckbox, activeBookingsCheckbox,
        activeFeesCheckBox, activeCompensationsCheckbox));
    // The presenter receives this view before the bindings exist. Its initialize only stores the
    // view and registers task handlers.
    presenter.initialize(this);
    initalizeBindings();
  }

  /**
   * Each row's managed property follows its visibility, so hidden rows leave no empty space. The
   * force-delete button is enabled only while at least one of the four checkboxes is selected, and
   * this is recomputed whenever any selected property changes.
   */
  private void initalizeBindings() {
    // visibility and hiding
    activeLoans.managedProperty().bind(activeLoans.visibleProperty());
    activeBookings.managedProperty().bind(activeBookings.visibleProperty());
    activeFees.managedProperty().bind(activeFees.visibleProperty());
    activeCompensations.managedProperty().bind(activeCompensations.visibleProperty());
    interLibraryLoans.managedProperty().bind(interLibraryLoans.visibleProperty());

    // disabling button if no checkboxes are selected
    forceDeleteButton.disableProperty().bind(Bindings.createBooleanBinding(
        () -> checkBoxes.stream().noneMatch(CheckBox::isSelected),
        checkBoxes.stream().map(CheckBox::selectedProperty).toArray(Observable[]::new)));
  }

  /**
   * Clears every choice from an earlier showing, so a hidden row cannot carry over a stale
   * selection.
   */
  private void resetCheckboxes() {
    activeLoansCheckbox.setSelected(false);
    activeBookingsCheckbox.setSelected(false);
    activeFeesCheckBox.setSelected(false);
    activeCompensationsCheckbox.setSelected(false);
  }

  /**
   * Returns the ids the presenter reported as deleted. It returns an empty list on cancel, when
   * nothing was eligible, or when the window is closed some other way. An empty map shows no rows,
   * which leaves the button disabled so only cancel remains.
   */
  public List<Long> showForceDeleteDialog(final Map<Long, Set<DeleteLoanerError>> nonDeletedLoaners) {
    this.nonDeletedLoaners = nonDeletedLoaners;
    this.deletedLoaners = Collections.emptyList();
    resetCheckboxes();
    List<DeleteLoanerError> errors = getDeleteLoanerErrors(nonDeletedLoaners);
    // The configured triviality limit prefills both amount fields as text. The presenter later
    // parses these fields with Double.valueOf, so they must hold numeric text.
    var configurationValueForFeesAndCompensations =configurationFacade
            .getValue(ConfigurationConstants.balanceFeesAmountTrivialityLimit).toString();

    // controlling which checkbox is visible
    activeLoans.setVisible(errors.stream()
        .anyMatch(error -> error == DeleteLoanerError.ACTIVE_MATERIALLOAN));
    activeBookings.setVisible(errors.stream()
        .anyMatch(error -> error == DeleteLoanerError.ACTIVE_BOOKING));
    activeFees.setVisible(errors.stream()
        .anyMatch(error -> error == DeleteLoanerError.UNPAID_FEE));
    activeCompensations.setVisible(errors.stream()
        .anyMatch(error -> error == DeleteLoanerError.UNPAID_COMPENSATION));
    // Inter-library loans get only a label and no checkbox, so loaners with this reason can never
    // pass the presenter's reason filter.
    interLibraryLoans.setVisible(errors.stream()
        .anyMatch(error -> error == DeleteLoanerError.ACTIVE_INTERLIBRARY_LOAN));

    // setting amount in text field of both fees and compensations
    activeFeesTextField.setText(configurationValueForFeesAndCompensations);
    activeCompensationsTextField.setText(configurationValueForFeesAndCompensations);

    stage.showAndWait();

    // Read after showAndWait returns, so it holds whatever closeForceDeleteDialog stored, or the
    // empty list set above.
    return deletedLoaners;
  }

  /**
   * Flattens every loaner's reasons and removes duplicates. For example, {1: {UNPAID_FEE,
   * ACTIVE_BOOKING}, 2: {UNPAID_FEE}} gives UNPAID_FEE and ACTIVE_BOOKING once each.
   */
  private List<DeleteLoanerError> getDeleteLoanerErrors(Map<Long, Set<DeleteLoanerError>> nonDeletedLoaners) {
    List<DeleteLoanerError> errors = new ArrayList<>();
    nonDeletedLoaners.values().forEach(errors::addAll);
    errors = errors.stream()
            .distinct()
            .collect(Collectors.toList());
    return errors;
  }

  @FXML
  public void onCancel() {
    closeForceDeleteDialog(Collections.emptyList());
  }

  @FXML
  public void onForceDelete() {
    presenter.onForceDeleteLoaners(nonDeletedLoaners);
  }

  @Override
  public VBox getRoot() {
    return root;
  }

  @Override
  public BooleanProperty getActiveLoansCheckboxSelectedProperty() {
    return activeLoansCheckbox.selectedProperty();
  }

  @Override
  public BooleanProperty getActiveBookingsCheckboxSelectedProperty() {
    return activeBookingsCheckbox.selectedProperty();
  }

  @Override
  public BooleanProperty getActiveFeesCheckBoxSelectedProperty() {
    return activeFeesCheckBox.selectedProperty();
  }

  @Override
  public BooleanProperty getActiveCompensationsCheckboxSelectedProperty() {
    return activeCompensationsCheckbox.selectedProperty();
  }

  @Override
  public StringProperty getActiveFeesTextProperty() {
    return activeFeesTextField.textProperty();
  }

  @Override
  public StringProperty getActiveCompensationsTextProperty() {
    return activeCompensationsTextField.textProperty();
  }

  @Override
  public void closeForceDeleteDialog(List<Long> deletedLoaners) {
    // Stored before closing so that the showAndWait call in showForceDeleteDialog returns these
    // ids.
    this.deletedLoaners = deletedLoaners;
    stage.close();
  }
}
