/*
 * Result of RouteBllService.fetchDeliveryDaysForBranchesForPeriod. It pairs whether routes connect
 * the two branches with the delivery days that were fetched. The list reference is stored and
 * returned as given, without copying.
 */
package com.lorrovik.dl.route;

import java.time.LocalDate;
import java.util.List;

public class RoutesDeliverydays {
    private boolean isRoutesBetweenBranches;
    private List<LocalDate> fetchedDeliveryDays;

    public RoutesDeliverydays(boolean isRoutesBetweenBranches, List<LocalDate> fetchedDeliveryDays) {
        this.isRoutesBetweenBranches = isRoutesBetweenBranches;
        this.fetchedDeliveryDays = fetchedDeliveryDays;
    }

    public boolean isRoutesBetweenBranches() {
        return isRoutesBetweenBranches;
    }

    public void setRoutesBetweenBranches(boolean routesBetweenBranches) {
        isRoutesBetweenBranches = routesBetweenBranches;
    }

    /**
     * There is no null defaulting here, unlike RoutesAndBranches, so this returns null if null was
     * passed in.
     */
    public List<LocalDate> getFetchedDeliveryDays() {
        return fetchedDeliveryDays;
    }

    public void setFetchedDeliveryDays(List<LocalDate> fetchedDeliveryDays) {
        this.fetchedDeliveryDays = fetchedDeliveryDays;
    }
}
