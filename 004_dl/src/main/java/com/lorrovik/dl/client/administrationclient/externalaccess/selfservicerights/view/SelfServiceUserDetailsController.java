/*
 * Drives a sliding-pane form for creating or editing one self-service user. Button handlers and
 * the public create, edit and fetchRoles methods forward to the presenter, which calls back
 * through the View methods to set the title, the role list and the DTO being edited.
 * initializeMapper links each form control to a DTO property or presenter-held list through a
 * Mapper, and that mapper's changed flag drives the save and delete buttons and the
 * unsaved-changes flag given to the sliding pane. Validation rules are bound once at startup to
 * one validator, which each new mapper then reuses.
 */
package com.lorrovik.dl.client.administrationclient.externalaccess.selfservicerights.view;

import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.client.administrationclient.externalaccess.selfservicerights.presenter.SelfServiceUserDetailsPresenter;
import com.lorrovik.dl.client.administrationclient.userpickupbranchespopup.UserPickupBranchesPopupController;
import com.lorrovik.dl.client.administrationclient.userrights.user.BranchModel;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.security.api.RoleInfoDTO;
import com.lorrovik.dl.security.api.SelfServiceUserInfoDTOUser;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagement.domain.SortingProfileEntity;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.buttons.SaveButton;
import com.lorrovik.dl.ui.controls.header.FlyInHeader;
import com.lorrovik.dl.ui.controls.tableview.CheckBoxTableView;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlChangePassword;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlCheckBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlMultiPopupSelection;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlBooleanComboBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlBranchComboBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlCiceroComboBox;
import com.lorrovik.dl.ui.controls.templates.master.NoTabsFlyInTemplate;

import java.net.URL;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;

import jakarta.inject.Inject;

@LoadFxml("/fxml/externalaccess/selfservicerights/SelfServiceUserDetailsView.fxml")
public class SelfServiceUserDetailsController implements Initializable, FbsComponent<NoTabsFlyInTemplate>, SelfServiceUserDetailsPresenter.View {
    private static final String EDIT_HEADER = "administration.selfServiceDetail.edit";
    private static final String CREATE_HEADER = "administration.selfServiceDetail.create";
    public static final String UNSAVED_MESSAGE = "administration.userDetail.dialog.usersavedmessage";
    public static final String DELETE_DIALOG_CAPTION = "administration.userDetail.dialog.delete.caption";
    public static final String DELETE_DIALOG_MESSAGE = "administration.userDetail.dialog.delete.question";
    private static final String DUPLICATE_USER_MESSAGE = "administration.userDetail.dialog.duplicate.message";
    private static final String DUPLICATE_USER_CAPTION = "administration.userDetail.dialog.duplicate.caption";

    @FXML
    public LabelControlMultiPopupSelection<BranchModel> pickupBranchListSelection;
    @FXML
    private NoTabsFlyInTemplate selfServiceDetailsView;
    @FXML
    private FlyInHeader flyInHeader;
    @FXML
    private LabelControlTextField username;
    @FXML
    private LabelControlChangePassword labelControlChangePassword;
    @FXML
    private LabelControlBooleanComboBox labelControlProcessReservations;
    @FXML
    private LabelControlBooleanComboBox labelControlProcessInterlibraryLoan;
    @FXML
    private LabelControlBranchComboBox installedOnBranchComboBox;
    @FXML
    private LabelControlCheckBox labelControlAllowCheckinOfMaterialWithPaidCompensation;
    @FXML
    private LabelControlCiceroComboBox<SortingProfileEntity> sortingProfileComboBox;
    @FXML
    private CheckBoxTableView<RoleInfoDTO> rolesList;
    @FXML
    private SaveButton saveButton;
    @FXML
    private Button deleteButton;

    @Inject
    private UserPickupBranchesPopupController userPickupBranchesPopupController;
    @Inject
    private SlidingPane slidingPane;
    @Inject
    private SelfServiceUserDetailsPresenter presenter;
    @Inject
    private MessageService messageService;

    /**
     * Starts on an empty DTO, so hideSlidingPane or the pickup-branch popup still have a mapper to
     * work with before initializeMapper runs; initializeMapper replaces it for every user shown.
     */
    private Mapper<SelfServiceUserInfoDTOUser> mapper = new Mapper<>(new SelfServiceUserInfoDTOUser());
    /**
     * One validator for the whole life of the controller: the bindings made in initializeValidator
     * stay in place, and every mapper created later is handed this same instance.
     */
    private final ValidationBinder<SelfServiceUserInfoDTOUser> validator = new BeanValidator<>(SelfServiceUserInfoDTOUser.class);
    /**
     * The same property object is given to the sliding pane on show and rebound to each new
     * mapper's changed flag, so the pane always follows the user currently in the form.
     */
    private final BooleanProperty hasUnsavedChanges = new SimpleBooleanProperty(false);

