// Stand-in for the library system's server (not part of the code): BalanceStatementResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.balancebll.api.BalanceStatementResource;

import java.time.LocalDate;
import java.util.Set;

/** Sending a statement records, per loaner, the day it was sent ("balanceStatements"). */
public class BalanceStatementResourceStandIn extends StandInResource implements BalanceStatementResource {

    static final String STATEMENTS = "balanceStatements";

    /** The day a loaner's balance statement was last sent; id is the loaner id. */
    public record Sent(Long id, LocalDate sent) {
    }

    public BalanceStatementResourceStandIn(StandInContext context) {
        super(context);
    }

    @Override
    public void sendBalanceStatement(AgencyId agencyId, Long loanerId) {
        save(agencyId, STATEMENTS, new Sent(loanerId, LocalDate.now()));
    }

    @Override
    public void sendBalanceStatements(AgencyId agencyId, Set<Long> loanerIds) {
        loanerIds.forEach(id -> sendBalanceStatement(agencyId, id));
    }

    @Override
    public String generateBalanceStatementForPrint(AgencyId agencyId, Long loanerId) {
        throw notSupported();
    }
}
