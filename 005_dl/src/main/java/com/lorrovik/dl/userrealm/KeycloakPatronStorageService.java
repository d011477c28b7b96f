/*
 * Contract for looking up one patron by agency and identifier; an empty Optional means no match.
 */
package com.lorrovik.dl.userrealm;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;

import java.util.Optional;

public interface KeycloakPatronStorageService {

  Optional<LoanerEntity> fetchPatronByIdentifier(final AgencyId agencyISIL, final String identifier);
}
