// Stand-in for the library system's server (not part of the code): the endpoints of the desk: loaners, reservations, inter-library loans, homebound delivery.
package com.lorrovik.dl.standin.rest;

import java.util.Set;

public class LoanerDeskStandIns implements StandInArea {

    @Override
    public Set<Object> create(StandInContext context) {
        // reservation details carry Optional getters (loaner, materials): written as their value
        context.store().mapper().registerModule(new com.fasterxml.jackson.datatype.jdk8.Jdk8Module());
        return Set.of(
            new LoanerResourceStandIn(context),
            new ReservationResourceStandIn(context),
            new ReservationSearchResourceStandIn(context),
            new ReservationSearchActionsResourceStandIn(context),
            new ReservationDetailsResourceStandIn(context),
            new InterLibraryLoanListResourceStandIn(context),
            new ILLUpdateResourceStandIn(context),
            new ILLPrintResourceStandIn(context),
            new ILLRoutePlanResourceStandIn(context),
            new InterlibraryLoanHistoryResourceStandIn(context),
            new NationalRegistrySynchronizationResourceStandIn(context),
            new PersonLoanerInformationRessourceStandIn(context),
            new BalanceBllResourceStandIn(context));
    }
}
