/*
 * Backs the sliding user-details form by handing the presenter the live properties and lists of
 * its FXML controls, so the presenter binds and reads them without touching the controls.
 * initialize passes this view to the injected presenter, which installs the save, delete and
 * cancel callbacks and later calls setMapper. The button handlers only run whichever callback is
 * installed. showPane gives the sliding pane a change flag that follows the current mapper, plus
 * that mapper's rollback. The pickup-branch button opens a popup and writes the chosen branches
 * into the list the mapper watches.
 */
package com.lorrovik.dl.client.administrationclient.userrights.user;

import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.client.administrationclient.userpickupbranchespopup.UserPickupBranchesPopupController;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.security.api.GroupInfoDTO;
import com.lorrovik.dl.security.api.RoleInfoDTO;
import com.lorrovik.dl.security.api.UserInfoDTOUser;
import com.lorrovik.dl.ui.controls.tableview.CheckBoxTableView;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlChangePassword;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlCheckBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlMultiPopupSelection;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;
import com.lorrovik.dl.ui.controls.templates.master.NoTabsFlyInTemplate;
import com.lorrovik.dl.user.User;

import java.net.URL;
import java.util.Comparator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.ObservableList;
import javafx.collections.ObservableSet;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;

import jakarta.inject.Inject;

/**
 * Controller to for the view where to display the Details of Users.
 */
@LoadFxml("/fxml/userrights/UserDetailsView.fxml")
public class UserDetailsViewController implements Initializable, FbsComponent<NoTabsFlyInTemplate>, UserDetailsPresenter.View {
  /**
   * Component root returned by getRoot and shown by the sliding pane.
   */
  @FXML
  private NoTabsFlyInTemplate root;
  @FXML
  private LabelControlTextField username;
  @FXML
  private LabelControlTextField name;
  @FXML
  private LabelControlChangePassword labelControlChangePassword;
  @FXML
  private LabelControlCheckBox selfServiceUser;
  @FXML
  private Label userHeader;

  @FXML
  private Button delete;
  @FXML
  private Button cancel;
  @FXML
  private Button save;

  /**
   * If the FXML declares a control with this fx:id, the loader replaces this pre-built instance
   * with its own.
   */
  @FXML
  private CheckBoxTableView<RoleInfoDTO> rolesList = new CheckBoxTableView<>();
  @FXML
  private CheckBoxTableView<GroupInfoDTO> groupsList = new CheckBoxTableView<>();

  @FXML
  private LabelControlMultiPopupSelection<BranchModel> pickupBranchListSelection;

  /**
   * Popup used by onAddPickupBranchToUser to pick the user's pickup branches.
   */
  @Inject
  private UserPickupBranchesPopupController userPickupBranchesPopupController;
  @Inject
  private User user;
  @Inject
  private SlidingPane slidingPane;
  @Inject
  private UserDetailsPresenter presenter;

  /**
   * No-op defaults keep the buttons harmless until the presenter installs its callbacks in
   * initialize.
   */
  private Runnable onSave = () -> {
  };
  private Runnable onDelete = () -> {
  };
  private Runnable onCancel = () -> {
  };

  /**
   * Null until the presenter calls setMapper, so showPane and onAddPickupBranchToUser must not run
   * before that.
   */
  private Mapper<UserInfoDTOUser> mapper;
  /**
   * One property object for the life of the controller; setMapper rebinds it, so anything already
   * holding it follows the current mapper.
   */
  private BooleanProperty paneHasChangedContent = new SimpleBooleanProperty();

  @Override
  public void initialize(URL location, ResourceBundle resources) {
    // Runs after FXML injection, so every control exists when the presenter binds to the
    // properties returned below.
    presenter.initialize(this);
  }

  public void create() {
    // New users are created for the logged-in user's agency.
    presenter.create(user.getAgencyId());
  }

   @Override
  public NoTabsFlyInTemplate getRoot() {
    return root;
  }

   @Override
  public void showPane() {
    // The method reference captures the mapper current at this call, so a later setMapper does not
    // change the rollback already handed over.
    slidingPane.show(this, paneHasChangedContent, mapper::rollback);
  }

   @Override
  public void hidePane() {
    slidingPane.tryHide();
  }


  //Field Binding
   @Override
  public BooleanProperty usernameDisableProperty() {
    // Disable property of the inner control, which the presenter binds to the edit state so the
    // username is locked while editing.
    return username.getControl().disableProperty();
  }

   @Override
  public StringProperty usernameProperty() {
    return username.textProperty();
  }

   @Override
  public StringProperty nameProperty() {
    return name.textProperty();
  }

   @Override
  public StringProperty password1Property() {
    // The two password fields feed the password and its repeat check separately.
    return labelControlChangePassword.getPasswordField().textProperty();
  }

