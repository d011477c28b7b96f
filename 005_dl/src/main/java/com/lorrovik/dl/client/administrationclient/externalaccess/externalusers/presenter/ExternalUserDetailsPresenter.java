/*
 * Drives the detail pane for creating, editing and deleting external users of the logged-in user's
 * agency. initialize must run first: it stores the view and registers the callbacks of three busy
 * tasks (save, fetch one user, fetch roles), then starts loading the roles. startCreate or
 * startEdit fill userBeingEdited and open the pane. The view then reads and writes roles and
 * pickup branches through the getters and setters, and onSave sends the result to the server. The
 * roles list and userBeingEdited are shared state that those getters, setters and save paths all
 * work on.
 */
package com.lorrovik.dl.client.administrationclient.externalaccess.externalusers.presenter;

import static com.lorrovik.dl.translation.client.Translations.translate;

import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.BranchProvider;
import com.lorrovik.dl.client.administrationclient.userrights.user.BranchModel;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.security.api.ExternalUserInfoDTOUser;
import com.lorrovik.dl.security.api.RoleInfoDTO;
import com.lorrovik.dl.security.api.RoleInfoResource;
import com.lorrovik.dl.security.api.UserManagementResource;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.user.User;
import com.lorrovik.dl.userrealm.OrganisationException;

