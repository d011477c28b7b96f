/*
 * Two operations on a deceased patron: one takes the full PersonLoanerEntity, the other only the
 * patron ID.
 */
package com.lorrovik.dl.loaner.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.loanerregistry.domain.PersonLoanerEntity;

public interface PatronDeceasedService {

    void handlePatronDeceasedEvent(AgencyId agencyId, PersonLoanerEntity personLoaner);

    void doSendPatronDeceasedStatus(AgencyId agencyId, Long patronId);
}
