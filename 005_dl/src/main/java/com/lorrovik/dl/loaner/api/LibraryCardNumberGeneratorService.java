package com.lorrovik.dl.loaner.api;

import com.lorrovik.dl.api.identifiers.AgencyId;

import java.util.List;

/**
 * Generates a unique library card number
 */
public interface LibraryCardNumberGeneratorService {

    /**
     *
     * @param agencyId - Id of agency
     * @return Newly generated library card number
     */
    String generateLibraryCardNumber(final AgencyId agencyId);

    /**
     * @param agencyId - Id of agency
     * @return Ids of the library card numbers belonging to a particular agency
     */
    List<Long> fetchLibraryCardNumberIdsForAgency(final AgencyId agencyId);

}
