/*
 * Produces the unqualified RestClientConfiguration that the client extension binds to the default
 * channel. The base URL and pool settings are fixed once at class load. Each produced
 * configuration then gets the shared session header provider, a unique-id provider, a language
 * provider and, when available, a Keycloak auth filter.
 */
package com.lorrovik.dl.rest.cdi;

import com.lorrovik.dl.rest.LanguageRequestProvider;
import com.lorrovik.dl.rest.RestConstants;
import com.lorrovik.dl.rest.SessionHeaderProvider;
import com.lorrovik.dl.rest.UniqueIdHeaderProvider;
import com.lorrovik.dl.rest.client.RestClientConfiguration;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.enterprise.context.Dependent;
import jakarta.enterprise.inject.Instance;
import jakarta.enterprise.inject.Produces;
import jakarta.inject.Inject;

import java.util.Optional;

@Dependent
public class RestClientConfigurationDefault {

	public static final String APP_LOCATION = System.getProperty(RestConstants.APP_LOCATION_PROP.stringValue(),
			Optional.ofNullable(System.getenv("LMS_URL")).orElse("http://localhost:8080"));
	/**
	 * Integer.getInteger falls back to the default when the property is missing or not an integer,
	 * giving pool 8, per-route 8 and TTL 30000 ms.
	 */
	public static final int REST_CONNECTION_POOL_SIZE = Integer.getInteger(RestConstants.REST_CONNECTION_POOL_SIZE_PROP.stringValue(), 8);
	public static final int REST_MAX_POOLED_PER_ROUTE = Integer.getInteger(RestConstants.REST_MAX_POOLED_PER_ROUTE_PROP.stringValue(), 8);
	public static final int REST_CONNECTION_POOL_TTL = Integer.getInteger(RestConstants.REST_CONNECTION_POOL_TTL_PROP.stringValue(), 30000);

	@Dependent
	public static class Producer {

		/**
		 * This produces one application-scoped instance, so every produced configuration registers
		 * the same session provider.
		 */
		@Produces
		@ApplicationScoped
		SessionHeaderProvider sessionHeaderProvider = new SessionHeaderProvider();
	}

	@Inject
	private SessionHeaderProvider sessionHeaderProvider;
	
	/**
	 * Instance keeps the auth filter optional, so startup succeeds when no implementation exists.
	 */
	@Inject
	private Instance<KeyCloakAuthFilter> keyCloakAuthFilters;

	@Produces
	public RestClientConfiguration get() {
		var conf = RestClientConfiguration.createRestClientConfiguration(APP_LOCATION, RestConstants.REST_BASE.stringValue(), REST_CONNECTION_POOL_SIZE,
				REST_MAX_POOLED_PER_ROUTE, REST_CONNECTION_POOL_TTL);
		// All three header providers are registered at priority 1000.
		conf.register(sessionHeaderProvider, 1000);
		conf.register(new UniqueIdHeaderProvider(), 1000);
		conf.register(new LanguageRequestProvider(), 1000);
		// get() expects exactly one matching filter bean.
		if (!keyCloakAuthFilters.isUnsatisfied()) {
			conf.register(this.keyCloakAuthFilters.get());
		}
		return conf;
	}
}
