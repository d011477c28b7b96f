/*
 * Declares the user actions the overview controller forwards to its presenter, beyond the generic
 * presenter contract.
 */
package com.lorrovik.dl.client.administrationclient.standardprices.overview;

import com.lorrovik.dl.client.mvp.Presenter;

public interface StandardPricesOverviewPresenterActions extends Presenter<StandardPricesOverviewPresenter.View> {

    void onSelected();

    void onMoveToTop();

    void onMoveUp();

    void onMoveDown();

    void onDelete();
}
