/*
 * Computes or changes the driving dates of one RouteEntity. The list-returning methods give back
 * the dates as they stand after the operation.
 */
package com.lorrovik.dl.route;

import com.lorrovik.dl.route.domain.RouteEntity;

import java.time.LocalDate;
import java.util.List;

public interface RouteDrivingDateService {
    void regenerateDrivingDates(RouteEntity routeEntity);

    void extendDrivingDateWindow(RouteEntity routeEntity);

    List<LocalDate> calculateDrivingDates(RouteEntity routeEntity);

    List<LocalDate> addDrivingDay(RouteEntity routeEntity, LocalDate newDrivingDate);

    List<LocalDate> removeDrivingDay(RouteEntity routeEntity, LocalDate drivingDateToRemove);

    List<LocalDate> recalculateDrivingDays(RouteEntity routeEntity);
}
