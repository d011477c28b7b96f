/*
 * Declares what the details pane of a parameter that branches may override can ask its presenter
 * to do. Beyond the agency-level actions, it shows a list of branch-level values and the details
 * of one chosen branch value, alongside the edited and reset states and the save, reset and cancel
 * actions.
 */
package com.lorrovik.dl.client.administrationclient.agencyconfiguration.presenter;

import com.lorrovik.dl.client.administrationclient.agencyconfiguration.model.AgencyConfigurationParameter;
import com.lorrovik.dl.client.administrationclient.agencyconfiguration.model.BranchConfigurationParameter;
import com.lorrovik.dl.client.mvp.Presenter;

import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.collections.ObservableList;

/**
 * Actions of the details pane of a configuration parameter that branches may override.
 */
public interface BranchAgencyConfigurationDetailsPresenterActions extends Presenter<BranchAgencyConfigurationDetailsPresenter.View> {

    void show(AgencyConfigurationParameter itemActivated);

    /**
     * Opens one branch's value from the list returned by getBranchConfigurationParameterList.
     */
    void showDetails(BranchConfigurationParameter itemActivated);

    ObservableList<BranchConfigurationParameter> getBranchConfigurationParameterList();

    ReadOnlyBooleanProperty editedProperty();

    ReadOnlyBooleanProperty resetProperty();

    void saveParameter();

    void loadResetParameter();

    void cancel();
}
