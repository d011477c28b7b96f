/*
 * Holds a partner agency's id, loan collaboration protocol and password, and takes no username.
 * getUsername builds the username from the protocol and agency, and UserToken then uses that
 * string as the principal and as part of the cache key.
 */
package com.lorrovik.dl.userrealm.tokens;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.userrealm.LoanCollaborationProtocol;
import com.lorrovik.dl.util.HideInAudit;

import jakarta.validation.constraints.NotNull;

public class InterLibraryLoanAuthenticationToken extends UserToken {

    @NotNull private final AgencyId agencyId;
    @NotNull private final LoanCollaborationProtocol protocol;
    @NotNull @HideInAudit private final String password;

    public InterLibraryLoanAuthenticationToken(final AgencyId agencyId,
                                               final LoanCollaborationProtocol protocol,
                                               final String password) {
        this.agencyId = agencyId;
        this.protocol = protocol;
        this.password = password;
    }

    @Override
    public AgencyId getAgencyId() {
        return agencyId;
    }

    /**
     * This getter is the only one not declared by UserToken, so it is reachable only through this
     * concrete type.
     */
    public LoanCollaborationProtocol getProtocol() {
        return protocol;
    }

    @Override
    public String getPassword() {
        return password;
    }

    @Override
    public String getUsername() {
        // Gives protocol@fullId, using the protocol's toString. For example, a protocol that
        // prints as P and an agency whose full id is A yield "P@A". A null agencyId throws
        // NullPointerException here.
        return String.format("%s@%s", protocol, agencyId.getFullId());
    }
}
