/*
 * Drives the sorting-profile details form. It keeps the edited SortingProfileEntity inside a
 * Mapper that ties the view's properties and branch lists to the entity and tracks changes and
 * validation. It runs create, update and delete as BusyTasks against SortingProfileResource.
 * Branch data comes from the BranchProvider handler registered after construction and feeds every
 * branch lookup. Successful tasks reload or announce the profile through SortingProfileSubject.
 * initialize(view) must come before setSortingProfile or any task result, since both write to the
 * view.
 */
package com.lorrovik.dl.client.administrationclient.sortingprofile.details;

import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderManager;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.BranchProvider;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagement.domain.SortingProfileEntity;
import com.lorrovik.dl.stockmanagementbll.api.SortingProfileResource;
import com.lorrovik.dl.user.User;

import java.util.List;
import java.util.stream.Collectors;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import jakarta.annotation.PostConstruct;
import jakarta.inject.Inject;

public class SortingProfilePresenter implements Presenter<SortingProfilePresenter.View> {

    @Inject private SortingProfileResource sortingProfileResource;
    @Inject private BusyTask<SortingProfileEntity, SortingProfileEntity> createSortingProfileTask;
    @Inject private BusyTask<SortingProfileEntity, SortingProfileEntity> updateSortingProfileTask;
    @Inject private BusyTask<SortingProfileEntity, SortingProfileEntity> deleteSortingProfileTask;
    @Inject private DataProviderManager dataProviderManager;
    @Inject private User user;
    @Inject private SortingProfileSubject sortingProfileSubject;

    /**
     * Rebound to each new Mapper's changed flag in initializeMapper. Until a profile is set it
     * stays false, which keeps both Save and Cancel disabled.
     */
    private BooleanProperty hasUnsavedChanges = new SimpleBooleanProperty(false);

    /**
     * Holds all branches known to the client, replaced whenever BranchProvider delivers. The
     * Mapper getters filter it into the selected and available lists.
     */
    private final ObservableList<BranchEntity> branches = FXCollections.observableArrayList();

    /**
     * Starts on an empty entity, so detachAllChangeListeners and getEntity have a target before
     * the first profile is set.
     */
    private Mapper<SortingProfileEntity> mapper = new Mapper<>(new SortingProfileEntity());
    private final ValidationBinder<SortingProfileEntity> validator;

    private View view;
    /**
     * Never reset, so the removal warning appears once for this presenter's lifetime, not once per
     * profile.
     */
    private boolean hasWarnedAboutRemovingBranchesFromSortingProfile;

    public SortingProfilePresenter() { validator = new BeanValidator<>(SortingProfileEntity.class); }

    @PostConstruct public void postContruct() {

        // setAll replaces the contents of the same list object, so the getter lambdas held by the
        // current Mapper read the latest branches.
        dataProviderManager.registerHandler(BranchProvider.class, providedBranches -> branches.setAll(providedBranches));
    }

    @Override public void initialize(View view) {

        this.view = view;
        setupBindings();

        initializeCreateSortingProfileTask();
        initializeUpdateSortingProfileTask();
        initializeDeleteSortingProfileTask();
    }

    private void setupBindings() {

        // Save is enabled only when the entity is valid and also has unsaved changes. For example,
        // valid but unchanged gives true AND false = false, which is negated to disabled.
        view.getSaveDisableProperty().bind(validator.isValidProperty().and(hasUnsavedChanges).not());
        view.getCancelDisableProperty().bind(hasUnsavedChanges.not());
    }

