/*
 * Declares the route operations, most keyed by agency: listing, fetching, creating, updating and
 * deleting RouteEntity objects, looking up route ids and via-point ids, removing routes and vias
 * for a branch, and flushing. Only signatures are given here, so the behaviour lives in whichever
 * class implements the interface.
 */
package com.lorrovik.dl.route.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.route.domain.RouteEntity;

import java.util.List;

public interface RouteService {
    List<RouteEntity> getRoutesByAgency(AgencyId agencyId);

    RouteEntity fetchRoute(AgencyId agencyId, Long id);

    void deleteRoutesAndViasForBranch(BranchId branchISIL);

    RouteEntity createRoute(AgencyId agencyId, RouteEntity routeEntity);

    RouteEntity updateRoute(AgencyId agencyId, RouteEntity routeEntity);

    void deleteRoute(AgencyId agencyId, RouteEntity routeEntity);

    List<Long> fetchRouteIdsByAgency(AgencyId agencyId);

    List<Long> fetchRouteViaPointIdsByRouteIds(List<Long> routeIds);

    void flush();
}
