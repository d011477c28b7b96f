/*
 * Drives the account editor view and the period editor beside it for three modes: viewing,
 * creating and editing an account. A create starts from a default entity; on save, each role flag
 * that is set is confirmed by the user before CreateAccountTask runs. An update compares the
 * edited copy with the account selected in the tree. Turning a role flag off is refused with a
 * warning, and turning one on needs confirmation; the account's periods are then loaded, a close
 * is confirmed, and UpdateAccountTask runs. Both tasks report back through onSuccess and onFailed,
 * which need view and treePresenterActions set through initialize and setTreeActions.
 */
package com.lorrovik.dl.client.administrationclient.accounts.editor;

import static com.lorrovik.dl.configuration.keys.ConfigurationConstants.servicePlatformInvocationContextInvoiceServiceUUID;
import static com.lorrovik.dl.economy.api.domain.EconomyAccountState.CLOSED;
import static com.lorrovik.dl.economy.api.domain.EconomyAccountState.OPEN;
import static com.lorrovik.dl.economy.api.domain.EconomyAccountType.NORMAL;
import static com.lorrovik.dl.economy.api.domain.EconomyAccountType.ROOT;
import static com.lorrovik.dl.translation.client.Translations.translate;

import com.lorrovik.dl.client.administrationclient.accounts.editor.period.LoadPeriodsTask;
import com.lorrovik.dl.client.administrationclient.accounts.editor.period.PeriodEditorPresenter;
import com.lorrovik.dl.client.administrationclient.accounts.tree.AccountTreePresenterActions;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationFacade;
import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.economy.api.EconomyAccountInfo;
import com.lorrovik.dl.economy.api.domain.EconomyAccountEntity;
import com.lorrovik.dl.economy.api.domain.EconomyPeriodEntity;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;
import jakarta.inject.Singleton;

import java.io.Serializable;
import java.util.List;
import java.util.function.Consumer;

import org.apache.commons.lang3.SerializationUtils;
import org.apache.commons.lang3.StringUtils;

@Singleton
public class AccountEditorPresenter implements AccountEditorPresenterActions {

    @Inject
    private CreateAccountTask createAccountTask;

    @Inject
    private UpdateAccountTask updateAccountTask;

    @Inject
    private User user;

    @Inject
    private MessageService messageService;

    @Inject
    private PeriodEditorPresenter periodEditorPresenter;

    @Inject
    private ConfigurationFacade configurationFacade;

    @Inject
    private LoadPeriodsTask loadPeriodsTask;

    /**
     * Set by initialize; every show and dialog call goes through it.
     */
    private View view;
    /**
     * Set through setTreeActions and read at call time, including inside the task callbacks, so it
     * must be set before any save or task completion.
     */
    private AccountTreePresenterActions treePresenterActions;

    @Override
    public void initialize(View view) {
        this.view = view;
        setupTasks();
    }

    /**
     * Registered once per initialize. The method references inside the lambdas read
     * treePresenterActions only when a task completes, so calling setTreeActions after initialize
     * still works. The resource base picks the keys, for example "administration.account.update"
     * gives "administration.account.update.success".
     */
    private void setupTasks() {
        createAccountTask.onSucceeded(acc -> onSuccess("administration.account.create", acc, treePresenterActions::onAccountCreateComplete));
        createAccountTask.onFailed(t -> onFailed("administration.account.create.error", createAccountTask, t));

        updateAccountTask.onSucceeded(acc -> onSuccess("administration.account.update", acc, treePresenterActions::onAccountUpdateComplete));
        updateAccountTask.onFailed(t -> onFailed("administration.account.update.error", updateAccountTask, t));
    }

    public void setTreeActions(AccountTreePresenterActions treePresenterActions) {
        this.treePresenterActions = treePresenterActions;
    }

    /**
     * Null, empty and whitespace-only configuration values all count as no invoice integration.
     */
    public boolean hasInvoiceIntegration() {
        return StringUtils.isNotBlank(configurationFacade.getValue(servicePlatformInvocationContextInvoiceServiceUUID));
    }

