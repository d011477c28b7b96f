/*
 * Carries a self-service equipment account's agency, user name and password as an immutable
 * UserToken, handing back each constructor argument unchanged.
 */
package com.lorrovik.dl.userrealm.tokens;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.util.HideInAudit;

import javax.validation.constraints.NotNull;

public class SelfServiceEquipmentAuthenticationToken extends UserToken {

    @NotNull
    private final AgencyId agencyId;

    @NotNull
    private final String username;

    /**
     * Only the password carries HideInAudit; the agency and user name stay unmarked.
     */
    @NotNull
    @HideInAudit
    private final String password;

    /**
     * The userName parameter is stored in the username field; no null check is made, so NotNull
     * applies only under validation.
     */
    public SelfServiceEquipmentAuthenticationToken(AgencyId agencyId, String userName, String password) {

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
