/*
 * Maps a failure from a period operation to a pair of translation keys for a message dialog. The
 * key is the caption or title key and the value is the body text key. Only a LibraryException
 * whose error type is one of the listed economy period cases gets keys; every other throwable,
 * including null, yields an empty Optional, so callers must supply their own fallback message.
 */
package com.lorrovik.dl.client.administrationclient.accounts.editor.period;

import com.lorrovik.dl.exceptions.LibraryException;

import java.util.Optional;

import javafx.util.Pair;

public class ErrorTranslator {
	
   /**
    * Static and stateless, so it can be called from any task failure handler without an instance.
    */
   public static Optional<Pair<String, String>> getTranslationKeys(Throwable error){
	   
	   // Never assigned afterwards; every result is returned directly from the switch or the final
	   // line.
	   Pair<String, String> mypair = null;
	   // A null error fails this instanceof test and falls through to the empty result.
	   if (error instanceof LibraryException) {
		   LibraryException libraryException = (LibraryException) error;
		   switch (libraryException.getErrorType()) {
		   
		   case ECONOMY_PERIOD_OVERLAP:
			   return Optional.of(new Pair<>("administration.account.period.create.error.overlapping.periods.caption", 
					   "administration.account.period.create.error.overlapping.periods.text"));
		   case ECONOMY_INVALID_PERIOD:
			   return Optional.of(new Pair<>("administration.account.period.create.error.end.before.start.caption", 
					   "administration.account.period.create.error.end.before.start.text"));
			   
		   case ECONOMY_PERIOD_OPERATION_ONLY_LEGAL_ON_ROOT_ACCOUNT:
			   return Optional.of(new Pair<>("administration.account.period.error.periodOperationOnlyLegalOnRootAccount.title",
					   "administration.account.period.error.periodOperationOnlyLegalOnRootAccount.message"));
			   
		   case ECONOMY_PERIOD_HAS_TRANSACTIONS:
			   return Optional.of(new Pair<>("administration.account.period.delete.error.has.transactions.caption",
				"administration.account.period.delete.error.has.transactions.message"));
			   
		   case ECONOMY_CANNOT_CLOSE_PERIOD_WHEN_SUB_PERIODS_ARE_OPEN:
		   		// The string concatenation only splits a single key into base and suffix, giving
		   		// the same ".title" and ".message" pair as a plain literal would.
		   		return Optional.of(new Pair<>("administration.economyAccount.period.update.error.cannotClosePeriodWithOpenSubPeriods" + ".title",
				"administration.economyAccount.period.update.error.cannotClosePeriodWithOpenSubPeriods" + ".message"));
			   
		   case ECONOMY_PERIOD_ILLEGAL_DATA_CHANGE:
			   return Optional.of(new Pair<>("administration.account.period.update.error.illegal.data.change.caption",
						"administration.account.period.update.error.illegal.data.change.message"));
			   
		   case ECONOMY_CANNOT_CLOSE_PERIOD_WITH_OPEN_RESERVATIONS:
			   return Optional.of(new Pair<>("administration" + ".economyAccount.period.close.error.cannotClosePeriodWithOpenReservations" + ".title",
				"administration" + ".economyAccount.period.close.error.cannotClosePeriodWithOpenReservations" + ".message"));
			   
		   case ECONOMY_PERIOD_BEING_CLOSED_IS_NEWEST_PERIOD:
			   return Optional.of(new Pair<>("administration" + ".economyAccount.period.close.error.cannotMoveTransactionsWhenNoNewPeriod" + ".title",
						"administration" + ".economyAccount.period.close.error.cannotMoveTransactionsWhenNoNewPeriod" + ".message"));
			   
		   case ECONOMY_PERIOD_HAS_TRANSACTIONS_OUTSIDE_NEWEST_PERIOD:
			   return Optional.of(new Pair<>("administration.account.period.update.error.transactions.outside.period.caption", 
					   "administration.account.period.update.error.transactions.outside.period.text"));
			   
		   // Error types not listed here also give an empty result, the same as a non-library
		   // exception.
		   default:
			   return Optional.empty();
		   }
	   }
	   
	   // Reached only when the error is not a LibraryException.
	   return Optional.empty();
   }
}
