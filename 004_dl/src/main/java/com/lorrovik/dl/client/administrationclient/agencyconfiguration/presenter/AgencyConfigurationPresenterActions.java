package com.lorrovik.dl.client.administrationclient.agencyconfiguration.presenter;

import com.lorrovik.dl.client.mvp.Presenter;

/**
 * Actions of the agency configuration list.
 */
public interface AgencyConfigurationPresenterActions extends Presenter<AgencyConfigurationPresenter.View> {

    /**
     * Loads the agency's configuration parameters and shows them.
     */
    void showData();

    /**
     * Refreshes the row of the parameter currently shown.
     */
    void refreshItem();
}
