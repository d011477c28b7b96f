/*
 * Runs the user detail pane: edit and create load a UserInfoDTOUser into formUser, rebuild the
 * Mapper that links view properties to it, set the view state and show the pane. Bindings made in
 * initialize use the state to lock the username and show the delete button only while editing.
 * Save runs saveUserTask, which creates or modifies the user on the server depending on the state,
 * then adopts the returned user and refreshes employee data and the parent list. Delete asks for
 * confirmation and runs deleteUserTask with formUser; failures of either task go through
 * handleError. initialize must run before edit or create, since both use the view.
 */
package com.lorrovik.dl.client.administrationclient.userrights.user;

import static com.lorrovik.dl.translation.client.Translations.translate;
import static java.util.Comparator.comparing;
import static java.util.stream.Collectors.toList;
import static java.util.stream.Collectors.toSet;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderManager;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.BranchProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.EmployeeProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.HomeboundDeliveryResponsibleEmployeesProvider;
import com.lorrovik.dl.client.administrationclient.userrights.ErrorTranslator;
import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.security.api.GroupInfoDTO;
import com.lorrovik.dl.security.api.GroupResource;
import com.lorrovik.dl.security.api.RoleInfoDTO;
import com.lorrovik.dl.security.api.RoleInfoResource;
import com.lorrovik.dl.security.api.UserInfoDTOUser;
import com.lorrovik.dl.security.api.UserManagementResource;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;

import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.ObservableList;
import javafx.collections.ObservableSet;
import javafx.util.Pair;

public class UserDetailsPresenter implements Presenter<UserDetailsPresenter.View> {

    /**
     * Translation keys for translate; EDIT_HEADER is given the user's name as an extra argument,
     * and the other keys are translated without arguments.
     */
    public static final String EDIT_HEADER = "administration.userDetail.edit";
    public static final String CREATE_HEADER = "administration.userDetail.create";
    public static final String UNSAVED_MESSAGE = "administration.userDetail.dialog.usersavedmessage";
    public static final String DELETE_DIALOG_CAPTION = "administration.userDetail.dialog.delete.caption";
    public static final String DELETE_DIALOG_MESSAGE = "administration.userDetail.dialog.delete.question";

    @Inject
    private UserManagementResource userManagementResource;
    @Inject
    private RoleInfoResource roleInfoResource;
    @Inject
    private GroupResource groupResource;
    @Inject
    private MessageService messageService;
    @Inject
    private User currentUser;
    @Inject
    private SaveUserTask saveUserTask;
    @Inject
    private DeleteUserTask deleteUserTask;
    @Inject
    private UserRightsPresenter parentPresenter;
    @Inject
    private DataProviderManager dataProviderManager;
    @Inject
    @Login
    private BranchProvider branchProvider;

    /**
     * Null means not yet fetched: loadGroupsAndRoles calls the server only while a list is null,
     * and clearFormForCreation nulls both to force a reload.
     */
    private List<RoleInfoDTO> allRoles;
    private List<GroupInfoDTO> allGroups;
    private View view;

    /**
     * Starts as null, so the EDIT comparisons in initialize are false until edit or create sets a
     * state.
     */
    private ObjectProperty<UserDetailsViewState> state = new SimpleObjectProperty<>();

    /**
     * Replaced wholesale by loadUserToForm and onSaveUserTaskSucceeded. Each time it is replaced,
     * resetMapper must run again, because method references such as formUser::setName capture the
     * instance that existed when they were evaluated.
     */
    private UserInfoDTOUser formUser = new UserInfoDTOUser();
    private Mapper<UserInfoDTOUser> mapper = new Mapper<>(formUser);
    private ValidationBinder<UserInfoDTOUser> validator = new BeanValidator<>(UserInfoDTOUser.class);

    public ValidationBinder<UserInfoDTOUser> getUserInfoDTOValidator() {
        return validator;
    }

