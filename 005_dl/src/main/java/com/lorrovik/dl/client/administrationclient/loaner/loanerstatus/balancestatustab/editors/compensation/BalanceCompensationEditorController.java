/*
 * Drives the compensation editor form: it binds the view's cost fields, checkboxes and
 * verification label to a shared model, maps model properties onto the edited compensation, and
 * fills costs from the server. Creating a compensation is a two-step chain: a verification task
 * runs first, and only a positive answer or a user confirmation starts the create task. Cost
 * lookups go through one shared cost task whose success callback is replaced on every run, so the
 * most recent request decides which fields get filled. Updates go straight to the update task
 * given to the base editor.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.editors.compensation;

import com.lorrovik.dl.balancebll.api.Balance;
import com.lorrovik.dl.balancebll.api.BalanceCompensation;
import com.lorrovik.dl.balancebll.api.CompensationCost;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationFacade;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.editors.BalanceEditorController;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.editors.BalanceEditorModel;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlCheckBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlMoneyWithRefreshButton;

import jakarta.inject.Inject;

import java.net.URL;
import java.util.Collections;
import java.util.ResourceBundle;
import java.util.function.Consumer;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javafx.fxml.FXML;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;

import org.apache.commons.lang3.StringUtils;

@LoadFxml("/fxml/loaner/loanerstatus/balancestatustab/BalanceCompensationEditorView.fxml")
public class BalanceCompensationEditorController extends BalanceEditorController<BalanceCompensation> {

    @FXML
    private ContentColumnTemplate root;
    @FXML
    private LabelControlMoneyWithRefreshButton materialCostTextField;
    @FXML
    private LabelControlMoneyWithRefreshButton handlingCostTextField;
    @FXML
    private CheckBox verifiedCheckbox;
    @FXML
    private LabelControlCheckBox acknowledgedByPatronCheckbox;
    @FXML
    private Label verificationDateLabel;

    @Inject
    private BalanceCompensationEditorModel model;

    @Inject
    private MaterialLoanVerifyAllowedCompensationTask verifyAndCreateTask;

    @Inject
    private BalanceCompensationCreateTask createTask;

    @Inject
    private BalanceCompensationUpdateTask updateTask;

    @Inject
    private CompensationCostTask compensationCostTask;

    @Inject
    private MessageService messageService;

    @Inject
    private ConfigurationFacade configurationFacade;

    /**
     * Order matters: the base editor and bindings must exist before listeners attach, and the
     * model needs the verification-days supplier before it opens an unverified compensation for
     * editing, because it reads that supplier then.
     */
    public void initialize(URL location, ResourceBundle resources) {
        initializeEditor(createTask, updateTask, BalanceCompensation.class);
        setupBindings();
        setupListener();
        model.setVerificationPeriodInDaysSupplier(() ->
                configurationFacade.getValue(ConfigurationConstants.compensationVerificationDays)
        );
    }

    @Override
    public ContentColumnTemplate getRoot() {
        return root;
    }

    /**
     * Each binding ties an error display on one control to the entity getters called inside its
     * lambda; the cost and remaining-amount lambdas only call getters and discard the results.
     */
    @Override
    protected void setupValidator(final ValidationBinder<BalanceCompensation> validationBinder) {
        validationBinder.bind(Handlers.defaultErrorHandler(materialNoTextField.getControl()), BalanceCompensation::isValidMaterialSize);
        validationBinder.bind(Handlers.defaultErrorHandler(noteToLoanerTextField.getControl()), Balance::getText);
        validationBinder.bind(Handlers.defaultErrorHandler(materialCostTextField.getControl().getNode()), balance -> {
            balance.getSum();
            balance.getMaterialCost();
        });
        validationBinder.bind(Handlers.defaultErrorHandler(handlingCostTextField.getControl().getNode()), balance -> {
            balance.getSum();
            balance.getHandlingCost();
        });
        validationBinder.bind(Handlers.defaultErrorHandler(remainingAmountTextField.getControl()), balance -> {
            balance.getRemainingAmountForEdit();
            balance.isRemainingAmountIncreased();
        });
    }

    /**
     * Returns true only if the user confirms creating a compensation that the server reported as
     * not allowed.
     */
    private boolean askCreateCompensationForMaterialLoanOlderThanAllowed() {
        return messageService.ask(
                Translations.translate("desk.loaner.balance.allow.compensation.caption"),
                Translations.translate("desk.loaner.balance.allow.compensation.message")
        );
    }

    /**
     * With a null compensation nothing is mapped. The material-number mapping turns the
     * comma-separated text into a set and rebuilds the linked material loans from it, and turns
     * the loans back into CSV for display.
     */
    @Override
    protected void map(final BalanceCompensation balanceCompensation, final Mapper<BalanceCompensation> mapper) {
        if (balanceCompensation != null) {
            mapper.change(model.getBalanceMaterialNoProperty(),
                    itemNumbers -> BalanceEditorModel.prepareBalanceMaterialLoans(balanceCompensation, BalanceEditorModel.getCSVAsSet(itemNumbers)),
                    () -> BalanceEditorModel.getMaterialNumbersAsCSV(balanceCompensation.getBalanceMaterialLoans())
            );
            mapper.change(model.getBalanceCompensationMaterialCostTextFieldProperty(), balanceCompensation::setMaterialCost, balanceCompensation::getMaterialCost);
            mapper.change(model.getBalanceCompensationHandlingCostTextFieldProperty(), balanceCompensation::setHandlingCost, balanceCompensation::getHandlingCost);
            mapper.change(model.getRemainingAmountTextFieldProperty(), balanceCompensation::setRemainingAmountForEdit, balanceCompensation::getRemainingAmountForEdit);
            mapper.change(model.getBalanceTextTextFieldProperty(), balanceCompensation::setText, balanceCompensation::getText);
            mapper.change(model.getNoteTextAreaPropterty(), balanceCompensation::setNote, balanceCompensation::getNote);
            mapper.change(model.getBalanceCompensationVerifiedProperty(), balanceCompensation::setVerified, balanceCompensation::isVerified);
            mapper.change(model.getCompensationAcknowledgedByPatronProperty(), balanceCompensation::setCompensationAcknowledgedByPatron, balanceCompensation::isCompensationAcknowledgedByPatron);
        }
    }

    /**
     * Both handlers are registered again on each call, which replaces those from any earlier call
     * on the shared task. Creation runs only when the verification result is true or the user
     * agrees in the dialog; if the user declines, nothing is saved. A failed verification goes to
     * the base failure handling and never reaches the create task.
     */
    @Override
    protected void createEntity(BalanceCompensation entity) {
        verifyAndCreateTask.onFailed(t -> onFailed(verifyAndCreateTask, t));
        verifyAndCreateTask.onSucceeded(isCompensationCreationLegal -> {
            if (isCompensationCreationLegal || askCreateCompensationForMaterialLoanOlderThanAllowed()) {
                createTask.runWith(entity);
            }
        });
        verifyAndCreateTask.runWith(entity);
    }

    @FXML
    private void onGetMaterialCost() {
        // Sends the typed item number so the server can price that material; only the material
        // cost field is filled from the result.
        runCompensationTask(this::fillCompensationMaterialCostField, materialNoTextField.getTextFieldText());
    }

    @FXML
    private void onGetHandlingCost() {
        // The handling cost is requested without an item number, so this works even when the
        // material field is empty.
        runCompensationTask(this::fillCompensationHandlingCostField, null);
    }

    /**
     * Both cost fields become read-only when the view is read-only or the principal amount may not
     * be edited. The material refresh button is also disabled while the item-number text does not
     * hold exactly one number. The handling refresh button ignores that condition because its
     * lookup needs no item number.
     */
    private void setupBindings() {
        super.setupBindings(model);
        materialCostTextField.readonlyProperty().bind(model.getReadOnlyViewProperty().or(model.getCanEditPrincipalAmountProperty().not()));
        materialCostTextField.getRefreshButton().disableProperty().bind(model.getFetchMaterialPriceButtonDisableProperty()
                .or(model.getReadOnlyViewProperty()).or(model.getCanEditPrincipalAmountProperty().not()));
        handlingCostTextField.readonlyProperty().bind(model.getReadOnlyViewProperty().or(model.getCanEditPrincipalAmountProperty().not()));
        handlingCostTextField.getRefreshButton().disableProperty().bind(model.getReadOnlyViewProperty().or(model.getCanEditPrincipalAmountProperty().not()));
        verifiedCheckbox.disableProperty().bind(model.getBalanceCompensationVerifiedDisableProperty());
        verificationDateLabel.textProperty().bind(model.getBalanceCompensationVerificationDateTextProperty());
        acknowledgedByPatronCheckbox.getControl().disableProperty().bind(model.getCompensationAcknowledgedByPatronDisableProperty());
        // Switching to read-only clears any shown errors on the cost and material-number fields by
        // passing them an empty error list, so stale errors do not stay on fields that can no
        // longer be corrected.
        model.getReadOnlyViewProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue) {
                Handlers.defaultErrorHandler(materialCostTextField.getMoneyTextField()).accept(Collections.emptyList());
                Handlers.defaultErrorHandler(handlingCostTextField.getMoneyTextField()).accept(Collections.emptyList());
                Handlers.defaultErrorHandler(materialNoTextField.getControl()).accept(Collections.emptyList());
            }
        });
        // Bidirectional, so values the cost lookup writes into the model appear in the fields, and
        // user edits flow back into the model that the mapper reads.
        materialCostTextField.moneyTextFieldMoneyProperty().bindBidirectional(model.getBalanceCompensationMaterialCostTextFieldProperty());
        handlingCostTextField.moneyTextFieldMoneyProperty().bindBidirectional(model.getBalanceCompensationHandlingCostTextFieldProperty());
        verifiedCheckbox.selectedProperty().bindBidirectional(model.getBalanceCompensationVerifiedProperty());
        acknowledgedByPatronCheckbox.selectedProperty().bindBidirectional(model.getCompensationAcknowledgedByPatronProperty());
    }

    private void setupListener() {
        // The focus property is true while focused, so the handler gets false when the user leaves
        // the field.
        materialNoTextField.getControl().focusedProperty().addListener((observable, oldValue, newValue) ->
                onMaterialNoTextFieldFocusLost(newValue)
        );
        // The material price can only be fetched when exactly one distinct item number is entered
        materialNoTextField.textProperty().addListener((observable, oldValue, newValue) -> {
                    // For example, "123, 123" collapses to the set {123} and enables the button;
                    // "123, 456" gives two entries and disables it; an empty text or one of only
                    // commas gives an empty set and disables it, as does null.
                    model.getFetchMaterialPriceButtonDisableProperty().set(
                            newValue == null ? true :
                                    Stream.of(newValue.split(",")).map(String::trim)
                                            .filter(itemNumber -> !itemNumber.isEmpty())
                                            .collect(Collectors.toSet()).size() != 1
                    );
                }
        );
    }

    /**
     * Auto-fills both costs on focus loss, sending the model's material-number value as the item
     * number.
     */
    protected void onMaterialNoTextFieldFocusLost(Boolean newValue) {
        if (mustCompensationTaskRun(newValue)) {
            runCompensationTask(this::fillCompensationCostFields, model.getBalanceMaterialNoProperty().getValue());
        }
    }

    /**
     * Both fields are filled only when a material cost came back. If it is missing, nothing
     * changes and no notice is shown, unlike the manual refresh paths.
     */
    protected void fillCompensationCostFields(CompensationCost compensationCost) {
        if (compensationCost.getMeterialCost() != null) {
            fillCompensationMaterialCostField(compensationCost);
            fillCompensationHandlingCostField(compensationCost);
        }
    }

    /**
     * A missing material cost shows a notice and leaves the field unchanged. When the server used
     * a standard price, the configured explanation is added to the note as well.
     */
    protected void fillCompensationMaterialCostField(final CompensationCost compensationCost) {
        Money matetialCost = compensationCost.getMeterialCost();
        if (matetialCost == null) {
            messageService.showInformalNotification(
                    Translations.translate("desk.loaner.balance.edit.compensation.informalnotification.materialcostnotfound")
            );
            return;
        }
        model.getBalanceCompensationMaterialCostTextFieldProperty().setValue(matetialCost);
        if (compensationCost.isStandardPriceUsed()) {
            preprendStandardPriceCompensationText();
        }
    }

    /**
     * A missing handling cost shows a notice and leaves the current value unchanged.
     */
    protected void fillCompensationHandlingCostField(final CompensationCost compensationCost) {
        Money handlingCost = compensationCost.getHandlingCost();
        if (handlingCost == null) {
            messageService.showInformalNotification(
                    Translations.translate("desk.loaner.balance.edit.compensation.informalnotification.handlingcostnotfound")
            );
            return;

        }
        model.getBalanceCompensationHandlingCostTextFieldProperty().setValue(handlingCost);
    }

    /**
     * Example: a note of "Damaged cover" and a configured text of "Standard price" become
     * "Standard price", a line break, then "Damaged cover". A second call leaves the note alone
     * because it already contains the text, so repeated lookups do not stack copies. A blank note
     * is replaced by the configured text alone.
     */
    protected void preprendStandardPriceCompensationText() {
        String originalNoteValue = model.getNoteTextAreaPropterty().getValue();
        String standardPriceCompensationText = StringUtils.defaultString(
                configurationFacade.getValue(ConfigurationConstants.standardPriceCompensationText));
        if (StringUtils.isBlank(originalNoteValue) || !originalNoteValue.contains(standardPriceCompensationText)) {
            String newNoteValue = standardPriceCompensationText;
            if (!StringUtils.isBlank(originalNoteValue)) {
                newNoteValue += System.lineSeparator() + originalNoteValue;
            }
            model.getNoteTextAreaPropterty().setValue(newNoteValue);
        }
    }

    /**
     * The consumer replaces any earlier success callback on the shared task, so overlapping
     * lookups all report to the last one registered. The loaner id is null when no mapper or
     * mapped entity exists yet.
     */
    protected void runCompensationTask(final Consumer<CompensationCost> onSucceeded, String argument) {
        compensationCostTask.onSucceeded(onSucceeded);
        Long loanerId = (getMapper() != null && getMapper().getEntity() != null) ? getMapper().getEntity().getLoanerId() : null;
        compensationCostTask.runWith(new CompensationCostTask.CompensationCostRequest(argument, loanerId));
    }

    /**
     * True only when focus was lost, a material number is present and no material cost is set yet.
     * In create mode the cost starts as null, so the first focus loss triggers a lookup; a cost
     * already present, whether typed, fetched or loaded for editing, suppresses it.
     */
    protected boolean mustCompensationTaskRun(boolean focusDidNotLost) {
        return !focusDidNotLost && !model.getBalanceMaterialNoProperty().isEmpty().get()
                && model.getBalanceCompensationMaterialCostTextFieldProperty().isNull().get();
    }
}