    private void initializeCreateSortingProfileTask() {

        // Create and update both send the logged-in user's agency id together with the entity.
        // Their success handlers receive the stored entity back.
        createSortingProfileTask.onExecuteWith(sortingProfile -> sortingProfileResource.createSortingProfile(user.getAgencyId(), sortingProfile));
        createSortingProfileTask.onSucceeded(sortingProfile -> {

            // The returned entity replaces the edited one. A fresh Mapper is built around it and
            // hasUnsavedChanges is bound to that new Mapper.
            setSortingProfile(sortingProfile);
            sortingProfileSubject.sortingProfileWasCreated(sortingProfile);
            view.showCreateSuccesfulNotification();
        });
        createSortingProfileTask.onFailed(error -> {

            // Only a name clash produces its own message on create or update; any other failure
            // falls through to the generic server error.
            if (error instanceof LibraryException && ((LibraryException)error).getErrorType() == ErrorType.SORTINGPROFILE_NAME_IS_TAKEN) view.showProfileNameTakenNotification();
            else createSortingProfileTask.showUnexpectedServerError(error);
        });
    }

    private void initializeUpdateSortingProfileTask() {

        updateSortingProfileTask.onExecuteWith(sortingProfile -> sortingProfileResource.updateSortingProfile(user.getAgencyId(), sortingProfile));
        updateSortingProfileTask.onSucceeded(sortingProfile -> {

            setSortingProfile(sortingProfile);
            sortingProfileSubject.sortingProfileWasUpdated(sortingProfile);
            view.showUpdateSuccesfulNotification();
        });
        updateSortingProfileTask.onFailed(error -> {

            if (error instanceof LibraryException && ((LibraryException)error).getErrorType() == ErrorType.SORTINGPROFILE_NAME_IS_TAKEN) view.showProfileNameTakenNotification();
            else updateSortingProfileTask.showUnexpectedServerError(error);
        });
    }

    private void initializeDeleteSortingProfileTask() {

        deleteSortingProfileTask.onExecuteWith(sortingProfile -> {

            sortingProfileResource.deleteSortingProfile(user.getAgencyId(), sortingProfile);
            // The input entity is returned so that onSucceeded can broadcast which profile was
            // deleted.
            return sortingProfile;
        });
        deleteSortingProfileTask.onSucceeded(sortingProfile -> {

            sortingProfileSubject.sortingProfileWasDeleted(sortingProfile);
            view.showDeleteSuccesfulNotification();
        });
        deleteSortingProfileTask.onFailed(t -> {

            // An in-use profile gets its own message and the handler returns early. Every other
            // error is shown as an unexpected server error.
            if (t instanceof LibraryException && ((LibraryException)t).getErrorType() == ErrorType.SORTINGPROFILE_IS_IN_USE) {

                view.showSortingProfileIsInUseMessage();
                return;
            }
            deleteSortingProfileTask.showUnexpectedServerError(t);
        });
    }

    public void setSortingProfile(SortingProfileEntity sortingProfile) {

        initializeMapper(sortingProfile);
        // Delete stays disabled for a profile that is still new.
        view.getDeleteDisableProperty().set(sortingProfile.isNew());
    }

    public ValidationBinder<SortingProfileEntity> getValidator() { return validator; }

    private void initializeMapper(SortingProfileEntity sortingProfile) {

        // The previous Mapper is detached before a new one registers on the same view properties
        // and lists. Otherwise both Mappers would react to them.
        mapper.detachAllChangeListeners();

        mapper = new Mapper<>(sortingProfile);
        mapper.change(view.getNameProperty(), name -> sortingProfile.setName(name), () -> sortingProfile.getName());
        mapper.change(view.getDescriptionProperty(), description -> sortingProfile.setDescription(description), () -> sortingProfile.getDescription());
        // The selected list writes back only branch ids. Its getter rebuilds the entities by
        // filtering the known branches by the profile's ids, so ids without a loaded branch are
        // not displayed. For example, ids [2, 5] with branches 1, 2 and 3 shows only branch 2.
        mapper.change(
                view.getSelectedBranches(),
                branches -> sortingProfile.setBranchIds(
                        branches.stream()
                                .map(BranchEntity::getBranchId)
                                .collect(Collectors.toList())
                ),
                () -> branches.stream()
                        .filter(branch -> sortingProfile.getBranchIds().contains(branch.getBranchId()))
                        .collect(Collectors.toList())
        );
        // The available list is display-only. Its setter ignores changes, and its getter returns
        // every known branch whose id is not assigned to the profile.
        mapper.change(
                view.getAvailableBranches(),
                branches -> {},
                () -> branches.stream()
                        .filter(branch -> !sortingProfile.getBranchIds().contains(branch.getBranchId()))
                        .collect(Collectors.toList())
        );
        mapper.setValidator(validator);

        hasUnsavedChanges.unbind();
        hasUnsavedChanges.bind(mapper.hasChangedProperty());
    }

