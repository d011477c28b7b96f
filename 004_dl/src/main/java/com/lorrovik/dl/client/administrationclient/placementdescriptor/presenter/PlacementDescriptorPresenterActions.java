package com.lorrovik.dl.client.administrationclient.placementdescriptor.presenter;

import com.lorrovik.dl.client.mvp.Presenter;

/**
 * Actions of the placement descriptor overview.
 */
public interface PlacementDescriptorPresenterActions extends Presenter<PlacementDescriptorPresenter.View> {

	/**
	 * Applies the current filter of the view to the list.
	 */
	void onFilterChanged();
}
