package com.lorrovik.dl.organisation;

import com.lorrovik.dl.api.identifiers.AgencyId;

import java.util.Optional;

/**
 * Maps EAN strings to agency ids and updates an agency's EAN.
 */
public interface AgencyResolverService {

  /**
   * Retrieve agency id by EAN as string.
   *
   * @param ean the ean
   * @return the optional
   */
  Optional<AgencyId> retrieveAgencyIdFromEAN(String ean);


  /**
   * Update agency ean.
   *
   * @param agencyId the agency id
   * @param ean the ean
   */
  void updateEAN(AgencyId agencyId, String ean);


}
