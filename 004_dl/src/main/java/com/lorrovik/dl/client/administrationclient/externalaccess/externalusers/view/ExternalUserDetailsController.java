/*
 * Drives the sliding detail pane used to create or edit one external user, passing button actions
 * to ExternalUserDetailsPresenter and receiving its calls back through
 * ExternalUserDetailsPresenter.View. Each time the presenter opens a user it calls
 * initializeMapper, which links the form controls to that user object. The mapper's changed flag
 * and the shared validator then decide whether Save and Delete are enabled and whether the pane
 * reports unsaved changes. Role and pickup-branch controls do not write to the user directly; they
 * go through presenter methods that convert between display models and the names or ids the user
 * stores.
 */
package com.lorrovik.dl.client.administrationclient.externalaccess.externalusers.view;

import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.client.administrationclient.externalaccess.externalusers.presenter.ExternalUserDetailsPresenter;
import com.lorrovik.dl.client.administrationclient.userpickupbranchespopup.UserPickupBranchesPopupController;
import com.lorrovik.dl.client.administrationclient.userrights.user.BranchModel;
import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.security.api.ExternalUserInfoDTOUser;
import com.lorrovik.dl.security.api.RoleInfoDTO;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.buttons.SaveButton;
import com.lorrovik.dl.ui.controls.header.FlyInHeader;
import com.lorrovik.dl.ui.controls.tableview.CheckBoxTableView;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlChangePassword;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlMultiPopupSelection;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;
import com.lorrovik.dl.ui.controls.templates.master.NoTabsFlyInTemplate;

import java.net.URL;
import java.util.Comparator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;

import jakarta.inject.Inject;

@LoadFxml(value = "/fxml/externalaccess/externalusers/ExternalUserDetailsView.fxml")
public class ExternalUserDetailsController implements Initializable, FbsComponent<NoTabsFlyInTemplate>, ExternalUserDetailsPresenter.View {

    private static final String EDIT_HEADER = "administration.externaluser.edit";
    private static final String CREATE_HEADER = "administration.externaluser.create";

    @FXML
    private NoTabsFlyInTemplate externalUserDetailsView;
    @FXML
    private FlyInHeader header;
    @FXML
    private LabelControlTextField username;
    @FXML
    private LabelControlChangePassword labelControlChangePassword;
    @FXML
    private CheckBoxTableView<RoleInfoDTO> rolesList;
    @FXML
    private SaveButton saveButton;
    @FXML
    private Button deleteButton;
    @FXML
    public LabelControlMultiPopupSelection<BranchModel> pickupBranchListSelection;

    @Inject
    private UserPickupBranchesPopupController userPickupBranchesPopupController;
    
    @Inject
    private SlidingPane slidingPane;

    @Inject
    private ExternalUserDetailsPresenter presenter;

    /**
     * Starts with an empty user so onAddPickupBranchToUser and hideSlidingPane have a mapper
     * before the first initializeMapper call; initializeMapper replaces it for every user opened.
     */
    private Mapper<ExternalUserInfoDTOUser> mapper = new Mapper<>(new ExternalUserInfoDTOUser());
    /**
     * One validator serves every mapper, so the username and password rules bound in
     * initializeValidator stay in force across users.
     */
    private ValidationBinder<ExternalUserInfoDTOUser> validator = new BeanValidator<>(ExternalUserInfoDTOUser.class);

