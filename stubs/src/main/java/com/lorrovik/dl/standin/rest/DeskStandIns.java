// Stand-in for the library system's server (not part of the code): the endpoints of the desk: search, material and record details, checkout, checkin.
package com.lorrovik.dl.standin.rest;

import java.util.Set;

public class DeskStandIns implements StandInArea {

    @Override
    public Set<Object> create(StandInContext context) {
        return Set.of(
            new MaterialLoanResourceStandIn(context),
            new LoanerAuthenticateResourceStandIn(context),
            new MaterialStatisticsResourceStandIn(context),
            new SavedSearchResourceStandIn(context));
    }
}
