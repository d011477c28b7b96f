/*
 * Loads offline sync errors and pending offline operations from the persistent client state
 * through busy tasks and writes the results into the view's lists. Removing errors builds the list
 * of errors that remain and stores it in place of the old one, and the task's result is then shown
 * in the view. Synchronizing hands the stored operations to the sync service with onActive as the
 * callback, so both lists can be reloaded. initialize must run first, because it sets the view and
 * configures every task.
 */
package com.lorrovik.dl.client.administrationclient.offline.presenter;

import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.client.administrationclient.offlineclient.task.OfflineOperationsSyncService;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.offline.domain.OfflineOperation;
import com.lorrovik.dl.offline.domain.OfflineSyncError;

import java.util.ArrayList;
import java.util.List;

import javafx.beans.binding.Bindings;
import javafx.beans.property.BooleanProperty;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;

import jakarta.inject.Inject;

/**
 * Presenter for OfflineOverview.
 */
public class OfflineOverviewPresenter implements OfflineOverviewActions {

    /**
     * Every list and property here belongs to the view and is live, so binding to them or calling
     * setAll on them acts on the displayed controls.
     */
    public interface View {

        ObservableList<OfflineSyncError> syncErrorsProperty();

        ObservableList<OfflineSyncError> selectedSyncErrorsProperty();

        BooleanProperty disableRemoveErrorsProperty();

        ObservableList<OfflineOperation> pendingOperationsProperty();

        BooleanProperty disableSynchonizeProperty();

        void setOnRemoveErrorsAction(EventHandler<ActionEvent> handler);

        void setOnSynchronizeAction(EventHandler<ActionEvent> handler);
    }

    /**
     * Null until initialize sets it, so onActive, onRemoveErrors and the handlers depend on
     * initialize having run.
     */
    private View view;

    @Inject
    private PersistentClientState persistentClientState;

    @Inject
    private BusyTask<List<OfflineSyncError>, Void> retrieveSyncErrorsTask;
    @Inject
    private BusyTask<List<OfflineOperation>, Void> retrieveOfflineOperationsTask;
    @Inject
    private BusyTask<List<OfflineSyncError>, List<OfflineSyncError>> removeSyncErrorsTask;

    @Inject
    private OfflineOperationsSyncService synchronizeOfflineOperationsService;

    @Override
    public void initialize(View view) {
        this.view = view;

        // Remove is disabled while nothing is selected, and synchronize while there are no pending
        // operations.
        this.view.disableRemoveErrorsProperty().bind(Bindings.isEmpty(this.view.selectedSyncErrorsProperty()));
        this.view.disableSynchonizeProperty().bind(Bindings.isEmpty(this.view.pendingOperationsProperty()));

        this.view.setOnRemoveErrorsAction(event -> onRemoveErrors());
        this.view.setOnSynchronizeAction(event -> onSynchronize());

        // The retrieve tasks read from the persistent state, and on success setAll replaces the
        // table contents rather than adding to them.
        this.retrieveSyncErrorsTask.onExecute(this.persistentClientState::getOfflineSyncErrors);
        this.retrieveSyncErrorsTask.onSucceeded(this.view.syncErrorsProperty()::setAll);

        this.retrieveOfflineOperationsTask.onExecute(this.persistentClientState::getOfflineOperations);
        this.retrieveOfflineOperationsTask.onSucceeded(this.view.pendingOperationsProperty()::setAll);

        // The task stores the remaining list as the full set of sync errors and returns that same
        // list, so the view shows exactly what was stored.
        this.removeSyncErrorsTask.onExecuteWith(remainingSyncErrors -> {
            this.persistentClientState.overrideOfflineSyncErrors(remainingSyncErrors);
            return remainingSyncErrors;
        });
        this.removeSyncErrorsTask.onSucceeded(this.view.syncErrorsProperty()::setAll);
    }

    @Override
    public void onActive() {
        this.retrieveSyncErrorsTask.run();
        this.retrieveOfflineOperationsTask.run();
    }

    @Override
    public void onRemoveErrors() {
        // The selection is copied and removed from a copy of all errors, e.g. errors [a, b, c]
        // with [b] selected leaves [a, c]. removeAll uses equals, so every entry equal to a
        // selected error is dropped.
        List<OfflineSyncError> remainingSyncErrors = new ArrayList<>(this.view.syncErrorsProperty());
        remainingSyncErrors.removeAll(new ArrayList<>(this.view.selectedSyncErrorsProperty()));
        this.removeSyncErrorsTask.runWith(remainingSyncErrors);
    }

    @Override
    public void onSynchronize() {
        // Operations are read from the persistent state, not from the view's list, and onActive is
        // passed so both retrieve tasks can run again.
        this.synchronizeOfflineOperationsService
                .synchronizeAllOfflineOperations(this.persistentClientState.getOfflineOperations(), this::onActive);
    }
}
