package com.lorrovik.dl.loanerregistry.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.configuration.types.PersonInformationIntegrationType;
import com.lorrovik.dl.loanerregistry.domain.CprSubscriptionEntity;
import com.lorrovik.dl.loanerregistry.domain.personidentifier.PersonIdentifier;

import java.util.List;

/**
 * Tracks which CPR numbers each agency subscribes to per integration type.
 */
public interface CprSubscriptionService
{
   List<Long> fetchAllCprSubscriptionsIdsByAgencyId(AgencyId agencyId);

   List<String> findAllCPRsForSubscription(AgencyId agencyId, PersonInformationIntegrationType personInformationIntegrationType);

   List<String> findAllCPRsForUnsubscription(AgencyId agencyId, PersonInformationIntegrationType personInformationIntegrationType);

   List<String> findUnregisteredCPRsForUnsubscription(AgencyId agencyId, PersonInformationIntegrationType personInformationIntegrationType);

   /**
    * Takes a PersonIdentifier while unsubscribe takes a raw CPR string.
    */
   void subscribeCprForAgency(AgencyId agencyId, PersonIdentifier personIdentifier, PersonInformationIntegrationType personInformationIntegrationType);

   void unsubscribeCprForAgency(AgencyId agencyId, String cpr, PersonInformationIntegrationType personInformationIntegrationType);

   /**
    * Try to find the CPR subscription, returning null if none is found
    * @param agencyId Agency that needs to be connected
    * @param cpr Cpr number on the subscription
    * @param integrationType The integration type of the subscription
    * @return CprSubscriptionEntity if subscribed, null if none
    */
   CprSubscriptionEntity findSubscriptionByCpr(AgencyId agencyId, String cpr, PersonInformationIntegrationType integrationType);

   /**
    * Lists every agency holding a subscription for this CPR and integration type.
    */
   List<AgencyId> findAgenciesWithSubscribedCPR(String cprNumber, PersonInformationIntegrationType integrationType);
}
