/*
 * Singleton that drives data providers from login state, using injected provider sets grouped by
 * the Login, OfflineLogin, Branch and Any qualifiers. After construction it listens to three
 * properties. On login it fetches every Login provider, waits for all of them, then sets the
 * loaded flag and fires LoginDataProvidersLoadedEvent; logout resets the flag and clears those
 * providers. Offline login fetches or clears the OfflineLogin providers, and a non-empty branch
 * refetches the Branch providers. registerHandler may defer a registration until the matching
 * login happens.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider;

import com.lorrovik.dl.client.administrationclient.LoginBranchManager;
import com.lorrovik.dl.client.javafx.concurrent.BaseTask;
import com.lorrovik.dl.client.loginmanager.LoginManager;

import jakarta.annotation.PostConstruct;
import jakarta.enterprise.event.Event;
import jakarta.enterprise.inject.Any;
import jakarta.enterprise.inject.Instance;
import jakarta.inject.Inject;
import jakarta.inject.Singleton;

import java.util.concurrent.CountDownLatch;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

@Singleton
public class DataProviderManagerImpl implements DataProviderManager {

    /**
     * Becomes true once every Login provider's fetch has terminated after a login, whether each
     * one succeeded or failed; it is reset on logout.
     */
    private final BooleanProperty loginDataProvidersLoaded = new SimpleBooleanProperty();

    @Inject private LoginManager loginManager;
    @Inject private LoginBranchManager loginBranchManager;
    @Inject @Branch
    private Instance<DataProvider<?>> branchDataProviders;
    @Inject @Login
    private Instance<DataProvider<?>> loginDataProviders;
    @Inject @OfflineLogin
    private Instance<DataProvider<?>> offlineLoginDataProviders;
    @Inject @Any
    private Instance<DataProvider<?>> allDataProviders;
    /**
     * A single task is reused; its execute and success actions are reassigned on every login.
     */
    @Inject private BaseTask<Void, Void> loadDataProvidersTask;
    @Inject private Event<LoginDataProvidersLoadedEvent> loginDataProvidersLoadedEvent;

    @PostConstruct
    private void postContruct() {
        // Listeners fire only on changes, so a session already logged in at construction is
        // handled here.
        if (loginManager.isLoggedIn()) fetchDataOnLogin();
        loginManager.loggedInProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue) fetchDataOnLogin();
            else this.clearDataOnLogout();
        });

        loginManager.offlineLoggedInProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue) fetchDataOnOfflineLogin();
            else this.clearDataOnOfflineLogout();
        });

        loginBranchManager.currentBranchProperty().addListener((observable, oldValue, newValue) -> {
            // A null or empty branch triggers no fetch.
            if (newValue != null && !newValue.isEmpty()) {
                fetchBranchData();
            }
        });
    }


    @Override
    public void refreshData() {
        this.allDataProviders.forEach(dataProvider -> dataProvider.fetchData());
    }

    /**
     * Refresh a single dataprovider
     */
    @Override
    public <T> void refreshData(Class<? extends DataProvider<T>> dataProviderType) {
        // Instance.get throws if no provider, or more than one provider, matches the type.
        this.allDataProviders.select(dataProviderType).get().fetchData();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> UnregisterHandler registerHandler(Class<? extends DataProvider<T>> clazz, DataProviderHandler<T> dataProviderHandler) {
        // The checks run in order. Example: logged out and clazz is a Login provider, so
        // registration waits for login. Example: already logged in and clazz is a Login provider
        // that is not a Branch provider, so it falls through and registers immediately below.
        if (!loginManager.isLoggedIn() && !this.loginDataProviders.select(clazz).isUnsatisfied()) {
            //Register handler when logged in
            return this.registerWhenLoggedIn(clazz, dataProviderHandler);
         } else if (!loginManager.isLoggedIn() && !loginManager.offlineLoggedInProperty().get() && !this.offlineLoginDataProviders.select(clazz).isUnsatisfied()) {
             //Not offline logged in, register handler when offline logged in
             return this.registerWhenOfflineLoggedIn(clazz, dataProviderHandler);
        } else if (!this.branchDataProviders.select(clazz).isUnsatisfied()) {
            //Branch dataprovider exists, register handler
            return this.branchDataProviders.select(clazz).get().registerHandler(dataProviderHandler);
        }

        // The raw type lets the typed handler be passed to a provider obtained through the
        // wildcard Instance.
        @SuppressWarnings("rawtypes")
        DataProvider wildcardDataProvider = this.allDataProviders.select(clazz).get();
        return wildcardDataProvider.registerHandler(dataProviderHandler);
    }

    @Override
    public ReadOnlyBooleanProperty loginDataProvidersLoadedProperty() {
        return loginDataProvidersLoaded;
    }

    @Override
    public boolean isLoginDataProvidersLoaded() {
        return this.loginDataProvidersLoaded.get();
    }

    private <T> UnregisterHandler registerWhenLoggedIn(Class<? extends DataProvider<T>> clazz, DataProviderHandler<T> dataProviderHandler) {
        // One-shot listener: on the first change it registers only if the new value is true, then
        // removes itself either way.
        ChangeListener<Boolean> changeListener = new ChangeListener<Boolean>() {
            @Override
            public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
                if (newValue) {
                    DataProviderManagerImpl.this.loginDataProviders.select(clazz).get().registerHandler(dataProviderHandler);
                }

                DataProviderManagerImpl.this.loginManager.loggedInProperty().removeListener(this);
            }
        };

        loginManager.loggedInProperty().addListener(changeListener);
        // The handler may sit on the provider even after a logout, so both the handler and the
        // pending listener are removed.
        return () -> {
            loginDataProviders.select(clazz).get().removeHandler(dataProviderHandler);
            loginManager.loggedInProperty().removeListener(changeListener);
        };
    }

    private <T> UnregisterHandler registerWhenOfflineLoggedIn(Class<? extends DataProvider<T>> clazz, DataProviderHandler<T> dataProviderHandler) {
        // Same one-shot pattern, tied to the offline login property.
        ChangeListener<Boolean> changeListener = new ChangeListener<Boolean>() {
            @Override
            public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
                if (newValue) {
                    DataProviderManagerImpl.this.offlineLoginDataProviders.select(clazz).get().registerHandler(dataProviderHandler);
                }

                DataProviderManagerImpl.this.loginManager.offlineLoggedInProperty().removeListener(this);
            }
        };

        loginManager.offlineLoggedInProperty().addListener(changeListener);
        return () -> {
            // If offline login is active, the handler is assumed to be registered and is removed;
            // otherwise only the pending listener is dropped.
            if (loginManager.offlineLoggedInProperty().get()) offlineLoginDataProviders.select(clazz).get().removeHandler(dataProviderHandler);
            else loginManager.offlineLoggedInProperty().removeListener(changeListener);
        };
    }

    private void fetchDataOnLogin() {
        loadDataProvidersTask.onExecute(() -> {
            // One count per Login provider. Each fetch callback counts down whether it succeeded
            // or not, so await returns after all of them terminate; with zero providers it returns
            // at once.
            CountDownLatch countDownLatch = createLoginDataProviderCountDownLatch();
            this.loginDataProviders.forEach(dataProvider -> {
                dataProvider.fetchData(succesfullyLoaded -> {
                    countDownLatch.countDown();
                });
            });

            countDownLatch.await();
            return null;
        });

        // Runs only after the latch wait returns, so the flag and the event follow completion of
        // all login fetches.
        loadDataProvidersTask.onSucceeded(foo -> {
            loginDataProvidersLoaded.setValue(Boolean.TRUE);
            this.loginDataProvidersLoadedEvent.fire(new LoginDataProvidersLoadedEvent());
        });

        loadDataProvidersTask.run();
    }

    private CountDownLatch createLoginDataProviderCountDownLatch() {
        int loginDataProviderCount = 0;
        // The count is taken by iterating the Instance.
        for (@SuppressWarnings("unused") DataProvider<?> dataProvider: loginDataProviders) loginDataProviderCount++;
        return new CountDownLatch(loginDataProviderCount);
    }

    private void fetchBranchData() {
        this.branchDataProviders.forEach(DataProvider::fetchData);
    }

    private void fetchDataOnOfflineLogin() {
        this.offlineLoginDataProviders.forEach(DataProvider::fetchData);
    }

    private void clearDataOnLogout() {
        // The flag is reset before the providers' handlers are told to clear.
        loginDataProvidersLoaded.setValue(Boolean.FALSE);
        this.loginDataProviders.forEach(DataProvider::clearData);
    }

    private void clearDataOnOfflineLogout() {
        this.offlineLoginDataProviders.forEach(DataProvider::clearData);
    }

}
