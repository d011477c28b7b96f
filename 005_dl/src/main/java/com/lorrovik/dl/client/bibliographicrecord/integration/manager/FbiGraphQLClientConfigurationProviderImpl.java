/*
 * Supplies the FBI GraphQL client with an HTTP client and its connection settings. Username,
 * password and both endpoints come from global configuration and ignore the agency id, so every
 * agency shares them; the search profile is read with getValue instead of getGlobalValue; only the
 * catalogue integration identifier is looked up per agency.
 */
package com.lorrovik.dl.client.bibliographicrecord.integration.manager;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.CatalogueIntegrationIdentifierMapProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationFacade;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.systematic.ll.cicero.dbc.fbi.FbiGraphQLClientConfigurationProvider;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;
import jakarta.ws.rs.client.ClientBuilder;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.jboss.resteasy.client.jaxrs.ResteasyClient;
import org.jboss.resteasy.client.jaxrs.ResteasyClientBuilder;

@ApplicationScoped
public class FbiGraphQLClientConfigurationProviderImpl implements FbiGraphQLClientConfigurationProvider {

    @Inject
    private ConfigurationFacade configurationFacade;
    @Inject
    @Login
    private CatalogueIntegrationIdentifierMapProvider catalogueIntegrationIdentifierMapProvider;

    @Override
    public ResteasyClient createClient() {
        // The cast needs RESTEasy to be the JAX-RS client implementation in use. Both limits are
        // 200, so one endpoint may take the whole pool, and a 1 millisecond connection TTL keeps
        // each pooled connection alive for at most that long.
        return ((ResteasyClientBuilder) ClientBuilder.newBuilder())
                .connectionPoolSize(200)
                .maxPooledPerRoute(200)
                .connectionTTL(1, TimeUnit.MILLISECONDS)
                .build();
    }

    @Override
    public String getUsername(final String agencyId) {
        // The agencyId parameter is unused here and in the endpoint and password getters.
        return configurationFacade.getGlobalValue(ConfigurationConstants.dbcFbiUsername);
    }

    @Override
    public String getPassword(final String agencyId) {
        return configurationFacade.getGlobalValue(ConfigurationConstants.dbcFbiPassword);
    }

    @Override
    public String getEndpoint(final String agencyId) {
        return configurationFacade.getGlobalValue(ConfigurationConstants.dbcFbiServiceEndpoint);
    }

    @Override
    public String getAuthenticationEndpoint(final String agencyId) {
        return configurationFacade.getGlobalValue(ConfigurationConstants.dbcFbiAuthenticationEndpoint);
    }

    @Override
    public String getDefaultSearchProfile(final String agencyId) {
        return configurationFacade.getValue(ConfigurationConstants.dbcProfileAllSources);
    }

    @Override
    public String getCatalogueIntegrationIdentifier(final String agencyId) {
        final Map<AgencyId, String> catalogueIntegrationIdentifiers = catalogueIntegrationIdentifierMapProvider.getCachedData();
        // The string is parsed into an AgencyId key; an agency with no entry in the cached map
        // yields null.
        return catalogueIntegrationIdentifiers.get(AgencyId.valueOf(agencyId));
    }
}
