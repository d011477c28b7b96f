package com.lorrovik.dl.loanerregistry.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.configuration.types.PersonInformationIntegrationType;
import com.lorrovik.dl.loanerregistry.domain.CprSubscriptionEntity;
import com.lorrovik.dl.loanerregistry.domain.personidentifier.PersonIdentifier;

import java.util.Collection;
import java.util.List;

/**
 * Operations for subscribing patrons' CPRs to a person information integration.
 */
public interface CprSubscriptionService {

    /**
     * Returns all Ids for subscriptions for an agency.
     */
    public List<Long> fetchAllCprSubscriptionsIdsByAgencyId(AgencyId agencyId);

    /**
     * Returns the CPRs for subscription.
     */
    public List<String> findAllCPRsForSubscription(AgencyId agencyId,
                                                   PersonInformationIntegrationType personInformationIntegrationType);

    /**
     * Returns the CPRs for unsubscription.
     */
    public List<String> findAllCPRsForUnsubscription(AgencyId agencyId,
                                                     PersonInformationIntegrationType personInformationIntegrationType);

    /**
     * Returns unregistered CPRs for unsubscription.
     */
    public List<String> findUnregisteredCPRsForUnsubscription(
        AgencyId agencyId,
        PersonInformationIntegrationType personInformationIntegrationType
    );

    /**
     * Add missing cpr subscriptions.
     * @return The missing cpr subscriptions.
     */
    public List<PersonIdentifier> addMissingCprSubscriptions(
        AgencyId agencyId,
        Collection<PersonIdentifier> cprsToSubscribe,
        PersonInformationIntegrationType personInformationIntegrationType
    );

    /**
     * Subscribe cpr for agency.
     */
    public void subscribeCprForAgency(AgencyId agencyId, PersonIdentifier cpr, PersonInformationIntegrationType personInformationIntegrationType);

    /**
     * Unsubscribe cpr for agency.
     */
    public void unsubscribeCprForAgency(AgencyId agencyId, String cpr, PersonInformationIntegrationType personInformationIntegrationType);

    /**
     * Find a cpr subscription entity by cpr.
     */
    public CprSubscriptionEntity findSubscriptionByCpr(AgencyId agencyId, String cpr, PersonInformationIntegrationType personInformationIntegrationType);

    /**
     * Check if cpr is subscribed.
     */
    public boolean isSubscribed(AgencyId agencyId, String cpr, PersonInformationIntegrationType personInformationIntegrationType);

    /**
     * Finds all agencies where a CPR is subscribed.
     */
    public List<AgencyId> findAgenciesWithSubscribedCPR(String cpr, PersonInformationIntegrationType personInformationIntegrationType);
}
