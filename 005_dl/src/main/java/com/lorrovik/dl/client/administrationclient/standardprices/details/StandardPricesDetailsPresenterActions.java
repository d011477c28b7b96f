/*
 * Actions the details view can trigger on its presenter: showing an entity, saving the shown
 * entity, and cancelling.
 */
package com.lorrovik.dl.client.administrationclient.standardprices.details;

import com.lorrovik.dl.balance.domain.StandardPriceEntity;
import com.lorrovik.dl.client.mvp.Presenter;

public interface StandardPricesDetailsPresenterActions extends Presenter<StandardPricesDetailsPresenter.View> {
    void showStandardPriceDetails(StandardPriceEntity standardPriceEntity);

    void onSave();

    void onCancel();
}
