/*
 * Loads server and database version details for a View. initialize stores the view, sets the task
 * to call the version resource, and on success formats the result into the view's setters before
 * running the task.
 */
package com.lorrovik.dl.client.fbsversion.presenter;

import com.lorrovik.dl.client.javafx.concurrent.BaseTask;
import com.lorrovik.dl.fbsversion.api.FbsVersionResource;
import com.lorrovik.dl.fbsversion.domain.FbsVersionDTO;

import jakarta.inject.Inject;

public class FbsVersionPresenter {

    private View view;

    @Inject
    private FbsVersionResource fbsVersionResource;
    @Inject
    private BaseTask<FbsVersionDTO, Void> fetchVersionTask;

    public interface View {
        void setServerVersion(String serverVersion);

        void setDatabaseVersion(String databaseVersion);
    }

    public void initialize(View view) {
        this.view = view;

        fetchVersionTask.onExecute(fbsVersionResource::getVersion);
        fetchVersionTask.onSucceeded(v -> {
            this.view.setServerVersion(v.getVersion() + ", " + v.getBuildName() + ", " + v.getBuildNumber());
            this.view.setDatabaseVersion(v.getDatabaseVersion());
        });

        // Runs only after both callbacks are registered, so the success handler is in place before
        // the fetch starts.
        fetchVersionTask.run();
    }
}
