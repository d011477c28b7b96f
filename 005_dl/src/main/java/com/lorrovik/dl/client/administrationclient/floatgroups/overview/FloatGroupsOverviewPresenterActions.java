package com.lorrovik.dl.client.administrationclient.floatgroups.overview;

import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagement.domain.FloatGroupEntity;

import java.util.List;

import javafx.collections.ObservableList;

/**
 * Actions the float group overview view may call on its presenter.
 */
interface FloatGroupsOverviewPresenterActions extends Presenter<FloatGroupsOverviewPresenter.View> {

    /**
     * Triggers fetching all Float Groups.
     */
    void onFetchFloatGroups();

    /**
     * All stored/fetched Float Groups.
     * @return observable list of Float Groups.
     */
    ObservableList<FloatGroupEntity> getFloatGroupsList();

    /**
     * Deletes the selected floatGroup after previewing and confirming the deletion.
     * @param floatGroup the Float Group to delete.
     */
    void onDelete(FloatGroupEntity floatGroup);

    /**
     * Gets list of Branches.
     * @return branches List.
     */
    List<BranchEntity> getBranchesList();

}
