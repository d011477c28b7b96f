/*
 * Runs the loaner search screen. The criteria controls are bound to a shared SearchLoanerModel,
 * and the search is enabled only while at least one criterion is set. Each search runs through a
 * paginated SearchLoanerTask, and the found loaners fill a checkbox table. Picking a row opens its
 * status in a sliding pane through ShowLoanerStatusTask, whose update and delete callbacks patch
 * the table rows in place. Checked rows feed the batch update, delete and notification actions.
 * Printing and export go through SearchOutputPresenter, which calls back into this controller as
 * its view. initialize wires the task, the presenters and the bindings, so it must run before any
 * handler.
 */
package com.lorrovik.dl.client.administrationclient.loaner.controller;

import com.lorrovik.dl.administrationclient.customtable.TableItemForSlidingPaneChangedEvent;
import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.administrationclient.treeview.addcomponent.HierarchyPopUpResult;
import com.lorrovik.dl.barcode.BarcodeGenerator;
import com.lorrovik.dl.barcodeclient.BarcodeScannerForTextFields;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.BranchProvider;
import com.lorrovik.dl.client.administrationclient.loaner.batchupdateloaners.BatchUpdateLoanerController;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.ShowLoanerStatusTask;
import com.lorrovik.dl.client.administrationclient.loaner.model.SearchLoanerModel;
import com.lorrovik.dl.client.administrationclient.loaner.task.SearchLoanerTask;
import com.lorrovik.dl.client.administrationclient.notifications.CustomNotificationController;
import com.lorrovik.dl.client.administrationclient.print.SearchOutputPresenter;
import com.lorrovik.dl.client.administrationclient.print.SearchResultPrintingPresenter;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.configuration.types.LocalizedData;
import com.lorrovik.dl.loaner.domain.DeleteLoanerError;
import com.lorrovik.dl.loanerregistry.api.SearchLoanerResult;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupEntity;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.template.model.LoanerSearchOutputModel;
import com.lorrovik.dl.template.model.SearchOutputModel;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.bindings.CiceroBindings;
import com.lorrovik.dl.ui.controls.buttons.RemoveIconButton;
import com.lorrovik.dl.ui.controls.customcontrols.LoanergroupSearchAddFromHierarchyPopUp;
import com.lorrovik.dl.ui.controls.loanersummary.LoanerSummaryPanel;
import com.lorrovik.dl.ui.controls.menu.PrintExportControl;
import com.lorrovik.dl.ui.controls.tableview.CheckBoxTableView;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControl;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlBranchCheckComboBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlDatePicker;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlMultiPopupSelection;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlPeriodDatePicker;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlBlockReasonComboBox;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import jakarta.inject.Inject;

import java.net.URL;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.stream.Collectors;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.BooleanProperty;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.collections.ObservableSet;
import javafx.collections.transformation.SortedList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.print.PageOrientation;
import javafx.scene.control.Button;
import javafx.scene.control.ListView;
import javafx.scene.layout.HBox;

import org.apache.commons.lang3.StringUtils;

/**
 * Acts as the view for SearchLoanerPresenter and for the search-result printing presenter, which
 * call back through getSelectedLoaners, getTableView, showCustomizedView,
 * showCustomNotificationDialog and getSearchResultModel.
 */
public class SearchLoanerController implements Initializable, SearchLoanerPresenter.View, SearchResultPrintingPresenter.View<SearchOutputModel> {

    /**
     * Barcode grid size handed to LoanerSearchOutputModel in getSearchResultModel; it is passed
     * even when includeBarcodes is false.
     */
    private static final int NUMBER_OF_ROWS_FOR_BARCODE_PRINT = 10;
    private static final int NUMBER_OF_COLUMNS_FOR_BARCODE_PRINT = 3;


    @FXML
    private Button openCreateLoanerDialogButton;

    @FXML
    private ContentColumnTemplate loanerSearchDetails;

    @FXML
    private LabelControlTextField identitySearchTextField;

    @FXML
    private LabelControlTextField textfieldName;

    @FXML
    private LabelControlTextField textfieldAddress;

