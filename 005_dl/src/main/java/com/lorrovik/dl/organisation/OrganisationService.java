package com.lorrovik.dl.organisation;

import com.lorrovik.dl.api.identifiers.AgencyId;

import java.util.List;
import java.util.Map;

/**
 * Read operations over agencies and municipalities.
 */
public interface OrganisationService {

  List<MunicipalityEntity> fetchMunicipalities();

  /**
   * Implementations using the country query also include the DK municipality with code 999, sorted
   * last.
   */
  List<MunicipalityEntity> fetchMunicipalitiesByCountry(String country);

  /**
   * Gets a map of agencies and their names for LIVE agencies.
   *
   * @param agencyIds list of agency ids to retrieve
   * @return the map of agencies based on the list of provided agency ids
   */
  Map<AgencyEntity, String> fetchLiveAgencyMunicipalityNames(List<AgencyId> agencyIds);

  MunicipalityEntity fetchMunicipalityByCode(String municipalityCode);

  MunicipalityEntity fetchMunicipalityByCodeAndCountry(String municipalityCode, String country);

  MunicipalityEntity fetchMunicipalityById(Long id);

  List<AgencyEntity> fetchAgencies();

  List<AgencyId> fetchLiveAgencyIds();

  List<AgencyEntity> fetchLiveAgencies();

  List<AgencyEntity> fetchOtherAgencies(AgencyId fromAgency);

  AgencyEntity fetchAgencyByIsil(final AgencyId agencyIsil);

  String fetchCatalogueIntegrationIdentifier(AgencyId fromAgency);

  AgencyId fetchAgencyIdByEAN(String ean);

  Map<AgencyId, String> fetchCatalogueIntegrationIdentifiersByAgencyId();

  /**
   * Returns the generated database id, not the AgencyId.
   */
  Long fetchAgencyIdByAgencyId(final AgencyId agencyIsil);

  List<AgencyEntity> fetchTerminatedAgencies();

  /**
   * Returns the full list of agencies with the same municipality as the supplied agency id.
   *
   * @param agencyId the agency id to use
   * @return a list of agency ids for agencies with the agency municipality
   */
  List<AgencyId> fetchAllLiveAgenciesByAgencyMunicipality(AgencyId agencyId);
}
