/*
 * JavaFX controller for a subscription search screen. It reads the filter controls, passes their
 * values to the injected presenter, and shows the rows the presenter returns in a table. Selecting
 * a row or pressing create opens the shared details tab pane. Edits published on the subscription
 * topic are merged back into the table's source items. The branch filter's loaded branches double
 * as the lookup list for the branch column, and `initialize` hands this view to the presenter
 * before asking it to bind the search button.
 */
package com.lorrovik.dl.client.administrationclient.subscription.controller;

import com.lorrovik.dl.administrationclient.customtable.TableItemForSlidingPaneChangedEvent;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.client.administrationclient.subscription.presenter.SubscriptionSearchPresenter;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.economy.api.domain.EconomyAccountEntity;
import com.lorrovik.dl.order.domain.SubscriptionState;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagement.domain.SubscriptionSearchResult;
import com.lorrovik.dl.supplier.domain.SupplierInfo;
import com.lorrovik.dl.ui.controls.tableview.CheckBoxTableView;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlBranchCheckComboBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlCheckBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlBooleanComboBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlCiceroComboBox;

import java.net.URL;
import java.util.Collection;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.ReadOnlyStringWrapper;
import javafx.beans.property.StringProperty;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.TableColumn;

import jakarta.inject.Inject;

import static com.lorrovik.dl.translation.client.Translations.translate;

/**
 * Acts as the presenter's view: the presenter reads filters through the property accessors below
 * and pushes results back through `showSearchResult` and `showNoResultsMessage`.
 */
public class SubscriptionSearchController implements Initializable, SubscriptionSearchPresenter.View {

    @FXML
    private TableColumn<SubscriptionSearchResult, String> subscriptionSearchTableFaustnumberColumn;
    @FXML
    private TableColumn<SubscriptionSearchResult, String> subscriptionSearchTableStatusColumn;
    @FXML
    private TableColumn<SubscriptionSearchResult, String> subscriptionSearchTableTitleColumn;
    @FXML
    private TableColumn<SubscriptionSearchResult, String> subscriptionSearchTableSupplierColumn;
    @FXML
    private TableColumn<SubscriptionSearchResult, String> subscriptionSearchTableAccountColumn;
    @FXML
    private TableColumn<SubscriptionSearchResult, String> subscriptionSearchTableSubscriptionNumberColumn;
    @FXML
    private TableColumn<SubscriptionSearchResult, String> subscriptionSearchTableBranchColumn;
    @FXML
    private TableColumn<SubscriptionSearchResult, String> subscriptionSearchTableAutoReceiveColumn;

    /**
     * Wraps the result table; its item count alone decides whether the table is visible.
     */
    @FXML
    private ContentTableTemplate<SubscriptionSearchResult> searchResultTable;

    @FXML
    private Button createButton;
    @FXML
    private Button searchButton;
    @FXML
    private Button resetSearchButton;

    @FXML
    private LabelControlTextField faustNumberTextField;
    @FXML
    private LabelControlTextField titleTextField;
    @FXML
    private LabelControlTextField subscriptionNumberTextField;

    @FXML
    private LabelControlCiceroComboBox<SubscriptionState> statusComboBox;
    @FXML
    private LabelControlBranchCheckComboBox branchLabelControlCiceroComboBox;
    @FXML
    private LabelControlCiceroComboBox<SupplierInfo> supplierComboBox;
    @FXML
    private LabelControlCiceroComboBox<EconomyAccountEntity> accountComboBox;
    @FXML
    private LabelControlBooleanComboBox receivePeriodicalsAutomaticallyComboBox;
    @FXML
    private LabelControlCheckBox deliveryExceededCheckBox;

    @Inject
    private MessageService messageService;

    @Inject
    private SubscriptionSearchPresenter subscriptionSearchPresenter;

    /**
     * The same details pane serves both creating a new subscription and editing a selected one.
     */
    @Inject
    private SubscriptionDetailsTabPaneController subscriptionDetailsTabPaneController;

