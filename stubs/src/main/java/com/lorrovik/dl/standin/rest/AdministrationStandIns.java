// Stand-in for the library system's server (not part of the code): the endpoints of administration: client setup, loaner groups, material groups, placements, routes, templates.
package com.lorrovik.dl.standin.rest;

import java.util.Set;

public class AdministrationStandIns implements StandInArea {

    @Override
    public Set<Object> create(StandInContext context) {
        return Set.of(
            new LoanerGroupRuleResourceStandIn(context),
            new RouteResourceStandIn(context),
            new MaterialSelectionListTemplateResourceStandIn(context),
            new ImportLoanerBLLResourceStandIn(context),
            new SortingRuleResourceStandIn(context));
    }
}
