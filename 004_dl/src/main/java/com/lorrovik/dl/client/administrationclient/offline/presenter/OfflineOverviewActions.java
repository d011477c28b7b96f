package com.lorrovik.dl.client.administrationclient.offline.presenter;

import com.lorrovik.dl.client.mvp.Presenter;

/**
 * Actions/commands for offline overview presenter.
 */
public interface OfflineOverviewActions extends Presenter<OfflineOverviewPresenter.View> {

    /**
     * Called when the offline overview is active.
     */
    void onActive();

    /**
     * Called to remove the selected sync errors.
     */
    void onRemoveErrors();

    /**
     * Called to synchronize the pending offline operations.
     */
    void onSynchronize();
}
