/*
 * Connects the RFID settings view to the persisted client state. initialize(view) must run before
 * anything else: it keeps the view, listens to the scanner selection, loads stored values into the
 * view and registers the test task's result callbacks. It owns the boolean properties the view
 * binds its controls to. Saving writes the view's values to persistent state, shows a
 * notification, tells the scanner repository the configuration changed, then runs a connection
 * test unless NONE is chosen. Test outcomes are shown as notifications.
 */
package com.lorrovik.dl.client.administrationclient.clientconfiguration.rfid;

import static com.lorrovik.dl.translation.client.Translations.translate;

import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDScannerId;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDScannerRepository;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class RFIDConfigurationPresenter implements RFIDConfigurationPresenterActions {

	interface View {
		void setValuesInUI(String hostName, String port, RFIDScannerId scannerId);

		String getHostName();

		String getPort();

		RFIDScannerId getSelectedScanner();

		void validate();

		ReadOnlyObjectProperty<RFIDScannerId> getRFIDScannerComboBoxProperty();

		void setButtonTextToSave();

		void setButtonTextToSaveAndTest();
	}

	@Inject
	private RFIDScannerRepository rfidScannerRepository;

	@Inject
	private PersistentClientState persistentClientState;

	@Inject
	private MessageService messageService;

	@Inject
	private RFIDTestConnectionTask rfidTestConnectionTask;

	private View view;

	/**
	 * Save and cancel start disabled; the fields and test stay enabled until the selection
	 * listener first fires.
	 */
	private BooleanProperty hostNameTextFieldDisableProperty = new SimpleBooleanProperty(false);
	private BooleanProperty portNumberTextFieldDisableProperty = new SimpleBooleanProperty(false);
	private BooleanProperty saveButtonDisableProperty = new SimpleBooleanProperty(true);
	private BooleanProperty cancelButtonDisableProperty = new SimpleBooleanProperty(true);
	private BooleanProperty testButtonDisableProperty = new SimpleBooleanProperty(false);

	@Override
	public void initialize(View view) {
		this.view = view;
		initializeSelectedScannerProperty();
		readConfigurationAndShow();
		rfidTestConnectionTask.onSucceeded(this::onTestConnectionCompleted);
		rfidTestConnectionTask.onFailed(this::onTestConnectionFailed);
	}

	private void initializeSelectedScannerProperty() {
		// Fires only when the selection actually changes, e.g. from nothing to NONE on the first
		// load. Disable flags are set before view.validate so validation sees the new requirement.
		view.getRFIDScannerComboBoxProperty().addListener((observable, oldValue, newValue) -> {

			hostNameTextFieldDisableProperty.set(newValue == RFIDScannerId.NONE);
			portNumberTextFieldDisableProperty.set(newValue == RFIDScannerId.NONE);
			testButtonDisableProperty.set(newValue == RFIDScannerId.NONE);
			view.validate();
		});
	}

	@Override
	public void readConfigurationAndShow() {
		final String hostName = persistentClientState.getRFIDHostName();
		final String port = persistentClientState.getRFIDPortNumber();
		// A blank stored id maps to NONE; any other text is resolved with getById.
		final RFIDScannerId scannerId = convertStringToScannerId(persistentClientState.getRFIDScannerId());

		view.setValuesInUI(hostName, port, scannerId);
		// Called explicitly because the selection listener does not fire when the reloaded scanner
		// equals the one already selected.
		view.validate();
	}

	private static RFIDScannerId convertStringToScannerId(String scannerId) {
		if (StringUtils.isBlank(scannerId)) {
			return RFIDScannerId.NONE;
		} else {
			return RFIDScannerId.getById(scannerId);
		}
	}

	@Override
	public void saveAndTest() {
		// Saves first, so the test uses the same values that were just stored.
		saveConfiguration();

		setupConfiguration();
	}

	@Override
	public void test() {
		testConfiguration();
	}

	private void saveConfiguration() {
		persistentClientState.setRFIDHostName(view.getHostName());
		persistentClientState.setRFIDPortNumber(view.getPort());
		// A null selection is stored as NONE's name, matching the form valuesChanged compares
		// against.
		persistentClientState.setRFIDScannerId(convertScannerIdToString(view.getSelectedScanner()));
		showNotification("administration.clientconfiguration.notification.savesuccessful");
		// Notified only after all three values are written to persistent state.
		rfidScannerRepository.configurationChanged();
	}

	private static String convertScannerIdToString(RFIDScannerId id) {
		if (id == null) {
			return RFIDScannerId.NONE.name();
		} else {
			return id.name();
		}
	}

	private void showNotification(final String resourceKey) {
		final String notification = translate(resourceKey);
		messageService.showInformalNotification(notification);
	}

	private void testConfiguration() {
		// Takes a snapshot of the view's current values, so later edits do not affect a running
		// test.
		rfidTestConnectionTask.runWith(new RFIDScannerConfig(view.getSelectedScanner(), view.getHostName(), view.getPort()));
	}

	private void onTestConnectionFailed(final Throwable t) {
		showNotification("administration.clientconfiguration.rfid.testfailed");
	}

	private void onTestConnectionCompleted(final Boolean b) {
		// Anything other than TRUE, including null, is reported as a failed test.
		if (b == Boolean.TRUE) {
			showNotification("administration.clientconfiguration.rfid.testsuccessful");
		} else {
			showNotification("administration.clientconfiguration.rfid.testfailed");
		}
	}

	private void setupConfiguration() {
		// With NONE there is nothing to connect to, so only the save happens.
		if (view.getSelectedScanner() != RFIDScannerId.NONE) {
			testConfiguration();
		}
	}

	private void onSetupConnectionCompleted(final Boolean success) {
		if (success == Boolean.TRUE) {
			showNotification("administration.clientconfiguration.rfid.setupsuccessful");
		} else {
			showNotification("administration.clientconfiguration.rfid.setupfailed");
		}
	}

	private void onSetupConnectionFailed(final Throwable t) {
		final String message = translate("administration.clientconfiguration.rfid.testfailed.unspecified");

		messageService.showErrorMessage(translate("administration.clientconfiguration.rfid.test"), message);
	}

	@Override
	public BooleanProperty getSaveButtonDisableProperty() {
		return saveButtonDisableProperty;
	}

	@Override
	public BooleanProperty getCancelButtonDisableProperty() {
		return cancelButtonDisableProperty;
	}

	@Override
	public BooleanProperty getTestButtonDisableProperty() {
		return testButtonDisableProperty;
	}

	@Override
	public BooleanProperty getHostNameTextFieldDisableProperty() {
		return hostNameTextFieldDisableProperty;
	}

	@Override
	public BooleanProperty getPortNumberTextFieldDisableProperty() {
		return portNumberTextFieldDisableProperty;
	}

	@Override
	public void valuesChanged() {
		// Cancel becomes enabled when any of the three values differs from storage;
		// StringUtils.equals counts two nulls as equal. Example: stored port "4000" and typed
		// "4001" enables cancel.
		boolean changed = false;
		if (!StringUtils.equals(view.getHostName(), persistentClientState.getRFIDHostName())
				|| !StringUtils.equals(view.getPort(), persistentClientState.getRFIDPortNumber())
				|| !StringUtils.equals(convertScannerIdToString(view.getSelectedScanner()), persistentClientState.getRFIDScannerId())) {
			changed = true;
		}
		getCancelButtonDisableProperty().set(!changed);
	}
}
