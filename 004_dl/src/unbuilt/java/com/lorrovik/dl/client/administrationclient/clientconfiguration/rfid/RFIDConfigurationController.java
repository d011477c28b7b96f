/*
 * JavaFX controller for the RFID scanner settings form, with host name, port and scanner
 * selection. It binds the disable state of each field and button to boolean properties owned by
 * the presenter, then changes those properties, never the controls, to switch buttons on and off.
 * Typed input is validated on each key release. Edits, save, cancel and test are passed on to the
 * presenter. initialize wires bindings and handlers before calling presenter.initialize(this), so
 * the stored values it loads and the validation it triggers already reach bound controls.
 */
package com.lorrovik.dl.client.administrationclient.clientconfiguration.rfid;

import static com.lorrovik.dl.client.validation.Handlers.defaultErrorHandler;
import static com.lorrovik.dl.translation.client.Translations.translate;

import com.lorrovik.dl.client.administrationclient.rfid.RFIDScannerId;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlNumericTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;

import javax.inject.Inject;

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

		// From here on the presenter's properties alone decide whether these controls are
		// disabled.
		hostNameTextField.disableProperty().bind(presenter.getHostNameTextFieldDisableProperty());
		portNumberTextField.disableProperty().bind(presenter.getPortNumberTextFieldDisableProperty());

		saveButton.disableProperty().bind(presenter.getSaveButtonDisableProperty());
		cancelButton.disableProperty().bind(presenter.getCancelButtonDisableProperty());
		testButton.disableProperty().bind(presenter.getTestButtonDisableProperty());

		// Validation runs first and may re-enable save; valuesChanged then sets the cancel button
		// from whether the form differs from the stored values.
		hostNameTextField.getControl().setOnKeyReleased(e -> {
			validate();
			presenter.valuesChanged();
		});
		portNumberTextField.getControl().setOnKeyReleased(e -> {
			validate();
			presenter.valuesChanged();
		});

		// No validate call here, because the presenter's listener on the selected item already
		// validates on every selection change.
		scannerIdComboBox.setOnAction(e -> {
			presenter.valuesChanged();
		});

		// Loading stored values runs validate, which enables save whenever the input is valid, so
		// save and cancel are disabled again afterwards because the form now matches storage.
		presenter.initialize(this);

		disableCancelButton(true);
		disableSaveButton(true);
	}

	@Override
	public ReadOnlyObjectProperty<RFIDScannerId> getRFIDScannerComboBoxProperty() {
		// The presenter listens to this property to enable or disable the host, port and test
		// controls.
		return scannerIdComboBox.getSelectionModel().selectedItemProperty();
	}

	@Override
	public void setButtonTextToSave() {
		setButtonText("general.button.save");
	}

	private void setButtonText(String resourceKey) {
		saveButton.setText(translate(resourceKey));
	}

	@Override
	public void setButtonTextToSaveAndTest() {
		setButtonText("administration.clientconfiguration.rfid.saveandtestconfiguration");
	}

	private void clearHostNameAndPortNumber() {
		hostNameTextField.setTextFieldText(null);
		portNumberTextField.getControl().setText(null);
	}

	/**
	 * Both validators run before the && so that each field shows its own errors. Save is disabled
	 * whenever input is invalid; test is only touched when a scanner is chosen, since the
	 * presenter's listener already disables it for NONE. Example: scanner NONE and blank host
	 * gives no errors, so save is enabled.
	 */
	@Override
	public void validate() {
		boolean hostNameIsValid = validateHostName();
		boolean portIsValid = validatePort();
		final boolean isValid = hostNameIsValid && portIsValid;

		presenter.getSaveButtonDisableProperty().set(!isValid);
		// A null selection is not NONE, so it is treated like a chosen scanner here.
		if (getSelectedScanner() != RFIDScannerId.NONE) {
			presenter.getTestButtonDisableProperty().set(!isValid);
		}

	}

	/**
	 * A host name is required only when a scanner is chosen; the error list is handed to the
	 * handler even when empty.
	 */
	private boolean validateHostName() {
		final String hostName = getHostName();

		boolean hasError = false;
		List<String> errors = new ArrayList<>();
		if (getSelectedScanner() != RFIDScannerId.NONE) {

			if (StringUtils.isBlank(hostName)) {
				errors.add(translate("validationerror.NotNull"));
				hasError = true;
			}
		}

		defaultErrorHandler(hostNameTextField.getControl()).accept(errors);
		return !hasError;
	}

	private boolean validatePort() {
		final String port = getPort();

		boolean hasError = false;
		List<String> errors = new ArrayList<>();
		// Blank is checked before PortValidator, so at most one message is shown for the port.
		if (getSelectedScanner() != RFIDScannerId.NONE) {
			if (StringUtils.isBlank(port)) {
				errors.add(translate("validationerror.NotNull"));
				hasError = true;
			} else if (!PortValidator.isValid(port)) {
				errors.add(translate("administration.clientconfiguration.rfid.validationerror.invalidport"));
				hasError = true;
			}
		}

		defaultErrorHandler(portNumberTextField.getControl()).accept(errors);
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

	/**
	 * Reloads the stored values into the form, which also revalidates, and then disables save and
	 * cancel because nothing differs from storage.
	 */
	@FXML
	public void onCancel(ActionEvent actionEvent) {
		presenter.readConfigurationAndShow();
		disableCancelButton(true);
		disableSaveButton(true);
	}

	@FXML
	public void onSave() {
		// With no scanner chosen, host and port are emptied so that they are stored as such, not
		// left over from an earlier scanner.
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

	/**
	 * The button's disable state is bound, so it is changed through the presenter's property
	 * instead.
	 */
	private void disableCancelButton(boolean disable) {
		presenter.getCancelButtonDisableProperty().setValue(disable);
	}

	private void disableSaveButton(boolean disable) {
		presenter.getSaveButtonDisableProperty().setValue(disable);
	}

}
