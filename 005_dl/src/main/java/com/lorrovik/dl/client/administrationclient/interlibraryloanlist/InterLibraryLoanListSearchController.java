/*
 * Drives the interlibrary-loan list search screen, a JavaFX view whose labelled fields hold the
 * search criteria. The injected presenter reads the criteria through the property getters and
 * hands results back through showSearchResults or addSearchResults. The search output presenter
 * pulls a print or export model from getSearchResultModel. The screen also receives Faust number
 * info transferred from other views; when only a material number arrives, a background task looks
 * up the Faust number, fills the field and fires the search. initialize wires all of this once the
 * FXML fields are injected, with the presenter initialized first.
 */
package com.lorrovik.dl.client.administrationclient.interlibraryloanlist;

import com.lorrovik.dl.administrationclient.customdatepicker.CustomDatePicker;
import com.lorrovik.dl.administrationclient.customtable.TableItemForSlidingPaneChangedEvent;
import com.lorrovik.dl.api.SearchCriteriaSupport;
import com.lorrovik.dl.api.SearchCriterionPair;
import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.barcodeclient.BarcodeScannerForTextFields;
import com.lorrovik.dl.client.administrationclient.interlibraryloanlist.detail.ILLViewController;
import com.lorrovik.dl.client.administrationclient.models.ModelBuilder;
import com.lorrovik.dl.client.administrationclient.print.SearchOutputPresenter;
import com.lorrovik.dl.client.administrationclient.print.SearchResultPrintingPresenter;
import com.lorrovik.dl.client.administrationclient.quicksearch.QuickSearchLoanerDialog;
import com.lorrovik.dl.client.administrationclient.rfid.ui.RFIDScannerButton;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.materialnumber.labelcontrol.LabelControlMaterialNumberTextField;
import com.lorrovik.dl.ill.domain.InterLibraryLoanListSearchResult;
import com.lorrovik.dl.ill.states.InterLibraryLoanStatus;
import com.lorrovik.dl.loanerregistry.api.SearchLoanerResult;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource;
import com.lorrovik.dl.template.model.DefaultSearchOutputModel;
import com.lorrovik.dl.template.model.TableViewModel;
import com.lorrovik.dl.template.model.TemplateDataModelWithTableView;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.bindings.CiceroBindings;
import com.lorrovik.dl.ui.controls.buttons.SearchButton;
import com.lorrovik.dl.ui.controls.columns.OverrideTransferValueEvent;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlDatePicker;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlBooleanComboBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlBranchComboBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlCiceroComboBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlEnumComboBox;
import com.lorrovik.dl.ui.controls.templates.master.MasterMainPageTemplate;
import com.lorrovik.dl.ui.controls.transfer.FaustNumberInfo;
import com.lorrovik.dl.ui.controls.transfer.ReceiveTransferValuesState;
import com.lorrovik.dl.ui.controls.transfer.ReceiveValueControl;
import com.lorrovik.dl.ui.controls.transfer.ReceiveValueType;
import com.lorrovik.dl.ui.utils.FxUtils;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;

import java.net.URL;
import java.time.LocalDate;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.ResourceBundle;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.control.Label;

import org.apache.commons.lang3.StringUtils;

/**
 * Acts as the presenter's view, the printing view and a receiver of FaustNumberInfo transfers, so
 * one instance serves all four roles and is registered with each collaborator during initialize.
 */
public class InterLibraryLoanListSearchController implements Initializable, InterLibraryLoanListSearchPresenter.View, SearchResultPrintingPresenter.View, ReceiveValueControl<FaustNumberInfo> {

    @FXML
    private MasterMainPageTemplate root;
    @FXML
    private ContentColumnTemplate searchFields;
    @FXML
    private ContentTableDetailsTemplate<InterLibraryLoanListSearchResult> resultsTableTemplate;

    @FXML
    private Label interLibraryLoanListHeaderLabel;

