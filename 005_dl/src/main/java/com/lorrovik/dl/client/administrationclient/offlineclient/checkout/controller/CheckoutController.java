/*
 * JavaFX controller for the offline checkout screen. The user enters a loaner ID, then adds
 * material numbers by typing, barcode or RFID, and picks a return date in each table row before
 * saving. Bindings enforce this order: material entry and RFID stay disabled until a loaner ID
 * exists, and the loaner ID is locked once any row is in the table. Actions go to
 * CheckoutPresenter through the View interface this class implements. A validInput flag fed by the
 * date picker cells gates the save button.
 */
package com.lorrovik.dl.client.administrationclient.offlineclient.checkout.controller;

import static com.lorrovik.dl.translation.client.Translations.translate;

import com.lorrovik.dl.administrationclient.datetablecellfactory.TableCellDatePickerFactory;
import com.lorrovik.dl.administrationclient.textfields.SelectAllOnFocusTextField;
import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.barcodeclient.BarcodeScannerForTextFields;
import com.lorrovik.dl.client.administrationclient.offlineclient.checkout.model.CheckoutTableEntry;
import com.lorrovik.dl.client.administrationclient.offlineclient.checkout.presenter.CheckoutPresenter;
import com.lorrovik.dl.client.administrationclient.rfid.ui.RFIDScannerButton;
import com.lorrovik.dl.client.materialnumber.MaterialNumberOfflineTextField;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableTemplate;
import com.lorrovik.dl.ui.controls.templates.master.MasterMainPageTemplate;
import com.lorrovik.dl.ui.utils.FxUtils;
import com.lorrovik.dl.util.CiceroDateTime;

import jakarta.inject.Inject;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.binding.Bindings;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.SelectionMode;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

public class CheckoutController implements Initializable, CheckoutPresenter.View {

    @FXML
    private MasterMainPageTemplate root;
    @FXML
    private SelectAllOnFocusTextField loanerIdTextField;
    @FXML
    private Button selectLoanerIdButton;
    @FXML
    private MaterialNumberOfflineTextField materialNumberTextField;
    @FXML
    private RFIDScannerButton rfidScanButton;
    @FXML
    private Button checkoutMaterialButton;
    @FXML
    private ContentTableTemplate<CheckoutTableEntry> checkedoutMaterialsTable;
    @FXML
    private TableCellDatePickerFactory<CheckoutTableEntry> returnDateCellFactory;
    @FXML
    private Button removeButton;
    @FXML
    private Button discardButton;
    @FXML
    private Button saveButton;
    @FXML
    private CheckBox printReceiptCheckBox;

    @Inject
    private CheckoutPresenter checkoutPresenter;
    @Inject
    private BarcodeScannerForTextFields barcodeScannerForTextFields;

    /**
     * Reflects only the most recent date edit in any row. Clearing one row's date makes it false,
     * and setting another row's date afterwards makes it true again.
     */
    private BooleanProperty validInput;

    @Override
    public void initialize(URL location, ResourceBundle resources) {

        // Bindings, key handlers and RFID callbacks are wired before the presenter is initialized
        // and before the loaner ID barcode listener is registered.
        customizeNodes();
        initializeBindings();
        addKeyEventHandlers();
        initializeRfidScanner();

        checkoutPresenter.initialize(this);
        // The loaner ID field gets its barcode listener with onLoanerIdSelected as the callback,
        // so a scanned loaner ID moves focus on to the material field.
        barcodeScannerForTextFields.addBarcodeReplaceListenerOnTextField(loanerIdTextField, this::onLoanerIdSelected);

        ApplicationLifeCycleManager.setOnViewVisible(root, this::resetForm);
    }

    @Override
    public void resetForm() {
        // Only focuses the loaner ID field. Gaining that focus fires the listener in
        // initializeBindings, which clears the material number field.
        FxUtils.applyFocus(loanerIdTextField);
    }

    @Override
    public StringProperty loanerIdProperty() {
        return loanerIdTextField.textProperty();
    }

    @Override
    public StringProperty materialNumberProperty() {
        return materialNumberTextField.materialNumberProperty();
    }

    @Override
    public ObservableList<CheckoutTableEntry> getCheckedoutMaterials() {
        return checkedoutMaterialsTable.tableView().getItems();
    }

    @Override
    public List<CheckoutTableEntry> getSelectedCheckedoutMaterials() {
        return checkedoutMaterialsTable.tableView().getSelectionModel().getSelectedItems();
    }

    @Override
    public BooleanProperty printReceiptProperty() {
        return printReceiptCheckBox.selectedProperty();
    }

    @FXML
    @Override
    public void onLoanerIdSelected() {
        FxUtils.applyFocus(materialNumberTextField);
    }

