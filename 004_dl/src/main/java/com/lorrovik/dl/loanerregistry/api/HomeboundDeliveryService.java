/*
 * Contract for managing homebound delivery routes, the loaners assigned to them and their
 * responsible persons, with most operations scoped by agency. Creating or updating a route returns
 * a list of route entities rather than a single one. It also maps loaners to their route ids and
 * lists ids agency-wide. Two upkeep operations deactivate loaners whose participation end date has
 * passed and delete unreferenced responsibles.
 */
package com.lorrovik.dl.loanerregistry.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.RouteIdForLoanerInfo;
import com.lorrovik.dl.domain.VersionedId;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;
import com.lorrovik.dl.loanerregistry.domain.homebounddelivery.HomeboundDeliveryLoanerSearchParameters;
import com.lorrovik.dl.loanerregistry.domain.homebounddelivery.HomeboundDeliveryResponsibleEntity;
import com.lorrovik.dl.loanerregistry.domain.homebounddelivery.HomeboundDeliveryResponsibleInfoDTO;
import com.lorrovik.dl.loanerregistry.domain.homebounddelivery.HomeboundDeliveryRouteEntity;
import com.lorrovik.dl.loanerregistry.domain.homebounddelivery.HomeboundDeliveryRouteInfoDTO;

import java.util.List;

public interface HomeboundDeliveryService
{
   List<HomeboundDeliveryRouteEntity> createHomeboundDeliveryRoute(HomeboundDeliveryRouteEntity route);

   List<HomeboundDeliveryRouteEntity> updateHomeboundDeliveryRoute(HomeboundDeliveryRouteEntity route);

   List<HomeboundDeliveryRouteEntity> fetchHomeboundDeliveryRoutes(AgencyId agencyId);

   HomeboundDeliveryRouteEntity fetchRoute(AgencyId agencyId, Long routeId);

   void flush();

   List<HomeboundDeliveryRouteInfoDTO> fetchHomeboundDeliveryRouteInfos(AgencyId agencyId);

   void deleteHomeboundDeliveryRoute(VersionedId routeId);

   List<LoanerEntity> searchHomeboundDeliveryLoaners(AgencyId agencyId, HomeboundDeliveryLoanerSearchParameters searchParameters);

   HomeboundDeliveryRouteEntity fetchRouteForLoaner(long loanerId);

   void removeLoanerFromCurrentRoute(long loanerId);

   Long fetchRouteIdForLoaner(long loanerId);

   /**
    * Returns id pairs rather than a map, so each result carries its loaner id next to the route
    * id.
    */
   List<RouteIdForLoanerInfo> fetchRouteIdsForLoaners(AgencyId agencyId, List<Long> loanerIds);

   /**
    * Receives the loaner's previous route id, so an implementation can compare it with the route
    * the loaner has now.
    */
   void handleIfHomeboundDeliveryRouteChangedForLoaner(AgencyId agencyId, LoanerEntity loaner, Long previousRouteId);

   List<Long> fetchHomeboundDeliveryRouteIdsForAgency(AgencyId agencyId);

   HomeboundDeliveryResponsibleEntity createHomeboundDeliveryResponsible(HomeboundDeliveryResponsibleEntity responsible);

   /**
    * Unlike createHomeboundDeliveryResponsible, which takes and returns an entity, this looks up
    * by agency and name and returns an info DTO.
    */
   HomeboundDeliveryResponsibleInfoDTO getOrCreateHomeboundDeliveryResponsible(AgencyId agencyId, String name);

   HomeboundDeliveryResponsibleEntity updateHomeboundDeliveryResponsible(HomeboundDeliveryResponsibleEntity responsible);

   List<HomeboundDeliveryResponsibleInfoDTO> fetchHomeboundDeliveryResponsiblesByAgencyId(AgencyId agencyId);

   HomeboundDeliveryResponsibleEntity fetchHomeboundDeliveryResponsibleByAgencyIdAndName(AgencyId agencyId, String name);

   HomeboundDeliveryResponsibleEntity fetchHomeboundDeliveryResponsibleByResponsibleId(Long responsibleId);

   List<Long> fetchHomeboundDeliveryResponsibleIdsForAgency(AgencyId agencyId);

   void deactivateLoanersWithExpiredParticipationEndDate(AgencyId agencyId);

   /**
    * The int result is a count reported by the implementation.
    */
   int deleteUnreferencedResponsibles();
}
