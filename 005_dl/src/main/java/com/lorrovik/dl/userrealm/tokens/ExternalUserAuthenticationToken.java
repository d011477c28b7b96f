/*
 * Carries an agency id, username and password, set once in the constructor. The UserToken getters
 * expose them, and UserToken turns them into the Shiro principal, credentials and cache key.
 */
package com.lorrovik.dl.userrealm.tokens;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.util.HideInAudit;

import jakarta.validation.constraints.NotNull;

public class ExternalUserAuthenticationToken extends UserToken {

    /**
     * These constraints are not enforced in the constructor, so a null value stays until a
     * validator inspects the token.
     */
    @NotNull private final AgencyId agencyId;
    @NotNull private final String username;
    @NotNull @HideInAudit private final String password;

    public ExternalUserAuthenticationToken(final AgencyId agencyId, final String userName, final String password) {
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