    @Override
    public void showAccountView(EconomyAccountEntity accountToView) {
        view.showAccountView(accountToView);
        periodEditorPresenter.showPeriodEditor(accountToView);
    }

    @Override
    public void showAccountUpdate(EconomyAccountEntity accountToEdit) {
        // The view edits a serialization-based deep copy, so unsaved edits never reach the entity
        // passed in.
        EconomyAccountEntity clone = clone(accountToEdit);
        view.showAccountUpdate(clone);
        periodEditorPresenter.hidePeriodEditor();
    }

    @Override
    public void showAccountCreate(EconomyAccountEntity parentAccount) {
        // New accounts start OPEN, in the user's agency, with the fee, material and preparation
        // flags cleared; a null parent makes a ROOT account, otherwise a NORMAL child of the
        // parent.
        EconomyAccountEntity newAccount = new EconomyAccountEntity();
        newAccount.setSourceAccount(parentAccount);
        newAccount.setState(OPEN);
        newAccount.setAgencyId(user.getAgencyId());
        newAccount.setType(parentAccount != null ? NORMAL : ROOT);
        newAccount.setFeeAccount(false);
        newAccount.setMaterialAccount(false);
        newAccount.setPreparationAccount(false);
        view.showAccountCreate(newAccount);
        periodEditorPresenter.hidePeriodEditor();
    }

    @Override
    public void setVisible(boolean visible) {
        view.setVisible(visible);
    }

    @Override
    public void onAccountCreate(EconomyAccountEntity account) {
        // Every set flag shows its dialog, in the order preparation, fee, compensation, even after
        // an earlier refusal. Creation runs only if all shown dialogs were accepted; for example,
        // if fee and preparation are set and fee is declined, both dialogs appear and nothing is
        // created.
        boolean preparationAccountAccepted = true;
        if (account.isPreparationAccount()) {
            preparationAccountAccepted = view.showPreparationAccountChangedDialog();
        }

        boolean feeAccountAccepted = true;
        if (account.isFeeAccount()) {
            feeAccountAccepted = view.showFeeAccountChangedDialog();
        }

        boolean compensationAccountAccepted = true;
        if (account.isCompensationAccount()) {
            compensationAccountAccepted = view.showCompensationAccountChangedDialog();
        }
        if (compensationAccountAccepted && feeAccountAccepted && preparationAccountAccepted) {
            createAccountTask.runWith(account);
        }
    }

    @Override
    public void onAccountUpdate(EconomyAccountEntity account) {

        // Removed role flags are checked first and end the save at once, before any confirmation
        // dialog is shown.
        if (askWarningForUncheckedAccount(account))
            return;

        if (atLeastOneAccountCheckedAndUnacceptedByUser(account)) {
            return;
        }

        // Periods load in the background; the update continues in doUpdate only when loading
        // succeeds, with the loaded list.
        loadPeriodsTask.runWith(account);
        loadPeriodsTask.onSucceeded(periods -> doUpdate(account, periods));
    }

    private void doUpdate(EconomyAccountEntity account, List<EconomyPeriodEntity> periods) {
        // A declined close dialog ends the save without calling the server.
        if (askDoYouWantToCloseAccount(account, periods))
            return;

        updateAccountTask.runWith(account);
    }

    /**
     * Returns true to abort. Whenever the edited state is CLOSED the user is asked, with the
     * open-periods dialog if any loaded period is open. The answer is negated, so accepting lets
     * the update proceed.
     */
    private boolean askDoYouWantToCloseAccount(EconomyAccountEntity account, List<EconomyPeriodEntity> periods) {
        if (account.getState() == CLOSED) {
            if (periods.stream().anyMatch(EconomyPeriodEntity::isOpen))
                return !view.showDoYouWantToCloseAccountWithOpenPeriodsDialog();
            else
                return !view.showDoYouWantToCloseAccountDialog();
        }
        return false;
    }

