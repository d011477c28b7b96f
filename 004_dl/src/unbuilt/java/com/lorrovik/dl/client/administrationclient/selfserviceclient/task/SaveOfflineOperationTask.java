/*
 * Persists one offline operation through the client's persistent state and returns that same
 * object as the task result, so the caller gets back what was stored.
 */
package com.lorrovik.dl.client.administrationclient.selfserviceclient.task;

import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.offline.domain.OfflineOperation;

import java.util.Arrays;

import javax.inject.Inject;

public class SaveOfflineOperationTask extends BusyTask<OfflineOperation, OfflineOperation> {

  @Inject
  private PersistentClientState persistentClientState;

  @Override
  protected OfflineOperation onExecuteWith(OfflineOperation offlineOperation) {
    // The store method takes a list, so the single operation is wrapped in a one-element list.
    persistentClientState.storeOfflineOperations(Arrays.asList(offlineOperation));
    return offlineOperation;
  }
}
