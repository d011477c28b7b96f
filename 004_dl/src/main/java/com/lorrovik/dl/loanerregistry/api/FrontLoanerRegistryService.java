/*
 * Contract that returns the distinct agency ids linked to a given person identifier.
 */
package com.lorrovik.dl.loanerregistry.api;

import com.lorrovik.dl.api.identifiers.AgencyId;

import java.util.Set;

public interface FrontLoanerRegistryService
{
   Set<AgencyId> fetchDistinctAgenciesIdByPersonIdentifier(String personIdentifier);
}
