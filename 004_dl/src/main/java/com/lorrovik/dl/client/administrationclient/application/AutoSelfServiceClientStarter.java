/*
 * Starts the self-service client automatically when the application was launched with the unnamed
 * parameter autostartSSC. A token task obtains a token, stores it and logs in as the auto
 * self-service client. That login's property change runs a second task, which fetches the
 * composite configuration, applies it and the default sorting profile, starts a background token
 * refresh loop and then runs the externally supplied starter. The refresh loop runs on its own
 * thread and regenerates the token from the stored one every configured number of minutes, until
 * stopRefreshTokenThread clears the flag. setSelfServiceClientStarter must be called before the
 * configuration task succeeds.
 */
package com.lorrovik.dl.client.administrationclient.application;

import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationFacade;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.presenter.SelfServiceClientExternalFacade;
import com.lorrovik.dl.client.javafx.concurrent.BaseTask;
import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.loginmanager.LoginManager;
import com.lorrovik.dl.client.sortingprofilemanager.SortingProfileManager;
import com.lorrovik.dl.configuration.ConfigurationInfoDTO;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.selfservice.api.AutoSelfServiceResource;
import com.lorrovik.dl.selfservice.api.GenerateTokenResponse;
import com.lorrovik.dl.selfservice.api.SelfServiceResource;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.utils.FxUtils;
import com.lorrovik.dl.util.LOG;

import java.util.Map;

import javafx.application.Application;

import jakarta.annotation.PostConstruct;
import jakarta.enterprise.inject.Typed;
import jakarta.inject.Inject;
import jakarta.inject.Singleton;

import org.slf4j.Logger;

@Singleton
public class AutoSelfServiceClientStarter implements Runnable {

    private static final Logger LOGGER = LOG.get();
    @Inject
    private Application.Parameters parameters;
    @Inject
    private LoginManager loginManager;
    @Inject
    private PersistentClientState persistentClientState;
    @Inject
    private SelfServiceResource selfServiceResource;
    @Inject
    private AutoSelfServiceResource autoSelfServiceResource;    
    @Inject
    private ConfigurationFacade configurationFacade;
    @Inject
    private SortingProfileManager sortingProfileManager;
    
    @Inject
    private IBusyTask<GenerateTokenResponse> generateTokenTask;
    @Inject
    private GenerateTokenPeriodicallyTask generateTokenPeriodicallyTask;
    @Inject
    private IBusyTask<Map<ConfigurationKey, ConfigurationInfoDTO>> fetchDataAndStartTask;
    @Inject
    private MessageService messageService;

    /**
     * Supplied through setSelfServiceClientStarter and run after the configuration is applied; it
     * is null until set.
     */
    private Runnable selfServiceClientStarter;
    /**
     * Loop flag for run(). It is set before the thread starts and cleared by
     * stopRefreshTokenThread.
     */
    private boolean refreshTokenThreadStarted;
    private String hostname;

    @PostConstruct
    public void init() {
        // Wires each task's callbacks once after injection; the tasks only run later, from
        // autoStartIfConfigured, the login listener or the refresh loop.
        generateTokenTask.onExecute(this::generateTokenTaskOnExecute);
        generateTokenTask.onSucceeded(this::generateTokenTaskOnSucceeded);
        generateTokenTask.onFailed(this::generateTokenTaskOnFailed);
        generateTokenPeriodicallyTask.onExecute(this::generateTokenPeriodicallyTaskOnExecute);
        generateTokenPeriodicallyTask.onSucceeded(this::generateTokenPeriodicallyTaskOnSucceeded);
        fetchDataAndStartTask.onExecute(this::fetchDataTaskOnExecute);
        fetchDataAndStartTask.onSucceeded(this::fetchDataTaskOnSucceeded);
        // Only a change to TRUE triggers the configuration fetch; a change to false or null does
        // nothing.
        loginManager.loggedInAutoSelfServiceClientProperty().addListener((observable, oldValue, newValue) -> {
            if (Boolean.TRUE.equals(newValue)) {
                fetchDataAndStartTask.run();
            }
        });
        // Read once here and sent with every token and configuration request this instance makes.
        hostname = SelfServiceClientExternalFacade.AutoLoginSelfServiceClientExternalFacadeImpl.getHostname();
    }

    public void setSelfServiceClientStarter(Runnable selfServiceClientStarter) {
        this.selfServiceClientStarter = selfServiceClientStarter;
    }