    /**
     * Handed to slidingPane.show and rebound to each new mapper's changed flag; bind replaces any
     * earlier binding, so it always follows the current user.
     */
    private final BooleanProperty hasUnsavedChanges = new SimpleBooleanProperty(false);

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Gives the presenter this view before anything else runs; the presenter registers its
        // task callbacks here and immediately starts loading roles.
        presenter.initialize(this);
        initializeValidator();
    }

    private void initializeValidator() {
        // Validation errors on the user's name are shown on the username text field.
        validator.bind(Handlers.defaultErrorHandler(username.getControl()), ExternalUserInfoDTOUser::getName);
        labelControlChangePassword.addValidation(validator);
    }

    @FXML
    private void onDelete() {
        presenter.onDelete();
    }

    @FXML
    private void onCancel() {
        slidingPane.tryHide();
    }

    @FXML
    private void onSave() {
        presenter.onSave();
    }

    public void edit(String name) {
        presenter.startEdit(name);
    }

    public void create() {
        presenter.startCreate();
    }

    @Override
    public void showSlidingPane() {
        // When the pane is already open, for example on switching from one table row to another,
        // the new user is already mapped, so the pane is left as it is instead of being shown
        // again.
        if (slidingPane.isVisible()) {
            return;
        }

        slidingPane.show(this, hasUnsavedChanges);
    }

    @Override
    public void hideSlidingPane() {
        // Listeners are detached and the changed flag cleared before tryHide, so the bound
        // hasUnsavedChanges no longer reports the finished edit as unsaved.
        mapper.detachAllChangeListeners();
        mapper.clearHasChangedProperty();
        slidingPane.tryHide();
    }

    @Override
    public void setState(boolean isNew) {
        header.setHeaderTitle(Translations.translate(isNew ? CREATE_HEADER : EDIT_HEADER));
        deleteButton.setVisible(!isNew);
    }

    @Override
    public void setRoles(ObservableList<RoleInfoDTO> roles) {
        rolesList.showItems(roles);
    }

    @Override
    public void initializeMapper(ExternalUserInfoDTOUser userInfo) {
        // Detaches the previous mapper so later edits in the shared controls stop writing into the
        // previously opened user.
        if (this.mapper != null) {
            this.mapper.detachAllChangeListeners();
        }
        this.mapper = new Mapper<>(userInfo);

        // Each change call links a control property to a setter and a getter on the entity. For
        // roles and branches the presenter's methods are used instead, converting RoleInfoDTO to
        // role names and BranchModel to BranchId.
        this.mapper.change(username.textProperty(), userInfo::setName, userInfo::getName);
        this.mapper.change(labelControlChangePassword.getPasswordField().textProperty(), userInfo::setPassword, userInfo::getPassword);
        this.mapper.change(labelControlChangePassword.getPasswordFieldRepeat().textProperty(), userInfo::setPasswordCheck,
                userInfo::getPasswordCheck);
        this.mapper.change(rolesList.checkedItems(), presenter::setSelectedRoles, presenter::getSelectedRoles);
        this.mapper.<BranchModel>change(pickupBranchListSelection.getControl().getListView().getItems(), presenter::setCurrentUserPickupBranches,
                presenter::getCurrentUserPickupBranches);

        this.mapper.setValidator(validator);

        hasUnsavedChanges.bind(this.mapper.hasChangedProperty());

        // Save is enabled only when the mapper reports a change and the validator is valid; a
        // freshly loaded, untouched user therefore starts with Save disabled.
        saveButton.disableProperty().bind(
                this.mapper.hasChangedProperty().not().or(
                        validator.isValidProperty().not()));

        // Delete is disabled while there are unsaved edits.
        deleteButton.disableProperty().bind(this.mapper.hasChangedProperty());
    }

    @Override
    public NoTabsFlyInTemplate getRoot() {
        return externalUserDetailsView;
    }

    public void fetchRoles() {
        presenter.fetchRoles();
    }

    @FXML
    private void onAddPickupBranchToUser() {
        var user = mapper.getEntity();
        // The popup receives the current name and branch ids. Its result is wrapped as
        // BranchModel, sorted by name and placed in the list the mapper watches, so the mapper
        // passes it on to presenter.setCurrentUserPickupBranches.
        userPickupBranchesPopupController.showDialog(user.getName(), user.getLoanerDataAccessBranchIds(), selectedPickupBranches -> {
            List<BranchModel> branchModels = selectedPickupBranches.stream()
                    .map(BranchModel::new)
                    .sorted(Comparator.comparing(BranchModel::getName))
                    .collect(Collectors.toList());
            pickupBranchListSelection.getControl().getListView().getItems().setAll(branchModels);
        });
    }
}
