/*
 * Drives the account editor form: it prepares the entity the view shows for viewing, creating or
 * updating, checks the user's edits through confirmation dialogs, then runs the create or update
 * task in the background. Role flags (preparation, fee, compensation) are compared with the
 * account selected in the tree: removing a flag only warns and stops, adding one needs the user's
 * consent. An update first loads the account's periods, so closing an account can be confirmed
 * knowing whether periods are open. Task results go back to the tree and reopen the period editor,
 * while failures become translated error messages.
 */
package com.lorrovik.dl.client.administrationclient.accounts.editor;

import com.lorrovik.dl.client.administrationclient.accounts.editor.period.LoadPeriodsTask;
import com.lorrovik.dl.client.administrationclient.accounts.editor.period.PeriodEditorPresenter;
import com.lorrovik.dl.client.administrationclient.accounts.tree.AccountTreePresenterActions;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationFacade;
import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.economy.api.EconomyAccountInfo;
import com.lorrovik.dl.economy.api.domain.EconomyAccountEntity;
import com.lorrovik.dl.economy.api.domain.EconomyAccountState;
import com.lorrovik.dl.economy.api.domain.EconomyAccountType;
import com.lorrovik.dl.economy.api.domain.EconomyPeriodEntity;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.user.User;

import java.io.Serializable;
import java.util.List;
import java.util.function.Consumer;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.commons.lang3.SerializationUtils;
import org.apache.commons.lang3.StringUtils;

@Singleton
public class AccountEditorPresenter implements AccountEditorPresenterActions {
	
	/**
	 * Screen operations the presenter calls; each show...Dialog result is treated as true for
	 * accept and false for decline.
	 */
	public interface View	{
		void setVisible(boolean visible);
		void showAccountCreate(EconomyAccountEntity newAccount);
		void showAccountView(EconomyAccountEntity accountToView);
		void showAccountUpdate(EconomyAccountEntity account);
		
		void showPreparationAccountChangedWarning();
		boolean showPreparationAccountChangedDialog();

		void showFeeAccountChangedWarning();
		boolean showFeeAccountChangedDialog();

		void showCompensationAccountChangedWarning();
		boolean showCompensationAccountChangedDialog();
		
		boolean showDoYouWantToCloseAccountDialog();
		boolean showDoYouWantToCloseAccountWithOpenPeriodsDialog();
	}
	
	@Inject private CreateAccountTask createAccountTask;
	@Inject private UpdateAccountTask updateAccountTask;

	@Inject private User user;

	@Inject private MessageService messageService;
	@Inject private PeriodEditorPresenter periodEditorPresenter;
	@Inject private ConfigurationFacade configurationFacade;
	@Inject private LoadPeriodsTask loadPeriodsTask;
	/**
	 * Set only in initialize, so initialize must run before any show or on method.
	 */
	private View view;
	/**
	 * Set through setTreeActions and read by the task callbacks and the flag checks, so it must be
	 * set before an update is submitted or a task succeeds.
	 */
	private AccountTreePresenterActions treePresenterActions;
	

	@Override
	public void initialize(View view) {
		this.view = view;

		setupTasks();
	}	
	
	/**
	 * The method references to treePresenterActions sit inside the lambdas, so the field is read
	 * when a task finishes, not here; this lets initialize run before setTreeActions.
	 */
	private void setupTasks()	{		
		createAccountTask.onSucceeded(acc -> onSuccess("administration.account.create", acc, treePresenterActions::onAccountCreateComplete));
		createAccountTask.onFailed(t -> onFailed("administration.account.create.error", createAccountTask, t));

		updateAccountTask.onSucceeded(acc -> onSuccess("administration.account.update", acc, treePresenterActions::onAccountUpdateComplete));
		updateAccountTask.onFailed(t -> onFailed("administration.account.update.error", updateAccountTask, t));
	}