    @FXML
    @Override
    public void onCheckoutMaterial() {
        // Focus returns to the material field so the next number can be entered or scanned
        // straight away.
        checkoutPresenter.onMaterialCheckedout();
        FxUtils.applyFocus(materialNumberTextField);
    }

    @FXML
    private void onRemoveCheckedoutMaterials() {
        checkoutPresenter.onRemoveCheckedoutMaterials();
        FxUtils.applyFocus(materialNumberTextField);
    }

    @FXML
    private void onSaveCheckedoutMaterials() {
        checkoutPresenter.onSaveCheckedoutMaterials();
        FxUtils.applyFocus(materialNumberTextField);
    }

    @FXML
    private void onDiscardCheckedoutMaterials() {
        // Unlike the other handlers, this one does not reapply focus afterwards.
        checkoutPresenter.onDiscardCheckedoutMaterials();
    }

    private void initializeBindings() {
        // Starts true, so until a date is edited the save button depends only on the table having
        // rows.
        this.validInput = new SimpleBooleanProperty(true);

        // The loaner ID cannot be edited while any rows are pending. Emptying the table, by
        // removing, discarding or saving, unlocks it.
        loanerIdTextField.disableProperty().bind(Bindings.isNotEmpty(checkedoutMaterialsTable.tableView().getItems()));
        loanerIdTextField.focusedProperty().addListener((observable, oldValue, newValue) -> {
            // Focusing the loaner ID field clears the material number, so a number typed for the
            // previous loaner is not carried over.
            if (newValue == Boolean.TRUE) {
                materialNumberTextField.clear();
            }
        });
        // Enabled only when the table is empty and the loaner ID has text, for example after
        // typing an ID on a fresh screen.
        selectLoanerIdButton.disableProperty().bind(
                Bindings.isNotEmpty(checkedoutMaterialsTable.tableView().getItems())
                        .or(loanerIdTextField.textProperty().isEmpty())
        );
        // Material entry needs a loaner ID. An empty ID field disables it, and the RFID button
        // below follows the same state.
        materialNumberTextField.disableProperty().bind(loanerIdTextField.textProperty().isEmpty());
        materialNumberTextField.setOnBarcodeScanned(checkoutPresenter::onBarcodeScanned);
        checkoutMaterialButton.disableProperty().bind(materialNumberTextField.materialNumberProperty().isEmpty());
        // Binding to the material field's disable property ties the RFID button to the loaner ID
        // field as well.
        rfidScanButton.disableProperty().bind(materialNumberTextField.disableProperty());
        returnDateCellFactory.setOnDatePickerValueChanged(event -> {
            var entry = event.getTableRowItem();

            // The row's return date is updated even when the new date is null. validInput records
            // whether this latest edit left a date.
            entry.updateReturnDate(event.getNewDate());
            validInput.setValue(event.getNewDate() != null);
        });
        // Remove needs at least one selected row. With MULTIPLE selection, the presenter can act
        // on several rows at once.
        removeButton.disableProperty().bind(Bindings.isNull(checkedoutMaterialsTable.tableView().getSelectionModel().selectedItemProperty()));
        discardButton.disableProperty().bind(Bindings.isEmpty(checkedoutMaterialsTable.tableView().getItems()));
        // Save needs at least one row, and the most recent date edit must not have cleared a date.
        saveButton.disableProperty().bind(
                Bindings.isEmpty(checkedoutMaterialsTable.tableView().getItems())
                        .or(validInput.not())
        );
    }

    private void customizeNodes() {
        checkedoutMaterialsTable.tableView().disableColumnReordering();
        checkedoutMaterialsTable.tableView().getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
        // The earliest date that can be picked is tomorrow, so today or any earlier date shows the
        // translated past-date error.
        returnDateCellFactory.setMinSelectableDate(CiceroDateTime.today().plusDays(1));
        returnDateCellFactory.setDateBelowMinDateErrorLabel(translate("offlineclient.checkout.error.returnDateIsInThePast"));
        // A missing date is flagged in the cell with its own translated label.
        returnDateCellFactory.setDateIsRequired(true);
        returnDateCellFactory.setDateIsRequiredErrorLabel(translate("offlineclient.checkout.error.returnDateIsNull"));
    }

    private void addKeyEventHandlers() {
        loanerIdTextField.addEventHandler(KeyEvent.KEY_RELEASED, keyEvent -> {
            // Pressing Enter in the loaner ID field, detected on key release, moves focus to the
            // material field, the same step onLoanerIdSelected takes.
            if (keyEvent.getCode() == KeyCode.ENTER) {
                materialNumberTextField.requestFocus();
            }
        });
    }

    private void initializeRfidScanner() {
        // RFID scan start and each scanned item are handled by the checkout presenter, whose
        // materialScanned result tells the scanner how to continue.
        rfidScanButton.setOnScanStart(checkoutPresenter::scanStarted);
        rfidScanButton.setOnMaterialScanned(checkoutPresenter::materialScanned);
    }
}
