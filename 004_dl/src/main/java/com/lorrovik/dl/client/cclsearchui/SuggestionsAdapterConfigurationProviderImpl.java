/*
 * Supplies the suggestions adapter with provider, endpoint, credential and agency-mapping values,
 * all read from the configuration facade or the login-scoped identifier map. Every method accepts
 * an agencyId, but only the mapping method uses it; the rest read configuration directly. Endpoint
 * URLs pass through adjustEndpoint so the host placeholder is replaced by the application
 * location.
 */
package com.lorrovik.dl.client.cclsearchui;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.bibliographicrecord.api.BibliographicRecordConfigurationKeys;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.CatalogueIntegrationIdentifierMapProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationFacade;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.rest.RestConstants;
import com.systematic.ll.cicero.bibliographicrecord.adapter.Provider;
import com.systematic.ll.cicero.bibliographicrecord.adapter.suggestions.SuggestionsAdapterConfigurationProvider;

import java.util.Map;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

@ApplicationScoped
public class SuggestionsAdapterConfigurationProviderImpl implements SuggestionsAdapterConfigurationProvider {

    /**
     * Placeholder text that configured endpoint URLs may contain and that adjustEndpoint replaces
     * with HOST.
     */
    private static final String WILDFLY_HOST_URL_TOKEN = "${wildfly.host}";

    private static final String HOST = System.getProperty(RestConstants.APP_LOCATION_PROP.stringValue(), "http://localhost:8080");

    @Inject
    private ConfigurationFacade configurationFacade;

    @Inject
    @Login
    private CatalogueIntegrationIdentifierMapProvider catalogueIntegrationIdentifierMapProvider;

    @Override
    public Provider getProvider(String agencyId) {
        return configurationFacade.getValue(BibliographicRecordConfigurationKeys.bibliographicRecordProvider);
    }

    @Override
    public String getDBCSuggestionsEndpointAddress(String agencyId) {
        return adjustEndpoint(configurationFacade.getValue(ConfigurationConstants.dbcWebserviceEndpointOpenSuggestion));
    }

    @Override
    public String mapToAgencyIdAtDBCSuggestions(String agencyId) {
        // Looks up the AgencyId built from the argument in the cached identifier map and returns
        // the mapped value, or the original string when there is no entry; the raw Map cast lets
        // getOrDefault accept the string fallback.
        return (String) ((Map) catalogueIntegrationIdentifierMapProvider.getCachedData()).getOrDefault(AgencyId.valueOf(agencyId), agencyId);
    }

    @Override
    public String getDBCSuggestAuthToken(String agencyId) {
        // Unlike the other settings, the auth token is read through getGlobalValue rather than
        // getValue.
        return configurationFacade.getGlobalValue(ConfigurationConstants.dbcWebserviceSuggestionAuthToken);
    }

    @Override
    public String getCiceroCatalogueBaseUrl(String agencyId) {
        // The configured value is a URL object, so its raw URL string is taken before the host
        // placeholder is substituted.
        return adjustEndpoint(configurationFacade.getValue(ConfigurationConstants.ciceroCatalogueBaseURL).getRawUrl());
    }

    @Override
    public String getCiceroCatalogueAuthClientId(String agencyId) {
        return configurationFacade.getValue(ConfigurationConstants.ciceroCatalogueClientId);
    }

    @Override
    public String getCiceroCatalogueAuthUsername(String agencyId) {
        return configurationFacade.getValue(ConfigurationConstants.ciceroCatalogueUsername);
    }

    @Override
    public String getCiceroCatalogueAuthPassword(String agencyId) {
        return configurationFacade.getValue(ConfigurationConstants.ciceroCataloguePassword);
    }

    private String adjustEndpoint(String endpoint) {
        return endpoint.replace(WILDFLY_HOST_URL_TOKEN, HOST);
    }
}
