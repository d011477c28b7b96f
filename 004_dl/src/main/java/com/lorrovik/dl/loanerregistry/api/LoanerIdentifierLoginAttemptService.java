/*
 * Declares storage operations for loaner login-attempt records: lookup by an agency plus
 * identifier string or by an identifier entity, batch lookup, creation, and several deletion
 * forms. The single-record create and delete take an AgencyId alongside the entity, while the
 * list-based delete does not, and the final delete method takes no arguments.
 */
package com.lorrovik.dl.loanerregistry.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.loanerregistry.domain.LoanerIdentifierEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerIdentifierLoginAttemptEntity;

import java.util.List;
import java.util.Set;

public interface LoanerIdentifierLoginAttemptService {

    LoanerIdentifierLoginAttemptEntity fetchLoanerIdentifierLoginAttempt(AgencyId agencyId, String loanerIdentifier);

    LoanerIdentifierLoginAttemptEntity fetchLoanerIdentifierLoginAttempt(LoanerIdentifierEntity loanerIdentifier);

    /**
     * Input is a Set, so identifier entities that are equal by their equals method count once, yet
     * the result is a List of attempts.
     */
    List<LoanerIdentifierLoginAttemptEntity> fetchLoanerIdentifierLoginAttempts(Set<LoanerIdentifierEntity> loanerIdentifiers);

    LoanerIdentifierLoginAttemptEntity createLoanerIdentifierLoginAttempt(AgencyId agencyId, LoanerIdentifierLoginAttemptEntity loanerIdentifierLoginAttempt);

    void deleteLoanerIdentifierLoginAttempt(AgencyId agencyId, LoanerIdentifierLoginAttemptEntity loanerIdentifierLoginAttempt);

    void deleteLoanerIdentifierLoginAttempts(List<LoanerIdentifierLoginAttemptEntity> loginAttempts);

    /**
     * Differs from the list-based delete above by taking identifier entities plus an agency rather
     * than the attempt entities themselves.
     */
    void deleteLoginAttemptsForLoanerIdentifiers(AgencyId agencyId, List<LoanerIdentifierEntity> loanerIdentifiers);

    void deleteAllOldLoanerIdentifierLoginAttempts();
}
