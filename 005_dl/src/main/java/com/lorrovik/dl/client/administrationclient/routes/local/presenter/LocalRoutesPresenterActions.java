/*
 * Calls the routes table view makes on its presenter: start the server load, and read the agency's
 * branches once loaded.
 */
package com.lorrovik.dl.client.administrationclient.routes.local.presenter;

import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;

import java.util.List;

public interface LocalRoutesPresenterActions extends Presenter<LocalRoutesPresenter.View> {
	void loadDataFromServer();
	List<BranchEntity> getBranchesOfAgency();
}
