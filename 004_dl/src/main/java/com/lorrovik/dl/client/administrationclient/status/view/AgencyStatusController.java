/*
 * Controller for the agency status admin page. Its FXML handlers mostly forward to
 * AgencyStatusPresenter, some only after a confirmation dialog. It also implements the presenter's
 * View, so results come back through showNotification, showMailError and showErrorNotification.
 * initialize hands the controller to the presenter, installs a scene-wide Ctrl+Alt+T filter and
 * keeps the IMS synchronization control's visibility tied to the IMS-enabled property, while a
 * configuration handler registered after construction keeps a CULR flag current.
 */
package com.lorrovik.dl.client.administrationclient.status.view;

import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderManager;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationFacade;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationProvider;
import com.lorrovik.dl.client.administrationclient.enums.TransformationType;
import com.lorrovik.dl.client.administrationclient.status.presenter.AgencyStatusPresenter;
import com.lorrovik.dl.client.imsmanager.IMSVisibilityManager;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.configuration.ConfigurationInfoDTO;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControl;
import com.lorrovik.dl.ui.controls.templates.master.radio.RadioButtonPageContent;

import java.io.File;
import java.net.URL;
import java.util.Map;
import java.util.ResourceBundle;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyCodeCombination;
import javafx.scene.input.KeyCombination;
import javafx.scene.input.KeyEvent;
import javafx.stage.FileChooser;

import jakarta.annotation.PostConstruct;
import jakarta.inject.Inject;

public class AgencyStatusController implements Initializable, AgencyStatusPresenter.View {

    @FXML
    private RadioButtonPageContent root;
    @FXML
    private ContentColumnTemplate contentColumnTemplate;
    @FXML
    private LabelControl imsSynchronizationLabelControl;
    @FXML
    private TextField recipientToAddress;
    @FXML
    private Label configurationError;
    @Inject
    private MessageService messageService;
    @Inject
    private IMSVisibilityManager imsVisibilityManager;
    @Inject
    private ConfigurationFacade configurationFacade;
    @Inject
    private AgencyStatusPresenter agencyStatusPresenter;
    @Inject
    private Scene scene;
    @Inject
    private DataProviderManager dataProviderManager;
    /**
     * Holds the CULR integration setting; it stays false until a configuration map arrives through
     * the handler registered in postConstruct.
     */
    private BooleanProperty culrEnabled = new SimpleBooleanProperty(false);

