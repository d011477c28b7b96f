/*
 * Calls a route details view makes on its presenter: load a route with the agency's branches into
 * the pane, then save or delete it.
 */
package com.lorrovik.dl.client.administrationclient.routes.local.presenter;

import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.route.domain.RouteEntity;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;

import java.util.List;

public interface LocalRouteDetailsPresenterActions extends Presenter<LocalRouteDetailsPresenter.View> {
	void setRouteAndBranchesOfAgency(RouteEntity routeEntity, List<BranchEntity> branches);
	void saveRoute();
	void deleteRoute();
}
