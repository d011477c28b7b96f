/*
 * Maps the error type of a failed account deletion to the translation key of a user message and
 * wraps the key in a DeleteAccountError. It knows six error types.
 */
package com.lorrovik.dl.client.administrationclient.accounts.tree;

import com.lorrovik.dl.exceptions.LibraryException;

final class DeleteAccountErrorFactory {

  /**
   * The private constructor allows only static use.
   */
  private DeleteAccountErrorFactory() {
  }

  public static DeleteAccountError getInstance(LibraryException libraryException) {
    String key;
    switch (libraryException.getErrorType()) {
      case ECONOMY_CANNOT_DELETE_ACCOUNT_WHEN_PERIODS_HAVE_TRANSACTIONS:
        key = "administration.economyAccount.notification.message.deleteAccountFailed.accountPeriodsHaveTransactions";
        break;
      case ACCOUNT_HAS_SUBACCOUNTS:
    	key = "administration.economyAccount.notification.message.deleteAccountFailed.hasSubaccounts";
      	break;
      case ECONOMY_ACCOUNT_IS_CURRENT_DEFAULT_COMPENSATION_ACCOUNT:
        key = "administration.economyAccount.notification.message.deleteAccountFailed.accountIsDefaultCompensationAccount";
        break;
      case ECONOMY_ACCOUNT_IS_CURRENT_DEFAULT_FEE_ACCOUNT:
        key = "administration.economyAccount.notification.message.deleteAccountFailed.accountIsDefaultFeeAccount";
        break;
      case ECONOMY_ACCOUNT_IS_CURRENT_DEFAULT_PREPARATION_ACCOUNT:
        key = "administration.economyAccount.notification.message.deleteAccountFailed.accountIsDefaultPreparationAccount";
        break;
      case ECONOMY_ACCOUNT_IS_CURRENT_DEFAULT_INVOICE_REMINDER_ACCOUNT:
        key = "administration.economyAccount.notification.message.deleteAccountFailed.accountIsDefaultInvoiceReminderAccount";
        break;
      // An unknown error type is not turned into a message: a new LibraryException with the same
      // type and the original as its cause is thrown to the caller.
      default:
        throw new LibraryException(libraryException.getErrorType(), "Unknown error from server", libraryException);
    }
    return new DeleteAccountError(key);
  }
}
