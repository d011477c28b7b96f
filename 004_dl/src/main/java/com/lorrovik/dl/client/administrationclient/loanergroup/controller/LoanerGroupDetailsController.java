/*
 * Drives the editable details pane for a single loaner group: fields are bound both ways to
 * properties on LoanerGroupDetailsPresenter, and the presenter reports results back through the
 * View callbacks. Selecting a tree item or starting a new group sets the presenter's mode and then
 * rebuilds a Mapper over the presenter's current entity. The Mapper's changed flag is mirrored
 * into LoanerGroupDetailsChangedSingleton, which decides whether cancelling must ask before
 * discarding. Saving an existing group first asks for confirmation when sensitive flags changed.
 * Create, update and delete results refresh LoanerGroupProvider and hand control to the callbacks
 * given in setTabActions.
 */
package com.lorrovik.dl.client.administrationclient.loanergroup.controller;

import com.lorrovik.dl.administrationclient.enumerationstringconverter.EnumTypeStringConverter;
import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderManager;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.LoanerGroupProvider;
import com.lorrovik.dl.client.administrationclient.loanergroup.event.LoanerGroupItemEvent;
import com.lorrovik.dl.client.administrationclient.loanergroup.singleton.LoanerGroupDetailsChangedSingleton;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.configuration.types.Tag;
import com.lorrovik.dl.loanerregistry.api.LoanerRegistryException;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupAutoCheckoutType;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupEntity;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlCheckBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlDatePicker;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlFilterComboBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlLabel;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlNumericTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextArea;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlTagCheckComboBox;
import com.lorrovik.dl.util.CiceroDateTime;

import java.net.URL;
import java.time.LocalDate;
import java.util.ResourceBundle;
import java.util.function.Consumer;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.binding.StringBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.Tooltip;
import javafx.scene.control.TreeItem;

import jakarta.inject.Inject;

import static com.lorrovik.dl.translation.client.Translations.translate;
import static java.lang.Boolean.FALSE;
import static java.lang.Boolean.TRUE;

public class LoanerGroupDetailsController implements Initializable, LoanerGroupDetailsPresenter.View {

    /**
     * Translation keys for the two yes/no dialogs: one when the user cancels edits, one when the
     * user leaves the pane with unsaved data.
     */
    private static final String TRANSLATION_KEY_CANCEL_CHANGES_HEADER = "administration.loanerGroup.question.caption.cancelLoanerGroup";
    private static final String TRANSLATION_KEY_CANCEL_CHANGES_MESSSAGE = "administration.loanerGroup.question.message.cancelLoanerGroup";
    private static final String TRANSLATION_KEY_NAVIGATE_AWAY_HEADER = "dataNotSaved.header";
    private static final String TRANSLATION_KEY_NAVIGATE_AWAY_MESSSAGE = "dataNotSaved";

    /**
     * Text for the expiry date label's tooltip; it holds null while no date is chosen and the
     * translated hint once a date is set.
     */
    private final StringProperty loanerGroupExpiryDateStringProperty = new SimpleStringProperty();
    /**
     * Save is enabled only while this validator reports valid, and the name, description and
     * expiry date controls show its errors.
     */
    private final ValidationBinder<LoanerGroupEntity> validator = new BeanValidator<>(LoanerGroupEntity.class);
    /**
     * Callbacks stored by setTabActions; the presenter result handlers call them directly, so
     * setTabActions must run before any save or delete finishes.
     */
    private Consumer<LoanerGroupEntity> onCreateSucceededAction;
    private Consumer<LoanerGroupEntity> onUpdateSucceededAction;
    private Runnable onDeleteAction;
    private Runnable onDiscardChangesAction;
    /**
     * Replaced on each selection or new-group start by configureUserInputValidation, so it always
     * tracks the entity being edited now.
     */
    Mapper<LoanerGroupEntity> mapper;

