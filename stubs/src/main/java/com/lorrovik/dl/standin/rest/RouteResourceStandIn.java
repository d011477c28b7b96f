// Stand-in for the library system's server (not part of the code): RouteResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.route.RouteResource;
import com.lorrovik.dl.route.RoutesAndBranches;
import com.lorrovik.dl.route.domain.RouteEntity;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;

import java.time.LocalDate;

/** The local delivery routes between branches ("routes"), answered with the agency's branches. */
public class RouteResourceStandIn extends StandInResource implements RouteResource {
    static final String ROUTES = "routes";

    public RouteResourceStandIn(StandInContext context) {
        super(context);
    }

    @Override
    public RoutesAndBranches getRoutesAndBranchesByAgency(AgencyId agencyId) {
        return new RoutesAndBranches(list(agencyId, ROUTES, RouteEntity.class), list(agencyId, "branches", BranchEntity.class));
    }

    @Override
    public LocalDate resolveDeliveryDate(AgencyId agencyId, BranchId fromBranchId, BranchId toBranchId, String resolveDate, String desiredDeliveryDate) {
        throw notSupported();
    }

    @Override
    public RouteEntity createRoute(AgencyId agencyId, RouteEntity route) {
        return save(agencyId, ROUTES, route);
    }

    @Override
    public RouteEntity updateRoute(AgencyId agencyId, RouteEntity route) {
        return update(agencyId, ROUTES, route);
    }

    @Override
    public void deleteRoute(AgencyId agencyId, RouteEntity route) {
        delete(agencyId, ROUTES, route.getId());
    }
}
