package com.lorrovik.dl.client.administrationclient.placementdescriptor.presenter;

import com.lorrovik.dl.client.mvp.Presenter;

/**
 * Actions of the details fly-in of a placement descriptor.
 */
public interface PlacementDescriptorDetailsPresenterActions extends Presenter<PlacementDescriptorDetailsPresenter.View> {

	void onCreateNew();

	/**
	 * Shows the existing descriptor with this id, where onCreateNew starts an empty one.
	 */
	void onShow(long id);

	void onSave();

	void onDelete();

	void onCancel();
}
