/*
 * Drives the logged-in user's profile fly-in, where the user changes their password, chooses a
 * login branch and a sorting profile, and picks their work areas. `initialize` stores the view,
 * attaches handlers to three BusyTasks and preselects a branch. It also registers a
 * WorkAreaProvider handler that records which areas already contain the user. Picking a branch
 * stores it in LoginBranchManager and runs the sorting-profile fetch, whose success handler fills
 * and preselects the profile list. A password change needs `toggleEditMode` first, because that
 * creates the Mapper that `onSave` reads, and a successful change logs the user out. Work-area
 * changes are sent only when the checked set differs from the recorded one.
 */
package com.lorrovik.dl.client.administrationclient.application;

import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.client.administrationclient.LoginBranchManager;
import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderManager;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.EmployeeProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.WorkAreaProvider;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.loginmanager.LoginManager;
import com.lorrovik.dl.client.sortingprofilemanager.SortingProfileManager;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.security.api.UserChangePasswordDTO;
import com.lorrovik.dl.security.api.UserManagementResource;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagement.domain.SortingProfileEntity;
import com.lorrovik.dl.stockmanagementbll.api.SortingProfileResource;
import com.lorrovik.dl.tasksystem.domain.WorkAreaEntity;
import com.lorrovik.dl.tasksystembll.api.TaskSystemBllResource;
import com.lorrovik.dl.tasksystembll.domain.UpdateWorkAreaForUserDTO;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.templates.master.NoTabsFlyInTemplate;
import com.lorrovik.dl.user.User;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javafx.beans.property.Property;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import jakarta.inject.Inject;

public class ProfileViewPresenter implements ProfileViewPresenterActions
{

    @Inject
    private UserManagementResource userManagementResource;

    @Inject
    private BusyTask<Void, UserChangePasswordDTO> updatePasswordTask;

    @Inject
    private MessageService messageService;

    @Inject
    private SortingProfileManager sortingProfileManager;

    @Inject
    private LoginBranchManager loginBranchManager;

    @Inject
    private BusyTask<Collection<SortingProfileEntity>, BranchEntity> fetchSortingProfilesTask;

    @Inject
    private BusyTask<Void, Collection<WorkAreaEntity>> updateWorkAreaTask;

    @Inject
    private SortingProfileResource sortingProfileResource;

    @Inject
    private PersistentClientState persistentClientState;

    @Inject
    private SlidingPane slidingPane;

    @Inject
    private TaskSystemBllResource taskSystemBllResource;

    @Inject
    private User user;
    @Inject
    private DataProviderManager dataProviderManager;
    @Login
    @Inject
    private EmployeeProvider employeeProvider;

    @Inject
    private LoginManager loginManager;

    /**
     * Assigned only in `initialize`; every other handler dereferences it, so `initialize` must run
     * before any action.
     */
    View view;

    /**
     * Whether the password fields are editable; handed out through `getEditModeProperty` for the
     * view to observe.
     */
    SimpleBooleanProperty isInEditMode  = new SimpleBooleanProperty(false);

    /**
     * Non-null only after `toggleEditMode` enters edit mode, until `resetView` clears it.
     */
    private Mapper<UserChangePasswordDTO> mapper;

    /* Placeholder shown in the password fields while not editing; also used as the fallback value for the current password. */
    private static final String STAR_PASSWORD = "random";

    /**
     * The work areas the user belonged to in the last WorkAreaProvider delivery; `workAreaUpdate`
     * compares the view's checks against this set.
     */
    private Set<WorkAreaEntity> originalCheckedWorkAreaEntities = new HashSet<>();

    @Override
    public void initialize(View view)
    {
        this.view =  view;
        view.setHeaderText(user.getUsername());

        isInEditMode.set(false);

        // The tasks are configured before the branch is preselected, so a fetch started in
        // response to that selection already has its handlers attached.
        setupUpdatePasswordTask();
        setupFetchSortingProfilesTask();
        setupUpdateWorkAreaTask();

        setInitialSelectedBranch();

        setupWorkAreasOnProviderChange();
    }

