/*
 * Contract for the printer presenter: it takes the printer View through Presenter and adds the
 * save action.
 */
package com.lorrovik.dl.client.administrationclient.clientconfiguration.printer;

import com.lorrovik.dl.client.mvp.Presenter;

public interface PrinterConfigurationPresenterActions extends Presenter<PrinterConfigurationPresenter.View> {


    void saveConfiguration();
}