import jakarta.inject.Inject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class ExternalUserDetailsPresenter implements Presenter<ExternalUserDetailsPresenter.View> {

    public static final String SAVED_MESSAGE = "administration.userDetail.dialog.usersavedmessage";
    public static final String DELETE_DIALOG_CAPTION = "administration.userDetail.dialog.delete.caption";
    public static final String DELETE_DIALOG_MESSAGE = "administration.userDetail.dialog.delete.question";
    private static final String DUPLICATE_USER_MESSAGE = "administration.userDetail.dialog.duplicate.message";
    private static final String DUPLICATE_USER_CAPTION = "administration.userDetail.dialog.duplicate.caption";
    private static final String DUPLICATE_USER_CAPTION_EDIT = "administration.userDetail.dialog.edit.duplicate.caption";

    @Inject
    private UserManagementResource userManagementResource;

    @Inject
    private RoleInfoResource roleInfoResource;

    @Inject
    private User user;

    @Inject
    private IBusyTask<List<RoleInfoDTO>> fetchRolesTask;

    @Inject
    protected IBusyTask<ExternalUserInfoDTOUser> saveTask;

    @Inject
    protected BusyTask<ExternalUserInfoDTOUser, String> fetchUserTask;

    @Inject
    private MessageService messageService;

    @Inject
    @Login
    private BranchProvider branchProvider;

    /**
     * Filled only by fetchRolesSucceeded and used to turn role names into role objects; it stays
     * empty until the role fetch completes.
     */
    protected List<RoleInfoDTO> roles = new ArrayList<>();

    /**
     * Starts as an empty user and is replaced by startCreate or by a successful fetch, so every
     * getter and setter works on whichever user was opened last.
     */
    protected ExternalUserInfoDTOUser userBeingEdited = new ExternalUserInfoDTOUser();

    /**
     * Set only when an existing user is loaded, and read by saveData when it modifies that user.
     */
    protected String nameOfUserBeingEdited;

    private View view;

    @Override
    public void initialize(View view) {
        this.view = view;

        // laad gegevens
        saveTask.onExecute(this::saveData);
        saveTask.onSucceeded(this::saveDataSucceeded);
        saveTask.onFailed(this::saveDataFailed);

        fetchUserTask.onExecuteWith(username -> fetchUser(username));
        fetchUserTask.onSucceeded(this::fetchUserSucceeded);

        fetchRolesTask.onExecute(this::onFetchRolesExecute);
        fetchRolesTask.onSucceeded(this::fetchRolesSucceeded);

        fetchRoles();
    }

    public void onSave() {
        saveTask.run();
    }


    public void onDelete() {
        String dialogCaption = translate(DELETE_DIALOG_CAPTION);
        String dialogMessage = translate(DELETE_DIALOG_MESSAGE);

        // Stops the deletion when the user answers no to the confirmation dialog.
        if (!messageService.ask(dialogCaption, dialogMessage)) {
            return;
        }
        // Unlike saving, the deletion calls the resource directly, not through a busy task. A user
        // without an id is first reloaded by agency and name so its id can be passed.
        ExternalUserInfoDTOUser fetchedUser;
        if (userBeingEdited.getId() == null) {
            fetchedUser = userManagementResource.loadExternaluser(userBeingEdited.getAgencyId(), userBeingEdited.getName());
            userManagementResource.deleteExternalUser(userBeingEdited.getAgencyId(), fetchedUser.getId(), userBeingEdited);
        } else {
            userManagementResource.deleteExternalUser(userBeingEdited.getAgencyId(), userBeingEdited.getId(), userBeingEdited);
        }
        view.hideSlidingPane();

    }

    public void startCreate() {
        ExternalUserInfoDTOUser newUser = new ExternalUserInfoDTOUser();
        newUser.setAgencyId(user.getAgencyId());
        // A new user gets access to every branch currently cached by the provider.
        newUser.setLoanerDataAccessBranchIds(allBranchIdsForAgency());

        // The role named "External" is preselected only if it is already in the fetched roles; if
        // the role fetch has not finished yet, the new user starts with no role.
        Optional<RoleInfoDTO> roleOpt = roles.stream().filter(p -> p.getName().equals("External")).findFirst();
        if (roleOpt.isPresent()) {
            newUser.getRoles().add(roleOpt.get().getName());
        }

        userBeingEdited = newUser;
        view.initializeMapper(newUser);
        // true marks the pane as being in create mode; fetchUserSucceeded passes false for edit
        // mode.
        view.setState(true);
        view.showSlidingPane();
    }

    private List<BranchId> allBranchIdsForAgency() {
        return branchProvider.getCachedData().stream().map(BranchEntity::getBranchId).collect(Collectors.toList());
    }

    public void startEdit(String name) {
        // Loads the user asynchronously; the pane opens only in fetchUserSucceeded.
        fetchUserTask.runWith(name);
    }

    protected ExternalUserInfoDTOUser fetchUser(String username) {
        return userManagementResource.loadExternaluser(user.getAgencyId(), username);
    }

    protected void fetchUserSucceeded(ExternalUserInfoDTOUser externalUserInfoDTO) {
        nameOfUserBeingEdited = externalUserInfoDTO.getName();
        userBeingEdited = externalUserInfoDTO;
        view.initializeMapper(externalUserInfoDTO);
        view.setState(false);
        view.showSlidingPane();
    }

    /**
     * Chooses between creating and modifying by the user's own isNew flag, using the logged-in
     * user's agency in both cases.
     */
    protected ExternalUserInfoDTOUser saveData() {
        if (userBeingEdited.isNew()) {
            return userManagementResource.createExternalUser(user.getAgencyId(), userBeingEdited);
        } else {
            // Stores the name as it was when the user was loaded, so the modify request carries
            // both the previous name and the possibly edited one.
            userBeingEdited.setOldName(nameOfUserBeingEdited);
            return userManagementResource.modifyExternalUser(user.getAgencyId(), userBeingEdited);
        }
    }

    protected void saveDataSucceeded(ExternalUserInfoDTOUser externalUserInfoDTO) {
        view.hideSlidingPane();
        messageService.showInformalNotification(translate(SAVED_MESSAGE));
    }

    protected void saveDataFailed(Throwable throwable) {
        if (throwable instanceof OrganisationException) {
            OrganisationException oex = (OrganisationException) throwable;
            // Only ENTITY_EXISTS gets the duplicate-user dialog, with a caption that depends on
            // whether the user was new or being edited; every other failure falls through to the
            // generic server error.
            if (oex.getErrorType() == ErrorType.ENTITY_EXISTS) {
                String caption = userBeingEdited.isNew() ? translate(DUPLICATE_USER_CAPTION) : translate(DUPLICATE_USER_CAPTION_EDIT);
                messageService.showErrorMessage(caption, translate(DUPLICATE_USER_MESSAGE));
                return;
            }
        }
        saveTask.showUnexpectedServerError(throwable);
    }

    public void fetchRoles() {
        fetchRolesTask.run();
    }

    protected List<RoleInfoDTO> onFetchRolesExecute() {
        return roleInfoResource.getAllRoles(user.getAgencyId());
    }

    protected void fetchRolesSucceeded(Collection<RoleInfoDTO> roleInfoDTOs) {
        // Clearing first keeps a repeated fetch from adding duplicate roles.
        roles.clear();
        roles.addAll(roleInfoDTOs);

        view.setRoles(FXCollections.observableArrayList(roleInfoDTOs));
    }

    public Set<RoleInfoDTO> getSelectedRoles() {
        List<String> roleNames = userBeingEdited.getRoles();
        // Role names with no matching fetched role are dropped.
        return roles.stream().filter(p -> roleNames.contains(p.getName())).collect(Collectors.toSet());
    }

    public void setSelectedRoles(Collection<RoleInfoDTO> selectedRoles) {
        List<String> roleNames = selectedRoles.stream().map(RoleInfoDTO::getName).collect(Collectors.toList());
        userBeingEdited.setRoles(roleNames);
    }

    public List<BranchModel> getCurrentUserPickupBranches() {
        // Branches whose ids are not in the provider's cache are left out; the rest are wrapped as
        // models and sorted by name for display.
        return branchProvider.getCachedData().stream()
                .filter(branch -> userBeingEdited.getLoanerDataAccessBranchIds().contains(branch.getBranchId()))
                .map(BranchModel::new).sorted(Comparator.comparing(BranchModel::getName)).collect(Collectors.toList());
    }

    public void setCurrentUserPickupBranches(List<? extends BranchModel> pickupBranches) {
        // Replaces the whole list of branch ids with those of the given models, in the order they
        // are given.
        userBeingEdited.setLoanerDataAccessBranchIds(pickupBranches.stream()
                .map(branch -> branch.getBranchEntity().getBranchId()).collect(Collectors.toList()));
    }

    public interface View {

        void setState(boolean isNew);

        void setRoles(ObservableList<RoleInfoDTO> roles);

        void initializeMapper(ExternalUserInfoDTOUser userLogin);

        void showSlidingPane();

        void hideSlidingPane();
    }

}
