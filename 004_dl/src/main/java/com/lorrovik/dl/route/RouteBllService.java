/*
 * Declares the route operations for one agency; every method takes the AgencyId first. It covers
 * delivery-day lookup between two branches, searching for open driving days, route create, update
 * and delete, and edits to a route's driving days, which return the resulting date list. Routes
 * are addressed by Long id here, while RouteDrivingDateService works on RouteEntity objects
 * directly.
 */
package com.lorrovik.dl.route;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.route.domain.RouteEntity;

import java.time.LocalDate;
import java.util.List;
import java.util.Optional;

public interface RouteBllService {
    /**
     * The result pairs a flag saying whether any route links the two branches with the delivery
     * days found.
     */
    RoutesDeliverydays fetchDeliveryDaysForBranchesForPeriod(AgencyId agencyId, BranchId fromBranchId, BranchId toBranchId, LocalDate resolveDate);

    Optional<LocalDate> findNextOpenDrivingDayOnOrAfter(AgencyId agencyId, BranchId branchId, LocalDate fromInclusive);

    /**
     * Unlike the forward search, this one also takes a second inclusive bound on how far back to
     * look.
     */
    Optional<LocalDate> findPreviousOpenDrivingDayOnOrBefore(AgencyId agencyId, BranchId branchId, LocalDate fromInclusive, LocalDate limitInclusive);

    boolean isServedByAnyRoute(AgencyId agencyId, BranchId branchId);

    RoutesAndBranches getRoutesAndBranchesByAgency(AgencyId agencyId);

    List<LocalDate> addDrivingDay(AgencyId agencyId, Long routeId, LocalDate newDrivingDate);

    RouteEntity createRoute(AgencyId agencyId, RouteEntity routeEntity);

    RouteEntity updateRoute(AgencyId agencyId, RouteEntity routeEntity);

    void deleteRoute(AgencyId agencyId, RouteEntity routeEntity);

    /**
     * Returns the date list after the removal, like addDrivingDay does after an addition.
     */
    List<LocalDate> removeDrivingDay(AgencyId agencyId, Long routeId, LocalDate newDrivingDate);

    List<LocalDate> recalculateDrivingDays(AgencyId agencyId, Long routeId);

    /**
     * Takes a route id, where the RouteDrivingDateService method of the same name takes the
     * entity.
     */
    List<LocalDate> calculateDrivingDates(AgencyId agencyId, Long routeId);

    /**
     * @param fromBranchId Feladó telephely.
     * @param toBranchId Címzett
     * @param goodsArriveToFromBranchDate Áruérkezése a feladóhoz
     * @param desiredDate A feladó szerint mikor kellene odamenni
     * @return Meghatározza az útvonal és a lehető legkorábbi küldési dátumot.
     */
    DeliveryDateResult resolveDeliveryDate(AgencyId agencyId, BranchId fromBranchId, BranchId toBranchId, LocalDate goodsArriveToFromBranchDate, LocalDate desiredDate);
}