    @Override
    public void initialize(final URL location, final ResourceBundle resources) {
        // The presenter gets this view before the validator is wired; the FXML fields used by both
        // are already injected by the time initialize runs.
        this.presenter.initialize(this);
        this.initializeValidator();
    }

    private void initializeValidator() {
        // Name errors appear on the username field and sorting-profile errors through the combo
        // box's own handler; the password control adds its own rules to the same validator.
        this.validator.bind(Handlers.defaultErrorHandler(this.username.getControl()), SelfServiceUserInfoDTOUser::getName);
        this.validator.bind(this.sortingProfileComboBox.getErrorHandler(), SelfServiceUserInfoDTOUser::getSortingProfileId);
        this.labelControlChangePassword.addValidation(this.validator);
    }

    @FXML
    private void onDelete() {
        this.presenter.onDelete();
    }

    @FXML
    private void onCancel() {
        // Unlike hideSlidingPane, this leaves the mapper's listeners attached and its changed flag
        // as it is.
        this.slidingPane.tryHide();
    }

    @FXML
    private void onSave() {
        this.presenter.onSave();
    }

    public void edit(final Long id) {
        this.presenter.onEdit(id);
    }

    public void create() {
        this.presenter.onCreate();
    }

    @Override
    public void showSlidingPane() {
        // Shows the pane only if it is hidden, so switching to another user while the pane is open
        // keeps the current pane and the unsaved-changes property it already holds.
        if (this.slidingPane.isVisible()) {
            return;
        } else {
            this.slidingPane.show(this, this.hasUnsavedChanges);
        }
    }

    @Override
    public void hideSlidingPane() {
        // Detaching first stops later control edits from writing into the old DTO, and clearing
        // the flag resets the bound unsaved-changes property before tryHide runs.
        this.mapper.detachAllChangeListeners();
        this.mapper.clearHasChangedProperty();
        this.slidingPane.tryHide();
    }

    @Override
    public void setState(final boolean isNew) {
        this.flyInHeader.setHeaderTitle(Translations.translate(isNew ? SelfServiceUserDetailsController.CREATE_HEADER : SelfServiceUserDetailsController.EDIT_HEADER));
        // Delete is offered only when an existing user is being edited.
        this.deleteButton.setVisible(!isNew);
    }

    @Override
    public void setRoles(final ObservableList<RoleInfoDTO> roles) {
        this.rolesList.showItems(roles);
    }

