/*
 * Reacts to login and server-connection events in the administration client. On login it registers
 * a handler with the data provider manager. The handler copies the offline password, the two
 * offline receipt print templates and a prefix flag from the configuration map into the persistent
 * client state. The method then asks the user whether to synchronize any offline operations stored
 * in that state. On a connection error it passes control to the offline client actions, which
 * offer navigation to the offline client.
 */
package com.lorrovik.dl.client.administrationclient.application;

import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderManager;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationProvider;
import com.lorrovik.dl.client.administrationclient.offlineclient.presenter.OfflineClientActions;
import com.lorrovik.dl.client.administrationclient.offlineclient.task.OfflineOperationsSyncService;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.configuration.ConfigurationInfoDTO;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.offline.domain.OfflineOperation;
import com.lorrovik.dl.translation.client.Translations;

import java.util.List;
import java.util.Map;

import jakarta.inject.Inject;

public class ApplicationEventsManagerImpl implements ApplicationEventsManager {

    @Inject
    private OfflineOperationsSyncService synchronizeOfflineOperationsService;
    @Inject
    private MessageService messageService;
    @Inject
    private PersistentClientState persistentClientState;
    @Inject
    private OfflineClientActions offlineLoginActions;
    @Inject
    private DataProviderManager dataProviderManager;

    @Override
    public void onLoggedIn() {
        // This call only registers the handler, and the data provider manager decides when it
        // runs; the synchronization check below runs right after registration.
        dataProviderManager.registerHandler(ConfigurationProvider.class, handlerInput -> {
            // this is actually not about data providers, but about storing offline configuration in persisted client application state.
            Map<ConfigurationKey, ConfigurationInfoDTO> configuration = handlerInput;
            String offlineClientPassword = configuration.get(ConfigurationConstants.offlineClientPassword).getConfigurationValue();
            String checkoutReceiptPrintTemplate = configuration.get(ConfigurationConstants.templatePrintOfflineCheckoutReceipt).getConfigurationValue();
            String checkinReceiptPrintTemplate = configuration.get(ConfigurationConstants.templatePrintOfflineCheckinReceipt).getConfigurationValue();
            String prefixLlEnabled = configuration.get(ConfigurationConstants.prefixLlEnabled).getConfigurationValue();

            persistentClientState.setOfflineClientPassword(offlineClientPassword);
            // Boolean.parseBoolean returns true only for "true", ignoring case; any other text or
            // null gives false.
            persistentClientState.setPrefixLlEnabled(Boolean.parseBoolean(prefixLlEnabled));
            // Each template is stored under its constant's getKey() string, which keeps the
            // checkout and checkin templates separate.
            persistentClientState.setOfflinePrintTemplate(ConfigurationConstants.templatePrintOfflineCheckoutReceipt.getKey(), checkoutReceiptPrintTemplate);
            persistentClientState.setOfflinePrintTemplate(ConfigurationConstants.templatePrintOfflineCheckinReceipt.getKey(), checkinReceiptPrintTemplate);
        });

        checkForSynchronization();
    }

    @Override
    public void onServerConnectionError() {
        offlineLoginActions.offerNavigationToOfflineClient();
    }

    /**
     * Method to synchronize offline operations after login.
     */
    private void checkForSynchronization() {
        // This is the same persisted list that is later passed to the sync service as a whole.
        List<OfflineOperation> offlineOperations = persistentClientState.getOfflineOperations();

        // The && short-circuits, so the dialog appears only when at least one operation is stored;
        // with 3 stored operations, 3 is passed into the question text.
        if (!offlineOperations.isEmpty() && messageService.ask(Translations.translate("offlineclient.login.synchronize.title"),
                Translations.translate("offlineclient.login.synchronize.question", offlineOperations.size()))) {

            // The whole list is synchronized in one call, and the empty callback means nothing
            // more happens here when it completes.
            synchronizeOfflineOperationsService.synchronizeAllOfflineOperations(offlineOperations, () -> {
            });
        }
    }

}