    public boolean autostart() {
        // List.contains compares whole strings with equals, so an argument such as autostartssc
        // does not match.
        return parameters.getUnnamed().contains("autostartSSC");
    }

    public void autoStartIfConfigured() {
        if (autostart()) {
            // The task is queued through FxUtils.runLater rather than run inside this call.
            FxUtils.runLater(generateTokenTask::run);
        }
    }

    private GenerateTokenResponse generateTokenTaskOnExecute() {
        // A logged-in user gets a token from the regular self-service resource; otherwise the
        // stored auto token is exchanged for a new one.
        if (loginManager.isLoggedIn()) {
            return selfServiceResource.generateToken(persistentClientState.getLoginAgencyId(), hostname);
        } else {
            return autoSelfServiceResource.generateToken(
                    persistentClientState.getAutoSelfServiceClientToken(), hostname, persistentClientState.getLoginAgencyId());
        }
    }

    private void generateTokenTaskOnSucceeded(GenerateTokenResponse response) {
        // The new token replaces the stored one before login, so later refresh and configuration
        // calls send it.
        persistentClientState.setAutoSelfServiceClientToken(response.getToken());
        loginManager.doLoginAsAutoSelfServiceClient(persistentClientState.getLoginAgencyId(), response.getUsername());
    }

    private void generateTokenTaskOnFailed(Throwable throwable) {
        // The error is shown and the process exits with status 0 only when a user is logged in;
        // otherwise nothing happens here.
        if (loginManager.isLoggedIn()) {
            messageService.showErrorMessage(Translations.translate("selfserviceclient.auto.generatetoken.error.caption"), Translations.translate("selfserviceclient.auto.generatetoken.error.message"));
            System.exit(0);
        }
    }

    private GenerateTokenResponse generateTokenPeriodicallyTaskOnExecute() {
        return autoSelfServiceResource.generateToken(
                persistentClientState.getAutoSelfServiceClientToken(), hostname, persistentClientState.getLoginAgencyId());
    }

    private void generateTokenPeriodicallyTaskOnSucceeded(GenerateTokenResponse response) {
        persistentClientState.setAutoSelfServiceClientToken(response.getToken());
    }

    private Map<ConfigurationKey, ConfigurationInfoDTO> fetchDataTaskOnExecute() {
        return autoSelfServiceResource.getCompositeConfiguration(
                persistentClientState.getAutoSelfServiceClientToken(), hostname, persistentClientState.getLoginAgencyId());
    }

    private void fetchDataTaskOnSucceeded( Map<ConfigurationKey, ConfigurationInfoDTO> compositeConfiguration) {
        configurationFacade.setConfigurations(compositeConfiguration);
        sortingProfileManager.setSortingProfileId(persistentClientState.getDefaultSortingProfileId());

        // The refresh loop starts before the client starter runs, and each success of this task
        // starts one more thread.
        startRefreshTokenThread();
        selfServiceClientStarter.run();
    }

    private void startRefreshTokenThread() {
        refreshTokenThreadStarted = true;
        // The thread runs this object's run() method and is named after the class.
        new Thread(this, AutoSelfServiceClientStarter.class.getName()).start();
    }

    public void stopRefreshTokenThread() {
        refreshTokenThreadStarted = false;
    }

    @Override
    public void run() {
        // The flag is checked only between iterations, so clearing it takes effect after the
        // current request and sleep finish.
        while (refreshTokenThreadStarted) {
            generateTokenPeriodicallyTask.run();
            sleep();
        }
    }

    private void sleep() {
        try {
            // The interval is read on every iteration, so a changed value applies from the next
            // wait; for example, a value of 5 sleeps 60000 × 5 = 300000 ms.
            Integer autoSelfServiceClientTokenPeriodicGenerationInterval = configurationFacade.getGlobalValue(ConfigurationConstants.autoSelfServiceClientTokenPeriodicGenerationInterval);
            // interval is configured in minutes
            Thread.sleep(60000L * autoSelfServiceClientTokenPeriodicGenerationInterval);
        } catch (InterruptedException e) {
            LOGGER.error("AutoSelfServiceClientStarter Thread was interrupted", e);
            // Restores the interrupt status that the exception cleared; the loop itself ends only
            // when the flag is false.
            Thread.currentThread().interrupt();
        }
    }
    
    @Typed(GenerateTokenPeriodicallyTask.class)
    static class GenerateTokenPeriodicallyTask extends BaseTask<GenerateTokenResponse, Void> {
    }
}