    @Override
    public void initializeMapper(final SelfServiceUserInfoDTOUser userInfo) {
        // The old mapper's listeners are removed so its DTO stops receiving values from the shared
        // controls.
        if (this.mapper != null) {
            this.mapper.detachAllChangeListeners();
        }
        this.mapper = new Mapper<>(userInfo);
        this.mapper.change(this.username.textProperty(), userInfo::setName, userInfo::getName);
        this.mapper.change(this.labelControlChangePassword.getPasswordField().textProperty(), userInfo::setPassword, userInfo::getPassword);
        this.mapper.change(this.labelControlChangePassword.getPasswordFieldRepeat().textProperty(), userInfo::setPasswordCheck, userInfo::getPasswordCheck);
        // The combo box holds entities but the DTO stores only the ID. The getter looks the ID up
        // in the current items: a null ID or an ID missing from the list gives null, which leaves
        // no profile selected.
        this.mapper.change(this.sortingProfileComboBox.valueProperty(), sortingProfile -> {
            if (sortingProfile != null) {
                userInfo.setSortingProfileId(sortingProfile.getId());
            } else {
                userInfo.setSortingProfileId(null);
            }
        }, () -> SelfServiceUserDetailsController.getSortingProfileEntityById(this.sortingProfileComboBox.getItems(),
            userInfo.getSortingProfileId()).orElse(null));

        // This mapping has no getter, so the combo box is set by hand from the DTO's ISIL, which
        // is matched against each branch ID; with no match, the selection is cleared.
        final Optional<BranchEntity> entity = this.installedOnBranchComboBox.getItems().stream().filter(branch -> branch.getBranchId().equals(userInfo.getInstalledOnBranchISIL())).findFirst();
        this.installedOnBranchComboBox.setSelectedItem(entity.orElse(null));

        this.mapper.change(this.installedOnBranchComboBox.valueProperty(), installedOnBranch -> {
            if (installedOnBranch != null) {
                userInfo.setInstalledOnBranchISIL(installedOnBranch.getBranchId());
            } else {
                userInfo.setInstalledOnBranchISIL(null);
            }
        });

        this.mapper.change(this.labelControlProcessReservations.valueProperty(), userInfo::setFulfillReservationOptionInTransit, userInfo::getFulfillReservationOptionInTransit);
        this.mapper.change(this.labelControlProcessInterlibraryLoan.valueProperty(), userInfo::setProcessInterlibraryLoan, userInfo::isProcessInterlibraryLoan);
        // Selected roles and pickup branches are kept on the presenter, not on the DTO.
        this.mapper.change(this.rolesList.checkedItems(), this.presenter::setSelectedRoles, this.presenter::getSelectedRoles);
        this.mapper.change(this.labelControlAllowCheckinOfMaterialWithPaidCompensation.selectedProperty(), userInfo::setAllowCheckinOfMaterialWithPaidCompensation, userInfo::isAllowCheckinOfMaterialWithPaidCompensation);
        this.mapper.<BranchModel>change(this.pickupBranchListSelection.getControl().getListView().getItems(), this.presenter::setCurrentUserPickupBranches, this.presenter::getCurrentUserPickupBranches);
        this.mapper.setValidator(this.validator);

        // Save is enabled only when something changed and validation passes, for example
        // changed=true and valid=false keeps it disabled. Delete is disabled while there are
        // unsaved changes.
        this.hasUnsavedChanges.bind(this.mapper.hasChangedProperty());
        this.saveButton.disableProperty().bind(
            this.mapper.hasChangedProperty()
                .not()
                .or(this.validator.isValidProperty().not())
        );
        this.deleteButton.disableProperty().bind(this.mapper.hasChangedProperty());
    }

    /**
     * A null ID gives an empty result without scanning; otherwise the first profile with an equal
     * ID is returned.
     */
    private static Optional<SortingProfileEntity> getSortingProfileEntityById(final List<SortingProfileEntity> sortingProfiles, final Long sortingProfileId) {
        if (sortingProfileId != null) {
            return sortingProfiles.stream()
                .filter(sortingProfile -> sortingProfile.getId().equals(sortingProfileId))
                .findFirst();
        }
        return Optional.empty();
    }

    @Override
    public NoTabsFlyInTemplate getRoot() {
        return this.selfServiceDetailsView;
    }

    @Override
    public boolean showConfirmDeleteDialog() {
        // Returns the user's answer so the presenter can decide whether to delete.
        return this.messageService.ask(
            Translations.translate(SelfServiceUserDetailsController.DELETE_DIALOG_CAPTION),
            Translations.translate(SelfServiceUserDetailsController.DELETE_DIALOG_MESSAGE));
    }

    @Override
    public void showDuplicateUserError() {
        this.messageService.showErrorMessage(Translations.translate(SelfServiceUserDetailsController.DUPLICATE_USER_CAPTION),
            Translations.translate(SelfServiceUserDetailsController.DUPLICATE_USER_MESSAGE));
    }

    @Override
    public void showUserSavedMessage() {
        this.messageService.showInformalNotification(Translations.translate(SelfServiceUserDetailsController.UNSAVED_MESSAGE));
    }

    public void fetchRoles() {
        this.presenter.fetchRoles();
    }

    @FXML
    private void onAddPickupBranchToUser() {
        // The popup is filled from the DTO now in the mapper. Its callback turns the chosen
        // branches into BranchModel items sorted by name and replaces the whole list. The mapper
        // watches that list, so the new contents go to setCurrentUserPickupBranches and mark the
        // form as changed.
        final SelfServiceUserInfoDTOUser user = this.mapper.getEntity();

        this.userPickupBranchesPopupController.showDialog(user.getName(), user.getLoanerDataAccessBranchIds(), selectedPickupBranches -> {
            final List<BranchModel> branchModels = selectedPickupBranches
                .stream()
                .map(BranchModel::new)
                .sorted(Comparator.comparing(BranchModel::getName))
                .collect(Collectors.toList());

            this.pickupBranchListSelection.getControl().getListView().getItems().setAll(branchModels);
        });
    }
}
