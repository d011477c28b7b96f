/*
 * Presenter for the branch list. loadDataFromServer runs a task that fetches every branch of the
 * user's agency and wraps the result in a FilteredList. That list hides INACTIVE branches unless
 * the view's show-deleted checkbox is ticked, and it becomes the content of the view's table.
 * Selecting a row runs a second task that fetches the full BranchModel and passes it to the view
 * for editing. After saves, BranchConfigurationDetailsPresenter calls updateBranchAndRefresh and
 * addBranch, which change the list's source so the filtered table follows.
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

import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class BranchConfigurationPresenter implements BranchConfigurationPresenterActions {
    public interface View {
        void setTableContent(ObservableList<BranchEntity> branchEntities);

        void editBranchModel(BranchModel model);

        boolean isViewDeletedCheckboxSelected();

        void setCreateBranchVisibility(boolean visibility);
    }

    @Inject
    private BusyTask<List<BranchEntity>, AgencyId> fetchBranchListTask;

    @Inject
    private BusyTask<BranchModel, BranchId> fetchBranchModelTask;

    @Inject
    private StockManagementBllResource stockManagementBllResource;

    @Inject
    private StockManagementResource stockManagementResource;

    @Inject
    private User user;

    private View view;

    /**
     * Stays null until the first branch list fetch succeeds. Calling the update or add methods
     * before then would fail.
     */
    FilteredList<BranchEntity> displayedBranchEntities;

    @Override
    public void initialize(BranchConfigurationPresenter.View view) {
        this.view = view;
        // The create button is shown only to users holding CREATE_EDIT_DELETE_BRANCH.
        view.setCreateBranchVisibility(user.hasPermission(FBSPermission.CREATE_EDIT_DELETE_BRANCH));
        InitializeTasks();
    }

    private void InitializeTasks() {
        fetchBranchListTask.onExecute(this::onFetchBranchListExecute);
        fetchBranchListTask.onSucceeded(this::onFetchBranchListSuccess);

        // The task hands its argument over untyped, so it is cast back to the BranchId passed in
        // branchSelected.
        fetchBranchModelTask.onExecuteWith(branchId -> onFetchBranchModel((BranchId) branchId));
        fetchBranchModelTask.onSucceeded(this::onBranchModelFetched);
    }

    private List<BranchEntity> onFetchBranchListExecute() {
        return stockManagementResource.fetchAllBranchesByAgencyId(user.getAgencyId());
    }

    private void onFetchBranchListSuccess(List<BranchEntity> branches) {
        // Each successful fetch builds a new list and replaces the one shown before, so changes
        // made to the old list through addBranch or updateBranchAndRefresh go with it.
        displayedBranchEntities = new FilteredList<>(FXCollections.observableArrayList(branches));
        // The predicate is set before the list reaches the view, so the table is filtered from the
        // start.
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
    public void loadDataFromServer() {
        fetchBranchListTask.run();
    }

    @Override
    public void branchSelected(BranchEntity branch) {
        fetchBranchModelTask.runWith(branch.getBranchId());
    }

    @Override
    public void onViewInactiveBranchesChanged() {
        // Before the first fetch there is no list to filter; the predicate is then applied when
        // the fetch succeeds.
        if (displayedBranchEntities != null) {
            setBranchListFilter();
        }
    }

    private void setBranchListFilter() {
        // The predicate reads the checkbox each time it is evaluated, and setting it again makes
        // every row be re-tested. Example: an INACTIVE branch passes only while the checkbox is
        // selected, and a branch in any other state always passes.
        displayedBranchEntities.setPredicate(branch -> branch.getBranchState() != BranchState.INACTIVE ||
                view.isViewDeletedCheckboxSelected());
    }

    void updateBranchAndRefresh(BranchEntity updatedBranch) {
        // The old entity is searched in the filtered view, not in the source, so a branch hidden
        // by the filter is not found and nothing is replaced. A match is swapped in at its
        // position in the source, and the filtered list then reflects the change.
        displayedBranchEntities.stream()
                .filter(branch -> branch.getBranchId().equals(updatedBranch.getBranchId()))
                .findFirst()
                .ifPresent(oldEntity -> displayedBranchEntities.getSource().set(displayedBranchEntities.getSource().indexOf(oldEntity), updatedBranch));
    }

    public void addBranch(BranchEntity branchEntity){
        // The new entity goes to the end of the source, and the current predicate decides whether
        // it appears.
        displayedBranchEntities.getSource().add(branchEntity);
    }
}
