/*
 * Synchronizes offline operations in batches of BATCH_SIZE by running the batch task repeatedly. A
 * single listener on the task's active flag reacts when a run ends. On success the sent batch is
 * dropped, the remainder is persisted and the next batch is started. On failure the caller's
 * callback runs and the user may retry.
 */
package com.lorrovik.dl.client.administrationclient.offlineclient.task;

import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.offline.domain.OfflineOperation;
import com.lorrovik.dl.translation.client.Translations;

import jakarta.inject.Inject;

import java.util.ArrayList;
import java.util.List;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.concurrent.Worker;

public class OfflineOperationsSyncService {

	@Inject
	private SynchronizeOfflineOperationsBatchTask synchronizeOfflineOperationsBatchTask;
	@Inject
	private MessageService messageService;
	@Inject
	private PersistentClientState persistentClientState;

	/**
	 * Remaining unsent operations; the first BATCH_SIZE of them form the batch currently being
	 * sent.
	 */
	List<OfflineOperation> operations;
	public static final int BATCH_SIZE = 250;
	private SyncTaskActiveChangeListener syncTaskActiveChangeListener;

	class SyncTaskActiveChangeListener implements ChangeListener<Boolean>{

		private Runnable onSyncEnd;

		public SyncTaskActiveChangeListener(Runnable onSyncEnd) {
			this.onSyncEnd = onSyncEnd;
		}

		@Override
		public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
			// Only a true-to-false change counts, so the start of a run is ignored; an end state
			// other than succeeded or failed triggers nothing.
			boolean taskIsNoLongerActive = oldValue && !newValue;
			if(taskIsNoLongerActive){
				if(synchronizeOfflineOperationsBatchTask.getTaskState() == Worker.State.SUCCEEDED){
					onTaskSucceeded(onSyncEnd);
				}
				else if(synchronizeOfflineOperationsBatchTask.getTaskState() == Worker.State.FAILED){
					onTaskFailure(onSyncEnd);
				}
			}

		}

		public Runnable getOnSyncEnd() {
			return onSyncEnd;
		}

		public void setOnSyncEnd(Runnable onSyncEnd) {
			this.onSyncEnd = onSyncEnd;
		}

	}

	public SyncTaskActiveChangeListener getSyncTaskActiveChangeListener() {
		return this.syncTaskActiveChangeListener;
	}

	public void synchronizeAllOfflineOperations(List<OfflineOperation> argument ,Runnable onSyncEnd) {
		// The listener is registered once; later calls only replace the callback, so repeated
		// syncs do not stack listeners.
		if(syncTaskActiveChangeListener != null){
			syncTaskActiveChangeListener.setOnSyncEnd(onSyncEnd);
		}else{
			syncTaskActiveChangeListener = new SyncTaskActiveChangeListener(onSyncEnd);
			synchronizeOfflineOperationsBatchTask.activeProperty().addListener(syncTaskActiveChangeListener);
		}
		// Copying the argument lets the service shrink its own list without changing the caller's.
		this.operations = new ArrayList<OfflineOperation>(argument);
		synchronizeOfflineOperationsBatchTask.runWith(getNextBatch(operations));
	}

	protected void onTaskSucceeded(Runnable afterSyncCompleted){
		// Example: 600 operations are sent as 250, 250, then 100. After each success the remainder
		// of 350, 100, then 0 is written to the persistent state, and the callback and
		// notification follow only once nothing is left.
		removeProcessedOfflineOperations();
		if(!operations.isEmpty()){
			synchronizeOfflineOperationsBatchTask.runWith(getNextBatch(operations));
		}else{
			afterSyncCompleted.run();
			messageService.showInformalNotification(Translations.translate("offlineclient.login.synchronization.complete.message"));
		}
	}


	protected void onTaskFailure(Runnable afterSyncCompleted){
		// The callback runs before the question. A yes resends the same first batch of the
		// remainder, since nothing was removed after the failure.
		afterSyncCompleted.run();
		if(messageService.ask(Translations.translate("offlineclient.login.synchronization.failed.title"),
				Translations.translate("offlineclient.login.synchronization.failed.message", operations.size()) )){
			synchronizeOfflineOperationsBatchTask.runWith(getNextBatch(operations));
		}
	}

	private void removeProcessedOfflineOperations() {
		if(operations.size() > BATCH_SIZE){
			operations = operations.subList(BATCH_SIZE, operations.size());
		}else{
			operations.clear();
		}
		persistentClientState.overrideOfflineOperations(operations);
	}

	private List<OfflineOperation> getNextBatch(List<OfflineOperation> operations) {
		if(operations.size() > BATCH_SIZE){
			return operations.subList(0, BATCH_SIZE);
		}
		return operations;
	}
}
