/*
 * Connects the account tree view with the account editor and the shared data providers. initialize
 * must run first: it stores the view, hands this presenter to the editor as its tree actions, and
 * subscribes updateTree to the account provider. Create and update requests disable the tree while
 * the editor is open, and the editor's complete or cancel callbacks enable it again, merge the
 * results into the tree and refresh the providers. Deletion runs through DeleteAccountTask, whose
 * success and failure handlers are methods of this class.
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
import com.lorrovik.dl.translation.client.Translations;

import jakarta.inject.Inject;
import jakarta.inject.Singleton;

import java.util.Collection;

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

	/**
	 * Null until initialize runs, and most methods dereference it, so initialize must come first.
	 */
	private View view;

	@Override
	public void initialize(View view) {
		this.view = view;
		editor.setTreeActions(this);
		// Each refresh of the account provider passes the full account collection to updateTree,
		// which reloads the tree.
		dataProviderManager.registerHandler(EconomyAccountProvider.class, this::updateTree);
	}

	@Override
	public void onAccountUpdate(EconomyAccountEntity account) {
		// The tree stays disabled until onAccountUpdateComplete, onAccountCreateComplete or
		// onAccountCreateEditCancel enables it again, so the selection cannot change while the
		// editor is open.
		view.setEnabled(false);
		editor.showAccountUpdate(account);
	}

	@Override
	public void onAccountCreate(EconomyAccountEntity parentAccount) {
		// A null parent counts as ordinary, so a top-level account can be created. A parent
		// flagged as a preparation, compensation, fee or invoice reminder account is refused with
		// an error message, and the tree stays enabled.
		boolean parentHasSpecialStatus = isPreparationCompensationFeeOrInvoiceReminderAccount(parentAccount);
		if (!parentHasSpecialStatus) {			
			view.setEnabled(false);
			editor.showAccountCreate(parentAccount);
		} else {
			messageService.showErrorMessage(
				Translations.translate("administration.account.create.parentIsSpecial.caption"), 
				Translations.translate("administration.account.create.parentIsSpecial.error.message"));
		}
	}
	
	private boolean isPreparationCompensationFeeOrInvoiceReminderAccount(EconomyAccountEntity account) {
		return (account != null && (account.isPreparationAccount() || account.isCompensationAccount() 
				|| account.isFeeAccount() || account.isInvoiceReminderAccount()));
	}

	@Override
	public void onAccountDelete(EconomyAccountEntity selectedAccount) {
		// The checks run in this order, and the first match shows its own warning and returns. An
		// account with several flags therefore reports only the first one, and the server is
		// called only for unflagged accounts the user confirms.
		if (selectedAccount.isPreparationAccount()) {
			warnPreparationAccountDeletion();
			return ;
		}
		if (selectedAccount.isCompensationAccount()) {
			warnCompensationAccountDeletion();
		   return ;
		}
		if (selectedAccount.isFeeAccount()) {
			warnFeeAccountDeletion();
		   return ;
		}
		if (selectedAccount.isInvoiceReminderAccount()) {
			warnInvoiceReminderAccountDeletion();
		   return ;
		}
		if (askIfUserWantsToDelete()) {
			// The handlers are registered before runWith starts the task.
			deleteAccountTask.onSucceeded(this::onDeleted);
			deleteAccountTask.onFailed(this::onDeleteFailed);
			deleteAccountTask.runWith(selectedAccount.getVersionedIdDTO());
		}
	}

	private void warnPreparationAccountDeletion() {
		messageService.showWarning(
			Translations.translate("administration.account.use.for.preparation.delete.caption"), 
			Translations.translate("administration.account.use.for.preparation.delete.message"));
	}

	private void warnFeeAccountDeletion() {
		messageService.showWarning(
			Translations.translate("administration.account.use.for.fee.delete.caption"), 
			Translations.translate("administration.account.use.for.fee.delete.message"));
	}

	private void warnCompensationAccountDeletion() {
		messageService.showWarning(
			Translations.translate("administration.account.use.for.compensation.delete.caption"), 
			Translations.translate("administration.account.use.for.compensation.delete.message"));
	}

	private void warnInvoiceReminderAccountDeletion() {
		messageService.showWarning(
			Translations.translate("administration.account.use.for.invoiceReminder.delete.caption"), 
			Translations.translate("administration.account.use.for.invoiceReminder.delete.message"));
	}

	@Override
	public void onAccountView(EconomyAccountEntity account) {
		editor.showAccountView(account);
	}

	@Override
	public void onAccountUpdateComplete(EconomyAccountInfo accountInfo) {
		view.setEnabled(true);
		// The updated account is written and selected before the side-effect accounts are written.
		// Refreshing EconomyAccountProvider afterwards also calls updateTree through the handler
		// from initialize.
		view.updateAccount(accountInfo.getUpdatedAccount());
		view.selectAccount(accountInfo.getUpdatedAccount());
		for (EconomyAccountEntity account : accountInfo.getAccountsUpdatedAsSideEffect()) {
			view.updateAccount(account);
		}
		refreshData();
	}

	@Override
	public void onAccountCreateComplete(EconomyAccountInfo accountInfo) {
		view.setEnabled(true);
		// Same order as an update, except that the new account is added to the tree rather than
		// replaced.
		view.addAccount(accountInfo.getUpdatedAccount());
		view.selectAccount(accountInfo.getUpdatedAccount());
		for (EconomyAccountEntity account : accountInfo.getAccountsUpdatedAsSideEffect()) {
			view.updateAccount(account);
		}
		refreshData();
	}

	@Override
	public void onAccountCreateEditCancel() {
		view.setEnabled(true);
		// When the tree has accounts, the current selection is selected again; with an empty tree
		// there is nothing to select, so the editor is hidden.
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

	@SuppressWarnings("unused")
	private void editCreateCancelled(Void ignore) {
		view.setEnabled(true);
	}

	private void updateTree(Collection<EconomyAccountEntity> accountEntities) {
		// The account to reselect is saved before setAccounts replaces the data: the selected
		// account, otherwise the root, otherwise null. Example: on the first load of an empty tree
		// both are null, so the new root gets selected.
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
			view.selectAccount(view.getRootAccount());
		}
	}

	private void onDeleteFailed(Throwable t) {
		// A LibraryException with one of the six known error types becomes a translated error
		// dialog. For other types the factory throws a new LibraryException, which leaves this
		// handler. Any other throwable goes to the task's unexpected server error display.
		if (t instanceof LibraryException) {
			LibraryException libraryException = (LibraryException) t;
			DeleteAccountError deleteAccountError = DeleteAccountErrorFactory.getInstance(libraryException);
			messageService.showErrorMessage(Translations.translate("dialog.error.title"),
					deleteAccountError.getTranslatedMessage());
		} else {
			deleteAccountTask.showUnexpectedServerError(t);
		}
	}
	
	private boolean askIfUserWantsToDelete() {
		return messageService.ask(Translations.translate("administration.economyAccount.notification.message.delete.caption"),
				Translations.translate("administration.economyAccount.notification.message.delete.message"));
	}

	private void onDeleted(EconomyAccountEntity economyAccountEntity) {
		view.onDeleted(economyAccountEntity);
		// After the last account is deleted the tree has no root, so the editor is hidden.
		if (view.getRootAccount() == null) {
			editor.setVisible(false);
		}
		messageService
				.showInformalNotification(Translations.translate("administration.economyAccount.notification.message.deleteAccountSucceeded"));
		refreshData();
	}
	
	private void refreshData() {
		dataProviderManager.refreshData(EconomyAccountProvider.class);
		dataProviderManager.refreshData(EconomyMaterialAccountProvider.class);		
		dataProviderManager.refreshData(EconomyMaterialLeafAccountProvider.class);		
	}
	
	/**
	 * Implemented by the tree UI; the presenter reads the selection and root from it and pushes
	 * every data and enablement change through it.
	 */
	public interface View {

		void showTree(boolean show);

		void selectAccount(EconomyAccountEntity account);

		EconomyAccountEntity getSelectedAccount();

		EconomyAccountEntity getRootAccount();

		void setAccounts(Collection<EconomyAccountEntity> accounts);

		void setEnabled(boolean enabled);

		void updateAccount(EconomyAccountEntity account);

		void addAccount(EconomyAccountEntity account);
		
		void onDeleted(EconomyAccountEntity entity);
	}
}
