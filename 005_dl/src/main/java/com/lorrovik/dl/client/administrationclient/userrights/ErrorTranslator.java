package com.lorrovik.dl.client.administrationclient.userrights;

import com.lorrovik.dl.exceptions.LibraryException;

import java.util.Optional;

import javafx.util.Pair;

/**
 * Translates Errors to user readable text
 */
public class ErrorTranslator {

	/**
	 * Returns a Caption and a TextResourceKey in a Pair,
	 * which translates the throwable Error.
	 * If there is no readable, optional empty is returned.
	 *
	 * @param error
	 * 		Error that was thrown
	 *
	 * @return readable error
	 */
	public static Optional<Pair<String, String>> getTranslationKeys(Throwable error) {
		Pair<String, String> mypair = null;
		if (error instanceof LibraryException) {
			LibraryException libraryException = (LibraryException) error;
			// Cases return directly, so there is no fall-through; unmatched types leave the switch
			// and reach the empty result.
			switch (libraryException.getErrorType()) {
				case ROLE_IDENTIFIER_ROLENAME_EXISTS:
					return Optional.of(new Pair<>("administration.role.duplicate.caption",
							"administration.role.duplicate.message"));
				case GROUP_IDENTIFIER_GROUPNAME_EXISTS:
					return Optional.of(new Pair<>("administration.group.duplicate.caption",
							"administration.group.duplicate.message"));
				case REALM_EMPLOYEE_IDENTIFIER_USERID_EXISTS:
					return Optional.of(new Pair<>("administration.realmemployee.duplicate.caption",
							"administration.realmemployee.duplicate.message"));
			}
		}
		return Optional.empty();
	}
}
