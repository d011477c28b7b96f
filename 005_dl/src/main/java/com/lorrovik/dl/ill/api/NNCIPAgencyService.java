/*
 * Looks up NNCIP agencies by ISIL, one or many at a time, or lists them for an agency. Single
 * lookups return an empty Optional when nothing is found.
 */
package com.lorrovik.dl.ill.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.ill.domain.NNCIPAgency;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public interface NNCIPAgencyService {
    Optional<String> getNNCIPAgencyNameByIsil(String isil);

    Map<String, String> getNNCIPAgencyNamesByIsils(Collection<String> isils);

    List<NNCIPAgency> getNNCIPAgencies(AgencyId agencyId);

    Optional<NNCIPAgency> getNNCIPAgencyByIsil(String isil);
}