    @FXML
    private LabelControlTextField textfieldAuthor;
    @FXML
    private LabelControlTextField textfieldTitle;
    @FXML
    private LabelControlTextField textfieldOrderNumber;
    @FXML
    private LabelControlMaterialNumberTextField textfieldMaterialNumber;
    @FXML
    private LabelControlTextField textfieldFaustNumber;
    @FXML
    private LabelControlTextField textfieldOrderedFrom;
    @FXML
    private LabelControlBranchComboBox dropDownFieldPickupPlace;
    @FXML
    private LabelControlCiceroComboBox<BranchEntity> dropDownFieldOrderedBy;
    @FXML
    private LabelControlDatePicker datefieldDateOfInterest;
    @FXML
    private LabelControlDatePicker datefieldExpirationDate;
    @FXML
    private LabelControlTextField loanerNumberTextField;
    @FXML
    private LabelControlTextField textfieldInitials;
    @FXML
    private LabelControlEnumComboBox<InterLibraryLoanStatus> comboboxStatus;
    @FXML
    private LabelControlBooleanComboBox supplyingAgencyCompensatedComboBox;
    @FXML
    private LabelControlBooleanComboBox requestingAgencyCompensatedComboBox;

    @FXML
    private RFIDScannerButton rfidScanButton;
    @FXML
    private SearchButton searchButton;

    /**
     * Receives search, reset and RFID scan calls from this view; in turn it calls back through the
     * View methods below.
     */
    @Inject
    private InterLibraryLoanListSearchPresenterActions presenter;

    @Inject
    private SearchOutputPresenter searchOutputPresenter;

    @Inject
    private ILLViewController illViewController;

    @Inject
    private QuickSearchLoanerDialog quickSearchLoanerDialog;

    @Inject
    private StockManagementBllResource stockManagementBllResource;

    /**
     * Takes a material number as input and yields a Faust number; its work and success steps are
     * set in initializeFetchFaustNumberForMaterialNumberTask and it is started from
     * setReceivedValue.
     */
    @Inject
    private BusyTask<String, String> fetchFaustNumberForMaterialNumberTask;

    @Inject
    private BarcodeScannerForTextFields barcodeScannerForTextFields;

    @Inject
    private User user;

    /**
     * Opens the detail editor for the loan shown in the sliding pane, keyed by its
     * interlibrary-loan id rather than by the row object.
     */
    @FXML
    private void onTableItemForSlidingPaneChanged(TableItemForSlidingPaneChangedEvent<InterLibraryLoanListSearchResult> event) {
        Long interLibraryLoanId = event.getItemChanged().getInterLibraryLoanId();
        illViewController.edit(interLibraryLoanId);
    }

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        presenter.initialize(this);
        initializeRfidScanner();
        searchOutputPresenter.initialize(this);
        disableSearchButton();
        // Shows a result count of zero in the table header before any search has run.
        setCustomPagination(0);