   @Override
  public StringProperty password2Property() {
    return labelControlChangePassword.getPasswordFieldRepeat().textProperty();
  }

   @Override
  public BooleanProperty selfServiceProperty() {return selfServiceUser.selectedProperty();}

  //Ribbon
   @Override
  public StringProperty userHeaderProperty() {
    return userHeader.textProperty();
  }

   @Override
  public BooleanProperty deleteButtonVisibleProperty() {
    return delete.visibleProperty();
  }

   @Override
  public BooleanProperty saveButtonDisableProperty() {
    return save.disableProperty();
  }

   @Override
  public BooleanProperty cancelButtonDisableProperty() {
    return cancel.disableProperty();
  }

  //Rollenliste Binding
   @Override
  public ObservableList<RoleInfoDTO> roleItems() {
    return rolesList.getItems();
  }

   @Override
  public ObservableSet<RoleInfoDTO> selectedRoleItems() {
    // Checked rows, not all rows; the presenter's mapper watches this set.
    return rolesList.checkedItems();
  }

  //gruppenliste Binding
   @Override
  public ObservableList<GroupInfoDTO> groupItems() {
    return groupsList.getItems();
  }

   @Override
  public ObservableSet<GroupInfoDTO> selectedGroupItems() {
    return groupsList.checkedItems();
  }

   @Override
  public ObservableList<BranchModel> userPickupBranchesList() {
    // Items of the list inside the popup selection control; the presenter converts them to and
    // from branch ids.
    return pickupBranchListSelection.getControl().getListView().getItems();
  }

   @Override
  public UserDetailsPresenter getPresenter() {
    return presenter;
  }

   @Override
  public void setMapper(Mapper<UserInfoDTOUser> mapper) {
    this.mapper = mapper;
    // Rebinding keeps paneHasChangedContent tracking the newest mapper's change flag.
    paneHasChangedContent.unbind();
    paneHasChangedContent.bind(mapper.hasChangedProperty());

    // Same validator instance the presenter later sets on the mapper, so errors it finds show on
    // these controls.
    ValidationBinder<UserInfoDTOUser> validator = presenter.getUserInfoDTOValidator();
    // The username field maps to the DTO's name and the name field to its real name, matching the
    // presenter's mapper.
    validator.bind(Handlers.defaultErrorHandler(username.getControl()), UserInfoDTOUser::getName);
    validator.bind(Handlers.defaultErrorHandler(selfServiceUser.getControl()), UserInfoDTOUser::getSelfServiceUser);
    validator.bind(Handlers.defaultErrorHandler(name.getControl()), UserInfoDTOUser::getRealName);
    // The password control attaches its own validation to the same validator.
    labelControlChangePassword.addValidation(validator);
  }

   @Override
  public void setOnSave(Runnable onSave) {
    this.onSave = onSave;
  }

   @Override
  public void setOnDelete(Runnable onDelete) {
    this.onDelete = onDelete;
  }

   @Override
  public void setOnCancel(Runnable onCancel) {
    this.onCancel = onCancel;
  }

  @FXML
  private void onDelete(ActionEvent event) {
    // Delegates to the presenter's delete callback, which asks for confirmation first.
    onDelete.run();
  }

  @FXML
  private void onCancel(ActionEvent event) {
    // Delegates to the cancel callback, which hides the pane.
    onCancel.run();
  }

  @FXML
  private void onSave(ActionEvent event) {
    // Delegates to the save callback, which runs the save task.
    onSave.run();
  }

  public void edit(UserInfoDTOUser user) {
    // The presenter rolls back any unsaved edits, loads this user and shows the pane.
    presenter.edit(user);
  }

  @FXML
  private void onAddPickupBranchToUser() {
    // The mapper's entity is the working user, so the popup starts from the branch ids already in
    // the form.
    UserInfoDTOUser user = mapper.getEntity();
    userPickupBranchesPopupController.showDialog(user.getName(),
                                                 user.getLoanerDataAccessBranchIds(),
                                                 selectedPickupBranches -> {
                                                   // Selected branches are wrapped and sorted by name;
                                                   // for example "North" and "Ash" end up as Ash,
                                                   // North.
                                                   List<BranchModel> branchModels = selectedPickupBranches.stream()
                                                                                                          .map(BranchModel::new)
                                                                                                          .sorted(Comparator.comparing(
                                                                                                              BranchModel::getName))
                                                                                                          .collect(
                                                                                                              Collectors.toList());
                                                   // Replacing the list contents lets the mapper write
                                                   // the new branch ids into the working user and mark
                                                   // the form changed.
                                                   pickupBranchListSelection.getControl().getListView().getItems().setAll(branchModels);
                                                 });
  }
}
