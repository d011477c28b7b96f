/*
 * Carries an integration user's agency, user name and password as an immutable UserToken; the
 * accessors return the constructor's arguments as given.
 */
package com.lorrovik.dl.userrealm.tokens;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.util.HideInAudit;

import javax.validation.constraints.NotNull;

public class IntegrationUserAuthenticationToken extends UserToken {

	@NotNull
	private final AgencyId agencyId;

	@NotNull
	private final String username;

	@NotNull
	@HideInAudit
	private final String password;

	/**
	 * Arguments are stored without checks, so the NotNull constraints matter only once a validator
	 * runs over the token.
	 */
	public IntegrationUserAuthenticationToken(AgencyId agencyId, String username, String password) {

		super();
		this.agencyId = agencyId;
		this.username = username;
		this.password = password;
	}

	@Override
	public AgencyId getAgencyId() {
		return agencyId;
	}

	@Override
	public String getUsername() {
		return this.username;
	}

	@Override
	public String getPassword() {
		return this.password;
	}
}