        // Registers this controller so that Faust number info transferred from another view is
        // delivered to setReceivedValue.
        ReceiveTransferValuesState.addFaustNumberInfoReceiveValueControl(this);
        initializeFetchFaustNumberForMaterialNumberTask();
        // A barcode scanned into the loaner number field replaces its text and then runs the same
        // search as the search button.
        barcodeScannerForTextFields.addBarcodeReplaceListenerOnTextField(loanerNumberTextField.getControl(), this::onSearchInterLibrary);
    }

    private void initializeFetchFaustNumberForMaterialNumberTask() {
        // The lookup is scoped to the logged-in user's agency id, so the same material number can
        // resolve differently for different agencies.
        fetchFaustNumberForMaterialNumberTask.onExecuteWith(materialNumber -> stockManagementBllResource.fetchFaustNumberForMaterialNumber(user.getAgencyId(), materialNumber));

        fetchFaustNumberForMaterialNumberTask.onSucceeded(faustNumber -> {
            // The field is filled before the button is fired, because the button's disabled state
            // is bound to the criteria and this text can be what enables it.
            textfieldFaustNumber.setTextFieldText(faustNumber);
            searchButton.fire();
        });
    }


    private void initializeRfidScanner() {
        rfidScanButton.setOnScanStart(presenter::scanStart);
        rfidScanButton.setOnMaterialScanned(presenter::scanMaterial);

        // Each time the view becomes visible, keyboard focus moves back to the page root.
        ApplicationLifeCycleManager.setOnViewVisible(root, () -> FxUtils.applyFocus(root));
    }

    /**
     * Besides binding the search button, this sets up the material-number barcode hook and the
     * show/hide rule for the two compensation combo boxes. The button is enabled as soon as any
     * one criterion is non-blank or selected; for example, typing a title makes its isBlank term
     * false, so the whole AND becomes false. The two compensation combo boxes are not part of the
     * binding, so they cannot enable a search on their own.
     */
    private void disableSearchButton() {
        searchButton.disableProperty().bind(
            CiceroBindings.isBlank(textfieldMaterialNumber.materialNumberProperty())
                .and(CiceroBindings.isBlank(textfieldTitle.textProperty()))
                .and(CiceroBindings.isBlank(textfieldAuthor.textProperty()))
                .and(CiceroBindings.isBlank(textfieldFaustNumber.textProperty()))
                .and(CiceroBindings.isBlank(textfieldOrderNumber.textProperty()))
                .and(CiceroBindings.isBlank(textfieldOrderedFrom.textProperty()))
                .and(dropDownFieldPickupPlace.selectedItemProperty().isNull())
                .and(dropDownFieldOrderedBy.selectedItemProperty().isNull())
                .and(datefieldDateOfInterest.getControl().valueProperty().isNull())
                .and(CiceroBindings.isBlank(loanerNumberTextField.textProperty()))
                .and(CiceroBindings.isBlank(textfieldInitials.textProperty()))
                .and(comboboxStatus.selectedItemProperty().isNull())
                .and(datefieldExpirationDate.getControl().valueProperty().isNull())
        );
        textfieldMaterialNumber.setOnBarcodeScanned(presenter::onBarcodeScanned);
        // Both compensation filters start hidden, matching the empty status selection.
        searchFields.hideControl(supplyingAgencyCompensatedComboBox, true);
        searchFields.hideControl(requestingAgencyCompensatedComboBox, true);
        statusProperty().addListener((observable, oldValue, newValue) -> {
            // Only the lend-out-with-compensation status shows the two compensation filters; any
            // other status, including none, hides them.
            var hideControl = newValue != InterLibraryLoanStatus.STATUS_4_7_LENDOUT_WITH_COMPENSATION;
            searchFields.hideControl(supplyingAgencyCompensatedComboBox, hideControl);
            searchFields.hideControl(requestingAgencyCompensatedComboBox, hideControl);
            if (hideControl) {
                // Clearing on hide keeps a value chosen earlier from staying in the properties the
                // presenter reads while the control is not visible.
                supplyingAgencyCompensatedProperty().setValue(null);
                requestingAgencyCompensatedProperty().setValue(null);
            }
        });

    }

    @Override
    public void showSearchResults(ObservableList<InterLibraryLoanListSearchResult> results) {
        // Sorts the given list in place, so the caller's list is reordered before the table shows
        // it.
        sortResultsByStatusThenTitle(results);
        resultsTableTemplate.tableView().showItems(results);
    }

    private void sortResultsByStatusThenTitle(List<InterLibraryLoanListSearchResult> results) {
        // Orders by status using its natural order, then by title text; for example, two rows with
        // the same status titled "B" and "A" end up as "A", "B".
        Comparator<InterLibraryLoanListSearchResult> comparator = Comparator.comparing(InterLibraryLoanListSearchResult::getStatus)
                                                                            .thenComparing((e) -> e.getTitle().getValue());
        results.sort(comparator);
    }

    @Override
    public void addSearchResults(List<InterLibraryLoanListSearchResult> results) {
        var tableView = resultsTableTemplate.tableView();
        // Copies the current items into a new list so the merge and sort work on a separate list
        // rather than on the one the table is showing.
        ObservableList<InterLibraryLoanListSearchResult> items = FXCollections.observableArrayList(tableView.getItems());
        items.addAll(results);
        // The whole merged list is re-sorted, so added results are interleaved with existing rows
        // instead of appended; existing "C" plus new "A" with the same status shows as "A", "C".
        sortResultsByStatusThenTitle(items);
        tableView.showItems(items);
    }

    @Override
    public void clearTable() {
        resultsTableTemplate.tableView().showItems(FXCollections.emptyObservableList());
        // Also resets the header count to zero, since the table is now empty.
        setCustomPagination(0);
    }

    @Override
    public StringProperty materialNumberProperty() {
        return textfieldMaterialNumber.materialNumberProperty();
    }

    @FXML
    private void onResetSearchButtonPressed() {
        presenter.reset();
    }

    @FXML
    private void onSearchInterLibrary() {
        presenter.searchWithCriteria();
        // Any RFID scan in progress is stopped once a search has been requested.
        rfidScanButton.stopScanAction();
    }

    @FXML
    private void printList() {
        searchOutputPresenter.print();
    }

    @FXML
    private void saveListAsHTML() {
        searchOutputPresenter.exportAsHTML();
    }

    @FXML
    private void saveListAsCSV() {
        searchOutputPresenter.exportAsCSV();
    }

    @FXML
    private void saveListAsXML() {
        searchOutputPresenter.exportAsXML();
    }

    /**
     * Builds the print and export model from the rows and headers currently in the table, under a
     * title of two translated labels joined by " / ".
     */
    @Override
    public TemplateDataModelWithTableView getSearchResultModel() {
        String title =
                Translations.translate("mainpanel.button.desk") + " / " + Translations.translate("desk.interlibraryloanlist");
        // When the presenter holds scanned material numbers, they replace the field criteria with
        // a single criterion listing them; scanned "123" and "456" print as "123, 456". Otherwise
        // the search field template supplies the criteria.
        var searchCriteriaSupport = presenter.getScannedMaterialNumbers().isEmpty()
            ? (SearchCriteriaSupport) searchFields
            : (SearchCriteriaSupport) () -> Collections.singletonList(new SearchCriterionPair(
                Translations.translate("desk.interlibraryloanlist.print.materialNumbers"),
                String.join(", ", presenter.getScannedMaterialNumbers())
            ));
        TableViewModel model = ModelBuilder.buildFromTableView(resultsTableTemplate.tableView());
        return new DefaultSearchOutputModel(title, searchCriteriaSupport, model.getHeaders(), model.getRows());
    }

    @FXML
    private void onQuickLoanerSearchClicked() {
        Optional<SearchLoanerResult> result = quickSearchLoanerDialog.showDialog();
        // The loaner number field is filled only when the dialog returns a result; no search is
        // started here.
        result.ifPresent(r -> {
            loanerNumberTextField.setTextFieldText(r.getLoanerNumber());
        });
    }

    @Override
    public StringProperty titleProperty() {
        return textfieldTitle.textProperty();
    }

    @Override
    public StringProperty authorProperty() {
        return textfieldAuthor.textProperty();
    }

    @Override
    public StringProperty faustNumberProperty() {
        return textfieldFaustNumber.textProperty();
    }

    @Override
    public StringProperty interlibraryLoanNumberProperty() {
        return textfieldOrderNumber.textProperty();
    }

    @Override
    public StringProperty orderedFromProperty() {
        return textfieldOrderedFrom.textProperty();
    }

    @Override
    public ObjectProperty<BranchEntity> pickupBranchProperty() {
        return dropDownFieldPickupPlace.valueProperty();
    }

    @Override
    public ObjectProperty<BranchEntity> orderedByBranchProperty() {
        return dropDownFieldOrderedBy.valueProperty();
    }

    @Override
    public ObjectProperty<LocalDate> dateOfInterestProperty() {
        return datefieldDateOfInterest.getControl().valueProperty();
    }

    /**
     * The identifier criterion is the loaner number field's text.
     */
    @Override
    public StringProperty identifierNumberProperty() {
        return loanerNumberTextField.textProperty();
    }

    @Override
    public StringProperty initialsProperty() {
        return textfieldInitials.textProperty();
    }

    @Override
    public ObjectProperty<InterLibraryLoanStatus> statusProperty() {
        return comboboxStatus.valueProperty();
    }

    @Override
    public ObjectProperty<LocalDate> expirationDateProperty() {
        return datefieldExpirationDate.getControl().valueProperty();
    }

    @Override
    public ObjectProperty<Boolean> supplyingAgencyCompensatedProperty() {
        return supplyingAgencyCompensatedComboBox.valueProperty();
    }

    @Override
    public ObjectProperty<Boolean> requestingAgencyCompensatedProperty() {
        return requestingAgencyCompensatedComboBox.valueProperty();
    }

    @Override
    public InterLibraryLoanListSearchResult getSelectedItem() {
        // Returns null when no row is selected, as the JavaFX selection model does.
        return resultsTableTemplate.getTableView().getSelectionModel().getSelectedItem();
    }

    @Override
    public void refreshTableItems() {
        resultsTableTemplate.getTableView().refresh();
    }

    @Override
    public void restoreDefaultPickupBranch() {
        this.dropDownFieldPickupPlace.restoreDefaultBranch();
    }

    @Override
    public void setSelectedAndFocusFirst(boolean isSelectedAndFocusFirst) {
        // Sets whether the table selects and focuses its first row.
        this.resultsTableTemplate.tableView().setSelectAndFocusFirst(isSelectedAndFocusFirst);
    }

    /**
     * Will set the custom value to pagination label in table header
     *
     * @param size table size
     */
    @Override
    public void setCustomPagination(int size) {
        // The translated pagination text receives the size as its argument; the table itself is
        // not paged here.
        resultsTableTemplate.setCustomPaginationInformationLabel(
            Translations.translate("materialselectionlisttab.label.pagination", size)
        );
    }

    @FXML
    public void onOverrideLoanerNumberToTransfer(OverrideTransferValueEvent<InterLibraryLoanListSearchResult, String> overrideTransferValueEvent) {
        // When a row's loaner number column is transferred, the selected row's loaner number is
        // sent instead of the cell value.
        overrideTransferValueEvent.setOverriddenTransferValue(overrideTransferValueEvent.getSelectedItem().getLoanerNumber());
    }

    @FXML
    public void onOverrideMaterialNumberToTransfer(OverrideTransferValueEvent<InterLibraryLoanListSearchResult, String> overrideTransferValueEvent) {
        // Sends the selected row's material number from its material numbers object.
        overrideTransferValueEvent.setOverriddenTransferValue(overrideTransferValueEvent.getSelectedItem().getMaterialNumbers().getMaterialNumber());
    }

    @FXML
    public void onOverrideFaustNumberInfoToTransfer(OverrideTransferValueEvent<InterLibraryLoanListSearchResult, FaustNumberInfo> overrideTransferValueEvent) {
        InterLibraryLoanListSearchResult interLibraryLoanListSearchResult = overrideTransferValueEvent.getSelectedItem();
        // Pairs the row's Faust number with its material number so a receiving view can fall back
        // to the material number when the Faust number is blank.
        overrideTransferValueEvent.setOverriddenTransferValue(new FaustNumberInfo(interLibraryLoanListSearchResult.getFaustNr(), interLibraryLoanListSearchResult.getMaterialNumbers().getMaterialNumber()));
    }

    @Override
    public Node getTransferOrReceiveNode() {
        // The Faust number field is the node used for transfer and receive on this screen.
        return textfieldFaustNumber;
    }

    /**
     * Returns true only when the value is applied at once. A blank Faust number starts the
     * background lookup with the material number and returns false, because the field is filled
     * later by the task's success step. A Faust number with text is written straight into the
     * field and returns true.
     */
    @Override
    public boolean setReceivedValue(ReceiveValueType type, FaustNumberInfo faustNumberInfo) {
        boolean receivedValueIsSet = false;
        if (StringUtils.isBlank(faustNumberInfo.getFaustNumber())) {
            fetchFaustNumberForMaterialNumberTask.runWith(faustNumberInfo.getMaterialNumber());
        } else {
            textfieldFaustNumber.setTextFieldText(faustNumberInfo.getFaustNumber());
            receivedValueIsSet = true;
        }
        return receivedValueIsSet;
    }

}
