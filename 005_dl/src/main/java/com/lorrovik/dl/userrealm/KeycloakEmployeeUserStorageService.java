/*
 * Contract for employee user lookups: a paged search with optional exact matching plus a matching
 * count, fetching one user by agency and username, and password validation.
 */
package com.lorrovik.dl.userrealm;

import com.lorrovik.dl.api.identifiers.AgencyId;

import java.util.List;
import java.util.Optional;

public interface KeycloakEmployeeUserStorageService {

  List<RealmEmployeeEntity> fetchPaginatedUsers(final int firstResult, final int maxResults, final String search,
      final boolean isExactSearch);

  Optional<RealmEmployeeEntity> fetchUserByUsername(final AgencyId agencyISIL, final String username);

  boolean validatePassword(final AgencyId agencyISIL, final String username, final String password);

  long countUsers(final String search);
}
