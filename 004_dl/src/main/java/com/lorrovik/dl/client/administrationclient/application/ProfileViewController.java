/*
 * Implements the profile view for its presenter. FXML-injected controls for branch, sorting
 * profile, work areas and passwords are wired to the presenter, which holds the logic and calls
 * back through the View methods. initialize binds control states to the presenter's edit-mode
 * property and registers selection listeners. It then hands this view to the presenter and
 * registers a reset that runs whenever the view becomes visible. The password validator is built
 * lazily on the first getValidator call, and it rebinds the save button so that both validity and
 * edit mode decide whether save is enabled.
 */
package com.lorrovik.dl.client.administrationclient.application;

import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.security.api.UserChangePasswordDTO;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagement.domain.SortingProfileEntity;
import com.lorrovik.dl.tasksystem.domain.WorkAreaEntity;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.buttons.CancelButton;
import com.lorrovik.dl.ui.controls.buttons.EditPasswordIconButton;
import com.lorrovik.dl.ui.controls.buttons.SaveButton;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlChangePassword;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlLabel;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlPasswordField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlCiceroComboBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlWorkAreaCheckComboBox;
import com.lorrovik.dl.ui.controls.templates.master.NoTabsFlyInTemplate;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;

import javafx.beans.property.Property;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Label;

import jakarta.inject.Inject;

public class ProfileViewController implements ProfileViewPresenter.View, Initializable {

    @Inject
    private ProfileViewPresenter presenter;
    @FXML
    private NoTabsFlyInTemplate root;
    @FXML
    private LabelControlPasswordField password1;
    @FXML
    private LabelControlChangePassword labelControlChangePassword;
    @FXML
    private SaveButton saveButton;
    @FXML
    private CancelButton cancelButton;
    @FXML
    private Label header;
    @FXML
    private LabelControlCiceroComboBox<BranchEntity> branchesComboBox;
    @FXML
    private LabelControlCiceroComboBox<SortingProfileEntity> sortingProfilesComboBox;
    @FXML
    private LabelControlLabel thisSessionLabel;
    @FXML
    private LabelControlLabel profileSettingsLabel;
    @FXML
    private LabelControlWorkAreaCheckComboBox workAreaCheckComboBox;
    @FXML
    private EditPasswordIconButton editPasswordButton;

    /**
     * Created on the first getValidator call and reused after that.
     */
    private ValidationBinder<UserChangePasswordDTO> validator;

    @Override
    public NoTabsFlyInTemplate getRoot() {
        return root;
    }

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Bindings and listeners are set up before presenter.initialize, so any selection the
        // presenter makes during initialization is already forwarded to it.
        initializeButtons();
        initializeComboBoxListeners();
        initializePasswordFields();

