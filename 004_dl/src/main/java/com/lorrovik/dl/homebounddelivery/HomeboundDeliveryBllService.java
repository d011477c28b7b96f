/*
 * Declares the business-layer operations for homebound delivery, almost all of them scoped by an
 * agency id. They cover listing routes as full entities or as summary infos, creating, updating
 * and deleting routes, searching loaners, and editing a route's driving days. Create and update
 * both return a list of route entities.
 */
package com.lorrovik.dl.homebounddelivery;

import com.lorrovik.dl.api.PaginationQuery;
import com.lorrovik.dl.api.PaginationResult;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.VersionedId;
import com.lorrovik.dl.loanerregistry.domain.homebounddelivery.HomeboundDeliveryLoanerSearchDTO;
import com.lorrovik.dl.loanerregistry.domain.homebounddelivery.HomeboundDeliveryLoanerSearchParameters;
import com.lorrovik.dl.loanerregistry.domain.homebounddelivery.HomeboundDeliveryLoanerSearchParametersDTO;
import com.lorrovik.dl.loanerregistry.domain.homebounddelivery.HomeboundDeliveryRouteEntity;
import com.lorrovik.dl.loanerregistry.domain.homebounddelivery.HomeboundDeliveryRouteInfoDTO;
import com.lorrovik.dl.loanerregistry.domain.homebounddelivery.HomeboundDeliverySearchLoanerResult;

import java.time.LocalDate;
import java.util.List;

public interface HomeboundDeliveryBllService {

	List<HomeboundDeliveryRouteEntity> fetchHomeboundDeliveryRoutes(AgencyId agencyId);
	List<HomeboundDeliveryRouteInfoDTO> fetchHomeboundDeliveryRouteInfos(AgencyId agencyId);
	
	List<HomeboundDeliveryRouteEntity> createHomeboundDeliveryRoute(HomeboundDeliveryRouteEntity route);

	void deleteHomeboundDeliveryRoute(VersionedId id);
	
	List<HomeboundDeliveryRouteEntity> updateHomeboundDeliveryRoute(HomeboundDeliveryRouteEntity routeToUpdate);
	
	/**
	 * Two overloads share this name. This one returns every match as a plain list, while the next
	 * takes a PaginationQuery and returns a PaginationResult of a different result type.
	 */
	List<HomeboundDeliveryLoanerSearchDTO> searchHomeboundDeliveryLoaners(AgencyId agencyId, HomeboundDeliveryLoanerSearchParameters searchParameters);

	PaginationResult<HomeboundDeliverySearchLoanerResult> searchHomeboundDeliveryLoaners(AgencyId agencyId, PaginationQuery<HomeboundDeliveryLoanerSearchParametersDTO> searchParameters);

	void deactivateExpiredHomeboundParticipation(AgencyId agencyId);
	/**
	 * Driving-day edits address a route by agency and numeric route id, and each returns a list of
	 * dates.
	 */
	List<LocalDate> addDrivingDay(AgencyId agencyId, Long routeId, LocalDate dateToAdd);
	List<LocalDate> removeDrivingDay(AgencyId agencyId, Long routeId, LocalDate dateToAdd);
	List<LocalDate> recalculateDrivingDays(AgencyId agencyId, Long routeId);
}