    public void onDelete() {

        // An empty id list leads to the plain confirmation. Otherwise the dialog names the
        // assigned branches.
        if (doesSortingProfileHaveBranches()) onDeleteWhenSortingProfileHasBranches();
        else onDeleteWhenSortingProfileHasNoBranches();
    }

    private void onDeleteWhenSortingProfileHasBranches() {

        List<String> branchNamesOfSortingProfile = getBranchNamesOfSortingProfile(getSortingProfile());
        String branchNames = sortAndJoinBranchNames(branchNamesOfSortingProfile);
        // The delete task runs only if the user confirms the dialog.
        if (view.showConfirmDeleteMessageWithBranches(branchNames)) deleteSortingProfile(getSortingProfile());
    }

    private void onDeleteWhenSortingProfileHasNoBranches() {

        if (view.showConfirmDeleteMessage()) deleteSortingProfile(getSortingProfile());
    }

    private SortingProfileEntity getSortingProfile() { return mapper.getEntity(); }

    private boolean doesSortingProfileHaveBranches() { return !getSortingProfile().getBranchIds().isEmpty(); }

    private List<String> getBranchNamesOfSortingProfile(SortingProfileEntity sortingProfile) {

        return branches.stream()
                .filter(branch -> sortingProfile.getBranchIds().contains(branch.getBranchId()))
                .map(BranchEntity::getName)
                .collect(Collectors.toList());
    }

    /**
     * Sorts by natural string order and joins with newlines. For example, [North, East] becomes
     * "East", a newline, then "North"; an empty list gives an empty string.
     */
    private String sortAndJoinBranchNames(List<String> branchNames) { return branchNames.stream().sorted().collect(Collectors.joining("\n")); }

    private void deleteSortingProfile(SortingProfileEntity sortingProfile) { deleteSortingProfileTask.runWith(sortingProfile); }

    public void onCancel() {

        // Cancels on the Mapper first, then notifies observers. The fly-in reacts to that
        // notification by hiding its pane.
        mapper.cancel();
        sortingProfileSubject.cancelEdit();
    }

    public void onSave() {

        // isNew chooses between the create and update tasks. Both receive the Mapper's current
        // entity.
        if (getSortingProfile().isNew()) createSortingProfileTask.runWith(getSortingProfile());
        else updateSortingProfileTask.runWith(getSortingProfile());
    }

    public BooleanProperty hasUnsavedChangesProperty() { return hasUnsavedChanges; }

    public void onRemoveSelected() {

        // Removing branches from an unsaved profile never warns. For a stored profile the warning
        // is shown only the first time.
        if (!getSortingProfile().isNew() && !hasWarnedAboutRemovingBranchesFromSortingProfile) {

            view.showWarningAboutRemovingBranches();
            hasWarnedAboutRemovingBranchesFromSortingProfile = true;
        }
    }

    public interface View {

        StringProperty getNameProperty();
        StringProperty getDescriptionProperty();
        BooleanProperty getSaveDisableProperty();
        BooleanProperty getCancelDisableProperty();
        BooleanProperty getDeleteDisableProperty();
        ObservableList<BranchEntity> getSelectedBranches();
        ObservableList<BranchEntity> getAvailableBranches();
        void showCreateSuccesfulNotification();
        void showUpdateSuccesfulNotification();
        void showDeleteSuccesfulNotification();
        void showProfileNameTakenNotification();
        void showSortingProfileIsInUseMessage();
        boolean showConfirmDeleteMessage();
        boolean showConfirmDeleteMessageWithBranches(String branchNames);
        void showWarningAboutRemovingBranches();
    }
}
