/*
 * Dialog that searches loaners by identity, name, address, phone and loaner groups, and returns
 * the row the user picks. It keeps one stage, built in initialize, and is reused across calls. The
 * text fields are bound two-way to a shared search model, which the search task reads and pages
 * into the results table. Both show methods clear the previous state, then block in showAndWait.
 * They return selectedLoaner, which is set only by the select action and cleared on cancel, window
 * close or reset.
 */
package com.lorrovik.dl.client.administrationclient.quicksearch;

import com.lorrovik.dl.administrationclient.treeview.addcomponent.HierarchyPopUpResult;
import com.lorrovik.dl.barcodeclient.BarcodeScannerForTextFields;
import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderManager;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationProvider;
import com.lorrovik.dl.client.administrationclient.loaner.model.SearchLoanerModel;
import com.lorrovik.dl.client.administrationclient.loaner.task.SearchLoanerTask;
import com.lorrovik.dl.client.javafx.utils.DialogBuilder;
import com.lorrovik.dl.client.javafx.utils.DialogUtils;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.loanerregistry.api.SearchLoanerResult;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupEntity;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialInfo;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.bindings.CiceroBindings;
import com.lorrovik.dl.ui.controls.buttons.SearchButton;
import com.lorrovik.dl.ui.controls.customcontrols.LoanergroupDefaultAddFromHierarchyPopUp;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlMultiPopupSelection;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;
import com.lorrovik.dl.ui.controls.templates.master.MasterMainPageTemplate;
import com.lorrovik.dl.ui.utils.FxUtils;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import java.net.URL;
import java.util.List;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.beans.binding.Bindings;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ListView;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.stage.Stage;

@LoadFxml("/fxml/quicksearch/QuickSearchLoanerDialog.fxml")
@ApplicationScoped
public class QuickSearchLoanerDialog implements Initializable, FbsComponent<MasterMainPageTemplate> {

  private static final double MIN_HEIGHT = 350;
  private static final double MIN_WIDTH = 500;
  @FXML
  private MasterMainPageTemplate root;
  @FXML
  private LabelControlTextField textFieldIdentitySearch;
  @FXML
  private LabelControlTextField textfieldPhone;
  @FXML
  private LabelControlTextField textfieldName;
  @FXML
  private LabelControlTextField textfieldAddress;

  @FXML
  private ContentTableDetailsTemplate<SearchLoanerResult> tblLoanerSearchResults;
  @FXML
  private TableColumn<MaterialInfo, List<String>> loanerClassGroupNamesColumn;
  @FXML
  private Button selectButton;
  @FXML
  private SearchButton searchButton;
  @FXML
  private LabelControlMultiPopupSelection<LoanerGroupEntity> loanerGroupCriteria;

  @Inject
  private Scene ownerScene;
  @Inject
  private SearchLoanerModel searchLoanerModel;
  @Inject
  private SearchLoanerTask searchLoanerTask;
  @Inject
  private LoanergroupDefaultAddFromHierarchyPopUp addLoanerGroupPopup;
  @Inject
  private DataProviderManager dataProviderManager;
  @Inject
  private BarcodeScannerForTextFields barcodeScannerForTextFields;

  /**
   * Holds the pick for the current showing. It is read after showAndWait returns, and stays null
   * unless select ran with a row chosen.
   */
  private SearchLoanerResult selectedLoaner;
  /**
   * Set only when a prefilled term was treated as an identity, so that field gets focus when the
   * stage is shown. Reset by clear.
   */
  private Node focusOverride;
  private Stage stage;