    @FXML
    private ScrollPane root;
    @FXML
    private ContentColumnTemplate contentTemplate;
    @FXML
    private LabelControlLabel selectedLoanerGroupLabel;
    @FXML
    private LabelControlTextField loanerGroupNameTextField;
    @FXML
    private LabelControlCheckBox exemptFromFeeCheckBox;
    @FXML
    private LabelControlCheckBox exemptFromBalanceStatementCheckBox;
    @FXML
    private LabelControlCheckBox exemptFromCompensationCheckBox;
    @FXML
    private LabelControlCheckBox exemptFromEmailVerificationCheckBox;
    @FXML
    private LabelControlCheckBox specialHandlingCheckBox;
    @FXML
    private LabelControlCheckBox schoolClassCheckBox;
    @FXML
    private LabelControlCheckBox allowPincodeChangeCheckBox;
    @FXML
    private LabelControlTextArea loanerGroupDescriptionTextField;
    @FXML
    private LabelControlDatePicker loanerGroupExpiryDate;
    @FXML
    private Button saveChangesButton;
    @FXML
    private Button discardChangesButton;
    @FXML
    private LabelControlFilterComboBox<LoanerGroupAutoCheckoutType> autoCheckoutComboBox;
    @FXML
    private LabelControlTagCheckComboBox tagCheckComboBox;
    @FXML
    private LabelControlNumericTextField maxReservationsTextField;

    @Inject
    private LoanerGroupDetailsPresenter loanerGroupDetailsPresenter;
    @Inject
    private MessageService messageService;
    @Inject
    private DataProviderManager dataProviderManager;

    @Inject
    private LoanerGroupDetailsChangedSingleton loanerGroupDetailsChangedSingleton;

    /**
     * Tree item last passed to onTreeItemSelected, returned to callers by getItemBeingChanged.
     */
    private TreeItem<LoanerGroupEntity> itemBeingChanged;

    /**
     * Created in initialize and moved from the old mapper to each new one; it copies the mapper's
     * changed flag into the shared singleton.
     */
    private ChangeListener<Boolean> mapperChangeListener;

    @Override
    public ObservableList<Tag> tags() {
        return tagCheckComboBox.getDataCheckCombobox().getItems();
    }

