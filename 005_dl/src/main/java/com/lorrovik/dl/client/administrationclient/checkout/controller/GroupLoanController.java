/*
 * Runs the group-loan checkout screen by connecting its FXML controls and injected services to a
 * GroupLoanPresenterActions presenter. It also implements GroupLoanPresenter.View so that the
 * presenter can read and drive the screen. User actions such as button clicks, the library-card
 * field's action, barcode scans and delivery-date picker events go to the presenter with no logic
 * of their own here. In return, the View getters give the presenter the table's items and
 * selection model and the buttons' disable, visible and managed properties. These are the
 * controls' own live objects, not snapshots. initialize dereferences both the @Inject and the
 * @FXML fields, so both must be filled before it runs.
 */
package com.lorrovik.dl.client.administrationclient.checkout.controller;

import com.lorrovik.dl.administrationclient.columns.WorkflowHelper;
import com.lorrovik.dl.administrationclient.datetablecellfactory.DatePickerFocusedEvent;
import com.lorrovik.dl.administrationclient.datetablecellfactory.DatePickerInCellChangedEvent;
import com.lorrovik.dl.administrationclient.datetablecellfactory.TableCellDatePickerFactory;
import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.barcodeclient.BarcodeScannerForTextFields;
import com.lorrovik.dl.client.administrationclient.checkout.model.CheckoutModel;
import com.lorrovik.dl.client.administrationclient.checkout.model.MaterialAndLoanerUI;
import com.lorrovik.dl.client.administrationclient.checkout.presenter.GroupLoanPresenter;
import com.lorrovik.dl.client.administrationclient.checkout.presenter.GroupLoanPresenterActions;
import com.lorrovik.dl.client.administrationclient.common.CheckinCheckoutStatusTableColumn;
import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderManager;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationProvider;
import com.lorrovik.dl.client.administrationclient.rfid.ui.RFIDScannerButton;
import com.lorrovik.dl.client.materialnumber.MaterialNumberTextField;
import com.lorrovik.dl.client.materialnumber.searchbox.SearchMaterialBox;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.buttons.RemoveIconMenuButton;
import com.lorrovik.dl.ui.controls.buttons.SwapButton;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;

import jakarta.inject.Inject;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.TableView;

public class GroupLoanController implements Initializable, GroupLoanPresenter.View {


    /**
     * Style classes that showLoanerDoNotHaveMaterialWarning toggles on the header label; that
     * method keeps exactly one of the two present after each call.
     */
    private static final String LOANERGROUP_STYLECLASS = ".loaner-group-icon";
    private static final String BLOCKED_LOANERGROUP_STYLECLASS = "loaner-blocked";

    //Data provider
    @Inject
    private DataProviderManager dataProviderManager;

    /**
     * Allowed renew period, read from the configuration.
     */
    private int allowedRenewPeriod;

    /**
     * Text field to scan/write material number.
     */
    @FXML
    private SearchMaterialBox materialNumberTextField;

    /**
     * Tableview of materialAndLoaner which is observable.
     */
    @FXML
    private ContentTableDetailsTemplate<MaterialAndLoanerUI> tableView;

    /**
     * Handed to the presenter through getRFIDScannerButton; this class attaches no handler to it.
     */
    @FXML
    private RFIDScannerButton rfidScanButton;

    @FXML
    private LabelControlTextField libraryCardNumberTextField;

    @FXML
    private RemoveIconMenuButton removeLoanerOrMaterialButton;

    @FXML
    private SwapButton switchMaterialsOrMergeButton;

    @FXML
    private Label loanerAndMaterialHeader;

    @FXML
    private TableCellDatePickerFactory<MaterialAndLoanerUI> deliveryDateCellFactory;

    /**
     * Configured once in initStatusColumn, where it gets a resolver that supplies the arguments
     * for its status messages.
     */
    @FXML
    private CheckinCheckoutStatusTableColumn<MaterialAndLoanerUI> statusColumn;

    /**
     * Both checkout buttons end in presenter.onGroupLoanCheckout and differ only in the boolean
     * they pass.
     */
    @FXML
    private Button completeForceGroupLoanCheckoutButton;

    @FXML
    private Button completeGroupLoanCheckoutButton;

    @FXML
    private CheckBox checkBoxPrintReceipt;

    @FXML
    private CheckBox checkBoxPrintReceiptPrLoaner;

    /**
     * Every handler and action lambda in this class delegates here, and initialize hands this
     * controller to it as its View.
     */
    @Inject
    private GroupLoanPresenterActions presenter;

    private final CheckoutModel checkoutModel = new CheckoutModel();

    /**
     * {@link BarcodeScannerForTextFields} service.
     */
    @Inject
    private BarcodeScannerForTextFields barcodeScannerForTextFields;

    /**
     * The ActionEvent is not passed on; the presenter alone decides what the quick loaner search
     * does.
     */
    @FXML
    private void onQuickLoanerSearchClicked(ActionEvent event) {
        presenter.onQuickLoanerSearchClicked();
    }

