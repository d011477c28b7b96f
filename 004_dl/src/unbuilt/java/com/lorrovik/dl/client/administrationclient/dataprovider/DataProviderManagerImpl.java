/*
 * Drives every DataProvider bean from login and branch state. Providers marked @Login are fetched
 * on login and cleared on logout, @OfflineLogin ones follow the offline-login flag, and @Branch
 * ones are fetched when a non-empty branch is chosen. postContruct wires these reactions to
 * LoginManager and LoginBranchManager. A login fetch runs on loadDataProvidersTask and waits until
 * each login provider has called back. It then sets loginDataProvidersLoaded and fires
 * LoginDataProvidersLoadedEvent.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider;

import com.lorrovik.dl.client.administrationclient.LoginBranchManager;
import com.lorrovik.dl.client.javafx.concurrent.BaseTask;
import com.lorrovik.dl.client.loginmanager.LoginManager;

import java.util.concurrent.CountDownLatch;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

import javax.annotation.PostConstruct;
import javax.enterprise.event.Event;
import javax.enterprise.inject.Any;
import javax.enterprise.inject.Instance;
import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DataProviderManagerImpl implements DataProviderManager {
    /**
     * True from a completed login fetch until the next logout; set in fetchDataOnLogin's success
     * callback and reset in clearDataOnLogout.
     */
    private final BooleanProperty loginDataProvidersLoaded = new SimpleBooleanProperty();

    @Inject
    private LoginManager loginManager;
    @Inject
    private LoginBranchManager loginBranchManager;

    /**
     * registerHandler tells the groups apart by whether select(clazz) on each qualified Instance
     * is unsatisfied.
     */
    @Inject
    @Branch
    private Instance<DataProvider<?>> branchDataProviders;

    @Inject
    @Login
    private Instance<DataProvider<?>> loginDataProviders;

    @Inject
    @OfflineLogin
    private Instance<DataProvider<?>> offlineLoginDataProviders;

    @Inject
    @Any
    private Instance<DataProvider<?>> allDataProviders;

    /**
     * A single task object serves every login; fetchDataOnLogin replaces its execute and success
     * callbacks before each run.
     */
    @Inject
    private BaseTask<Void, Void> loadDataProvidersTask;

    @Inject
    private Event<LoginDataProvidersLoadedEvent> loginDataProvidersLoadedEvent;

    @PostConstruct
    private void postContruct() {
        // Listeners only react to later changes, so a session that is already logged in at
        // construction is fetched here directly.
        if (loginManager.isLoggedIn()) {
            fetchDataOnLogin();
        }

        loginManager.loggedInProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue) fetchDataOnLogin();
            else clearDataOnLogout();
        });

        loginManager.offlineLoggedInProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue) fetchDataOnOfflineLogin();
            else clearDataOnOfflineLogout();
        });

        // A null or empty branch value is ignored, so clearing the branch leaves the branch data
        // in place.
        loginBranchManager.currentBranchProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue != null && !newValue.isEmpty()) {
                fetchBranchData();
            }
        });
    }

    @Override
    public void refreshData() {
        // Fetches every provider, whatever its qualifier, login or branch state.
        allDataProviders.forEach(DataProvider::fetchData);
    }

    @Override
    public <T> void refreshData(Class<? extends DataProvider<T>> dataProviderType) {
        // get on the narrowed selection resolves the single bean of that class; CDI throws if none
        // or several match.
        allDataProviders.select(dataProviderType).get().fetchData();
    }

    /**
     * Checks run in order: a Login provider while logged out waits for login, an OfflineLogin
     * provider while neither logged in nor offline-logged-in waits for offline login, otherwise it
     * registers at once.
     */
    @Override
    public <T> UnregisterHandler registerHandler(Class<? extends DataProvider<T>> clazz, DataProviderHandler<T> dataProviderHandler) {
        if (!loginManager.isLoggedIn() && !loginDataProviders.select(clazz).isUnsatisfied()) {
            return registerWhenLoggedIn(clazz, dataProviderHandler);
        }

        if (!loginManager.isLoggedIn() && !loginManager.offlineLoggedInProperty().get() && !offlineLoginDataProviders.select(clazz).isUnsatisfied()) {
            return registerWhenOfflineLoggedIn(clazz, dataProviderHandler);
        }

        // Reached once the provider's login requirement is met or if it has none; here the handler
        // is registered at once.
        if (!branchDataProviders.select(clazz).isUnsatisfied()) {
            return branchDataProviders.select(clazz).get().registerHandler(dataProviderHandler);
        }

        return allDataProviders.select(clazz).get().registerHandler(dataProviderHandler);
    }

    @Override
    public ReadOnlyBooleanProperty loginDataProvidersLoadedProperty() {
        return loginDataProvidersLoaded;
    }

    @Override
    public boolean isLoginDataProvidersLoaded() {
        return loginDataProvidersLoaded.get();
    }

    private <T> UnregisterHandler registerWhenLoggedIn(Class<? extends DataProvider<T>> clazz, DataProviderHandler<T> dataProviderHandler) {
        // One-shot listener: on the first change of loggedIn it registers the handler if the new
        // value is true, then detaches itself either way.
        ChangeListener<Boolean> changeListener = new ChangeListener<Boolean>() {
            @Override
            public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
                if (newValue) {
                    loginDataProviders.select(clazz).get().registerHandler(dataProviderHandler);
                }

                loginManager.loggedInProperty().removeListener(this);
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
        ChangeListener<Boolean> changeListener = new ChangeListener<Boolean>() {
            @Override
            public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
                if (newValue) {
                    offlineLoginDataProviders.select(clazz).get().registerHandler(dataProviderHandler);
                }

                loginManager.offlineLoggedInProperty().removeListener(this);
            }
        };

        loginManager.offlineLoggedInProperty().addListener(changeListener);

        // What gets removed depends on the offline flag at unregister time: while
        // offline-logged-in, the handler on the provider; otherwise, only the listener.
        return () -> {
            if (loginManager.offlineLoggedInProperty().get()) {
                offlineLoginDataProviders.select(clazz).get().removeHandler(dataProviderHandler);
            } else {
                loginManager.offlineLoggedInProperty().removeListener(changeListener);
            }
        };
    }

    private void fetchDataOnLogin() {
        loadDataProvidersTask.onExecute(() -> {
            // Example: with three login providers the latch starts at 3. Each callback counts down
            // whether or not its load succeeded, so await returns after the third.
            CountDownLatch countDownLatch = createLoginDataProviderCountDownLatch();

            loginDataProviders.forEach(dataProvider -> dataProvider.fetchData(succesfullyLoaded -> countDownLatch.countDown()));

            countDownLatch.await();
            return null;
        });

        // Runs only after await has returned, then marks login data as loaded and notifies
        // observers.
        loadDataProvidersTask.onSucceeded(foo -> {
            loginDataProvidersLoaded.setValue(Boolean.TRUE);
            loginDataProvidersLoadedEvent.fire(new LoginDataProvidersLoadedEvent());
        });

        loadDataProvidersTask.run();
    }

    /**
     * Counts by iterating, because Instance offers no size; with no login providers the count is
     * zero and await returns at once.
     */
    private CountDownLatch createLoginDataProviderCountDownLatch() {
        int loginDataProviderCount = 0;

        for (DataProvider<?> dataProvider : loginDataProviders) {
            loginDataProviderCount++;
        }

        return new CountDownLatch(loginDataProviderCount);
    }

    private void fetchBranchData() {
        // Uses the fetchData call without a callback, so nothing waits on branch or offline
        // fetches and no loaded flag follows them.
        branchDataProviders.forEach(DataProvider::fetchData);
    }

    private void fetchDataOnOfflineLogin() {
        offlineLoginDataProviders.forEach(DataProvider::fetchData);
    }

    /**
     * Resetting the flag lets the next login start the latch-and-flag cycle again.
     */
    private void clearDataOnLogout() {
        loginDataProviders.forEach(DataProvider::clearData);
        loginDataProvidersLoaded.setValue(Boolean.FALSE);
    }

    private void clearDataOnOfflineLogout() {
        offlineLoginDataProviders.forEach(DataProvider::clearData);
    }

}
