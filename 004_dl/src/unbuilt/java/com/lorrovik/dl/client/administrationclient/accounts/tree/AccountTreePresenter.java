/*
 * Connects a tree view of economy accounts with the account editor and the data provider manager.
 * initialize must run first: it stores the view, registers this presenter as the editor's tree
 * actions, and subscribes updateTree to the EconomyAccountProvider data. Create and update
 * requests disable the tree and hand the account to the editor, which later calls one of the
 * complete or cancel methods to re-enable the tree and apply the changed accounts. Deletion is
 * refused for preparation, compensation, fee and invoice reminder accounts; other accounts are
 * deleted through DeleteAccountTask after the user confirms. Completed creates, updates and
 * deletes then reload the account, material account and material leaf account providers.
 */
package com.lorrovik.dl.client.administrationclient.accounts.tree;

import com.lorrovik.dl.client.administrationclient.accounts.editor.AccountEditorPresenter;
import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderManager;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.EconomyAccountProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.EconomyMaterialAccountProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.EconomyMaterialLeafAccountProvider;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.economy.api.EconomyAccountInfo;
import com.lorrovik.dl.economy.api.domain.EconomyAccountEntity;
import com.lorrovik.dl.exceptions.LibraryException;

import java.util.Collection;

import javax.inject.Inject;
import javax.inject.Singleton;

import static com.lorrovik.dl.translation.client.Translations.translate;

@Singleton
public class AccountTreePresenter implements AccountTreePresenterActions {

    @Inject
    private DeleteAccountTask deleteAccountTask;

    @Inject
    private MessageService messageService;

    @Inject
    private AccountEditorPresenter editor;

    @Inject
    private DataProviderManager dataProviderManager;

    private View view;

    /**
     * Every other method dereferences view, so calling any of them before this one fails with a
     * NullPointerException.
     */
    @Override
    public void initialize(View view) {
        this.view = view;
        editor.setTreeActions(this);

        // updateTree receives the account collection that the manager delivers for
        // EconomyAccountProvider.
        dataProviderManager.registerHandler(EconomyAccountProvider.class, this::updateTree);
    }

    @Override
    public void onAccountUpdate(EconomyAccountEntity account) {
        // The tree stays disabled while the editor is open. onAccountUpdateComplete or
        // onAccountCreateEditCancel enables it again.
        view.setEnabled(false);
        editor.showAccountUpdate(account);
    }


    @Override
    public void onAccountCreate(EconomyAccountEntity parentAccount) {
        // Prevent that an account gets added to preparation account, compensation account, fee account and invoice reminder account that have special purposes
        boolean parentHasSpecialStatus = isPreparationCompensationFeeOrInvoiceReminderAccount(parentAccount);

        // A null parent passes this check because the helper returns false for null, so creating
        // an account without a parent still reaches the editor.
        if (!parentHasSpecialStatus) {
            view.setEnabled(false);
            editor.showAccountCreate(parentAccount);
        } else {
            messageService.showErrorMessage(
                    translate("administration.account.create.parentIsSpecial.caption"),
                    translate("administration.account.create.parentIsSpecial.error.message")
            );
        }
    }

    /**
     * Returns false for null. For a non-null account it returns true when any one of the four
     * special-purpose flags is set.
     */
    private boolean isPreparationCompensationFeeOrInvoiceReminderAccount(EconomyAccountEntity account) {
       return account != null && (account.isPreparationAccount() || account.isCompensationAccount() || account.isFeeAccount() || account.isInvoiceReminderAccount());
    }

    @Override
    public void onAccountDelete(EconomyAccountEntity selectedAccount) {

        // Preparation, compensation, fee and invoice reminder accounts cannot be deleted
        if (selectedAccount.isPreparationAccount()) {
            warnPreparationAccountDeletion();
            return;
        } else if (selectedAccount.isCompensationAccount()) {
            warnCompensationAccountDeletion();
            return;
        } else if (selectedAccount.isFeeAccount()) {
            warnFeeAccountDeletion();
            return;
        } else if (selectedAccount.isInvoiceReminderAccount()) {
            warnInvoiceReminderAccountDeletion();
            return;
        }

        // Nothing happens unless ask returns true. Both handlers are set before runWith so that
        // the result of this run is routed back to this presenter.
        if (askIfUserWantsToDelete()) {
            deleteAccountTask.onSucceeded(this::onDeleted);
            deleteAccountTask.onFailed(this::onDeleteFailed);
            deleteAccountTask.runWith(
                    selectedAccount.getVersionedIdDTO()
            );
        }
    }

    private void warnPreparationAccountDeletion() {
        messageService.showWarning(
                translate("administration.account.use.for.preparation.delete.caption"),
                translate("administration.account.use.for.preparation.delete.message")
        );
    }

    private void warnFeeAccountDeletion() {
        messageService.showWarning(
                translate("administration.account.use.for.fee.delete.caption"),
                translate("administration.account.use.for.fee.delete.message")
        );
    }

    private void warnCompensationAccountDeletion() {
        messageService.showWarning(
                translate("administration.account.use.for.compensation.delete.caption"),
                translate("administration.account.use.for.compensation.delete.message")
        );
    }