    @Override
    public ObservableList<Tag> checkedTags() {
        return tagCheckComboBox.getCheckModel().getCheckedItems();
    }

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // The presenter is initialized with this view first, so its properties are ready before
        // registerBindings binds the controls to them.
        loanerGroupDetailsPresenter.initialize(this);
        registerValidationHandlers();
        registerBindings();
        autoCheckoutComboBox.setItems(FXCollections.observableArrayList(LoanerGroupAutoCheckoutType.values()));
        // Converts each auto checkout enum constant to display text using the given translation
        // key prefix.
        autoCheckoutComboBox.setConverter(new EnumTypeStringConverter<>(LoanerGroupAutoCheckoutType.class, "loanergroup.autocheckout.type."));
        autoCheckoutComboBox.setTooltip(new CustomTooltip(translate("administration.loanerGroup.autoCheckout.tooltip")));
        specialHandlingCheckBox.setTooltip(new CustomTooltip(translate("administration.loanerGroup.specialHandling.tooltip")));
        initializeTagCheckComboBox();
        // Only created here; configureUserInputValidation attaches it to each mapper it builds.
        mapperChangeListener = (obs, oldVal, newVal) -> loanerGroupDetailsChangedSingleton.setHasChanges(newVal);
    }

    private void initializeTagCheckComboBox() {
        tagCheckComboBox.setLabelTooltip(translate("administration.loanergroup.tagCheckComboBox.tooltip"));
        // Sets visibility once now, then the listener updates it on every change to the tag list,
        // so the combo box appears as soon as tags are loaded.
        setTagCheckComboBoxVisibility();
        tags().addListener((ListChangeListener<Tag>) change -> setTagCheckComboBoxVisibility());
    }

    private void setTagCheckComboBoxVisibility() {
        // Hidden when there are no tags to choose, e.g. an empty list gives setVisible(false).
        tagCheckComboBox.setVisible(!tags().isEmpty());
    }

    public void setTabActions(
            Consumer<LoanerGroupEntity> onCreateSucceededAction,
            Consumer<LoanerGroupEntity> onUpdateSucceededAction,
            Runnable onDeleteAction,
            Runnable onDiscardChangesAction) {
                
        this.onCreateSucceededAction = onCreateSucceededAction;
        this.onUpdateSucceededAction = onUpdateSucceededAction;
        this.onDiscardChangesAction = onDiscardChangesAction;
        this.onDeleteAction = onDeleteAction;
    }

    /**
     * For an existing group a warning dialog appears before saving when the sensitive flags
     * change; declining any dialog returns without saving. New groups skip all dialogs. Example:
     * special handling goes from false to true and email exemption is unchanged, so one dialog is
     * shown and confirming it leads to saveChanges.
     */
    @FXML
    public void onSaveChanges() {
        // detailRequiringAskChanged only gates the block; each dialog below checks its own
        // condition again, so just the flags that changed produce a dialog.
        if (!loanerGroupDetailsPresenter.isCreateNewLoanerGroup() && detailRequiringAskChanged()) {
            if (specialHandlingChanged() && !messageService.askWithWarningSign(
                    translate("administration.loanerGroup.specialHandling.warning.caption"),
                    translate("administration.loanerGroup.specialHandling.warning.message"))) {
                return;
            }
            if (exemptedFromEmailVerificationChanged() && !messageService.askWithWarningSign(
                    translate("administration.loanerGroup.rules.details.warning.exemptFromEmailVerification.header"),
                    translate("administration.loanerGroup.rules.details.warning.exemptFromEmailVerification.message"))) {
                return;
            }
        }
        loanerGroupDetailsPresenter.saveChanges();
    }

    /**
     * True when special handling changed in either direction or email verification exemption was
     * switched on.
     */
    private boolean detailRequiringAskChanged() {
        return specialHandlingChanged() || exemptedFromEmailVerificationChanged();
    }

    /**
     * Compares the Boolean values of the original and current entity with equals, so a change in
     * either direction counts.
     */
    private boolean specialHandlingChanged() {
        return !loanerGroupDetailsPresenter.getOriginalItem().getSpecialHandling()
                .equals(loanerGroupDetailsPresenter.getCurrentItem().getSpecialHandling());
    }

    /**
     * True only when the value differs and the current value is true; turning the exemption off
     * gives false, so no warning is shown. Example: original true, current false gives false.
     */
    private boolean exemptedFromEmailVerificationChanged() {
        return !loanerGroupDetailsPresenter.getOriginalItem().getExemptedFromEmailVerification()
                .equals(loanerGroupDetailsPresenter.getCurrentItem().getExemptedFromEmailVerification())
                && loanerGroupDetailsPresenter.getCurrentItem().getExemptedFromEmailVerification();
    }

    @Override
    public void onCreateSucceeded(LoanerGroupEntity persisted) {
        dataProviderManager.refreshData(LoanerGroupProvider.class);
        onCreateSucceededAction.accept(persisted);
    }

    @Override
    public void onCreateFailed(Throwable throwable) {
        String key = "administration.loanerGroup.error.message.createLoanerGroupFailed";
        if (throwable instanceof LoanerRegistryException) {
            switch (((LoanerRegistryException) throwable).getErrorType()) {
                case DUPLICATE_ENTITIES:
                    key = "administration.loanerGroup.error.message.loanerGroupAlreadyExists";
                    break;
                default:
                    break;
            }
        }
        showErrorMessage(key);
    }

    @Override
    public void onUpdateSucceeded(LoanerGroupEntity persisted) {
        dataProviderManager.refreshData(LoanerGroupProvider.class);
        onUpdateSucceededAction.accept(persisted);
    }

    @Override
    public void onUpdateFailed(Throwable throwable) {
        String key = "administration.loanerGroup.error.message.updateLoanerGroupFailed";
        if (throwable instanceof LoanerRegistryException) {
            switch (((LoanerRegistryException) throwable).getErrorType()) {
                case DUPLICATE_ENTITIES:
                    key = "administration.loanerGroup.error.message.loanerGroupAlreadyExists";
                    break;
                default:
                    break;
            }
        }
        showErrorMessage(key);
    }

    @Override
    public void onDeleteSucceeded() {
        messageService.showInformalNotification(translate("administration.loanerGroup.notification.message.deleteLoanerGroupSucceeded"));
        dataProviderManager.refreshData(LoanerGroupProvider.class);
        onDeleteAction.run();
    }

    @Override
    public void onDeleteFailed(Throwable throwable) {
        String key = "administration.loanerGroup.error.message.deleteLoanerGroupFailed";
        showErrorMessage(key);

    }

    private void registerBindings() {
        // The label shows the parent group text from subgroupOfProperty, or the translated
        // no-parent text when that property is empty.
        StringBinding computedText = Bindings
                .when(loanerGroupDetailsPresenter.subgroupOfProperty().isNotEmpty())
                .then(loanerGroupDetailsPresenter.subgroupOfProperty())
                .otherwise(translate("administration.loanerGroup.subgroupOfNoOne"));

        selectedLoanerGroupLabel.textProperty().bind(computedText);

        // The tooltip follows pathProperty, so hovering the parent label shows the group's path.
        Tooltip pathTooltip = new CustomTooltip();
        pathTooltip.textProperty().bind(loanerGroupDetailsPresenter.pathProperty());
        selectedLoanerGroupLabel.setTooltip(pathTooltip);
        // These bidirectional bindings make the presenter properties and the controls one value;
        // the Mapper watches the presenter properties, not the controls.
        loanerGroupNameTextField.textProperty().bindBidirectional(loanerGroupDetailsPresenter.nameProperty());

        loanerGroupDescriptionTextField.textProperty().bindBidirectional(loanerGroupDetailsPresenter.descriptionProperty());

        exemptFromFeeCheckBox.selectedProperty().bindBidirectional(loanerGroupDetailsPresenter.exemptFromFeeProperty());
        exemptFromBalanceStatementCheckBox.selectedProperty().bindBidirectional(loanerGroupDetailsPresenter.exemptFromBalanceStatementProperty());
        exemptFromCompensationCheckBox.selectedProperty().bindBidirectional(loanerGroupDetailsPresenter.exemptFromCompensationProperty());
        exemptFromEmailVerificationCheckBox.selectedProperty().bindBidirectional(loanerGroupDetailsPresenter.exemptFromEmailVerificationProperty());
        maxReservationsTextField.numberProperty().bindBidirectional(loanerGroupDetailsPresenter.maxReservationsProperty());

        autoCheckoutComboBox.valueProperty().bindBidirectional(loanerGroupDetailsPresenter.autoCheckoutTypeProperty());

        specialHandlingCheckBox.selectedProperty().bindBidirectional(loanerGroupDetailsPresenter.specialHandlingProperty());
        schoolClassCheckBox.selectedProperty().bindBidirectional(loanerGroupDetailsPresenter.schoolClassProperty());
        allowPincodeChangeCheckBox.selectedProperty().bindBidirectional(loanerGroupDetailsPresenter.allowPincodeChangeProperty());

        loanerGroupExpiryDate.getControl().valueProperty().bindBidirectional(loanerGroupDetailsPresenter.expiryDateProperty());
        // Past dates cannot be picked; the minimum is today at the time the bindings are
        // registered.
        loanerGroupExpiryDate.getControl().minSelectableDateProperty().setValue(CiceroDateTime.today());
        // The exclamation marker appears whenever an expiry date is set, and the listener below
        // gives the label a matching tooltip only in that case.
        loanerGroupExpiryDate.showExclamationProperty().bind(loanerGroupDetailsPresenter.expiryDateProperty().isNotNull());
        loanerGroupExpiryDate.labelTooltipTextProperty().bind(loanerGroupExpiryDateStringProperty);
        loanerGroupExpiryDate.getControl().valueProperty().addListener((ChangeListener<LocalDate>) (observable, oldValue, newValue) -> {
            loanerGroupExpiryDateStringProperty.setValue(newValue == null ? null : translate("administration.loanerGroup.expiryDate.tooltip"));
        });

        // Max reservations cannot be edited while the presenter reports a max reservations value
        // on the path to the root.
        maxReservationsTextField.disableProperty().bind(loanerGroupDetailsPresenter.hasAnyToRootMaxReservationsProperty());
        // Disables save whenever any bound validation rule fails.
        saveChangesButton.disableProperty().bind(validator.isValidProperty().not());
    }

    /**
     * Ties each control to the entity getter the validator checks, so errors from a getter appear
     * on that control; the expiry date uses the isExpiryDateValid check, not the raw date.
     */
    private void registerValidationHandlers() {

        validator.bind(
                Handlers.defaultErrorHandler(loanerGroupNameTextField.getControl()),
                LoanerGroupEntity::getName);
        validator.bind(
                Handlers.defaultErrorHandler(loanerGroupDescriptionTextField.getControl()),
                LoanerGroupEntity::getDescription);
        validator.bind(
                Handlers.defaultErrorHandler(loanerGroupExpiryDate.getControl()),
                LoanerGroupEntity::isExpiryDateValid);
    }

    /**
     * With no pending changes, or after the user confirms, the singleton flags are reset, the
     * discard callback runs, and a fresh mapper is built for the current entity, which clears the
     * changed state.
     */
    public void onCancel() {
        if (!loanerGroupDetailsChangedSingleton.detailsHasChanges() || askToCancelWithoutSavingData()) {
            loanerGroupDetailsChangedSingleton.resetBooleansToFalse();
            onDiscardChangesAction.run();
            configureUserInputValidation();
        }
    }

    /**
     * Asks the presenter to discard its edits; nothing in this method touches the mapper or the
     * singleton.
     */
    public void onDiscardChanges() {
        loanerGroupDetailsPresenter.discardChanges();
    }

    /**
     * Passes the selected item's entity to setCreateMode, then makes the whole form editable and
     * shows both action buttons before building the mapper.
     */
    void onAddLoanerGroupEvent(LoanerGroupItemEvent event) {
        loanerGroupDetailsPresenter.setCreateMode(event.getLoanerGroupItemSelected().getValue());
        contentTemplate.readOnlyProperty().setValue(FALSE);
        saveChangesButton.visibleProperty().setValue(TRUE);
        discardChangesButton.visibleProperty().setValue(TRUE);
        // Must follow setCreateMode, because it builds the mapper around the presenter's current
        // entity.
        configureUserInputValidation();
    }

    void onDeleteLoanerGroupEvent(LoanerGroupItemEvent event) {
        // Only the selected entity's id is passed; the presenter handles the rest of the delete
        // flow.
        loanerGroupDetailsPresenter.deletePreview(event.getLoanerGroupItemSelected().getValue().getId());
    }

    void onTreeItemSelected(TreeItem<LoanerGroupEntity> item) {
        // Change tracking is turned back on for each newly selected item.
        loanerGroupDetailsChangedSingleton.setIgnoreChanges(false);
        itemBeingChanged = item;
        // An item without a parent, the tree root, makes the form read-only; the following call
        // then reopens the rule fields, since the content template's read-only state is set first.
        contentTemplate.readOnlyProperty().setValue(item.getParent() == null);
        if (null == item.getParent()) {
            disableReadonlyForRulesAffectingSubGroups();
        }
        // Edit mode is set before configureUserInputValidation, which reads getCurrentItem() from
        // the presenter.
        loanerGroupDetailsPresenter.setEditMode(item.getValue());

        configureUserInputValidation();
    }

    /**
     * Reopens only the rule controls (fees, balance statement, compensation, max reservations,
     * email verification, pincode change) so they can still be edited on the root.
     */
    private void disableReadonlyForRulesAffectingSubGroups() {
        exemptFromCompensationCheckBox.readonlyProperty().setValue(FALSE);
        exemptFromBalanceStatementCheckBox.readonlyProperty().setValue(FALSE);
        exemptFromFeeCheckBox.readonlyProperty().setValue(FALSE);
        maxReservationsTextField.readonlyProperty().setValue(FALSE);
        exemptFromEmailVerificationCheckBox.readonlyProperty().setValue(FALSE);
        allowPincodeChangeCheckBox.readonlyProperty().setValue(FALSE);
    }

    public TreeItem<LoanerGroupEntity> getItemBeingChanged() {
        return itemBeingChanged;
    }
  
    /**
     * Rebuilds change tracking for the presenter's current entity: a new Mapper pairs each
     * presenter property with the matching setter on that entity, gets the shared validator, and
     * takes the singleton listener from the previous mapper.
     */
    private void configureUserInputValidation() {
        LoanerGroupEntity currentItem = loanerGroupDetailsPresenter.getCurrentItem();
        // This binding has no dependencies and is never invalidated, so it keeps the isNew value
        // of the entity as it was when this method ran.
        BooleanBinding isNew = Bindings.createBooleanBinding(currentItem::isNew);
        // Local flag that becomes true on the first change to the checked tags after this call and
        // stays true; tag changes are not covered by the mapper.
        final BooleanProperty checkComboBoxSelectionChange = new SimpleBooleanProperty(false);
        tagCheckComboBox.getCheckModel().getCheckedItems().addListener((ListChangeListener<Tag>) c -> {
            checkComboBoxSelectionChange.setValue(TRUE);
        });
        // The old mapper loses the listener and the singleton's flag is cleared first, so changes
        // from the previous item do not carry over.
        if (mapper != null) {
            removeChangeListenerFromMapper();
        }
        mapper = new Mapper<>(currentItem);
        mapper.change(loanerGroupDetailsPresenter.nameProperty(), currentItem::setName);
        mapper.change(loanerGroupDetailsPresenter.descriptionProperty(), currentItem::setDescription);
        mapper.change(loanerGroupDetailsPresenter.exemptFromFeeProperty(), currentItem::setExemptedFromOverdueLoanFees);
        mapper.change(loanerGroupDetailsPresenter.exemptFromBalanceStatementProperty(), currentItem::setExemptedFromBalanceStatement);
        mapper.change(loanerGroupDetailsPresenter.exemptFromCompensationProperty(), currentItem::setExemptedFromCompensation);
        mapper.change(loanerGroupDetailsPresenter.exemptFromEmailVerificationProperty(), currentItem::setExemptedFromEmailVerification);
        mapper.change(loanerGroupDetailsPresenter.specialHandlingProperty(), currentItem::setSpecialHandling);
        mapper.change(loanerGroupDetailsPresenter.maxReservationsProperty(), currentItem::setMaxNumberOfReservations);
        mapper.change(loanerGroupDetailsPresenter.autoCheckoutTypeProperty(), currentItem::setAutoCheckout);
        mapper.change(loanerGroupDetailsPresenter.expiryDateProperty(), currentItem::setExpiryDate);
        mapper.change(loanerGroupDetailsPresenter.schoolClassProperty(), currentItem::setSchoolClass);
        mapper.change(loanerGroupDetailsPresenter.allowPincodeChangeProperty(), currentItem::setAllowPincodeChange);
        mapper.setValidator(validator);
        // Attached only after every property is registered with the mapper.
        addChangeListenerToMapper();
        loanerGroupNameTextField.requestFocus();
        // Discard stays disabled only while all three hold: no mapped change, an existing entity,
        // and no tag check change. Example: a new group has isNew true, so the button is enabled
        // at once.
        discardChangesButton.disableProperty().bind(mapper.hasChangedProperty().not().and(isNew.not()).and(checkComboBoxSelectionChange.not()));
    }

    private void addChangeListenerToMapper() {
        mapper.hasChangedProperty().addListener(mapperChangeListener);
    }

    private void removeChangeListenerFromMapper() {
        // The shared flag is cleared before the listener is detached, because once removed this
        // mapper can no longer reset it.
        loanerGroupDetailsChangedSingleton.setHasChanges(false);
        mapper.hasChangedProperty().removeListener(mapperChangeListener);
    }

    /**
     * Returns the user's yes/no answer to the unsaved-data dialog; the caller decides what to do
     * with it.
     */
    public boolean askToProceedWithoutSavingData() {
        return messageService.ask(translate(TRANSLATION_KEY_NAVIGATE_AWAY_HEADER), translate(TRANSLATION_KEY_NAVIGATE_AWAY_MESSSAGE));
    }

    /**
     * Used by onCancel when the singleton reports unsaved changes; true lets the cancel continue.
     */
    public boolean askToCancelWithoutSavingData() {
        return messageService.ask(translate(TRANSLATION_KEY_CANCEL_CHANGES_HEADER), translate(TRANSLATION_KEY_CANCEL_CHANGES_MESSSAGE));
    }

    /**
     * Every error dialog here uses the same translated title; only the message key changes.
     */
    private void showErrorMessage(String l10nKey) {
        messageService.showErrorMessage(
                translate("dialog.error.title"),
                translate(l10nKey));
    }
}
