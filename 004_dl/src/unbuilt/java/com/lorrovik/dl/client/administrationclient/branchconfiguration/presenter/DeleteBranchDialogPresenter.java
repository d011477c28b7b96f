/*
 * Presenter of the delete-branch dialog. The caller sets the branch to delete, the dialog offers
 * the other non-closed branches from the login branch provider as replacements, and deleteBranch
 * runs DeleteBranchTask with both. On success the deleted flag is set, the provider reloads, the
 * dialog closes and a notice appears; on failure a specific message or the task's unexpected-error
 * display is shown. A second task looks up the sorting profiles that include a given branch and
 * selects the first one's id.
 */
package com.lorrovik.dl.client.administrationclient.branchconfiguration.presenter;

import com.lorrovik.dl.client.administrationclient.LoginBranchManager;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.BranchProvider;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.sortingprofilemanager.SortingProfileManager;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagement.domain.SortingProfileEntity;
import com.lorrovik.dl.stockmanagementbll.api.SortingProfileResource;
import com.lorrovik.dl.translation.client.Translations;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.inject.Inject;

public class DeleteBranchDialogPresenter implements DeleteBranchDialogPresenterActions {
    public interface View {
        void closeDialog();
    }

    private View view;
    private BranchEntity branchToDelete;
    /**
     * Starts false; it is set true by the delete task's success handler or through
     * setBranchDeleted.
     */
    private Boolean branchDeleted = false;


    @Inject
    private BusyTask<List<SortingProfileEntity>, BranchEntity> fetchSortingProfilesTask;

    @Inject
    private DeleteBranchTask deleteBranchTask;

    @Inject
    private MessageService messageService;

    @Inject
    private LoginBranchManager loginBranchManager;
    
    @Inject
    private SortingProfileManager sortingProfileManager;

    @Inject
    private SortingProfileResource sortingProfileResource;

    @Inject
    @Login
    private BranchProvider branchProvider;

    @Override
    public void initialize(View view) {
        this.view = view;
        initializeFetchSortingProfilesTask();
        initializeDeleteBranchTask();
    }

    private void initializeFetchSortingProfilesTask() {
        fetchSortingProfilesTask.onExecuteWith((given) -> {
            // The task argument arrives untyped and is cast back to the BranchEntity the task was
            // run with.
            BranchEntity branch = (BranchEntity) given;
            // All sorting profiles of the branch's agency are fetched, and only those whose branch
            // ids contain this branch are kept.
            return sortingProfileResource.fetchSortingProfiles(branch.getAgencyId()).stream().filter(res -> res.getBranchIds().contains(branch.getBranchId())).collect(Collectors.toList());
        });
        // Only the first kept profile's id goes to the sorting profile manager, in the order the
        // resource returned them.
        fetchSortingProfilesTask.onSucceeded(results -> sortingProfileManager.setSortingProfileId(results.get(0).getId()));

    }

    private void initializeDeleteBranchTask() {
        deleteBranchTask.onSucceeded(branch -> {
            // The flag is set before the dialog closes, so isBranchDeleted already reports true
            // when it does.
            branchDeleted = true;
            branchProvider.fetchData();
            view.closeDialog();
            messageService.showInformalNotification(Translations.translate("administration.branchconfiguration.details.message.branchWasDeleted"));
        });
        deleteBranchTask.onFailed(exception -> {
            // The can't-migrate-materials error is shown as the branch-has-stock error; other
            // failures are shown as an unexpected server error.
            if (exception instanceof LibraryException libraryException && libraryException.getErrorType() == ErrorType.CANNOT_MIGRATE_MATERIALS_TO_SERVICE_POINT) {
                messageService.showErrorMessage(Translations.translate("administration.branchconfiguration.details.error.branchHasStock.title"),
                        Translations.translate("administration.branchconfiguration.details.error.branchHasStock.message"));
            } else {
                deleteBranchTask.showUnexpectedServerError(exception);
            }
        });
    }

    @Override
    public void deleteBranch(BranchEntity replacementBranch) {
        // branchToDelete must have been set through setBranchToDelete first; replacementBranch is
        // the branch the user picked.
        deleteBranchTask.runWith(new DeleteBranchTask.DeleteBranchParameter(branchToDelete, replacementBranch));
    }

    @Override
    public void setBranchToDelete(BranchEntity entityToDelete) {
        branchToDelete = entityToDelete;
    }

    public BranchEntity getBranchToDelete() {
        return branchToDelete;
    }

    @Override
    public boolean isBranchDeleted() {
        return branchDeleted;
    }

    @Override
    public void setBranchDeleted(Boolean branchDeleted) {
        this.branchDeleted = branchDeleted;
    }

    @Override
    public List<BranchEntity> getBranchesToDisplay() {
        // The cached list is copied before the branch being deleted is removed, so the provider
        // cache is untouched and the branch cannot replace itself. Closed branches are then
        // filtered out by the provider.
        List<BranchEntity> branchesToDisplay = new ArrayList<>(branchProvider.getCachedData());
        branchesToDisplay.remove(branchToDelete);
        return branchProvider.filterOutClosedBranches(branchesToDisplay);
    }
}
