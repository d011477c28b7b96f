/*
 * Package-private actions the RFID controller calls: loading, saving and testing the
 * configuration, checking for changes, and the shared disable properties it binds its controls to.
 */
package com.lorrovik.dl.client.administrationclient.clientconfiguration.rfid;

import com.lorrovik.dl.client.mvp.Presenter;

import javafx.beans.property.BooleanProperty;

interface RFIDConfigurationPresenterActions extends Presenter<RFIDConfigurationPresenter.View> {

    void readConfigurationAndShow();

    void saveAndTest();

    void test();

    BooleanProperty getCancelButtonDisableProperty();

    BooleanProperty getSaveButtonDisableProperty();

    BooleanProperty getHostNameTextFieldDisableProperty();

    BooleanProperty getPortNumberTextFieldDisableProperty();

    BooleanProperty getTestButtonDisableProperty();

    void valuesChanged();
}
