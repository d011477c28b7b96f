/*
 * Drives the create, edit and delete dialog for a single self-service user. The record under edit
 * lives in userBeingEdited, which is shared by the save path and by the role and branch getters
 * and setters. initialize wires three tasks and starts a roles fetch right away. The cached roles
 * let onCreate preselect a role named "SIP2" and let getSelectedRoles map stored names back to
 * role DTOs. onCreate builds a new user locally, while onEdit loads one by id through a task. Both
 * hand the user to the view's mapper and open the sliding pane. Save chooses create or modify
 * through isNew, and shows duplicate-entity errors separately from all other failures.
 */
package com.lorrovik.dl.client.administrationclient.externalaccess.selfservicerights.presenter;

import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.BranchProvider;
import com.lorrovik.dl.client.administrationclient.userrights.user.BranchModel;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.security.api.RoleInfoDTO;
import com.lorrovik.dl.security.api.RoleInfoResource;
import com.lorrovik.dl.security.api.SelfServiceUserInfoDTOUser;
import com.lorrovik.dl.security.api.UserManagementResource;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.user.User;
import com.lorrovik.dl.userrealm.OrganisationException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import jakarta.inject.Inject;

public class SelfServiceUserDetailsPresenter implements Presenter<SelfServiceUserDetailsPresenter.View> {

    @Inject
    private UserManagementResource userManagementResource;

    @Inject
    private RoleInfoResource roleInfoResource;

    @Inject
    private User user;

    @Inject
    private IBusyTask<List<RoleInfoDTO>> fetchRolesTask;

    @Inject
    protected IBusyTask<SelfServiceUserInfoDTOUser> saveTask;

    @Inject
    protected BusyTask<SelfServiceUserInfoDTOUser, Long> fetchUserTask;

    @Inject
    @Login
    private BranchProvider branchProvider;

    /**
     * Role cache, refilled on each roles fetch. It stays empty until the first fetch succeeds, so
     * an onCreate before then adds no SIP2 role.
     */
    protected List<RoleInfoDTO> roles = new ArrayList<>();

    /**
     * An empty user until create or edit, so the getters below can run before either.
     */
    protected SelfServiceUserInfoDTOUser userBeingEdited = new SelfServiceUserInfoDTOUser();

    private View view;

    @Override
    public void initialize(View view) {
        this.view = view;

        saveTask.onExecute(this::onSaveExecute);
        saveTask.onSucceeded(this::onSaveSuceeded);
        saveTask.onFailed(this::onSaveFailed);

        fetchUserTask.onExecuteWith(id -> onFetchUserExecute(id));
        fetchUserTask.onSucceeded(this::onFetchUserSucceeded);

        fetchRolesTask.onExecute(this::onFetchRolesExecute);
        fetchRolesTask.onSucceeded(this::onFetchRolesSucceeded);

        fetchRoles();
    }

    public void onSave() {
        saveTask.run();
    }

    public void onDelete() {
        // Continues only when the user confirms the delete.
        if (!view.showConfirmDeleteDialog()) {
            return;
        }

        // Called directly rather than through a busy task; the pane is hidden only if this call
        // returns without throwing.
        userManagementResource.deleteSelfService(userBeingEdited.getAgencyId(), userBeingEdited.getId());
        view.hideSlidingPane();
    }

    public void onCreate() {
        SelfServiceUserInfoDTOUser newUser = new SelfServiceUserInfoDTOUser();
        newUser.setAgencyId(user.getAgencyId());
        // A new user gets access to every branch currently in the provider's cache.
        newUser.setLoanerDataAccessBranchIds(allBranchIdsForAgency());
        // Adds the role only if the cache already holds one named exactly "SIP2"; otherwise the
        // role list stays as the new DTO created it.
        getSIP2Role(roles).ifPresent(role -> newUser.getRoles().add(role.getName()));
        this.userBeingEdited = newUser;
        view.initializeMapper(newUser);
        // true is passed for a new user, while onFetchUserSucceeded passes false for a loaded one.
        view.setState(true);
        view.showSlidingPane();
    }

    private List<BranchId> allBranchIdsForAgency() {
        return branchProvider.getCachedData().stream().map(BranchEntity::getBranchId).collect(Collectors.toList());
    }

