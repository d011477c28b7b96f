package com.lorrovik.dl.rest.cdi;

import com.lorrovik.dl.rest.RestConstants;
import com.lorrovik.dl.security.api.AccessTokenResponse;
import com.lorrovik.dl.security.api.KeycloakJavafxResource;

import jakarta.inject.Singleton;
import jakarta.ws.rs.client.ClientRequestContext;
import jakarta.ws.rs.core.HttpHeaders;

import org.jboss.resteasy.client.jaxrs.ResteasyClient;

/**
 * Adds the signed-in employee's access token as a bearer token to calls of methods annotated
 * with one of the KeycloakEmployeeAuthenticatedResource annotations. An expired token is first
 * renewed with the refresh token, through a client without this filter.
 */
@Singleton
public class KeyCloakAuthFilterImpl implements KeyCloakAuthFilter {

	static final String REALM = "lms";
	/** Renew this long before the server would reject the token. */
	static final long EXPIRY_MARGIN_MILLIS = 10_000;

	private AccessTokenResponse token;
	private long expiresAtMillis;

	public synchronized void setToken(AccessTokenResponse token) {
		this.token = token;
		this.expiresAtMillis = expiresAt(token, System.currentTimeMillis());
	}

	/**
	 * After this, requests go without an Authorization header until a new token is set.
	 */
	public synchronized void clear() {
		token = null;
		expiresAtMillis = 0;
	}

	@Override
	public void filter(ClientRequestContext requestContext) {
		// Calls to other resources pass through unchanged.
		if (KeyCloakAuthFilter.isNotKeycloakEmployeeAuthenticatedResource(requestContext)) {
			return;
		}
		String accessToken = currentAccessToken();
		if (accessToken != null) {
			requestContext.getHeaders().putSingle(HttpHeaders.AUTHORIZATION, "Bearer " + accessToken);
		}
	}

	/**
	 * Synchronized so concurrent requests wait for one refresh instead of each sending their own.
	 */
	private synchronized String currentAccessToken() {
		if (token == null) {
			return null;
		}
		// Without a refresh token an expired token is still sent. If the refresh throws, the old
		// token is kept and the exception leaves the filter.
		if (System.currentTimeMillis() >= expiresAtMillis && token.getRefreshToken() != null) {
			setToken(refresh(token.getRefreshToken()));
		}
		return token.getToken();
	}

	AccessTokenResponse refresh(String refreshToken) {
		try (ResteasyClient client = KeyCloakAuthFilter.createResteasyClient()) {
			KeycloakJavafxResource resource = client
					.target(RestClientConfigurationDefault.APP_LOCATION + RestConstants.REST_BASE.stringValue())
					.proxy(KeycloakJavafxResource.class);
			return resource.refreshToken(REALM, refreshToken);
		}
	}

	/**
	 * A token without a lifetime never counts as expired.
	 */
	static long expiresAt(AccessTokenResponse token, long now) {
		if (token == null || token.getExpiresIn() <= 0) {
			return Long.MAX_VALUE;
		}
		// For example, with expiresIn of 300 seconds this gives now + 300,000 - 10,000 ms, so
		// renewal starts after 290 seconds.
		return now + token.getExpiresIn() * 1000L - EXPIRY_MARGIN_MILLIS;
	}
}