    @FXML
    private LabelControlTextField textfieldTelephoneNumber;

    @FXML
    private LabelControlTextField textfieldEmail;

    @FXML
    private LabelControlMultiPopupSelection<LoanerGroupEntity> loanerGroupCriteria;

    @FXML
    private LabelControl<HBox> loanerTypeCriteria;

    @FXML
    private LabelControl blockReasonForLoaner;

    @FXML
    private Button searchLoanerButton;

    @FXML
    private Button resetLoanerButton;

    @FXML
    private ContentTableDetailsTemplate<SearchLoanerResult> tblLoanerSearchResults;

    @FXML
    private PrintExportControl printLoanerButton;

    @FXML
    private Button batchUpdateLoanersButton;

    @FXML
    private RemoveIconButton deleteLoanerButton;

    @FXML
    private LabelControlBlockReasonComboBox blockReasonsComboBox;

    @FXML
    private LabelControlBranchCheckComboBox branchLabelControlCiceroComboBox;

    @FXML
    private LabelControlDatePicker notActiveSinceDatePicker;

    @FXML
    private LabelControlPeriodDatePicker criteriaCreatedDatePeriod;

    @FXML
    private Button sendLoansStatusButton;

    @FXML
    private Button createCustomNotificationButton;

    @Inject
    private BatchUpdateLoanerController batchUpdateLoanerController;

    @Inject
    private SearchLoanerModel searchLoanerModel;

    @Inject
    private SearchLoanerTask searchLoanerTask;

    @Inject
    private MessageService messageService;

    @Inject
    private LoanerController loanerController;

    @Inject
    private ShowLoanerStatusTask showLoanerStatusTask;

    @Inject
    private LoanergroupSearchAddFromHierarchyPopUp addLoanerGroupPopup;

    @Inject
    private BarcodeGenerator barcodeGenerator;

    @Inject
    private SearchOutputPresenter searchOutputPresenter;

    @Inject
    private SearchLoanerPresenterActions presenter;

    /**
     * Row whose status was last opened in the sliding pane; onDelete removes exactly this row, and
     * it stays null until a row has been picked.
     */
    private SearchLoanerResult selectedLoaner;

    @Login
    @Inject
    private BranchProvider branchProvider;

    @Inject
    private ForceDeleteLoanersDialog forceDeleteLoanersDialog;

    @Inject
    private CustomNotificationController customNotificationController;

    @Inject
    private BarcodeScannerForTextFields barcodeScannerForTextFields;

    /*
     * Whether barcodes are included in the output. Set for printing and HTML export, cleared for XML and CSV export.
     */
    private boolean includeBarcodes;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Gives the task the same model instance that bindSearchFields binds the controls to, so
        // the task and the screen share one set of criteria.
        searchLoanerTask.setSearchLoanerModel(searchLoanerModel);
        // Registers this controller as the presenter's view before any button can trigger a
        // presenter action.
        presenter.initialize(this);
        customizeControls();
        setupLoanerTable();
        bindSearchFields();
        setupBlockReasonsCombobox();
        setupLatestActivityTimePicker();

        // True while no row is checked (checked rows, not the whole row list), so batch update and
        // delete stay disabled until the user ticks at least one row.
        BooleanBinding emptyTable = Bindings.isEmpty(tblLoanerSearchResults.getTableView().checkedItems());
        // Table visibility follows the model's loanersFound flag (see setupLoanerTable), so print,
        // batch update and delete only appear once a search has found loaners.
        BooleanProperty visibleTable = tblLoanerSearchResults.visibleProperty();

        ObservableList<BranchEntity> checkedItems = branchLabelControlCiceroComboBox.getCheckModel().getCheckedItems();

