package com.lorrovik.dl.mdb;

import com.lorrovik.dl.api.identifiers.AgencyId;

import java.io.Serializable;

/**
 * Base of the commands put on a message queue for one agency; the handler runs them for that
 * agency.
 */
public abstract class AgencyCommand implements Serializable {

    /**
     * AgencyId must itself be serializable, or serializing the command fails.
     */
    private final AgencyId agencyId;

    protected AgencyCommand(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    public AgencyId getAgencyId() {
        return agencyId;
    }
}
