/*
 * Drives the manual material-receive screen. Its search fields for order number, order line, faust
 * number, supplier, ISBN and an include-received flag feed the injected presenter's
 * searchForMaterials. Results appear in an embedded table controller set to MANUAL_RECEIVE, whose
 * presenter is handed to the manual presenter. A barcode scan into the ISBN field runs a search on
 * its own. The controller also acts as the presenter's view, exposing the live control properties
 * and the search button's disable property.
 */
package com.lorrovik.dl.client.administrationclient.receive.controller;

import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.barcodeclient.BarcodeScannerForTextFields;
import com.lorrovik.dl.client.administrationclient.receive.presenter.ManualReceiveMaterialPresenter;
import com.lorrovik.dl.client.administrationclient.receive.presenter.ReceiveManualMaterialPresenterActions;
import com.lorrovik.dl.materialacquisition.domain.ReceiveTableType;
import com.lorrovik.dl.supplier.domain.SupplierInfo;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlCheckBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlSupplierInfoComboBox;

import jakarta.inject.Inject;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.StringProperty;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;

public class ManualReceiveController implements Initializable, ManualReceiveMaterialPresenter.View {

    @FXML
    private LabelControlTextField orderNumberLabelControl;
    @FXML
    private LabelControlTextField orderLineNumberLabelControl;
    @FXML
    private LabelControlTextField faustNumberLabelControl;
    @FXML
    private LabelControlSupplierInfoComboBox suppliersLabelControl;
    @FXML
    private LabelControlTextField isbnLabelControlTextField;
    @FXML
    private LabelControlCheckBox includeReceivedMaterialsCheckbox;
    @FXML
    private Button resetSearchButton;
    @FXML
    private Button searchButton;
    @FXML
    private ReceiveMaterialTableController receiveMaterialTableController;

    @Inject
    private ReceiveManualMaterialPresenterActions manualReceiveMaterialPresenter;
    @Inject
    private BarcodeScannerForTextFields barcodeScannerForTextFields;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // The presenter gets this view before the table is typed and its presenter passed on, the
        // same order as in the auto-receive screen.
        manualReceiveMaterialPresenter.initialize(this);
        receiveMaterialTableController.initializeReceiveTableType(ReceiveTableType.MANUAL_RECEIVE);
        manualReceiveMaterialPresenter.setTablePresenter(receiveMaterialTableController.getPresenter());
        // After a scan, the search uses only the include-received flag and the ISBN text, not the
        // other fields. The text is then selected so the next scan overwrites it.
        barcodeScannerForTextFields.addBarcodeReplaceListenerOnTextField(isbnLabelControlTextField.getControl(), () -> {
            manualReceiveMaterialPresenter.searchForMaterials(isIncludeReceivedMaterials(), getIsbnLabelControlTextProperty().getValue());
            isbnLabelControlTextField.getControl().selectAll();
        });
        isbnLabelControlTextField.setTooltip(new CustomTooltip(Translations.translate("materialacquisition.receive.label.isbn.tooltip")));
    }

    @FXML
    public void onResetSearchButtonPressed() {
        orderNumberLabelControl.setTextFieldText("");
        orderLineNumberLabelControl.setTextFieldText("");
        faustNumberLabelControl.setTextFieldText("");
        // The supplier goes back to the first entry instead of being cleared.
        suppliersLabelControl.selectFirst();
        includeReceivedMaterialsCheckbox.setCheckBoxChecked(false);
        // Clears the results through the table presenter stored in initialize.
        manualReceiveMaterialPresenter.getTablePresenter().clearMaterials();
        isbnLabelControlTextField.setTextFieldText("");
    }

    @FXML
    public void onSearchButtonPressed() {
        final var selectedItem = suppliersLabelControl.getSelectedItem();
        // With no supplier selected, null is passed as the supplier id instead of failing.
        manualReceiveMaterialPresenter.searchForMaterials(
            selectedItem != null ? selectedItem.getId() : null,
            orderNumberLabelControl.getTextFieldText(),
            orderLineNumberLabelControl.getTextFieldText(),
            faustNumberLabelControl.getTextFieldText(),
            includeReceivedMaterialsCheckbox.getControl().isSelected(),
            isbnLabelControlTextField.getTextFieldText());
    }

    @Override
    public boolean isIncludeReceivedMaterials() {
        return includeReceivedMaterialsCheckbox.getControl().isSelected();
    }

    @Override
    public StringProperty getOrderNumberLabelControlProperty() {
        return orderNumberLabelControl.getControl().textProperty();
    }

    @Override
    public StringProperty getOrderLineNumberLabelControlProperty() {
        return orderLineNumberLabelControl.getControl().textProperty();
    }

    /**
     * Returns null when nothing is selected, like the search path above.
     */
    @Override
    public Long getSelectedSupplierId() {
        SupplierInfo selectedSupplier = suppliersLabelControl.getSelectedItem();
        return selectedSupplier == null ? null : selectedSupplier.getId();
    }

    @Override
    public StringProperty getFaustNumberLabelControlTextProperty() {
        return this.faustNumberLabelControl.getControl().textProperty();
    }

    @Override
    public StringProperty getIsbnLabelControlTextProperty() {
        return this.isbnLabelControlTextField.getControl().textProperty();
    }

    @Override
    public ObjectProperty<SupplierInfo> getSuppliersLabelControlTextProperty() {
        return suppliersLabelControl.selectedItemProperty();
    }

    /**
     * Exposes the disable property itself, so the presenter can set or bind whether searching is
     * allowed.
     */
    @Override
    public BooleanProperty getSearchButtonBooleanProperty() {
        return searchButton.disableProperty();
    }
}