    @FXML
    private void onAddLoanerGroupsLoanerToTable() {
        presenter.onAddLoanerGroupsLoanerToTable();
    }

    @FXML
    private void onDatePickerValueChanged(DatePickerInCellChangedEvent<MaterialAndLoanerUI> event) {
        presenter.onDatePickerValueChanged(event);
    }

    @FXML
    private void onDatePickerFocused(DatePickerFocusedEvent<MaterialAndLoanerUI> event) {
        presenter.onDatePickerFocused(event);
    }

    /**
     * Passes true to ask for the forced checkout; onCompleteGroupLoanCheckout below passes false
     * for the normal one.
     */
    @FXML
    private void onCompleteForceGroupLoanCheckout() {
        presenter.onGroupLoanCheckout(true);
    }

    @FXML
    private void onCompleteGroupLoanCheckout() {
        presenter.onGroupLoanCheckout(false);
    }

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Registers this controller as the presenter's View before
        // initializeMaterialBarcodeScanning calls into the presenter below.
        presenter.initialize(this);

        // The remove button is a menu button, so its two entries are wired separately to send
        // loaner removal and material removal to different presenter methods.
        removeLoanerOrMaterialButton.getRemoveLoaner().setOnAction(event -> presenter.onRemoveLoanerFromTable());
        removeLoanerOrMaterialButton.getRemoveMaterial().setOnAction(event -> presenter.onRemoveMaterialFromTable());

        // A scan on the library-card field goes to findLoanerForScannedLibraryCard, while the
        // field's own action event takes the same route as the search-loaner button.
        barcodeScannerForTextFields.addBarcodeReplaceListenerOnTextField(libraryCardNumberTextField.getControl(),
                                                                        presenter::findLoanerForScannedLibraryCard);
        libraryCardNumberTextField.getControl().setOnAction(event -> presenter.onSearchLoanerClicked());

        initializeMaterialBarcodeScanning();

