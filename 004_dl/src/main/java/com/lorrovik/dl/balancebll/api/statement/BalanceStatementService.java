/*
 * Declares how to build one loaner's balance statement as text within an agency, and how to send
 * statements to one or many loaners.
 */
package com.lorrovik.dl.balancebll.api.statement;

import com.lorrovik.dl.api.identifiers.AgencyId;

import java.util.Collection;

public interface BalanceStatementService {
    String generateBalanceStatement(AgencyId agencyId, Long loaner);
    void sendBalanceStatementToLoaner(Long loaner);
    void sendBalanceStatementsToLoaners(Collection<Long> loaners);
}
