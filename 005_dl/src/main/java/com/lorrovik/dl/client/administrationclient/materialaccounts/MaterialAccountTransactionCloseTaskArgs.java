/*
 * Carries the agency id and transaction id for MaterialAccountTransactionCloseTask; the id is a
 * primitive long, so a transaction id that was never set reads as 0 rather than null.
 */
package com.lorrovik.dl.client.administrationclient.materialaccounts;

import com.lorrovik.dl.api.identifiers.AgencyId;

public class MaterialAccountTransactionCloseTaskArgs {

    private AgencyId agencyId;

    private long transactionId;

    public AgencyId getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    public long getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(long transactionId) {
        this.transactionId = transactionId;
    }

}