    /**
     * Only flags newly turned on, meaning set on the edit but not on the selected tree account,
     * prompt a dialog. All prompts are shown before deciding; for example, fee accepted and
     * compensation declined returns true and the update is dropped.
     */
    private boolean atLeastOneAccountCheckedAndUnacceptedByUser(EconomyAccountEntity account) {

        boolean preparationCheckboxMarked = isPreparationAccountChanged(account);
        boolean userAcceptsPreparationChanged = false;
        if (preparationCheckboxMarked) {
            userAcceptsPreparationChanged = view.showPreparationAccountChangedDialog();
        }

        boolean feeCheckboxMarked = isFeeAccountChanged(account);
        boolean userAcceptsFeeChanged = false;
        if (feeCheckboxMarked) {
            userAcceptsFeeChanged = view.showFeeAccountChangedDialog();
        }

        boolean compensationCheckboxMarked = isCompensationAccountChanged(account);
        boolean userAcceptsCompensationChanged = false;
        if (compensationCheckboxMarked) {
            userAcceptsCompensationChanged = view.showCompensationAccountChangedDialog();
        }

        return (preparationCheckboxMarked && !userAcceptsPreparationChanged) ||
                (feeCheckboxMarked && !userAcceptsFeeChanged) ||
                (compensationCheckboxMarked && !userAcceptsCompensationChanged);
    }


    /**
     * The first removed flag, checked in the order preparation, compensation, fee, shows its
     * warning and aborts. At most one warning appears per save, and the user gets no choice to
     * continue.
     */
    private boolean askWarningForUncheckedAccount(EconomyAccountEntity account) {
        if (!account.isPreparationAccount() && treePresenterActions.getSelectedAccount().isPreparationAccount()) {
            view.showPreparationAccountChangedWarning();
            return true;
        }
        if (!account.isCompensationAccount() && treePresenterActions.getSelectedAccount().isCompensationAccount()) {
            view.showCompensationAccountChangedWarning();
            return true;
        }
        if (!account.isFeeAccount() && treePresenterActions.getSelectedAccount().isFeeAccount()) {
            view.showFeeAccountChangedWarning();
            return true;
        }
        return false;
    }

    /**
     * Counts as changed only when the flag goes from off to on; off-going changes are caught by
     * askWarningForUncheckedAccount.
     */
    private boolean isFeeAccountChanged(EconomyAccountEntity account) {
        return account.isFeeAccount() && !treePresenterActions.getSelectedAccount().isFeeAccount();
    }

    private boolean isCompensationAccountChanged(EconomyAccountEntity account) {
        return account.isCompensationAccount() && !treePresenterActions.getSelectedAccount().isCompensationAccount();
    }

    private boolean isPreparationAccountChanged(EconomyAccountEntity account) {
        return account.isPreparationAccount() && !treePresenterActions.getSelectedAccount().isPreparationAccount();
    }

    @Override
    public void onAccountCancel() {
        // The tree and the period editor are both told, so each can reset its own state.
        treePresenterActions.onAccountCreateEditCancel();
        periodEditorPresenter.onAccountCancel();
    }

    /**
     * Deep copy through Java serialization, so the whole object graph of the entity must be
     * Serializable.
     */
    private static <T extends Serializable> T clone(T dtls) {
        return SerializationUtils.clone(dtls);
    }