	public void setTreeActions(AccountTreePresenterActions treePresenterActions)	{
		this.treePresenterActions = treePresenterActions;
	}
	
	/**
	 * True when the configured invoice service identifier has any non-whitespace text; null, empty
	 * or blank means no integration.
	 */
	public boolean hasInvoiceIntegration()	{
		return StringUtils.isNotBlank((CharSequence) configurationFacade.getValue(ConfigurationConstants.servicePlatformInvocationContextInvoiceServiceUUID));
	}
	
	@Override
	public void showAccountView(EconomyAccountEntity accountToView) {
		view.showAccountView(accountToView);
		this.periodEditorPresenter.showPeriodEditor(accountToView);
	}
	
	@Override
	public void showAccountUpdate(EconomyAccountEntity accountToEdit) 	{
		// Deep copy, so edits made in the form stay off the caller's instance.
		EconomyAccountEntity clone = clone(accountToEdit);
		view.showAccountUpdate(clone);
		periodEditorPresenter.hidePeriodEditor();
	}

	@Override
	public void showAccountCreate(EconomyAccountEntity parentAccount) {
		EconomyAccountEntity newAccount = new EconomyAccountEntity();
		newAccount.setSourceAccount(parentAccount);
		newAccount.setState(EconomyAccountState.OPEN);
		newAccount.setAgencyId(user.getAgencyId());
		// A null parent makes a top-level ROOT account; any parent gives NORMAL.
		newAccount.setType(parentAccount != null ? EconomyAccountType.NORMAL : EconomyAccountType.ROOT);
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
	public void onAccountCreate(EconomyAccountEntity account) 	{
		// Each flagged role asks its own dialog, and all of them are shown even after one is
		// declined; unflagged roles count as accepted, and the task runs only if every shown
		// dialog was accepted.
		boolean preparationAccountAccepted = true; 
		if(account.isPreparationAccount())	{
			preparationAccountAccepted = view.showPreparationAccountChangedDialog();
		}

		boolean feeAccountAccepted = true;
		if(account.isFeeAccount())	{
			feeAccountAccepted = view.showFeeAccountChangedDialog();
		}
		
		boolean compensationAccountAccepted = true;
		if(account.isCompensationAccount()) {
			compensationAccountAccepted = view.showCompensationAccountChangedDialog();
		}
		
		if(compensationAccountAccepted  && feeAccountAccepted && preparationAccountAccepted) {

			createAccountTask.runWith(account);	
		}				
	}
	
	@Override
	public void onAccountUpdate(EconomyAccountEntity account) 	{

		// Removing a role the selected account had is refused outright: a warning is shown and
		// nothing is saved.
		if(askWarningForUncheckedAccount(account))	{
			return;
		}
		
		// Adding a role the selected account lacked needs the user's consent; any decline stops
		// here.
		if(atLeastOneAccountCheckedAndUnacceptedByUser(account))	{
			return;
		}
		
		// Saving happens in doUpdate once periods are loaded, since closing must know whether any
		// period is still open.
		loadPeriodsTask.runWith(account);
		loadPeriodsTask.onSucceeded(periods -> doUpdate(account, periods));

	}

	private void doUpdate(EconomyAccountEntity account, List<EconomyPeriodEntity> periods) {
		if(askDoYouWantToCloseAccount(account, periods))	{
			return;
		}
		
		updateAccountTask.runWith(account);
	}

	/**
	 * Returns true to abort. Only a CLOSED state asks: with one or more open periods the stronger
	 * dialog is shown, otherwise (including an empty list) the plain one; the answer is negated,
	 * so a user saying no yields true. Any other state returns false without a dialog.
	 */
	private boolean askDoYouWantToCloseAccount(EconomyAccountEntity account, List<EconomyPeriodEntity> periods) {
		if(account.getState() == EconomyAccountState.CLOSED)	{
			if(periods.stream().anyMatch(EconomyPeriodEntity::isOpen))	{
				return !view.showDoYouWantToCloseAccountWithOpenPeriodsDialog();
			} else	{
				return !view.showDoYouWantToCloseAccountDialog();
			}
		} else	{
			return false;
		}
	}

	/**
	 * Example: preparation newly ticked and fee unchanged; only the preparation dialog is shown,
	 * and if the user declines it the result is true and the update stops.
	 */
	private boolean atLeastOneAccountCheckedAndUnacceptedByUser(EconomyAccountEntity account) {
		
		boolean preparationCheckboxMarked = isPreparationAccountChanged(account);
		boolean userAcceptsPreparationChanged = false;
		if(preparationCheckboxMarked)	{
			userAcceptsPreparationChanged = view.showPreparationAccountChangedDialog();
		}

		boolean feeCheckboxMarked = isFeeAccountChanged(account);
		boolean userAcceptsFeeChanged = false;
		if(feeCheckboxMarked)	{
			userAcceptsFeeChanged = view.showFeeAccountChangedDialog();
		}

		boolean compensationCheckboxMarked = isCompensationAccountChanged(account);
		boolean userAcceptsCompensationChanged = false;
		if(compensationCheckboxMarked) {
			userAcceptsCompensationChanged = view.showCompensationAccountChangedDialog();
		}

		return (preparationCheckboxMarked && !userAcceptsPreparationChanged) ||
			   (feeCheckboxMarked         && !userAcceptsFeeChanged)         ||
			   (compensationCheckboxMarked && !userAcceptsCompensationChanged);
	}

	/**
	 * Checks preparation, then compensation, then fee, and shows only the first matching warning;
	 * true means the update must stop.
	 */
	private boolean askWarningForUncheckedAccount(EconomyAccountEntity account) {
		if(!account.isPreparationAccount() && this.treePresenterActions.getSelectedAccount().isPreparationAccount())	{
			view.showPreparationAccountChangedWarning();
			return true;
		} else if(!account.isCompensationAccount() && this.treePresenterActions.getSelectedAccount().isCompensationAccount()) {
				view.showCompensationAccountChangedWarning();
				return true;				
		} else if(!account.isFeeAccount() && this.treePresenterActions.getSelectedAccount().isFeeAccount()) 	{
				view.showFeeAccountChangedWarning();
				return true;				
		} else	{
			return false;
		}		
	}

	/**
	 * Each changed check is true only for a false-to-true change against the selected account;
	 * removals are handled by askWarningForUncheckedAccount.
	 */
	private boolean isFeeAccountChanged(EconomyAccountEntity account) {
		return account.isFeeAccount() && !this.treePresenterActions.getSelectedAccount().isFeeAccount(); 
	}
	
	private boolean isCompensationAccountChanged(EconomyAccountEntity account) {
		return account.isCompensationAccount() && !this.treePresenterActions.getSelectedAccount().isCompensationAccount(); 
	}

	private boolean isPreparationAccountChanged(EconomyAccountEntity account) {
		return account.isPreparationAccount() && !this.treePresenterActions.getSelectedAccount().isPreparationAccount(); 
	}

	@Override
	public void onAccountCancel()	{
		// Cancel is forwarded to both the tree and the period editor; the form itself is not
		// touched here.
		treePresenterActions.onAccountCreateEditCancel();
		periodEditorPresenter.onAccountCancel();
	}
	
	/**
	 * Apache Commons Lang serialization round trip: the whole object graph reachable from the
	 * entity is copied, so every referenced object must be Serializable too.
	 */
	private static <T extends Serializable> T clone(T dtls) {
		return SerializationUtils.clone(dtls);
	}

	/**
	 * Keys are built by suffixing resourceBase: base administration.account.update.error gives
	 * caption key administration.account.update.error.caption and generic text key
	 * administration.account.update.error.text. A non-LibraryException, or an unlisted error type,
	 * falls to the task's unexpected-error display.
	 */
	protected void onFailed(String resourceBase, IBusyTask task, Throwable t) {
		if(t instanceof LibraryException)	{
			LibraryException libraryException = (LibraryException) t;
			
			String caption = ".caption";
			String textSuffix = ".text";
			
			switch (libraryException.getErrorType()) {
			// These validation errors share the operation's generic text key.
			case INVALID_PARAMETER:
			case ACCOUNT_NUMBER_NOT_UNIQUE:				
			case SOURCE_ACCOUNT_NOT_OPEN:				
			case CLOSING_ACCOUNT_WITH_OPEN_SUBACCOUNT:
			case CLOSING_ACCOUNT_WITH_OPEN_PERIOD:
				messageService.showErrorMessage(
					Translations.translate(resourceBase + caption), 
					Translations.translate(resourceBase + textSuffix)
				);
				break;
				
			// The remaining cases keep the operation's caption but use a fixed update text key,
			// whichever task failed.
			case ECONOMY_CANNOT_CLOSE_PERIOD_WITH_OPEN_RESERVATIONS:
				messageService.showErrorMessage(
					Translations.translate(resourceBase + caption), 
					Translations.translate("administration.account.update.error.cannotCloseAccountPeriodHasOpenTransactions.message")
				);
				break;
			case ECONOMY_ROOT_ACCOUNT_CANNOT_BE_CLOSED:
				messageService.showErrorMessage(
					Translations.translate(resourceBase + caption), 
					Translations.translate("administration.account.update.error.cannotCloseRootAccount.message")
				);
				break;
			case ECONOMY_ACCOUNT_IS_CURRENT_DEFAULT_COMPENSATION_ACCOUNT:
				messageService.showErrorMessage(
					Translations.translate(resourceBase + caption), 
					Translations.translate("administration.account.update.error.cannotCloseDefaultCompensationAccount.message")
				);
				break;
			case ECONOMY_ACCOUNT_IS_CURRENT_DEFAULT_FEE_ACCOUNT:
				messageService.showErrorMessage(
					Translations.translate(resourceBase + caption), 
					Translations.translate("administration.account.update.error.cannotCloseDefaultFeeAccount.message")
				);
				break;
			case ECONOMY_ACCOUNT_IS_CURRENT_DEFAULT_PREPARATION_ACCOUNT:
				messageService.showErrorMessage(
					Translations.translate(resourceBase + caption), 
					Translations.translate("administration.account.update.error.cannotCloseDefaultPreparationAccount.message")
				);
				break;
			case ECONOMY_ACCOUNT_IS_CURRENT_DEFAULT_INVOICE_REMINDER_ACCOUNT:
				messageService.showErrorMessage(
					Translations.translate(resourceBase + caption), 
					Translations.translate("administration.account.update.error.cannotCloseDefaultInvoiceReminderAccount.message")
				);
				break;
			case ACCOUNT_HAS_SUBACCOUNTS:
				messageService.showErrorMessage(
					Translations.translate(resourceBase + caption), 
					Translations.translate("administration.account.update.error.feeOrCompensationAccountsCantHaveSubaccounts")
				);				
				break;
				
			default:
				task.showUnexpectedServerError(t);
				break;
			}	

		}	else {
			task.showUnexpectedServerError(t);
		}
	} 
	
	/**
	 * Shows the notice from resourceBase + .success, hands the result to the tree callback, then
	 * reopens the period editor, which showAccountUpdate and showAccountCreate had hidden, on the
	 * account returned by the server.
	 */
	private void onSuccess(String resourceBase, EconomyAccountInfo accountInfo, Consumer<EconomyAccountInfo> accountInfoConsumer)  {
		messageService.showInformalNotification(Translations.translate(resourceBase + ".success"));
		accountInfoConsumer.accept(accountInfo);
		
		periodEditorPresenter.showPeriodEditor(accountInfo.getUpdatedAccount());
	}

}
