/*
 * Holds an employee's agency, user name and password as an immutable UserToken; each accessor
 * returns the value given to the constructor unchanged.
 */
package com.lorrovik.dl.userrealm.tokens;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.util.HideInAudit;

import javax.validation.constraints.NotNull;

public class EmployeeAuthenticationToken extends UserToken {

    @NotNull
    private final AgencyId agencyId;

    @NotNull
    private final String username;

    @NotNull
    @HideInAudit
    private final String password;

    /**
     * Nulls are not rejected here; the NotNull constraints only take effect when the token is
     * validated.
     */
    public EmployeeAuthenticationToken(AgencyId agencyId, String userName, String password) {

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