    private void setupFetchSortingProfilesTask()
    {
        fetchSortingProfilesTask.onExecuteWith(input -> fetchAvailableSortingProfiles(input));
        fetchSortingProfilesTask.onSucceeded(this::onFetchSortingProfilesSucceeded);
    }

    private void setupUpdatePasswordTask()
    {
        updatePasswordTask.onExecuteWith(input -> onUpdatePasswordTaskExecute(input));
        updatePasswordTask.onSucceeded(this::onUpdatePasswordTaskSucceeded);
        updatePasswordTask.onFailed(this::onUpdatePasswordTaskFailure);
    }

    private void setupUpdateWorkAreaTask()
    {
        updateWorkAreaTask.onExecuteWith(input -> onRunWithUpdateWorkAreaTask(input));
        updateWorkAreaTask.onSucceeded(this::onUpdateWorkAreaTaskSucceeded);
    }

    private void setupWorkAreasOnProviderChange()
    {
        // The id is read once, when the handler is registered; every later delivery is matched
        // against this same id.
        Long userId = employeeProvider.getLoggedInEmployeeInfo().getId();

        // Each delivery of WorkAreaProvider data rebuilds the membership snapshot and re-checks
        // those areas in the view.
        dataProviderManager.registerHandler(WorkAreaProvider.class, input ->
        {
            @SuppressWarnings("unchecked")
            List<WorkAreaEntity> workAreas = input;

            // Cleared first so that areas the user no longer belongs to do not stay in the
            // snapshot.
            originalCheckedWorkAreaEntities.clear();
            workAreas.forEach(workArea ->
                              {
                                  if (workArea.getEmployeeIds().contains(userId))
                                  {
                                      originalCheckedWorkAreaEntities.add(workArea);
                                  }
                              });

            view.checkWorkAreas(originalCheckedWorkAreaEntities);
        });
    }


    void setInitialSelectedBranch()
    {
        // The configured default branch takes precedence over the previous login branch, and the
        // previous one is only consulted when no default is set. If a default is set but missing
        // from the list, the result is null even if the previous branch is present. Ids are
        // compared by `getFullId` strings.
        List<BranchEntity> branches = view.getBranches();
        BranchId previousBranchId =  loginBranchManager.getLoginBranch();
        BranchId defaultBranchId = loginBranchManager.getDefaultLoginBranchId();

        BranchEntity branchToSelect = null;

        if(defaultBranchId != null)
        {
            branchToSelect = branches.stream()
                                     .filter(branch -> branch.getBranchId().getFullId().equals(defaultBranchId.getFullId()))
                                     .findFirst().orElse(null);
        }
        else if(previousBranchId != null)
        {
            branchToSelect = branches.stream()
                                          .filter(branch -> branch.getBranchId().getFullId().equals(previousBranchId.getFullId()))
                                          .findFirst().orElse(null);
        }

        // May pass null when no branch matched.
        view.setPreviouslySelectedBranch(branchToSelect);
    }

    @Override
    public void onBranchSelectedAction(BranchEntity oldBranchEntity, BranchEntity branch)
    {
        // A null selection is ignored entirely, so the stored login branch and the profile list
        // keep their last values.
        if (branch != null)
        {
            loginBranchManager.setLoginBranch(branch.getBranchId());
            loginBranchManager.setLoginBranchName(branch.getName());

            // The sorting-profile list depends on the branch; `onFetchSortingProfilesSucceeded`
            // fills and preselects it.
            fetchSortingProfilesTask.runWith(branch);

            if (shouldShowBranchNotification(oldBranchEntity, branch))
            {
                messageService.showInformalNotification(Translations.translate("profile.session.value.changed"));
            }
        }
    }

    private boolean shouldShowBranchNotification(BranchEntity oldBranchEntity, BranchEntity newBranchEntity)
    {
        // Notifies only for a real change between two different non-null branches while the
        // sliding pane is visible, so the initial preselection (old value null) is silent.
        return oldBranchEntity != null && newBranchEntity != null && !oldBranchEntity.equals(newBranchEntity)
            && slidingPane.isVisible();
    }