  @Override
  public void initialize(URL url, ResourceBundle resourceBundle) {
    // Every later stage call in initialize depends on this stage existing, so it must be built
    // first.
    stage = new DialogBuilder().component(root).build();
    stage.setMinHeight(MIN_HEIGHT);
    stage.setMinWidth(MIN_WIDTH);
    // Gives the task the same model the fields bind to, so a search uses whatever is typed.
    searchLoanerTask.setSearchLoanerModel(searchLoanerModel);

    customizeControls();

    // Owning the stage by the main scene's window gives centerToOwner, run on shown, a window to
    // center against.
    stage.initOwner(ownerScene.getWindow());
    stage.setTitle(Translations.translate("quick.search.loaner.dialog.title"));

    setupLoanerTable();
    bindProperties();
    setupSearchValidationListeners();

    stage.setOnShown(event -> {
      DialogUtils.centerToOwner(stage);
      focus();
    });

    // Closing the window counts as cancel, so it returns an empty Optional.
    stage.setOnCloseRequest(event -> clearResult());
    // A barcode scan replaces the identity field's text and starts a search straight away.
    barcodeScannerForTextFields.addBarcodeReplaceListenerOnTextField(textFieldIdentitySearch.getControl(), this::doSearchLoaner);

    initializeLoanerClassGroupColumn();
  }

  private void initializeLoanerClassGroupColumn() {
    // Boolean.parseBoolean is true only for "true" in any case. Any other configuration value, or
    // null, hides the column.
    dataProviderManager.registerHandler(ConfigurationProvider.class, configurations -> {
      String displayLoanerClass = configurations.get(ConfigurationConstants.loanerDisplayClassLoanerGroupsEnabled).getConfigurationValue();
      loanerClassGroupNamesColumn.setVisible(Boolean.parseBoolean(displayLoanerClass));
    });
  }

  /**
   * Clears fields, criteria, results and the old pick first, so a new showing never returns the
   * last one's choice.
   */
  public Optional<SearchLoanerResult> showDialog() {
    clear();
    stage.showAndWait();

    return Optional.ofNullable(selectedLoaner);
  }

  /**
   * Runs the search before the stage appears, so results are already loading when it opens.
   */
  public Optional<SearchLoanerResult> showDialogAndSearchFor(String searchTerm) {
    clear();
    // Terms containing a digit are searched as identities, all others as names
    if (containsAtLeastOneDigit(searchTerm)) {
      searchLoanerModel.setEntityIdtextfieldProperty(searchTerm);
      focusOverride = textFieldIdentitySearch;
    } else {
      searchLoanerModel.setUsernameTextfieldProperty(searchTerm);
    }
    doSearchLoaner();
    stage.showAndWait();

    return Optional.ofNullable(selectedLoaner);
  }

  private static boolean containsAtLeastOneDigit(String userId) {
    // The pattern must match the whole string, so .* on both sides allows a digit anywhere. An
    // empty string gives false, and a null term throws.
    return userId.matches(".*[0-9].*");
  }

  @Override
  public MasterMainPageTemplate getRoot() {
    return root;
  }

  @FXML
  private void onSearchLoaner() {
    doSearchLoaner();
  }

  @FXML
  private void onReset() {
    clear();
  }

  @FXML
  private void onSelectLoaner() {
    // The selection is captured before closing, because showDialog reads selectedLoaner right
    // after showAndWait returns.
    assignResult();
    stage.close();
  }

  @FXML
  private void onCancelDialog() {
    clearResult();
    stage.close();
  }

  @FXML
  private void onAddLoanerGroupsToCriteria() {
    // The popup opens preset with the current criteria. Only an OK result replaces them; any other
    // result leaves them unchanged.
    if (addLoanerGroupPopup.showAddFromHierarchyPopup(searchLoanerModel.getLoanerGroupsCriteria()) == HierarchyPopUpResult.OK) {
      searchLoanerModel.getLoanerGroupsCriteria().setAll(addLoanerGroupPopup.getSelectedItems());
    }
  }

  private void clearLoanerModel() {
    // Nulling the model properties also empties the text fields through the two-way bindings set
    // up in bindProperties.
    searchLoanerModel.getAddressTextfieldProperty().setValue(null);
    searchLoanerModel.getEntityIdtextfieldProperty().setValue(null);
    searchLoanerModel.getTelephoneNumberTextfieldProperty().setValue(null);
    searchLoanerModel.getUsernameTextfieldProperty().setValue(null);
    searchLoanerModel.getLoanerGroupsCriteria().clear();
    searchLoanerTask.getSearchedResultsList().reset();
  }

