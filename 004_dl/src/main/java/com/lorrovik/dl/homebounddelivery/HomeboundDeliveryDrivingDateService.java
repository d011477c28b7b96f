/*
 * Declares driving-date operations that act directly on a route entity, with no agency id;
 * regenerating and extending return nothing, while adding, removing and recalculating days return
 * a list of dates.
 */
package com.lorrovik.dl.homebounddelivery;

import com.lorrovik.dl.loanerregistry.domain.homebounddelivery.HomeboundDeliveryRouteEntity;

import java.time.LocalDate;
import java.util.List;

public interface HomeboundDeliveryDrivingDateService {
	void regenerateDrivingDates(HomeboundDeliveryRouteEntity route);
	void extendDrivingDateWindow(HomeboundDeliveryRouteEntity route);
	List<LocalDate> addDrivingDay(HomeboundDeliveryRouteEntity routeToUpdate, LocalDate dateToAdd);
	List<LocalDate> removeDrivingDay(HomeboundDeliveryRouteEntity routeToUpdate, LocalDate dateToAdd);
	List<LocalDate> recalculateDrivingDays(HomeboundDeliveryRouteEntity routeToUpdate);
}
