/*
 * Service contract for looking up a person's register data for an agency and managing which CPR
 * numbers that agency subscribes to. It also reports whether the integration and its subscription
 * settings are usable.
 */
package com.lorrovik.dl.cpr;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.configuration.types.PersonInformationIntegrationType;
import com.lorrovik.dl.cpr.domain.CPRInformationDTO;

import java.util.List;

public interface CPRService {
  CPRInformationDTO getCPRInformation(AgencyId agencyId, String cprNumber);
  void subscribeCprNumbers(AgencyId agencyId, List<String> cprNumbers);
  void unsubscribeCprNumbers(AgencyId agencyId, List<String> cprNumbers);
  /**
   * Variant of the unsubscribe call that names which person-information integration type to
   * unsubscribe from.
   */
  void unsubscribeCprNumbers(AgencyId agencyId, List<String> cprNumbers, PersonInformationIntegrationType integrationType);
  boolean isCprIntegrationEnabled(AgencyId agencyId);
  boolean isSubscriptionConfigurationValid(AgencyId agencyId);
}