    /**
     * Publishes saved subscriptions; the listener registered in `initialize` merges them into the
     * table.
     */
    @Inject
    private SubscriptionEditedTopic subscriptionEditedTopic;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        initializeColumns();
        initializeSubscriptionSearchTableSort();
        // Registered once per controller, so each published subscription updates this table and
        // reopens its details.
        subscriptionEditedTopic.register(this::updateSubscriptionsTable);
        // The view is handed over first, before the search button binding is requested on the next
        // line.
        subscriptionSearchPresenter.initialize(this);
        subscriptionSearchPresenter.bindDisablePropertyForSearchButton();
        // Hides the table while it has no rows: size 0 makes the binding true, so visible is
        // false; one row makes it visible again.
        BooleanBinding emptySearchResultTable = Bindings.equal(Bindings.size(searchResultTable.getTableView().getItems()), 0);
        searchResultTable.visibleProperty().bind(emptySearchResultTable.not());


    }

    private void initializeSubscriptionSearchTableSort() {
        // Only sets the direction used when the title column is sorted; it does not add the column
        // to the table's sort order.
        subscriptionSearchTableTitleColumn.setSortType(TableColumn.SortType.ASCENDING);
    }

    /**
     * Every column shows a read-only string computed from the row. The branch column scans the
     * branch filter's items for a matching branch id on each cell. A branch that is not in that
     * list yields null, and the cell shows empty.
     */
    private void initializeColumns() {
        subscriptionSearchTableFaustnumberColumn.setCellValueFactory(cellData -> new ReadOnlyStringWrapper(cellData.getValue().getFaustnr()));
        // The state goes through `name()`, so each row must carry a non-null state.
        subscriptionSearchTableStatusColumn.setCellValueFactory(cellData -> new ReadOnlyStringWrapper(getDisplayTextForSubscriptionState(cellData.getValue().getSubscriptionState())));
        subscriptionSearchTableTitleColumn.setCellValueFactory(cellData -> new ReadOnlyStringWrapper(cellData.getValue().getTitle()));
        subscriptionSearchTableSupplierColumn.setCellValueFactory(cellData -> new ReadOnlyStringWrapper(cellData.getValue().getSupplier()));
        subscriptionSearchTableAccountColumn.setCellValueFactory(cellData -> new ReadOnlyStringWrapper(cellData.getValue().getAccount()));
        subscriptionSearchTableSubscriptionNumberColumn.setCellValueFactory(cellData -> new ReadOnlyStringWrapper(cellData.getValue().getSupplierSubscriptionNumber()));
        // the delivery branch's name, from the branches the branch filter has fetched
        subscriptionSearchTableBranchColumn.setCellValueFactory(cellData -> new ReadOnlyStringWrapper(branchLabelControlCiceroComboBox.getDataCheckCombobox().getItems().stream()
            .filter(branch -> branch.getBranchId().equals(cellData.getValue().getBranchId())).map(BranchEntity::getName).findFirst().orElse(null)));
        // The flag is unboxed inside `getDisplayTextForAutoReceive`, so a row with a null value
        // cannot be displayed.
        subscriptionSearchTableAutoReceiveColumn.setCellValueFactory(cellData -> new ReadOnlyStringWrapper(getDisplayTextForAutoReceive(cellData.getValue().getReceivePeriodicalsAutomatically())));
    }

    @FXML
    public void onSearchButtonPressed() {
        search();
    }

    /**
     * Gathers every filter and calls the presenter once. Empty combo boxes become null ids,
     * unchecked branches give an empty id list, and text fields are passed as they stand.
     */
    public void search() {
        SubscriptionState state = statusComboBox.getSelectedItem();
        Long accountId = accountComboBox.getSelectedItem() != null ? accountComboBox.getSelectedItem() .getId() : null;
        Long supplierId = supplierComboBox.getSelectedItem() != null ? supplierComboBox.getSelectedItem() .getId() : null;
        Boolean receivePeriodicalsAutomatically = receivePeriodicalsAutomaticallyComboBox.getSelectedItem() != null ? receivePeriodicalsAutomaticallyComboBox.getSelectedItem() : null;
        // Converts checked branch entities to their ids; with nothing checked this is an empty
        // list, not null.
        Collection<BranchId> branchIds = getBranchCheckedItems().stream().map(BranchEntity::getBranchId).collect(Collectors.toList());
        // The argument order must match the presenter's signature: faust number, title,
        // subscription number, state, supplier id, account id, delivery-exceeded flag, branch ids,
        // auto-receive.
        subscriptionSearchPresenter.searchSubscriptions(faustNumberTextField.getControl().getText(),
                titleTextField.getControl().getText(),
                subscriptionNumberTextField.getControl().getText(), state, supplierId, accountId,
                deliveryExceededCheckBox.getControl().selectedProperty().getValue(), branchIds, receivePeriodicalsAutomatically);
    }

    /**
     * Returns every filter to its first or blank state and clears the checked branches before
     * asking the presenter to reset the result.
     */
    @FXML
    public void onResetSearchButtonPressed() {
        faustNumberTextField.setTextFieldText("");
        titleTextField.setTextFieldText("");
        statusComboBox.selectFirst();
        subscriptionNumberTextField.setTextFieldText("");
        supplierComboBox.selectFirst();
        accountComboBox.selectFirst();
        receivePeriodicalsAutomaticallyComboBox.selectFirst();
        deliveryExceededCheckBox.getControl().setSelected(false);
        branchLabelControlCiceroComboBox.getCheckModel().getCheckedItems().clear();
        subscriptionSearchPresenter.resetSearchResult();
    }

    private String getDisplayTextForSubscriptionState(SubscriptionState state) {
        // Builds the translation key from the enum constant name, e.g. a constant `X` gives
        // `materialacquisition.subscription.state.enum.X`.
        return translate("materialacquisition.subscription.state.enum." + state.name());
    }

    /**
     * Expects a non-null flag, because `if (autoReceive)` unboxes it.
     */
    private String getDisplayTextForAutoReceive(Boolean autoReceive) {
        if (autoReceive) {
            return translate("general.yes");
        }
        return translate("general.no");
    }

    @FXML
    public void onCreateSubscription(){
        // The selection is cleared first so no search row stays selected while the pane switches
        // to creating a new subscription.
        searchResultTable.tableView().getSelectionModel().clearSelection();
        subscriptionDetailsTabPaneController.create();
    }

    @Override
    public void showSearchResult(ObservableList<SubscriptionSearchResult> searchResult) {
        // Replaces the table's contents; the visibility binding from `initialize` then shows or
        // hides the table.
        searchResultTable.tableView().showItems(searchResult);
    }

    @Override
    public void showNoResultsMessage() {
        // An empty search is reported through the error-message dialog, with a caption and a
        // message both taken from translations.
        messageService.showErrorMessage(translate("materialacquisition.subscription.no.search.results.caption"),
                translate("materialacquisition.subscription.no.search.results.message"));
    }

    /**
     * Each accessor returns the live property of the underlying control, so the presenter can bind
     * to or observe it.
     */
    @Override
    public StringProperty faustNumberTextFieldTextProperty() {
        return faustNumberTextField.getControl().textProperty();
    }
    @Override
    public StringProperty titleTextFieldTextProperty() {
        return titleTextField.getControl().textProperty();
    }
    @Override
    public ObservableList<BranchEntity> getBranchCheckedItems() {
        return branchLabelControlCiceroComboBox.getCheckModel().getCheckedItems();
    }
    @Override
    public StringProperty subscriptionNumberTextFieldTextProperty() {
        return subscriptionNumberTextField.getControl().textProperty();
    }
    @Override
    public ReadOnlyObjectProperty<EconomyAccountEntity> accountComboBoxSelectedItemProperty() {
        return accountComboBox.selectedItemProperty();
    }
    @Override
    public ReadOnlyObjectProperty<SupplierInfo> supplierComboBoxSelectedItemProperty() {
        return supplierComboBox.selectedItemProperty();
    }
    @Override
    public ReadOnlyObjectProperty<SubscriptionState> statusComboBoxSelectedItemProperty() {
        return statusComboBox.selectedItemProperty();
    }
    @Override
    public ReadOnlyObjectProperty receivePeriodicalsAutoComboBoxSelectedItemProperty() {
        return receivePeriodicalsAutomaticallyComboBox.selectedItemProperty();
    }
    @Override
    public BooleanProperty searchButtonDisableProperty() {
        return searchButton.disableProperty();
    }

    /**
     * Fired from FXML when the table's item for the sliding pane changes; the item can be null,
     * which `showSubscriptionDetails` ignores.
     */
    @FXML
    private void onTableItemForSlidingPaneChanged(TableItemForSlidingPaneChangedEvent<SubscriptionSearchResult> event) {
        showSubscriptionDetails(event.getItemChanged());
    }

    private void showSubscriptionDetails(SubscriptionSearchResult subscriptionSearchResult) {
        // Null means no row is chosen, so the details pane is left unchanged.
        if(subscriptionSearchResult != null){
            subscriptionDetailsTabPaneController.edit(subscriptionSearchResult);
        }
    }

    /**
     * Merges one saved subscription into the table. Matching relies on `equals`, used by both
     * `contains` and `indexOf`. A match is updated in place through `refreshTable`; otherwise the
     * subscription is appended, e.g. a newly created one that was never in the results.
     */
    private void updateSubscriptionsTable(SubscriptionSearchResult updatedSubscription) {
        CheckBoxTableView<SubscriptionSearchResult> tableView = searchResultTable.getTableView();
        // The cast assumes the table's source items are an observable list, so an append shows up
        // in the table.
        ObservableList<SubscriptionSearchResult> subscriptions = (ObservableList<SubscriptionSearchResult>) tableView.getSourceItems();
        if (subscriptions.contains(updatedSubscription)) {
            // update existing subscription
            subscriptions.get(subscriptions.indexOf(updatedSubscription)).refreshTable(updatedSubscription);
        } else {
            // add new subscription
            subscriptions.add(updatedSubscription);
        }

        // Changing fields of an existing element fires no list change, so the cells are repainted
        // explicitly.
        tableView.refresh();

        // Reopens the details pane on the saved subscription.
        showSubscriptionDetails(updatedSubscription);
    }
}
