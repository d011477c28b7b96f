/*
 * Backs the dialog that deletes a branch after the user picks a replacement. The branch to delete
 * is set first, and the dialog lists candidates from the login branch provider's cache.
 * deleteBranch hands both branches to the injected DeleteBranchTask. That task's success and
 * failure callbacks are attached in initialize: on success they set the deleted flag, refresh the
 * provider, close the dialog and notify; on failure they show a stock-migration error or a generic
 * server error. A second task, also set up in initialize, finds the sorting profiles that include
 * a given branch and stores the first one's id in the sorting profile manager.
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

import jakarta.inject.Inject;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class DeleteBranchDialogPresenter implements DeleteBranchDialogPresenterActions
{
    public interface View
    {
        void closeDialog();
    }

    private View view;
    private BranchEntity branchToDelete;
    /**
     * Starts false and becomes true in the delete task's success callback or through
     * setBranchDeleted; isBranchDeleted returns it as a primitive.
     */
    private Boolean branchDeleted = Boolean.valueOf(false);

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
    public void initialize(View view)
    {
        this.view = view;

        // Callbacks for both tasks are attached here, so initialize must run before deleteBranch.
        initializeFetchSortingProfilesTask();
        initializeDeleteBranchTask();
    }

    private void initializeFetchSortingProfilesTask() {
        // Fetches every sorting profile of the branch's agency and keeps those whose branch id
        // list contains this branch; for example, of profiles listing branches {1, 2} and {3},
        // branch 3 keeps only the second.
        fetchSortingProfilesTask.onExecuteWith(branchEntity ->
                sortingProfileResource.fetchSortingProfiles(branchEntity.getAgencyId()).stream()
                        .filter(sortingProfileEntity -> sortingProfileEntity.getBranchIds().contains(branchEntity.getBranchId()))
                        .collect(Collectors.toList()));

        // Only the first matching profile's id is passed on, in the order the server returned the
        // profiles.
        fetchSortingProfilesTask.onSucceeded(results -> sortingProfileManager.setSortingProfileId(results.get(0).getId()));
    }

    private void initializeDeleteBranchTask() {
        deleteBranchTask.onSucceeded(branch -> {
            // The flag is set before the dialog closes, so it already reads true once the dialog
            // is gone.
            branchDeleted = true;

            // Reloads the provider so its cached branches reflect the deletion.
            branchProvider.fetchData();

            view.closeDialog();

            messageService.showInformalNotification(Translations.translate("administration.branchconfiguration.details.message.branchWasDeleted"));
        });

        deleteBranchTask.onFailed(e -> {
            // A failure to move materials to the service point gets its own message; other
            // failures are shown as an unexpected server error.
            if (e instanceof LibraryException && ((LibraryException) e).getErrorType() == ErrorType.CANNOT_MIGRATE_MATERIALS_TO_SERVICE_POINT)
            {
                messageService.showErrorMessage(
                        Translations.translate("administration.branchconfiguration.details.error.branchHasStock.title"),
                        Translations.translate("administration.branchconfiguration.details.error.branchHasStock.message"));
            }
            else
            {
                deleteBranchTask.showUnexpectedServerError(e);
            }
        });
    }

    @Override
    public void deleteBranch(BranchEntity replacementBranch) {
        // The branch to delete must already be set; both branches are wrapped into the task's
        // single parameter object.
        deleteBranchTask.runWith(new DeleteBranchTask.DeleteBranchParameter(branchToDelete, replacementBranch));
    }

    @Override
    public void setBranchToDelete(BranchEntity branch)
    {
        branchToDelete = branch;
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
        List<BranchEntity> branchesToDisplay = new ArrayList<>(branchProvider.getCachedData());
        // Works on a copy so the provider's cache keeps the branch being deleted; remove matches
        // by equals and leaves the copy unchanged if no entry matches.
        branchesToDisplay.remove(branchToDelete);

        // The provider's closed-branch filter then decides which remaining branches are offered as
        // replacements.
        return branchProvider.filterOutClosedBranches(branchesToDisplay);
    }
}
