/*
 * Drives the branch configuration table. It loads the agency's branches for the logged-in user and
 * wraps them in a filtered observable list that the view displays. When a row is selected, it
 * fetches the full branch model so the view can edit it. Loading and model fetches go through two
 * injected BusyTask instances whose execute and success callbacks are attached in initialize, so
 * initialize must run before loadDataFromServer or branchSelected. The filtered list is shared
 * state: the filter, the in-place update and the add all act on its backing list, and the view
 * holds the same filtered list.
 */
package com.lorrovik.dl.client.administrationclient.branchconfiguration.presenter;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.stockmanagement.api.StockManagementResource;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagement.domain.BranchState;
import com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource;
import com.lorrovik.dl.stockmanagementbll.domain.BranchModel;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;
import jakarta.inject.Singleton;

import java.util.List;
import java.util.Optional;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;

@Singleton
public class BranchConfigurationPresenter implements BranchConfigurationPresenterActions
{    
    @Inject
    private StockManagementResource stockManagementResource;

    @Inject
    private StockManagementBllResource stockManagementBllResource;

    @Inject
    private BusyTask<List<BranchEntity>, AgencyId> fetchBranchListTask;

    @Inject
    private BusyTask<BranchModel, BranchId> fetchBranchModelTask;

    @Inject
    private User user;


    public interface View
    {
        void setTableContent(ObservableList<BranchEntity> tableContent);

        void editBranchModel(BranchModel branch);

        boolean isViewDeletedCheckboxSelected();

        void setCreateBranchVisibility(boolean visibility);
    }
    private View view;
    
    /**
     * Null until the first successful list fetch, then replaced by a new list on each fetch; the
     * view's table holds this same instance, so later changes to its source reach the table
     * without another setTableContent call.
     */
    FilteredList<BranchEntity> displayedBranchEntities;


    @Override
    public void initialize(View view)
    {
        this.view = view;

        // The create-branch control is shown only to users holding the branch create/edit/delete
        // permission.
        view.setCreateBranchVisibility(user.hasPermission(FBSPermission.CREATE_EDIT_DELETE_BRANCH));

        InitializeTasks();
    }

    private void InitializeTasks() {
        fetchBranchListTask.onExecute(this::onFetchBranchListExecute);
        fetchBranchListTask.onSucceeded(this::onFetchBranchListSuccess);

        fetchBranchModelTask.onExecuteWith((branchId) -> onFetchBranchModel(branchId));
        fetchBranchModelTask.onSucceeded(this::onBranchModelFetched);
    }

    private List<BranchEntity> onFetchBranchListExecute() {
        return stockManagementResource.fetchAllBranchesByAgencyId(user.getAgencyId());
    }

    private void onFetchBranchListSuccess(List<BranchEntity> branchEntities) {
        // Copies the fetched branches into a fresh observable list, so the later set and add calls
        // on the source change what the table shows.
        displayedBranchEntities = new FilteredList<>(FXCollections.observableArrayList(branchEntities));
        // The predicate is set before the list is handed over, so the view receives it already
        // filtered.
        setBranchListFilter();
        view.setTableContent(displayedBranchEntities);
    }

    private BranchModel onFetchBranchModel(BranchId branchId) {
        return stockManagementBllResource.fetchBranchModel(user.getAgencyId(), branchId);
    }

    private void onBranchModelFetched(BranchModel branchModel) {
        view.editBranchModel(branchModel);
    }

    @Override
    public void loadDataFromServer()
    {
        fetchBranchListTask.run();
    }

    @Override
    public void branchSelected(BranchEntity branch) 
    {
        fetchBranchModelTask.runWith(branch.getBranchId());
    }

    @Override
    public void onViewInactiveBranchesChanged() 
    {
        // Before the first fetch succeeds there is no list to filter; the next successful fetch
        // reads the checkbox state anyway when it applies the filter.
        if (displayedBranchEntities != null)
        {
            setBranchListFilter();
        }
    }

    // Inactive branches are only shown when the view's checkbox is selected
    private void setBranchListFilter()
    {
        displayedBranchEntities.setPredicate(branch -> branch.getBranchState() != BranchState.INACTIVE
            || view.isViewDeletedCheckboxSelected());
    }

    /**
     * Replaces the entry whose branch id matches updatedBranch, keeping its position in the
     * backing list; if nothing matches, nothing changes. The search runs over the filtered view,
     * so a branch hidden by the predicate is not found.
     */
    void updateBranchAndRefresh(BranchEntity updatedBranch)
    {
        Optional<BranchEntity> oldEntity = displayedBranchEntities.stream().filter(
            branch -> branch.getBranchId().equals(updatedBranch.getBranchId())
        ).findFirst();

        // The index is looked up in the source list because filtered and source positions differ
        // once entries are hidden, for example a visible entry at filtered index 0 may sit at
        // source index 2.
        oldEntity.ifPresent(branch -> ((ObservableList<BranchEntity>) displayedBranchEntities.getSource()).set(displayedBranchEntities.getSource().indexOf(branch), updatedBranch));
    }

    /**
     * Appends to the backing list; the predicate decides whether the new branch appears, so an
     * inactive one stays hidden unless the checkbox is selected.
     */
    public void addBranch(BranchEntity branchEntity)
    {
        ((ObservableList<BranchEntity>) displayedBranchEntities.getSource()).add(branchEntity);
    }
}