    private void warnInvoiceReminderAccountDeletion() {
        messageService.showWarning(
                translate("administration.account.use.for.invoiceReminder.delete.caption"),
                translate("administration.account.use.for.invoiceReminder.delete.message")
        );
    }


    @Override
    public void onAccountView(EconomyAccountEntity account) {
        editor.showAccountView(account);
    }

    @Override
    public void onAccountUpdateComplete(EconomyAccountInfo accountInfo) {
        view.setEnabled(true);

        // The edited account is replaced in the tree and then selected. Other accounts that the
        // server changed as a side effect are replaced as well, so the tree matches the server
        // state.
        view.updateAccount(accountInfo.getUpdatedAccount());
        view.selectAccount(accountInfo.getUpdatedAccount());

        for(EconomyAccountEntity account : accountInfo.getAccountsUpdatedAsSideEffect()) {
            view.updateAccount(account);
        }

        // The three providers are reloaded after the tree has been patched locally.
        refreshData();
    }

    @Override
    public void onAccountCreateComplete(EconomyAccountInfo accountInfo) {
        view.setEnabled(true);
        // Unlike an update, the new account is added to the tree rather than replaced.
        view.addAccount(accountInfo.getUpdatedAccount());
        view.selectAccount(accountInfo.getUpdatedAccount());

        for(EconomyAccountEntity account : accountInfo.getAccountsUpdatedAsSideEffect()) {
            view.updateAccount(account);
        }

        refreshData();
    }

    @Override
    public void onAccountCreateEditCancel() {
        view.setEnabled(true);
        // When the tree has a root, the current selection is selected again. With no root there is
        // nothing to show, so the editor is hidden.
        if (view.getRootAccount() != null) {
            view.selectAccount(view.getSelectedAccount());
        } else {
            editor.setVisible(false);
        }
    }

    @Override
    public EconomyAccountEntity getSelectedAccount() {
        return view.getSelectedAccount();
    }

    private void editCreateCancelled(Void ignore) {
        view.setEnabled(true);
    }

    /**
     * Remembers the selection before replacing the accounts and restores it afterwards, falling
     * back to the old root when nothing was selected. For example, with nothing selected and root
     * R, R is remembered and selected again after setAccounts. With neither a selection nor a
     * root, the new root is selected instead.
     */
    private void updateTree(Collection<EconomyAccountEntity> accountEntities) {
        EconomyAccountEntity currentSelectedAccount = null;
        if (view.getSelectedAccount() == null) {
            if (view.getRootAccount() != null) {
                currentSelectedAccount = view.getRootAccount();
            }
        } else {
            currentSelectedAccount = view.getSelectedAccount();
        }

        view.setAccounts(accountEntities);
        // An empty collection hides the tree.
        view.showTree(!accountEntities.isEmpty());

        if (currentSelectedAccount != null) {
            view.selectAccount(currentSelectedAccount);
        } else {
            // getRootAccount is read after setAccounts, so it returns the root of the new data,
            // which may be null when the collection is empty.
            view.selectAccount(view.getRootAccount());
        }
    }

    private void onDeleteFailed(Throwable t) {
        if (t instanceof LibraryException) {
            // A LibraryException is turned into a translated, specific message by the factory. Any
            // other Throwable is reported by the task as an unexpected server error.
            DeleteAccountError deleteAccountError = DeleteAccountErrorFactory.getInstance((LibraryException) t);
            messageService.showErrorMessage(
                    translate("dialog.error.title"),
                    deleteAccountError.getTranslatedMessage()
            );
        } else {
            deleteAccountTask.showUnexpectedServerError(t);
        }
    }

    private boolean askIfUserWantsToDelete() {
        return messageService.ask(
                translate("administration.economyAccount.notification.message.delete.caption"),
                translate("administration.economyAccount.notification.message.delete.message")
        );
    }

    /**
     * Removes the account from the tree and hides the editor once no root account remains. It then
     * notifies the user and reloads the providers.
     */
    private void onDeleted(EconomyAccountEntity economyAccountEntity) {
        view.onDeleted(economyAccountEntity);
        if (view.getRootAccount() == null) {
            editor.setVisible(false);
        }

        messageService.showInformalNotification(
                translate("administration.economyAccount.notification.message.deleteAccountSucceeded")
        );

        refreshData();
    }

    private void refreshData() {
        dataProviderManager.refreshData(EconomyAccountProvider.class);
        dataProviderManager.refreshData(EconomyMaterialAccountProvider.class);
        dataProviderManager.refreshData(EconomyMaterialLeafAccountProvider.class);
    }

    /**
     * The operations the presenter needs from the tree UI. getSelectedAccount and getRootAccount
     * may return null, and the presenter checks for that.
     */
    public static interface View {

        void showTree(boolean showTree);

        void selectAccount(EconomyAccountEntity account);

        EconomyAccountEntity getSelectedAccount();

        EconomyAccountEntity getRootAccount();

        void setAccounts(Collection<EconomyAccountEntity> accounts);

        void setEnabled(boolean b);

        void updateAccount(EconomyAccountEntity account);

        void addAccount(EconomyAccountEntity account);

        void onDeleted(EconomyAccountEntity account);
    }


}