    @PostConstruct
    void postConstruct() {
        // Runs each time the configuration provider delivers data, and the map must hold an entry
        // for culrIntegrationEnabled for its value to be read.
        dataProviderManager.registerHandler(ConfigurationProvider.class, (Map<ConfigurationKey, ConfigurationInfoDTO> configurations) -> {
            String culrEnabledProperty = configurations.get(ConfigurationConstants.culrIntegrationEnabled).getConfigurationValue();
            // Boolean.valueOf gives true only for the text true in any letter case, so a value
            // such as "1", "yes" or null leaves the flag false.
            culrEnabled.setValue(Boolean.valueOf(culrEnabledProperty));
        });
    }

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Registers this controller as the presenter's view so the presenter can report back
        // through the View methods below.
        agencyStatusPresenter.initialize(this);
        // A filter on the scene sees key presses in the capturing phase, before the focused
        // control, so the shortcut works whichever field has focus.
        scene.addEventFilter(KeyEvent.KEY_PRESSED, (KeyEvent keyEvent) -> handleKeyPressed(keyEvent));
        // Sets the initial state: with IMS disabled the second argument is true and the
        // synchronization control is hidden, while the listener below only reacts to later
        // changes.
        contentColumnTemplate.hideControl(imsSynchronizationLabelControl, !imsVisibilityManager.isIMSEnabled());
        imsVisibilityManager.imsEnabledProperty().addListener((observable, oldValue, newValue) -> {
            contentColumnTemplate.hideControl(imsSynchronizationLabelControl, !newValue);
        });
    }

    private void handleKeyPressed(KeyEvent keyEvent) {
        // Matches Ctrl+Alt+T only; the combination is rebuilt on every key event.
        KeyCombination ctrlAltT = new KeyCodeCombination(KeyCode.T, KeyCombination.CONTROL_DOWN, KeyCombination.ALT_DOWN);
        if (ctrlAltT.match(keyEvent)) {
            getSmtpAndImapConnectivity();
        }
    }

    @FXML
    public void batchUpdateHoldings() {
        // The batch update starts only when the user confirms the dialog; declining does nothing.
        if (messageService.ask(Translations.translate("administration.status.holdingItemsUpdate.caption"), Translations.translate("administration.status.holdingItemsUpdate.message"))) {
            agencyStatusPresenter.batchUpdateHoldings();
        }
    }

    @FXML
    public void batchUpdateBookingTitles() {
        agencyStatusPresenter.updateAllBookingTitles();
    }

    @FXML
    public void batchUpdateCompensations() {
        agencyStatusPresenter.updateCompensations();
    }

    @FXML
    public void sendMail() {
        // Passes the field's current text as typed, even when empty; no address check is done
        // here.
        agencyStatusPresenter.sendMail(recipientToAddress.getText());
    }

    private void getSmtpAndImapConnectivity() {
        // Reached only through the Ctrl+Alt+T shortcut, and uses the same recipient field as
        // sendMail.
        agencyStatusPresenter.getSmtpAndImapConnectivity(recipientToAddress.getText());
    }

    @Override
    public void showNotification(String resourceKey) {
        messageService.showInformalNotification(Translations.translate(resourceKey));
    }

    @Override
    public void showMailError(String error) {
        // Shows the error inline in the configuration label instead of a dialog, replacing any
        // earlier text.
        configurationError.setText(error);
    }

    @Override
    public void showErrorNotification(String csvImportErrorTitleKey, String csvImportErrorReadKey) {
        messageService.showErrorMessage(Translations.translate(csvImportErrorTitleKey), Translations.translate(csvImportErrorReadKey));
    }

    @FXML
    public void testShipNoticeImapSettings() {
        agencyStatusPresenter.testShipNoticeImapSettings();
    }

    @FXML
    public void testLibraryOrderProposalImapSettings() {
        agencyStatusPresenter.testLibraryOrderProposalImapSettings();
    }

    @FXML
    public void updateSubscriptionBasicTitles() {
        agencyStatusPresenter.updateSubscriptionBasicTitles();
    }

    @FXML
    public void onSynchronizeWithIMS() {
        // As with the holdings update, synchronization runs only after the user confirms.
        if (messageService.ask(Translations.translate("administration.status.imsSynchronization.caption"), Translations.translate("administration.status.imsSynchronization.message"))) {
            agencyStatusPresenter.synchronizeWithIMS();
        }
    }

    @FXML
    public void onSynchronizeWithCULR() {
        agencyStatusPresenter.synchronizeWithCULR();
    }

    @FXML
    private void onImportCSV() {
        FileChooser.ExtensionFilter all = createExtension(TransformationType.ALL_TRANSFORMATION);
        FileChooser.ExtensionFilter csv = createExtension(TransformationType.CSV_TRANSFORMATION);

        FileChooser fileChooser = new FileChooser();
        fileChooser.setTitle(Translations.translate("administration.loanerGroup.import.chooseFile"));
        // Both filters are offered with CSV preselected, so the dialog starts out showing CSV
        // files and the user can switch to the all-files filter.
        fileChooser.getExtensionFilters().addAll(all, csv);
        fileChooser.setSelectedExtensionFilter(csv);

        // A null owner leaves the dialog without a parent window; cancelling returns null, which
        // skips the import.
        File file = fileChooser.showOpenDialog(null);
        if (file != null) {
            agencyStatusPresenter.startImportCsv(file);
        }
    }

    private FileChooser.ExtensionFilter createExtension(TransformationType transformationType) {
        return new FileChooser.ExtensionFilter(transformationType.getFileDescription(), transformationType.getFileExtension());
    }

    @FXML
    public void generateAndSendBestandReport() {
        agencyStatusPresenter.generateAndSendBestandReport();
    }

    @FXML
    public void generateAndSendDSTReports() {
        agencyStatusPresenter.generateAndSendDSTReports();
    }
}
