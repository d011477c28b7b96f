/*
 * Mutable holder of the account id and agency id that MaterialAccountPeriodTask hands to the
 * period lookup; both fields stay null until their setters are called.
 */
package com.lorrovik.dl.client.administrationclient.materialaccounts;

import com.lorrovik.dl.api.identifiers.AgencyId;

public class MaterialAccountPeriodTaskArgs {

    private Long accountId;

    private AgencyId agencyId;

    public Long getAccountId() {
        return accountId;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public AgencyId getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

}