        printLoanerButton.visibleProperty().bind(visibleTable);
        batchUpdateLoanersButton.visibleProperty().bind(visibleTable);
        deleteLoanerButton.visibleProperty().bind(visibleTable);
        batchUpdateLoanersButton.disableProperty().bind(emptyTable);
        deleteLoanerButton.disableProperty().bind(emptyTable);
        // Disables the search button only while every criterion is blank, empty or null; this
        // mirrors isValidSearchCriteria, so adding a criterion means changing both places. A name
        // of only spaces counts as blank in both.
        searchLoanerButton.disableProperty().bind(CiceroBindings.isBlank(identitySearchTextField.textProperty())
            .and(CiceroBindings.isBlank(textfieldName.textProperty()))
            .and(CiceroBindings.isBlank(textfieldAddress.textProperty()))
            .and(CiceroBindings.isBlank(textfieldTelephoneNumber.textProperty()))
            .and(CiceroBindings.isBlank(textfieldEmail.textProperty()))
            .and(Bindings.isEmpty(loanerGroupCriteria.getControl().getListView().getItems()))
            .and(notActiveSinceDatePicker.getControl().valueProperty().isNull())
            .and(criteriaCreatedDatePeriod.getControl().getToControl().valueProperty().isNull())
            .and(criteriaCreatedDatePeriod.getControl().getFromControl().valueProperty().isNull())
            .and(blockReasonsComboBox.valueProperty().isNull())
            .and(Bindings.createBooleanBinding(checkedItems::isEmpty, checkedItems)));

        initializeCriteriaCreatedDatePeriod();

        ObservableSet<SearchLoanerResult> checkedSearchResults = tblLoanerSearchResults.getControl().checkedItems();

        // Both notification buttons depend on the same checked set: with zero checked rows they
        // are disabled, and checking one row enables both.
        sendLoansStatusButton.disableProperty().bind(Bindings.createBooleanBinding(checkedSearchResults::isEmpty,
            tblLoanerSearchResults.getControl().checkedItems()));

        createCustomNotificationButton.disableProperty().bind(Bindings.createBooleanBinding(checkedSearchResults::isEmpty,
            tblLoanerSearchResults.getControl().checkedItems()));

        // Registers this controller as the source of the output model used by printing and export.
        searchOutputPresenter.initialize(this);