    @Override
    public void initialize(final View view) {
        this.view = view;
        view.setOnCancel(view::hidePane);
        view.setOnDelete(this::doDelete);
        initializeSaveUserTask();
        initializeDeleteUserTask();
        // The task calls saveEdit off the view's handler, then onSaveUserTaskSucceeded or
        // handleError.
        view.setOnSave(saveUserTask::run);
        // With EDIT the username is locked and delete is shown; with CREATE or null the username
        // stays editable and delete stays hidden.
        view.usernameDisableProperty().bind(state.isEqualTo(UserDetailsViewState.EDIT));
        view.deleteButtonVisibleProperty().bind(state.isEqualTo(UserDetailsViewState.EDIT));
    }

    private void initializeSaveUserTask() {
        saveUserTask.onExecute(this::saveEdit);
        saveUserTask.onSucceeded(this::onSaveUserTaskSucceeded);
        saveUserTask.onFailed(e -> handleError(e, saveUserTask));
    }

    private void initializeDeleteUserTask() {
        deleteUserTask.onExecuteWith(this::onDeleteUserTaskExecute);
        deleteUserTask.onSucceeded(this::onDeleteUserTaskSucceeded);
        deleteUserTask.onFailed(e -> handleError(e, deleteUserTask));
    }

    /**
     * Detaches the old mapper's listeners and builds a new one over the current formUser, pairing
     * each view property or collection with a setter and getter on formUser. It then rebinds the
     * save and cancel buttons, because their previous bindings refer to the replaced mapper's
     * hasChangedProperty.
     */
    private void resetMapper() {
        mapper.detachAllChangeListeners();
        mapper = new Mapper<>(formUser);

        mapper.change(view.usernameProperty(), formUser::setName, formUser::getName);
        mapper.change(view.nameProperty(), formUser::setRealName, formUser::getRealName);
        // Both password getters return an empty string, so the password fields start blank instead
        // of showing a stored value.
        mapper.change(view.password1Property(), formUser::setPassword, () -> "");
        mapper.change(view.password2Property(), formUser::setPasswordCheck, () -> "");
        mapper.change(view.selfServiceProperty(), formUser::setSelfServiceUser, formUser::getSelfServiceUser);

        // formUser keeps roles and groups as names, while the view works with DTO sets; the
        // helpers below convert in both directions.
        mapper.change(view.selectedRoleItems(), this::setRolesList, this::getRolesList);
        mapper.change(view.selectedGroupItems(), this::setGroupsList, this::getGroupsList);
        mapper.<BranchModel>change(view.userPickupBranchesList(), this::setPickupBranches, this::getPickupBranches);

        view.setMapper(mapper);

        mapper.setValidator(validator);

        view.saveButtonDisableProperty().unbind();
        // Save is disabled unless the form is valid and has changes. For example, valid with no
        // edits gives !(true && false), which disables it.
        view.saveButtonDisableProperty().bind(validator.isValidProperty().and(mapper.hasChangedProperty()).not());

        view.cancelButtonDisableProperty().unbind();
        // Cancel is enabled only when the mapper reports unsaved changes.
        view.cancelButtonDisableProperty().bind(mapper.hasChangedProperty().not());

    }

    /**
     * Keeps the cached branches whose id appears in formUser's loaner data access ids and sorts
     * them by name; an id with no cached branch is dropped from the list.
     */
    List<BranchModel> getPickupBranches() {
        return branchProvider.getCachedData()
            .stream()
            .filter(branch -> formUser.getLoanerDataAccessBranchIds().contains(branch.getBranchId()))
            .map(BranchModel::new)
            .sorted(comparing(BranchModel::getName))
            .collect(toList());
    }

    /**
     * Stores the branch ids in the order of the given list, replacing the previous ids.
     */
    private void setPickupBranches(List<? extends BranchModel> pickupBranches) {
        formUser.setLoanerDataAccessBranchIds(
            pickupBranches.stream()
                .map(branch -> branch.getBranchEntity().getBranchId())
                .collect(toList()));
    }

    private void setRolesList(Collection<RoleInfoDTO> role) {
        formUser.setRoles(role.stream().map(RoleInfoDTO::getName).collect(toList()));
    }

