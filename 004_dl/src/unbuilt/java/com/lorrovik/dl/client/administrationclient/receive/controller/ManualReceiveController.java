/*
 * Drives the manual-receive search screen. The user filters by order number, order line, faust
 * number, supplier, ISBN and whether to include received materials, and the presenter fills the
 * shared receive table, which is set to MANUAL_RECEIVE. A barcode scanned into the ISBN field
 * starts a narrower search straight away. The View getters expose the field properties, and the
 * search button's disable property, so the presenter can read and control them.
 */
package com.lorrovik.dl.client.administrationclient.receive.controller;

import com.lorrovik.dl.administrationclient.textfields.CiceroCustomTextField;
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

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.StringProperty;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;

import javax.inject.Inject;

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
    public void initialize(final URL location, final ResourceBundle resources) {

        // The view is registered with the presenter before the table is configured and its
        // presenter handed over, in the same order as the other receive screens.
        manualReceiveMaterialPresenter.initialize(this);
        receiveMaterialTableController.initializeReceiveTableType(ReceiveTableType.MANUAL_RECEIVE);
        manualReceiveMaterialPresenter.setTablePresenter(receiveMaterialTableController.getPresenter());

        // A barcode read into the ISBN field searches only by the include-received flag and the
        // ISBN text, ignoring the other criteria. The text is then fully selected.
        barcodeScannerForTextFields.addBarcodeReplaceListenerOnTextField(isbnLabelControlTextField.getControl(), () -> {
            manualReceiveMaterialPresenter.searchForMaterials(isIncludeReceivedMaterials(), getIsbnLabelControlTextProperty().getValue());
            isbnLabelControlTextField.getControl().selectAll();
        });

        isbnLabelControlTextField.setTooltip(new CustomTooltip(
                Translations.translate("materialacquisition.receive.label.isbn.tooltip")));
    }

    @FXML
    public void onResetSearchButtonPressed() {
        orderNumberLabelControl.setTextFieldText("");
        orderLineNumberLabelControl.setTextFieldText("");
        faustNumberLabelControl.setTextFieldText("");
        // The supplier is reset by selecting the first entry in the combo box, not by clearing it.
        suppliersLabelControl.selectFirst();
        includeReceivedMaterialsCheckbox.setCheckBoxChecked(false);
        // The reset also empties the results table, so no rows from an earlier search are left.
        manualReceiveMaterialPresenter.getTablePresenter().clearMaterials();
        isbnLabelControlTextField.setTextFieldText("");
    }

    @FXML
    public void onSearchButtonPressed() {
        final SupplierInfo selectedSupplierInfo = suppliersLabelControl.getSelectedItem();
        // When no supplier is selected, a null id is passed, and the presenter receives every
        // other criterion as raw field text.
        manualReceiveMaterialPresenter.searchForMaterials(
                selectedSupplierInfo != null ? selectedSupplierInfo.getId() : null,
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
        return ((CiceroCustomTextField) orderNumberLabelControl.getControl()).textProperty();
    }

    @Override
    public StringProperty getOrderLineNumberLabelControlProperty() {
        return ((CiceroCustomTextField) orderLineNumberLabelControl.getControl()).textProperty();
    }

    @Override
    public Long getSelectedSupplierId() {
        final SupplierInfo selectedSupplierInfo = suppliersLabelControl.getSelectedItem();
        // This returns null when nothing is selected, the same rule onSearchButtonPressed applies
        // inline.
        return selectedSupplierInfo == null ? null : selectedSupplierInfo.getId();
    }

    @Override
    public StringProperty getFaustNumberLabelControlTextProperty() {
        return ((CiceroCustomTextField) faustNumberLabelControl.getControl()).textProperty();
    }

    @Override
    public StringProperty getIsbnLabelControlTextProperty() {
        return ((CiceroCustomTextField) isbnLabelControlTextField.getControl()).textProperty();
    }

    @Override
    public ObjectProperty<SupplierInfo> getSuppliersLabelControlTextProperty() {
        return suppliersLabelControl.selectedItemProperty();
    }

    @Override
    public BooleanProperty getSearchButtonBooleanProperty() {
        // This hands over the disable property itself, so a presenter that sets it to true
        // disables the search button.
        return searchButton.disableProperty();
    }
}
