/*
 * Lists the actions the branch configuration view calls on its presenter: load branches, select
 * one for editing, and refilter after the inactive-branch checkbox changes.
 */
package com.lorrovik.dl.client.administrationclient.branchconfiguration.presenter;

import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;

public interface BranchConfigurationPresenterActions extends Presenter<BranchConfigurationPresenter.View>
{
    void loadDataFromServer();

    void branchSelected(BranchEntity branch);

    void onViewInactiveBranchesChanged();
}
