/*
 * JavaFX controller for the offline check-in screen. It hands its form controls to
 * CheckinPresenter through the View interface and passes button, barcode and RFID events on to
 * that presenter. The table's item list is the state the two share: the presenter adds rows to it
 * and clears it, and the save button's enabled state follows it. Every time the view becomes
 * visible, the material number field is cleared and focused again.
 */
package com.lorrovik.dl.client.administrationclient.offlineclient.checkin.controller;

import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.barcodeclient.BarcodeScannerForTextFields;
import com.lorrovik.dl.client.administrationclient.offlineclient.checkin.model.CheckinTableEntry;
import com.lorrovik.dl.client.administrationclient.offlineclient.checkin.presenter.CheckinPresenter;
import com.lorrovik.dl.client.administrationclient.rfid.ui.RFIDScannerButton;
import com.lorrovik.dl.client.materialnumber.MaterialNumberOfflineTextField;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableTemplate;
import com.lorrovik.dl.ui.controls.templates.master.MasterMainPageTemplate;
import com.lorrovik.dl.ui.utils.FxUtils;

import jakarta.inject.Inject;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.binding.Bindings;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.SelectionMode;

public class CheckinController implements Initializable, CheckinPresenter.View {

    @FXML
    private MasterMainPageTemplate root;
    @FXML
    private MaterialNumberOfflineTextField materialNumberTextField;
    @FXML
    private Button addButton;
    @FXML
    private RFIDScannerButton rfidScanButton;
    @FXML
    private ContentTableTemplate<CheckinTableEntry> checkedinMaterialsTable;
    @FXML
    private CheckBox printReceiptCheckBox;
    @FXML
    private Button saveButton;

    @Inject
    private CheckinPresenter checkinPresenter;
    @Inject
    private BarcodeScannerForTextFields barcodeScannerForTextFields;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // The presenter is initialized first. It keeps this view and sets the print checkbox from
        // persisted client state, so the injected FXML fields must already be present, which holds
        // once initialize runs.
        checkinPresenter.initialize(this);

        customizeNodes();
        initializeBindings();
        initializeRfidScanner();

        // resetForm runs again each time root becomes visible, so a returning user starts with an
        // empty, focused material number field.
        ApplicationLifeCycleManager.setOnViewVisible(root, this::resetForm);
    }

    @Override
    public StringProperty materialNumberStringProperty() {
        return materialNumberTextField.materialNumberProperty();
    }

    @Override
    public ObservableList<CheckinTableEntry> getCheckedinMaterials() {
        // Returns the table's live item list, so rows the presenter adds or clears appear at once
        // and also drive the save button binding.
        return checkedinMaterialsTable.tableView().getItems();
    }

    @Override
    public List<CheckinTableEntry> getSelectedCheckedinMaterials() {
        // Live selection list. Because customizeNodes sets MULTIPLE mode, it can hold several
        // rows.
        return checkedinMaterialsTable.tableView().getSelectionModel().getSelectedItems();
    }

    @Override
    public BooleanProperty printReceiptProperty() {
        return printReceiptCheckBox.selectedProperty();
    }

    @Override
    public void resetForm() {
        materialNumberTextField.clear();
        FxUtils.applyFocus(materialNumberTextField);
    }

    @Override
    public void toggleRFIDButton() {
        rfidScanButton.toggle();
    }

    @FXML
    private void onCheckinMaterial() {
        // The presenter reads the field, persists the number if it is new and resets the form.
        // Focus is then reapplied so the next typed or scanned number lands in the field.
        checkinPresenter.onMaterialCheckedin();
        FxUtils.applyFocus(materialNumberTextField);
    }

    @FXML
    private void onSaveCheckedinMaterials() {
        checkinPresenter.onSaveCheckedinMaterials();
        FxUtils.applyFocus(materialNumberTextField);
    }

    private void initializeBindings() {

        // Add stays disabled while the material number is null or "" and is enabled as soon as any
        // text is present.
        addButton.disableProperty().bind(Bindings.isEmpty(materialNumberTextField.materialNumberProperty()));
        // Save is enabled only while the table holds at least one checked-in entry.
        saveButton.disableProperty().bind(Bindings.isEmpty(checkedinMaterialsTable.tableView().getItems()));

        // The presenter ignores the scanned value passed here and rereads the material number from
        // the field instead.
        materialNumberTextField.setOnBarcodeScanned(checkinPresenter::onBarcodeScanned);
    }

    private void customizeNodes() {
        checkedinMaterialsTable.tableView().disableColumnReordering();
        checkedinMaterialsTable.tableView().getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
    }

    private void initializeRfidScanner() {
        // Starting an RFID scan resets the form, and each scanned item is routed through the
        // presenter's materialScanned.
        rfidScanButton.setOnScanStart(checkinPresenter::scanStarted);
        rfidScanButton.setOnMaterialScanned(checkinPresenter::materialScanned);
    }
}
