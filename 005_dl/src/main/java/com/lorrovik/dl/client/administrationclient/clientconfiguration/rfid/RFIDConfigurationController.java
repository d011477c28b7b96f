/*
 * JavaFX controller for the RFID scanner settings form, acting as the presenter's View. The
 * presenter owns the disable state of the buttons and text fields; initialize binds the controls
 * to those properties, and the controller changes button state only by setting the same
 * properties. Each edit runs local validation first and then the presenter's change check. That
 * order lets the save button follow validity and the cancel button follow whether the form differs
 * from the stored values. Save, cancel and test are routed to the presenter, and save and cancel
 * then disable both buttons again.
 */
package com.lorrovik.dl.client.administrationclient.clientconfiguration.rfid;

import com.lorrovik.dl.client.administrationclient.rfid.RFIDScannerId;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlNumericTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;

import jakarta.inject.Inject;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;

import org.apache.commons.lang3.StringUtils;

public class RFIDConfigurationController implements Initializable, RFIDConfigurationPresenter.View {

    @FXML
    private LabelControlTextField hostNameTextField;

    @FXML
    private LabelControlNumericTextField portNumberTextField;

    @FXML
    private RFIDScannerComboBox scannerIdComboBox;

    @FXML
    private Button cancelButton;

    @FXML
    private Button saveButton;

    @FXML
    private Button testButton;

    @Inject
    private RFIDConfigurationPresenterActions presenter;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Bindings go from control to presenter property, so the state is changed through the
        // presenter properties; setting the control directly would throw while it is bound.
        hostNameTextField.disableProperty().bind(presenter.getHostNameTextFieldDisableProperty());

        portNumberTextField.disableProperty().bind(presenter.getPortNumberTextFieldDisableProperty());

        saveButton.disableProperty().bind(presenter.getSaveButtonDisableProperty());
        cancelButton.disableProperty().bind(presenter.getCancelButtonDisableProperty());
        testButton.disableProperty().bind(presenter.getTestButtonDisableProperty());


        // Validation runs before valuesChanged, so the save state is settled before the cancel
        // state is updated.
        hostNameTextField.getControl().setOnKeyReleased(event -> {
            validate();
            presenter.valuesChanged();
        });
        portNumberTextField.getControl().setOnKeyReleased(event -> {
            validate();
            presenter.valuesChanged();
        });
        // Only the change check runs here; the presenter's selection listener does the
        // revalidation when the scanner changes.
        scannerIdComboBox.setOnAction(event -> {
            presenter.valuesChanged();
        });

        // presenter.initialize loads the stored values and validates them, which can enable save,
        // so the two calls below must come after it to start with both buttons off.
        presenter.initialize(this);

        // Begin by disabling the cancel and save buttons:
        disableCancelButton(true);
        disableSaveButton(true);
    }

    @Override
    public ReadOnlyObjectProperty<RFIDScannerId> getRFIDScannerComboBoxProperty() {
        // The presenter listens to this property to disable the host, port and test controls when
        // NONE is chosen.
        return scannerIdComboBox.getSelectionModel().selectedItemProperty();
    }

    @Override
    public void setButtonTextToSave() {
        setButtonText("general.button.save");
    }

    private void setButtonText(String resourceKey) {
        saveButton.setText(Translations.translate(resourceKey));
    }

    @Override
    public void setButtonTextToSaveAndTest() {
        setButtonText("administration.clientconfiguration.rfid.saveandtestconfiguration");
    }

    private void clearHostNameAndPortNumber() {
        hostNameTextField.setTextFieldText(null);
        portNumberTextField.getControl().setText(null);
    }

    @Override
    public void validate() {
        boolean hostNameIsValid = validateHostName();
        boolean portIsValid = validatePort();
        boolean isValid = hostNameIsValid && portIsValid;

        presenter.getSaveButtonDisableProperty().set(!isValid);
        // With NONE chosen the presenter's listener keeps test disabled, so validation leaves it
        // alone; a null selection is not NONE and is handled here.
        if (getSelectedScanner() != RFIDScannerId.NONE) {
            presenter.getTestButtonDisableProperty().set(!isValid);
        }
    }

    /**
     * The host is required only when a scanner is chosen; with NONE any text, even blank, is
     * valid.
     */
    private boolean validateHostName() {
        String hostName = getHostName();
        boolean hasError = false;

        List<String> errors = new ArrayList<>();

        if (getSelectedScanner() != RFIDScannerId.NONE &&
                StringUtils.isBlank(hostName)) {
            errors.add(Translations.translate("validationerror.NotNull"));
            hasError = true;
        }

        // The handler is called with an empty list as well, whenever the host has no error.
        Handlers.defaultErrorHandler(hostNameTextField.getControl()).accept(errors);
        return !hasError;
    }

    /**
     * With a scanner chosen, a blank port reports the not-null error and non-blank text goes to
     * PortValidator; with NONE the port is not checked, so "abc" passes.
     */
    private boolean validatePort() {
        String port = getPort();
        boolean hasError = false;

        List<String> errors = new ArrayList<>();

        if (getSelectedScanner() != RFIDScannerId.NONE) {
            if (StringUtils.isBlank(port)) {
                errors.add(Translations.translate("validationerror.NotNull"));
                hasError = true;
            } else if (!PortValidator.isValid(port)) {
                errors.add(Translations.translate("administration.clientconfiguration.rfid.validationerror.invalidport"));
                hasError = true;
            }
        }

        Handlers.defaultErrorHandler(portNumberTextField.getControl()).accept(errors);
        return !hasError;
    }


    @Override
    public void setValuesInUI(String hostName, String port, RFIDScannerId scannerId) {
        hostNameTextField.getControl().setText(hostName);
        portNumberTextField.getControl().setText(port);
        scannerIdComboBox.getSelectionModel().select(scannerId);
    }

    @Override
    public String getHostName() {
        return hostNameTextField.getControl().getText();
    }

    @Override
    public String getPort() {
        return portNumberTextField.getControl().getText();
    }

    @Override
    public RFIDScannerId getSelectedScanner() {
        return scannerIdComboBox.getSelectionModel().getSelectedItem();
    }

    @FXML
    public void onCancel(ActionEvent actionEvent) {
        // Reloading the stored values revalidates and can enable save, so both buttons are
        // disabled after the reload.
        presenter.readConfigurationAndShow();

        disableCancelButton(true);
        disableSaveButton(true);
    }

    @FXML
    public void onSave() {
        // With NONE selected the host and port fields are cleared first, so the save stores the
        // cleared fields rather than the old text.
        if (getSelectedScanner() == RFIDScannerId.NONE) {
            clearHostNameAndPortNumber();
        }

        presenter.saveAndTest();

        disableCancelButton(true);
        disableSaveButton(true);
    }

    @FXML
    public void onTest() {
        presenter.test();
    }

    private void disableCancelButton(boolean disable) {
        presenter.getCancelButtonDisableProperty().setValue(disable);
    }

    private void disableSaveButton(boolean disable) {
        presenter.getSaveButtonDisableProperty().setValue(disable);
    }
}
