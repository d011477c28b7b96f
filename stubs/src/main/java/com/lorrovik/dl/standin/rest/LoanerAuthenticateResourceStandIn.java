// Stand-in for the library system's server (not part of the code): LoanerAuthenticateResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.loaner.api.*;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.loanerregistry.domain.LoanerAuthenticateStatus;
import com.lorrovik.dl.loanerregistry.domain.LoanerIdentifierEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerIdentifierLoginAttemptEntity;
import com.lorrovik.dl.permission.FBSPermission;
import java.util.Set;

public class LoanerAuthenticateResourceStandIn extends StandInResource implements LoanerAuthenticateResource {
    /** Identifiers locked out by failed sign-ins ({@link LoanerIdentifierLoginAttemptEntity}, keyed by id). */
    static final String LOGIN_ATTEMPTS = "loanerLoginAttempts";

    public LoanerAuthenticateResourceStandIn(StandInContext context) {
        super(context);
    }

    @Override
    public LoanerAuthenticateStatus authenticateLoaner(AgencyId agencyId, String libraryCard, String passwordOrPin) {
        // A card no loaner has, or a PIN/password that is neither the loaner's PIN code nor password, is invalid.
        return new LoanerDeskData(store(), agency(agencyId)).loanerByIdentifier(libraryCard)
            .filter(l -> passwordOrPin != null && !passwordOrPin.isEmpty()
                && (passwordOrPin.equals(l.getPinCode()) || passwordOrPin.equals(l.getPassword())))
            .map(l -> LoanerAuthenticateStatus.VALID).orElse(LoanerAuthenticateStatus.INVALID);
    }

    @Override
    public void unlockIdentifiers(AgencyId agencyId, Set<LoanerIdentifierEntity> unlockIdentifierList) {
        // the identifiers' failed attempts are forgotten, and with them the lock
        for (LoanerIdentifierLoginAttemptEntity attempt : list(agencyId, LOGIN_ATTEMPTS, LoanerIdentifierLoginAttemptEntity.class)) {
            if (unlockIdentifierList.stream().anyMatch(i -> i.getId().equals(attempt.getLoanerIdentifierEntity().getId()))) {
                delete(agencyId, LOGIN_ATTEMPTS, attempt.getId());
            }
        }
    }
}
