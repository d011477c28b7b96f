/*
 * Carries an external user's agency, user name and password as an immutable UserToken, returning
 * each constructor argument unchanged.
 */
package com.lorrovik.dl.userrealm.tokens;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.util.HideInAudit;

import javax.validation.constraints.NotNull;

public class ExternalUserAuthenticationToken extends UserToken {

	@NotNull
	private final AgencyId agencyId;

	@NotNull
	private final String username;

	/**
	 * Only the password carries HideInAudit; the agency and user name stay unmarked, and the value
	 * is reached only through getPassword.
	 */
	@NotNull
	@HideInAudit
	private final String password;

	public ExternalUserAuthenticationToken(AgencyId agencyId, String userName, String password) {

		super();
		this.agencyId = agencyId;
		this.username = userName;
		this.password = password;
	}

	@Override
	public AgencyId getAgencyId() {
		return agencyId;
	}

	@Override
	public String getUsername() {
		return username;
	}

	@Override
	public String getPassword() {
		return password;
	}

}