    void setInitialSelectedSortingProfile(Collection<SortingProfileEntity> profiles)
    {
        // Three outcomes. With no stored default, the first profile is selected. A stored default
        // missing from this branch's list shows a warning and then selects the first. Otherwise
        // the stored profile is selected.
        Long defaultSortingProfileId = persistentClientState.getDefaultSortingProfileId();

        if (defaultSortingProfileId == null)
        {
            view.selectFirstProfileInList();
            return;
        }

        SortingProfileEntity profileToSelect = profiles.stream()
                                                       .filter(profile -> profile.getId().equals(defaultSortingProfileId))
                                                       .findFirst().orElse(null);

        if (profileToSelect == null)
        {
            messageService.showWarning(Translations.translate("front.sortingprofilenotfound.header"), Translations.translate("front.sortingprofilenotfound.message"));
            view.selectFirstProfileInList();
        }
        else
        {
            view.setSelectedSortingProfile(profileToSelect);
        }
    }

    @Override
    public void onSortingProfileSelectedAction(SortingProfileEntity oldSortingProfile, SortingProfileEntity newSortingProfile)
    {
        // A cleared selection (another branch chosen) leaves no sorting profile until the branch's own is selected.
        sortingProfileManager.setSortingProfileId(newSortingProfile == null ? null : newSortingProfile.getId());

        // Unlike the branch check, there is no equality test: any non-null to non-null change
        // while the pane is visible notifies.
        if (shouldShowSortingNotification(oldSortingProfile, newSortingProfile))
        {
            messageService.showInformalNotification(Translations.translate("profile.session.value.changed"));
        }
    }

    private boolean shouldShowSortingNotification(SortingProfileEntity oldSortingProfile, SortingProfileEntity newSortingProfile)
    {
       return oldSortingProfile != null && newSortingProfile != null && slidingPane.isVisible();
    }

    private Collection<SortingProfileEntity> fetchAvailableSortingProfiles(BranchEntity selectedBranch)
    {
        // Fetches every profile of the branch's agency, then keeps those linked to this branch.
        // For example, an agency with three profiles, only one of which lists the branch, yields a
        // one-element list.
        return sortingProfileResource.fetchSortingProfiles(selectedBranch.getAgencyId()).stream()
                                     .filter(res -> res.getBranchIds().contains(selectedBranch.getBranchId()))
                                     .collect(Collectors.toList());
    }

    private void onFetchSortingProfilesSucceeded(Collection<SortingProfileEntity> profiles)
    {
        // An empty result still replaces the list and still goes through preselection after the
        // error is shown.
        if (profiles.isEmpty())
        {
            messageService.showErrorMessage(Translations.translate("desk.errormessages.sorting.noavailableprofiles.checkinandreceive.header"),
                                            Translations.translate("desk.errormessages.sorting.noavailableprofiles"));
        }

        view.setAvailableSortingProfiles(FXCollections.observableArrayList(profiles));
        setInitialSelectedSortingProfile(profiles);
    }

    @Override
    public void resetView()
    {
        // Dropping the mapper means `onSave` cannot act on a form that is no longer being edited.
        mapper = null;
        isInEditMode.set(false);
        view.setPasswordFieldText(STAR_PASSWORD);
        view.requestPasswordFocus();
        view.setEditButton();
    }

    @Override
    public void onSave()
    {
        // Requires edit mode; outside it `mapper` is null.
        UserChangePasswordDTO userDTO = mapper.getEntity();
        updatePasswordTask.runWith(userDTO);
    }

    @Override
    public void toggleEditMode()
    {
        // `Boolean.TRUE.equals` treats a null property value as not editing.
        if (Boolean.TRUE.equals(isInEditMode.getValue()))
        {
            resetView();
        }
        else
        {
            createMapper();
            // Entering edit mode swaps the button and clears the placeholder text so the user
            // types real values.
            view.setDeleteButton();
            view.clearPasswordFields();
            isInEditMode.set(true);
            view.requestPasswordFocus();
        }
    }

    @Override
    public SimpleBooleanProperty getEditModeProperty()
    {
        return isInEditMode;
    }

