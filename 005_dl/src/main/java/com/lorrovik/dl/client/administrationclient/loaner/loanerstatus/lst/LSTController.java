/*
 * Drives one loaner's status screen in JavaFX, with decisions left to LSTPresenter and this class
 * doing the view work the presenter asks for. It switches between a type-selection mode, a create
 * mode and an edit mode by showing or hiding node groups. On activation it mounts one of four
 * injected detail panes, chosen by loaner type, and binds the save buttons to the combined change
 * and validity state of that pane's mapper, validator and sub-views. Button handlers go to the
 * presenter, and a shared UnsavedChangesModel tracks pending edits. Saves, reloads and deletions
 * reach the hosting controller through callbacks registered with onUpdate and onDelete.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.lst;

import static com.lorrovik.dl.translation.client.Translations.translate;
import static com.lorrovik.dl.ui.utils.FxUtils.hideNode;
import static com.lorrovik.dl.ui.utils.FxUtils.runLater;
import static com.lorrovik.dl.ui.utils.FxUtils.showNode;
import static java.util.Objects.isNull;
import static java.util.Objects.nonNull;
import static java.util.Optional.ofNullable;

import com.lorrovik.dl.administrationclient.filtercombobox.FilterComboBox;
import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderManager;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.HomeboundDeliveryResponsibleNameInfoProvider;
import com.lorrovik.dl.client.administrationclient.loaner.event.PrintLoanerStatusEvent;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.lst.details.LSTBaseLoanerGridPane;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.lst.details.LSTCompanyLoanerGridPane;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.lst.details.LSTGroupLoanerGridPane;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.lst.details.LSTLibraryLoanerGridPane;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.lst.details.LSTPersonLoanerGridPane;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.lst.details.LoanerIdentifierView;
import com.lorrovik.dl.client.administrationclient.loaner.model.UnsavedChangesModel;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.loaner.domain.LoanerStatus;
import com.lorrovik.dl.loanerregistry.domain.CompanyLoanerEntity;
import com.lorrovik.dl.loanerregistry.domain.GroupLoanerEntity;
import com.lorrovik.dl.loanerregistry.domain.LibraryLoanerEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerIdentifierLoginAttemptEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerType;
import com.lorrovik.dl.loanerregistry.domain.PersonLoanerEntity;
import com.lorrovik.dl.ui.controls.buttons.DeleteButton;

import jakarta.inject.Inject;

import java.net.URL;
import java.time.LocalDate;
import java.util.Collection;
import java.util.ResourceBundle;
import java.util.function.Consumer;

import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.BooleanProperty;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class LSTController implements Initializable, LSTPresenter.View, LoanerStatusControllerBase {
    @Inject
    private MessageService messageService;
    @Inject
    private DataProviderManager dataProviderManager;
    @FXML
    private VBox root;
    @FXML
    private HBox printLoanerStatus;
    @FXML
    private CheckBox printLongTermLoans;

    @FXML
    HBox createButtonsPane;
    @FXML
    Button cancelLoanerCreationButton;
    @FXML
    Button createLoanerButton;
    @FXML
    Button updateCreatedLoanerButton;
    @FXML
    HBox editButtonsPane;
    @FXML
    Button cancelUpdateLoanerButton;
    @FXML
    Button updateLoanerButton;
    @FXML
    DeleteButton deleteLoanerButton;
    @FXML
    HBox selectTypeHolder;
    @FXML
    Button selectButton;
    @FXML
    FilterComboBox<ItemType> selectType;
    @FXML
    VBox detailsPaneHolder;

    /**
     * The detail pane currently mounted in detailsPaneHolder; it stays null until an activate
     * method has run, so every method that reads it requires a prior activation.
     */
    LSTBaseLoanerGridPane<?> activeDetailsPane;

    @Inject
    LSTPresenter presenter;
    @Inject
    LSTLibraryLoanerGridPane libraryDetails;
    @Inject
    LSTPersonLoanerGridPane personDetails;
    @Inject
    LSTGroupLoanerGridPane groupDetails;
    @Inject
    LSTCompanyLoanerGridPane companyDetails;

    /**
     * Shared flag for pending edits, set by the listeners added in setMapper and cleared by
     * resetDirtyFlag.
     */
    @Inject
    private UnsavedChangesModel unsavedChangedProperty;

    private ValidationBinder<? extends LoanerEntity> validator;
    private Mapper<? extends LoanerEntity> mapper;
    private SlidingPane slidingPane;
    /**
     * Host callbacks; both may be unset, and each call site checks for null before using them.
     */
    private Consumer<LoanerEntity> updateBaseController;
    private Runnable deleteBaseController;
    private boolean createMode;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // The presenter gets this view before anything else, then the combo box is given an
        // initial selection so getSelectedEntityType has an item to read.
        presenter.initialize(this);

        selectEntityType(2);
        createMode = true;
    }

    @Override
    public LoanerType getSelectedEntityType() {
        // Requires a selected item; with no selection getSelectedItem returns null and the chained
        // getType call fails.
        return (selectType.getSelectionModel()).getSelectedItem().getType();
    }

    @Override
    public void selectEntityType(int index) {
        (selectType.getSelectionModel()).select(index);
    }

    public void onSelectType(ActionEvent actionEvent) {
        presenter.onSelectType(getSelectedEntityType());
    }

    public void setValidator(ValidationBinder<? extends LoanerEntity> validator) {
        this.validator = validator;
    }

    /**
     * Swaps createLoanerButton for updateCreatedLoanerButton rather than disabling either one;
     * both stay bound to the same enable expression from setMapper.
     */
    @Override
    public void disableSaveButton() {
        hideNode(createLoanerButton);
        showNode(updateCreatedLoanerButton);
        resetDirtyFlag();
    }

    @Override
    public void enableSavedButton() {
        hideNode(updateCreatedLoanerButton);
        showNode(createLoanerButton);
        resetDirtyFlag();
    }

    /**
     * Clears the email, phone and identifier view flags, the mapper's change flag and the shared
     * model. Guardian and delivery route flags are left alone; updateParent clears those.
     */
    public void resetDirtyFlag() {
        activeDetailsPane.getEmailView().isDirtyProperty().setValue(false);
        activeDetailsPane.getPhoneView().isDirtyProperty().setValue(false);
        activeDetailsPane.getLoanerIdentifierView().isDirtyProperty().setValue(false);
        mapper.clearHasChangedProperty();
        unsavedChangedProperty.getUnsavedChangedProperty().setValue(false);
    }

    /**
     * Must run after activeDetailsPane and validator are set, because the bindings below read
     * both; setupActiveDetailsPane provides this order.
     */
    public void setMapper(Mapper<? extends LoanerEntity> mapper) {
        this.mapper = mapper;
        updateLoanerButton.disableProperty().unbind();
        createLoanerButton.disableProperty().unbind();

        // The change flag is an OR over the mapper and the three sub-views, so an edit in any one
        // of them counts.
        BooleanBinding changesMade = mapper.hasChangedProperty()
                .or(activeDetailsPane.getEmailView().isDirtyProperty())
                .or(activeDetailsPane.getPhoneView().isDirtyProperty())
                .or(activeDetailsPane.getLoanerIdentifierView().isDirtyProperty());

        // Only the person pane has a guardian flag; for other panes getGuardianDirtyProperty
        // returns null and the term is skipped.
        if (getGuardianDirtyProperty() != null) {
            changesMade = changesMade.or(getGuardianDirtyProperty());
        }

        changesMade = changesMade
                .or(activeDetailsPane.gethomeboundDeliveryRouteDirtyProperty());

        // Saving needs at least one change and all four validity flags true; for example, phone
        // dirty with an invalid email gives true AND false, so the buttons stay disabled.
        BooleanBinding enabled = changesMade
                .and(validator.isValidProperty())
                .and(activeDetailsPane.getEmailView().isValidProperty())
                .and(activeDetailsPane.getPhoneView().isValidProperty())
                .and(activeDetailsPane.getLoanerIdentifierView().isValidProperty());

        // All three save buttons share one condition; the mode methods decide which one is
        // visible.
        createLoanerButton.disableProperty().bind(enabled.not());
        updateCreatedLoanerButton.disableProperty().bind(enabled.not());
        updateLoanerButton.disableProperty().bind(enabled.not());

        // Track unsaved changes coming from the mapper and the detail views
        unsavedChangedProperty.getUnsavedChangedProperty().setValue(Boolean.FALSE);
        // Mirrors the mapper flag both ways, so a mapper change that reverts to false also clears
        // the shared model.
        mapper.hasChangedProperty().addListener((observable, oldValue, newValue) ->
                unsavedChangedProperty.getUnsavedChangedProperty().setValue(newValue)
        );
        // These view handlers only ever set the shared flag to true; clearing it is left to
        // resetDirtyFlag.
        activeDetailsPane.getPhoneView().setOnDirtyChanged(dynamicPreferableItem -> {
            if (dynamicPreferableItem.isDirty().get()) {
                unsavedChangedProperty.getUnsavedChangedProperty().set(true);
            }
        });
        activeDetailsPane.getEmailView().setOnDirtyChanged(dynamicPreferableItem -> {
            if (dynamicPreferableItem.isDirty().get()) {
                unsavedChangedProperty.getUnsavedChangedProperty().set(true);
            }
        });
        activeDetailsPane.getLoanerIdentifierView().setOnDirtyChanged(libraryCardItem -> {
            if (libraryCardItem.isDirty().get()) {
                unsavedChangedProperty.getUnsavedChangedProperty().set(true);
            }
        });
    }

    @Override
    public void updateGuardianButtonText(PersonLoanerEntity loaner) {
        // The key suffix depends only on whether the loaner has an active guardian; this requires
        // the person pane to be active, since getPersonLoanerPane returns null otherwise.
        String key = "desk.loanerview.button." + (loaner.getActiveGuardian() == null ? "AddGuardian" : "ShowGuardian");
        getPersonLoanerPane().getGuardianButtonTextProperty().setValue(translate(key));
    }

    @Override
    public void updateGuardianVisibilityProperty(PersonLoanerEntity loaner) {
        // Does nothing unless the person pane is active and guardian visibility is enabled on it;
        // a loaner without an active guardian has its visibility flag forced to false before the
        // offsets are updated.
        ofNullable(getPersonLoanerPane())
                .filter(LSTPersonLoanerGridPane::isGuardianVisibilityEnabled)
                .ifPresent(gridPane -> {
                    if (isNull(loaner.getActiveGuardian())) {
                        loaner.setGuardianVisibility(false);
                    }
                    gridPane.updateOffsets(nonNull(loaner.getActiveGuardian()));
                });
    }

    private void detachAllChangeListenersOnMapper() {
        // The mapper is null before the first activation.
        if (mapper != null) {
            mapper.detachAllChangeListeners();
        }
    }

    @Override
    public void activatePersonDetailsPane(PersonLoanerEntity loaner, Long homeboundDeliveryRouteId, Collection<LoanerIdentifierLoginAttemptEntity> lockedOutAttempEntity) {
        // Runs on the FX thread. The order matters: the pane is assigned first, setup then
        // installs its validator and detaches the old mapper, and setMapper binds to the new pane.
        // The guardian updates come last because they need the person pane to be active.
        runLater(() -> {
            activeDetailsPane = personDetails;
            setupActiveDetailsPane(loaner, homeboundDeliveryRouteId);
            setMapper(personDetails.createMapper(loaner, lockedOutAttempEntity));
            updateGuardianButtonText(loaner);
            updateGuardianVisibilityProperty(loaner);
        });
    }

    @Override
    public void activateLibraryDetailsPane(LibraryLoanerEntity loaner, Long homeboundDeliveryRouteId, Collection<LoanerIdentifierLoginAttemptEntity> lockedOutAttempEntity) {
        runLater(() -> {
            activeDetailsPane = libraryDetails;
            setupActiveDetailsPane(loaner, homeboundDeliveryRouteId);
            setMapper(libraryDetails.createMapper(loaner, lockedOutAttempEntity));
        });
    }

    @Override
    public void activateGroupDetailsPane(GroupLoanerEntity loaner, Long homeboundDeliveryRouteId, Collection<LoanerIdentifierLoginAttemptEntity> lockedOutAttempEntity) {
        runLater(() -> {
            activeDetailsPane = groupDetails;
            setupActiveDetailsPane(loaner, homeboundDeliveryRouteId);
            setMapper(groupDetails.createMapper(loaner, lockedOutAttempEntity));
        });
    }

    @Override
    public void activateCompanyDetailsPane(CompanyLoanerEntity loaner, Long homeboundDeliveryRouteId, Collection<LoanerIdentifierLoginAttemptEntity> lockedOutAttempEntity) {
        runLater(() -> {
            activeDetailsPane = companyDetails;
            setupActiveDetailsPane(loaner, homeboundDeliveryRouteId);
            setMapper(companyDetails.createMapper(loaner, lockedOutAttempEntity));
        });
    }

    private void setupActiveDetailsPane(final LoanerEntity loaner,
                                        final Long homeboundDeliveryRouteId) {
        // Empties the holder so that only the newly active pane's root is shown.
        detailsPaneHolder.getChildren().clear();
        detailsPaneHolder.getChildren().setAll(activeDetailsPane.getRoot());
        // The pane's validator is stored here so that setMapper can bind to its validity.
        setValidator(((ValidationBinder<? extends LoanerEntity>) activeDetailsPane.getValidator()));
        // Called on the previous mapper, before setMapper replaces the field.
        detachAllChangeListenersOnMapper();
        activeDetailsPane.setSelectedHomeboundDeliveryRoute(homeboundDeliveryRouteId);
    }

    @Override
    public LSTPresenter getPresenter() {
        return presenter;
    }

    @Override
    public ValidationBinder<? extends LoanerEntity> getValidator() {
        return validator;
    }

    @Override
    public Mapper<? extends LoanerEntity> getMapper() {
        return mapper;
    }

    /**
     * Shows only the type picker; the details holder and every button group and save button are
     * hidden.
     */
    @Override
    public void setSelectMode() {
        selectTypeHolder.managedProperty().setValue(true);
        selectTypeHolder.visibleProperty().setValue(true);
        detailsPaneHolder.setVisible(false);
        detailsPaneHolder.setManaged(false);

        hideNode(printLoanerStatus);
        hideNode(createButtonsPane);
        hideNode(editButtonsPane);
        hideNode(createLoanerButton);
        hideNode(updateLoanerButton);
        hideNode(updateCreatedLoanerButton);
    }

    /**
     * Managed is toggled along with visible so that the hidden holder takes no layout space.
     */
    private void setDetailsMode() {
        selectTypeHolder.managedProperty().setValue(false);
        selectTypeHolder.visibleProperty().setValue(false);
        detailsPaneHolder.setVisible(true);
        detailsPaneHolder.setManaged(true);

        // The responsible-name data is refreshed each time a details mode is entered.
        dataProviderManager.refreshData(HomeboundDeliveryResponsibleNameInfoProvider.class);
    }

    /**
     * Edit mode shows the print controls and the edit buttons with updateLoanerButton;
     * updateCreatedLoanerButton is left as it was.
     */
    @Override
    public void setEditMode() {
        detailsPaneHolder.setDisable(false);
        setDetailsMode();
        showNode(printLoanerStatus);
        hideNode(createButtonsPane);
        showNode(editButtonsPane);
        hideNode(createLoanerButton);
        showNode(updateLoanerButton);
    }

    /**
     * The mirror of setEditMode: the create buttons and createLoanerButton are shown, and the
     * print and edit controls are hidden.
     */
    @Override
    public void setCreateMode() {
        detailsPaneHolder.setDisable(false);
        setDetailsMode();
        hideNode(printLoanerStatus);
        showNode(createButtonsPane);
        hideNode(editButtonsPane);
        showNode(createLoanerButton);
        hideNode(updateLoanerButton);
    }

    @FXML
    private void onSaveCreate() {
        presenter.onSaveCreate();
    }

    @FXML
    public void onSaveUpdate() {
        presenter.onSaveUpdate();
    }

    @FXML
    private void onEdit() {
        presenter.onEdit();
    }

    @FXML
    private void onCancelCreate() {
        presenter.onCancelCreate();
    }

    @FXML
    private void onCancelEdit() {
        presenter.onCancelEdit();
    }

    public void setSlidingPane(SlidingPane slidingPane) {
        this.slidingPane = slidingPane;
    }

    public SlidingPane getSlidingPane() {
        return slidingPane;
    }

    @Override
    public void hideSlidingPane() {
        // Requires setSlidingPane to have been called first.
        slidingPane.tryHide();
    }

    /**
     * Hands the saved loaner to the host, then clears the guardian and delivery route dirty flags,
     * which resetDirtyFlag does not reset.
     */
    @Override
    public void updateParent(final LoanerEntity loaner) {
        if (updateBaseController != null) {
            updateBaseController.accept(loaner);
        }
        if (getGuardianDirtyProperty() != null) {
            getGuardianDirtyProperty().setValue(false);
        }
        activeDetailsPane.gethomeboundDeliveryRouteDirtyProperty().setValue(false);
    }

    /**
     * Uses the same host callback as updateParent, but passes null instead of an entity.
     */
    @Override
    public void reloadParent() {
        if (updateBaseController != null) {
            updateBaseController.accept(null);
        }
    }

    public void onUpdate(Consumer<LoanerEntity> onUpdate) {
        updateBaseController = onUpdate;
    }

    @Override
    public void reloadAfterDeletion() {
        if (deleteBaseController != null) {
            deleteBaseController.run();
        }
    }

    public void onDelete(Runnable onDelete) {
        deleteBaseController = onDelete;
    }

    @FXML
    public void onDeleteUpdate() {
        // The presenter is called only after confirmation; declining leaves everything unchanged.
        if (messageService.ask(translate("general.question.caption.delete"),
                translate("desk.loaner.confirm.delete.message"))) {
            presenter.onDeleteUpdate();
        }
    }

    public void cancelLoanersChanges() {
        presenter.cancelChanges();
    }

    @FXML
    private void onLoanerStatusPrint() {
        // Fired from root so the event travels up to ancestors that handle it; this controller
        // does not handle it itself.
        root.fireEvent(PrintLoanerStatusEvent.PRINT_LOANER_EVENT);
    }

    @FXML
    public void onLoanerStatusExportHTML() { root.fireEvent(PrintLoanerStatusEvent.EXPORT_LOANER_EVENT); }

    @FXML
    public void onLoanerStatusPrintReceipt() { root.fireEvent(PrintLoanerStatusEvent.PRINT_LOANER_RECEIPT_EVENT); }

    /**
     * Returns null when the active pane is not a person pane, and callers test for that.
     */
    @Override
    public BooleanProperty getGuardianDirtyProperty() {
        LSTPersonLoanerGridPane pane = getPersonLoanerPane();
        return pane == null ? null : pane.getGuardianDirtyProperty();
    }

    private LSTPersonLoanerGridPane getPersonLoanerPane() {
        // instanceof is also false for null, so this returns null before any activation.
        return activeDetailsPane instanceof LSTPersonLoanerGridPane ? (LSTPersonLoanerGridPane) activeDetailsPane : null;
    }

    @Override
    public Long getSelectedHomeboundDeliveryRouteId() {
        return activeDetailsPane.getSelectedHomeboundDeliveryRouteId();
    }

    @Override
    public String getHomeboundDeliveryResponsibleName() {
        return activeDetailsPane.getHomeboundDeliveryResponsibleName();
    }

    @Override
    public boolean isHomeboundDeliveryResponsibleEdited() {
        return activeDetailsPane.isHomeboundDeliveryResponsibleEdited();
    }

    @Override
    public void setIsLockedOutIconVisibleProperty(boolean isVisible) {
        activeDetailsPane.setIsLockedOutIconVisibleProperty(isVisible);
    }

    @Override
    public LoanerIdentifierView getLoanerIdentifierView() {
        return activeDetailsPane.getLoanerIdentifierView();
    }

    @Override
    public void resetLockedOutIdentifiers() {
        activeDetailsPane.resetLockedOutIdentifiers();
    }

    @Override
    public boolean isCreateMode() {
        return createMode;
    }

    @Override
    public void setCreateMode(boolean createMode) {
        this.createMode = createMode;
    }

    @Override
    public void updatePersonLoanerBirthDate(LocalDate birthDate) {
        // Writes to the person pane directly, whichever pane is active.
        personDetails.updateLoanerBirthDate(birthDate);
    }

    public void setupShowLoanerStatusInSlidingPaneCallback(Consumer<Long> showLoanerStatusInSlidingPaneCallback) {
        presenter.setShowLoanerStatusInSlidingPaneCallback(showLoanerStatusInSlidingPaneCallback);
    }

    public void setOnNavigateToTab() {
        presenter.setOnNavigateToTab();
    }

    @Override
    public boolean printLongTermLoans() {
        // Reads the checkbox state at the moment of the call.
        return printLongTermLoans.selectedProperty().get();
    }

    /**
     * Sets both flags, so a hidden root also leaves the layout.
     */
    public void changeRootVisibility(boolean visible) {
        root.setVisible(visible);
        root.setManaged(visible);
    }

    @Override
    public void displayLoanerStatus(LoanerStatus loanerStatus) {
        presenter.displayLoanerStatus(loanerStatus);
    }

    @Override
    public LoanerEntity getDisplayedLoanerEntity() {
        // Comes from the presenter, not from the mapper's working copy.
        return presenter.getLoaner();
    }

    @Override
    public boolean isVisible() {
        // Reports only root's own visible flag, not whether its ancestors are shown.
        return root.isVisible();
    }
}
