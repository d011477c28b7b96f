/*
 * Drives the user-details form: it keeps one working UserInfoDTOUser, ties it to the view's
 * properties through a Mapper, and runs save and delete through busy tasks that call the
 * user-management resource. edit and create both load role and group choices when needed, swap in
 * a working user, rebuild the mapper and show the pane; they differ in state, header and starting
 * user. The state property, EDIT or CREATE, locks the username, shows the delete button and picks
 * create or modify on save. After a save or delete it refreshes the employee providers and reloads
 * the parent list. initialize must run before edit or create, since both use the view.
 */
package com.lorrovik.dl.client.administrationclient.userrights.user;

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
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.user.User;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.ObservableList;
import javafx.collections.ObservableSet;
import javafx.util.Pair;

import javax.inject.Inject;

public class UserDetailsPresenter implements Presenter<UserDetailsPresenter.View> {

  /**
   * Translation keys passed to Translations.translate; the edit header also takes the user's name
   * as an argument.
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
   * Cached role and group choices; null means loadGroupsAndRoles fetches them again, which
   * clearFormForCreation forces while edit reuses them.
   */
  private List<RoleInfoDTO> allRoles;
  private List<GroupInfoDTO> allGroups;
  private View view;
  /**
   * Starts empty, so the username lock and delete button stay off until edit or create sets a
   * state.
   */
  private ObjectProperty<UserDetailsViewState> state = new SimpleObjectProperty<>();
  /**
   * Working user the mapper writes into; edit assigns the caller's object itself, not a copy, so
   * form edits change that object.
   */
  private UserInfoDTOUser formUser = new UserInfoDTOUser();
  /**
   * Placeholder until resetMapper builds a mapper bound to the view.
   */
  private Mapper<UserInfoDTOUser> mapper = new Mapper<>(formUser);
  /**
   * One validator shared by every mapper and by the view's error handlers.
   */
  private ValidationBinder<UserInfoDTOUser> validator = new BeanValidator<>(UserInfoDTOUser.class);


  public interface View {
    void showPane();

    void hidePane();

    //Field Binding
    BooleanProperty usernameDisableProperty();

    StringProperty usernameProperty();

    StringProperty nameProperty();

    StringProperty password1Property();

    StringProperty password2Property();

    BooleanProperty selfServiceProperty();

    //Ribbon
    StringProperty userHeaderProperty();

    BooleanProperty deleteButtonVisibleProperty();

    BooleanProperty saveButtonDisableProperty();

    BooleanProperty cancelButtonDisableProperty();

    //Rollenliste Binding
    ObservableList<RoleInfoDTO> roleItems();

    ObservableSet<RoleInfoDTO> selectedRoleItems();

    //Goupliste Binding
    ObservableList<GroupInfoDTO> groupItems();

    ObservableSet<GroupInfoDTO> selectedGroupItems();

    ObservableList<BranchModel> userPickupBranchesList();

    UserDetailsPresenter getPresenter();

    void setMapper(Mapper<UserInfoDTOUser> mapper);

    void setOnSave(Runnable onSave);

    void setOnDelete(Runnable onDelete);

    void setOnCancel(Runnable onCancel);

  }

  public ValidationBinder<UserInfoDTOUser> getUserInfoDTOValidator() {
    return validator;
  }

  @Override
  public void initialize(View view) {
    this.view = view;
    // Cancel only hides the pane; delete goes through a confirmation; save runs the task directly.
    view.setOnCancel(view::hidePane);
    view.setOnDelete(this::doDelete);
    initializeSaveUserTask();
    initializeDeleteUserTask();
    view.setOnSave(saveUserTask::run);
    // Bound once here; later state changes update both controls.
    view.usernameDisableProperty()
        .bind(state.isEqualTo(UserDetailsViewState.EDIT));
    view.deleteButtonVisibleProperty()
        .bind(state.isEqualTo(UserDetailsViewState.EDIT));
  }

  private void initializeSaveUserTask() {
    // saveEdit runs as the task body, and its returned user reaches onSaveUserTaskSucceeded.
    saveUserTask.onExecute(this::saveEdit);
    saveUserTask.onSucceeded(this::onSaveUserTaskSucceeded);
    saveUserTask.onFailed(e -> handleError(e, saveUserTask));
  }

  private void initializeDeleteUserTask() {
    // The cast relies on runWith being given a UserInfoDTOUser, as doDelete does.
    deleteUserTask.onExecuteWith(userInfo -> onDeleteUserTaskExecute((UserInfoDTOUser) userInfo));
    deleteUserTask.onSucceeded(this::onDeleteUserTaskSucceeded);
    deleteUserTask.onFailed(e -> handleError(e, deleteUserTask));
  }