  private void doSearchLoaner() {
    searchLoanerModel.refreshLastSearchCriteria();
    // Hands the table the task's runWith as its page loader and the task's result list as its
    // target, then resets that list and runs the task.
    tblLoanerSearchResults.getTableView().startPagination(searchLoanerTask::runWith, searchLoanerTask.getSearchedResultsList());
    searchLoanerTask.getSearchedResultsList().reset();
    searchLoanerTask.run();
  }

  private void setupSearchValidationListeners() {
    // Search stays disabled only while all four text fields are blank and no group is chosen.
    // Typing just a phone number, or adding one group, enables it.
    searchButton.disableProperty().bind(CiceroBindings.isBlank(textfieldName.textProperty())
        .and(CiceroBindings.isBlank(textfieldAddress.textProperty()))
        .and(CiceroBindings.isBlank(textfieldPhone.textProperty()))
        .and(CiceroBindings.isBlank(textFieldIdentitySearch.textProperty()))
        .and(Bindings.equal(Bindings.size(selectedLoanerGroups().getItems()), 0)));
  }

  @SuppressWarnings("squid:S1602")
  private void setupLoanerTable() {
    tblLoanerSearchResults.getTableView().disableColumnReordering();
    tblLoanerSearchResults.getTableView().setIsSingleSelect(true);
    tblLoanerSearchResults.getTableView().setAskIfChangesInsideSlidingPane(false);
    // Select is enabled only while at least one row is selected.
    selectButton.disableProperty().bind(Bindings.equal(Bindings.size(tblLoanerSearchResults.getTableView().getSelectionModel().getSelectedItems()), 0));

    // Activating a row acts like pressing select: it stores that row and closes.
    tblLoanerSearchResults.setOnRowActivated(event -> {
      onSelectLoaner();
    });
  }

  private void bindProperties() {
    textFieldIdentitySearch.textProperty().bindBidirectional(searchLoanerModel.getEntityIdtextfieldProperty());
    textfieldName.textProperty().bindBidirectional(searchLoanerModel.getUsernameTextfieldProperty());
    textfieldAddress.textProperty().bindBidirectional(searchLoanerModel.getAddressTextfieldProperty());
    textfieldPhone.textProperty().bindBidirectional(searchLoanerModel.getTelephoneNumberTextfieldProperty());

    // The list view shows the model's criteria list itself, so setAll from the group popup and
    // clear in clearLoanerModel show up at once.
    selectedLoanerGroups().setItems(searchLoanerModel.getLoanerGroupsCriteria());
  }

  private void assignResult() {
    TableView.TableViewSelectionModel<SearchLoanerResult> model = tblLoanerSearchResults.getTableView().getSelectionModel();
    // The table is single-select, so the first selected item is the chosen row. With no selection
    // the result is null.
    selectedLoaner = model.isEmpty() ? null : model.getSelectedItems().get(0);
  }

  private void customizeControls() {
    // The control's text is the group names joined by "," with no space, or null when no group is
    // chosen.
    loanerGroupCriteria.setValueConverter(control -> {
      String result = null;
      if (!selectedLoanerGroups().getItems().isEmpty()) {
        List<String> names = selectedLoanerGroups().getItems().stream().map(LoanerGroupEntity::getName).collect(Collectors.toList());
        result = String.join(",", names);
      }
      return result;
    });
  }

  private ListView<LoanerGroupEntity> selectedLoanerGroups() {
    return loanerGroupCriteria.getControl().getListView();
  }

  private void clearResult() {
    selectedLoaner = null;
  }

  private void focus() {
    if (focusOverride != null) {
      focusOverride.requestFocus();
    } else {
      FxUtils.applyFocusSync(root);
    }
  }

  private void clear() {
    clearResult();
    clearLoanerModel();
    // The visible table rows are cleared as well as the task's result list, so old results do not
    // show on the next opening.
    tblLoanerSearchResults.getTableView().getItems().clear();
    focusOverride = null;
  }

}
