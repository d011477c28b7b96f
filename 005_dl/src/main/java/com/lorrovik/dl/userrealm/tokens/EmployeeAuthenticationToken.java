/*
 * Holds an agency id, username and password, all fixed at construction, and exposes them through
 * the UserToken getters that supply the Shiro principal, credentials and cache key.
 */
package com.lorrovik.dl.userrealm.tokens;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.util.HideInAudit;

import jakarta.validation.constraints.NotNull;

public class EmployeeAuthenticationToken extends UserToken {

    @NotNull private final AgencyId agencyId;
    @NotNull private final String username;
    @NotNull @HideInAudit private final String password;

    public EmployeeAuthenticationToken(final AgencyId agencyId, final String userName, final String password) {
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
