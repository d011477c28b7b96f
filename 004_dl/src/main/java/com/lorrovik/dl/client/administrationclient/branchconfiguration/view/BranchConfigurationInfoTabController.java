/*
 * Edits one branch in a JavaFX form: each control is tied to a field of a BranchEntity through a
 * Mapper, which tracks changes and runs the shared validator. Save, delete, close-temporarily,
 * reopen and suspend actions go to the presenter or to a dialog, and a confirmed dialog hides the
 * pane and refreshes the branch list. prepareToEdit must run before any action handler, because
 * they all read the mapper it creates. Each later call detaches the previous mapper and rebinds
 * the fields, the unsaved flag and the buttons for the new branch, while editedBranchState and the
 * validator stay the same instances throughout.
 */
package com.lorrovik.dl.client.administrationclient.branchconfiguration.view;

import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.client.administrationclient.branchconfiguration.presenter.BranchConfigurationDetailsPresenter;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagement.domain.BranchState;
import com.lorrovik.dl.stockmanagement.domain.InstitutionNumberEntity;
import com.lorrovik.dl.stockmanagementbll.domain.BranchModel;
import com.lorrovik.dl.ui.controls.buttons.CloseTemporarilyButton;
import com.lorrovik.dl.ui.controls.buttons.DeleteButton;
import com.lorrovik.dl.ui.controls.buttons.SaveButton;
import com.lorrovik.dl.ui.controls.buttons.SecondaryButton;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlCheckBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlLabel;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlNumericTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlEnumComboBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlMunicipalityNoComboBox;
import com.lorrovik.dl.user.User;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.binding.Bindings;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;

import jakarta.inject.Inject;

import static com.lorrovik.dl.permission.FBSPermission.CREATE_EDIT_DELETE_BRANCH;
import static com.lorrovik.dl.translation.client.Translations.translate;
import static java.lang.Boolean.TRUE;

/**
 * Controller for the Info tab.
 */
public class BranchConfigurationInfoTabController implements Initializable {

    @FXML
    private ContentColumnTemplate contentColumnTemplate;
    @FXML
    private LabelControlTextField shortName;
    @FXML
    private LabelControlTextField branchName;
    @FXML
    private LabelControlEnumComboBox branchType;
    @FXML
    private LabelControlTextField ISILNumberField;
    @FXML
    private LabelControlTextField branchSubdivision;
    @FXML
    private LabelControlCheckBox seeInCMSCheckBox;
    @FXML
    private LabelControlCheckBox allowReserveAvailableCheckBox;
    @FXML
    private LabelControlNumericTextField licenseNumber;
    @FXML
    private LabelControlLabel userMessage;
    @FXML
    private SaveButton saveButton;
    /**
     * A child view whose entity list, changed flag and validity flag feed the mapper, the unsaved
     * flag and the save button.
     */
    @FXML
    private InstitutionNumberView institutionNumberView;
    @FXML
    private SecondaryButton suspendButton;
    @FXML
    private DeleteButton deleteButton;
    @FXML
    private SecondaryButton restoreButton;
    @FXML
    private CloseTemporarilyButton closeTemporarilyButton;
    @FXML
    private SecondaryButton reopenButton;
    @FXML
    private LabelControlMunicipalityNoComboBox municipalityNoComboBox;
    @FXML
    private LabelControlCheckBox includeInReportsCheckBox;


    @Inject
    private BranchConfigurationDetailsPresenter presenter;
    @Inject
    private DeleteBranchDialog deleteBranchDialog;
    @Inject
    private CloseBranchTemporarilyDialog closeBranchTemporarilyDialog;
    @Inject
    private ReopenBranchDialog reopenBranchDialog;
    @Inject
    private SuspendLoansForBranchDialog suspendLoansForBranchDialog;
    @Inject
    private MessageService messageService;
    /**
     * Used for the CREATE_EDIT_DELETE_BRANCH checks; bindings built from it have no dependencies,
     * so each is computed when bound and is not re-evaluated afterwards.
     */
    @Inject
    private User user;

