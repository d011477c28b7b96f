/*
 * Lists the actions the overview controller calls on its presenter, on top of the Presenter
 * contract for HomeboundDeliveryRouteOverviewPresenter.View. The controller depends only on this
 * interface, and HomeboundDeliveryRouteOverviewPresenter implements it.
 */
package com.lorrovik.dl.client.administrationclient.routes.homebounddelivery.overview;

import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.loanerregistry.domain.homebounddelivery.HomeboundDeliveryRouteEntity;

import javafx.collections.ObservableList;

public interface HomeboundDeliveryRouteOverviewPresenterActions extends Presenter<HomeboundDeliveryRouteOverviewPresenter.View> {
    void loadRoutesFromServer();

    ObservableList<HomeboundDeliveryRouteEntity> getRoutesList();

    void onAddButtonClicked();

    void onDeleteButtonClicked(HomeboundDeliveryRouteEntity routeToDelete);

    void onTableItemForSlidingPaneChanged(HomeboundDeliveryRouteEntity homeboundDeliveryRouteEntity);
}