        presenter.initialize(this);
        // Registered callback: pending edits are reset, and if no branch is selected yet, the
        // presenter chooses an initial one.
        ApplicationLifeCycleManager.setOnViewVisible(getRoot(), () -> {
            presenter.resetView();

            if (branchesComboBox.getSelectedItem() == null) {
                presenter.setInitialSelectedBranch();
            }
        });
    }

    @Override
    public List<BranchEntity> getBranches() {
        return branchesComboBox.getItems();
    }

    @Override
    public void setPreviouslySelectedBranch(BranchEntity branch) {
        // A null branch falls back to the first item in the list.
        if( branch == null) {
            branchesComboBox.selectFirst();
        } else {
            branchesComboBox.setSelectedItem(branch);
        }
    }

    @Override
    public void setSelectedSortingProfile(SortingProfileEntity profile) {
        sortingProfilesComboBox.setSelectedItem(profile);
    }

    @Override
    public void setAvailableSortingProfiles(ObservableList<SortingProfileEntity> profiles) {
        // The old selection is cleared before the items are swapped, so no selection from the
        // previous list is kept.
        sortingProfilesComboBox.clearSelection();
        sortingProfilesComboBox.setItems(profiles);
    }

    @Override
    public void selectFirstProfileInList() {
        sortingProfilesComboBox.selectFirst();
    }

    private void initializeButtons() {
        SimpleBooleanProperty editModeProperty = presenter.getEditModeProperty();

        // Save and cancel are enabled only in edit mode, while the three combo boxes are disabled
        // in edit mode, so selections are locked during editing.
        cancelButton.disableProperty().bind(editModeProperty.not());
        saveButton.disableProperty().bind(editModeProperty.not());

        branchesComboBox.disableProperty().bind(editModeProperty);
        sortingProfilesComboBox.disableProperty().bind(editModeProperty);
        workAreaCheckComboBox.disableProperty().bind(editModeProperty);

        // Visibility is bound to the presenter's isInEditMode field.
        saveButton.visibleProperty().bind(presenter.isInEditMode);
        cancelButton.visibleProperty().bind(presenter.isInEditMode);
    }

    private void initializeComboBoxListeners() {
        setupBranchesComboBox();
        setupSortingProfileComboBox();
        setupWorkAreaCheckComboBox();
    }

    private void setupBranchesComboBox() {
        branchesComboBox.selectedItemProperty().addListener((observable, oldValue, newValue) ->
                presenter.onBranchSelectedAction(oldValue, newValue)
        );
    }

    private void setupSortingProfileComboBox() {
        sortingProfilesComboBox.selectedItemProperty().addListener((observable, oldValue, newValue) ->
                presenter.onSortingProfileSelectedAction(oldValue, newValue)
        );
    }

    private void setupWorkAreaCheckComboBox() {
        // The work-area update is sent when the check list popup is hidden, not on each checkbox
        // click, so several checks produce one update.
        workAreaCheckComboBox.getDataCheckCombobox().setOnHiddenEventHandler(event ->
                 presenter.workAreaUpdate()
        );
    }

    private void initializePasswordFields() {
        labelControlChangePassword.visibleProperty().bind(presenter.getEditModeProperty());

        // The current-password field can be edited only in edit mode.
        password1.getControl().disableProperty().bind(presenter.getEditModeProperty().not());

        editPasswordButton.setTooltip(new CustomTooltip(Translations.translate("administration.userDetail.error.changepassword.tooltip")));
    }

    @FXML
    private void onSave() {
        presenter.onSave();
    }

    @FXML
    private void onCancel() {
        presenter.resetView();
    }

    @FXML
    private void onEditButtonAction() {
        presenter.toggleEditMode();
    }

    @Override
    public List<WorkAreaEntity> getWorkAreas() {
        return workAreaCheckComboBox.getDataCheckCombobox().getItems();
    }

    @Override
    public void checkWorkAreas(Set<WorkAreaEntity> workAreas) {
        // This only checks items, so work areas already checked but missing from the set stay
        // checked.
        workAreas.forEach(workArea -> {
            workAreaCheckComboBox.getCheckModel().check(workArea);
        });
    }

    @Override
    public List<WorkAreaEntity> getCheckedWorkAreaItems() {
        return workAreaCheckComboBox.getCheckModel().getCheckedItems();
    }

    @Override
    public void setHeaderText(String headerText) {
        header.setText(headerText);
    }

    @Override
    public void requestPasswordFocus() {
        password1.getControl().requestFocus();
    }

    @Override
    public ValidationBinder<UserChangePasswordDTO> getValidator() {
        if (validator == null) {
            validator = new BeanValidator<>(UserChangePasswordDTO.class);
            // Errors for the isCurrentPasswordFilled rule are shown on the first password field.
            validator.bind(Handlers.defaultErrorHandler(password1.getControl()), UserChangePasswordDTO::isCurrentPasswordFilled);
            // This replaces the edit-mode-only binding from initializeButtons; for example, in
            // edit mode with an invalid form, not(false) or not(true) = true or false = true, so
            // save stays disabled.
            saveButton.disableProperty().bind(validator.isValidProperty().not().or(presenter.getEditModeProperty().not()));
            labelControlChangePassword.addValidation(validator);
        }
        return validator;
    }

    @Override
    public Property<String> getPassword1Value() {
        return password1.getControl().textProperty();
    }

    @Override
    public Property<String> getPassword2Value() {
        return labelControlChangePassword.getPasswordField().textProperty();
    }

    @Override
    public Property<String> getPassword3Value() {
        return labelControlChangePassword.getPasswordFieldRepeat().textProperty();
    }

    @Override
    public void clearPasswordFields() {
        // Clears the new-password and repeat fields, then the current-password field.
        labelControlChangePassword.getPasswordField().setText("");
        labelControlChangePassword.getPasswordFieldRepeat().setText("");
        setPasswordFieldText("");
    }

    @Override
    public void setPasswordFieldText(String passwordFieldText) {
        password1.getControl().setText(passwordFieldText);
    }

    @Override
    public void setEditButton() {
        // setAll replaces every existing style class on the button, so only these two remain.
        password1.getButton().getStyleClass().setAll("edit-icon", "button-no-border");
        password1.setLabelText(Translations.translate("profile.password1"));
    }

    @Override
    public void setDeleteButton() {
        // Counterpart of setEditButton: it swaps the icon style class and the label text.
        password1.getButton().getStyleClass().setAll("small-delete-icon", "button-no-border");
        password1.setLabelText(Translations.translate("profile.passwordchange"));
    }
}
