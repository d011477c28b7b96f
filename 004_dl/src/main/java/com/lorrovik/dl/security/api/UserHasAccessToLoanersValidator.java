/*
 * Declares assertions that a user may reach loaners, given by id, ids or identifiers, or by branch
 * before creation.
 */
package com.lorrovik.dl.security.api;

import com.lorrovik.dl.api.identifiers.BranchId;

import java.util.Collection;

public interface UserHasAccessToLoanersValidator {
	void assertById(Long loanerId);

	void assertByIds(Collection<Long> loanerId);

	void assertByIdentifiers(Collection<String> loanerId);

	void assertForCreation(BranchId loanerId);
}