    private static Optional<RoleInfoDTO> getSIP2Role(List<RoleInfoDTO> roles) {
        return roles.stream()
                .filter(role -> role.getName().equals("SIP2"))
                .findFirst();
    }

    public void onEdit(Long id) {
        fetchUserTask.runWith(id);
    }

    // Fetch user
    protected SelfServiceUserInfoDTOUser onFetchUserExecute(Long id) {
        // The id is looked up within the current user's agency.
        return userManagementResource.loadSelfService(user.getAgencyId(), id);
    }

    protected void onFetchUserSucceeded(SelfServiceUserInfoDTOUser userInfo) {
        this.userBeingEdited = userInfo;

        view.initializeMapper(userInfo);
        view.setState(false);
        view.showSlidingPane();
    }

    // Save
    protected SelfServiceUserInfoDTOUser onSaveExecute() {
        // isNew decides between create and modify, so a user from onCreate is created and one from
        // onEdit is modified.
        if (userBeingEdited.isNew()) {
            return userManagementResource.createSelfService(user.getAgencyId(), userBeingEdited);
        }
        return userManagementResource.modifySelfService(user.getAgencyId(), userBeingEdited);
    }

    protected void onSaveSuceeded(SelfServiceUserInfoDTOUser userInfoDTO) {
        view.hideSlidingPane();
        view.showUserSavedMessage();
    }

    protected void onSaveFailed(Throwable throwable) {
        // Only an OrganisationException with ENTITY_EXISTS gets the duplicate-user message; every
        // other failure goes to the task's generic server-error display.
        if (throwable instanceof OrganisationException) {
            OrganisationException organisationException = (OrganisationException) throwable;
            if (organisationException.getErrorType() == ErrorType.ENTITY_EXISTS) {
                view.showDuplicateUserError();
                return;
            }
        }

        saveTask.showUnexpectedServerError(throwable);
    }

    // Fetch roles
    public void fetchRoles() {
        fetchRolesTask.run();
    }

    protected List<RoleInfoDTO> onFetchRolesExecute() {
        return roleInfoResource.getAllRoles(user.getAgencyId());
    }

    protected void onFetchRolesSucceeded(Collection<RoleInfoDTO> roleInfoDTOs) {
        // Clearing and refilling keeps the same list instance while replacing its contents.
        this.roles.clear();
        this.roles.addAll(roleInfoDTOs);
        view.setRoles(FXCollections.observableArrayList(roleInfoDTOs));
    }

    public Set<RoleInfoDTO> getSelectedRoles() {
        List<String> roleNames = userBeingEdited.getRoles();
        // Maps stored names to cached role DTOs, so names with no cached role are dropped; for
        // example, stored ["SIP2", "X"] with only SIP2 cached yields a set holding just SIP2.
        return roles.stream().filter(role -> roleNames.contains(role.getName())).collect(Collectors.toSet());
    }

    public void setSelectedRoles(Collection<RoleInfoDTO> selectedRoles) {
        List<String> roleNames = selectedRoles.stream().map(RoleInfoDTO::getName).collect(Collectors.toList());
        userBeingEdited.setRoles(roleNames);
    }

    public List<BranchModel> getCurrentUserPickupBranches() {
        // Keeps cached branches whose id is in the user's list and sorts them by name; ids that
        // match no cached branch are left out.
        return branchProvider.getCachedData().stream()
                .filter(branch -> userBeingEdited.getLoanerDataAccessBranchIds().contains(branch.getBranchId()))
                .map(BranchModel::new)
                .sorted(Comparator.comparing(BranchModel::getName))
                .collect(Collectors.toList());
    }

    public void setCurrentUserPickupBranches(List<? extends BranchModel> pickupBranches) {
        // Replaces the user's branch id list entirely with the ids of the given branches.
        userBeingEdited.setLoanerDataAccessBranchIds(pickupBranches.stream().map(b -> b.getBranchEntity().getBranchId()).collect(Collectors.toList()));
    }

    public interface View {
        void setState(boolean editing);

        void setRoles(ObservableList<RoleInfoDTO> roles);

        void initializeMapper(SelfServiceUserInfoDTOUser userInfo);

        void showSlidingPane();

        void hideSlidingPane();

        boolean showConfirmDeleteDialog();

        void showDuplicateUserError();

        void showUserSavedMessage();
    }
}
