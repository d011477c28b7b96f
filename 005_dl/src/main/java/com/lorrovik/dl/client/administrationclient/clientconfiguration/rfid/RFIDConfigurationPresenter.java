/*
 * Presenter for the RFID scanner settings, holding the disable state that the controller's
 * controls are bound to. initialize hooks the scanner selection, shows the stored configuration
 * and registers the test task callbacks. Choosing NONE disables the host, port and test controls.
 * Saving writes the view values into persistent client state, shows a notification and tells the
 * scanner repository, then tests the connection when a scanner is chosen. Tests run in
 * RFIDTestConnectionTask on the values in the view, and the outcome is reported as a notification.
 */
package com.lorrovik.dl.client.administrationclient.clientconfiguration.rfid;

import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDScannerId;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDScannerRepository;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.translation.client.Translations;

import jakarta.inject.Inject;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;

import org.apache.commons.lang3.StringUtils;

public class RFIDConfigurationPresenter implements RFIDConfigurationPresenterActions {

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
     * Field disables start off and follow the scanner selection listener; save and cancel start
     * disabled and test starts enabled.
     */
    private BooleanProperty hostNameTextFieldDisableProperty = new SimpleBooleanProperty(false);
    private BooleanProperty portNumberTextFieldDisableProperty = new SimpleBooleanProperty(false);

    private BooleanProperty saveButtonDisableProperty = new SimpleBooleanProperty(true);
    private BooleanProperty cancelButtonDisableProperty = new SimpleBooleanProperty(true);
    private BooleanProperty testButtonDisableProperty = new SimpleBooleanProperty(false);


    @Override
    public void initialize(View view) {
        this.view = view;
        // The listener is registered before the stored values are shown, so selecting the stored
        // scanner in setValuesInUI fires it and sets the field disables.
        initializeSelectedScannerProperty();

        // Read initial configuration and show it in the UI:
        readConfigurationAndShow();

        // Both test paths, test and saveAndTest, report through these two callbacks.
        rfidTestConnectionTask.onSucceeded(this::onTestConnectionCompleted);
        rfidTestConnectionTask.onFailed(this::onTestConnectionFailed);
    }

    private void initializeSelectedScannerProperty() {
        // Choosing NONE disables host, port and test together; any other scanner, or a null
        // selection, enables all three before revalidating.
        view.getRFIDScannerComboBoxProperty().addListener((observable, oldValue, newValue) -> {
            hostNameTextFieldDisableProperty.set(newValue == RFIDScannerId.NONE);
            portNumberTextFieldDisableProperty.set(newValue == RFIDScannerId.NONE);
            testButtonDisableProperty.set(newValue == RFIDScannerId.NONE);
            view.validate();
        });
    }


    @Override
    public void readConfigurationAndShow() {
        String hostName = persistentClientState.getRFIDHostName();
        String port = persistentClientState.getRFIDPortNumber();
        // A blank or null stored id is shown as NONE; other text is resolved by
        // RFIDScannerId.getById.
        RFIDScannerId scannerId = convertStringToScannerId(persistentClientState.getRFIDScannerId());

        view.setValuesInUI(hostName, port, scannerId);

        view.validate();
    }

    private static RFIDScannerId convertStringToScannerId(String scannerId) {
        if (StringUtils.isBlank(scannerId)) {
            return RFIDScannerId.NONE;
        } else {
            return RFIDScannerId.getById(scannerId);
        }
    }

    /**
     * The configuration is stored first, so the connection test that follows runs on values that
     * are already saved.
     */
    @Override
    public void saveAndTest() {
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
        // A null selection is stored as the text "NONE", the same as choosing NONE.
        persistentClientState.setRFIDScannerId(convertScannerIdToString(view.getSelectedScanner()));
        showNotification("administration.clientconfiguration.notification.savesuccessful");

        // The repository is told only after all three values are written to persistent client
        // state.
        rfidScannerRepository.configurationChanged();
    }

    private static String convertScannerIdToString(RFIDScannerId id) {
        if (id == null) {
            return RFIDScannerId.NONE.name();
        } else {
            return id.name();
        }
    }

    private void showNotification(String resourceKey) {
        String notification = Translations.translate(resourceKey);
        messageService.showInformalNotification(notification);
    }

    private void testConfiguration() {
        // Built from the current view text, so a test can check settings before they are saved.
        rfidTestConnectionTask.runWith(new RFIDScannerConfig(view.getSelectedScanner(), view.getHostName(), view.getPort()));
    }

    private void onTestConnectionFailed(Throwable t) {
        showNotification("administration.clientconfiguration.rfid.testfailed");
    }

    private void onTestConnectionCompleted(Boolean success) {
        // Anything other than Boolean.TRUE, including null or false, gives the failed
        // notification.
        if (success == Boolean.TRUE) {
            showNotification("administration.clientconfiguration.rfid.testsuccessful");
        } else {
            showNotification("administration.clientconfiguration.rfid.testfailed");
        }
    }


    private void setupConfiguration() {
        // Skipping NONE means clearing the scanner saves without starting a connection test.
        if (view.getSelectedScanner() != RFIDScannerId.NONE) {
            testConfiguration();
        }
    }


    private void onSetupConnectionCompleted(Boolean connected) {
        if (connected == Boolean.TRUE) {
            showNotification("administration.clientconfiguration.rfid.setupsuccessful");
        } else {
            showNotification("administration.clientconfiguration.rfid.setupfailed");
        }
    }

    private void onSetupConnectionFailed(Throwable t) {
        String message = Translations.translate("administration.clientconfiguration.rfid.testfailed.unspecified");
        messageService.showErrorMessage(Translations.translate("administration.clientconfiguration.rfid.test"), message);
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
        // Cancel becomes enabled when any of host, port or scanner differs from the stored value.
        // For example, stored host "lib" and typed "lib2" enable it, and two nulls count as equal.
        boolean changed = false;
        if (!StringUtils.equals(view.getHostName(), persistentClientState.getRFIDHostName()) ||
                !StringUtils.equals(view.getPort(), persistentClientState.getRFIDPortNumber()) ||
                !StringUtils.equals(convertScannerIdToString(view.getSelectedScanner()), persistentClientState.getRFIDScannerId()))
            changed = true;

        getCancelButtonDisableProperty().set(!changed);
    }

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
}
