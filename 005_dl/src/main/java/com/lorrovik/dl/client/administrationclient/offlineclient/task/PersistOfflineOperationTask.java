/*
 * Background task that stores a list of offline operations in the persistent client state and
 * returns the same list as its result, so success handlers receive what was stored.
 */
package com.lorrovik.dl.client.administrationclient.offlineclient.task;

import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.client.javafx.concurrent.BaseTask;
import com.lorrovik.dl.offline.domain.OfflineOperation;

import jakarta.enterprise.inject.Typed;
import jakarta.inject.Inject;

import java.util.List;

@Typed(PersistOfflineOperationTask.class)
public class PersistOfflineOperationTask extends BaseTask<List<OfflineOperation>, List<OfflineOperation>> {

	@Inject
	private PersistentClientState persistentClientState;

	@Override
	protected List<OfflineOperation> onExecuteWith(final List<OfflineOperation> argument) throws Exception {
		persistentClientState.storeOfflineOperations(argument);

		return argument;
	}

}
