/*
 * Persists one offline operation to the client's persistent state on a busy task and returns the
 * same operation as the result.
 */
package com.lorrovik.dl.client.administrationclient.selfserviceclient.task;

import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.offline.domain.OfflineOperation;

import jakarta.inject.Inject;

import java.util.Arrays;

/**
 * Task to store an offline operation in the {@link PersistentClientState}.
 */
public class SaveOfflineOperationTask extends BusyTask<OfflineOperation, OfflineOperation> {

    @Inject
    private PersistentClientState persistentClientState;

    @Override
    protected OfflineOperation onExecuteWith(OfflineOperation offlineOperation) {
        // Wraps the single operation in a one-element fixed-size list because the store method
        // takes a list.
        persistentClientState.storeOfflineOperations(Arrays.asList(offlineOperation));
        return offlineOperation;
    }
}