    /**
     * Turns each stored role name into the matching DTO from the view's role items; a name with no
     * match becomes a null element of the set.
     */
    private Set<RoleInfoDTO> getRolesList() {
        return formUser.getRoles().stream()
            .map(this::findRoleInTable)
            .collect(toSet());
    }

    /**
     * Linear search returning the first role whose name equals s, or null. It depends on
     * loadGroupsAndRoles having filled roleItems first.
     */
    private RoleInfoDTO findRoleInTable(String s) {
        for (RoleInfoDTO role : view.roleItems()) {
            if (role.getName().equals(s)) {
                return role;
            }
        }
        return null;
    }

    private void setGroupsList(Collection<GroupInfoDTO> group) {
        formUser.setGroups(group.stream().map(GroupInfoDTO::getName).collect(toList()));
    }

    /**
     * Same name-to-DTO lookup as the roles, done against the view's group items.
     */
    private Set<GroupInfoDTO> getGroupsList() {
        return formUser.getGroups().stream()
            .map(this::findGroupInTable)
            .collect(toSet());
    }

    private GroupInfoDTO findGroupInTable(String s) {
        for (GroupInfoDTO group : view.groupItems()) {
            if (group.getName().equals(s)) {
                return group;
            }
        }
        return null;
    }

    /**
     * Rolls back pending changes on the current mapper before switching users, so unsaved edits
     * from the previous user are discarded. The header is set after loading, so it shows the new
     * user's name.
     */
    public void edit(final UserInfoDTOUser userInfo) {
        if (mapper != null) {
            mapper.rollback();
        }
        loadUserToForm(userInfo);
        state.set(UserDetailsViewState.EDIT);
        view.userHeaderProperty().set(translate(EDIT_HEADER, formUser.getName()));
        view.showPane();
    }

    /**
     * The new user's agency is taken from currentUser, not from the argument.
     */
    public void create(AgencyId userAgencyId) {
        clearFormForCreation();
        state.set(UserDetailsViewState.CREATE);
        view.userHeaderProperty().set(translate(CREATE_HEADER));
        view.showPane();
    }

    /**
     * Roles and groups are loaded before formUser is replaced and the mapper is rebuilt, so
     * name-to-DTO lookups find the items they need.
     */
    private void loadUserToForm(UserInfoDTOUser userInfo) {
        loadGroupsAndRoles();
        formUser = userInfo;
        resetMapper();
    }

    /**
     * Nulling the cached lists makes loadGroupsAndRoles fetch them again and clear the selections.
     * Every cached branch is preselected, so a new user starts with access to all of the agency's
     * branches.
     */
    private void clearFormForCreation() {
        allRoles = null;
        allGroups = null;
        UserInfoDTOUser newUser = new UserInfoDTOUser();
        newUser.setAgencyId(currentUser.getAgencyId());
        newUser.setLoanerDataAccessBranchIds(allBranchIdsForAgency());
        loadUserToForm(newUser);
    }

    private List<BranchId> allBranchIdsForAgency() {
        return branchProvider.getCachedData()
            .stream()
            .map(BranchEntity::getBranchId)
            .collect(toList());
    }

    /**
     * Runs inside saveUserTask. In the CREATE state it posts formUser as a new user; otherwise it
     * modifies the existing user by formUser's id, in both cases under the current user's agency.
     */
    private UserInfoDTOUser saveEdit() {
        if (state.isEqualTo(UserDetailsViewState.CREATE).get()) {
            return userManagementResource.create(currentUser.getAgencyId(), formUser);
        } else {
            return userManagementResource.modify(currentUser.getAgencyId(), formUser.getId(), formUser);
        }
    }

    /**
     * The server's returned user becomes formUser and the mapper is rebuilt, so the form reflects
     * the saved state. A newly created user closes the pane, while an edited one stays open.
     */
    private void onSaveUserTaskSucceeded(UserInfoDTOUser saved) {
        formUser = saved;
        resetMapper();
        messageService.showInformalNotification(translate(UNSAVED_MESSAGE));
        if (state.isEqualTo(UserDetailsViewState.CREATE).get()) {
            view.hidePane();
        }
        dataProviderManager.refreshData(EmployeeProvider.class);
        dataProviderManager.refreshData(HomeboundDeliveryResponsibleEmployeesProvider.class);
        parentPresenter.loadData();
    }

