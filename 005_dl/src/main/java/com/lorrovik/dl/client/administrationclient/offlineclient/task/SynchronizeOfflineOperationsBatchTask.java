/*
 * Busy task that sends one batch of offline operations to the material loan service for the
 * current user's agency and login branch. Any sync errors it gets back are appended to the
 * persistent client state. It also keeps the worker state it was last terminated with, which the
 * sync service reads to tell success from failure.
 */
package com.lorrovik.dl.client.administrationclient.offlineclient.task;

import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.client.administrationclient.LoginBranchManager;
import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.loginmanager.LoginManager;
import com.lorrovik.dl.materialloanbll.api.MaterialLoanResource;
import com.lorrovik.dl.offline.domain.OfflineOperation;
import com.lorrovik.dl.offline.domain.OfflineSyncError;

import jakarta.inject.Inject;

import java.util.List;

import javafx.concurrent.Worker;

public class SynchronizeOfflineOperationsBatchTask extends BusyTask<List<OfflineSyncError>, List<OfflineOperation>> {
    public static final int OPERATIONS_INCREMENT = 250;

    @Inject
    private MaterialLoanResource materialLoanResource;
    @Inject
    private PersistentClientState persistentClientState;
    @Inject
    private LoginManager loginManager;
    @Inject
    private LoginBranchManager loginBranchManager;

    /**
     * Last state passed to onTerminated; null until then.
     */
    private Worker.State taskState;

    @Override
    protected List<OfflineSyncError> onExecuteWith(final List<OfflineOperation> argument) throws Exception {

        final BranchId branchId = loginBranchManager.getLoginBranch();
        return materialLoanResource.synchronizeOfflineOperations(loginManager.getCurrentUser().getAgencyId(), branchId, argument);
    }

    @Override
    protected void onSucceeded(final List<OfflineSyncError> result) {
        // An empty error list leaves the stored errors untouched.
        if (!result.isEmpty()) {
            persistentClientState.appendOfflineSyncErrors(result);
        }
    }

    public void onTerminated(Worker.State state) {
        this.taskState = state;
    }

    public Worker.State getTaskState() {
        return taskState;
    }

}
