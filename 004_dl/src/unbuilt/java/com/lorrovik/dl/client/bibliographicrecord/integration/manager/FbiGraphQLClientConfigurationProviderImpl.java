/*
 * Supplies the FBI GraphQL client with its HTTP client and connection settings, reading each value
 * from configuration on every call. Username, password, service endpoint and authentication
 * endpoint come from global configuration and ignore the agency id, the default search profile is
 * a non-global value, and only the catalogue integration identifier depends on the agency, looked
 * up in a cached map.
 */
package com.lorrovik.dl.client.bibliographicrecord.integration.manager;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.CatalogueIntegrationIdentifierMapProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationFacade;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.systematic.ll.cicero.dbc.fbi.FbiGraphQLClientConfigurationProvider;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;
import javax.ws.rs.client.ClientBuilder;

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
		// The cast holds only when RESTEasy is the JAX-RS provider behind ClientBuilder; otherwise
		// it throws ClassCastException. All 200 pooled connections may serve a single route, and
		// each lives at most one millisecond.
		return ((ResteasyClientBuilder) ClientBuilder.newBuilder()).connectionPoolSize(200).maxPooledPerRoute(200)
				.connectionTTL(1, TimeUnit.MILLISECONDS).build();
	}

	@Override
	public String getUsername(String agencyId) {
		// The agency id is ignored, so every agency shares these global credentials.
		return configurationFacade.getGlobalValue(ConfigurationConstants.dbcFbiUsername);
	}

	@Override
	public String getPassword(String agencyId) {
		return configurationFacade.getGlobalValue(ConfigurationConstants.dbcFbiPassword);
	}

	@Override
	public String getEndpoint(String agencyId) {
		return configurationFacade.getGlobalValue(ConfigurationConstants.dbcFbiServiceEndpoint);
	}

	@Override
	public String getAuthenticationEndpoint(String agencyId) {
		return configurationFacade.getGlobalValue(ConfigurationConstants.dbcFbiAuthenticationEndpoint);
	}

	@Override
	public String getDefaultSearchProfile(String agencyId) {
		return configurationFacade.getValue(ConfigurationConstants.dbcProfileAllSources);
	}

	@Override
	public String getCatalogueIntegrationIdentifier(String agencyId) {
		// Returns null when the map has no entry for the parsed AgencyId.
		return ((Map<AgencyId, String>) catalogueIntegrationIdentifierMapProvider.getCachedData()).get(AgencyId.valueOf(agencyId));
	}

}