  private void resetMapper() {
    // Detaching the old mapper stops it writing into the previous working user before a new one is
    // bound to formUser.
    mapper.detachAllChangeListeners();
    mapper = new Mapper<>(formUser);
    // Each pairing writes view changes through the setter and fills the view through the getter.
    mapper.change(view.usernameProperty(), formUser::setName, formUser::getName);
    mapper.change(view.nameProperty(), formUser::setRealName, formUser::getRealName);
    // Password getters return an empty string, so both password fields are blank after every load
    // or save.
    mapper.change(view.password1Property(), formUser::setPassword, () -> "");
    mapper.change(view.password2Property(), formUser::setPasswordCheck, () -> "");
    mapper.change(view.selfServiceProperty(), formUser::setSelfServiceUser, formUser::getSelfServiceUser);
    // Role and group checks are stored in the user as names and mapped back to table rows on load.
    mapper.change(view.selectedRoleItems(), this::setRolesList, this::getRolesList);
    mapper.change(view.selectedGroupItems(), this::setGroupsList, this::getGroupsList);
    mapper.change(view.userPickupBranchesList(), this::setPickupBranches, this::getPickupBranches);

    // The view receives the mapper and attaches its error handlers before the validator is set on
    // the mapper.
    view.setMapper(mapper);

    mapper.setValidator(validator);
    view.saveButtonDisableProperty().unbind();
    // Save is enabled only when the form is valid and changed: valid but unchanged gives true and
    // false, which is false, negated to disabled.
    view.saveButtonDisableProperty().bind(validator.isValidProperty()
        .and(mapper.hasChangedProperty()).not());
    view.cancelButtonDisableProperty().unbind();
    // Cancel is enabled only while there are unsaved changes.
    view.cancelButtonDisableProperty().bind(mapper.hasChangedProperty().not());
  }

  List<BranchModel> getPickupBranches() {
    // Keeps cached branches whose id is among the user's ids and sorts them by name; ids with no
    // cached branch do not appear.
    return branchProvider.getCachedData().stream()
                         .filter(branch -> formUser.getLoanerDataAccessBranchIds()
                                                   .contains(branch.getBranchId()))
                         .map(BranchModel::new)
                         .sorted(Comparator.comparing(BranchModel::getName))
                         .collect(Collectors.toList());
  }

  private void setPickupBranches(List<? extends BranchModel> pickupBranches) {
    // Stores the branch ids in the list's order.
    formUser.setLoanerDataAccessBranchIds(pickupBranches.stream()
                                                        .map(branch -> branch.getBranchEntity()
                                                                             .getBranchId())
                                                        .collect(Collectors.toList()));
  }

  private void setRolesList(Collection<RoleInfoDTO> role) {
    // Only role names are kept in the user.
    formUser.setRoles(role.stream().map(RoleInfoDTO::getName).collect(Collectors.toList()));
  }

  private Set<RoleInfoDTO> getRolesList() {
    // Stored names are turned back into the row objects of the table, so the checked set matches
    // the table's items.
    return formUser.getRoles()
        .stream()
        .map(this::findRoleInTable)
        .collect(Collectors.toSet());
  }

  private RoleInfoDTO findRoleInTable(String s) {
    // Linear scan returning the first role with exactly that name; null when none matches.
    for (RoleInfoDTO role : view.roleItems()) {
      if (role.getName().equals(s))
        return role;
    }
    return null;
  }

  private void setGroupsList(Collection<GroupInfoDTO> group) {
    formUser.setGroups(group.stream().map(GroupInfoDTO::getName).collect(Collectors.toList()));
  }

  private Set<GroupInfoDTO> getGroupsList() {
    return formUser.getGroups()
        .stream()
        .map(this::findGroupInTable)
        .collect(Collectors.toSet());
  }

  private GroupInfoDTO findGroupInTable(String s) {
    // Same lookup as findRoleInTable, for groups.
    for (GroupInfoDTO group : view.groupItems()) {
      if (group.getName().equals(s))
        return group;
    }
    return null;
  }

  public void edit(UserInfoDTOUser userInfo) {
    if (mapper != null) {
      // Undoes unsaved edits of the previously shown user before another user replaces it.
      mapper.rollback();
    }
    loadUserToForm(userInfo);
    // State is set after loading, so the username lock and delete button reflect edit mode.
    state.set(UserDetailsViewState.EDIT);
    view.userHeaderProperty().set(Translations.translate(EDIT_HEADER, formUser.getName()));
    view.showPane();
  }