        initStatusColumn();
    }

    /**
     * Add barcode scan functionality to {@link MaterialNumberTextField}
     */
    private void initializeMaterialBarcodeScanning() {
        // Scanning setup for the material field is left to the presenter, which can reach the
        // field through getSearchMaterialBox and getItemNumberTextField.
        presenter.onMaterialBarcodeScanned();
    }

    private void initializeDatePicker() {
    }

    private void initStatusColumn() {
        // The handler parses the configured value with Integer.parseInt: a value of "14" stores
        // 14, and a non-numeric value throws NumberFormatException inside the handler.
        dataProviderManager.registerHandler(ConfigurationProvider.class,
                configuration -> allowedRenewPeriod = Integer.parseInt(
                        configuration.get(ConfigurationConstants.allowedRenewPeriod).getConfigurationValue()));
        // allowedRenewPeriod is an int, so the resolver receives the value the field holds when
        // this line runs; it reads each row's first booking date through getFirstBookingDate.
        statusColumn.setMessageArgumentsProvider(
                WorkflowHelper.beforeRenewPeriodAndBookingOverlapArgumentResolver(allowedRenewPeriod,
                                                                                 MaterialAndLoanerUI::getFirstBookingDate));
    }

    @FXML
    @SuppressWarnings("unused")
    private void onSwitchMaterialsOrMerge() {
        presenter.onSwitchMaterialsOrMerge();
    }

    @FXML
    private void onSearchLoanerClicked() {
        presenter.onSearchLoanerClicked();
    }

    @FXML
    private void onSearchMaterialClicked() {
        presenter.onSearchMaterialClicked();
    }


    @FXML
    private void onCancelGroupLoanCheckout() {
        presenter.onCancelGroupLoanCheckout();
    }

    /**
     * Returns the table's own item list, so rows the presenter adds or removes appear in the table
     * at once.
     */
    @Override
    public ObservableList<MaterialAndLoanerUI> getMaterialAndLoanerUIs() {
        return tableView.tableView().getItems();
    }

    @Override
    public SearchMaterialBox getSearchMaterialBox() {
        return materialNumberTextField;
    }

    @Override
    public RFIDScannerButton getRFIDScannerButton() {
        return rfidScanButton;
    }

    /**
     * Switches the header between its warning look and its normal look. For example, true adds
     * "loaner-blocked", drops the other class and sets the translated tooltip, while false
     * reverses all three.
     */
    @Override
    public void showLoanerDoNotHaveMaterialWarning(boolean showWarningIcon) {
        if (showWarningIcon) {
            // The check comes before the add because a style class list accepts duplicates;
            // calling with true twice still leaves a single "loaner-blocked" entry.
            if (!loanerAndMaterialHeader.getStyleClass().contains(BLOCKED_LOANERGROUP_STYLECLASS))
                loanerAndMaterialHeader.getStyleClass().add(BLOCKED_LOANERGROUP_STYLECLASS);
            loanerAndMaterialHeader.getStyleClass().remove(LOANERGROUP_STYLECLASS);
            loanerAndMaterialHeader.setTooltip(new CustomTooltip(Translations.translate("desk.checkout.grouploan.labelHeader.tooltip")));
        } else {
            if (!loanerAndMaterialHeader.getStyleClass().contains(LOANERGROUP_STYLECLASS))
                loanerAndMaterialHeader.getStyleClass().add(LOANERGROUP_STYLECLASS);
            loanerAndMaterialHeader.getStyleClass().remove(BLOCKED_LOANERGROUP_STYLECLASS);
            // A null tooltip removes the one set in the warning branch, so the normal state shows
            // none.
            loanerAndMaterialHeader.setTooltip(null);
        }
    }

    @Override
    public void clearLibraryCardNumberAndRequestFocus() {
        // Cleared before focusing so the next scan or typed number starts in an empty field.
        libraryCardNumberTextField.setTextFieldText("");
        libraryCardNumberTextField.requestFocus();
    }

    @Override
    public String getLibraryCardNumber() {
        return libraryCardNumberTextField.getTextFieldText();
    }

    @Override
    public StringProperty getLibraryCardNumberTextProperty() {
        return libraryCardNumberTextField.textProperty();
    }

    @Override
    public void clearItemNumberAndRequestFocus() {
        // Same clear-then-focus step for the material search input, ready for the next item
        // number.
        materialNumberTextField.getSearchInput().clear();
        materialNumberTextField.getSearchInput().requestFocus();
    }

    @Override
    public MaterialNumberTextField getItemNumberTextField() {
        return materialNumberTextField.getSearchInput();
    }

    @Override
    public TableCellDatePickerFactory<MaterialAndLoanerUI> getDeliveryDateCellFactory() {
        return deliveryDateCellFactory;
    }

    @Override
    public void refreshTable() {
        // TableView.refresh makes the visible cells re-read their items, which is needed when row
        // fields change without firing an event the cells listen to.
        tableView.getTableView().refresh();
    }

    @Override
    public MaterialAndLoanerUI getSelectedItemFromTable() {
        // Null when no row is selected.
        return tableView.getTableView().getSelectionModel().getSelectedItem();
    }

    @Override
    public BooleanProperty removeLoanerOrMaterialDisableProperty() {
        // Disables the whole menu button; removeLoanerDisableProperty and
        // removeMaterialDisableProperty further down disable its single entries.
        return removeLoanerOrMaterialButton.disableProperty();
    }

    @Override
    public BooleanProperty switchMaterialsDisableProperty() {
        return switchMaterialsOrMergeButton.disableProperty();
    }

    /**
     * Visible and managed are exposed separately: a hidden button that is still managed keeps its
     * layout space, and setting managed to false also frees that space.
     */
    @Override
    public BooleanProperty completeForceGroupLoanCheckoutVisibleProperty() {
        return completeForceGroupLoanCheckoutButton.visibleProperty();
    }

    @Override
    public BooleanProperty completeForceGroupLoanCheckoutManagedProperty() {
        return completeForceGroupLoanCheckoutButton.managedProperty();
    }

    @Override
    public BooleanProperty completeForceGroupLoanCheckoutDisableProperty() {
        return completeForceGroupLoanCheckoutButton.disableProperty();
    }

    @Override
    public BooleanProperty completeGroupLoanCheckoutDisableProperty() {
        return completeGroupLoanCheckoutButton.disableProperty();
    }

    @Override
    public BooleanProperty tableViewVisibleProperty() {
        return tableView.visibleProperty();
    }

    @Override
    public BooleanProperty checkBoxPrintReceiptPrLoanerSelectedProperty() {
        return checkBoxPrintReceiptPrLoaner.selectedProperty();
    }

    @Override
    public BooleanProperty checkBoxPrintReceiptSelectedProperty() {
        return checkBoxPrintReceipt.selectedProperty();
    }

    @Override
    public ObservableList<MaterialAndLoanerUI> getSelectedItems() {
        // A live list that follows the selection as it changes, not a copy taken at call time.
        return tableView.getTableView().getSelectionModel().getSelectedItems();
    }

    @Override
    public TableView.TableViewSelectionModel<MaterialAndLoanerUI> getSelectionModel() {
        return tableView.getTableView().getSelectionModel();
    }

    @Override
    public void clearSelectionFromSelectionModel() {
        tableView.getTableView().getSelectionModel().clearSelection();
    }

    @Override
    public void selectMaterialAndLoanerUIFromSelectionModel(MaterialAndLoanerUI materialAndLoanerUI) {
        // Selects the row whose item equals the argument.
        tableView.getTableView().getSelectionModel().select(materialAndLoanerUI);
    }

    @Override
    public ReadOnlyObjectProperty<MaterialAndLoanerUI> selectedItemProperty() {
        // Lets the presenter listen for selection changes; the value is null while nothing is
        // selected.
        return tableView.getTableView().getSelectionModel().selectedItemProperty();
    }

    @Override
    public BooleanProperty removeLoanerDisableProperty() {
        return removeLoanerOrMaterialButton.getRemoveLoaner().disableProperty();
    }

    @Override
    public BooleanProperty removeMaterialDisableProperty() {
        return removeLoanerOrMaterialButton.getRemoveMaterial().disableProperty();
    }
}
