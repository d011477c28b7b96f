/*
 * Stores an agency id, username and password as final fields. UserToken's base methods read them
 * through the overridden getters to build the principal, credentials and cache key.
 */
package com.lorrovik.dl.userrealm.tokens;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.util.HideInAudit;

import jakarta.validation.constraints.NotNull;

public class IntegrationUserAuthenticationToken extends UserToken {

    @NotNull private final AgencyId agencyId;
    @NotNull private final String username;
    @NotNull @HideInAudit private final String password;

    public IntegrationUserAuthenticationToken(final AgencyId agencyId, final String username, final String password) {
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
        return username;
    }

    @Override
    public String getPassword() {
        return password;
    }

}
