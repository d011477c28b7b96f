/*
 * Contract for a source of T that can be fetched, with an optional success callback, or cleared,
 * and observed through handlers.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider;

import java.util.function.Consumer;

public interface DataProvider<T> {

    void fetchData();
    void fetchData(Consumer<Boolean> onTerminated);
    void clearData();

    UnregisterHandler registerHandler(DataProviderHandler<T> dataProviderHandler);
    void removeHandler(DataProviderHandler<T> dataProviderHandler);

}