    private void createMapper()
    {
        // A fresh DTO per edit session, so values from an earlier session are not carried over.
        UserChangePasswordDTO userChangePasswordDTO = new UserChangePasswordDTO();

        if(mapper != null )
        {
            // Detaches the old mapper's listeners so the password fields stop writing into the
            // discarded DTO.
            mapper.detachAllChangeListeners();
        }

        mapper = new Mapper<>(userChangePasswordDTO);

        mapper.change(view.getPassword1Value(), userChangePasswordDTO::setCurrentPassword, () -> STAR_PASSWORD);
        // Fields two and three map to the new password and its confirmation.
        mapper.change(view.getPassword2Value(), userChangePasswordDTO::setPassword);
        mapper.change(view.getPassword3Value(), userChangePasswordDTO::setPasswordCheck);

        mapper.setValidator(view.getValidator());
    }

    private void onUpdatePasswordTaskSucceeded(Void result)
    {
        // A successful change ends the session.
        loginManager.logoutAfterPasswordChange();
    }

    private Void onUpdatePasswordTaskExecute(UserChangePasswordDTO dto)
    {
        // The username is taken from the session user, never from the form.
        dto.setUsername(user.getUsername());
        userManagementResource.updateUserPassword(user.getAgencyId(), dto);
        return null;
    }

    private void onUpdatePasswordTaskFailure(Throwable t)
    {
        // Every failure, whatever its cause, is reported with the wrong-password message.
        messageService.showErrorMessage(Translations.translate("profile.changedPassword.error.wrongPasswordHeader"),
                                        Translations.translate("profile.changedPassword.error.wrongPassword"));
    }

    @Override
    public void workAreaUpdate()
    {
        List<WorkAreaEntity> workAreaItems = view.getCheckedWorkAreaItems();
        // Equal sizes plus containment mean nothing changed, so no request is sent. For example,
        // an original set {A, B} with checked items [B, A] returns early. Checked items [A] pass
        // containment but differ in size (1 vs 2), so the update runs.
        if (originalCheckedWorkAreaEntities.containsAll(workAreaItems)
            && originalCheckedWorkAreaEntities.size() == workAreaItems.size())
        {
            return;
        }
        updateWorkAreaTask.runWith(workAreaItems);
    }

    private Void onRunWithUpdateWorkAreaTask(Collection<WorkAreaEntity> workAreaItems)
    {
        // The request carries the full set of checked ids for the user, not just the additions and
        // removals.
        Set<Long> checkedWorkAreaItems = workAreaItems.stream()
                                                      .map(AbstractGenIdtEntity::getId)
                                                      .collect(Collectors.toSet());
        UpdateWorkAreaForUserDTO updateWorkAreaForUserDTO = new UpdateWorkAreaForUserDTO(checkedWorkAreaItems, user.getUsername());
        taskSystemBllResource.updateWorkAreasForUser(user.getAgencyId(), updateWorkAreaForUserDTO);
        return null;
    }

    private void onUpdateWorkAreaTaskSucceeded(Void unused)
    {
        // Refreshing the provider lets the registered handler rebuild the snapshot from server
        // data.
        dataProviderManager.refreshData(WorkAreaProvider.class);

        messageService.showInformalNotification(Translations.translate("front.updateworkarea.succeded.message"));
    }

    /**
     * Operations the presenter needs from the profile view: header and password fields, branch and
     * sorting-profile lists, and work-area checks.
     */
    public interface View extends FbsComponent<NoTabsFlyInTemplate>
    {
        void setHeaderText(String headerText);

        void requestPasswordFocus();

        ValidationBinder<UserChangePasswordDTO> getValidator();

        Property<String> getPassword1Value();

        Property<String> getPassword2Value();

        Property<String> getPassword3Value();

        void clearPasswordFields();

        void setPasswordFieldText(String text);

        void setEditButton();

        void setDeleteButton();

        List<BranchEntity> getBranches();

        void setPreviouslySelectedBranch(BranchEntity branch);

        void setAvailableSortingProfiles(ObservableList<SortingProfileEntity> profiles);

        void selectFirstProfileInList();

        void setSelectedSortingProfile(SortingProfileEntity profile);

        List<WorkAreaEntity> getCheckedWorkAreaItems();

        List<WorkAreaEntity> getWorkAreas();

        void checkWorkAreas(Set<WorkAreaEntity> workAreas);

    }
}