        // Registers the sliding-pane callbacks once here, so every later runWith call reports back
        // to onUpdate and onDelete.
        initializeShowLoanerStatusTask();
    }

    /**
     * Cross-binds the two dates: "from" may not be later than the current "to", and "to" may not
     * be earlier than the current "from". For example, with "to" set to 10 March, a "from" date of
     * 12 March exceeds the maximum and shows the translated error.
     */
    private void initializeCriteriaCreatedDatePeriod() {
        criteriaCreatedDatePeriod.getControl().getFromControl().maxSelectableDateProperty()
            .bind(criteriaCreatedDatePeriod.getControl().getToControl().valueProperty());
        criteriaCreatedDatePeriod.getControl().getFromControl().setDateExceedsMaxDateErrorLabel(
            Translations.translate("desk.loaner.searchLoaner.creationPeriodFrom.error.max"));

        criteriaCreatedDatePeriod.getControl().getToControl().minSelectableDateProperty()
            .bind(criteriaCreatedDatePeriod.getControl().getFromControl().valueProperty());
        criteriaCreatedDatePeriod.getControl().getToControl().setDateBelowMinDateErrorLabel(
            Translations.translate("desk.loaner.searchLoaner.creationPeriodTo.error.min"));
    }

    @Override
    public void showCustomNotificationDialog(List<Long> loanerIds) {
        customNotificationController.show(loanerIds);
    }

    private void setupLatestActivityTimePicker() {
        notActiveSinceDatePicker.getControl().setTooltip(new CustomTooltip(Translations.translate("desk.loaner.searchLoaner.notActiveSince.tooltip")));
    }

    /**
     * One-way binding: the model always mirrors the combo box, and the combo box is the only place
     * the block reason can be changed.
     */
    private void setupBlockReasonsCombobox() {
        searchLoanerModel.getBlockReasonComboProperty().bind(blockReasonsComboBox.valueProperty());
    }

    /**
     * Column reordering is turned off, and the table is only visible while the model reports found
     * loaners.
     */
    private void setupLoanerTable() {
        tblLoanerSearchResults.tableView().disableColumnReordering();
        tblLoanerSearchResults.visibleProperty().bind(searchLoanerModel.getLoanersFoundProperty());
        // Whenever the row list changes to a non-empty list with nothing selected, for example
        // when a search fills the table, the first row is selected automatically. An emptied list
        // leaves the selection untouched.
        tblLoanerSearchResults.tableView().setListChangeListener(change -> {
            int selectedCount = tblLoanerSearchResults.getTableView().getSelectionModel().getSelectedItems().size();
            if (!change.getList().isEmpty() && (selectedCount == 0)) {
                tblLoanerSearchResults.getTableView().getSelectionModel().select(0);
            }
        });
    }

    /**
     * Matches rows by loaner id and rebuilds each match from the fresh entity. Entities that match
     * no shown row, such as a newly created loaner outside the current results, change nothing.
     */
    private void updateTable(LoanerEntity loanerEntity) {
        tblLoanerSearchResults.tableView().getItems()
            .stream()
            .filter(item -> item.getLoanerId() == loanerEntity.getId())
            .forEach(item -> {
                // The pickup branch id is resolved through the login branch provider; when no
                // branch is found, the row is built with a null branch name instead of failing.
                BranchEntity branchEntity = branchProvider.findBranchEntity(loanerEntity.getPickupBranchId());
                // Make sure we can handle non loaded pickupBranch
                item.build(loanerEntity, branchEntity != null ? branchEntity.getName() : null);
            });
        // The row objects are changed in place rather than replaced, so the list fires no change
        // and an explicit refresh is needed to redraw the cells.
        tblLoanerSearchResults.getTableView().refresh();
    }

    /**
     * The table items are a JavaFX SortedList, which cannot be changed directly, so the row is
     * removed from its source list and the sorted view follows. The cast throws if the table is
     * ever given a list of another type.
     */
    private void deleteLoaner(SearchLoanerResult searchLoanerResult) {
        SortedList<SearchLoanerResult> items = (SortedList<SearchLoanerResult>) tblLoanerSearchResults.tableView().getItems();
        ObservableList<? extends SearchLoanerResult> searchedResultsList = items.getSource();
        searchedResultsList.remove(searchLoanerResult);
        tblLoanerSearchResults.getTableView().refresh();
    }

    /**
     * The NAME field is chosen for the summary panel. Updates and deletions made in the sliding
     * pane flow back into the table through onUpdate and onDelete.
     */
    private void initializeShowLoanerStatusTask() {
        showLoanerStatusTask.setField(LoanerSummaryPanel.Field.NAME);
        showLoanerStatusTask.setOnLoanerStatusUpdated(this::onUpdate);
        showLoanerStatusTask.setOnLoanerStatusDeleted(this::onDelete);
    }


    private void showLoanerStatusInSlidingPane(long loanerId) {
        showLoanerStatusTask.runWith(loanerId);
    }

    /**
     * Called after the loaner shown in the sliding pane was deleted; it drops that row from the
     * results.
     */
    private void onDelete() {
        if (selectedLoaner != null) {
            deleteLoaner(selectedLoaner);
        }
    }

    /**
     * Text fields and date pickers are bound both ways, so clearing a model property (as the reset
     * does for the activity date) also clears its control. The loaner group list view shows the
     * model's own list, so setAll or clear on the model redraws it at once.
     */
    @SuppressFBWarnings("PRMC_POSSIBLY_REDUNDANT_METHOD_CALLS")
    private void bindSearchFields() {
        identitySearchTextField.textProperty().bindBidirectional(searchLoanerModel.getEntityIdtextfieldProperty());
        // A scan that replaces the identity text starts a search straight away; this path bypasses
        // the button's disable binding, so onSearchLoaner checks the criteria again itself.
        barcodeScannerForTextFields.addBarcodeReplaceListenerOnTextField(identitySearchTextField.getControl(), this::onSearchLoaner);
        textfieldName.textProperty().bindBidirectional(searchLoanerModel.getUsernameTextfieldProperty());
        textfieldAddress.textProperty().bindBidirectional(searchLoanerModel.getAddressTextfieldProperty());
        textfieldTelephoneNumber.textProperty().bindBidirectional(searchLoanerModel.getTelephoneNumberTextfieldProperty());
        textfieldEmail.textProperty().bindBidirectional(searchLoanerModel.getEmailTextfieldProperty());
        // Checked branches cannot be bound directly, so a listener copies the whole checked list
        // into the model on every change.
        branchLabelControlCiceroComboBox.getCheckModel().getCheckedItems().addListener(updateSearchLoanerModelBranches());
        notActiveSinceDatePicker.getControl().valueProperty().bindBidirectional(searchLoanerModel.getLatestActivityTimeProperty());
        criteriaCreatedDatePeriod.getControl().getFromControl().valueProperty().bindBidirectional(searchLoanerModel.getCreatedFromTimePropertyProperty());
        criteriaCreatedDatePeriod.getControl().getToControl().valueProperty().bindBidirectional(searchLoanerModel.getCreatedToTimePropertyProperty());
        loanerGroupCriteria.getControl().getListView().setItems(searchLoanerModel.getLoanerGroupsCriteria());
    }

    private ListChangeListener<? super BranchEntity> updateSearchLoanerModelBranches() {
        return listChange -> setAllCheckedBranchItems();
    }

    /**
     * Replaces the model's branch list with a full copy of the checked items instead of applying
     * each change. For example, unchecking one of three branches leaves the model holding the
     * remaining two.
     */
    private void setAllCheckedBranchItems() {
        searchLoanerModel.getPickupBranchesCriteria().clear();
        searchLoanerModel.getPickupBranchesCriteria().addAll(branchLabelControlCiceroComboBox.getCheckModel().getCheckedItems());
    }


    /**
     * Also reached from a barcode scan; if every criterion is empty, an error dialog is shown and
     * no search starts.
     */
    @FXML
    private void onSearchLoaner() {
        if (isValidSearchCriteria()) {
            doSearch();
        } else {
            messageService.showErrorMessage(Translations.translate("desk.loaner.searchLoaner.caption.NoSearchCriteria"),
                Translations.translate("desk.loaner.searchLoaner.message.NoSearchCriteria"));
        }
    }

    /**
     * Pagination is restarted with the task's runWith as the page loader and the task's own
     * results list as its target, so later page requests go back through the same task and list.
     */
    private void doSearch() {
        searchLoanerModel.refreshLastSearchCriteria();
        // Reset table pagination
        tblLoanerSearchResults.getTableView().startPagination(searchLoanerTask::runWith, searchLoanerTask.getSearchedResultsList());
        // Reset the searched results list (need to be reset before next search)
        searchLoanerTask.getSearchedResultsList().reset();
        // Start loaner search task
        searchLoanerTask.run();
    }

    /**
     * The rule is that At least one search field needs to specified.
     *
     * @return true if at least one search criterion is set
     */
    private boolean isValidSearchCriteria() {
        String identifier = identitySearchTextField.getTextFieldText();
        String name = textfieldName.getTextFieldText();
        String address = textfieldAddress.getTextFieldText();
        String telephoneNumber = textfieldTelephoneNumber.getTextFieldText();
        String email = textfieldEmail.getTextFieldText();
        boolean loanerGroupsSelected = !selectedLoanerGroups().getItems().isEmpty();
        LocalizedData selectedBlockReason = blockReasonsComboBox.getValue();
        LocalDate latestActivityTime = notActiveSinceDatePicker.getControl().getValue();
        LocalDate createdFromTime = criteriaCreatedDatePeriod.getFromDateValue();
        LocalDate createdToTime = criteriaCreatedDatePeriod.getToDateValue();
        ObservableList<BranchEntity> checkedItems = branchLabelControlCiceroComboBox.getCheckModel().getCheckedItems();
        // Reads the controls directly rather than the model. For example, an address of "   " with
        // everything else empty counts as no criterion, so the result is false and the caller
        // shows the error dialog.
        return StringUtils.isNotBlank(identifier)
            || StringUtils.isNotBlank(name)
            || StringUtils.isNotBlank(address)
            || StringUtils.isNotBlank(telephoneNumber)
            || StringUtils.isNotBlank(email)
            || (loanerGroupsSelected)
            || selectedBlockReason != null
            || createdFromTime != null
            || createdToTime != null
            || latestActivityTime != null
            || !checkedItems.isEmpty();
    }


    @FXML
    private void onCreateLoaner() {
        // Both callbacks are registered before activateCreate, so the create flow can open the new
        // loaner in the sliding pane and send edits back to onUpdate.
        loanerController.setShowLoanerStatusInSlidingPaneCallback(this::showLoanerStatusInSlidingPane);
        loanerController.onUpdated(this::onUpdate);
        loanerController.activateCreate();
    }


    /**
     * A null loaner is ignored; otherwise only rows already showing that loaner id are rebuilt.
     */
    public void onUpdate(LoanerEntity loaner) {
        if (loaner != null) {
            updateTable(loaner);
        }
    }

    /**
     * Closing and navigating to the screen both just put focus back on the identity field.
     */
    public void onClose() {
        onNavigateTo();
    }

    public void onNavigateTo() {
        setFocus();
    }

    private void setFocus() {
        identitySearchTextField.requestFocus(); // request focus for the searchfield
    }

    /**
     * The popup starts with the current groups. On OK the whole criteria list is replaced by the
     * popup's selection; any other result leaves it unchanged.
     */
    @FXML
    private void onAddLoanerGroupsToCriteria() {
        if (addLoanerGroupPopup.showAddFromHierarchyPopup(searchLoanerModel.getLoanerGroupsCriteria())
            == HierarchyPopUpResult.OK) {
            searchLoanerModel.getLoanerGroupsCriteria().setAll(addLoanerGroupPopup.getSelectedItems());
        }
    }

    /**
     * Remembers the row before opening the pane, so a later delete callback knows which row to
     * remove.
     */
    @FXML
    private void onTableItemForSlidingPaneChanged(TableItemForSlidingPaneChangedEvent<SearchLoanerResult> event) {
        selectedLoaner = event.getItemChanged();
        showLoanerStatusInSlidingPane(selectedLoaner.getLoanerId());
    }

    /**
     * Clearing the groups also empties the list view, which shares the model's list. Setting
     * loanersFound to false hides the table together with its bound action buttons. The block
     * reason goes to its first entry rather than to null. The activity date is cleared through the
     * model and reaches the picker via the two-way binding. Clearing the checked branches fires
     * the listener, which then empties the model's branch criteria.
     */
    @FXML
    private void onResetSearchButtonPressed(ActionEvent actionEvent) {
        identitySearchTextField.setTextFieldText("");
        textfieldAddress.getControl().clear();
        textfieldName.getControl().clear();
        textfieldTelephoneNumber.getControl().clear();
        textfieldEmail.getControl().clear();
        searchLoanerModel.getLoanerGroupsCriteria().clear();
        searchLoanerModel.getLoanersFoundProperty().set(false);
        blockReasonsComboBox.selectFirst();
        searchLoanerModel.getLatestActivityTimeProperty().setValue(null);
        branchLabelControlCiceroComboBox.getCheckModel().getCheckedItems().clear();
        criteriaCreatedDatePeriod.fromDateValueProperty().set(null);
        criteriaCreatedDatePeriod.toDateValueProperty().set(null);
    }

    /**
     * Built anew on each call from the rows currently shown and the current includeBarcodes flag,
     * so each export or print handler sets that flag before calling the output presenter.
     */
    @Override
    public SearchOutputModel getSearchResultModel() {
        return new LoanerSearchOutputModel(loanerSearchDetails, tblLoanerSearchResults.tableView().getItems(),
            barcodeGenerator, NUMBER_OF_ROWS_FOR_BARCODE_PRINT, NUMBER_OF_COLUMNS_FOR_BARCODE_PRINT,
            includeBarcodes);
    }

    /**
     * Portrait is used for every print of the loaner list.
     */
    public PageOrientation getPageOrientation() {
        return PageOrientation.PORTRAIT;
    }

    @FXML
    private void saveListAsXML() {
        // XML and CSV output leave out barcodes, while HTML and print include them; the flag must
        // be set before the presenter asks for the model.
        includeBarcodes = false;
        searchOutputPresenter.exportAsXML();
    }

    @FXML
    private void saveListAsCSV() {
        includeBarcodes = false;
        searchOutputPresenter.exportAsCSVFullModel(ConfigurationConstants.templatePrintLoanerListCSV);
    }

    @FXML
    private void saveListAsHTML() {
        includeBarcodes = true;
        searchOutputPresenter.exportAsHTML(ConfigurationConstants.templatePrintLoanerList);
    }

    @FXML
    private void printList() {
        includeBarcodes = true;
        searchOutputPresenter.print(ConfigurationConstants.templatePrintLoanerList);
    }

    /**
     * Collects the ids of the checked rows in the checked set's iteration order, unlike the
     * notification handlers, which use the sorted checked items.
     */
    @FXML
    private void onBatchUpdateLoaners() {
        List<Long> loanerIdsToUpdate = tblLoanerSearchResults.tableView().checkedItems()
            .stream()
            .map(SearchLoanerResult::getLoanerId)
            .collect(Collectors.toList());
        batchUpdateLoanerController.showDialog(loanerIdsToUpdate);
    }

    /**
     * Uses the checked rows in table sort order, so the presenter gets the ids in the order they
     * are shown.
     */
    @FXML
    private void onSendLoansStatusNotifications() {
        List<Long> loanerIds = tblLoanerSearchResults.getControl()
            .sortedCheckedItems()
            .stream()
            .map(SearchLoanerResult::getLoanerId)
            .collect(Collectors.toList());
        presenter.sendLoansStatusNotifications(loanerIds);
    }

    @FXML
    private void onCreateCustomNotification() {
        List<Long> loanerIds = tblLoanerSearchResults.getControl()
                .sortedCheckedItems()
                .stream()
                .map(SearchLoanerResult::getLoanerId)
                .collect(Collectors.toList());
        presenter.onCreateCustomNotification(loanerIds);
    }


    /**
     * Shows the chosen loaner groups as one comma-joined line, for example "Adults,Students". It
     * returns null when no group is chosen.
     */
    private void customizeControls() {
        loanerGroupCriteria.setValueConverter(control -> {
            String result = null;
            if (!selectedLoanerGroups().getItems().isEmpty()) {
                List<String> names = selectedLoanerGroups().getItems()
                    .stream()
                    .map(LoanerGroupEntity::getName)
                    .collect(Collectors.toList());
                result = String.join(",", names);

            }
            return result;
        });
    }

    private ListView<LoanerGroupEntity> selectedLoanerGroups() {
        return loanerGroupCriteria.getControl().getListView();
    }

    /**
     * The delete flow itself lives in the presenter, which reaches the checked rows through
     * getSelectedLoaners and getTableView.
     */
    @FXML
    private void onDeleteLoaners() {
        presenter.onDeleteLoaners();
    }

    /**
     * Returns the ids of the checked rows, not of the highlighted row; with nothing checked, the
     * list is empty.
     */
    @Override
    public List<Long> getSelectedLoaners() {
        return tblLoanerSearchResults.tableView().checkedItems().stream()
            .map(SearchLoanerResult::getLoanerId)
            .collect(Collectors.toList());
    }

    @Override
    public CheckBoxTableView<SearchLoanerResult> getTableView() {
        return tblLoanerSearchResults.tableView();
    }

    /**
     * The map holds, for each loaner that could not be deleted, the reasons why. The dialog
     * returns the ids that were deleted after all, and the table is only updated when that list is
     * not empty.
     */
    @Override
    public void showCustomizedView(Map<Long, Set<DeleteLoanerError>> nonDeletedLoaners) {
        List<Long> deletedLoaners = forceDeleteLoanersDialog.showForceDeleteDialog(nonDeletedLoaners);
        if (!deletedLoaners.isEmpty()) {
            presenter.updateTableView(deletedLoaners);
        }
    }
}