    /**
     * Returns the same object it was given, so the success handler receives the deleted user.
     */
    private UserInfoDTOUser onDeleteUserTaskExecute(UserInfoDTOUser userInfoToDelete) {
        userManagementResource.delete(userInfoToDelete.getAgencyId(), userInfoToDelete.getId(), userInfoToDelete);
        return userInfoToDelete;
    }

    /**
     * Reloads the parent list and only the homebound delivery provider, cancels the mapper's
     * pending changes and closes the pane.
     */
    private void onDeleteUserTaskSucceeded(UserInfoDTOUser deletedUserInfo) {
        parentPresenter.loadData();
        dataProviderManager.refreshData(HomeboundDeliveryResponsibleEmployeesProvider.class);
        mapper.cancel();
        view.hidePane();
    }

    /**
     * The delete task starts only if the user confirms the dialog, and it deletes the user
     * currently loaded in the form.
     */
    public void doDelete() {
        boolean answer = messageService.ask(translate(DELETE_DIALOG_CAPTION), translate(DELETE_DIALOG_MESSAGE));
        if (answer) {
            deleteUserTask.runWith(this.formUser);
        }
    }

    /**
     * Each list is fetched once per cache reset. Replacing the items also clears the matching
     * selection set, so no selections from an earlier user remain.
     */
    private void loadGroupsAndRoles() {
        if (allRoles == null) {
            allRoles = roleInfoResource.getAllRoles(currentUser.getAgencyId());
            view.roleItems().setAll(allRoles);
            view.selectedRoleItems().clear();
        }
        if (allGroups == null) {
            allGroups = groupResource.getAllGroups(currentUser.getAgencyId());
            view.groupItems().setAll(allGroups);
            view.selectedGroupItems().clear();
        }
    }

    /**
     * Errors that ErrorTranslator maps to caption and text keys are shown as a translated error
     * message; anything else falls back to the task's unexpected-server-error display.
     */
    private void handleError(Throwable exception, IBusyTask busyTask) {
        Optional<Pair<String, String>> captionAndTextResourceKeys = ErrorTranslator.getTranslationKeys(exception);
        if (captionAndTextResourceKeys.isPresent()) {
            showFailedNotification(captionAndTextResourceKeys.get());
        } else {
            busyTask.showUnexpectedServerError(exception);
        }
    }

    private void showFailedNotification(Pair<String, String> captionTextPair) {
        messageService.showErrorMessage(translate(captionTextPair.getKey()), translate(captionTextPair.getValue()));
    }

    /**
     * The view contract the presenter drives: pane visibility, form properties, button state
     * properties, role, group and branch collections, and the save, delete and cancel callbacks.
     */
    public interface View {

        void showPane();

        void hidePane();

        BooleanProperty usernameDisableProperty();

        StringProperty usernameProperty();

        StringProperty nameProperty();

        StringProperty password1Property();

        StringProperty password2Property();

        BooleanProperty selfServiceProperty();

        StringProperty userHeaderProperty();

        BooleanProperty deleteButtonVisibleProperty();

        BooleanProperty saveButtonDisableProperty();

        BooleanProperty cancelButtonDisableProperty();

        ObservableList<RoleInfoDTO> roleItems();

        ObservableSet<RoleInfoDTO> selectedRoleItems();

        ObservableList<GroupInfoDTO> groupItems();

        ObservableSet<GroupInfoDTO> selectedGroupItems();

        ObservableList<BranchModel> userPickupBranchesList();

        UserDetailsPresenter getPresenter();

        void setMapper(Mapper<UserInfoDTOUser> mapper);

        void setOnSave(Runnable onSave);

        void setOnDelete(Runnable onDelete);

        void setOnCancel(Runnable onCancel);
    }
}