    /**
     * Every handled LibraryException uses resourceBase + ".caption" as the title. The five
     * validation types share resourceBase + ".text", so create and update show different texts.
     * The remaining listed types use fixed update-error message keys even when the create task
     * fails. Unlisted types and non-library exceptions fall to the task's unexpected-error
     * display.
     */
    protected void onFailed(String resourceBase, IBusyTask task, Throwable t) {
        if (t instanceof LibraryException) {
            String caption = ".caption";
            LibraryException libraryException = (LibraryException) t;
            switch (libraryException.getErrorType()) {
                case INVALID_PARAMETER:
                case ACCOUNT_NUMBER_NOT_UNIQUE:
                case SOURCE_ACCOUNT_NOT_OPEN:
                case CLOSING_ACCOUNT_WITH_OPEN_SUBACCOUNT:
                case CLOSING_ACCOUNT_WITH_OPEN_PERIOD:
                    messageService.showErrorMessage(translate(resourceBase + caption), translate(resourceBase + ".text"));
                    break;
                case ECONOMY_CANNOT_CLOSE_PERIOD_WITH_OPEN_RESERVATIONS:
                    messageService.showErrorMessage(translate(resourceBase + caption), translate("administration.account.update.error.cannotCloseAccountPeriodHasOpenTransactions.message"));
                    break;
                case ECONOMY_ROOT_ACCOUNT_CANNOT_BE_CLOSED:
                    messageService.showErrorMessage(translate(resourceBase + caption), translate("administration.account.update.error.cannotCloseRootAccount.message"));
                    break;
                case ECONOMY_ACCOUNT_IS_CURRENT_DEFAULT_COMPENSATION_ACCOUNT:
                    messageService.showErrorMessage(translate(resourceBase + caption), translate("administration.account.update.error.cannotCloseDefaultCompensationAccount.message"));
                    break;
                case ECONOMY_ACCOUNT_IS_CURRENT_DEFAULT_FEE_ACCOUNT:
                    messageService.showErrorMessage(translate(resourceBase + caption), translate("administration.account.update.error."
                            + "cannotCloseDefaultFeeAccount.message"));
                    break;
                case ECONOMY_ACCOUNT_IS_CURRENT_DEFAULT_PREPARATION_ACCOUNT:
                    messageService.showErrorMessage(translate(resourceBase + caption), translate("administration.account.update.error."
                            + "cannotCloseDefaultPreparationAccount.message"));
                    break;
                case ECONOMY_ACCOUNT_IS_CURRENT_DEFAULT_INVOICE_REMINDER_ACCOUNT:
                    messageService.showErrorMessage(translate(resourceBase + caption), translate("administration.account.update.error."
                            + "cannotCloseDefaultInvoiceReminderAccount.message"));
                    break;
                case ACCOUNT_HAS_SUBACCOUNTS:
                    messageService.showErrorMessage(translate(resourceBase + caption), translate("administration.account.update.error.feeOrCompensationAccountsCantHaveSubaccounts"));
                    break;
                default:
                    task.showUnexpectedServerError(t);
                    break;
            }
        } else {
            task.showUnexpectedServerError(t);
        }
    }

    /**
     * The consumer passes the server's result to the tree. The period editor then shows the
     * updated account from the server response, not the edited copy.
     */
    private void onSuccess(String resourceBase, EconomyAccountInfo accountInfo, Consumer<EconomyAccountInfo> accountInfoConsumer) {
        messageService.showInformalNotification(translate(resourceBase + ".success"));
        accountInfoConsumer.accept(accountInfo);
        periodEditorPresenter.showPeriodEditor(accountInfo.getUpdatedAccount());
    }

    /**
     * The void warning methods only inform the user; the boolean dialog methods return true when
     * the user accepts.
     */
    public interface View {
        void setVisible(boolean visible);

        void showAccountCreate(EconomyAccountEntity newAccount);

        void showAccountView(EconomyAccountEntity accountToView);

        void showAccountUpdate(EconomyAccountEntity accountToEdit);

        void showPreparationAccountChangedWarning();

        boolean showPreparationAccountChangedDialog();

        void showFeeAccountChangedWarning();

        boolean showFeeAccountChangedDialog();

        void showCompensationAccountChangedWarning();

        boolean showCompensationAccountChangedDialog();

        boolean showDoYouWantToCloseAccountDialog();

        boolean showDoYouWantToCloseAccountWithOpenPeriodsDialog();
    }
}
