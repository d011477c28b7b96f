/*
 * Callback notified with new data, and optionally when data is cleared.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider;

public interface DataProviderHandler<T> {
    void onUpdateData(T data);
    default void onClearData() {}
}
