// Stand-in for the library system's server (not part of the code): OrganisationResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.organisation.*;
import java.util.LinkedHashMap;
import java.util.Optional;
import com.fasterxml.jackson.databind.JsonNode;

import com.lorrovik.dl.api.identifiers.AgencyId;

import java.util.List;
import java.util.Map;

public class OrganisationResourceStandIn extends StandInResource implements OrganisationResource {

    public OrganisationResourceStandIn(StandInContext context) {
        super(context);
    }

    @Override
    public List<MunicipalityEntity> fetchMunicipalities(AgencyId agencyId) {
        return list(agencyId, "municipalities", MunicipalityEntity.class);
    }

    @Override
    public List<MunicipalityEntity> fetchMunicipalitiesByAgencyCountry(AgencyId agencyId) {
        String country = agencyId.getCountryCode();
        return store().list(agency(agencyId), "municipalities", MunicipalityEntity.class,
            m -> !m.hasNonNull("country") || m.get("country").asText().equalsIgnoreCase(country));
    }

    @Override
    public MunicipalityEntity fetchMunicipalityByCode(AgencyId agencyId, String municipalityCode) {
        return store().find(agency(agencyId), "municipalities", "code", municipalityCode, MunicipalityEntity.class)
            .orElseThrow(() -> notFound("Municipality " + municipalityCode));
    }

    @Override
    public AgencyEntity fetchAgencyByIsil(AgencyId agencyId, AgencyId agencyIsil) {
        agency(agencyId);
        AgencyId wanted = agencyIsil != null ? agencyIsil : agencyId;
        return seedAgency(wanted.getFullId())
            .map(a -> store().mapper().convertValue(a, AgencyEntity.class))
            .orElseThrow(() -> notFound("Agency " + wanted));
    }

    @Override
    public String fetchCatalogueIntegrationIdentifier(AgencyId agencyId) {
        return seedAgency(agency(agencyId)).map(a -> a.path("catalogueIntegrationIdentifier").asText(null)).orElse(null);
    }

    @Override
    public Map<AgencyId, String> fetchCatalogueIntegrationIdentifiersByAgencyId(AgencyId agencyId) {
        agency(agencyId);
        Map<AgencyId, String> identifiers = new LinkedHashMap<>();
        for (JsonNode a : context.seed().agencies()) {
            if (a.hasNonNull("catalogueIntegrationIdentifier")) {
                identifiers.put(AgencyId.valueOf(a.path("agencyId").asText()), a.get("catalogueIntegrationIdentifier").asText());
            }
        }
        return identifiers;
    }

    private Optional<JsonNode> seedAgency(String agencyId) {
        for (JsonNode a : context.seed().agencies()) {
            if (a.path("agencyId").asText().equalsIgnoreCase(agencyId)) {
                return Optional.of(a);
            }
        }
        return Optional.empty();
    }
}
