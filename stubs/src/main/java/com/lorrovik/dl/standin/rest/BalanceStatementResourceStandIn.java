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
        // an HTML page of the loaner's active balances and what is owed; none: null (the client says so)
        var loaner = new LoanerDeskData(store(), agency(agencyId)).existingLoaner(loanerId);
        var balances = new BalanceBllResourceStandIn(context).balancesOf(agencyId, loanerId, true);
        if (balances.isEmpty()) {
            return null;
        }
        StringBuilder html = new StringBuilder("<html><body><h2>").append(escape(loaner.getName())).append(" (")
            .append(escape(loaner.getLoanerNumber())).append(")</h2><p>").append(LocalDate.now()).append("</p><table>");
        com.lorrovik.dl.domain.money.Money owed = com.lorrovik.dl.domain.money.Money.ZERO;
        for (var b : balances) {
            var remaining = com.lorrovik.dl.domain.money.Money.orZero(b.getRemainingAmountVatIncl());
            owed = owed.plus(remaining);
            html.append("<tr><td>").append(b.getBillNumber()).append("</td><td>").append(escape(b.getText()))
                .append("</td><td>").append(remaining).append("</td></tr>");
        }
        return html.append("</table><p>").append(owed).append("</p></body></html>").toString();
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