    /**
     * Holds the edited branch state until save is applied.
     */
    private final SimpleObjectProperty<BranchState> editedBranchState = new SimpleObjectProperty<>();

    /**
     * Null until the first prepareToEdit and replaced on every later call, so callers must not
     * keep an old instance.
     */
    private Mapper<BranchEntity> mapper;
    /**
     * One validator for the controller's lifetime: its error handlers are bound once in initialize
     * and it is attached to each new mapper.
     */
    private final ValidationBinder<BranchEntity> validator = new BeanValidator<>(BranchEntity.class);

    /**
     * Bound rather than set; it reflects changes in either the mapper or the institution number
     * view, and is exposed read-only through hasUnsavedProperty.
     */
    private final BooleanProperty unsavedProperty = new SimpleBooleanProperty(false);

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // The error handlers are bound here only once because the validator outlives every mapper
        // created later.
        addErrorHandlers();
        includeInReportsCheckBox.setShowInfoIcon(true);
    }

    @FXML
    private void onCancel() {
        presenter.cancel();
    }

    @FXML
    private void onSave() {
        // A null id means the entity has not been persisted yet, so the save is reported as a
        // creation.
        if (mapper.getEntity().getId() == null) {
            saveCreatedBranch();
        } else {
            saveEditedBranch();
        }
    }

    private void saveCreatedBranch() {
        presenter.save(translate("administration.branchconfiguration.details.message.branchWasCreated"));
    }

    private void saveEditedBranch() {
        // The message depends only on the checkbox's current state, not on whether it was changed
        // in this edit.
        if (seeInCMSCheckBox.isCheckBoxChecked()) {
            presenter.save(translate("administration.branchconfiguration.details.message.branchWasUpdated.surf.added"));
        } else {
            presenter.save(translate("administration.branchconfiguration.details.message.branchWasUpdated"));
        }
    }

    /**
     * Sets the branch state to active.
     */
    @FXML
    public void onRestore() {
        // Only the edited state changes here; the mapper carries it into the entity, and the save
        // is still needed. Once it is ACTIVE, the restore button's binding disables the button.
        editedBranchState.setValue(BranchState.ACTIVE);
    }

    @FXML
    public void onDelete() {
        // The Boolean from a SimpleBooleanProperty is never null. If the user declines the
        // question, nothing happens and the edits stay in the form.
        if (unsavedProperty.getValue().equals(TRUE)) {
            // show warning message that unsaved changes will be lost
            if (messageService.ask(translate("administration.branchconfiguration.delete.warning.unsaved.changes.caption"),
                    translate("administration.branchconfiguration.delete.warning.unsaved.changes.message"))) {
                // unsaved changes lost Ok, show delete dialog
                showDeleteBranchDialog();
            }
        } else {
            // no unsaved changes - show DELETE branch dialog
            showDeleteBranchDialog();
        }
    }

    @FXML
    public void onCloseTemporarily() {
        showCloseBranchTemporarilyDialog();
    }

    @FXML
    public void onReopen() {
        showReopenBranchDialog();
    }

    private void showDeleteBranchDialog() {
        // TRUE.equals treats a null or false dialog result the same way, as not deleted, so the
        // pane stays open.
        Boolean branchDeleted = deleteBranchDialog.showDialog(mapper.getEntity());
        if (TRUE.equals(branchDeleted)) {
            presenter.hideSlidingPane();
            presenter.refreshBranches();
        }
    }

    private void showCloseBranchTemporarilyDialog() {
        // The pane closes and the list refreshes only when the dialog explicitly returns true.
        Boolean branchClosed = closeBranchTemporarilyDialog.showDialog(mapper.getEntity());
        if (TRUE.equals(branchClosed)) {
            presenter.hideSlidingPane();
            presenter.refreshBranches();
        }
    }

    private void showReopenBranchDialog() {
        // Same pattern as the other dialogs: only an explicit true closes the pane and reloads the
        // branches.
        Boolean branchReopened = reopenBranchDialog.showDialog(mapper.getEntity());
        if (TRUE.equals(branchReopened)) {
            presenter.hideSlidingPane();
            presenter.refreshBranches();
        }
    }

    void prepareToEdit(BranchModel branchModel) {
        // A branch counts as pending deletion only when a deletion record exists and is flagged. A
        // missing record means false.
        boolean isPendingDeletion = branchModel.getBranchDeletionEntity() != null && branchModel.getBranchDeletionEntity().isPendingDeletion();

        // reset first
        disableMapper();
        // The old mapper's listeners were detached just before this, so clearing the view cannot
        // reach the previous entity's institution number list through them.
        institutionNumberView.clear();

        // prepare for new branch data
        institutionNumberView.setOwnerBranch(branchModel.getBranchEntity());
        // This must come before initializeButtons. That method reads isCreateMode and
        // unsavedProperty, both of which depend on the mapper built here.
        initializeValidationMapper(branchModel.getBranchEntity());
        initializeFieldBindings(isPendingDeletion, branchModel.getBranchDeletionReplacementBranchName());
        initializeButtons(branchModel.getBranchEntity(), isPendingDeletion);
    }

    void setISILFieldDisabled(boolean disableFields) {
        // Only the inner control is disabled. The validation error handler bound in initialize
        // still targets the same control.
        ISILNumberField.getControl().setDisable(disableFields);
    }

    ReadOnlyBooleanProperty hasUnsavedProperty() {
        return unsavedProperty;
    }

    private void initializeValidationMapper(BranchEntity branchEntity) {
        // Each change call pairs a UI property with a setter and a getter on this entity. The
        // getter supplies the initial and rollback value.
        mapper = new Mapper<>(branchEntity);
        mapper.change(
                licenseNumber.getControl().numberProperty(),
                branchEntity::setLicenseNumber,
                branchEntity::getLicenseNumber);
        mapper.change(shortName.getControl().textProperty(),
                branchEntity::setShortName,
                branchEntity::getShortName);
        mapper.change(branchName.getControl().textProperty(),
                branchEntity::setName,
                branchEntity::getName);
        mapper.change(branchType.selectedItemProperty(),
                branchEntity::setBranchType,
                branchEntity::getBranchType);
        // The text is wrapped in a BranchId on write. The getter yields the full id, or null when
        // the entity has no BranchId yet, as with a new branch.
        mapper.change(ISILNumberField.getControl().textProperty(),
                isil -> branchEntity.setBranchId(new BranchId(isil)),
                () -> branchEntity.getBranchId() != null ? branchEntity.getBranchId().getFullId() : null);
        // subdivision
        mapper.change(branchSubdivision.getControl().textProperty(),
                branchEntity::setSubdivision,
                branchEntity::getSubdivision);
        // see in CMS
        mapper.change(seeInCMSCheckBox.selectedProperty(),
                branchEntity::setShowInCiceroWeb,
                branchEntity::isShowInCiceroWeb);
        // allow reserve available
        mapper.change(allowReserveAvailableCheckBox.selectedProperty(),
                branchEntity::setAllowReserveAvailable,
                branchEntity::isAllowReserveAvailable);
        // institution numbers
        mapper.change(institutionNumberView.getEntities(),
                institutionNumberEntities -> {
                    List<InstitutionNumberEntity> institutionNumbers = branchEntity.getInstitutionNumbers();
                    // The entity's own list is cleared and refilled in place rather than replaced,
                    // so anything holding that list sees the new contents.
                    institutionNumbers.clear();
                    institutionNumbers.addAll(institutionNumberEntities);
                },
                branchEntity::getInstitutionNumbers
        );
        // branch state
        mapper.change(editedBranchState,
                branchEntity::setBranchState,
                branchEntity::getBranchState);
        // municipality No
        mapper.change(municipalityNoComboBox.valueProperty(),
                municipalityEntity -> branchEntity.setMunicipalityId(municipalityEntity == null ? null : municipalityEntity.getId()),
                () -> municipalityNoComboBox.findBy(branchEntity::getMunicipalityId, AbstractGenIdtEntity::getId)
        );
        // includeInReports
        mapper.change(includeInReportsCheckBox.selectedProperty(),
                branchEntity::setIncludeInReports,
                branchEntity::isIncludeInReports);

        // fire event on unsaved changes in mapper and in the InstitutionView
        unsavedProperty.unbind();
        // Unbinding first detaches the property from the previous mapper's flag. The result is
        // true when either the mapper or the institution view reports a change.
        unsavedProperty.bind(mapper.hasChangedProperty().or(institutionNumberView.hasChangedPropertyProperty()));

        // validation
        mapper.setValidator(validator);
    }

    private void disableMapper() {
        // On the first prepareToEdit there is no previous mapper to detach.
        if (mapper != null) {
            mapper.detachAllChangeListeners();
        }
    }

    private void initializeFieldBindings(boolean isPendingDeletion, final String branchDeletionReplacementBranchName) {
        // Each of these six controls is disabled while the edited state is INACTIVE or the user
        // lacks the permission. Subdivision, ISIL, municipality and include-in-reports are not
        // bound here.
        shortName.getControl().disableProperty().unbind();
        shortName.getControl().disableProperty().bind(editedBranchState.isEqualTo(BranchState.INACTIVE)
                .or(
                        Bindings.createBooleanBinding(() -> !user.hasPermission(CREATE_EDIT_DELETE_BRANCH))));
        branchName.getControl().disableProperty().unbind();
        branchName.getControl().disableProperty().bind(editedBranchState.isEqualTo(BranchState.INACTIVE)
                .or(
                        Bindings.createBooleanBinding(() -> !user.hasPermission(CREATE_EDIT_DELETE_BRANCH))));
        branchType.getControl().disableProperty().unbind();
        branchType.getControl().disableProperty().bind(editedBranchState.isEqualTo(BranchState.INACTIVE)
                .or(
                        Bindings.createBooleanBinding(() -> !user.hasPermission(CREATE_EDIT_DELETE_BRANCH))));
        licenseNumber.getControl().disableProperty().unbind();
        licenseNumber.getControl().disableProperty().bind(editedBranchState.isEqualTo(BranchState.INACTIVE)
                .or(
                        Bindings.createBooleanBinding(() -> !user.hasPermission(CREATE_EDIT_DELETE_BRANCH))));
        allowReserveAvailableCheckBox.getControl().disableProperty().unbind();
        allowReserveAvailableCheckBox.getControl().disableProperty().bind(editedBranchState.isEqualTo(BranchState.INACTIVE)
                .or(
                        Bindings.createBooleanBinding(() -> !user.hasPermission(CREATE_EDIT_DELETE_BRANCH))));
        seeInCMSCheckBox.getControl().disableProperty().unbind();
        seeInCMSCheckBox.getControl().disableProperty().bind(editedBranchState.isEqualTo(BranchState.INACTIVE)
                .or(
                        Bindings.createBooleanBinding(() -> !user.hasPermission(CREATE_EDIT_DELETE_BRANCH))));

        // Visibility follows the pending-deletion flag, but the text is set every time, with the
        // replacement branch name inserted even when the message is hidden.
        userMessage.setVisible(isPendingDeletion);
        userMessage.setText(translate("administration.branchconfiguration.delete.branch.pendingDeletion.message", branchDeletionReplacementBranchName));
    }

    private void initializeButtons(BranchEntity branch, boolean branchPendingDeletion) {
        saveButton.disableProperty().unbind();
        // Save is enabled only when all three hold: unsaved, validator valid, institution view
        // valid. Example: unsaved true, validator valid, institution view invalid gives true AND
        // false = false, so the not yields true and the button is disabled.
        saveButton.disableProperty().bind(unsavedProperty
                .and(validator.isValidProperty()
                .and(institutionNumberView.isValidProperty()))
                .not());

        // Hidden for a new entity, which has no id. Otherwise shown only for ACTIVE or CLOSED
        // branches, judged by the state loaded from the entity, not the edited one.
        deleteButton.setVisible(isCreateMode() ? false : (branch.getBranchState() == BranchState.ACTIVE || branch.getBranchState() == BranchState.CLOSED));
        // Set once, not bound, so it reflects the permission and pending deletion as they were at
        // this prepareToEdit.
        deleteButton.setDisable(!user.hasPermission(CREATE_EDIT_DELETE_BRANCH) || branchPendingDeletion);

        restoreButton.setVisible(branch.getBranchState() == BranchState.INACTIVE);
        // Managed mirrors visible, so a hidden restore button takes no layout space.
        restoreButton.setManaged(branch.getBranchState() == BranchState.INACTIVE);
        restoreButton.disableProperty().unbind();
        // Disabled as soon as the edited state becomes ACTIVE, which is what onRestore sets, so
        // restore cannot be pressed twice before saving.
        restoreButton.disableProperty().bind(editedBranchState.isEqualTo(BranchState.ACTIVE).or(
                Bindings.createBooleanBinding(
                        () -> !user.hasPermission(CREATE_EDIT_DELETE_BRANCH))));

        // Only an existing ACTIVE branch can be closed temporarily.
        closeTemporarilyButton.setVisible(isCreateMode() ? false : (branch.getBranchState() == BranchState.ACTIVE));
        closeTemporarilyButton.setDisable(!user.hasPermission(CREATE_EDIT_DELETE_BRANCH) || branchPendingDeletion);

        reopenButton.setVisible(branch.getBranchState() == BranchState.CLOSED);
        // Like restore, a hidden reopen button is also left out of layout.
        reopenButton.setManaged(branch.getBranchState() == BranchState.CLOSED);
        reopenButton.disableProperty().unbind();
        // Disabled once the edited state is ACTIVE or INACTIVE. For a CLOSED branch this happens
        // only if the edited state is changed away from its loaded value.
        reopenButton.disableProperty().bind(editedBranchState.isEqualTo(BranchState.ACTIVE).or(editedBranchState.isEqualTo(BranchState.INACTIVE)).or(
                Bindings.createBooleanBinding(
                        () -> !user.hasPermission(CREATE_EDIT_DELETE_BRANCH))));
    }

    private boolean isCreateMode() {
        // A null id marks a branch that has not been saved yet.
        return mapper.getEntity().getId() == null;
    }

    private void addErrorHandlers() {
        // Each handler shows the validation messages for one entity property on the matching
        // control. The ISIL field is checked through the BranchId getter.
        validator.bind(Handlers.defaultErrorHandler(licenseNumber.getControl()), BranchEntity::getLicenseNumber);
        validator.bind(Handlers.defaultErrorHandler(shortName.getControl()), BranchEntity::getShortName);
        validator.bind(Handlers.defaultErrorHandler(branchName.getControl()), BranchEntity::getName);
        validator.bind(Handlers.defaultErrorHandler(ISILNumberField.getControl()), BranchEntity::getBranchId);
        validator.bind(branchType.getErrorHandler(), BranchEntity::getBranchType);
    }

    public Mapper<BranchEntity> getMapper() {
        // Returns null before the first prepareToEdit and a new instance after each one.
        return mapper;
    }

    public BooleanProperty institutionNumberViewChangedProperty() {
        return institutionNumberView.hasChangedPropertyProperty();
    }

    public void setInfoMessage(String infoMessage) {
        // This overrides the pending-deletion message until the next prepareToEdit sets the label
        // again.
        userMessage.setVisible(true);
        userMessage.setText(infoMessage);
    }

    public void onNavigateFromTab() {
        // Rolls the mapped controls back to the entity's values, discarding unsaved edits when the
        // user leaves the tab.
        mapper.rollback();
    }

    public void onSuspend() {
        // The dialog's result is not inspected, so the pane stays open and the branch list is not
        // refreshed afterwards.
        suspendLoansForBranchDialog.showDialog(mapper.getEntity());
    }
}
