/*
 * Declares what the details pane of one agency-level configuration parameter can ask its presenter
 * to do: show a parameter, watch its edited and reset states, and save, reset or cancel the edit.
 */
package com.lorrovik.dl.client.administrationclient.agencyconfiguration.presenter;

import com.lorrovik.dl.client.administrationclient.agencyconfiguration.model.AgencyConfigurationParameter;
import com.lorrovik.dl.client.mvp.Presenter;

import javafx.beans.property.ReadOnlyBooleanProperty;

/**
 * Actions of the details pane of an agency-level configuration parameter.
 */
public interface AgencyConfigurationDetailsPresenterActions extends Presenter<AgencyConfigurationDetailsPresenter.View> {

    void show(AgencyConfigurationParameter itemActivated);

    ReadOnlyBooleanProperty editedProperty();

    ReadOnlyBooleanProperty resetProperty();

    void saveParameter();

    void loadResetParameter();

    void cancel();
}
