/*
 * Serializable holder for a single AgencyId whose field bean validation requires to be non-null
 * and cascades into through @Valid.
 */
package com.lorrovik.dl.client.cclsearchui;

import com.lorrovik.dl.api.identifiers.AgencyId;

import java.io.Serializable;

import jakarta.validation.Valid;
import jakarta.validation.constraints.NotNull;

public class AgencyIdWrapper implements Serializable {

    @Valid
    @NotNull
    AgencyId agencyId;

    public AgencyId getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }
}
