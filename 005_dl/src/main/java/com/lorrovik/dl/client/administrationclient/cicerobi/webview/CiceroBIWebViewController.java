/*
 * Controls the CiceroBI view: it keeps an open-in-browser button disabled until a configured
 * CiceroBI address arrives, then opens that address in the system browser. The button's disabled
 * state drives the helping label, so disabling shows a not-configured hint and enabling shows
 * login help. The address reaches the controller through a configuration handler registered with
 * the data provider manager during initialize. Click failures are logged and reported through the
 * message service.
 */
package com.lorrovik.dl.client.administrationclient.cicerobi.webview;

import static com.lorrovik.dl.translation.client.Translations.translate;

import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderManager;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationProvider;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;

import jakarta.inject.Inject;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CiceroBIWebViewController implements Initializable {

    private final Logger logger = LoggerFactory.getLogger(getClass());

    @FXML
    public Label helpingTextLabel;
    @FXML
    private Button openInBrowserButton;
    @Inject
    private MessageService messageService;
    @Inject
    private DataProviderManager dataProviderManager;
    /**
     * Set only by the configuration handler, and only from a non-blank address that parses; it
     * stays null until then.
     */
    private URI browserUri;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        initializeBrowserButton();
    }

    /**
     * Keeps the label in step with the button, so the enabled state is also what tells the user
     * that a URL is configured.
     */
    private void onButtonDisabledChange(boolean isDisabled) {
        if (isDisabled) {
            helpingTextLabel.setText(translate("cicerobi.configNotSet"));
        } else {
            helpingTextLabel.setText(translate("cicerobi.login.helping.text"));
        }
    }

    private void initializeBrowserButton() {
        // The listener is added first so that the setDisable call below updates the label whenever
        // it actually changes the property.
        openInBrowserButton.disableProperty().addListener((observable, oldValue, newValue) -> onButtonDisabledChange(newValue));
        openInBrowserButton.setDisable(true);
        dataProviderManager.registerHandler(
                ConfigurationProvider.class,
                configuration -> {
                    // A missing ciceroBIURL entry yields null, which the blank check below treats
                    // the same as an empty value.
                    String url = configuration.get(ConfigurationConstants.ciceroBIURL) != null ? configuration.get(ConfigurationConstants.ciceroBIURL).getConfigurationValue() : null;

                    // With a blank address nothing changes, so the button keeps its current state
                    // and any previous browserUri.
                    if (!StringUtils.isBlank(url)) {
                        try {
                            browserUri = new URI(url);
                        } catch (URISyntaxException e) {
                            logger.error("Cicero BI url invalid\n{}", e.getMessage(), e);
                        }

                        // Runs even after a URISyntaxException; the button is only enabled once
                        // browserUri holds a valid address.
                        openInBrowserButton.setDisable(browserUri == null);
                    }
                }
        );
    }

    /**
     * Only reachable while the button is enabled, and therefore only after browserUri has been
     * set.
     */
    public void onExternalLinkClick() {
        try {
            if (Desktop.isDesktopSupported()) {
                Desktop.getDesktop().browse(browserUri);
            } else {
                // Platforms without desktop support get a generic error dialog rather than an
                // exception.
                logger.error("Desktop is not supported");
                messageService.showErrorMessage(
                        translate("dialog.error.title"),
                        translate("task.onfailed.error.message"));
            }
        } catch (IOException e) {
            logger.error("Could not open desktop browser\n{}", e.getMessage(), e);
            messageService.showUnexpectedExceptionNoServerCorrelationID(
                    translate("dialog.error.title"),
                    translate("task.onfailed.error.message"),
                    e);
        }
    }

}
