// Stand-in for the library system's server (not part of the code): NationalRegistrySynchronizationResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.loaner.api.NationalRegistrySynchronizationResource;
import com.lorrovik.dl.loaner.domain.ConsentChangeDTO;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;

public class NationalRegistrySynchronizationResourceStandIn extends StandInResource implements NationalRegistrySynchronizationResource {

    public NationalRegistrySynchronizationResourceStandIn(StandInContext context) {
        super(context);
    }

    @Override
    public void insertAddingConsentAction(AgencyId agencyId, LoanerEntity patron) {
        throw notSupported();
    }

    @Override
    public void removePreviousUnprocessedEntries(AgencyId agencyId, LoanerEntity patron) {
        throw notSupported();
    }

    @Override
    public void handleConsentChange(AgencyId agencyId, ConsentChangeDTO consentChangeDTO) {
        throw notSupported();
    }
}
