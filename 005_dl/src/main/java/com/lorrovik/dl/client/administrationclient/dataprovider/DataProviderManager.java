/*
 * Coordinates all data providers: refreshes them, registers handlers by provider class, and
 * exposes whether login-time providers finished loading.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider;

import javafx.beans.property.ReadOnlyBooleanProperty;

public interface DataProviderManager {

    void refreshData();
    <T> void refreshData(Class<? extends DataProvider<T>> dataProviderType);
    <T> UnregisterHandler registerHandler(Class<? extends DataProvider<T>> clazz, DataProviderHandler<T> dataProviderHandler);

    ReadOnlyBooleanProperty loginDataProvidersLoadedProperty();
    boolean isLoginDataProvidersLoaded();

}
