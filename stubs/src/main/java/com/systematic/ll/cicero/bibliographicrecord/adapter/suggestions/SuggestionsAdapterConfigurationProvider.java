// Stand-in for the maker's library (not served by any registry), written from this project's callers.
package com.systematic.ll.cicero.bibliographicrecord.adapter.suggestions;

import com.systematic.ll.cicero.bibliographicrecord.adapter.Provider;

/** Configuration of the suggestion services, per agency. */
public interface SuggestionsAdapterConfigurationProvider {

    Provider getProvider(String agencyId);

    String getDBCSuggestionsEndpointAddress(String agencyId);

    String mapToAgencyIdAtDBCSuggestions(String agencyId);

    String getDBCSuggestAuthToken(String agencyId);

    String getCiceroCatalogueBaseUrl(String agencyId);

    String getCiceroCatalogueAuthClientId(String agencyId);

    String getCiceroCatalogueAuthUsername(String agencyId);

    String getCiceroCatalogueAuthPassword(String agencyId);
}
