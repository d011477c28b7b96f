/*
 * A shared controller for balance editor forms, typed by the balance class; subclasses supply the
 * create and update tasks, the field mapping and the validation rules. The expected order is
 * setupBindings, which attaches the model, and initializeEditor, then initCreate or initEdit for
 * each balance shown. Each init replaces the Mapper that holds the entity and tracks edits to it.
 * The save button stays enabled only while that mapper has changes and the validator reports them
 * valid. Write-off, cancel-balance and close first offer to discard unsaved edits, and task
 * failures are turned into user messages.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.editors;

import static com.lorrovik.dl.translation.client.Translations.translate;

import com.lorrovik.dl.balancebll.api.Balance;
import com.lorrovik.dl.balancebll.api.BalanceInfo;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.BalanceActionErrorMessages;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.BalanceReasonForChangeDialog;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.task.BalanceCancelTask;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.task.WriteOffBalanceTask;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.transactions.BalanceTransactionsDialog;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.ui.controls.buttons.CancelButton;
import com.lorrovik.dl.ui.controls.buttons.SaveButton;
import com.lorrovik.dl.ui.controls.buttons.SecondaryButton;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlHeadline;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlMoneyTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextArea;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;
import com.lorrovik.dl.ui.controls.transfer.FaustNumberInfo;
import com.lorrovik.dl.ui.controls.transfer.ReceiveTransferValuesState;
import com.lorrovik.dl.ui.controls.transfer.TransferValueControl;
import com.lorrovik.dl.util.CiceroDateTime;

import jakarta.inject.Inject;

import java.util.function.Consumer;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Node;

public abstract class BalanceEditorController<T extends Balance> implements Initializable,
        FbsComponent<ContentColumnTemplate>, TransferValueControl<FaustNumberInfo> {

    @FXML
    protected LabelControlHeadline title;

    @FXML
    protected LabelControlTextArea internalNoteTextArea;

    @FXML
    protected LabelControlTextField materialNoTextField;

    @FXML
    protected LabelControlMoneyTextField remainingAmountTextField;

    @FXML
    protected LabelControlTextField noteToLoanerTextField;

    @FXML
    protected SecondaryButton showTransactionsButton;

    @FXML
    protected SecondaryButton writeOffBalanceButton;

    @FXML
    protected SecondaryButton cancelBalanceButton;

    @FXML
    protected CancelButton cancelButton;

    @FXML
    protected SaveButton saveButton;

    @Inject
    private BalanceTransactionsDialog balanceTransactionsDialog;
    @Inject
    private BalanceReasonForChangeDialog balanceReasonForChangeDialog;
    @Inject
    private MessageService messageService;
    @Inject
    private BalanceCancelTask balanceCancelTask;
    @Inject
    private WriteOffBalanceTask writeOffBalanceTask;

    /**
     * Run on save: createTask for a balance without an id, updateTask otherwise; both are supplied
     * through initializeEditor.
     */
    private BusyTask<T, T> createTask;
    private BusyTask<T, T> updateTask;

    /**
     * Set by setupBindings; initCreate, initEdit and readOnlyView all use it, so setupBindings
     * must run before them.
     */
    private BalanceEditorModel<T> model;

    /**
     * Replaced on every initCreate or initEdit; it holds the entity being edited, tracks whether
     * fields changed and can roll them back.
     */
    private Mapper<T> mapper;
    private Consumer<Void> cancelCallback;
    /**
     * These stay null unless initEdit supplies them; a null callback hides the matching button,
     * and a null cancel callback also stops the cancel-balance action from running.
     */
    private Consumer<BalanceInfo> cancelTaskSuccessCallBack;
    private Consumer<Balance> writeOffTaskSuccessCallBack;
    private ValidationBinder<T> validationBinder;

    /**
     * Must run before initCreate or initEdit, because both register callbacks on these tasks and
     * resetMapper attaches the validator built here. It also registers this controller so the
     * material number field can take part in value transfer.
     */
    protected void initializeEditor(BusyTask<T, T> createTask, BusyTask<T, T> updateTask, Class<T> clazz) {
        this.createTask = createTask;
        this.updateTask = updateTask;
        validationBinder = new BeanValidator<>(clazz);
        setupValidator(validationBinder);
        ReceiveTransferValuesState.addFaustNumberInfoTransferValueControl(this);
    }

    private boolean askIfCancelEdit() {
        return messageService.ask(translate("dataNotSaved.header"),
                translate("dataNotSaved"));
    }

    private boolean askIfUserWantsToWriteBalance() {
        return balanceReasonForChangeDialog.show(mapper.getEntity(),
                translate("desk.loaner.balance.writeOffBalance.message.caption"),
                translate("desk.loaner.balance.writeOffBalance.message.message"));
    }

    private boolean askIfUserWantsToCancelBalance() {
        T balance = mapper.getEntity();
        return balanceReasonForChangeDialog.show(balance,
                translate("desk.loaner.balance.cancel.message.caption"),
                translate(balance.getCancelMessageTranslationKey()));
    }

    private boolean askIfUserWantsToEditWithReduction(T entity) {
        return balanceReasonForChangeDialog.show(entity,
                translate("desk.loaner.balance.edit.update.reduction.caption"),
                translate("desk.loaner.balance.edit.update.reduction.message"));
    }

    protected void readOnlyView(boolean readOnly) {
        model.getReadOnlyViewProperty().set(readOnly);
        // Visibility depends only on whether initEdit received the callbacks, while enabling also
        // needs edit mode and an entity that allows the action.
        writeOffBalanceButton.setVisible(writeOffTaskSuccessCallBack != null);
        cancelBalanceButton.setVisible(cancelTaskSuccessCallBack != null);
        cancelBalanceButton.disableProperty().set(readOnly || !canCancelBalance());
        writeOffBalanceButton.disableProperty().set(readOnly || !canWriteOffBalance());
        // Must run after resetMapper, because it binds to the current mapper's changed flag.
        // Re-binding replaces the previous binding. Save is enabled only when the input is valid
        // and something has changed.
        saveButton.disableProperty().bind(validationBinder.isValidProperty().not().or(mapper.hasChangedProperty().not()));
    }

    protected abstract void map(T balance, Mapper<T> mapper);

    protected abstract void setupValidator(ValidationBinder<T> validationBinder);

    public Node getUI() {
        return getRoot();
    }

    /**
     * Creation mode: the material number is editable, the transactions button is hidden, and the
     * success callback gets the created balance directly.
     */
    public void initCreate(T balance, Consumer<T> successCallback, Consumer<Void> cancel) {
        cancelCallback = cancel;
        createTask.onSucceeded(successCallback::accept);
        createTask.onFailed(t -> onFailed(createTask, t));
        resetMapper(balance);
        model.initCreate(balance);
        readOnlyView(false);
        materialNoTextField.setReadonlyProperty(false);
        showTransactionsButton.setVisible(false);
    }

    public void initEdit(T balance, Consumer<T> successCallback, Consumer<Void> cancel,
                         Consumer<BalanceInfo> cancelTaskSuccess,
                         Consumer<Balance> writeOffTaskSuccessCallBack,
                         boolean readonly,
                         boolean showTransactionsButtonVisible) {
        this.cancelCallback = cancel;
        this.cancelTaskSuccessCallBack = cancelTaskSuccess;
        this.writeOffTaskSuccessCallBack = writeOffTaskSuccessCallBack;
        showTransactionsButton.setVisible(showTransactionsButtonVisible);
        // Clearing the changed flag after a successful update disables save again and stops the
        // discard prompt from appearing for edits that are already stored.
        updateTask.onSucceeded((newBalance) -> {
            mapper.clearHasChangedProperty();
            successCallback.accept(newBalance);
        });
        updateTask.onFailed(t -> onFailed(updateTask, t));
        resetMapper(balance);
        model.initEdit(balance);
        readOnlyView(readonly);
        materialNoTextField.setReadonlyProperty(true);
    }

    private void resetMapper(T balance) {
        // The old mapper's validator and listeners are detached so it stops reacting to the form
        // once a new balance is shown.
        if (this.mapper != null) {
            this.mapper.setValidator(null);
            this.mapper.detachAllChangeListeners();
        }

        this.mapper = new Mapper<>(balance);
        map(balance, this.mapper);
        // The validator is attached only after map has wired the fields, so validation covers the
        // complete mapping.
        this.mapper.setValidator(validationBinder);
    }

    protected void createEntity(T entity) {
        createTask.runWith(entity);
    }

    @FXML
    private void onSaveBalance() {
        T entity = mapper.getEntity();
        // The balance date is stamped with today on every save, for creates and updates alike.
        entity.setBalanceDate(CiceroDateTime.today());

        // A null id marks a balance that has never been stored.
        if (entity.getBalanceId() == null) {
            createEntity(entity);
        } else {
            // A reduction needs a reason from the dialog; if the user declines, nothing is sent
            // and the edit stays unsaved.
            if (hasRemainingAmountBeenReduced(entity)) {
                if (askIfUserWantsToEditWithReduction(entity)) {
                    updateTask.runWith(entity);
                }
            } else {
                updateTask.runWith(entity);
            }
        }
    }

    private boolean hasRemainingAmountBeenReduced(Balance entity) {
        // Example: remaining amount 100 and amount for edit 60 give a reduction of 40, which
        // triggers the prompt. Equal amounts, or a larger amount for edit, give zero or less and
        // skip it.
        var amountReduction = entity.getRemainingAmount().minus(entity.getRemainingAmountForEdit());
        return amountReduction.isGreaterThan(Money.ZERO);
    }

    @FXML
    private void onWriteOffBalance() {
        // The order of the checks matters: the reason dialog appears only once unsaved edits are
        // discarded or there were none, so the task receives the rolled-back entity.
        if (writeOffBalanceTask != null && excludeIfUnsavedEdit(mapper) && askIfUserWantsToWriteBalance()) {
            writeOffBalanceTask.onSucceeded(writeOffTaskSuccessCallBack::accept);
            writeOffBalanceTask.runWith(mapper.getEntity());
        }
    }

    @FXML
    private void onCancelBalance() {
        if (cancelTaskSuccessCallBack != null && excludeIfUnsavedEdit(mapper) && askIfUserWantsToCancelBalance()) {
            balanceCancelTask.onSucceeded(cancelTaskSuccessCallBack::accept);
            // A cancel failure shows an account configuration message when one applies, otherwise
            // an unexpected server error; library error types are not mapped here as they are in
            // onFailed.
            balanceCancelTask.onFailed(t -> {
                if (!BalanceActionErrorMessages.showAccountConfigurationError(messageService, t)) {
                    balanceCancelTask.showUnexpectedServerError(t);
                }
            });
            balanceCancelTask.runWith(mapper.getEntity());
        }
    }

    @FXML
    private void onCancel() {
        if (excludeIfUnsavedEdit(mapper)) {
            // Close runs only if there are no unsaved edits or the user agreed to discard them.
            cancelCallback.accept(null);
        }
    }

    @FXML
    private void onShowTransactions() {
        balanceTransactionsDialog.show(mapper.getEntity().getBalanceId());
    }

    /**
     * Account configuration errors and known library errors get their own message; any other
     * failure is reported as an unexpected server error.
     */
    protected void onFailed(IBusyTask task, Throwable t) {
        if (BalanceActionErrorMessages.showAccountConfigurationError(messageService, t)) {
            return;
        }
        // Only two library error types have their own translations, an unknown material item
        // number and a compensation that already exists for the material loan; all others fall
        // through to the generic error.
        if (t instanceof LibraryException libraryException) {
            switch (libraryException.getErrorType()) {
                case BALANCE_NO_MATERIAL_FOUND_BY_ITEM_NUMBER -> messageService.showErrorMessage(
                        translate("desk.loaner.balance.edit.create.materialno.notfound.caption"),
                        translate("desk.loaner.balance.edit.create.materialno.notfound"));
                case BALANCE_COMPENSATION_ALREADY_EXISTS_FOR_MATERIALLOAN -> messageService.showErrorMessage(
                        translate("desk.loaner.balance.edit.compensation.compensationalreadyexistsformaterialloan.caption"),
                        translate("desk.loaner.balance.edit.compensation.compensationalreadyexistsformaterialloan.message"));
                default -> task.showUnexpectedServerError(t);
            }
        } else {
            task.showUnexpectedServerError(t);
        }
    }

    private boolean excludeIfUnsavedEdit(Mapper<T> mapper) {
        // Returns true when nothing changed, or when the user agrees to discard the changes; in
        // that case the mapper is rolled back before the caller continues.
        if (mapper.hasChangedProperty().get()) {
            if (!askIfCancelEdit()) {
                return false;
            }
            mapper.rollback();
        }
        return true;
    }

    protected void setupBindings(BalanceEditorModel<T> model) {
        this.model = model;
        title.labelTextProperty().bindBidirectional(model.getTitleProperty());
        materialNoTextField.textProperty().bindBidirectional(model.getBalanceMaterialNoProperty());
        remainingAmountTextField.moneyProperty().bindBidirectional(model.getRemainingAmountTextFieldProperty());
        noteToLoanerTextField.textProperty().bindBidirectional(model.getBalanceTextTextFieldProperty());
        saveButton.textProperty().bindBidirectional(model.getSaveBalanceTextProperty());
        internalNoteTextArea.textProperty().bindBidirectional(model.getNoteTextAreaPropterty());
        // Read-only state comes from the model: the note fields bind both ways and the remaining
        // amount field one way. That field is shown only when the principal amount cannot be
        // edited.
        noteToLoanerTextField.readonlyProperty().bindBidirectional(model.getReadOnlyViewProperty());
        internalNoteTextArea.readonlyProperty().bindBidirectional(model.getReadOnlyViewProperty());
        remainingAmountTextField.readonlyProperty().bind(model.getReadOnlyViewProperty());
        remainingAmountTextField.visibleProperty().bind(model.getCanEditPrincipalAmountProperty().not());
    }

    public Mapper<T> getMapper() {
        return mapper;
    }

    private boolean canCancelBalance() {
        return mapper.getEntity().isCancellable();
    }

    private boolean canWriteOffBalance() {
        return mapper.getEntity().isPossibleToWriteOff();
    }

    public Node getTransferOrReceiveNode() {
        return materialNoTextField;
    }

    @Override
    public FaustNumberInfo getValueToTransfer() {
        // Transfers the first of the comma-and-space separated numbers: "A1, B2" gives item number
        // A1 with a null first value. Text made only of delimiters splits to nothing and yields
        // null.
        String[] materialNumbers = materialNoTextField.getTextFieldText().split(BalanceEditorModel.MATERIAL_NUMBER_DELIMITER);
        return materialNumbers.length == 0 ? null : new FaustNumberInfo(null, materialNumbers[0]);
    }
}
