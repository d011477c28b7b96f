/*
 * Authenticates an interlibrary loan partner by agency, collaboration protocol and password; no
 * user name is stored, so getUsername derives one from the other two.
 */
package com.lorrovik.dl.userrealm.tokens;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.userrealm.LoanCollaborationProtocol;
import com.lorrovik.dl.util.HideInAudit;

import javax.validation.constraints.NotNull;

public class InterLibraryLoanAuthenticationToken extends UserToken {

	@NotNull
	private final AgencyId agencyId;

	@NotNull
	private final LoanCollaborationProtocol protocol;

	@NotNull
	@HideInAudit
	private final String password;

	public InterLibraryLoanAuthenticationToken(AgencyId agencyId, LoanCollaborationProtocol protocol, String password) {

		super();
		this.agencyId = agencyId;
		this.protocol = protocol;
		this.password = password;
	}

	@Override
	public AgencyId getAgencyId() {
		return agencyId;
	}
	public LoanCollaborationProtocol getProtocol(){return protocol;}

	@Override
	public String getPassword() {
		return password;
	}

	/**
	 * Formats the protocol's string form, an at sign, then the agency's full id; agencyId must be
	 * non-null here, or the getFullId call throws.
	 */
	@Override
	public String getUsername() {
		return String.format("%s@%s", protocol, agencyId.getFullId());
	}
}
