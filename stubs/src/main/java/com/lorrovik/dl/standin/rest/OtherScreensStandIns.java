// Stand-in for the library system's server (not part of the code): the endpoints of BI view, offline client, self-service client, profile, about and support.
package com.lorrovik.dl.standin.rest;

import java.util.Set;

public class OtherScreensStandIns implements StandInArea {

    @Override
    public Set<Object> create(StandInContext context) {
        // the self-service sign-in page: a loaner's card (an identifier of the stored loaner) and its pincode,
        // or the card alone (no pincode asked)
        context.signIn().setLoanerCheck((agencyId, card, pincode) -> new LoanerDeskData(context.store(), agencyId)
            .loanerByIdentifier(card)
            .filter(loaner -> pincode == null || !pincode.isEmpty() && pincode.equals(loaner.getPinCode())).isPresent());
        return Set.of(
            new SelfServiceResourceStandIn(context),
            new AutoSelfServiceResourceStandIn(context),
            new FbsVersionResourceStandIn(context));
    }
}
