/*
 * Carries the agency id, username and password for a self-service equipment login. It stores them
 * unchanged in final fields and returns them through the getters that UserToken relies on for the
 * Shiro principal, credentials and cache key.
 */
package com.lorrovik.dl.userrealm.tokens;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.util.HideInAudit;

import jakarta.validation.constraints.NotNull;

public class SelfServiceEquipmentAuthenticationToken extends UserToken {

    @NotNull private final AgencyId agencyId;
    @NotNull private final String username;
    @NotNull @HideInAudit private final String password;

    public SelfServiceEquipmentAuthenticationToken(final AgencyId agencyId,
                                                   final String userName,
                                                   final String password) {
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