  public void create(AgencyId userAgencyId) {
    // Resets cached choices and starts from a fresh user for the current agency.
    clearFormForCreation();
    state.set(UserDetailsViewState.CREATE);
    view.userHeaderProperty().set(Translations.translate(CREATE_HEADER));
    view.showPane();
  }


  private void loadUserToForm(UserInfoDTOUser userInfo) {
    // Tables must be filled first, because the new mapper's role and group getters look up rows in
    // them.
    loadGroupsAndRoles();
    formUser = userInfo;
    resetMapper();
  }

  private void clearFormForCreation() {
    // Clearing the caches makes creation fetch roles and groups again.
    allRoles = null;
    allGroups = null;
    UserInfoDTOUser newUser = new UserInfoDTOUser();
    newUser.setAgencyId(currentUser.getAgencyId());
    // A new user starts with every cached branch of the agency as a pickup branch.
    newUser.setLoanerDataAccessBranchIds(allBranchIdsForAgency());
    loadUserToForm(newUser);
  }

  private List<BranchId> allBranchIdsForAgency() {
    return branchProvider.getCachedData().stream()
                         .map(BranchEntity::getBranchId)
                         .collect(Collectors.toList());
  }

  private UserInfoDTOUser saveEdit() {
    // Runs inside the save task; CREATE creates a user, any other state modifies the user by its
    // id.
    if (state.isEqualTo(UserDetailsViewState.CREATE).get()) {
      return userManagementResource.create(currentUser.getAgencyId(), formUser);
    }
    else {
      return userManagementResource.modify(currentUser.getAgencyId(), formUser.getId(), formUser);
    }
  }

  private void onSaveUserTaskSucceeded(UserInfoDTOUser saved){
    // The server's returned user becomes the working user, and the rebuilt mapper starts
    // unchanged, so save and cancel disable again.
    formUser = saved;
    resetMapper();
    messageService.showInformalNotification(Translations.translate(UNSAVED_MESSAGE));
    // After creating, the pane closes; after editing, it stays open on the saved user.
    if (state.isEqualTo(UserDetailsViewState.CREATE).get()) {
      view.hidePane();
    }
    // Employee data providers and the parent list are refreshed so other views see the change.
    dataProviderManager.refreshData(EmployeeProvider.class);
    dataProviderManager.refreshData(HomeboundDeliveryResponsibleEmployeesProvider.class);
    parentPresenter.loadData();
  }

private UserInfoDTOUser onDeleteUserTaskExecute(UserInfoDTOUser userInfoToDelete) {
    userManagementResource.delete(userInfoToDelete.getAgencyId(), userInfoToDelete.getId(), userInfoToDelete);
    // Returns the same user so the success handler receives it.
    return userInfoToDelete;
  }

  private void onDeleteUserTaskSucceeded(UserInfoDTOUser deletedUserInfo){
    parentPresenter.loadData();
    dataProviderManager.refreshData(HomeboundDeliveryResponsibleEmployeesProvider.class);
    // Cancels the mapper before hiding the pane for the deleted user.
    mapper.cancel();
    view.hidePane();
  }

  public void doDelete() {
    // Deletion runs only if the user confirms the dialog.
    if (messageService.ask(Translations.translate(DELETE_DIALOG_CAPTION), Translations.translate(DELETE_DIALOG_MESSAGE))) {
      deleteUserTask.runWith(formUser);
    }
  }

  private void loadGroupsAndRoles() {
    // Fetches only when the cache is empty; clearing the checked set keeps earlier checks from
    // carrying over to the new rows.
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

  private void handleError(final Throwable exception, IBusyTask busyTask) {
    // Known errors show a translated caption and text; anything else goes to the task's generic
    // server-error display.
    Optional<Pair<String, String>> captionAndTextResourceKeys = ErrorTranslator.getTranslationKeys(exception);
    if (captionAndTextResourceKeys.isPresent()) {
      showFailedNotification(captionAndTextResourceKeys.get());
    }
    else {
      busyTask.showUnexpectedServerError(exception);
    }
  }

  private void showFailedNotification(Pair<String, String> captionTextPair) {
    // Pair key is the caption key, value the text key.
    messageService.showErrorMessage(Translations.translate(captionTextPair.getKey())
            , Translations.translate(captionTextPair.getValue()));
  }


}
